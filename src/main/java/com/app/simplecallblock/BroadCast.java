/*
 * Blocks incoming calls from numbers stored in a local list. On a phone-state broadcast, onReceive
 * looks the incoming number up in the contacts table of the app's "contactsManager" database. If
 * any row matches, disconnectPhoneItelephony reaches the system telephony interface through
 * reflection, silences the ringer, ends the call and posts a notification showing the number.
 */
package com.app.simplecallblock;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.support.v7.app.NotificationCompat;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;

public class BroadCast extends BroadcastReceiver {
    public static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";
    AudioManager am;
    int Ringmode;
    SQLiteDatabase db;
    private String number;
    private String pin;

    @Override
    public void onReceive(Context context, Intent intent) {
        TelephonyManager telephony = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        am = (AudioManager)
                context.getSystemService(Context.AUDIO_SERVICE);
        if (intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            // A broadcast without an incoming number is ignored, so the database is opened only
            // when there is a number to check.
            if (number == null) {
                return;
            }
            // The database is opened for each broadcast and closed again right after the single
            // query.
            db = context.openOrCreateDatabase("contactsManager", Context.MODE_PRIVATE, null);
            Cursor cur = db.rawQuery("select * from  contacts where phone_number=?", new String[]{number});
            // The number is blocked if any row matches. The match is on the exact string, so the
            // same number written another way, such as with or without a country code, is not
            // found.
            boolean blocked = cur.moveToFirst();
            cur.close();
            db.close();
            if (blocked) {
                disconnectPhoneItelephony(context, number);
            }
        }
    }



    // Ends the current call through the hidden ITelephony interface and shows a notification.
    private void disconnectPhoneItelephony(Context context,String phnumber)
    {
        TelephonyManager telephony = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        try
        {
            // getITelephony is not public, so it is looked up by reflection and made accessible
            // before it is invoked.
            Class<?> c = Class.forName(telephony.getClass().getName());
            Method m = c.getDeclaredMethod("getITelephony");
            m.setAccessible(true);
            ITelephony telephonyService = (ITelephony) m.invoke(telephony);
           telephonyService.silenceRinger();
            telephonyService.endCall();
            NotificationCompat.Builder mBuilder =
                    (NotificationCompat.Builder) new NotificationCompat.Builder(context)
                            .setSmallIcon(R.drawable.ic_call_24dp)
                            .setContentTitle("Call blocked")
                            .setContentText(phnumber)
                            .setAutoCancel(true);
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Each blocked call reuses notification id 1, so it replaces the previous
            // notification.
            mNotificationManager.notify(1, mBuilder.build());

        }
        catch(Exception e)
        {
            // Any failure here leaves the call ringing and shows no notification, because the
            // notification is only built after endCall returns.
            e.printStackTrace();
        }
    }


}
