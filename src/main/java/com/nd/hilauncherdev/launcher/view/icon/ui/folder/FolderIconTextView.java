package com.nd.hilauncherdev.launcher.view.icon.ui.folder;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewParent;

import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconBitmapCache;
import com.nd.hilauncherdev.launcher.view.icon.ui.helper.DrawFactoryHolder;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;

import java.util.ArrayList;

/**
 * 文件夹图标<br>
 * 先画文件夹背景，再把前几个应用的图标缩小排在背景里，文字与提示由父类绘制
 */
public class FolderIconTextView extends IconMaskTextView {

	/** 文件夹图标里最多画几个应用图标 */
	public static int folderIconContainItems = 4;

	public FolderInfo folderInfo;
	public BaseLauncher launcher;
	public CharSequence label;

	/** 图标已加载 */
	public boolean iconLoaded = false;
	public boolean largeIconMode = false;

	/** 当前背景，按文件夹样式从下面三张中选 */
	public Drawable iconDrawable;
	public Bitmap defaultBitmap;
	public Bitmap androidBitmap;
	public Bitmap themeBitmap;

	/** 不画的应用序号，-1 为全部画 */
	private int noDrawIndex = -1;
	/** 文件夹打开时不画里面的图标 */
	private boolean notDrawIcon = false;
	/** 下次绘制时按视图尺寸重新布局 */
	private boolean initValueOnDraw = false;

	private FolderIconCallback callback;
	private FolderIconReceiver folderReceiver;
	private final Rect itemRect = new Rect();

	public FolderIconTextView(Context context) {
		super(context);
		initFolder();
	}

	public FolderIconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFolder();
	}

	public FolderIconTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFolder();
	}

	private void initFolder() {
		largeIconMode = LauncherConstants.isLargeIconMode();
		loadBackgrounds();
		callback = DrawFactoryHolder.getInstance().getFolderFactory().createFolder();
	}

	private void loadBackgrounds() {
		IconBitmapCache cache = IconBitmapCache.getInstance();
		defaultBitmap = cache.getDefaultFolderBg(getResources());
		androidBitmap = cache.getAndroidFolderBg(getResources());
		themeBitmap = cache.getThemeBg(getResources());
		// 样式 0 用默认背景，1 用安卓风格背景，其它用主题背景
		int style = SettingsPreference.getInstance().getFolderStyle();
		Bitmap bg = style == 0 ? defaultBitmap : style == 1 ? androidBitmap : themeBitmap;
		iconDrawable = bg == null ? null : new BitmapDrawable(getResources(), bg);
	}

	@Override
	public void setTag(Object tag) {
		super.setTag(tag);
		if (tag instanceof FolderInfo) {
			folderInfo = (FolderInfo) tag;
			label = folderInfo.title;
		}
	}

	public FolderInfo getFolderInfo() {
		return folderInfo;
	}

	public void setUserFolderInfo(FolderInfo info) {
		folderInfo = info;
	}

	/**
	 * 拖入的对象能否放进文件夹
	 */
	public boolean canAccept(Object dragInfo) {
		return folderInfo != null && dragInfo instanceof AppInfo;
	}

	public boolean acceptDrop(Object dragInfo) {
		return canAccept(dragInfo);
	}

	public void addItem(AppInfo item) {
		folderInfo.addItem(item);
		refreshIcon();
	}

	public void addItems(ArrayList<AppInfo> items) {
		for (AppInfo item : items) {
			folderInfo.addItem(item);
		}
		refreshIcon();
	}

	public void addApps(ArrayList<AppInfo> apps) {
		addItems(apps);
	}

	/**
	 * 把文件夹的内容换成这一个应用
	 */
	public void bindAppInfo(AppInfo appInfo) {
		if (appInfo == null || folderInfo == null) {
			return;
		}
		folderInfo.clearItems();
		folderInfo.addItem(appInfo);
		refreshIcon();
	}

	/**
	 * 文件夹内容改变后刷新
	 */
	public void refresh() {
		if (callback != null) {
			callback.onViewUpdated(this);
		}
		refreshIcon();
	}

	/**
	 * 文件夹空了：从所在的 CellLayout 中移除
	 */
	public void handleEmpty() {
		if (callback != null) {
			callback.onViewRemoved(this);
		}
		ViewParent parent = getParent();
		if (parent instanceof CellLayout) {
			post(new RemoveViewRunnable(this, (CellLayout) parent));
		}
	}

	public void refreshAppName() {
		if (folderInfo != null) {
			setText(folderInfo.title);
		}
	}

	/**
	 * 从缓存重新取背景与里面应用的图标（应用主题后两处缓存都已重载），再重绘
	 */
	public void refreshIcon() {
		loadBackgrounds();
		if (folderInfo != null) {
			for (Object item : folderInfo.items) {
				LauncherConstants.getIconCache().reloadItem((AppInfo) item);
			}
		}
		iconLoaded = true;
		invalidate();
	}

	public void updateIcon() {
		refreshIcon();
	}

	/**
	 * 文件夹名按新的宽度重新截断：它在布局前设置时还没有宽度，未截断
	 */
	@Override
	public void initValue(int width, int height) {
		super.initValue(width, height);
		if (folderInfo != null) {
			data.setTitle(folderInfo.title);
		}
	}

	public void updateSize(int width, int height) {
		if (width > 0 && height > 0) {
			initValue(width, height);
		}
	}

	public Rect getFolderIconRect() {
		return getIconRect();
	}

	public boolean isSelectedFolder() {
		return folderInfo != null && folderInfo.selected;
	}

	public void setHintValue(int value) {
		updateHintConfig(value);
	}

	public void setShowNewFlag(boolean show) {
		config.setNewInstall(show);
		invalidate();
	}

	public void setDisable(boolean disable) {
		config.setDisabled(disable);
		invalidate();
	}

	public void setShowTextBackground(boolean show) {
		config.setTextBackground(show);
		invalidate();
	}

	public void setInitValueOnDraw(boolean init) {
		initValueOnDraw = init;
	}

	public void setNotDrawIcon(boolean notDraw) {
		notDrawIcon = notDraw;
		invalidate();
	}

	public void setNoDrawIndex(int index) {
		noDrawIndex = index;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (initValueOnDraw && getWidth() > 0) {
			initValueOnDraw = false;
			initValue(getWidth(), getHeight());
		}
		if (isDataReady) {
			Rect rect = getIconRect();
			if (iconDrawable != null) {
				iconDrawable.setBounds(rect);
				iconDrawable.draw(canvas);
			}
			if (!notDrawIcon && folderInfo != null) {
				drawItems(canvas, rect);
			}
		}
		super.onDraw(canvas);
	}

	/**
	 * 应用图标按两列排在背景内，四周与间隔各留八分之一
	 */
	private void drawItems(Canvas canvas, Rect rect) {
		int count = Math.min(folderInfo.getItemCount(), folderIconContainItems);
		int gap = rect.width() / 8;
		int size = (rect.width() - gap * 3) / 2;
		for (int i = 0; i < count; i++) {
			if (i == noDrawIndex) {
				continue;
			}
			AppInfo item = (AppInfo) folderInfo.items.get(i);
			if (item.iconBitmap == null || item.iconBitmap.isRecycled()) {
				continue;
			}
			int left = rect.left + gap + (i % 2) * (size + gap);
			int top = rect.top + gap + (i / 2) * (size + gap);
			itemRect.set(left, top, left + size, top + size);
			canvas.drawBitmap(item.iconBitmap, null, itemRect, data.paint);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		folderReceiver = new FolderIconReceiver(this);
		IntentFilter filter = new IntentFilter(HiBroadcastReceiver.REFRESH_ICON_ACTION);
		filter.addAction("nd.panda.action.internal.refresh.app.name");
		getContext().registerReceiver(folderReceiver, filter);
		if (callback != null) {
			callback.onViewAttached(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (folderReceiver != null) {
			getContext().unregisterReceiver(folderReceiver);
			folderReceiver = null;
		}
		if (callback != null) {
			callback.onViewDetached(this);
		}
	}
}
