// Stand-in for the DU ad SDK (not rebuilt): its start-up, which has nothing to set up here.
package com.duapps.ad.base;

import android.content.Context;

public final class DuAdNetwork {

	private DuAdNetwork() {
	}

	public static void init(Context context, String config) {
	}
}
