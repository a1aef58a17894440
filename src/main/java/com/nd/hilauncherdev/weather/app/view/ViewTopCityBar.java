/*
 * Top bar showing the location label and icon plus today's date. After XML inflation it inflates
 * its own layout, caches the views and gives the select-city button a click listener built with
 * this bar. updateTime writes the formatted date, setShowAlpha fades the location and date
 * together, and postUpdate queues an icon updater on a caller's handler. Listeners are only stored
 * here, in package-visible fields that same-package classes can read.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 主界面顶部城市位置视图
 */
public class ViewTopCityBar extends RelativeLayout {

	TextView localText;
    private TextView timeText;

	ImageView selectCityBtn;
	ImageView localIcon;

	View.OnClickListener addCityListener;
	private CityNameListener listener = new CityChangeListener(this);
	DeleteListener dropLocatingListener;
	
	
	public ViewTopCityBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public ViewTopCityBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ViewTopCityBar(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		// Views are looked up before super.onFinishInflate; updateTime and setShowAlpha depend on
		// these fields being set.
		initViews();
		super.onFinishInflate();
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.weather_view_top_city_bar, this, true);
        this.localText = (TextView) this.findViewById(R.id.activity_city_current_local);
        this.timeText = (TextView) this.findViewById(R.id.activity_city_current_time);
        this.selectCityBtn = (ImageView) this.findViewById(R.id.activity_select_city_btn);
        this.localIcon = (ImageView) this.findViewById(R.id.activity_city_current_local_icon);
        this.selectCityBtn.setOnClickListener(new TopCityBarClickListener(this));
	}
	
	public void setCity(String city, float showAlpha) {
	}

    /** 更新当前时间 */
    public void updateTime() {
        Calendar calendar = Calendar.getInstance();
        String pattern;
        // Chinese gets a two-digit month and day with 月 and 日 markers plus the short weekday;
        // other languages get day, a dot, the abbreviated month and the weekday.
        if (LauncherConstants.isZh())
            pattern = "MM月dd日 EEE";
        else
            pattern = "dd.MMM EEE";
        // Names follow the default locale, so month and weekday abbreviations match the device
        // language.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        String dateTime = format.format(calendar.getTime());
        this.timeText.setText(dateTime);
    }
	
	public void setAddCityOnclickListener(View.OnClickListener listener) {
		this.addCityListener = listener;
	}

	public void clearAddCityListener() {
		this.addCityListener = null;
	}

	public void postUpdate(Handler handler) {
		// The updater runs later on the handler's thread, not during this call.
		handler.post(new TopCityBarIconUpdater(this));
	}

	public CityNameListener getListener() {
		return this.listener;
	}

	/**
	 * 撤销定位
	 * @param listener 撤销定位监听
	 */
	public void setDropLocatingEventListener(DeleteListener listener) {
		this.dropLocatingListener = listener;
	}

	public void setShowAlpha(float showAlpha) {
		// Only the location text, its icon and the date fade; the select-city button keeps full
		// opacity.
		com.nineoldandroids.view.ViewHelper.setAlpha(this.localText, showAlpha);
		com.nineoldandroids.view.ViewHelper.setAlpha(this.localIcon, showAlpha);
		com.nineoldandroids.view.ViewHelper.setAlpha(this.timeText, showAlpha);
	}
}
