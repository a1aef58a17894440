package com.milevio.traffic.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrafficDbManagerTest {

	@Test
	public void eventsAreStoredUpdatedAndErrorsReportedNotThrown() {
		TrafficDbManager db = TrafficDbManager.getInstance(RuntimeEnvironment.getApplication());

		assertTrue(db.execSql("insert into events(pageId, sessionId, type) values(3, 7, 255)"));
		ContentValues values = new ContentValues();
		values.put("type", 1);
		assertEquals(1, db.updateRows("events", values, "pageId = 3 and sessionId = 7", null));
		assertEquals(0, db.updateRows("events", values, "pageId = 4", null));

		Cursor cursor = db.rawQuery("select type, posId from events where pageId = 3");
		assertTrue(cursor.moveToFirst());
		assertEquals(1, cursor.getInt(0));
		// columns an insert leaves out take the table's defaults
		assertEquals(-1, cursor.getInt(1));
		cursor.close();

		assertTrue(db.execSql("insert into events_cpc (posId, resId) values (5, 6)"));
		assertFalse(db.execSql("insert into no_such_table values(1)"));
		assertNull(db.rawQuery("select * from no_such_table"));
		assertEquals(-1, db.updateRows("no_such_table", values, null, null));
	}
}
