// Stand-in for the DU ad SDK (not rebuilt): why an ad did not load.
package com.duapps.ad;

public final class AdError {

	public static final int NO_FILL_ERROR_CODE = 1001;

	public static final AdError NO_FILL = new AdError(NO_FILL_ERROR_CODE);

	private final int errorCode;

	private AdError(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
