package com.nd.hilauncherdev.safecenter.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nd.hilauncherdev.safecenter.db.WhiteListEntry;
import com.nd.hilauncherdev.safecenter.db.WhiteListStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSafetyManagerTest {

	@Test
	public void whiteListAddedByUserIsSeenByNewManagerUntilRemoved() {
		Context context = RuntimeEnvironment.getApplication();
		new AppSafetyManager(context).addToWhiteList(context, "com.example.kept");

		AppSafetyManager fresh = new AppSafetyManager(context);
		assertTrue(fresh.isInWhiteList(context, "com.example.kept"));

		assertTrue(fresh.removeFromWhiteList(context, "com.example.kept"));
		assertFalse(new AppSafetyManager(context).isInWhiteList(context, "com.example.kept"));
	}

	@Test
	public void importedEntryOfTypeOneIsNotCountedAsWhiteListed() {
		Context context = RuntimeEnvironment.getApplication();
		WhiteListEntry imported = new WhiteListEntry();
		imported.packageName = "com.example.imported";
		imported.packageType = WhiteListEntry.TYPE_1;
		WhiteListStore.getInstance(context).save(imported);

		assertFalse(new AppSafetyManager(context).isInWhiteList(context, "com.example.imported"));
	}
}
