/*
 * Shows one image scaled to the view's height and centered horizontally, or a placeholder while
 * loading, and lets a caller pan the image sideways by a fraction of its overflow. setShowLoading
 * and setImageDrawable switch between the two states, and scrollPreviewTo and scrollPreviewBy act
 * only on a loaded image.
 */
package com.dalneno.android.launcher91.themeshop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dalneno.android.launcher91.personality.R;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

/**
 * 用于壁纸预览的View
 */
public class PreviewView extends View {

	private Drawable mPreview;

	private boolean mShowLoading = false;

	private int mTouchSlop;

	private int mDownX, mDownY;

	public PreviewView(Context context) {
		this(context, null);
	}

	public PreviewView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Converts the platform's default touch slop, treated as dp, to pixels.
		mTouchSlop = ScreenUtil.dpToPx(getContext(),
				ViewConfiguration.getTouchSlop());
	}

	public void setShowLoading() {
		mPreview = null;

		mShowLoading = true;

		invalidate();
	}

	public void setImageDrawable(Drawable preview) {
		mPreview = preview;

		mShowLoading = false;

		invalidate();
	}

	public void scrollPreviewTo(float percent) {
		if (!mShowLoading && mPreview != null) {
			int width = getWidth();
			int height = getHeight();
			int realWidth = mPreview.getIntrinsicWidth() * height
					/ mPreview.getIntrinsicHeight();
			// A percent from -1 to 1 spans half the overflow either way: a 2000 by 1000 image in a
			// 540 by 960 view scales to 1920 wide, so percent 1 scrolls by 690.
			scrollTo((int) (((realWidth - width) / 2) * percent), 0);
		}
	}

	public void scrollPreviewBy(float percent) {
		if (!mShowLoading && mPreview != null) {
			int width = getWidth();
			int height = getHeight();
			int realWidth = mPreview.getIntrinsicWidth() * height
					/ mPreview.getIntrinsicHeight();
			scrollBy((int) (((realWidth - width) / 2) * percent), 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = getWidth();
		int height = getHeight();

		if (mShowLoading) {
			// The placeholder replaces mPreview, but mShowLoading stays true, so panning remains
			// disabled.
			mPreview = getResources().getDrawable(
					R.drawable.theme_shop_v6_theme_no_find_small);
			// The placeholder is width / 1.2 tall and centered vertically.
			int _tmpHeight = (int) (width / 1.2);
			int _tmpY = (height - _tmpHeight) / 2;
			mPreview.setBounds(0, _tmpY, width, _tmpHeight + _tmpY);
			mPreview.draw(canvas);
		} else if (mPreview != null) {
			int realWidth = mPreview.getIntrinsicWidth() * height
					/ mPreview.getIntrinsicHeight();
			int offsetX = (realWidth - width) / 2;

			// The bounds start offsetX left of zero, so at scroll 0 the image's center lines up
			// with the view's center.
			mPreview.setBounds(0 - offsetX, 0, realWidth - offsetX, height);
			mPreview.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = (int) event.getX();
			mDownY = (int) event.getY();
			break;
		case MotionEvent.ACTION_UP:
			int x = (int) event.getX();
			int y = (int) event.getY();
			if (Math.abs(x - mDownX) > mTouchSlop
					|| Math.abs(y - mDownY) > mTouchSlop) {
				// A release that moved beyond the slop on either axis is consumed here, so the
				// superclass never turns the drag into a click.
				return true;
			}
			break;
		}

		return super.onTouchEvent(event);
	}
}
