/*
 * Shows one app's power details: a header built from the static
 * MyBatteryActivity.currentBatteryData and a list of DetailInfoItem rows for each positive power
 * measure of an AppBatteryBean. Every onResume starts DetailLoadRunnable on ThreadUtil2, and
 * DetailUpdateHandler and the listeners receive this activity to act on its fields. A receiver for
 * removed packages is registered in onStart and unregistered in onDestroy.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.util.DeviceInfo;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.AppBatteryBean;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.AppListItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryUtil;
import com.nd.hilauncherdev.myphone.battery.mybattery.view.PercentBarView;

import java.util.ArrayList;
import java.util.List;

public class MyBatteryPowerAppDetailActivity extends Activity {

	private HeaderView headerView;
	private Button forceStopButton;
	Button uninstallButton;
	BatteryUtil batteryUtil;
	DetailInfoAdapter adapter;
	/**
	 * Rows for DetailInfoAdapter; showPowerItems clears and refills it.
	 */
	List items = new ArrayList();
	ListView listView;
	Context context;
	AppListItem batteryData;
	MyBatteryPowerAppDetailActivity.HeadView headView;
	AppBatteryBean appBean;
	boolean flag = false;
	private BroadcastReceiver receiver = new PackageRemovedReceiver(this);
	final Handler handler =  new DetailUpdateHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(2130903307);
		flag = DeviceInfo.isSupported();

		init();
		bindViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.PACKAGE_REMOVED");
		// Package broadcasts carry a package: URI, so without this data scheme the filter would
		// match none of them.
		filter.addDataScheme("package");
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Loading on resume recomputes the rows each time the screen returns to the foreground.
		ThreadUtil2.execute(new DetailLoadRunnable(this));
	}

	final void showPowerItems(AppBatteryBean appBean) {
		// A null bean leaves the old rows in place; otherwise the list is emptied before
		// refilling.
		if (appBean != null) {
			if (items != null && items.size() > 0)
				items.clear();

			// Rows follow a fixed order and a measure of zero or less is left out: a bean with CPU
			// 2.5, memory 0 and received data 1.0 yields two rows, CPU then DATA_RX. The adapter
			// is not notified here.
			if (appBean.getCpuPower() > 0.0D)
				addPowerItem(appBean, AppBatteryBean.PowerItem.CPU);
			if (appBean.getCpuForegroundPower() > 0.0D)
				addPowerItem(appBean, AppBatteryBean.PowerItem.CPU_FORE);
			if (appBean.getMemory() > 0L)
				addPowerItem(appBean, AppBatteryBean.PowerItem.MEM);
			if (appBean.getDataTxPower() > 0.0D)
				addPowerItem(appBean, AppBatteryBean.PowerItem.DATA_TX);
			if (appBean.getDataRxPower() > 0.0D)
				addPowerItem(appBean, AppBatteryBean.PowerItem.DATA_RX);
			if (appBean.getWakelockTime() > 0.0D)
				addPowerItem(appBean, AppBatteryBean.PowerItem.WAKELOCK_TIME);
			if (appBean.getWakelockCount() > 0.0D)
				addPowerItem(appBean, AppBatteryBean.PowerItem.WAKELOCK_COUNT);
			if (appBean.getSensorTime() > 0.0D)
				addPowerItem(appBean, AppBatteryBean.PowerItem.SENSOR_TIME);
		}
	}

	private void addPowerItem(AppBatteryBean appBean, AppBatteryBean.PowerItem item) {
		DetailInfoItem detailItem = new DetailInfoItem(this);
		// Both label and value text come from the PowerItem, which formats the bean's value for
		// it.
		detailItem.title = item.getDescName(context);
		detailItem.value = item.getDataString(context, appBean);
		items.add(detailItem);
	}

	private void init() {
		context = this;
		// Reads the static field once at creation; a later change to it is not seen by this
		// screen.
		batteryData = MyBatteryActivity.currentBatteryData;
		batteryUtil = BatteryUtil.getInstance(context);
		adapter = new DetailInfoAdapter(this);
	}

	private void bindViews() {
		headerView = (HeaderView) findViewById(2131165864);
		headerView.setTitle(getString(2131296937));
		headerView.setGoBackListener(new DetailCloseClickListener(this));
		uninstallButton = (Button) findViewById(2131166398);
        // Without batteryData none of the buttons, the list or the header view is set up, and
        // listView stays null.
        if (batteryData != null) {
            // A non-visible item gets other button text and background, a visible one is made
            // clickable; the same click listener is set either way.
            if (!batteryData.isVisible()) {
                uninstallButton.setText(2131296917);
                uninstallButton.setBackgroundResource(2130837889);
            } else {
                uninstallButton.setClickable(true);
            }
            uninstallButton.setOnClickListener(new DetailActionClickListener(this));
            forceStopButton = (Button)findViewById(2131166399);
            forceStopButton.setOnClickListener(new DetailInfoClickListener(this));
            listView = (ListView)findViewById(2131166396);
            headView = new MyBatteryPowerAppDetailActivity.HeadView(context);
            headView.setData(batteryData);
            // Added with null data and isSelectable false, so the list cannot select or click it
            // as a row.
            listView.addHeaderView(headView, null, false);
        }
	}

	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

    /**
     * Non-static inner class, so each instance holds its activity; its own context field shadows
     * the activity's.
     */
    public class HeadView  extends LinearLayout{

        private LayoutInflater inflater;
        private Context context;
        private RelativeLayout layout2;
        private ImageView iconView, actionIcon, levelIcon;
        private TextView nameText, descText, statusText, levelText;
        private PercentBarView percentBar;


        public HeadView(Context context){
            super(context);

            this.context = context;
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflateViews();
        }


        private void inflateViews()
        {
            // The layout is inflated without a parent and then added as this LinearLayout's child.
            View headView = inflater.inflate(2130903308, null);
            iconView = (ImageView)headView.findViewById(2131166400);
            nameText = (TextView)headView.findViewById(2131166406);
            descText = (TextView)headView.findViewById(2131166403);
            statusText = (TextView)headView.findViewById(2131166404);
            percentBar = (PercentBarView)headView.findViewById(2131166407);

            levelText = (TextView)headView.findViewById(2131166411);
            levelIcon = (ImageView)headView.findViewById(2131166409);
            layout2 = (RelativeLayout)headView.findViewById(2131166412);

            actionIcon = (ImageView)headView.findViewById(2131166413);
            // The click listener receives this HeadView, not the activity.
            actionIcon.setOnClickListener(new ActionIconClickListener(this));

            addView(headView);
        }


        public void setData(AppListItem data)
        {
            if (data != null) {
                iconView.setImageDrawable(data.getIcon());
                nameText.setText(data.getTitle());
                // getRank is used directly as the bar's progress value.
                percentBar.setProgress(data.getRank());
                descText.setText(data.getDescription());
                // Visible items get a plain string; others get a string parsed as HTML, the same
                // text showDefaultStatus sets.
                statusText.setText(data.isVisible() ? context.getString(2131296353) : Html.fromHtml(context.getString(2131296354)));
            }
        }

        public void setBsLevelData(AppBatteryBean bean)
        {
            if (bean != null) {
                // Level text and icon both come from the bean's level object.
                levelText.setText(bean.getLevel().getLevelDesc(context));
                levelIcon.setImageDrawable(bean.getLevel().getLevelIcon(context));
            }
        }


        public void showDefaultStatus()
        {
            statusText.setText(Html.fromHtml(context.getString(2131296354)));
        }

        /**
         * Shown once the app has been stopped here.
         */
        public void showStopped()
        {
            statusText.setText(R.string.action_status_stop);
        }

    }

}
