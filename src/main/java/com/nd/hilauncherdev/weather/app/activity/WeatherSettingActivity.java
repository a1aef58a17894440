/*
 * Settings screen for the temperature unit and the shown city. It records the unit at creation
 * and, when the user leaves, returns "tempunit" only if the unit now differs, so the caller
 * refreshes its pages only then. Picking a city opens SearchCityActivity. A RESULT_OK from that
 * screen is forwarded to the caller with the chosen "woeid" and the unit flag, and this screen
 * then closes.
 */
package com.nd.hilauncherdev.weather.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.weather.provider.data.unit.TemperatureUnit;

/**
 * 设置页面
 */
public class WeatherSettingActivity extends Activity implements View.OnClickListener {
    /**
     * These values are compared with TemperatureUnit.getUnit().
     */
    public static final int UNIT_CELSIUS = 1;
    public static final int UNIT_FAHRENHEIT = 2;
    private ImageView celsiusImage;
    private ImageView fahrenheitImage;
    private RelativeLayout selectCityLayout;
    private HeaderView headerView;
    /**
     * Identifies the city search result and differs from the caller's 4097.
     */
    protected final int SETTING_REQUEST_CODE = 4098;
    /**
     * Unit at startup; any later difference is reported as "tempunit" = "change".
     */
    int originalUnit;
    private String currentWoeid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_activity_setting);
        Intent i = getIntent();
        // Views and the header are set up only when an intent is present.
        if (i != null) {
            currentWoeid = i.getStringExtra("woeid");
            initViews();
            initHeader();
        }
    }

    /**
     * 初始化Header栏
     */
    private void initHeader() {
        // Going back from the header is handled by SettingsSaveClickListener, not by onBackPressed
        // here.
        headerView.setGoBackListener(new SettingsSaveClickListener(this));
        headerView.setTitle(getString(R.string.weather_setting_title));
        // Captured after the views exist, so updateUnitImages can mark the current unit.
        originalUnit = TemperatureUnit.getUnit();
        updateUnitImages();
    }

    /**
     * 初始化内部View
     */
    private void initViews() {
        headerView = (HeaderView) findViewById(R.id.headView);
        celsiusImage = (ImageView) findViewById(R.id.temp_unit_c_img);
        fahrenheitImage = (ImageView) findViewById(R.id.temp_unit_f_img);
        selectCityLayout = (RelativeLayout) findViewById(R.id.select_city_rl);
        celsiusImage.setOnClickListener(this);
        fahrenheitImage.setOnClickListener(this);
        selectCityLayout.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Toggling back to the original unit sets no result, so the caller does nothing.
        if (TemperatureUnit.getUnit() != originalUnit) {
            Intent intent = new Intent();
            intent.putExtra("tempunit", "change");
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == celsiusImage) {
            // Each image toggles the unit only when the current unit equals that image's constant,
            // and then redraws both images.
            if (TemperatureUnit.getUnit() == UNIT_CELSIUS) {
                //不刷新，直接改变图标
                TemperatureUnit.toggleUnit(getApplicationContext());
                updateUnitImages();
            }
        } else if (v == fahrenheitImage) {
            if (TemperatureUnit.getUnit() == UNIT_FAHRENHEIT) {
                TemperatureUnit.toggleUnit(getApplicationContext());
                updateUnitImages();
            }
        } else if (v == selectCityLayout) {
            //选择城市
            Intent i = new Intent(getApplicationContext(), SearchCityActivity.class);
            // The caller's city is forwarded so the search screen can return it when the user
            // backs out.
            i.putExtra("woeid", currentWoeid);
            ActivityUtils.startActivityForResult(WeatherSettingActivity.this, i, SETTING_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Search results other than RESULT_OK leave this screen open.
        if (resultCode == RESULT_OK && requestCode == SETTING_REQUEST_CODE) {
            Intent intent = new Intent();
            String city = data.getStringExtra("woeid");
            // The unit flag is forwarded too, so one result carries both changes.
            if (TemperatureUnit.getUnit() != originalUnit) {
                intent.putExtra("tempunit", "change");
            }
            intent.putExtra("woeid", city);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void updateUnitImages() {
        int unit = TemperatureUnit.getUnit();
        // A unit other than the two constants leaves both images unchanged.
        if (unit == UNIT_FAHRENHEIT) {
            celsiusImage.setImageResource(R.drawable.weather_view_temp_unit_c_pressed);
            fahrenheitImage.setImageResource(R.drawable.weather_view_temp_unit_f_normal);
        } else if (unit == UNIT_CELSIUS) {
            celsiusImage.setImageResource(R.drawable.weather_view_temp_unit_c_normal);
            fahrenheitImage.setImageResource(R.drawable.weather_view_temp_unit_f_pressed);
        }
    }

}
