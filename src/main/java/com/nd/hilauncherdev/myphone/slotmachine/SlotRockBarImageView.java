/*
 * Draws the lever body bent by the handle offset that setAnimValue stores before it requests a
 * redraw. Above the pivot the body is shortened in place; past it the body is mirrored and lifted.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SlotRockBarImageView extends ImageView {

	private float offset = 0;
	private float pivotY = 0;
	private float maxHeight = 0;

	public SlotRockBarImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SlotRockBarImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlotRockBarImageView(Context context) {
		super(context);
	}

	public void setAnimValue(float offset, float pivotY, float maxHeight) {
		this.offset = offset;
		this.pivotY = pivotY;
		this.maxHeight = maxHeight;
		invalidate();
	}

	/**
	 * Needs a drawable, because the sizes are its intrinsic ones. With a height of 300 and an
	 * offset of 60, a=240 and the body is scaled to 0.8 around its bottom edge.
	 */
	protected void onDraw(Canvas canvas) {
		float ll = getDrawable().getIntrinsicHeight();
		float aa = getDrawable().getIntrinsicWidth();
		float a = ll - offset;
		float scrollOffset = offset * aa * 0.5f / maxHeight;
		if (a >= pivotY) {
			canvas.save();
			canvas.scale(1, a / ll, aa / 2, ll);
			super.onDraw(canvas);
			canvas.restore();
		} else {
			// past the pivot the bar is mirrored and shifted up
			canvas.save();
			a = -(a - pivotY * 2.5f) / ll;
			canvas.translate(0, -scrollOffset);
			canvas.scale(1, -a, aa / 2, ll);
			super.onDraw(canvas);
			canvas.restore();
		}
	}

}
