/*
 * Sliding grid of system toggle items for the battery screen; each cell is built from the shared
 * toggle config and intent switcher, with the battery grid selector as its background.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hilauncherdev.app.CustomIntentSwitcherController;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.widget.systemtoggler.data.SystemToggleViews;
import com.nd.hilauncherdev.widget.systemtoggler.data.ToggleConfig;
import com.nd.hilauncherdev.widget.systemtoggler.data.ToggleItem;

public class MyBatteryManageSlidingView extends CommonSlidingView {

	private ToggleConfig toggleConfig;
	private CustomIntentSwitcherController switcher = CustomIntentSwitcherController.getInstance();
	public Context context;

	public MyBatteryManageSlidingView(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		// One config instance is shared by every item view this grid creates.
		toggleConfig = new ToggleConfig();
	}

	/**
	 * Empty override, so the base class init hook adds nothing here.
	 */
	@Override
    protected void init(Context context) {
    }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The row gap is reset to 0 after every measure pass, so rows start at the top.
		measureOffset = 0;
	}

	@Override
	public View getItemView(SlidingCallback callback, int position) {
		// position indexes the callback's data list, and each entry there must be a ToggleItem for
		// the cast to succeed.
		ToggleItem toggleItem = (ToggleItem) callback.getDataList().get(position);
		View v = SystemToggleViews.createView(toggleConfig, context, switcher, toggleItem, false, false, false);
		v.setBackgroundResource(R.drawable.battery_manager_grid_selector);
		return v;

	}

	@Override
	public void clearLayout() {
		// Clears the cached item list and the child views together so the two stay in step.
		this.itemViews.clear();
		removeAllViews();
	}
}
