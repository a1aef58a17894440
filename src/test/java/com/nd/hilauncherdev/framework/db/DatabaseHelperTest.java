package com.nd.hilauncherdev.framework.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	static class NotesDb extends DatabaseHelper {
		NotesDb() {
			super(RuntimeEnvironment.getApplication(), "notes.db", 1);
		}

		@Override
		public void onDataBaseCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE notes (id INTEGER PRIMARY KEY, tag TEXT)");
		}

		@Override
		public void onDataBaseUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

		@Override
		public void onDataBaseDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	private static int count(Cursor cursor) {
		int n = cursor.getCount();
		cursor.close();
		return n;
	}

	@Test
	public void rowsAddedThroughTheHelperAreFoundUpdatedAndDeleted() {
		NotesDb db = new NotesDb();
		ContentValues values = new ContentValues();
		values.put("tag", "a'b");
		long id = db.add("notes", values);
		values.put("tag", "c");
		db.add("notes", values);

		assertEquals(1, count(db.query("notes", "tag", "a'b", null)));
		assertEquals(2, count(db.query("notes", "tag", null, "id asc")));

		values.put("tag", "d");
		assertEquals(1, db.update("notes", values, "id=?", new String[] { String.valueOf(id) }));
		assertEquals(0, count(db.query("select * from notes where tag=?", new String[] { "a'b" })));

		assertTrue(db.delete("notes", "tag=?", new String[] { "d" }));
		assertFalse(db.delete("notes", "tag=?", new String[] { "d" }));
		db.close();
	}

	@Test
	public void execSqlReportsWhetherTheStatementRan() {
		NotesDb db = new NotesDb();
		assertTrue(db.execSQL("INSERT INTO notes (tag) VALUES ('x')"));
		assertFalse(db.execSQL("INSERT INTO nowhere VALUES (1)"));
		assertEquals(1, count(db.query("select * from notes")));
		db.close();
	}

	@Test
	public void aFailingBatchInATransactionLeavesNothingBehind() {
		NotesDb db = new NotesDb();
		try {
			db.execBatchSQL(new String[] { "INSERT INTO notes (tag) VALUES ('x')", "INSERT INTO nowhere VALUES (1)" }, true);
		} catch (RuntimeException expected) {
			// the second statement fails
		}
		assertEquals(0, count(db.query("select * from notes")));
		db.close();
	}
}
