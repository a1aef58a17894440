package com.nd.hilauncherdev.theme.data;

/**
 * The apps the default theme draws icons for, one entry each, in the order of the default theme's
 * app icons. Each entry lists its candidate keys, "package|class" in lower case, for
 * ThemeComponentResolver.resolve.
 */
public class DefaultThemeApps {

	public static final Object[] ENTRIES = {
		new Object[]{"com.android.alarmclock|com.android.alarmclock.alarmclock"},
		new Object[]{"com.android.browser|com.android.browser.browseractivity"},
		new Object[]{"com.android.calculator2|com.android.calculator2.calculator"},
		new Object[]{"com.android.calendar|com.android.calendar.calendaractivity"},
		new Object[]{"com.android.camera|com.android.camera.camera"},
		new Object[]{"com.android.camera|com.android.camera.gallerypicker"},
		new Object[]{"com.android.camera|com.android.camera.videocamera"},
		new Object[]{"com.android.contacts|com.android.contacts.dialtactsactivity"},
		new Object[]{"com.android.contacts|com.android.contacts.dialtactscontactsentryactivity"},
		new Object[]{"com.android.email|com.android.email.activity.welcome"},
		new Object[]{"com.android.mms|com.android.mms.ui.conversationlist"},
		new Object[]{"com.android.music|com.android.music.musicbrowseractivity"},
		new Object[]{"com.android.settings|com.android.settings.settings"},
		new Object[]{"com.android.vending|com.android.vending.assetbrowseractivity"},
		new Object[]{"com.android.weather|com.android.weather.weatheractivity"},
		new Object[]{"com.facebook.katana|com.facebook.katana.loginactivity"},
		new Object[]{"com.facebook.orca|com.facebook.orca.auth.startscreenactivity"},
		new Object[]{"com.google.android.apps.maps|com.google.android.maps.mapsactivity"},
		new Object[]{"com.google.android.voicesearch|com.google.android.voicesearch.recognitionactivity"},
		new Object[]{"com.instagram.android|com.instagram.android.activity.maintabactivity"},
		new Object[]{"com.snapchat.android|com.snapchat.android.landingpageactivity"},
		new Object[]{"com.whatsapp|com.whatsapp.main"},
	};

}
