package com.nd.hilauncherdev.dockshortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DockShortcutsTest {

	/** A dock shortcut named by its title becomes a launcher item with its icon and action, and back. */
	@Test
	public void aShortcutTitleGivesItsActionAndIconAndTheActionGivesTheTitle() {
		Context context = RuntimeEnvironment.getApplication();
		String title = context.getString(R.string.main_dock_allapps);

		AppInfo shortcut = DockShortcuts.getInstance().createShortcutInfo(context, title);
		assertEquals("com.nd.android.launcher91.OPEN_DRAWER", shortcut.intent.getAction());
		assertNotNull(shortcut.iconBitmap);

		assertEquals(title, DockShortcuts.getInstance().createItemInfo(context, "com.nd.android.launcher91.OPEN_DRAWER").title);
		assertEquals("", DockShortcuts.getInstance().createItemInfo(context, "no.such.ACTION").title);
	}
}
