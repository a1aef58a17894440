/*
 * Model for one hardware mode's power row: type, icon, title, power figure, summary text and rank,
 * all set through plain setters. The natural order puts higher power first, so sorting a list of
 * these gives a ranking from most power to least.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.bean;

import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryUtil;

/**
 * 硬件耗电model
 */
public class HardwareItem implements Comparable {

	private BatteryUtil.HardWareType type; // 硬件类型
	private Drawable icon; // 模式图标
	private String title; // 模式名称
	private double power; // 当前模式下功耗
	private String summary; // 模式描述
	private int rank; // 模式排行

	@Override
	public int compareTo(Object o) {
		return compareByPower((HardwareItem) o);
	}

	/**
	 * Power 120.5 against 80 returns -1, so the 120.5 item comes first. When the power values are
	 * equal it falls back to title order, so getTitle() must be non-null in that case.
	 */
	public int compareByPower(HardwareItem o) {

		return this.getPower() > o.getPower()
				? -1
				: (this.getPower() < o.getPower() ? 1 : getTitle().compareTo(o.getTitle()));
	}

	public BatteryUtil.HardWareType getType() {
		return type;
	}

	public Drawable getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}

	public double getPower() {
		return power;
	}

	public String getSummary() {
		return summary;
	}

	public void setType(BatteryUtil.HardWareType type) {
		this.type = type;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPower(double power) {
		this.power = power;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}
}
