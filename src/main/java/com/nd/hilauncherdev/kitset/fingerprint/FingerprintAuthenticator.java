package com.nd.hilauncherdev.kitset.fingerprint;

import android.content.Context;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

/**
 * Listens for a fingerprint until it is recognised or cancelled; on a phone without a reader or
 * without enrolled fingerprints it does nothing.
 */
public class FingerprintAuthenticator {

	private final FingerprintManagerCompat manager;

	private CancellationSignal cancellationSignal;

	public FingerprintAuthenticator(Context context) {
		manager = FingerprintManagerCompat.from(context);
	}

	public void authenticate(FingerprintManagerCompat.AuthenticationCallback callback) {
		if (!manager.isHardwareDetected() || !manager.hasEnrolledFingerprints()) {
			return;
		}
		cancellationSignal = new CancellationSignal();
		manager.authenticate(null, 0, cancellationSignal, callback, null);
	}

	public void cancel() {
		if (cancellationSignal != null) {
			cancellationSignal.cancel();
			cancellationSignal = null;
		}
	}
}
