package com.nd.hilauncherdev.settings.assit;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.ActivityLauncher;

import java.net.URISyntaxException;

/**
 * 默认打开程序：在应用选择界面(AppResolverSelectActivity)选定的程序, 以打开该界面的intent的字符串为键保存.
 * <p>
 * The chooser compares its intent's string form with the browser and messaging forms below; each
 * comes as the program starts the chooser (A), its always-ask form (B) and its form without extras
 * (C).
 */
public class IntentDefaults {

	private static final String PREFS = "intent_defaults";

	private static final String CHOOSER = "com.dalneno.android.launcher91/com.nd.hilauncherdev.app.activity.AppResolverSelectActivity";

	/** The web address the chooser opens with, as AppslistActivity builds it. */
	private static final String BROWSER_URI = "http://www.google.com#Intent;launchFlags=0x10000000;component=" + CHOOSER;

	private static final String SMS_URI = "#Intent;action=android.intent.action.MAIN;launchFlags=0x10000000;component=" + CHOOSER;

	private static final String DIAL_URI = "#Intent;action=android.intent.action.DIAL;launchFlags=0x10000000;component=" + CHOOSER;

	private static final String CONTACTS_URI = "content://contacts/people#Intent;action=android.intent.action.VIEW;launchFlags=0x10000000;component=" + CHOOSER;

	public static final String ACTION_SENDTO_A = keyOf(BROWSER_URI + ";B.is_always_select=false;end");
	public static final String ACTION_SENDTO_B = keyOf(BROWSER_URI + ";B.is_always_select=true;end");
	public static final String ACTION_SENDTO_C = keyOf(BROWSER_URI + ";end");

	/** Any chooser intent that carries a web address is resolved as browsable. */
	public static final String CONTAINS_MARKER = "dat=http";

	public static final String MMS_SCHEME_A = keyOf(SMS_URI + ";B.is_always_select=false;end");
	public static final String MMS_SCHEME_B = keyOf(SMS_URI + ";B.is_always_select=true;end");
	public static final String MMS_SCHEME_C = keyOf(SMS_URI + ";end");

	/** The keys under which the default browser, dialer, contacts and messaging apps are saved. */
	public static final String TYPE_BROWSER = ACTION_SENDTO_A;
	public static final String TYPE_DIAL = keyOf(DIAL_URI + ";B.is_always_select=false;end");
	public static final String TYPE_CONTACTS = keyOf(CONTACTS_URI + ";B.is_always_select=false;end");
	public static final String TYPE_SMS = MMS_SCHEME_A;

	/**
	 * The string form that the chooser sees: it replaces the flags with FLAG_ACTIVITY_NEW_TASK
	 * before reading it.
	 */
	private static String keyOf(String uri) {
		try {
			return Intent.parseUri(uri, 0).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).toString();
		} catch (URISyntaxException e) {
			return uri;
		}
	}

	/**
	 * @return [package, class] of the saved default for the intent string, or null
	 */
	public static String[] resolveDefaultHandler(Context context, String intentStr) {
		String handler = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(intentStr, null);
		return handler == null ? null : handler.split("\\|");
	}

	public static void saveDefaultHandler(Context context, String pkg, String clz, String intentStr) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(intentStr, pkg + "|" + clz).commit();
	}

	public static String[] getDefault(Context context, String type) {
		return resolveDefaultHandler(context, type);
	}

	public static void clearDefault(Context context, String type) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(type).commit();
	}

	/**
	 * Opens the intent uri with its saved default, or as it is when none is saved.
	 */
	public static void openDefault(Context context, String uri) {
		if (uri == null) {
			return;
		}
		Intent intent;
		try {
			intent = Intent.parseUri(uri, 0).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} catch (URISyntaxException e) {
			return;
		}
		String[] handler = resolveDefaultHandler(context, intent.toString());
		if (handler != null && handler.length > 1) {
			intent.setComponent(new ComponentName(handler[0], handler[1]));
		}
		ActivityLauncher.launch(context, intent);
	}
}
