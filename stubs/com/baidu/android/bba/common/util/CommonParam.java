// Stand-in for Baidu's device-id library (not rebuilt): it has no id to give, so callers use their own fallback.
package com.baidu.android.bba.common.util;

import android.content.Context;

public final class CommonParam {

	private CommonParam() {
	}

	public static String getCUID(Context context) {
		throw new UnsupportedOperationException("Baidu's device id is not available");
	}
}
