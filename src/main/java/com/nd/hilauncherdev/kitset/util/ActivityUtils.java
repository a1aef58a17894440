package com.nd.hilauncherdev.kitset.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.util.List;

/**
 * Activity 启动、软键盘与应用信息的工具方法
 */
public class ActivityUtils {

	private static final String TAG = "ActivityUtils";

	/** 非 Activity 的上下文需在新任务中启动 */
	public static void startActivity(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** 启动失败时只记录日志 */
	public static boolean startActivitySafely(Context context, Intent intent) {
		try {
			startActivity(context, intent);
			return true;
		} catch (ActivityNotFoundException e) {
			Log.w(TAG, "Unable to launch " + intent, e);
		} catch (SecurityException e) {
			Log.w(TAG, "Not allowed to launch " + intent, e);
		}
		return false;
	}

	public static void startActivityIntent(Context context, Intent intent) {
		startActivitySafely(context, intent);
	}

	public static void launchActivity(Context context, Intent intent) {
		startActivitySafely(context, intent);
	}

	/** 系统设置等界面，总在新任务中打开 */
	public static void startSystemActivity(Context context, Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivitySafely(context, intent);
	}

	public static void startSettingsActivity(Context context, Intent intent) {
		startSystemActivity(context, intent);
	}

	public static void startActivityForResult(Context context, Intent intent, int requestCode) {
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestCode);
		} else {
			startActivity(context, intent);
		}
	}

	public static boolean startActivityForResultSafely(Context context, Intent intent, int requestCode) {
		try {
			startActivityForResult(context, intent, requestCode);
			return true;
		} catch (ActivityNotFoundException e) {
			Log.w(TAG, "Unable to launch " + intent, e);
		} catch (SecurityException e) {
			Log.w(TAG, "Not allowed to launch " + intent, e);
		}
		return false;
	}

	/** 按扩展名选择打开方式，apk 即安装 */
	public static void openFile(Context context, String path) {
		File file = new File(path);
		String ext = StringUtils.getExtension(file.getName()).toLowerCase();
		String type = "apk".equals(ext) ? "application/vnd.android.package-archive"
				: MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
		startActivitySafely(context, intent);
	}

	public static void openUrl(Context context, String url) {
		startActivitySafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/** 前台任务顶部 Activity 的包名，取不到时为 null */
	public static String getTopPackageName(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
			return null;
		}
		return tasks.get(0).topActivity.getPackageName();
	}

	/** 当前进程名 */
	public static String getCurrentProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (info.pid == pid) {
					return info.processName;
				}
			}
		}
		return null;
	}

	public static boolean isAppEnabled(ApplicationInfo info) {
		return info.enabled;
	}

	public static boolean isSystemApp(ApplicationInfo info) {
		return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
	}

	public static void showKeyboard(View view) {
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void showSoftInput(View view) {
		showKeyboard(view);
	}

	public static void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
	}

	public static void showShortToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
