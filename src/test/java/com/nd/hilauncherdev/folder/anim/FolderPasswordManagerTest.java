package com.nd.hilauncherdev.folder.anim;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FolderPasswordManagerTest {

	@Before
	@After
	public void dropEarlierManager() {
		ReflectionHelpers.setStaticField(FolderPasswordManager.class, "instance", null);
	}

	/** A password moved onto a folder that had one replaces it, also for the next start. */
	@Test
	public void aMovedPasswordReplacesTheFoldersOwnOne() {
		FolderPasswordManager.getInstance().updatePassword(21L, 1, "old1");
		FolderPasswordManager.getInstance().updatePassword(21L, 1, "new2");
		assertEquals("new2", FolderPasswordManager.getInstance().findPassword(21L, 1));

		// the next start reads the passwords from the table
		dropEarlierManager();
		assertEquals("new2", FolderPasswordManager.getInstance().findPassword(21L, 1));
	}
}
