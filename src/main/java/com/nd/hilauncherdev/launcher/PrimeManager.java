package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;

/**
 * The Prime build: a paid build of this launcher whose package name holds "prime." (as the theme
 * shop's import from the companion build reads it). This build offers it; the Prime build itself
 * does not.
 */
public class PrimeManager {
	private static final String PRIME_STR = "prime.";

	public static boolean isPrimeAvailable(Context context) {
		return !context.getPackageName().contains(PRIME_STR);
	}

	/**
	 * Opens the market's search for the Prime build; a device with no market opens nothing.
	 */
	public static void openPrime(Context context) {
		String query = context.getString(R.string.application_name) + " " + context.getString(R.string.settings_prime);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(query)));
		ActivityUtils.startActivitySafely(context, intent);
	}
}
