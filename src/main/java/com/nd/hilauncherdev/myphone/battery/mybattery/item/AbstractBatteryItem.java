/*
 * Default battery-saving item: reclaim returns 0, the title is empty, a click does nothing and the
 * item is never recommended. Subclasses override only the parts they need.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.item;

/**
 * 节电管家中所有按钮基类
 * @see BatteryItem
 */
public class AbstractBatteryItem implements BatteryItem {

	protected long savedAmount = 0;
	
	@Override
	public long reclaim() {
		return 0;
	}
	
	@Override
	public String getTitle() {
		return "";
	}
	
	public void onClick() {
		
	}

	public long getSavedAmount() {
		return savedAmount;
	}

	public void setSavedAmount(long savedAmount) {
		this.savedAmount = savedAmount;
	}

	public boolean isRecommended() {

		return false;
	}
}
