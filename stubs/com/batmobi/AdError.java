// Stand-in for the Batmobi ad SDK (not rebuilt): why an ad request failed.
package com.batmobi;

public final class AdError {

	private final String message;

	AdError(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return message;
	}
}
