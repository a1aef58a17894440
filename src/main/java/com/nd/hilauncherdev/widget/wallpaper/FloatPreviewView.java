/*
 * A text view that shows one wallpaper thumbnail in a scrolling strip and applies that wallpaper
 * on request. Its image path comes from one of three sources: a stored path for the current or
 * last wallpaper, the path of a WallpaperItem, or, for an unused slot with no item yet, an
 * asynchronous WallpaperLoader. loadPreview picks the source, and loadBitmap decodes the image and
 * sets it as the background. applyWallpaper starts WallpaperChangeService and records the new
 * current and previous paths in preferences. The decoded bitmap belongs to this view and is
 * recycled on release or detach.
 */
package com.nd.hilauncherdev.widget.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.dalneno.android.launcher91.themeshop.uri.UriIntents;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.wallpaper.model.WallpaperItem;
import com.nd.hilauncherdev.wallpaper.WallpaperChangeService;

/**
 * 壁纸预览块
 * 
 */
public class FloatPreviewView extends TextView {

	WallpaperItem wallpaper; // 壁纸对象

	private FloatScrollView scrollView; // 滚动容器

	/**
	 * Guards loadPreview so that only one asynchronous load runs at a time; loadCallback clears it
	 * on both success and failure.
	 */
	boolean loading = false;

	/**
	 * Marks a slot whose item is saved to the scroll view's repository when it is applied, and
	 * which can be filled by an asynchronous load.
	 */
	private boolean unused = false;

	private Paint borderPaint;

	private Bitmap previewBitmap;

	private boolean moreButton = false; // 更多按钮

	private boolean current = false; // 该壁纸为当前应用的壁纸

	private boolean last = false; // 上一次应用的壁纸

	private boolean selected = false; // 用户选中的壁纸

	/**
	 * Set together with path by setIsCurrent and setIsLast.
	 */
	private boolean hasPath = false;

	private String path;

	/**
	 * Becomes true once a decoded bitmap has been set as the background; isPreviewReady requires
	 * it.
	 */
	private boolean drawn = false;

	/**
	 * Set once applyWallpaper has passed its checks and started a change; after that,
	 * isPreviewReady reports false.
	 */
	private boolean applied = false;

	private int borderWidth = 0;

	BroadcastReceiver receiver = null;

	/**
	 * Nine-patch frame drawn over the content in onDraw whenever the view is not selected.
	 */
	private NinePatchDrawable background;

	public FloatPreviewView(Context context) {
		this(context, null);
	}

	public FloatPreviewView(Context context, AttributeSet attr) {
		super(context, attr);
		setBackgroundResource(2130839445);
		setGravity(Gravity.CENTER);
		background = (NinePatchDrawable) getResources().getDrawable(2130839492);
	}

	void setScrollView(FloatScrollView scrollView) {
		this.scrollView = scrollView;
	}

	public void setIsUnused() {
		unused = true;
	}

	public void setIsCurrent(String path) {
		current = true;
		hasPath = true;
		this.path = path;
	}

	public void setIsLast(String path) {
		last = true;
		hasPath = true;
		this.path = path;
	}

	/**
	 * 是否是选中的壁纸
	 * 
	 * @param selected
	 */
	public void setIsSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * 设置壁纸对象
	 * 
	 * @param wallpaper
	 *            壁纸对象
	 */
	public void setWallpaper(WallpaperItem wallpaper) {
		this.wallpaper = wallpaper;
	}

	/**
	 * 释放掉壁纸Bitmap对象
	 */
	public void releaseBitmap() {
		if (previewBitmap != null && previewBitmap != null) {
			// The placeholder background is restored before recycling, so the view never draws a
			// recycled bitmap.
			setBackgroundResource(2130839445);
			previewBitmap.recycle();
			previewBitmap = null;
		}
	}

	public boolean applyWallpaper() {
		String wallpaperPath = null;

		// The more button opens the wallpaper tab of the theme screen instead of applying
		// anything, and returns false.
		if (moreButton) {
			final Intent localIntent = UriIntents.getThemeTabIntent(getContext(), "wallpaper", 0);
			ActivityUtils.startActivity(LauncherImageUtil.getLauncher(), localIntent);
			return false;
		}

		HiAnalytics.submitEvent(getContext(), 63000507, "yy");
		// Current and last slots use their stored path. Any other slot uses its item's path, and
		// first saves the item if the slot is unused.
		if (current || last) {
			if (!hasPath || StringUtils.isEmpty((CharSequence) path)) {
				return false;
			}
			wallpaperPath = path;
		} else {
			if (wallpaper == null || StringUtils.isEmpty((CharSequence) wallpaper.path)) {
				return false;
			}

			if (unused) {
				scrollView.wallpaperRepository.saveWallpaper(getContext(), wallpaper);
			}
			wallpaperPath = wallpaper.path;
		}

		LauncherPreferences launcherPreferences = LauncherPreferences.getInstance();
		String prePath = launcherPreferences.getCurWallpaperPath();// 当前壁纸
		// An empty path, or the wallpaper that is already current, makes this a no-op that returns
		// false.
		if (StringUtils.isEmpty((CharSequence) wallpaperPath) || wallpaperPath.equals(prePath)) {
			return false;
		} else {
			applied = true;
		}
		Intent intent = new Intent(getContext(), WallpaperChangeService.class);
		intent.putExtra("command", 2);
		intent.putExtra("path", wallpaperPath);
		getContext().startService(intent);

		// Reached only with a non-empty path that differs from prePath. The old current path
		// becomes the previous one, stored as an empty string if there was none. Example: if the
		// current wallpaper is a.jpg and b.jpg is applied, previous becomes a.jpg and current
		// becomes b.jpg.
		if (StringUtils.isEmpty((CharSequence) prePath) || (!prePath.equals(wallpaperPath))) {
			launcherPreferences.setPreWallpaperPath(StringUtils.isEmpty((CharSequence) prePath) ? ""
					: prePath);
			launcherPreferences.setCurWallpaperPath(wallpaperPath);
			if (!StringUtils.isEmpty((CharSequence) prePath)) {
				// The 1x1 wallpaper widget's static field gets the replaced path, but only when
				// there was one.
				WallpaperWidget1x1.currentWallpaper = prePath;
			}
		}
		
		return true;
	}

	/**
	 * When a load completes, the receiver is invoked directly with a null intent, but only if the
	 * slot is unused, the scroll view is at its end, a receiver is set and the loaded item is this
	 * view's own item.
	 */
	WallpaperLoadCallback loadCallback = new WallpaperLoadCallback() {

		@Override
		public void onLoaded(WallpaperItem wallpaper) {
			loading = false;

			// Identity comparison: the callback must hand back the very same WallpaperItem object
			// this view holds.
			if (unused && scrollView.atEnd && FloatPreviewView.this.wallpaper != null && FloatPreviewView.this.wallpaper == wallpaper
					&& receiver != null) {
				receiver.onReceive(getContext(), null);
			}
		}

		@Override
		public void onFailed() {
			loading = false;
		}
	};

	/**
	 * 缩略图加载
	 */
	void loadBitmap() {
		// The more button shows a fixed image instead of a decoded thumbnail.
		if (moreButton) {
			setBackgroundResource(2130839629);
			invalidate();
		} else {
			String pathUri = null;

			if (current || last) {
				if (StringUtils.isEmpty((CharSequence) path)) {
					return;
				}
				pathUri = path;
			} else {
				if (wallpaper == null || StringUtils.isEmpty((CharSequence) wallpaper.path)) {
					return;
				}
				pathUri = wallpaper.path;
			}

			try {
				// Decodes at the view's measured size, which is 0 by 0 before the first measure
				// pass. A bitmap that already exists is reused rather than decoded again.
				if (previewBitmap == null) {
					previewBitmap = BitmapUtils.decodeBitmap(Uri.parse(pathUri), getContext(), getMeasuredWidth(), getMeasuredHeight());
				}

				if (previewBitmap != null) {
					drawn = true;
					setBackgroundDrawable(new BitmapDrawable(getResources(), previewBitmap));
					invalidate();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void loadPreview() {
		// Does nothing once a bitmap exists. An unused slot without an item starts one
		// asynchronous load, guarded by loading; every other case decodes directly.
		if (previewBitmap == null) {
			if (current || last) { // 当前壁纸与前一壁纸Load本地路径
				loadBitmap();
			} else if (unused) {
				if (wallpaper != null) {
					loadBitmap();
				} else {
					if (!loading) {
						loading = true;
						(new WallpaperLoader()).load(getContext(), scrollView.wallpaperRepository, new FloatPreviewCallback(this));
					}
				}
			} else {
				loadBitmap();
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Detaching frees the bitmap and unregisters any receiver, so a view that is attached
		// again has to reload through loadPreview.
		if (previewBitmap != null) {
			setBackgroundResource(2130839445);
			previewBitmap.recycle();
			previewBitmap = null;
		}

		if (receiver != null) {
			getContext().unregisterReceiver(receiver);
		}
	}

	boolean isPreviewReady() {
		// Ready only for an unused slot at the end of the scroll view whose thumbnail has been
		// drawn and which has not been applied yet.
		return (scrollView.atEnd && unused && drawn && !applied);
	}

	WallpaperItem getWallpaper() {
		return wallpaper;
	}

	private Paint getBorderPaint() {
		// The paint is built once, on first use. borderWidth is set only here, so it stays 0 until
		// the first selected draw.
		if (borderPaint == null) {
			borderPaint = new Paint();
			borderPaint.setStyle(Paint.Style.STROKE);
			borderWidth = ScreenUtil.dpToPx(getContext(), 3);
			borderPaint.setStrokeWidth(borderWidth);
			borderPaint.setColor(0xfff0ba69);
		}

		return borderPaint;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// A selected view draws a 3 dp border rectangle instead of the nine-patch frame; the two
		// are never drawn together.
		if (selected) {
			canvas.drawRect(new Rect(0, 0, getWidth(), getHeight()), getBorderPaint());
		} else {
			if (background != null) {
				background.setBounds(new Rect(0, 0, getWidth(), getHeight()));
				background.draw(canvas);
			}
		}
	}

	public void setMoreButton(boolean more) {
		moreButton = more;
	}
}
