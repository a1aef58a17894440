/*
 * Runnable that shows a short toast with the theme_unsupport string; canApplyTheme posts it when a
 * theme needs a decoder that is missing.
 */
package com.nd.hilauncherdev.theme;

import android.content.Context;
import android.widget.Toast;

final class ShowThemeErrorToast implements Runnable {
	final Context context;
	ShowThemeErrorToast(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
	    Toast.makeText(context, R.string.theme_unsupport, Toast.LENGTH_SHORT).show();
	}
}
