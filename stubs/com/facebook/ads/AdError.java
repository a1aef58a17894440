// Stand-in for the Facebook Audience Network SDK (not rebuilt): why an ad did not load.
package com.facebook.ads;

public final class AdError {

	public static final int NO_FILL_ERROR_CODE = 1001;

	static final AdError NO_FILL = new AdError(NO_FILL_ERROR_CODE, "No fill");

	private final int errorCode;
	private final String errorMessage;

	private AdError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
