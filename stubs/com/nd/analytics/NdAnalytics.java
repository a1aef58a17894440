package com.nd.analytics;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.security.MessageDigest;

/**
 * Stand-in for the maker's analytics SDK, whose server can't be had: events go to the log and
 * nowhere else. The CUID is made here from the device's ANDROID_ID, one id per device.
 */
public final class NdAnalytics {

	private static final String TAG = "NdAnalytics";

	private NdAnalytics() {
	}

	public static void init(Context context, String channel) {
		Log.d(TAG, "init channel=" + channel);
	}

	public static void onEvent(Context context, int eventId, String label) {
		Log.d(TAG, "event " + eventId + " " + label);
	}

	public static String getCUID(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(androidId).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02X", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return String.valueOf(androidId);
		}
	}
}
