/*
 * Handles a pick from the current tab's own item list: it looks up the chosen string in that tab's
 * adapter, redraws, closes the popup and passes the index and string to the LazyViewPager. Unlike
 * the rename listener, it changes no tab title.
 */
package com.nd.hilauncherdev.framework.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

class TabSelectItemListener implements AdapterView.OnItemClickListener {

	final ViewPagerTab owner;
	
	TabSelectItemListener(ViewPagerTab owner){
		this.owner = owner;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView adapterView, View view, int pos,
			long id) {
		// Same range guard as TabRenameItemListener; itemAdapters is indexed by tab, so
		// currentIndex also selects the adapter.
		if (owner.currentIndex < 0 || owner.currentIndex >= owner.tabItems.size()) {
			return;
		}

		if (owner.viewPager instanceof LazyViewPager) {
			ArrayAdapter<String> itemAdapter = (ArrayAdapter<String>) owner.itemAdapters
					.get(owner.currentIndex);
			String title = itemAdapter.getItem(pos);

			itemAdapter.notifyDataSetChanged();

			owner.invalidate();

			owner.popupWindow.dismiss();

			((LazyViewPager) owner.viewPager).selectTabItem(owner.currentIndex, title);
		}
	}

}
