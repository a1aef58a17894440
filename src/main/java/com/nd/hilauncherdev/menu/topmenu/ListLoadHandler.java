/*
 * Applies menu-list load results on the looper it was built with. Each message first ensures the
 * adapter exists, then updates the footer, the backing dataList and the adapter according to its
 * what-code, and records that code in loadState. ListLoadRunnable sends codes 1, 2 and 3; codes 4
 * to 6 change the list without touching the footer.
 */
package com.nd.hilauncherdev.menu.topmenu;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.nd.hilauncherdev.menu.topmenu.adapter.TopMenuAdapter;

import java.util.Collection;

class ListLoadHandler extends Handler {

	final TopMenuListViewLayout listLayout;

	ListLoadHandler(TopMenuListViewLayout listLayout, Looper looper) {
		super(looper);
		this.listLayout = listLayout;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The adapter is created lazily on the first message of any code, so it exists before any
		// case below calls setItems.
		if (listLayout.dataSource == null) {
			listLayout.dataSource = new TopMenuAdapter(listLayout.context, listLayout.mainLayout, listLayout.contentLayout);

			listLayout.dataSource.setItems(listLayout.dataList);

			listLayout.setAdapter(listLayout.dataSource);
		}

		switch (msg.what) {

		case 1: // Loading Action
			listLayout.footerView.setVisibility(View.VISIBLE);
			listLayout.loadState = 1;

			break;

		case 2: // HideLoadingAction
			listLayout.footerView.setVisibility(View.GONE);

			// Codes 2, 4, 5 and 6 need msg.obj to be a non-null Collection; 2, 4 and 6 replace the
			// list while 5 appends, e.g. 10 items plus an obj of 5 gives 15.
			listLayout.dataList.clear();
			listLayout.dataList.addAll((Collection) msg.obj);
			listLayout.dataSource.setItems(listLayout.dataList);

			listLayout.loadState = 2;

			break;
		case 3: // Load Error
			listLayout.footerView.setVisibility(View.GONE);

			Toast.makeText(listLayout.getContext(), listLayout.getContext().getString(2131297720), Toast.LENGTH_SHORT).show();

			listLayout.loadState = 3;
			break;
		case 4:

			listLayout.dataList.clear();
			listLayout.dataList.addAll((Collection) msg.obj);
			listLayout.dataSource.setItems(listLayout.dataList);

			listLayout.loadState = 4;

			break;
		case 5:
			listLayout.dataList.addAll((Collection) msg.obj);
			listLayout.dataSource.setItems(listLayout.dataList);

			listLayout.loadState = 5;
			break;
		case 6:
			listLayout.dataList.clear();
			listLayout.dataList.addAll((Collection) msg.obj);
			listLayout.dataSource.setItems(listLayout.dataList);

			listLayout.loadState = 6;

			break;
		default:
			break;
		}
	}
}
