package com.nd.hilauncherdev.framework.view.prompt;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PromptDatabaseTest {

	@Test
	public void aGroupWhoseFirstKeyIsStoredAlreadyStillInsertsItsOtherRows() {
		SQLiteDatabase db = SQLiteDatabase.create(null);
		db.execSQL(PromptSql.SQL_CREATE_TABLE);
		PromptDatabase prompts = new PromptDatabase();
		prompts.insertRecords(db, PromptDefaults.getAllSettingsDefaults());
		// its first key, menu_fir_seven, is stored already
		prompts.insertRecords(db, PromptDefaults.getAssistDefaults());

		assertEquals(11, DatabaseUtils.queryNumEntries(db, PromptSql.getTableName()));
	}
}
