/*
 * A toggle entry identified by itemId, carrying the group and position that ToggleDao reads from
 * and writes to the database.
 */
package com.nd.hilauncherdev.widget.systemtoggler.data;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;

/**
 * 功能开关条目
 *
 */
public class ToggleItem implements SlidingItem{

	//开关唯一ID
	public int itemId;
	
	public boolean selected;
	public int group;	//分组
	public int position;

	
	public ToggleItem(int itemId){
		this.itemId = itemId;
		selected = false;
	}
	
	public ToggleItem(){
		
	}
	
	@Override
	public int getPosition() {
		return position;
	}

	@Override
	public void setPosition(int pos) {
		this.position = pos;
	}

	@Override
	public boolean isFolder() {
		return false;
	}
	
	/**
	 * Equality compares itemId alone, so group, position and selected are ignored.
	 */
	@Override
	public boolean equals(Object o) {
		ToggleItem o2 = (ToggleItem)o;
		if (itemId == o2.itemId)
			return true;
		else 
			return false;
	}
}
