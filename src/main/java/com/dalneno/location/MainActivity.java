/*
 * Demo screen for the location manager: onCreate builds a configuration with live-update fallbacks
 * and settings forwarding enabled and installs it, and each tap on the action view requests a
 * location and shows the result in mResult. The manager is first created here on the main thread,
 * so later calls from the worker thread reuse that instance and its main-looper Handler; the
 * listener therefore runs on the main thread and may update views.
 */
package com.dalneno.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

public class MainActivity extends Activity {
    TextView mResult;
    private TextView mAction;
    private RadioGroup mRadioGroup;
    private LocationManager lm;

    /**
     * Registered on each tap and dropped from the manager's list after each dispatch, so every
     * request yields at most one display update.
     */
    ILocationListener listener = new ILocationListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onLocationChanged(LocationSDKManager.LocInfo info) {
            {
                mResult.setText("经度：" + info.longitude + "\n" + "纬度：" + info.latitude + "\n" +
                        "国别码：" + (TextUtils.isEmpty(info.countryCode) ? "获取失败" : info.countryCode) + "\n" +
                        "城市id：" + (TextUtils.isEmpty(info.countryCode) ? "获取失败" : info.cityId) + "\n" +
                        "来源：" + getSourceDes(info.source) +
                        "\n" + "定位时间:" + DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
            }
        }

        @Override
        public void onCountryChanged(String oldCountryCode, String newCountryCode) {

        }
    };

    private Handler mHanlder = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mResult = (TextView) findViewById(R.id.act_main_result);
        mAction = (TextView) findViewById(R.id.act_main_loc_action);
        LocSDKConfiguration configuration = new LocSDKConfiguration.Builder().setPid("YOUR_PID").setChannelId("YOUR_CHANNEL_ID").setForwardIfLocationFail(true).setUpdateIfGpsFail(true).setUpdateIfNetworkFail(true).build();
        LocationSDKManager.getInstance(this).init(configuration);
        mAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLocation resolves the fix and any lookups on its calling thread, so it is
                // called from a worker thread rather than the UI thread; the result comes back
                // through the posted dispatch.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        LocationSDKManager.getInstance(getBaseContext()).getLocation(listener);
                    }
                }).start();
            }
        });
        mRadioGroup = (RadioGroup) findViewById(R.id.act_main_type_layout);
        lm = (LocationManager) getSystemService(LOCATION_SERVICE);
    }

    /**
     * Maps one source constant to a label; any other value, such as 0 from a LocInfo with no
     * source set, gives an empty string.
     */
    final String getSourceDes(int source) {
        String result = "";
        switch (source) {
            case LocationSDKManager.SOURCE_GPS:
                result = "GPS";
                break;
            case LocationSDKManager.SOURCE_NETWORK:
                result = "Network";
                break;
            case LocationSDKManager.SOURCE_IP:
                result = "IP";
                break;
            case LocationSDKManager.SOURCE_REQUEST_UPDATE:
                result = "定位回调";
                break;
            case LocationSDKManager.SOURCE_FAILED:
                result = "失败";
                break;
            case LocationSDKManager.SOURCE_NETWORK_ERROR:
                result = "无网络";
                break;
        }
        return result;
    }
}
