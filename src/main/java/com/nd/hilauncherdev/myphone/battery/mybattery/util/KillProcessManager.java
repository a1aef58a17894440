package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.widget.Toast;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.myphone.battery.estimate.BatteryScoreCalculator;
import com.nd.hilauncherdev.myphone.battery.estimate.ScoreProviderDelegate;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.AppListItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.BatteryItemEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 省电管理的共享状态：最近一次的省电评分及其可优化项、用户勾选的优化项、可结束的用户进程，
 * 以及用来判断开关是否变化的上次状态。评分由 BatteryScoreCalculator 算出。
 */
public class KillProcessManager {

	private static KillProcessManager instance;

	/**
	 * While true, the next scoring starts a new selection from the items the calculator
	 * recommends. MyBatteryActivity sets it again when it closes.
	 */
	public boolean needReload = true;

	/**
	 * Running user apps (AppListItem) that the customer-app item ends.
	 */
	public List lockedItems = new ArrayList();

	/**
	 * The apps left after the last kill. Scoring reuses them for a minute after a kill.
	 */
	public List ignoredItems = new ArrayList();

	private List<BatteryItemEntry> selectedList = new ArrayList<BatteryItemEntry>();

	private List<BatteryItemEntry> levelList = new ArrayList<BatteryItemEntry>();

	/**
	 * The entries reclaimed by the last optimize run.
	 */
	private List items = new ArrayList();

	private int currentLevel = 0;

	private long lastKillTime = 0;

	private IntentFilter intentFilter;

	private boolean bluetoothOn;

	private boolean wifiOn;

	private boolean mobileDataOn;

	private KillProcessManager() {
	}

	public static synchronized KillProcessManager getInstance() {
		if (instance == null) {
			instance = new KillProcessManager();
		}
		return instance;
	}

	/**
	 * Scores the device again and keeps the score and the items it lists. Returns the score,
	 * 0 to 100, where 100 leaves nothing to save.
	 */
	public synchronized int getBatteryLevel(Context context) {
		if (needReload) {
			selectedList.clear();
		}
		ScoreProviderDelegate delegate = new ScoreProviderDelegate(new BatteryScoreCalculator(context));
		currentLevel = delegate.getScore();
		List<BatteryItemEntry> list = new ArrayList<BatteryItemEntry>(delegate.getItems());
		levelList = list;
		needReload = false;
		return currentLevel;
	}

	/**
	 * The last score, without scoring again.
	 */
	public int getCurrentLevel() {
		return currentLevel;
	}

	public int getMemoryThreshold() {
		return getCurrentLevel();
	}

	/**
	 * The items of the last score, without scoring again.
	 */
	public List<BatteryItemEntry> getLevelList() {
		return levelList;
	}

	public List<BatteryItemEntry> getKillList() {
		return getLevelList();
	}

	public List<BatteryItemEntry> getSelectedList() {
		return selectedList;
	}

	public void addSelected(BatteryItemEntry entry) {
		if (!selectedList.contains(entry)) {
			selectedList.add(entry);
		}
	}

	public void removeSelected(BatteryItemEntry entry) {
		selectedList.remove(entry);
	}

	/**
	 * Drops the selected entry of this kind, such as "customer_app".
	 */
	public void removeSelectedByName(String packageName) {
		for (Iterator<BatteryItemEntry> it = selectedList.iterator(); it.hasNext();) {
			BatteryItemEntry entry = it.next();
			if (packageName != null && packageName.equals(entry.packageName)) {
				it.remove();
			}
		}
	}

	public void setItems(List items) {
		this.items = items;
	}

	public void setLockedItems(List lockedItems) {
		this.lockedItems = lockedItems;
	}

	public void setIgnoredItems(List ignoredItems) {
		this.ignoredItems = ignoredItems;
	}

	public long getLastKillTime() {
		return lastKillTime;
	}

	/**
	 * Ends the given apps (AppListItem). With includeSystem, BatteryUtil.killApp ends them, as
	 * root where the device allows; otherwise only their background processes are ended. Handler,
	 * when given, gets message 2. Returns how many apps were ended.
	 */
	public long killProcesses(Context context, List apps, Handler handler, boolean includeSystem) {
		long killed = 0;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (apps != null) {
			for (Object obj : new ArrayList(apps)) {
				String packageName = ((AppListItem) obj).getPackageName();
				if (packageName == null || packageName.equals(context.getPackageName()))
					continue;
				if (includeSystem) {
					BatteryUtil.getInstance(context).killApp(context, packageName);
				} else {
					am.killBackgroundProcesses(packageName);
				}
				killed++;
			}
		}
		lastKillTime = System.currentTimeMillis();
		if (handler != null) {
			handler.sendEmptyMessage(2);
		}
		return killed;
	}

	public void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The broadcasts after which the battery screen checks its toggles again.
	 */
	public void createIntentFilter() {
		intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
		intentFilter.addAction("android.location.PROVIDERS_CHANGED");
	}

	public IntentFilter getIntentFilter() {
		if (intentFilter == null) {
			createIntentFilter();
		}
		return intentFilter;
	}

	/**
	 * Remembers the current toggle states, against which the change checks compare.
	 */
	public void refreshToggleStates(Context context) {
		bluetoothOn = SystemToggler.isBluetoothEnabled();
		wifiOn = SystemToggler.isWifiEnabled2(context);
		mobileDataOn = SystemToggler.isMobileDataEnabled(context);
	}

	/**
	 * True when Bluetooth was switched since the last check.
	 */
	public boolean hasBluetoothChanged(Context context) {
		boolean on = SystemToggler.isBluetoothEnabled();
		boolean changed = on != bluetoothOn;
		bluetoothOn = on;
		return changed;
	}

	/**
	 * True when Wi-Fi or mobile data was switched since the last check.
	 */
	public boolean isNetworkChanged(boolean wifiEnabled, boolean mobileDataEnabled) {
		boolean changed = wifiEnabled != wifiOn || mobileDataEnabled != mobileDataOn;
		wifiOn = wifiEnabled;
		mobileDataOn = mobileDataEnabled;
		return changed;
	}

	/**
	 * Scores again with the current settings.
	 */
	public void loadSettings(Context context) {
		getBatteryLevel(context);
	}

	/**
	 * Takes the current toggle states and scores again.
	 */
	public void refresh(Context context) {
		refreshToggleStates(context);
		getBatteryLevel(context);
	}
}
