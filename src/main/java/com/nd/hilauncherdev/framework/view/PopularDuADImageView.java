package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 广告图: 高度按宽度的固定比例算出
 */
public class PopularDuADImageView extends ImageView {

	private float heightCompareWidthScale;// 高宽比, 0表示不限制

	public PopularDuADImageView(Context context) {
		super(context);
	}

	public PopularDuADImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeightCompareWidthScale(float scale) {
		heightCompareWidthScale = scale;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (heightCompareWidthScale > 0) {
			int width = getMeasuredWidth();
			setMeasuredDimension(width, (int) (width * heightCompareWidthScale));
		}
	}
}
