/*
 * Pairs a battery-saving action (AbstractBatteryItem) with its summary text, enabled, checked and
 * pinned flags and a package name, all as public fields. Equality and hashing use packageName
 * only, so entries with the same package count as duplicates, and so do entries whose packages are
 * both null.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.bean;

import com.nd.hilauncherdev.myphone.battery.mybattery.item.AbstractBatteryItem;

/**
 * 节电实体类
 */
public class BatteryItemEntry {

	public String summary;

	public AbstractBatteryItem item;

	public boolean enabled;

	public boolean checked = false;

	public String packageName;

	public boolean pinned = false;

	public BatteryItemEntry() {

	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((packageName == null) ? 0 : packageName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;

		BatteryItemEntry other = (BatteryItemEntry) obj;
		if (packageName == null) {
			if (other.packageName != null) {
				return false;
			}
		} else if (!packageName.equals(other.packageName)) {
			return false;
		}

		return true;
	}

}
