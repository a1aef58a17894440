/*
 * Dialog click listener whose onClick does nothing, for buttons needing no action.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
