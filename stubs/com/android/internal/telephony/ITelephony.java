package com.android.internal.telephony;

// Stub: the members of Android's hidden interface that BroadCast calls.
public interface ITelephony {
    void silenceRinger();

    boolean endCall();
}
