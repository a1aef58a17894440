/*
 * Row model for an app list ranked by battery use. It carries display data (icon, title,
 * description), selection flags, rank and priority, and a link to the app's AppBatteryBean. Items
 * sort from highest powerUsage to lowest, and equality in sets and maps depends on the package
 * name alone.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.bean;

import android.graphics.drawable.Drawable;

/**
 * 电池排行item
 */
public class AppListItem implements Comparable {

	private Drawable icon; // 图标对象
	private String title; // 标题
	private String packageName; // 包名
	/**
	 * Ranking key for compareBySize; because the setter takes a long, any fractional usage must be
	 * rounded or truncated by the caller first.
	 */
	private long powerUsage; // 电源使用比率
	private String description; // 描述信息
	private boolean visible; // 是否可显示的
	private boolean selected; // 是否可选定的
	private long lastUpdateTime; // 最后更新时间
	private int count; // 应用总数
	private int priority; // 优先级
	private int rank; // 排行

	private AppBatteryBean batteryBean;

	/**
	 * Casts the argument, so comparing against any other type throws ClassCastException.
	 */
	@Override
	public int compareTo(Object o) {
		return compareBySize((AppListItem) o);
	}

	/**
	 * Orders by powerUsage descending, then by package name ascending. Usage 30 against 10 returns
	 * -1, so the 30 item comes first. Two items at 10 with packages "com.a" and "com.b" fall back
	 * to String.compareTo, so "com.a" comes first. The tie-break calls compareTo on this item's
	 * package name, so that name must be non-null whenever the usages are equal.
	 */
	public int compareBySize(AppListItem o) {

		return this.getPowerUsage() > o.getPowerUsage()
				? -1
				: (this.getPowerUsage() < o.getPowerUsage() ? 1 : getPackageName().compareTo(o.getPackageName()));
	}

	/**
	 * Hashes only packageName, matching equals, so two items for the same package are treated as
	 * one key regardless of usage, rank or icon.
	 */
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

		AppListItem other = (AppListItem) obj;
		if (packageName == null) {
			if (other.packageName != null) {
				return false;
			}
		} else if (!packageName.equals(other.packageName)) {
			return false;
		}

		return true;
	}

	public Drawable getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getCount() {
		return count;
	}

	public String getDescription() {
		return description;
	}

	public long getPowerUsage() {
		return powerUsage;
	}

	public boolean isVisible() {
		return visible;
	}

	public int getRank() {
		return rank;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setPowerUsage(long powerUsage) {
		this.powerUsage = powerUsage;
	}

	/**
	 * True only when the item is both selected and visible; if either flag is false, the item is
	 * not selectable.
	 */
	public boolean isSelectable() {
		return this.isSelected() && this.isVisible();
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public AppBatteryBean getBatteryBean() {
		return batteryBean;
	}

	public void setBatteryBean(AppBatteryBean batteryBean) {
		this.batteryBean = batteryBean;
	}

	public int getPriority() {
		return priority;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

}
