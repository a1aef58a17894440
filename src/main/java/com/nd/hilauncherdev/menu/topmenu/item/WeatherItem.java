package com.nd.hilauncherdev.menu.topmenu.item;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.menu.topmenu.view.ListViewItemView;
import com.nd.hilauncherdev.weather.app.model.DropWaterInfo;
import com.nd.hilauncherdev.weather.app.tools.WeatherIcons;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nd.hilauncherdev.weather.widget.model.WidgetState;

/**
 * 天气卡片（类型 13）：当前城市的天气图标与温度，无天气数据时显示 "--"
 */
public class WeatherItem implements TypedMenuItem {

    public int type;

    @Override
    public void prepare(ViewGroup container) {
    }

    @Override
    public void bind(ViewGroup container, ListViewItemView view) {
        Context context = container.getContext();
        ImageView iconView = (ImageView) container.findViewById(R.id.topmenu_weather_icon);
        TextView temperatureView = (TextView) container.findViewById(R.id.topmenu_weather_temperature);
        WidgetState state = new WidgetState();
        WeatherManager.getInstance(context).fillWidgetState(state);
        if (state.hasEntry() && DropWaterInfo.isValidTemperature(state.getIndex())) {
            temperatureView.setText(state.getIndex() + "℃");
            iconView.setImageBitmap(BitmapFactory.decodeStream(WeatherIcons.getIconStream(context, state.getStyle(), state.isLoaded())));
        } else {
            temperatureView.setText("--");
            iconView.setImageBitmap(null);
        }
    }

    @Override
    public int getCardType() {
        return type;
    }
}
