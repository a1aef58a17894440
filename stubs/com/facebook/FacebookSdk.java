// Stand-in for the Facebook SDK (analytics, not rebuilt): its start-up, which has nothing to set up here.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

	private FacebookSdk() {
	}

	public static void sdkInitialize(Context context) {
	}
}
