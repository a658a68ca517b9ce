/*
 * Runs the app under Robolectric: one test saves a number through MainActivity, then broadcasts
 * incoming calls and checks that only that number is silenced, ended and notified; the other
 * checks the device-admin receiver's registration.
 */
package com.app.simplecallblock;

import static android.telephony.TelephonyManager.*;
import static org.junit.Assert.*;

import android.app.*;
import android.app.admin.*;
import android.content.*;
import android.content.pm.*;
import android.os.*;
import android.widget.*;

import com.android.internal.telephony.PhoneStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SimpleCallBlockTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Broadcasts a phone-state change with the given number and drains the main looper so
     * receivers run. It then returns the notification posted with id 1, or null if none was
     * posted.
     */
    private Notification call(String number) {
        context.sendBroadcast(new Intent(ACTION_PHONE_STATE_CHANGED).putExtra(EXTRA_INCOMING_NUMBER, number));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return Shadows.shadowOf(context.getSystemService(NotificationManager.class)).getNotification(1);
    }

    @Test
    public void blocksCallsFromListedNumbersOnly() {
        var activity = Robolectric.setupActivity(MainActivity.class);
        ((EditText) activity.findViewById(R.id.number)).setText("5551234");
        activity.findViewById(R.id.block).performClick();
        var phone = new PhoneStandIn();
        // Both flags start true, so the test can see whether the ringer was silenced and the call
        // ended.
        phone.ringing = phone.inCall = true;
        setupITelephonyForTest(phone);
        // An unlisted number and a missing number must post nothing and leave the phone ringing.
        assertNull(call("5559999"));
        assertNull(call(null));
        assertTrue(phone.ringing);
        var blocked = call("5551234").extras;
        assertFalse(phone.ringing || phone.inCall);
        assertEquals("Call blocked", blocked.getString(Notification.EXTRA_TITLE));
        assertEquals("5551234", blocked.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void registersDeviceAdmin() throws Exception {
        // get(0) throws if no receiver handles the enable action.
        var found = context.getPackageManager()
                .queryBroadcastReceivers(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED), PackageManager.GET_META_DATA).get(0);
        assertEquals("android.permission.BIND_DEVICE_ADMIN", found.activityInfo.permission);
        // Constructing DeviceAdminInfo parses the receiver's admin meta-data and throws if it is
        // missing or malformed.
        new DeviceAdminInfo(context, found);
    }
}
