// Stand-in for the offers ad SDK (not rebuilt): its start-up, which has nothing to set up here.
package com.felinkcp.op;

import android.content.Context;

public final class Shipping {

	private Shipping() {
	}

	public static void init(Context context) {
	}
}
