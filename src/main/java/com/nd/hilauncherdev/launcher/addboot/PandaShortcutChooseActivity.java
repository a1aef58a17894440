package com.nd.hilauncherdev.launcher.addboot;

import android.app.Activity;
import android.content.Context;

import com.nd.hilauncherdev.app.icon.provider.util.IconUtils;
import com.nd.hilauncherdev.dockshortcut.DockShortcuts;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 桌面自带的快捷方式(91快捷)：每行取自 DockShortcuts 的快捷方式表，按动作生成一项并按图标名加载图标。
 */
public class PandaShortcutChooseActivity extends Activity {

	public static List loadShortcutList(Context context) {
		List result = new ArrayList();
		DockShortcuts shortcuts = DockShortcuts.getInstance();
		for (Object[] shortcut : shortcuts.getShortcutTable()) {
			String action = (String) shortcut[2];
			AppInfo info = shortcuts.createItemInfo(context, action);
			info.iconBitmap = IconUtils.loadIcon(info, null, shortcuts.getShortcutKeyByAction(action));
			result.add(info);
		}
		return result;
	}
}
