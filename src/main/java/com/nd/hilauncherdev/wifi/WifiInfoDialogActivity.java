/*
 * Collects connection settings for one WiFi network named by the launching intent, then starts
 * connecting. onCreate gets the WiFi service and the SDK level, and loadWifiInfo reads the ssid
 * and capabilities extras, derives the PSK type and wires the views. The IP-assignment toggle
 * shows or hides the static fields and tracks isStaticIp. Connect builds a WifiBean, checks the
 * static fields first when static mode is on, hands the bean to a WifiConnector on a worker thread
 * and closes the dialog.
 */
package com.nd.hilauncherdev.wifi;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.kitset.util.ToastUtil;

public class WifiInfoDialogActivity extends HiActivity implements
		View.OnClickListener {

	private TextView cancelButton;
	private TextView connectButton;

	private ImageView ipAssignmentIcon;
	private TextView ipAssignmentText;

	private View staticLayout;
	private View ipAssignmentLine;

	private CheckBox showPasswordCheck;

	private EditText ipInput;
	EditText passwordInput;
	private EditText gatewayInput;

	private EditText prefixInput;
	private EditText dns1Input;
	private EditText dns2Input;

	private WifiManager wifiManager;

	private String ssid;
	private String capabilities;
	private WifiHelper.PskType pskType;

	private boolean sdkAboveTen = false;

	private boolean isStaticIp = false;

	private boolean isWifiSupported = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.wifi_info_input);

		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

		isWifiSupported = DeviceUtils.isWifiSupported(this);

		// GINGERBREAD_MR1 is API 10, so sdkAboveTen is true on API 11 and up; it decides whether
		// the IP-assignment row is visible.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			sdkAboveTen = true;
		} else {
			sdkAboveTen = false;
		}

		// Must run after setContentView so findViewById finds the layout's views, and after
		// sdkAboveTen is set because it reads that flag.
		loadWifiInfo();
	}

	private void loadWifiInfo() {
		Intent intent = getIntent();
		ssid = intent.getStringExtra("ssid");
		setTitle(ssid);

		capabilities = intent.getStringExtra("capabilities");
		// Computed once here and copied into the bean on connect.
		pskType = WifiHelper.getPskType(capabilities);

		ipInput = (EditText) findViewById(R.id.wifi_ip);
		passwordInput = (EditText) findViewById(R.id.wifi_passwd);
		showPasswordCheck = (CheckBox) findViewById(R.id.wifi_showpasswd_checkbox);
		ipAssignmentLine = findViewById(R.id.wifi_ip_assignment_line);
		ipAssignmentLine.setVisibility(sdkAboveTen ? View.VISIBLE : View.GONE);

		gatewayInput = (EditText) findViewById(R.id.wifi_gateway);
		prefixInput = (EditText) findViewById(R.id.wifi_prefix);
		dns1Input = (EditText) findViewById(R.id.wifi_dns1);
		dns2Input = (EditText) findViewById(R.id.wifi_dns2);

		cancelButton = (TextView) findViewById(R.id.wifi_button_cancle);
		cancelButton.setOnClickListener(this);

		connectButton = (TextView) findViewById(R.id.wifi_button_connect);
		connectButton.setOnClickListener(this);

		ipAssignmentText = (TextView) findViewById(R.id.wifi_ip_assignment_txt);
		ipAssignmentIcon = (ImageView) findViewById(R.id.wifi_ip_assignment);
		// The dialog starts in dynamic mode, matching the initial isStaticIp of false.
		ipAssignmentIcon.setImageResource(R.drawable.wifi_dynamic_en);

		staticLayout = findViewById(R.id.wifi_ip_static_layout);

		ipAssignmentIcon.setOnClickListener(this);
		// Tapping the icon or the whole row goes through the same toggle branch in onClick.
		ipAssignmentLine.setOnClickListener(this);

		showPasswordCheck
				.setOnCheckedChangeListener(new PasswordVisibilityListener(this));

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.wifi_ip_assignment || id == R.id.wifi_ip_assignment_line) {
			// The toggle follows the current visibility: the first tap shows the static fields and
			// switches to static mode, and the next tap hides them and returns to dynamic.
			if (!staticLayout.isShown()) {
				staticLayout.setVisibility(View.VISIBLE);
				isStaticIp = true;
				ipAssignmentIcon.setImageResource(R.drawable.wifi_static_en);
			} else {
				staticLayout.setVisibility(View.GONE);
				isStaticIp = false;
				ipAssignmentIcon.setImageResource(R.drawable.wifi_dynamic_en);
			}
			ipAssignmentText.setText(isStaticIp ? R.string.wifi_static
					: R.string.wifi_dynamics);
		} else if (id == R.id.wifi_button_cancle) {
			finish();
		} else {
			if (id == R.id.wifi_button_connect) {
				final WifiConnector wifiConnector = new WifiConnector(wifiManager);
				final WifiBean wifiBean = new WifiBean();
				wifiBean.setSsid(ssid);
				wifiBean.setCapabilities(capabilities);
				wifiBean.setPasswd(passwordInput.getText().toString());
				wifiBean.setPskType(pskType);
				wifiBean.setStatic(isStaticIp);

				// Static fields are read only in static mode. If validation fails, a toast has
				// already been shown and the dialog stays open for correction.
				if (isStaticIp) {
					if (!validateStaticInput()) {
						return;
					}

					wifiBean.setIp(ipInput.getText().toString());
					wifiBean.setGateway(gatewayInput.getText().toString());
					// Empty or unparsable prefix text becomes 24 through parsePrefixLength;
					// validation has already held it to 0..32.
					wifiBean.setPriority(parsePrefixLength(prefixInput
							.getText().toString()));
					wifiBean.setDns1(dns1Input.getText().toString());
					wifiBean.setDns2(dns2Input.getText().toString());
				}
				// connect waits while WiFi turns on, so it runs off the main thread.
				ThreadUtil2.runOnWorker(new Runnable() {
					@Override
					public void run() {
						wifiConnector.connect(wifiBean);
					}
				});
				// Finishes straight after queuing the work, so the dialog closes without waiting
				// for the connection result.
				finish();
			}
		}
	}

	/**
	 * Yields 24 for null, empty or unparsable text, including numbers too large for an int. For
	 * example, "16" gives 16 and "abc" gives 24; negative values pass through for the caller to
	 * range-check.
	 */
	private int parsePrefixLength(String prefixLength) {
		int result = 24;
		try {
			if (prefixLength != null && !"".equals(prefixLength)) {
				result = Integer.valueOf(prefixLength);
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Checks the fields in screen order and stops at the first bad one. It shows a toast built
	 * from a shared format with that field's label, and returns true only if every check passes.
	 */
	private boolean validateStaticInput() {
		boolean result = true;
		if (!WifiHelper
				.isValidIp(ipInput.getText().toString())) {
			result = false;
			ToastUtil.showToast(
					this,
					String.format(getString(R.string.wifi_ip_faild),
							getString(R.string.wifi_ip_address)));
			return result;
		}

		if (!WifiHelper.isValidIp(gatewayInput.getText()
				.toString())) {
			result = false;
			ToastUtil.showToast(
					this,
					String.format(getString(R.string.wifi_ip_faild),
							getString(R.string.wifi_gateway_address)));
			return result;
		}

		// Example: an empty field parses to 24 and passes, while "33" fails the 0..32 range.
		int prefix = parsePrefixLength(prefixInput.getText().toString());
		if (prefix < 0 || prefix > 32) {
			result = false;
			ToastUtil.showToast(
					this,
					String.format(getString(R.string.wifi_ip_faild),
							getString(R.string.wifi_prefix_length)));
			return result;
		}
		if (!WifiHelper.isValidIp(dns1Input.getText()
				.toString())) {
			result = false;
			ToastUtil.showToast(
					this,
					String.format(getString(R.string.wifi_ip_faild),
							getString(R.string.wifi_dns1_address)));
			return result;
		}
		String dns2Str = dns2Input.getText().toString();
		// DNS2 is optional, so it is checked only when non-empty.
		if (!"".equals(dns2Str)
				&& !WifiHelper.isValidIp(dns2Str)) {
			result = false;
			ToastUtil.showToast(
					this,
					String.format(getString(R.string.wifi_ip_faild),
							getString(R.string.wifi_dns2_address)));
			return result;
		}
		return result;
	}

}
