/*
 * Keeps a static loading flag driven by bit-tested state codes, and sends the update-UI broadcast
 * that carries a reference code.
 */
package com.nd.hilauncherdev.weather.widget.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class WidgetBroadcast {
	public static final int STATE_NONE = 0;
	
	public static final int FLAG_BUSY = 2;
	
	public static final int FLAG_UPDATED = 3;
	
	public static final int FLAG_ERROR = 4;
	
	public static final int FLAG_LOADED = 5;
	
	public static final int FLAG_STALE = 6;
	
	public static final int FLAG_REFRESH = 7;
	
	public static final int FLAG_CLEAR = 8;
	
	public static final int FLAG_RETRY = 10;
	
	public static final String ACTION_UPDATE_UI = "com.nd.hilauncherdev.weather.provider.weather.updateui";
	
	public static final String EXTRA_REF_ACTION = "ref_action";
	
	private static boolean loading = false;
	
	public static void applyState(Context context, int state) {
		try {
			// Only bit 2 is tested, so 3, 6, 7 and 10 also count as busy, while 4, 5 and 8 clear
			// the flag.
			if ((state & FLAG_BUSY) != 0) {
				if (!loading) {
					loading = true;
				}
			} else {
				// Zero alone shows a short failure toast and leaves the flag as it was.
				if (state == STATE_NONE) {
					Toast.makeText(context, "皮肤载入失败！", Toast.LENGTH_SHORT).show();
				} else {
					loading = false;
				}
			}
		} catch(Exception e) {
			// A toast failure, such as a call from a thread with no Looper, is printed and
			// swallowed.
			e.printStackTrace();
		}
	}
	
	public static boolean sendUpdate(Context context, int ref) {
		Intent it = new Intent(ACTION_UPDATE_UI);
		// Lets receivers in stopped packages get the broadcast. The method always returns true.
		it.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		it.putExtra(EXTRA_REF_ACTION, ref);
		context.sendBroadcast(it);
		return true;
	}
}
