package com.android.internal.telephony;

// Stand-in for the phone's telephony service, a device.
public class PhoneStandIn implements ITelephony {
    public boolean ringing, inCall;

    public void silenceRinger() {
        ringing = false;
    }

    public boolean endCall() {
        boolean ended = inCall;
        ringing = inCall = false;
        return ended;
    }
}
