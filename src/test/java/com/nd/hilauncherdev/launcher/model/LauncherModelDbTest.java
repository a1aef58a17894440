package com.nd.hilauncherdev.launcher.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.broadcast.InstallShortcutReceiver;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Adding (also at another app's request), moving and removing desktop items, saved through the launcher's provider. */
@RunWith(RobolectricTestRunner.class)
public class LauncherModelDbTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void addedShortcutIsSavedThenMovedThenRemoved() {
		AppInfo app = new AppInfo();
		app.title = "Notes";
		app.intent = new Intent(Intent.ACTION_MAIN).setClassName("org.notes", "org.notes.Main");
		app.screen = 1;
		app.cellX = 2;
		app.cellY = 3;
		LauncherModel.addItemToDatabase(context, app, LauncherSettings.containerDesktop);
		assertTrue(app.itemId > 0);
		assertEquals("Notes|-100|1|2|3", row(app.itemId));

		app.screen = 2;
		app.cellX = 0;
		app.cellY = 1;
		LauncherModel.moveItemInDatabase(context, app);
		assertEquals("Notes|-100|2|0|1", row(app.itemId));

		LauncherModel.deleteItemFromDatabase(context, app);
		assertEquals(null, row(app.itemId));
	}

	@Test
	public void removingAFolderRemovesTheAppsInIt() {
		FolderInfo folder = new FolderInfo();
		folder.title = "Games";
		LauncherModel.addItemToDatabase(context, folder, LauncherSettings.containerDesktop);
		AppInfo inside = new AppInfo();
		inside.title = "Chess";
		inside.intent = new Intent(Intent.ACTION_MAIN).setClassName("org.chess", "org.chess.Main");
		LauncherModel.addItemToDatabase(context, inside, folder.itemId);
		assertTrue(row(inside.itemId).startsWith("Chess|" + folder.itemId + "|"));

		LauncherModel.deleteFolderFromDatabase(context, folder);

		assertEquals(null, row(folder.itemId));
		assertEquals(null, row(inside.itemId));
	}

	@Test
	public void shortcutSentByAnotherAppIsAddedOnceToTheDesktop() {
		// An earlier test's started launcher left its pending-shortcut hook, which would hold the request
		// for that launcher to confirm; with no launcher running it is added straight away.
		InstallShortcutReceiver.shortcutCallback = null;
		Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.org/"));
		Intent request = new Intent(InstallShortcutReceiver.ACTION_INSTALL_SHORTCUT)
				.putExtra(Intent.EXTRA_SHORTCUT_INTENT, open).putExtra(Intent.EXTRA_SHORTCUT_NAME, "Example");
		context.sendBroadcast(request);
		shadowOf(Looper.getMainLooper()).idle();
		context.sendBroadcast(request);
		shadowOf(Looper.getMainLooper()).idle();

		Cursor c = context.getContentResolver().query(LauncherSettings.getDefaultUri(), new String[] {"container", "intent"},
				"title=?", new String[] {"Example"}, null);
		try {
			assertEquals(1, c.getCount());
			c.moveToFirst();
			assertEquals(LauncherSettings.containerDesktop, c.getLong(0));
			assertEquals(open.toUri(0), c.getString(1));
		} finally {
			c.close();
		}
	}

	private String row(long id) {
		ContentResolver cr = context.getContentResolver();
		Cursor c = cr.query(LauncherSettings.getItemUri(id, false), new String[] {"title", "container", "screen", "cellX", "cellY"},
				null, null, null);
		try {
			return c.moveToFirst() ? c.getString(0) + "|" + c.getLong(1) + "|" + c.getInt(2) + "|" + c.getInt(3) + "|" + c.getInt(4) : null;
		} finally {
			c.close();
		}
	}
}
