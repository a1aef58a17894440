package com.nd.hilauncherdev.launcher.model2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.net.Uri;

import com.nd.hilauncherdev.launcher.model.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherItemRowTest {

	@Test
	public void widgetRowHoldsItsPlaceAndWidgetButNotItsId() {
		LauncherAppWidgetInfo widget = new LauncherAppWidgetInfo(42);
		widget.itemId = 7;
		widget.container = LauncherSettings.containerDesktop;
		widget.screen = 2;
		widget.cellX = 1;
		widget.cellY = 3;
		widget.spanX = 4;
		widget.spanY = 2;
		widget.title = "Clock";

		ContentValues values = new ContentValues();
		widget.fillValues(values);

		assertEquals(4, (int) values.getAsInteger("itemType"));
		assertEquals(-100L, (long) values.getAsLong("container"));
		assertEquals(2, (int) values.getAsInteger("screen"));
		assertEquals(4, (int) values.getAsInteger("spanX"));
		assertEquals(42, (int) values.getAsInteger("appWidgetId"));
		assertEquals("Clock", values.getAsString("title"));
		assertFalse(values.containsKey("_id"));
	}

	@Test
	public void copyKeepsTheWidgetTypeAndPlace() {
		LauncherAppWidgetInfo widget = new LauncherAppWidgetInfo(9);
		widget.cellX = 2;
		ItemInfo copy = widget.copy();

		assertNotSame(widget, copy);
		assertTrue(copy instanceof LauncherAppWidgetInfo);
		assertEquals(9, ((LauncherAppWidgetInfo) copy).appWidgetId);
		assertEquals(2, copy.cellX);
	}

	@Test
	public void itemUriAddressesTheRowAndItsNotifyFlag() {
		Uri uri = LauncherSettings.getItemUri(5, false);

		assertEquals(LauncherSettings.authority, uri.getAuthority());
		assertEquals("5", uri.getPathSegments().get(2));
		assertEquals("false", uri.getQueryParameter(LauncherSettings.notifyQueryParam));
	}
}
