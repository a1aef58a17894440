/*
 * Image view whose measured height is its measured width times a scale, 0.5 by default, so the ad
 * image keeps a fixed aspect ratio.
 */
package com.dalneno.android.launcher91.themeshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 
 * @Title: 大幅广告展示Imageview，高度按宽度乘以比例计算
 */
public class LargeADImageView extends ImageView {

	private float mScale = 0.5f;

	public LargeADImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeightCompareWidthScale(float scale){
		mScale = scale;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A zero scale would measure zero height, so it is reset to 1, giving a square.
		if(mScale==0){
			mScale = 1;
		}
		// Height is taken from the width spec: an exact width of 1080 with scale 0.5 measures 1080
		// by 540.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (getDefaultSize(getSuggestedMinimumHeight(),
			widthMeasureSpec)* mScale));
	}
}
