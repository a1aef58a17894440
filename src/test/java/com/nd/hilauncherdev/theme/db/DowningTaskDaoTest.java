package com.nd.hilauncherdev.theme.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import com.nd.hilauncherdev.launcher.support.SupportHandlerRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DowningTaskDaoTest {

	@Test
	public void aDownloadIsRecordedOnceAndItsInstalledThemeFoundAfterward() {
		DowningTaskDao dao = DowningTaskDao.getInstance(RuntimeEnvironment.getApplication());
		DowningTaskItem item = new DowningTaskItem();
		item.themeID = "srv-42";
		item.themeName = "Autumn";
		item.downUrl = "http://localhost/autumn.apt";
		dao.save(item);
		// a second save of the same theme updates its row
		item.state = 1;
		dao.save(item);
		assertEquals(1, dao.queryByState(1).size());
		assertNull(dao.getEffectiveThemeId("srv-42"));

		dao.updateNewThemeId("srv-42", "autumn_theme");
		assertEquals("autumn_theme", dao.getEffectiveThemeId("srv-42"));
		assertEquals("srv-42", dao.queryByNewThemeId("autumn_theme").themeID);
	}

	@Test
	public void theThemeDatabaseGetsTheSceneColumnFromTheRegisteredHandler() {
		// as the application does at start
		SupportHandlerRegistry.getInstance().setThemeDbHandler(new SceneIdColumnUpgrade());
		ThemeDatabase db = ThemeDatabase.getInstance(RuntimeEnvironment.getApplication());
		db.execSQL("insert into Theme(ID, NAME) values('t1', 'One')");
		Cursor cursor = db.query("select scene_id from Theme where ID=?", new String[]{"t1"});
		cursor.moveToFirst();
		assertEquals("-1", cursor.getString(0));
		cursor.close();
		db.close();
	}
}
