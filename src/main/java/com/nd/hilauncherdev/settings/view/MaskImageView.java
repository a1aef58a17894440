/*
 * Draws an overlay drawable over the image, stretched across the padded content area, only while a
 * mask is set and masking is enabled.
 */
package com.nd.hilauncherdev.settings.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 
 * 支持在绘画引擎自定义遮罩的ImageView
 *
 */
public class MaskImageView extends ImageView {

	private boolean maskEnabled;
	private Drawable maskDrawable;

	public MaskImageView(Context context) {
		super(context);

	}

	public MaskImageView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public MaskImageView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 绘制叠加的固定层
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (maskDrawable != null && maskEnabled) {
			// Bounds are recomputed on every draw; e.g. a 100x100 view with padding 10 on each
			// side gives bounds 10,10,90,90.
			maskDrawable.setBounds(this.getPaddingLeft(), this.getPaddingTop(),
					this.getWidth() - this.getPaddingRight(),
					this.getHeight() - this.getPaddingBottom());
			maskDrawable.draw(canvas);
		}
	}

	/**
	 * 是否启动遮罩
	 */
	public void setMaskEnable(boolean isLoaded) {
		maskEnabled = isLoaded;
		// postInvalidate can be called off the UI thread and makes the change show at once.
		postInvalidate();
	}

	/**
	 * 设置叠加的固定层
	 */
	public void setMask(Drawable drawable) {
		// No redraw is requested here, so a new mask shows only on the next draw.
		this.maskDrawable = drawable;
	}

	public void setMaskResId(int resId) {
		// If the resource cannot be loaded, the error is printed and the previous mask is kept.
		try {
			this.maskDrawable = getResources().getDrawable(resId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// After a detach, no overlay draws until a mask is set again.
		if (maskDrawable != null) {
			maskDrawable.setCallback(null);
			maskDrawable = null;
		}
	}
}
