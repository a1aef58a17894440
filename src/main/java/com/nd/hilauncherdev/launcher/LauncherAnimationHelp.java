package com.nd.hilauncherdev.launcher;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.screens.DragLayer;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * The blurred backdrop shown under the launcher's menus and panels, and the wallpaper filter.
 * <p>
 * The blur runs in plain Java (native_blur keeps the name its callers use): a box blur over a
 * downscaled copy of the wallpaper, with the launcher drawn over it while it is visible, under
 * the wallpaper mask colour.
 */
public class LauncherAnimationHelp {

	/**
	 * Guards wallPaperBitmap, which WallpaperLoadThread fills.
	 */
	static final Object lock = new Object();

	/**
	 * The wallpaper downscaled by SAMPLE_SIZE, or null before it is loaded or for a live wallpaper.
	 */
	static Bitmap wallPaperBitmap;

	/**
	 * The blurred backdrop of displayAnimation, in the drag layer until blankAnimation ends.
	 */
	static View mBlurView2;

	/**
	 * The blurred wallpaper of AddBlurWallpaper, at the back of the drag layer.
	 */
	static View mBlurView;

	private static final int SAMPLE_SIZE = 8;
	private static final int BLUR_TIME = 300;
	// 壁纸遮罩的颜色
	private static final int WALLPAPER_MASK_COLOR = 0xB21E1E1E;
	private static final String NO_FILTER = "no_filter";

	private static boolean launcherHidden = false;

	public static int getBlueTime() {
		return BLUR_TIME;
	}

	public static void loadWallPaper() {
		new WallpaperLoadThread().start();
	}

	public static void onWallPaperChange() {
		loadWallPaper();
	}

	/**
	 * The current static wallpaper, downscaled by sample; null for a live wallpaper or when none
	 * can be read.
	 */
	static Bitmap getWallpaperByService(int sample) {
		try {
			WallpaperManager manager = WallpaperManager.getInstance(LauncherImageUtil.getApplicationContext());
			if (manager.getWallpaperInfo() != null) {
				return null;
			}
			Drawable drawable = manager.getDrawable();
			if (!(drawable instanceof BitmapDrawable)) {
				return null;
			}
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			int w = Math.max(1, bitmap.getWidth() / sample);
			int h = Math.max(1, bitmap.getHeight() / sample);
			return Bitmap.createScaledBitmap(bitmap, w, h, true);
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Lays the filter image over the wallpaper, under the workspace's items; "no_filter" or an
	 * unreadable image takes it away.
	 */
	public static void setWallPaperFilterPath(String filterPath, Launcher launcher) {
		if (launcher == null || launcher.getWorkspaceLayer() == null) {
			return;
		}
		Bitmap filter = null;
		if (filterPath != null && !NO_FILTER.equals(filterPath)) {
			filter = BitmapFactory.decodeFile(filterPath);
		}
		launcher.getWorkspaceLayer().setBackgroundDrawable(
				filter == null ? null : new BitmapDrawable(launcher.getResources(), filter));
	}

	/**
	 * A screen-sized backdrop, blurred: the wallpaper, with the launcher drawn over it when
	 * launcherVisible, under the wallpaper mask colour.
	 */
	public static Bitmap getBlurBG(boolean launcherVisible, Launcher launcher) {
		int[] size = ScreenUtil.getScreenSize();
		int w = Math.max(1, size[0] / SAMPLE_SIZE);
		int h = Math.max(1, size[1] / SAMPLE_SIZE);
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		synchronized (lock) {
			if (wallPaperBitmap != null) {
				canvas.drawBitmap(wallPaperBitmap, centerCrop(wallPaperBitmap, w, h), new Rect(0, 0, w, h), null);
			}
		}
		if (launcherVisible && launcher != null && launcher.getDragLayer() != null) {
			canvas.save();
			canvas.scale(1f / SAMPLE_SIZE, 1f / SAMPLE_SIZE);
			launcher.getDragLayer().draw(canvas);
			canvas.restore();
		}
		native_blur(result, 3, 2, -1, -1);
		canvas.drawColor(WALLPAPER_MASK_COLOR);
		return result;
	}

	private static Rect centerCrop(Bitmap bitmap, int w, int h) {
		float scale = Math.min(bitmap.getWidth() / (float) w, bitmap.getHeight() / (float) h);
		int cw = (int) (w * scale);
		int ch = (int) (h * scale);
		int left = (bitmap.getWidth() - cw) / 2;
		int top = (bitmap.getHeight() - ch) / 2;
		return new Rect(left, top, left + cw, top + ch);
	}

	/**
	 * Box-blurs the bitmap in place: radius pixels each way, passes times over, within the
	 * top-left width x height (-1 for the whole bitmap).
	 */
	public static void native_blur(Bitmap bitmap, int radius, int passes, int width, int height) {
		int w = width < 0 ? bitmap.getWidth() : Math.min(width, bitmap.getWidth());
		int h = height < 0 ? bitmap.getHeight() : Math.min(height, bitmap.getHeight());
		if (w <= 0 || h <= 0 || radius <= 0) {
			return;
		}
		int[] pixels = new int[w * h];
		int[] tmp = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int i = 0; i < Math.max(1, passes); i++) {
			boxBlur(pixels, tmp, w, h, radius, true);
			boxBlur(tmp, pixels, w, h, radius, false);
		}
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
	}

	/**
	 * One direction of the box blur, from src to dst: the mean of each channel over the pixels
	 * within radius on the row (horizontal) or the column.
	 */
	private static void boxBlur(int[] src, int[] dst, int w, int h, int radius, boolean horizontal) {
		int lines = horizontal ? h : w;
		int length = horizontal ? w : h;
		for (int line = 0; line < lines; line++) {
			for (int i = 0; i < length; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
					int p = horizontal ? src[line * w + k] : src[k * w + line];
					a += p >>> 24;
					r += (p >> 16) & 0xFF;
					g += (p >> 8) & 0xFF;
					b += p & 0xFF;
					n++;
				}
				dst[horizontal ? line * w + i : i * w + line] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
			}
		}
	}

	/**
	 * Fades the blurred backdrop in over the launcher, just above it in the drag layer. When the
	 * launcher was visible it is hidden once the backdrop covers it, unless keepState.
	 */
	public static void displayAnimation(Launcher launcher, boolean launcherVisible, boolean keepState) {
		if (launcher == null || mBlurView2 != null || launcher.getDragLayer() == null) {
			return;
		}
		DragLayer layer = launcher.getDragLayer();
		mBlurView2 = createBackdrop(launcher, getBlurBG(launcherVisible, launcher));
		layer.addView(mBlurView2, indexAboveLauncher(launcher, layer),
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ObjectAnimator animator = ObjectAnimator.ofFloat(mBlurView2, "alpha", 0f, 1f);
		animator.setDuration(BLUR_TIME);
		animator.addListener(new LauncherAnimationEndListener(launcher, launcherVisible && !keepState, 0, keepState));
		animator.start();
	}

	/**
	 * Shows the launcher again if displayAnimation hid it, and fades the backdrop out; it leaves
	 * the drag layer when the fade ends.
	 */
	public static void blankAnimation(Launcher launcher, boolean launcherVisible, boolean keepState) {
		if (launcher == null) {
			return;
		}
		onAnimationEndEx(1, launcher, launcherVisible && !keepState);
		if (mBlurView2 == null) {
			return;
		}
		ObjectAnimator animator = ObjectAnimator.ofFloat(mBlurView2, "alpha", 1f, 0f);
		animator.setDuration(BLUR_TIME);
		animator.addListener(new BlurViewRemoveListener(launcher.getDragLayer()));
		animator.start();
	}

	/**
	 * animType 0 ends displayAnimation, hiding the launcher when flag; 1 begins blankAnimation,
	 * showing it again if it was hidden that way.
	 */
	static void onAnimationEndEx(int animType, Launcher launcher, boolean flag) {
		if (animType == 0 && flag && mBlurView2 != null && !launcherHidden) {
			launcher.hideLauncher();
			launcherHidden = true;
		} else if (animType == 1 && launcherHidden) {
			launcherHidden = false;
			launcher.showLauncher();
		}
	}

	/**
	 * Puts the blurred wallpaper at the back of the drag layer, behind the launcher's panels.
	 */
	public static void AddBlurWallpaper(Launcher launcher) {
		if (launcher == null || mBlurView != null || launcher.getDragLayer() == null) {
			return;
		}
		mBlurView = createBackdrop(launcher, getBlurBG(false, launcher));
		launcher.getDragLayer().addView(mBlurView, 0,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public static void DelBlurWallpaper(Launcher launcher) {
		if (launcher == null || mBlurView == null) {
			return;
		}
		launcher.getDragLayer().removeView(mBlurView);
		mBlurView = null;
	}

	private static View createBackdrop(Launcher launcher, Bitmap bitmap) {
		ImageView view = new ImageView(launcher);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setImageBitmap(bitmap);
		return view;
	}

	/**
	 * The index just above the drag layer's children that hold the workspace and the dock.
	 */
	private static int indexAboveLauncher(Launcher launcher, DragLayer layer) {
		int index = Math.max(childIndexOf(layer, launcher.getWorkspaceLayer()), childIndexOf(layer, launcher.mDockbar));
		return index < 0 ? layer.getChildCount() : index + 1;
	}

	private static int childIndexOf(ViewGroup layer, View view) {
		View child = view;
		while (child != null) {
			ViewParent parent = child.getParent();
			if (parent == layer) {
				return layer.indexOfChild(child);
			}
			child = parent instanceof View ? (View) parent : null;
		}
		return -1;
	}
}
