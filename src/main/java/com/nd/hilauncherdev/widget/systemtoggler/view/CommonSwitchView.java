package com.nd.hilauncherdev.widget.systemtoggler.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.R;
import com.nd.hilauncherdev.app.CustomIntentSwitcherController;
import com.nd.hilauncherdev.widget.systemtoggler.data.SystemToggleViews;
import com.nd.hilauncherdev.widget.systemtoggler.data.ToggleConfig;
import com.nd.hilauncherdev.widget.systemtoggler.data.ToggleDao;
import com.nd.hilauncherdev.widget.systemtoggler.data.ToggleItem;

import java.util.ArrayList;

/**
 * 开关栏: one row with the toggles of the switch bar (group 0) and the "more" toggle. A tap runs
 * the toggle's command and the row follows the system's state through its receiver.
 */
public class CommonSwitchView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

	/**
	 * Delay before the state is read again after a tap, so the system has switched.
	 */
	private static final int REFRESH_DELAY = 500;

	Context host;
	CustomIntentSwitcherController itemHandler = CustomIntentSwitcherController.getInstance();

	private ToggleConfig toggleConfig = new ToggleConfig();
	private Handler refreshHandler = new RefreshHandler(this);
	private CommonSwitchReceiver receiver = new CommonSwitchReceiver(this);
	private ArrayList<View> iconViews = new ArrayList<View>();
	private View.OnClickListener onMoreClickListener;
	private int onMoreClickDelay;
	private View consumeLongClickView;

	public CommonSwitchView(Context context) {
		this(context, null);
	}

	public CommonSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		host = context;
		setOrientation(HORIZONTAL);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		host.registerReceiver(receiver, receiver.getIntentFilter());
		post(new ViewRefreshTask(this));
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		host.unregisterReceiver(receiver);
		refreshHandler.removeMessages(1);
	}

	/**
	 * Builds the toggles when the row is empty, else redraws their state.
	 */
	public void refresh() {
		if (getChildCount() == 0) {
			iconViews.clear();
			for (int id : ToggleDao.loadToggleIds(host)) {
				addView(createItemView(new ToggleItem(id)), new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
			return;
		}
		for (View icon : iconViews) {
			SystemToggleViews.refreshView(host, icon, false, true, true);
		}
	}

	private View createItemView(ToggleItem item) {
		View view = LayoutInflater.from(host).inflate(
				isEmbedded() ? R.layout.battery_switch_item : R.layout.widget_switch_item, this, false);
		View icon = SystemToggleViews.createView(toggleConfig, host, itemHandler, item, false, true, true);
		((ViewGroup) view.findViewById(R.id.switch_item_icon)).addView(icon);
		iconViews.add(icon);
		TextView title = (TextView) view.findViewById(isEmbedded() ? R.id.switch_item_title : R.id.widget_switch_text);
		title.setText(icon.getId());
		view.setTag(icon.getTag());
		view.setTag(R.id.system_switcher_holder, item);
		view.setOnClickListener(this);
		view.setOnLongClickListener(this);
		if (usesShadowStyle()) {
			applyTextStyle(view);
		}
		decorateItemView(view);
		return view;
	}

	@Override
	public void onClick(View v) {
		ToggleItem item = (ToggleItem) v.getTag(R.id.system_switcher_holder);
		if (item.itemId == ToggleConfig.ID_SPECIAL_999 && onMoreClickListener != null) {
			postDelayed(new MoreClickTask(onMoreClickListener, v), onMoreClickDelay);
			return;
		}
		post(new ItemRefreshTask(this, v));
		refreshHandler.sendEmptyMessageDelayed(1, REFRESH_DELAY);
	}

	@Override
	public boolean onLongClick(View v) {
		return consumeLongClickView instanceof View.OnLongClickListener
				&& ((View.OnLongClickListener) consumeLongClickView).onLongClick(v);
	}

	/**
	 * Replaces the "more" toggle's own command.
	 */
	public void setOnMoreClickListener(View.OnClickListener listener) {
		onMoreClickListener = listener;
	}

	public void setOnMoreClickDelay(int delay) {
		onMoreClickDelay = delay;
	}

	/**
	 * Long presses on the toggles go to this view.
	 */
	public void setConsumeLongClickView(View view) {
		consumeLongClickView = view;
	}

	/**
	 * Whether the row sits inside another widget, which then lays out the titles.
	 */
	protected boolean isEmbedded() {
		return false;
	}

	protected boolean usesShadowStyle() {
		return false;
	}

	protected void applyTextStyle(View view) {
	}

	protected void decorateItemView(View view) {
	}
}
