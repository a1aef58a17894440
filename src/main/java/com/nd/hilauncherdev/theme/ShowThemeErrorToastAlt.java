/*
 * Shows the same toast as ShowThemeErrorToast; canApplyModule posts it when a module needs a
 * decoder that is not available.
 */
package com.nd.hilauncherdev.theme;

import android.content.Context;
import android.widget.Toast;

final class ShowThemeErrorToastAlt implements Runnable {
	final Context context;
	ShowThemeErrorToastAlt(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, R.string.theme_unsupport, Toast.LENGTH_SHORT).show();
	}
}
