/*
 * Draws one scaled page thumbnail: a frame drawable stretched over the whole view, then the
 * wallpaper and a full-size preview view shrunk into the frame's padding area, then a corner badge
 * when the page is the default screen. The preview view is drawn directly rather than added as a
 * child, so the scale comes from whatever size it was last measured at.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hilauncherdev.R;

/**
 * 用于展示分屏预览中单个cell的view
 */
public class MoveDeskItemPreScaleCellView extends View {
    private Drawable maskPicture;
    private Drawable defaultMask;
    private View previewView;
    private boolean isDefaultScreen = false;
    /**
     * Inner inset of the frame, copied from the frame drawable's padding; the preview is drawn
     * only inside it.
     */
    private Rect maskPadding = new Rect(0, 0, 0, 0);
    private Bitmap wallpaper;
    private Rect wallpaperSrcRect;
    private Rect clipBounds;

    public MoveDeskItemPreScaleCellView(Context context) {
        super(context);
    }

    public MoveDeskItemPreScaleCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveDeskItemPreScaleCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

	public void setWallpaper(Bitmap bitmap) {
		this.wallpaper = bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The frame is stretched over the full measured size before anything else, so later
		// drawing goes on top of it.
		if (maskPicture != null) {
			maskPicture.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
			maskPicture.draw(canvas);
		}
		if (previewView != null) {
			canvas.save();
			int left = maskPadding.left;
			int right = getMeasuredWidth() - maskPadding.right;
			int top = maskPadding.top;
			int bottom = getMeasuredHeight() - maskPadding.bottom;
			canvas.clipRect(left, top, right, bottom);
			canvas.translate(left, top);
			// Example: a 200 px wide thumbnail with 10 px side padding has 180 px inside, so a
			// preview measured 720 px wide is drawn at scale 0.25.
			final float xScale = (right - left) * 1.0f / previewView.getMeasuredWidth();
			final float yScale = (bottom - top) * 1.0f / previewView.getMeasuredHeight();
			canvas.scale(xScale, yScale, 0.0f, 0.0f);
			drawWallpaper(canvas);
			previewView.draw(canvas);
			canvas.restore();
		} else {
			// Without a preview, only the frame and, if set, the badge are drawn.
			super.onDraw(canvas);
		}
		// The badge drawable is loaded on first use and drawn at its intrinsic size in the
		// top-right corner.
		if (isDefaultScreen) {
			if (defaultMask == null) {
				defaultMask = getResources().getDrawable(R.drawable.icon_userapp_settings_theme_preselect_mask);
			}
			int defaultMaskLeft = getMeasuredWidth() - defaultMask.getIntrinsicWidth();
			int defaultMaskRight = defaultMaskLeft + defaultMask.getIntrinsicWidth();
			int defaultMaskTop = 0;
			int defaultMaskBottom = defaultMaskTop + defaultMask.getIntrinsicHeight();
			defaultMask.setBounds(defaultMaskLeft, defaultMaskTop, defaultMaskRight, defaultMaskBottom);
			defaultMask.draw(canvas);
		}
	}

    public void setPreview(View view) {
        previewView = view;
    }

    /**
     * A null drawable is ignored, keeping the previous frame and padding.
     */
    public void setMaskPicture(Drawable d) {
        if (d != null) {
            d.getPadding(maskPadding);
            maskPicture = d;
        }
    }

    public void setIsDefaultScreen(boolean isDefaultScreen) {
        this.isDefaultScreen = isDefaultScreen;
    }
    
	/**
	 * Called after the canvas is clipped, translated and scaled, so the clip bounds are in the
	 * preview's coordinates and the wallpaper fills the preview area. Those bounds and the source
	 * rectangle are computed on the first draw and reused afterwards.
	 */
	private void drawWallpaper(Canvas canvas) {
		if (wallpaper != null) {
			if (clipBounds == null) {
				clipBounds = new Rect();
				canvas.getClipBounds(clipBounds);
			}
			if (wallpaperSrcRect == null) {
				wallpaperSrcRect = new Rect(0, 0, wallpaper.getWidth(), wallpaper.getHeight());
			}
			canvas.drawBitmap(wallpaper, wallpaperSrcRect, clipBounds, null);
		}
	}
}
