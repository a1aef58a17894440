package com.nd.hilauncherdev.launcher.edit.items.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import com.dalneno.android.launcher91.R;

import com.nd.hilauncherdev.launcher.LiveFolderConstants;

/**
 * 添加界面中一项的模板：标题、图标和桌面项类型
 */
public class ItemTemplate {

	public String title;
	public Drawable icon;
	public int itemType;

	/**
	 * "最近安装"动态文件夹；图标由添加界面按主题加载
	 */
	public static ItemTemplate createLiveFolderTemplate(Context context) {
		ItemTemplate template = new ItemTemplate();
		template.title = context.getString(R.string.folder_recent_installed);
		template.itemType = LiveFolderConstants.ITEM_TYPE_5;
		return template;
	}
}
