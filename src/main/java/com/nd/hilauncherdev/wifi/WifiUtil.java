package com.nd.hilauncherdev.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.dalneno.android.launcher91.commonlibrary.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 对WifiManager的封装: 扫描结果、已保存的网络和当前连接
 */
public class WifiUtil {

	/**
	 * 信号强度的档位
	 */
	public enum Signal {
		WEAK(R.string.wifi_signal_weak, R.drawable.wifi_signal_weak), NORMAL(R.string.wifi_signal_normal,
				R.drawable.wifi_signal_normal), GOOD(R.string.wifi_signal_good, R.drawable.wifi_signal_good), STRONG(
				R.string.wifi_signal_strong, R.drawable.wifi_signal_strong);

		private final int nameId;
		private final int iconId;

		Signal(int nameId, int iconId) {
			this.nameId = nameId;
			this.iconId = iconId;
		}

		public int getIconRes(Context context) {
			return iconId;
		}

		public String getName(Context context) {
			return context.getString(nameId);
		}
	}

	private static WifiUtil instance;

	private final WifiManager wifiManager;

	private List<WifiBean> scanResults = new ArrayList<WifiBean>();

	private WifiUtil(Context context) {
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public static synchronized WifiUtil getInstance(Context context) {
		if (instance == null) {
			instance = new WifiUtil(context);
		}
		return instance;
	}

	public void enableWifi() {
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
	}

	public int getWifiState() {
		return wifiManager.getWifiState();
	}

	/**
	 * 开始一次扫描, 结果由SCAN_RESULTS_AVAILABLE_ACTION广播通知
	 */
	public void refreshScanResults() {
		wifiManager.startScan();
	}

	/**
	 * 读取扫描结果: 每个SSID取信号最强的一条(type 1), 再加上扫描不到的已保存网络(type 0)
	 */
	public void loadScanResults() {
		List<WifiBean> list = new ArrayList<WifiBean>();
		Set<String> seen = new HashSet<String>();
		List<ScanResult> results = wifiManager.getScanResults();
		if (results != null) {
			for (ScanResult result : results) {
				if (result.SSID == null || result.SSID.length() == 0) {
					continue;
				}
				WifiBean bean = find(list, result.SSID);
				if (bean == null) {
					bean = new WifiBean();
					bean.setSsid(result.SSID);
					bean.setType(1);
					list.add(bean);
					seen.add(result.SSID);
				} else if (WifiManager.calculateSignalLevel(result.level, 4) <= bean.getLevel()) {
					continue;
				}
				bean.setCapabilities(result.capabilities);
				bean.setLevel(WifiManager.calculateSignalLevel(result.level, 4));
				bean.setPskType(WifiHelper.getPskType(result.capabilities));
			}
		}
		for (WifiConfiguration config : getConfiguredNetworks()) {
			String ssid = WifiHelper.removeQuotes(config.SSID);
			if (!seen.contains(ssid)) {
				WifiBean bean = new WifiBean();
				bean.setSsid(ssid);
				bean.setNetworkId(config.networkId);
				bean.setType(0);
				list.add(bean);
				seen.add(ssid);
			}
		}
		scanResults = list;
	}

	private static WifiBean find(List<WifiBean> list, String ssid) {
		for (WifiBean bean : list) {
			if (ssid.equals(bean.getSsid())) {
				return bean;
			}
		}
		return null;
	}

	public List getScanResults() {
		return scanResults;
	}

	public List<WifiConfiguration> getConfiguredNetworks() {
		List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
		return list != null ? list : new ArrayList<WifiConfiguration>();
	}

	public String getConnectedSsid() {
		WifiInfo info = wifiManager.getConnectionInfo();
		return info != null ? info.getSSID() : null;
	}

	/**
	 * 当前连接的状态, 如"COMPLETED"
	 */
	public String getConnectedStatus() {
		WifiInfo info = wifiManager.getConnectionInfo();
		return info != null && info.getSupplicantState() != null ? info.getSupplicantState().toString() : "";
	}

	public int getConnectedIp() {
		WifiInfo info = wifiManager.getConnectionInfo();
		return info != null ? info.getIpAddress() : 0;
	}

	/**
	 * level为0到3的信号档位
	 */
	public Signal getSecurityInfo(int level) {
		Signal[] values = Signal.values();
		return values[Math.max(0, Math.min(level, values.length - 1))];
	}
}
