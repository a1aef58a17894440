package com.nd.hilauncherdev.launcher;

/**
 * Intents that a scene places ahead of other items of another type. Both name the one intent, so
 * the order stays the same whichever item is compared first.
 */
public class LauncherIntents {

	public static final String PRIMARY_INTENT = LauncherConstants2.THEME_INTENT_URI;

	public static final String SECONDARY_INTENT = PRIMARY_INTENT;
}
