/*
 * Receives fingerprint results from the FingerprintAuthenticator that monitorFingerPrint starts. A
 * successful match cancels the authenticator and finishes the activity. Errors, help prompts and
 * rejected fingers are only logged, so the locker screen stays shown.
 */
package com.dalneno.android.launcher91.chargelocker;

import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.util.Log;

class FingerprintCallback extends FingerprintManagerCompat.AuthenticationCallback {

    final SmartLockerExActivity activity;

    FingerprintCallback(SmartLockerExActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        Log.e("jl", "finger print auth. succeed");

        // Cancel comes before finish so the authentication session ends here. onDestroy cancels
        // again whenever mFingerHelper is non-null.
        activity.mFingerHelper.cancel();
        activity.finish();
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        super.onAuthenticationError(errMsgId, errString);
        Log.e("jl", "onAuthenticationError:" + errString);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        super.onAuthenticationHelp(helpMsgId, helpString);
        Log.e("jl", "fonAuthenticationHelp:" + helpString);
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        Log.e("jl", "onAuthenticationFailed");

    }
}
