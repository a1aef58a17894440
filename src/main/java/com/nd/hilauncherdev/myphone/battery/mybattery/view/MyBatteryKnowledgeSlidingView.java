/*
 * Shows a list of text items in a CommonSlidingView and builds each item as a plain TextView. The
 * text comes from the string resource id stored in a PositionItem. The view returns false for
 * every touch event, so no touch is consumed by it.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.nd.hilauncherdev.framework.view.commonsliding.CommonSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.myphone.battery.data.PositionItem;

public class MyBatteryKnowledgeSlidingView extends CommonSlidingView {

	//默认收缩状态
	boolean expanded = false;
	public Context context;

	public MyBatteryKnowledgeSlidingView(Context context, AttributeSet attr) {
		super(context, attr);

		this.context = context;
	}

	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * Overrides the superclass hook with an empty body, so no setup runs there.
	 */
	@Override
	protected void init(Context context) {

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Zeroes the inherited measureOffset after the superclass has measured.
		this.measureOffset = 0;
	}

	@Override
	public View getItemView(SlidingCallback con, int position) {
		TextView tv = new TextView(context);
		// The data list must hold PositionItem objects whose getValue is a string resource id;
		// each call creates a new TextView.
		PositionItem positionItem = (PositionItem)con.getDataList().get(position);
		tv.setText(context.getString(positionItem.getValue()));
		tv.setTextColor(Color.parseColor("#1b1b1b"));
		return tv;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
