/*
 * Draws one page preview: a slice of the static wallpaper, or a flat backgroundColor when there is
 * none, with that page's PNG snapshot drawn on top. initWallpaper runs from every constructor. It
 * records the screen sides and the wallpaper bitmap and computes pageStep, the wallpaper offset
 * per page. The parent grid calls setPosition, and the position chooses both the wallpaper slice
 * and the file ShareDrawerFactory.TEMP_DIR + position + ".png". The decoded snapshot is cached
 * between draws and recycled on detach.
 */
package com.nd.hilauncherdev.menu.share.view;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.menu.share.screenshot.ShareDrawerFactory;

import java.io.File;

public class LauncherThumbnailView extends View {
	/**
	 * Reused by drawWallpaper on every frame; drawThumbnail builds its own local rectangles
	 * instead.
	 */
	private Rect srcRect = new Rect();
    private Rect dstRect = new Rect();
    private Bitmap thumbnailBitmap = null;
    private Bitmap wallpaperBitmap = null;

    /**
     * Horizontal pixels the wallpaper slice shifts per page; it stays 0 when there is no wallpaper
     * bitmap or pageCount is at most 1.
     */
    private int pageStep = 0;
    private int position, screenWidth, screenHeight;

    private int pageCount;

    /**
     * ARGB colour with partial alpha, painted when no static wallpaper bitmap is held.
     */
    private int backgroundColor = 0xd0888888;

    //缩略图页背景
    private boolean wallpaperScrolling = true;
	
	public LauncherThumbnailView(Context context) {
		super(context);
		initWallpaper(context);
	}
	
	public LauncherThumbnailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWallpaper(context);
	}
	
	public LauncherThumbnailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWallpaper(context);
	}
	
	private void initWallpaper(Context context) {
        // screenWidth takes the long side and screenHeight the short side; drawWallpaper uses the
        // short side as the slice width and the long side to cap the slice height.
        screenWidth = ScreenUtil.getLongSide(getContext());
        screenHeight = ScreenUtil.getShortSide(getContext());

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getContext());
        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
        // only a static wallpaper can be drawn as the page background
        if (wallpaperInfo == null) {
            wallpaperBitmap = ((BitmapDrawable)wallpaperManager.peekDrawable()).getBitmap();
        }
        if (wallpaperBitmap != null) {
            // pageCount comes from ShareDrawerFactory.INVALID_INDEX.
            pageCount = ShareDrawerFactory.INVALID_INDEX;
            int wallpaperWidth = wallpaperBitmap.getWidth();
            if (pageCount > 1) {
                // Spreads the extra wallpaper width over the pages: a wallpaper 1440 wide with a
                // short side of 720 and 5 pages gives (1440 - 720) / 4 = 180, so page 4's slice
                // spans 720 to 1440.
                pageStep = (wallpaperWidth - screenHeight) / (pageCount - 1);
            }
        }
	}

	@Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw wallpaper
        drawWallpaper(canvas);

        // draw the page thumbnail over the wallpaper
        int saveCount = -1;
        // An offscreen layer is opened only while LauncherImageUtil.iconMask is set; otherwise
        // saveCount stays -1 and the restore below is skipped.
        if (LauncherImageUtil.iconMask != null) {
            saveCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.MATRIX_SAVE_FLAG
                    | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                    | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        }

        drawThumbnail(canvas);

        if (saveCount != -1 && LauncherImageUtil.iconMask != null) {
            canvas.restoreToCount(saveCount);
        }
    }

	private void drawThumbnail(Canvas canvas) {
        File thumbFile = new File(ShareDrawerFactory.TEMP_DIR + position + ".png");
        if (thumbFile.exists()) {
            try {
                // The file is decoded once and then reused; after onDetachedFromWindow recycles
                // it, the next draw decodes it again.
                if (thumbnailBitmap == null || thumbnailBitmap.isRecycled()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A bounds-only pass reads the image size without allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(thumbFile.getAbsolutePath(), options);
                    // Integer ratios, keeping the larger so both sides fit: a 1080x1920 file in a
                    // 270x480 view gives 4 and 4, so the sample size is 4. A result below 1
                    // becomes 1, and a measured size of 0 throws ArithmeticException, which the
                    // catch below handles.
                    int ratio = options.outWidth / getMeasuredWidth();
                    int imgRatio = options.outHeight / getMeasuredHeight();
                    options.inSampleSize = (ratio > imgRatio) ? ratio : imgRatio;
                    options.inSampleSize = options.inSampleSize > 1 ? options.inSampleSize : 1;
                    options.inJustDecodeBounds = false;
                    thumbnailBitmap = BitmapFactory.decodeFile(thumbFile.getAbsolutePath(), options);
                }

                // The whole bitmap is stretched onto the whole view, without keeping its aspect
                // ratio.
                Rect srcRect = new Rect();
                srcRect.left = 0;
                srcRect.top = 0;
                srcRect.right = thumbnailBitmap.getWidth();
                srcRect.bottom = thumbnailBitmap.getHeight();

                Rect dstRect = new Rect();
                dstRect.left = 0;
                dstRect.top = 0;
                dstRect.right = getMeasuredWidth();
                dstRect.bottom = getMeasuredHeight();

                canvas.drawBitmap(thumbnailBitmap, srcRect, dstRect, null);
            } catch (Exception e) {
                // Any decode or draw failure is logged, and the page is left showing only its
                // wallpaper or background colour.
                Log.w("com.nd.hilauncherdev", "LauncherThumbnailView.drawLauncherThum failed!" + e.toString());
            }
        }
	}

    private void drawWallpaper(Canvas canvas) {
        if (wallpaperBitmap != null) {
            // With scrolling off, every page shows the same slice starting half a short side in;
            // with scrolling on, the slice moves by pageStep per position.
            if (!wallpaperScrolling) {
                srcRect.left = screenHeight/2;
            } else {
                srcRect.left = pageStep * position;
            }
            srcRect.right = srcRect.left + screenHeight;
            srcRect.top = 0;
            // The slice height is the wallpaper height capped at the long side.
            srcRect.bottom = Math.min(wallpaperBitmap.getHeight(), screenWidth);
            // When needsStatusBarInset returns true, 60 pixels are trimmed from both the top and
            // the bottom of the slice.
            if (DeviceUtils.needsStatusBarInset()) {
                srcRect.top += 60;
                srcRect.bottom -= 60;
            }
            dstRect.left = 0;
            dstRect.right = getMeasuredWidth();
            dstRect.top = 0;
            dstRect.bottom = getMeasuredHeight();

            canvas.drawBitmap(wallpaperBitmap, srcRect, dstRect, null);
        } else {
            canvas.drawColor(backgroundColor);
        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Set this before the first draw; a bitmap already cached is not reloaded when the position
     * changes.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setWallpaperScrolling(boolean wallpaperScrolling) {
        this.wallpaperScrolling = wallpaperScrolling;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The wallpaper reference is only cleared, not recycled. Since initWallpaper runs only in
        // the constructors, a view attached again afterwards draws backgroundColor.
        if (thumbnailBitmap != null) {
            thumbnailBitmap.recycle();
            thumbnailBitmap = null;
        }
        if (wallpaperBitmap != null) {
            wallpaperBitmap = null;
        }
        System.gc();
    }
}
