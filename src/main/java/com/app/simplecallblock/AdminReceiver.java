/*
 * Marks the app as a device administrator; it adds no callbacks of its own.
 */
package com.app.simplecallblock;

import android.app.admin.DeviceAdminReceiver;

public class AdminReceiver extends DeviceAdminReceiver {
}
