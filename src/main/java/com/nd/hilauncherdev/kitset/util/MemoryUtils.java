package com.nd.hilauncherdev.kitset.util;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.StatFs;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.framework.ViewFactory;

import java.util.List;

/**
 * 我的手机各工具界面共用：存储与内存信息、提示视图、弹出菜单与进度框
 */
public class MemoryUtils {

	/** 外部存储可用字节数，无存储卡时为 0 */
	public static long getAvailableExternalMemorySize() {
		if (!DeviceUtils.isSdCardMounted()) {
			return 0;
		}
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		return stat.getAvailableBytes();
	}

	/** 本应用还可用的堆内存字节数 */
	public static long getAvailableMemory() {
		Runtime rt = Runtime.getRuntime();
		return rt.maxMemory() - (rt.totalMemory() - rt.freeMemory());
	}

	public static boolean isServiceRunning(Context context, String packageName, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
		if (services != null) {
			for (ActivityManager.RunningServiceInfo info : services) {
				if (info.service.getPackageName().equals(packageName) && info.service.getClassName().equals(className)) {
					return true;
				}
			}
		}
		return false;
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** 无存储卡提示，加入 parent */
	public static View createNoStorageView(Context context, RelativeLayout parent) {
		return ViewFactory.createInfoView(context, parent, R.string.myphone_sd_isnot_exsit_title, R.string.myphone_sd_isnot_exsit_text);
	}

	public static View createTipView(Context context, RelativeLayout parent) {
		return createNoStorageView(context, parent);
	}

	public static ProgressDialog createProgressDialog(Context context, boolean cancelable) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setCancelable(cancelable);
		dialog.setMessage(context.getString(R.string.common_loading));
		return dialog;
	}

	/** 竖排文字菜单，每项对应一个点击监听 */
	public static PopupWindow createPopupWindow(Context context, int textColor, String[] items, View.OnClickListener[] listeners) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(0xFFFFFFFF);
		int pad = DrawUtils.dip2px(context, 12);
		for (int i = 0; i < items.length; i++) {
			TextView tv = new TextView(context);
			tv.setText(items[i]);
			tv.setTextColor(textColor);
			tv.setGravity(Gravity.CENTER_VERTICAL);
			tv.setPadding(pad, pad, pad, pad);
			tv.setOnClickListener(listeners[i]);
			layout.addView(tv);
		}
		PopupWindow popup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setOutsideTouchable(true);
		return popup;
	}
}
