/*
 * Loads more menu items. It signals loading with code 1 and asks MenuItemBuilder to build from the
 * current list. Half a second later it reports code 3 when the size did not grow, or code 2
 * carrying the new list.
 */
package com.nd.hilauncherdev.menu.topmenu;

import android.os.Message;

import com.nd.hilauncherdev.menu.topmenu.data.MenuItemBuilder;

import java.util.List;

class ListLoadRunnable implements Runnable {

	final TopMenuListViewLayout listLayout;

	ListLoadRunnable(TopMenuListViewLayout listLayout) {
		this.listLayout = listLayout;
	}

	@Override
	public void run() {
		listLayout.handler.sendEmptyMessage(1);

		int currentSize = listLayout.dataList.size();
		List tempList = MenuItemBuilder.getInstance().buildMenuItems(listLayout.context, listLayout.dataList, false);

		// 如果当前列表还是跟原来的列表大小一样，则说明已经没有数据了
		if (currentSize == tempList.size()) {
			// e.g. 20 items before and 20 after gives code 3, while 32 after sends the 32-item
			// list as code 2.
			listLayout.handler.sendEmptyMessageDelayed(3, 500);
		} else {

			Message msg = Message.obtain();

			msg.obj = tempList;
			msg.what = 2;
			listLayout.handler.sendMessageDelayed(msg, 500);
		}
	}

}
