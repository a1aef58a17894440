package com.nd.hilauncherdev.launcher.addboot;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.Collections;
import java.util.List;

/**
 * 选择系统快捷方式：列出响应 CREATE_SHORTCUT 的 Activity(按名称排序)，
 * 选中后把指向它的 CREATE_SHORTCUT Intent 作为结果返回，由调用方再启动它取得快捷方式。
 */
public class PickShortcutActivity extends Activity implements AdapterView.OnItemClickListener {

	private List shortcuts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PackageManager packageManager = getPackageManager();
		shortcuts = packageManager.queryIntentActivities(new Intent(Intent.ACTION_CREATE_SHORTCUT), 0);
		Collections.sort(shortcuts, new PickShortcutLabelComparator(this, packageManager));

		ListView listView = new ListView(this);
		listView.setAdapter(new ShortcutListAdapter(this, this, shortcuts));
		listView.setOnItemClickListener(this);
		setContentView(listView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ResolveInfo resolveInfo = (ResolveInfo) shortcuts.get(position);
		String title = resolveInfo.activityInfo.loadLabel(getPackageManager()).toString();
		Intent intent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
		// 与添加界面的系统快捷方式相同：一级快捷方式直接以此 Intent 作为快捷方式
		if (resolveInfo.activityInfo.targetActivity == null && !"com.android.email".equals(resolveInfo.activityInfo.packageName)) {
			intent.putExtra("OneLevelSystemShortcut", true);
			intent.putExtra("Title", title);
		}
		intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
		setResult(RESULT_OK, intent);
		finish();
	}
}
