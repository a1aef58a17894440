/*
 * Adds runtime state to the base widget settings: a loaded flag, a city location kept apart from
 * the base entry, and update and expire timestamps as longs. A new instance from create starts
 * with false, null and zero values.
 */
package com.nd.hilauncherdev.weather.widget.model;

import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

public class WidgetState extends WidgetBase {
	private boolean loaded;

	private CityLocation location;

	private long updateTime;

	private long expireTime;

	public static WidgetState create() {
		return new WidgetState();
	}

	public void setLocation(CityLocation value) {
		location = value;
	}

	public CityLocation getLocation() {
		return location;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean value) {
		loaded = value;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long value) {
		updateTime = value;
	}

	public long getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(long value) {
		expireTime = value;
	}
}
