/*
 * Draws a knob centered in its bounds and turns horizontal drags into panning of a linked
 * PreviewView. Every touch is intercepted. ACTION_MOVE scrolls this view's content, which shifts
 * the drawn knob and is clamped at both ends, and pans the preview by the matching fraction of its
 * range. Releasing snaps both back to center.
 */
package com.dalneno.android.launcher91.themeshop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Gallery;

import com.dalneno.android.launcher91.personality.R;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

/**
 * 用于壁纸预览的滑动器
 */
public class PreviewControlView extends ViewGroup {

	private int mControlWidth = 0;

	private Drawable mControlDrawable;

	private float mLastMotionX;

	private float mLastMotionY;

	private PreviewView mPreview;
	private Gallery mGallery;

	public PreviewControlView(Context context) {
		this(context, null);
	}

	public PreviewControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A ViewGroup skips onDraw unless this is cleared, and the knob is drawn there.
		setWillNotDraw(false);

		mControlWidth = ScreenUtil.dpToPx(context, 50);
		mControlDrawable = getResources().getDrawable(
				R.drawable.ic_ts_wp_local_preview_control_controller);
	}

	public void setGallery(Gallery gallery) {
		mGallery = gallery;
	}

	public void setPreview(PreviewView preview) {
		this.mPreview = preview;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Release or cancel recenters the knob and returns the preview to its centered
			// position.
			scrollTo(0, 0);
			scrollPreviewTo(0);
			break;
		case MotionEvent.ACTION_MOVE:
			float x = event.getX();
			float deltaX = mLastMotionX - x;
			mLastMotionX = x;
			int width = getWidth();
			int dx = getScrollX();
			// Knob travel each way: a 540-pixel view with a 150-pixel knob gives max 195. Dragging
			// the finger 39 pixels right (deltaX -39) moves the knob right and pans the preview by
			// 39/195 = 0.2 of its half-range.
			int max = (width - mControlWidth) / 2;
			// Past either end the knob is pinned, and the preview jumps to its matching extreme,
			// -1 or 1.
			if (dx + deltaX > max) {
				scrollTo(max, 0);
				scrollPreviewTo(-1);
			} else if ((dx + deltaX) < (-1 * max)) {
				scrollTo(-1 * max, 0);
				scrollPreviewTo(1);
			} else {
				scrollBy((int) deltaX, 0);
				scrollPreviewBy(-1 * deltaX / max);
			}
			break;
		default:
			break;
		}
		
		return true;
	}

	private void scrollPreviewTo(float percent) {
		if (mPreview != null && mPreview != null
				&& mPreview instanceof PreviewView) {
			mPreview.scrollPreviewTo(percent);
		}
	}

	private void scrollPreviewBy(float percent) {
		if (mPreview != null && mPreview != null
				&& mPreview instanceof PreviewView) {
			mPreview.scrollPreviewBy(percent);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = getWidth();
		int height = getHeight();

		// The knob is centered at scroll 0, so scrolling the content moves it the opposite way to
		// the scroll value.
		int offsetX = (width - mControlWidth) / 2;

		mControlDrawable.setBounds(offsetX, 0, offsetX + mControlWidth, height);
		mControlDrawable.draw(canvas);
	}

	/**
	 * Places no children; only the knob drawable is shown.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r,
			int b) {
	}
}
