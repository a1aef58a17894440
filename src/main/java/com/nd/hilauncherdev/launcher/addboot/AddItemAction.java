package com.nd.hilauncherdev.launcher.addboot;

import com.nd.hilauncherdev.launcher.model2.ItemInfo;

/**
 * 添加界面中一个待添加项的添加动作；AddBootItems.getActionForItem 按项的类型挑选并设置 item，动画结束时执行
 */
abstract class AddItemAction {

	ItemInfo item;

	public void setItem(ItemInfo item) {
		this.item = item;
	}

	public abstract void execute();
}
