/*
 * Shows battery details: a chart of the stored level history and a list of label and value rows
 * for health, capacities, temperature, voltage and technology. Row values are read from string
 * fields of this activity, which BatteryStatusReceiver receives at construction and which listens
 * for ACTION_BATTERY_CHANGED only between onStart and onStop. refreshItems rebuilds the rows from
 * those fields, and formatTemperature and formatVoltage turn raw integers into one-decimal strings
 * with units.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.kitset.util.DateUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatterySettings;
import com.nd.hilauncherdev.myphone.battery.mybattery.view.MyBatteryChartView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyBatterydetailActivity extends HiActivity {

	private MyphoneContainer container;

	private ListView listView;

	private AvailableTimeAdapter adapter;

	private List items;
	private DecimalFormat formatter;
	int batteryLevel;
	String temperatureValue;
	String voltageValue;
	String technologyValue;
	String maxCapacityValue;
	String constCapacityValue;
	String healthValue;
	private final String technologyKey = "technology";
	private final String temperatureKey = "temperature";
	private final String voltageKey = "voltage";
	private final String healthKey = "health";
	private final String maxCapacityKey = "maxcapacity";
    private final String constCapacityKey = "constcurrentcapacity";

	/**
	 * Maps the keys used in buildItems to localized labels; loadLabels must run before buildItems.
	 */
	private HashMap labels = new HashMap();
	private BroadcastReceiver receiver = new BatteryStatusReceiver(this);

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		container = new MyphoneContainer(this);
        setContentView(container);

		// initList and bindChart find their views by id, which only works once the inflated layout
		// sits in the container set as content view.
		container.initContainer(getString(2131296894), LayoutInflater.from(this).inflate(2130903305, null), 0);
        container.setGoBackListener(new CloseClickListener(this));
        setContentView(container);
        
		initList();
		bindChart();
	}

	private void bindChart() {
		MyBatteryChartView chartView = (MyBatteryChartView) findViewById(2131166394);
		chartView.setDate(loadLevelHistory());
	}

	private void initList() {
		loadLabels();
		formatter = (DecimalFormat) NumberFormat.getInstance();
		formatter.applyPattern("0.0");
		listView = (ListView) findViewById(2131166329);
		adapter = new AvailableTimeAdapter(this);
		items = new ArrayList();
		buildItems();
		adapter.setItems(items);
		listView.setAdapter(adapter);
	}

	private String[] loadLevelHistory() {
		// the history holds two entries per hour; count entries up to now
		int intCurrentHour = Integer.parseInt(DateUtil.getCurrentHour()) * 2
				+ 1;
		int intCurrentMin = Integer.parseInt(DateUtil.getCurrentMinute());
		String[] strLvHist = BatterySettings
				.getInstance(this)
				.getString(
						"battery_level_at_hour",
						"0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0")
				.split("#");
		// Past half past the hour one more entry counts: at 14:45 the count is 14 * 2 + 1 + 1 =
		// 30, at 14:30 it stays 29; for hours 0 to 23 the largest count is 48.
		if (intCurrentMin > 30)
			intCurrentHour++;
		// A stored history shorter than the count is returned whole rather than padded.
		if (intCurrentHour <= strLvHist.length) {
			String[] strReturn = new String[intCurrentHour];
			System.arraycopy(strLvHist, 0, strReturn, 0, intCurrentHour);
			return strReturn;
		} else {
			return strLvHist;
		}
	}

	private void buildItems() {
		items.add(new TimeItem(adapter, (String) labels.get("health"),
				healthValue, false));
		// The two capacity rows appear only when StringUtils.isEmpty rejects maxCapacityValue as
		// empty, so the list has four or six rows; capacity values get an "mAh" suffix.
		if (!StringUtils.isEmpty(new String[] { maxCapacityValue })){
			items.add(new TimeItem(adapter, (String) labels.get("maxcapacity"),
					maxCapacityValue + "mAh", false));
			items.add(new TimeItem(adapter, (String) labels.get("constcurrentcapacity"),
					constCapacityValue + "mAh", false));
		}
		items.add(new TimeItem(adapter, (String) labels.get("temperature"),
				temperatureValue, false));
		items.add(new TimeItem(adapter, (String) labels.get("voltage"),
				voltageValue, false));
		items.add(new TimeItem(adapter, (String) labels.get("technology"),
				technologyValue, false));
	}

	private void loadLabels() {
        labels.put("health",getString(2131296364));
		labels.put("maxcapacity", getString(2131296908));
        labels.put("constcurrentcapacity", getString(2131296892));
		labels.put("temperature", getString(2131296393));
		labels.put("voltage", getString(2131296410));
		labels.put("technology", getString(2131296392));
	}

	protected void onStart() {
		super.onStart();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		// ACTION_BATTERY_CHANGED is sticky, so registering delivers the latest battery state to
		// the receiver right away.
		registerReceiver(receiver, filter);
	}

	protected void onStop() {
		super.onStop();
		unregisterReceiver(receiver);
	}

	/**
	 * The value is divided by 10: 253 gives "25.3" plus the unit string, and zero or less gives
	 * "0.0". The formatter follows the default locale, so the separator may be a comma.
	 */
	final String formatTemperature(int temp) {
		StringBuilder localStringBuilder = new StringBuilder();
		String str;
		if (temp <= 0)
			str = "0.0";
		else
			str = formatter.format(temp / 10.0F);
		localStringBuilder.append(str);
		localStringBuilder.append(getResources().getString(2131297568));
		return localStringBuilder.toString();
	}

	/**
	 * Rebuilds every row from the current field values, so fields must be updated before this is
	 * called.
	 */
	protected void refreshItems() {
		items.clear();
		buildItems();
		adapter.notifyDataSetChanged();
	}

	/**
	 * The value is divided by 1000: 4123 gives "4.1V" with the "0.0" pattern, and zero or less
	 * gives "0.0V".
	 */
	final String formatVoltage(int voltage) {
		StringBuilder localStringBuilder = new StringBuilder();
		String str;
		if (voltage <= 0)
			str = "0.0";
		else
			str = formatter.format(voltage / 1000.0F);
		localStringBuilder.append(str);
		localStringBuilder.append("V");
		return localStringBuilder.toString();
	}
}
