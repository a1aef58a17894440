package com.nd.hilauncherdev.widget.systemtoggler.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.R;
import com.nd.hilauncherdev.app.CustomIntentSwitcherController;
import com.nd.hilauncherdev.framework.view.commonsliding.OnCommonSlidingViewClickListener;
import com.nd.hilauncherdev.framework.view.commonsliding.data.CommonSlider;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.widget.systemtoggler.data.SystemSwitchDragController;
import com.nd.hilauncherdev.widget.systemtoggler.data.SystemToggleViews;
import com.nd.hilauncherdev.widget.systemtoggler.data.ToggleConfig;
import com.nd.hilauncherdev.widget.systemtoggler.data.ToggleDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能开关管理主界面: the first sliding view holds the toggles of the switch bar (group 0, at most
 * ToggleConfig.MAX_VISIBLE_ITEMS), the second the other toggles (group 1); items are dragged
 * between the two.
 */
public class SystemSwitchMainView extends LinearLayout implements OnCommonSlidingViewClickListener {

	/**
	 * Tag of the switch bar's data; the other toggles' data is tagged with its group.
	 */
	public static final String MAIN_DATA_KEY = "0";

	private static final int SUB_GROUP = 1;
	private static final int SUB_COLUMNS = 4;
	private static final int SUB_ROWS = 3;

	SystemSwitchSlidingView firstSlidingView;
	SystemSwitchSlidingView secondSlidingView;

	/**
	 * The data loaded by MainViewIndexTask: 0 for the switch bar, 1 for the other toggles.
	 */
	List<Integer> dataLoadIndexes = new ArrayList<Integer>();

	public SystemSwitchMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		firstSlidingView = (SystemSwitchSlidingView) findViewById(R.id.systemtoggler_main_sliding);
		secondSlidingView = (SystemSwitchSlidingView) findViewById(R.id.systemtoggler_sub_sliding);
		firstSlidingView.setSwitchMainView(this);
		secondSlidingView.setSwitchMainView(this);
		firstSlidingView.setOnItemClickListener(this);
		secondSlidingView.setOnItemClickListener(this);
		findViewById(R.id.sliding_subtitle).setOnClickListener(new MainViewClickListener(this));
		dataLoadIndexes.add(0);
		dataLoadIndexes.add(SUB_GROUP);
		post(new MainViewIndexTask(this));
	}

	public void setDragController(SystemSwitchDragController dragController) {
		firstSlidingView.setDragController(dragController);
		secondSlidingView.setDragController(dragController);
		dragController.addDropTarget(secondSlidingView);
		dragController.addDropTarget(firstSlidingView);
	}

	public void setEditable(boolean editable) {
		firstSlidingView.setEditable(editable);
		secondSlidingView.setEditable(editable);
		firstSlidingView.moveDropIndexRight();
		secondSlidingView.moveDropIndexRight();
	}

	/**
	 * Reads the toggles of one data index from the database and rebuilds its sliding view.
	 */
	void loadData(int dataLoadIndex) {
		SystemSwitchSlidingView view = dataLoadIndex == 0 ? firstSlidingView : secondSlidingView;
		int group = dataLoadIndex == 0 ? 0 : SUB_GROUP;
		List list = ToggleDao.queryTogglesByType(getContext(), group);
		int itemWidth = getResources().getDimensionPixelSize(R.dimen.systemtoggler_item_width);
		int itemHeight = getResources().getDimensionPixelSize(R.dimen.systemtoggler_item_height);
		CommonSlider slider = dataLoadIndex == 0
				? new CommonSlider(itemWidth, itemHeight, ToggleConfig.MAX_VISIBLE_ITEMS, 1, list)
				: new CommonSlider(itemWidth, itemHeight, SUB_COLUMNS, SUB_ROWS, list);
		slider.setTag(String.valueOf(group));
		slider.setDragEnabled(true);
		List data = new ArrayList();
		data.add(slider);
		view.setList(data);
		post(new PageRefreshTask(this, dataLoadIndex));
	}

	/**
	 * A tap on a toggle switches its setting, as on the switch widget.
	 */
	@Override
	public void onItemClick(View v, int positionInData, int positionInScreen, int screen, SlidingCallback data) {
		CustomIntentSwitcherController.getInstance().handleIntent(getContext(), (AppInfo) v.getTag(), 2);
		refresh();
	}

	/**
	 * A toggle dragged out of the switch bar goes back to the other toggles.
	 */
	public void removeItem(Object dragInfo) {
		secondSlidingView.addItem(dragInfo);
	}

	/**
	 * Redraws the state of every toggle shown.
	 */
	public void refresh() {
		refreshViews(firstSlidingView);
		refreshViews(secondSlidingView);
	}

	void refreshState() {
		refresh();
	}

	private void refreshViews(SystemSwitchSlidingView view) {
		for (int i = 0, l = view.getChildCount(); i < l; i++) {
			View page = view.getChildAt(i);
			if (!(page instanceof ViewGroup)) {
				continue;
			}
			ViewGroup container = (ViewGroup) page;
			for (int j = 0, size = container.getChildCount(); j < size; j++) {
				SystemToggleViews.refreshView(getContext(), container.getChildAt(j), false, false, false);
			}
		}
	}
}
