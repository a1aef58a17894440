/*
 * Builds a card of four labelled rows, for real feel, humidity, visibility and UV index, each a
 * sub-layout reusing the child ids left_img, title_tv and value_tv. Construction inflates the
 * layout and sets each row's icon, title and value color once. setWeather later writes only the
 * value texts, showing a no-data string in all four rows when no weather is given.
 */
package com.nd.hilauncherdev.weather.app.newview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.kitset.util.ColorUtil;
import com.nd.hilauncherdev.weather.app.model.CurrentWeather;
import com.nd.hilauncherdev.weather.provider.data.unit.TemperatureUnit;

/**
 * Desc: 天气详情布局
 */

public class ViewMainDetailCard1Frame extends FrameLayout {

    /**
     * Row roots kept so setWeather can reach each row's own value_tv; because the child ids
     * repeat, lookups must go through the row rather than this frame.
     */
    private View realFeelItem;
    private View humidityItem;
    private View visibilityItem;
    private View uvIndexItem;

    public ViewMainDetailCard1Frame(Context context) {
        this(context, null);
    }

    public ViewMainDetailCard1Frame(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor funnels here, so the rows are bound exactly once per instance.
     */
    public ViewMainDetailCard1Frame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    /**
     * 初始化布局
     * @param context
     */
    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.weather_main_view_detail_card1_frame, this);
        bindItems();
    }

    /**
     * Static row setup: icon, localized title and a fixed value color per row; only the value text
     * changes afterwards.
     */
    private void bindItems() {
        // The casts assume left_img is an ImageView and title_tv and value_tv are TextViews inside
        // every row.
        realFeelItem = findViewById(R.id.realfeel_item);
        ((ImageView)realFeelItem.findViewById(R.id.left_img)).setImageResource(R.drawable.weather_view_realfeel_icon);
        ((TextView)realFeelItem.findViewById(R.id.title_tv)).setText(getContext().getString(R.string.weather_view_details_realfeel));
        ((TextView)realFeelItem.findViewById(R.id.value_tv)).setTextColor(ColorUtil.parseColorStrict("#586ffa"));

        humidityItem = findViewById(R.id.humidity_item);
        ((ImageView)humidityItem.findViewById(R.id.left_img)).setImageResource(R.drawable.weather_view_humidity_icon);
        ((TextView)humidityItem.findViewById(R.id.title_tv)).setText(getContext().getString(R.string.weather_view_details_humidity));
        ((TextView)humidityItem.findViewById(R.id.value_tv)).setTextColor(ColorUtil.parseColorStrict("#49d3be"));

        visibilityItem = findViewById(R.id.visibility_item);
        ((ImageView)visibilityItem.findViewById(R.id.left_img)).setImageResource(R.drawable.weather_view_visibility_icon);
        ((TextView)visibilityItem.findViewById(R.id.title_tv)).setText(getContext().getString(R.string.weather_view_details_visibility));
        ((TextView)visibilityItem.findViewById(R.id.value_tv)).setTextColor(ColorUtil.parseColorStrict("#1ec5f5"));

        uvIndexItem = findViewById(R.id.uv_index_item);
        ((ImageView)uvIndexItem.findViewById(R.id.left_img)).setImageResource(R.drawable.weather_view_uv_index_icon);
        ((TextView)uvIndexItem.findViewById(R.id.title_tv)).setText(getContext().getString(R.string.weather_view_details_uv_index));
        ((TextView)uvIndexItem.findViewById(R.id.value_tv)).setTextColor(ColorUtil.parseColorStrict("#b64dff"));
    }

    /**
     * 更新天气数据
     * @param currentWeather 实时天气
     */
    public void setWeather(CurrentWeather currentWeather) {
        // With null input every row shows the same no-data text instead of keeping stale values;
        // otherwise values are plain concatenations, so real feel 25 gives 25 followed by the
        // current unit label, humidity 60 gives 60%, visibility 10 gives 10KM, and UV index 3 with
        // level low gives 3 low.
        if(currentWeather == null){
            ((TextView)realFeelItem.findViewById(R.id.value_tv)).setText(getContext().getString(R.string.weather_no_data));
            ((TextView)humidityItem.findViewById(R.id.value_tv)).setText(getContext().getString(R.string.weather_no_data));
            ((TextView)visibilityItem.findViewById(R.id.value_tv)).setText(getContext().getString(R.string.weather_no_data));
            ((TextView)uvIndexItem.findViewById(R.id.value_tv)).setText(getContext().getString(R.string.weather_no_data));
        }else{
            ((TextView)realFeelItem.findViewById(R.id.value_tv)).setText(currentWeather.getRealFeel() + getResources().getString(TemperatureUnit.getUnitLabel()));
            ((TextView)humidityItem.findViewById(R.id.value_tv)).setText(currentWeather.getHumidity() + "%");
            ((TextView)visibilityItem.findViewById(R.id.value_tv)).setText(currentWeather.getVisibility() + "KM");
            ((TextView)uvIndexItem.findViewById(R.id.value_tv)).setText(currentWeather.getUvIndex()+" "+currentWeather.getUvLevel());
        }
    }
}
