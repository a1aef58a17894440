package com.nd.hilauncherdev.wifi;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.kitset.util.ToastUtil;

/**
 * 展示详细IP设置界面
 * <p/>
 * 在该类中可以进行详细的IP设置
 *
 */
public class WifiStaticIpDialogActivity extends HiActivity implements View.OnClickListener {
    private TextView saveButton;
    private TextView cancelButton;

    private EditText ipInput;
    private EditText gatewayInput;
    private EditText netmaskInput;
    private EditText dns1Input;
    private EditText dns2Input;

    /**
     * These copies are filled by loadSettings and then overwritten from the inputs on save, before
     * validation reads them.
     */
    private String ip;
    private String gateway;
    private String netmask;
    private String dns1;
    private String dns2;

    private final static String DEFAULT_DNS = "8.8.8.8";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before setContentView, so this call
        // must come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wifi_high_info_input);
        initViews();
    }

    private void initViews() {
        ipInput = (EditText) findViewById(R.id.wifi_ip);
        gatewayInput = (EditText) findViewById(R.id.wifi_gateway);
        netmaskInput = (EditText) findViewById(R.id.wifi_netmask);
        dns1Input = (EditText) findViewById(R.id.wifi_dns1);
        dns2Input = (EditText) findViewById(R.id.wifi_dns2);

        cancelButton = (TextView) findViewById(R.id.wifi_button_cancle);
        cancelButton.setOnClickListener(this);


        saveButton = (TextView) findViewById(R.id.wifi_button_save);
        saveButton.setOnClickListener(this);

        // loadSettings writes into the views found above, so it has to run after they are looked
        // up.
        loadSettings();
    }

    /**
     * 从系统配置读取
     */
    private void loadSettings() {
        ip = Settings.System.getString(getContentResolver(),
                "wifi_static_ip");
        gateway = Settings.System.getString(getContentResolver(),
                "wifi_static_gateway");
        netmask = Settings.System.getString(getContentResolver(),
                "wifi_static_netmask");
        dns1 = Settings.System.getString(getContentResolver(),
                "wifi_static_dns1");
        dns2 = Settings.System.getString(getContentResolver(),
                "wifi_static_dns2");
        // Only DNS2 is blanked this way; the other four keys are shown exactly as stored.
        if (dns2 == null || DEFAULT_DNS.equals(dns2)) {
            // 如果 dns 为空，或者dns 为 8.8.8.8 ，则不给用户显示 
            dns2 = "";
        }
        ipInput.setText(ip);
        gatewayInput.setText(gateway);
        netmaskInput.setText(netmask);
        dns1Input.setText(dns1);
        dns2Input.setText(dns2);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.wifi_button_save) {
            ip = ipInput.getText().toString();
            gateway = gatewayInput.getText().toString();
            netmask = netmaskInput.getText().toString();
            dns1 = dns1Input.getText().toString();
            dns2 = dns2Input.getText().toString();
            // A blank or whitespace-only DNS2, for example three spaces, is saved as 8.8.8.8. The
            // other fields are not trimmed, so stray spaces reach validation as they are.
            if (dns2 == null || "".equals(dns2.trim())) {
                dns2 = DEFAULT_DNS;
            }

            // Nothing is written unless all five values pass, and a failed check leaves the screen
            // open for correction.
            if (validateInputs()) {
                Settings.System.putString(getContentResolver(), "wifi_static_ip", ip);
                Settings.System.putString(getContentResolver(), "wifi_static_gateway", gateway);
                Settings.System.putString(getContentResolver(), "wifi_static_netmask", netmask);
                Settings.System.putString(getContentResolver(), "wifi_static_dns1", dns1);
                Settings.System.putString(getContentResolver(), "wifi_static_dns2", dns2);
                setResult(RESULT_OK);
                finish();
            }
        } else if (id == R.id.wifi_button_cancle) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only one toast appears.
     * For example, a bad gateway and a bad DNS1 together report only the gateway.
     */
    private boolean validateInputs() {
        boolean isAferamt = false;
        //验证IP格式
        if (!WifiHelper.isValidIpAddress(ip)) {
            // The toast text comes from inserting the failing field's label into the wifi_ip_faild
            // format string.
            ToastUtil.showToast(this, String.format(getString(R.string.wifi_ip_faild), getString(R.string.wifi_ip_address)));
        }
        //验证Gateway格式
        else if (!WifiHelper.isValidIpAddress(gateway)) {
            ToastUtil.showToast(this, String.format(getString(R.string.wifi_ip_faild), getString(R.string.wifi_gateway_address)));
        }
        //验证Netmask格式
        else if (!WifiHelper.isValidIpAddress(netmask)) {
            ToastUtil.showToast(this, String.format(getString(R.string.wifi_ip_faild), getString(R.string.wifi_netmask_address)));
        }
        //验证DNS1格式
        else if (!WifiHelper.isValidIpAddress(dns1)) {
            ToastUtil.showToast(this, String.format(getString(R.string.wifi_ip_faild), getString(R.string.wifi_dns1_address)));
        }
        //验证DNS2格式
        else if (!WifiHelper.isValidIpAddress(dns2)) {
            ToastUtil.showToast(this, String.format(getString(R.string.wifi_ip_faild), getString(R.string.wifi_dns2_address)));
        }
        //验证成功
        else {
            isAferamt = true;
        }

        return isAferamt;
    }
}
