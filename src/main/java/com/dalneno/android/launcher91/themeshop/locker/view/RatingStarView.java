/*
 * Draws a horizontal row of mMaxStarts star slots, with the positive drawable in the first mStars
 * slots and the negative one in the rest. Each slot is mSize wide and followed by a 3dp gap, and
 * onMeasure and onDraw use the same slot arithmetic so the drawn stars fill the measured box.
 * setStars changes the count and asks for relayout and redraw. recycle releases both drawables and
 * is meant to be the last call on the view.
 */
package com.dalneno.android.launcher91.themeshop.locker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dalneno.android.launcher91.personality.R;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

public class RatingStarView extends View {

	private Drawable mNegativeStar;
	private Drawable mPositiveStar;

	private int mSize;
	private int mStars;
	private int mMaxStarts = 5;
	private int mSpacePadding;

	public RatingStarView(Context context) {
		super(context);
		init(context);
	}

	public RatingStarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RatingStarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mNegativeStar = context.getResources().getDrawable(R.drawable.ic_ts_locker_star_negative);
		mPositiveStar = context.getResources().getDrawable(R.drawable.ic_ts_locker_star_positive);
		// Slots are square, sized by the larger side of the negative star; the positive star is
		// placed in the same slot size.
		mSize = Math.max(mNegativeStar.getIntrinsicWidth(), mNegativeStar.getIntrinsicHeight());
		mSpacePadding = ScreenUtil.dpToPx(context, 3.0F);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Width counts a gap after every star, including the last: with mSize 20px and a 6px gap,
		// (20 + 6) * 5 = 130px. Only vertical padding is added to the height.
		setMeasuredDimension((mSize + mSpacePadding) * mMaxStarts, mSize + getPaddingTop() + getPaddingBottom());
	}

	public void setStars(int stars) {
		// Only the upper end is clamped: setStars(7) stores 5, while setStars(3) keeps 3.
		this.mStars = Math.min(stars, mMaxStarts);
		requestLayout();
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable;
		for (int i = 0; i < mMaxStarts; i++) {
			// Slots with index below mStars are filled, so mStars 3 fills slots 0, 1 and 2.
			drawable = (i < mStars) ? mPositiveStar : mNegativeStar;
			int left = (mSize + mSpacePadding) * i;
			int top = getPaddingTop();
			int right = left + mSize;
			// Right comes from mSize but bottom from the drawable's own height, so a star shorter
			// than mSize is not stretched vertically.
			int bottom = top + drawable.getIntrinsicHeight();
			drawable.setBounds(left, top, right, bottom);
			drawable.draw(canvas);
		}
	}

	/**
	 * Both fields are null afterwards, so nothing may measure or draw this view again.
	 */
	public void recycle() {
		mNegativeStar.setCallback(null);
		mNegativeStar = null;
		mPositiveStar.setCallback(null);
		mPositiveStar = null;
	}

}
