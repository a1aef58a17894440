package com.nd.hilauncherdev.theme.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ThemeResourceKeysTest {

	@Test
	public void eachResourceIsLookedUpInItsFolderOfTheThemePackage() {
		new ThemeResourceKeys().initMaps();
		assertEquals("icons", ThemeConstants.getFolder(ThemeResourceKeys.mainDockAllApps));
		assertEquals("inner_widget@analog_clock", ThemeConstants.getFolder("clock_dial"));
		assertEquals("home", ThemeConstants.getFolder(ThemeResourceKeys.fingerEffectParticlePic));
		// keys left out of both tables have no folder
		assertNull(ThemeConstants.getFolder(ThemeResourceKeys.showDockText));
	}
}
