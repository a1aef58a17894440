package com.nd.hilauncherdev.drawer.widget;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetRecordStoreTest {

	@Before
	@After
	public void dropTheStore() throws Exception {
		// A process-wide singleton holding an earlier application's preferences.
		Field instance = WidgetRecordStore.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** The shop entry has no package; the sync goes past it and flags the newly installed package's widget. */
	@Test
	public void aSyncPastTheShopEntryFlagsTheWidgetOfTheNewlyInstalledPackage() {
		WidgetInfo shop = new WidgetInfo();
		shop.setType(WidgetInfo.TYPE_SHOP);
		WidgetInfo clock = new WidgetInfo();
		clock.setPackageName("org.example.clock");
		clock.setWidgetKey("clock");
		List widgets = new ArrayList();
		widgets.add(shop);
		widgets.add(clock);

		WidgetRecordStore store = WidgetRecordStore.getInstance();
		store.setInstalledPkg("org.example.clock");
		store.syncWidgets(widgets);

		assertTrue(clock.isAvailable());
	}
}
