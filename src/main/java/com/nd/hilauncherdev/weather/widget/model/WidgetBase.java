/*
 * Holds one widget's settings: a style number, an optional city entry, a display name and an
 * index. The name comes from the style only when load runs, so getName returns null until load or
 * setName has been called.
 */
package com.nd.hilauncherdev.weather.widget.model;

import android.content.Context;

import com.nd.hilauncherdev.weather.app.tools.WeatherIcons;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

public class WidgetBase {
	private int style;

	private CityLocation entry;
	private String name;
	private int index;

	public boolean hasEntry() {
		return entry != null;
    }

	public CityLocation getEntry() {
        return entry;
    }
	
	public void setEntry(CityLocation value) {
        entry = value;
    }
	
	public String getName() {
        return name;
    }
	
	public void setName(String value) {
		name = value;
    }
	
	public int getIndex() {
        return index;
    }
	
	public void setIndex(int value) {
		index = value;
    }
	
	public int getStyle() {
		return style;
	}
	
	public void load(Context context, int widgetStyle) {
		// Style is stored first because the name lookup on the next line is keyed by it.
		style = widgetStyle;
		setName(WeatherIcons.getWeatherText(context, style));
	}
}
