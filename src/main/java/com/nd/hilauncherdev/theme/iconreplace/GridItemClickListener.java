package com.nd.hilauncherdev.theme.iconreplace;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nd.hilauncherdev.theme.info.SceneThemeInfo;

/**
 * 主题点击: opens the theme's icons; the icon picked there comes back under appIconRequestCode.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {

	final IconReplaceActivity activity;

	GridItemClickListener(IconReplaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SceneThemeInfo theme = activity.localThemeManager.getTheme(position);
		Intent intent = new Intent(activity, ThemeIconsPreviewActivity.class);
		intent.putExtra("name", theme.name);
		intent.putExtra("themeId", theme.id);
		activity.startActivityForResult(intent, 2);
	}

}
