/*
 * Lists WiFi networks and, on API 10 and below, offers a static-IP toggle. onCreate builds a
 * container with the list layout and a back listener, then initViews fetches WifiManager, the list
 * view and WifiUtil, wiring the static-IP controls only when useStaticIp is set. While started,
 * two receivers listen for connectivity, WiFi-state and scan-result broadcasts. While resumed,
 * WiFi is switched on if needed and a timer runs a refresh task. The handler, receivers and
 * listeners are separate classes that each receive this activity.
 */
package com.nd.hilauncherdev.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;

import java.util.List;
import java.util.Timer;

public class WifiSetMainActivity extends HiActivity {

	/**
	 * The handler and both receivers are built together with the activity and take it as their
	 * target.
	 */
	Handler handler = new WifiSetMainHandler(this);
	private WifiManager wifiManager;
	private BroadcastReceiver connectionReceiver = new WifiStateReceiver(this);
	private BroadcastReceiver scanReceiver = new WifiScanResultReceiver(this);

	WifiListAdapter wifiAdapter;
	Context context;
	WifiUtil wifiUtil;

	ListView wifiListView;
	List wifiList;

	private boolean useStaticIp = false;

	protected static final int STATE_DYNAMIC = 1;

	private View staticSetLayout;
	private View staticButton;
	private TextView staticButtonText;
	private View setButton;

	boolean isStaticIp = false;

	private Timer scanTimer;

	protected static final int REQUEST_EDIT_INFO = 1;
	protected static final int REQUEST_SCAN = 2;
	private MyphoneContainer container;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		container = new MyphoneContainer(this);
		setContentView(container);
		View main = LayoutInflater.from(this).inflate(R.layout.wifi_list_main,
				null);
		container.initContainer(getString(R.string.wifi_set), main, 0);
		container.setGoBackListener(new WifiSetCloseClickListener(this));
		setContentView(container);
		context = this;

		// Static-IP controls appear only on API 10 (GINGERBREAD_MR1) and below; newer versions
		// leave useStaticIp false.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			useStaticIp = false;
		} else {
			useStaticIp = true;
		}

		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		// Registered in onStart and unregistered in onStop so each registration is paired, and
		// broadcasts arrive only while the activity is visible.
		registerReceiver(connectionReceiver, intentFilter);
		registerReceiver(scanReceiver, new IntentFilter(
				WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(connectionReceiver);
		unregisterReceiver(scanReceiver);
	}

	public void initViews() {
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

		wifiListView = (ListView) findViewById(R.id.wifi_list);

		wifiUtil = WifiUtil.getInstance(context);

		staticSetLayout = findViewById(R.id.wifi_static_set_layout);
		staticSetLayout.setVisibility(useStaticIp ? View.VISIBLE : View.GONE);

		// staticButton, staticButtonText and setButton stay null unless this branch runs, so
		// updateStaticButtonText needs useStaticIp to be true.
		if (useStaticIp) {
			isStaticIp = isStaticIpEnabled();

			staticButton = findViewById(R.id.wifi_staic_btn);
			staticButtonText = (TextView) findViewById(R.id.wifi_staic_btn_text);

			setButton = findViewById(R.id.wifi_set_btn);
			updateStaticButtonText();

			staticButton
					.setOnClickListener(new WifiStaticIpToggleListener(this));

			setButton.setOnClickListener(new WifiStaticIpClickListener(this));
		}
	}

	/**
	 * Reads isStaticIp at call time and sets both the label and the right-hand drawable to match.
	 */
	final void updateStaticButtonText() {
		if (!isStaticIp) {
			staticButtonText.setText(R.string.wifi_dyn_ip_text);
			staticButtonText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.wifi_dymn_icon, 0);
		} else {
			staticButtonText.setText(R.string.wifi_static_ip_text);
			staticButtonText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.wifi_static_icon, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only REQUEST_EDIT_INFO with RESULT_OK shows the success toast; every other request or
		// result code does nothing.
		if (requestCode == REQUEST_EDIT_INFO) {
			if (resultCode == RESULT_OK)
				Toast.makeText(context,
						context.getString(R.string.wifi_info_edit_suc),
						Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Reads the system setting wifi_use_static_ip. A value equal to STATE_DYNAMIC (1) gives true,
	 * any other value gives false, and a missing setting is caught and also gives false.
	 */
	final boolean isStaticIpEnabled() {
		boolean isStatic = true;
		try {
			isStatic = Settings.System.getInt(getContentResolver(),
					"wifi_use_static_ip") == STATE_DYNAMIC;
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
			isStatic = false;
		}
		return isStatic;
	}

	@Override
	protected void onResume() {
		super.onResume();
		ensureWifiEnabled();
		// A new Timer is made on each resume because onPause cancels the old one, and a cancelled
		// Timer cannot schedule again; the task first runs 5 seconds in, then every 6 seconds.
		scanTimer = new Timer();
		scanTimer.schedule(new WifiSetRefreshTask(this), 5 * 1000, 6 * 1000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (scanTimer != null)
			scanTimer.cancel();
	}

	/**
	 * Depends on initViews having set wifiManager and wifiUtil, and asks for WiFi only when it is
	 * currently off.
	 */
	public void ensureWifiEnabled() {
		if (!wifiManager.isWifiEnabled()) {
			wifiUtil.enableWifi();
		}
	}

}
