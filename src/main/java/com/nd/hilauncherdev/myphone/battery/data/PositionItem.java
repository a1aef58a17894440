/*
 * Sliding-view item that is never a folder. It carries a position, set through the SlidingItem
 * interface, and a free int value.
 */
package com.nd.hilauncherdev.myphone.battery.data;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;

public class PositionItem implements SlidingItem {
	
	private int position;
	private int value;

	@Override
	public int getPosition() {
		return position;
	}

	@Override
	public boolean isFolder() {
		return false;
	}

	@Override
	public void setPosition(int position) {
		this.position = position;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	
}
