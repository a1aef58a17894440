/*
 * Shows the current-conditions block. After XML inflation it inflates its own layout into itself,
 * looks up the temperature, weather, max/min and unit-switch views, and gives the switch frame a
 * click listener built with this view. setData writes the current temperature with the unit label,
 * the weather text and a formatted max/min pair, using "--" for any temperature DropWaterInfo
 * rejects. It then restyles the Celsius and Fahrenheit labels to match TemperatureUnit.getUnit().
 */
package com.nd.hilauncherdev.weather.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.weather.app.model.CurrentWeather;
import com.nd.hilauncherdev.weather.app.model.DropWaterInfo;
import com.nd.hilauncherdev.weather.provider.data.unit.TemperatureUnit;

/**
 * 实时天气模块
 * 
 */
public class ViewRealtime extends RelativeLayout{
	
	Context context;
	
	private TextView tempText;
	private TextView topWeatherText;
	private TextView highLowText;
    private FrameLayout unitSwitchLayout;
    private TextView celsiusText;
    private TextView fahrenheitText;
	
    /**
     * Built with a reference to this view when the field is initialized, before any child exists;
     * it is attached to the switch frame only in initViews.
     */
    private View.OnClickListener unitSwitchListener = new RealtimeRefreshClickListener(this);

	public ViewRealtime(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ViewRealtime(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewRealtime(Context context) {
		super(context);
	}
	
	@Override
	protected void onFinishInflate() {
		// Children are inflated and the fields filled before the superclass callback runs. A
		// setData call made before this sees null fields and skips those views.
		initViews();
		super.onFinishInflate();
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews(){
		context = getContext();
		// Inflating with attachToRoot true adds the layout under this view, so the findViewById
		// calls below can find its children. The switch frame must be present, because it is used
		// without a null check.
		LayoutInflater.from(context).inflate(R.layout.weather_view_weatherlist_realtime, this, true);
        this.tempText = (TextView) findViewById(R.id.activity_main_realtime_temp);
        this.topWeatherText = (TextView) findViewById(R.id.activity_main_realtime_top_weather);
        this.highLowText = (TextView) findViewById(R.id.temperature_high_low);
        this.unitSwitchLayout = (FrameLayout) findViewById(R.id.temperature_unit_switch_fl);
        this.celsiusText = (TextView) findViewById(R.id.temperature_unit_switch_celsius);
        this.fahrenheitText = (TextView) findViewById(R.id.temperature_unit_switch_fahrenheit);
        
        this.unitSwitchLayout.setOnClickListener(this.unitSwitchListener);
	}
	
    /**
     * 设置数据
     * @param currentWeather 当前天气
     */
    public void setData(CurrentWeather currentWeather) {
        String unit = getResources().getString(TemperatureUnit.getUnitLabel());
        // A null weather leaves every text view showing whatever it had before.
        if (currentWeather != null) {
            if (tempText != null) {
                // An invalid reading shows "--" followed by the unit label instead of the number.
                if (DropWaterInfo.isValidTemperature(currentWeather.getTemperature()))
                    tempText.setText(currentWeather.getTemperature() + unit);
                else
                    tempText.setText("--" + unit);
            }
            
            if (topWeatherText != null) {
                topWeatherText.setText(currentWeather.getWeatherText());
            }
            
            if (highLowText != null) {
                // Both bounds must be valid; if either fails, both slots show "--". The format
                // string receives the maximum first, then the minimum.
                if (DropWaterInfo.isValidTemperature(currentWeather.getMinTemperature()) && DropWaterInfo.isValidTemperature(currentWeather.getMaxTemperature()))
                    highLowText.setText(String.format(getResources().getString(R.string.weather_view_realtime_max_low_temp), currentWeather
                            .getMaxTemperature(), currentWeather.getMinTemperature()));
                else
                    highLowText.setText(String.format(getResources().getString(R.string.weather_view_realtime_max_low_temp),
                            "--", "--"));

            }

            // The switch is restyled only when weather data arrived, so a null weather also leaves
            // the unit labels unchanged.
            if (celsiusText != null && fahrenheitText != null) {
                updateUnitSwitch();
            }
        }
    }

    /**
     * The selected unit gets the highlight background and empty text, while the other side shows
     * its unit name with no background. Unit 2 highlights the Celsius slot and labels Fahrenheit,
     * unit 1 does the reverse, and any other value changes nothing.
     */
    private void updateUnitSwitch() {
        switch (TemperatureUnit.getUnit()) {
        case 2:
            this.celsiusText
                    .setBackgroundResource(R.drawable.weather_view_realtime_temperature_unit_switch_selected_bg);
            this.celsiusText.setText("");
            this.fahrenheitText.setBackgroundDrawable(null);
            this.fahrenheitText.setText(getResources().getString(R.string.weather_common_temperature_unit_fahrenheit));
            break;
        case 1:
            this.celsiusText.setBackgroundDrawable(null);
            this.celsiusText.setText(getResources().getString(R.string.weather_common_temperature_unit_celsius));
            this.fahrenheitText
                    .setBackgroundResource(R.drawable.weather_view_realtime_temperature_unit_switch_selected_bg);
            this.fahrenheitText.setText("");
            break;
        default:
            break;
        }
    }	

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
