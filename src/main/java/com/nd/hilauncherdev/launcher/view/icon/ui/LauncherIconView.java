package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.behavior.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.receiver.LauncherIconViewReceiver;
import com.nd.hilauncherdev.launcher.view.icon.receiver.ReceiverRegistry;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.EditableIconView;
import com.nd.hilauncherdev.launcher.view.icon.ui.helper.IconItemUtils;
import com.nd.hilauncherdev.launcher.view.icon.ui.strategy.DrawStrategy;

/**
 * 桌面图标视图<br>
 * 绘制状态（IconDrawState）决定画哪些层，图标数据（LauncherIconData）保存位图、文字与布局，
 * 图标行为（BaseIconBehavior）负责加载图标与监听广播
 */
public class LauncherIconView extends EditableIconView {

	/** 绑定的应用数据 */
	public AppInfo appInfo;
	/** 绘制状态 */
	protected IconDrawState config;
	/** 图标数据 */
	protected LauncherIconData data;
	/** 当前图标 */
	public Bitmap icon;
	/** 图标行为 */
	protected BaseIconBehavior iconType;
	/** 异步加载完成后在创建线程上刷新图标 */
	protected Handler handler;
	/** 布局数据是否已按视图尺寸加载 */
	protected boolean isDataReady = false;
	/** 是否在 attach 时注册图标行为的广播 */
	protected boolean isNeedRegisterBroadcastReceiver = true;
	protected LauncherIconViewReceiver receiver;

	public LauncherIconView(Context context) {
		super(context);
		initParams(null);
	}

	public LauncherIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initParams(attrs);
	}

	public LauncherIconView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initParams(attrs);
	}

	/**
	 * 创建图标数据，子类可换成其它布局
	 */
	protected LauncherIconData createIconMaskData(AttributeSet attrs) {
		return new LauncherIconData(getContext(), attrs);
	}

	protected void initParams(AttributeSet attrs) {
		initParamsDefault(attrs);
	}

	protected void initParamsDefault(AttributeSet attrs) {
		data = createIconMaskData(attrs);
		config = new IconDrawState(getContext());
		handler = new IconViewHandler(this);
	}

	/**
	 * 按视图尺寸加载图标与文字的布局
	 */
	public void initValue(int width, int height) {
		data.loadLayout(width, height);
		isDataReady = true;
		// 文字按新的宽度重新截断
		if (data.title != null && appInfo != null) {
			data.setTitle(appInfo.title);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w > 0 && h > 0) {
			initValue(w, h);
		}
	}

	@Override
	public void setTag(Object tag) {
		super.setTag(tag);
		appInfo = IconItemUtils.asItemInfo(tag);
		if (appInfo == null) {
			return;
		}
		iconType = IconItemUtils.resolveIcon(appInfo);
		if (iconType != null) {
			iconType.onItemBind(getContext(), appInfo, config);
		}
		setText(appInfo.title);
		loadIcon();
	}

	private void loadIcon() {
		Bitmap bitmap = null;
		if (iconType != null) {
			bitmap = iconType.loadIcon(config, appInfo, getContext(), handler);
		}
		if (bitmap == null) {
			bitmap = appInfo.iconBitmap;
		}
		if (bitmap != null) {
			setIconBitmap(bitmap);
		}
	}

	public void setText(CharSequence text) {
		data.setTitle(text);
		invalidate();
	}

	public void setIconBitmap(Bitmap bitmap) {
		icon = bitmap;
		data.setIcon(bitmap);
		invalidate();
	}

	public AppInfo getAppInfo() {
		return appInfo;
	}

	public BaseIconBehavior getIconType() {
		return iconType;
	}

	public IconDrawState getConfig() {
		return config;
	}

	public LauncherIconData getData() {
		return data;
	}

	/**
	 * 当前图标模式下的图标区域
	 */
	public Rect getIconRect() {
		return data.getIconRect(config);
	}

	/**
	 * 重新加载图标与文字
	 */
	public void refreshUI() {
		if (appInfo == null) {
			return;
		}
		setText(appInfo.title);
		loadIcon();
	}

	/**
	 * 数据类型改变后重新选择图标行为
	 */
	public void updateIconType() {
		iconType = IconItemUtils.resolveIcon(appInfo);
	}

	/**
	 * @param flag 大于 0 为提示数字，否则隐藏提示
	 */
	public void updateHintConfig(int flag) {
		config.setHint(flag > 0);
		if (flag > 0) {
			data.hintCount = flag;
		}
		invalidate();
	}

	/**
	 * 图标尺寸配置改变后重新布局
	 */
	public void udpateIconConfig() {
		initValue(getWidth(), getHeight());
		invalidate();
	}

	public void updateNewMaskConfig() {
		invalidate();
	}

	public void updateDraw() {
		invalidate();
	}

	public void updateText() {
		if (appInfo != null) {
			setText(appInfo.title);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!isDataReady || config == null) {
			return;
		}
		SparseArray<DrawStrategy> strategies = config.getDrawStrategies();
		if (strategies == null) {
			return;
		}
		Rect iconRect = data.getIconRect(config);
		Rect textRect = data.getTextRect(config);
		for (int i = 0; i < strategies.size(); i++) {
			strategies.valueAt(i).draw(canvas, config, data, iconRect, textRect, false, false);
		}
		if (iconType != null) {
			iconType.onDrawIcon(getContext(), appInfo, canvas, this, config, data);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (isNeedRegisterBroadcastReceiver && iconType != null && receiver == null) {
			IntentFilter[] filters = iconType.getIntentFilters(this);
			LauncherIconViewReceiver newReceiver = new LauncherIconViewReceiver(this);
			if (ReceiverRegistry.registerReceiver(newReceiver, getContext(), filters)) {
				receiver = newReceiver;
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (isNeedRegisterBroadcastReceiver && receiver != null) {
			ReceiverRegistry.unregisterReceiver(receiver, this);
			receiver = null;
		}
	}
}
