package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.nd.android.pandahome2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分屏视图上方的标签栏: 平分宽度显示各标签标题, 下方的指示线随分屏视图滚动,
 * 点击标签切到对应的屏
 */
public class MyPhoneViewPagerTab extends View {

	private final List<TabItemData> tabs = new ArrayList<TabItemData>();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();

	private MyPhoneViewPager viewpager;
	private int currentTab;
	private int scrollX;
	private boolean scrolled;
	private boolean secondTitle;

	public MyPhoneViewPagerTab(Context context) {
		super(context);
		init();
	}

	public MyPhoneViewPagerTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(dp(16));
		linePaint.setColor(getResources().getColor(R.color.framework_tab_line));
	}

	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	public void setTabTitles(String[] titles) {
		tabs.clear();
		for (String title : titles) {
			TabItemData item = new TabItemData(this);
			item.title = title;
			tabs.add(item);
		}
		requestLayout();
		invalidate();
	}

	public int getTabCount() {
		return tabs.size();
	}

	public int getTabHeight() {
		return dp(secondTitle ? 36 : 44);
	}

	public void setViewpager(MyPhoneViewPager viewpager) {
		this.viewpager = viewpager;
	}

	/**
	 * 作为二级标题使用: 字小一些, 栏矮一些
	 */
	public void setUsedAsSecondTitle() {
		secondTitle = true;
		textPaint.setTextSize(dp(14));
		requestLayout();
		invalidate();
	}

	public void setInitTab(int index) {
		currentTab = index;
		scrolled = false;
		invalidate();
	}

	/**
	 * 分屏视图滚动到scrollX时调用, 指示线按比例移动
	 */
	public void updateScrollX(int scrollX) {
		this.scrollX = scrollX;
		scrolled = true;
		invalidate();
	}

	/**
	 * 滚动停止后, 指示线所在的标签成为当前标签
	 */
	public void onScrollFinished() {
		int pageWidth = getPageWidth();
		if (pageWidth > 0 && !tabs.isEmpty()) {
			currentTab = Math.max(0, Math.min((scrollX + pageWidth / 2) / pageWidth, tabs.size() - 1));
		}
		invalidate();
	}

	private int getPageWidth() {
		return viewpager != null && viewpager.getWidth() > 0 ? viewpager.getWidth() : getWidth();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(getTabHeight(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (tabs.isEmpty()) {
			return;
		}
		float tabWidth = getWidth() / (float) tabs.size();
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		float baseline = (getHeight() - fm.ascent - fm.descent) / 2;
		for (int i = 0; i < tabs.size(); i++) {
			TabItemData item = tabs.get(i);
			item.startX = i * tabWidth;
			item.endX = item.startX + tabWidth;
			item.startY = baseline;
			item.textWidth = textPaint.measureText(item.title == null ? "" : item.title);
			textPaint.setColor(getResources().getColor(i == currentTab ? R.color.framework_tab_text_selected
					: R.color.framework_tab_text));
			if (item.title != null) {
				canvas.drawText(item.title, (item.startX + item.endX) / 2, item.startY, textPaint);
			}
		}
		int pageWidth = getPageWidth();
		float left = scrolled && pageWidth > 0 ? scrollX * tabWidth / pageWidth : currentTab * tabWidth;
		canvas.drawRect(left, getHeight() - dp(3), left + tabWidth, getHeight(), linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && !tabs.isEmpty() && getWidth() > 0) {
			int index = Math.min((int) (event.getX() * tabs.size() / getWidth()), tabs.size() - 1);
			if (viewpager != null) {
				viewpager.snapToScreen(index);
			} else {
				setInitTab(index);
			}
		}
		return true;
	}
}
