// Stand-in for the Batmobi ad SDK (not rebuilt): loads no ad and answers "no fill".
package com.batmobi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class BatmobiLib {

	private BatmobiLib() {
	}

	public static void init(Context context, String appKey) {
	}

	public static void load(BatAdBuild build) {
		final IAdListener listener = build.listener;
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onAdError(new AdError("no fill"));
			}
		});
	}
}
