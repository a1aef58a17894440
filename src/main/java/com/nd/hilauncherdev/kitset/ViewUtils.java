package com.nd.hilauncherdev.kitset;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * 视图绘制层与硬件加速设置
 */
public class ViewUtils {

	/** 界面开启硬件加速 */
	public static void init(Activity activity) {
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
	}

	public static void initActivity(Activity activity) {
		init(activity);
	}

	public static void setupActivityView(Activity activity) {
		init(activity);
	}

	/** 自绘视图（裁剪路径等）用软件绘制 */
	public static void prepareView(View view) {
		view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	public static void setupView(View view) {
		prepareView(view);
	}

	public static void initLayout(View view) {
		prepareView(view);
	}

	public static void applyTouchFeedback(View view) {
		prepareView(view);
	}

	/** 动画期间用硬件层 */
	public static void addAnimation(View view) {
		view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
	}

	public static void removeAnimation(View view) {
		view.setLayerType(View.LAYER_TYPE_NONE, null);
	}

	/** 视图还有未完成的布局请求 */
	public static boolean isLayoutDirty(View view) {
		return view.isLayoutRequested();
	}

	public static boolean isVisibleOnScreen(View view) {
		return view.isShown();
	}

	/** 高屏动画时长加长 */
	public static boolean needLongAnimation(View view) {
		return view.getResources().getDisplayMetrics().heightPixels >= 1280;
	}

	public static boolean isLargeScreen(View view) {
		return needLongAnimation(view);
	}
}
