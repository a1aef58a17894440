package com.nd.hilauncherdev.framework.view.commonsliding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 通用指示灯: 每页一个灯, 当前页的灯高亮
 */
public class CommonLightbar extends LinearLayout {

	protected Context context;
	protected Drawable normalLighter;// 普通灯
	protected Drawable selectedLighter;// 高亮灯
	protected int lighterGap;// 灯的间距
	protected int totalNum;// 灯的总数
	protected int currentPos = -1;// 当前高亮的灯, -1表示没有

	public CommonLightbar(Context context) {
		super(context);
		this.context = context;
		setGravity(Gravity.CENTER);
	}

	public CommonLightbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setGravity(Gravity.CENTER);
	}

	public void setNormalLighter(Drawable drawable) {
		normalLighter = drawable;
	}

	public void setSelectedLighter(Drawable drawable) {
		selectedLighter = drawable;
	}

	/**
	 * 灯的间距, 对之后加入的灯生效
	 */
	public void setGap(int gap) {
		lighterGap = gap;
	}

	public Drawable getNormalDrawable(int position) {
		return normalLighter;
	}

	public Drawable getSelectedDrawable(int position) {
		return selectedLighter;
	}

	/**
	 * 设置灯的总数和当前高亮的灯
	 */
	public void setTotalNum(int total, int current) {
		if (totalNum != total) {
			if (currentPos != -1 && currentPos < getChildCount()) {
				((ImageView) getChildAt(currentPos)).setImageDrawable(getNormalDrawable(currentPos));
			}
			if (totalNum < total) {
				for (int i = totalNum; i < total; i++) {
					ImageView item = new ImageView(context);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					if (lighterGap > 0) {
						lp.setMargins(lighterGap / 2, 0, lighterGap / 2, 0);
					}
					item.setLayoutParams(lp);
					item.setImageDrawable(getNormalDrawable(i));
					addView(item);
				}
			} else {
				removeViews(total, totalNum - total);
			}
			totalNum = total;
			currentPos = -1;
		}
		setCurrentPos(current);
		requestLayout();
	}

	public void refresh(int total, int current) {
		setTotalNum(total, current);
	}

	/**
	 * 高亮第position个灯, 超出范围时不变
	 */
	public void setCurrentPos(int position) {
		if (position < 0 || position >= totalNum || position == currentPos) {
			return;
		}
		((ImageView) getChildAt(position)).setImageDrawable(getSelectedDrawable(position));
		if (currentPos != -1) {
			((ImageView) getChildAt(currentPos)).setImageDrawable(getNormalDrawable(currentPos));
		}
		currentPos = position;
	}

	public void update(int position) {
		setCurrentPos(position);
	}

	public void setCurrentLighter(int position) {
		setCurrentPos(position);
	}
}
