/*
 * Renames the current tab to a title picked from the popup list. The picked title and the tab's
 * old title swap places between the candidate list and the selected-title map. The tab's text is
 * then recentered and the change is passed to the LazyViewPager.
 */
package com.nd.hilauncherdev.framework.view;

import android.view.View;
import android.widget.AdapterView;

class TabRenameItemListener implements AdapterView.OnItemClickListener {

	final ViewPagerTab owner;
	
	TabRenameItemListener(ViewPagerTab owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView adapterView, View view, int pos,
			long id) {
		// An out-of-range current index, including -1, ignores the click.
		if (owner.currentIndex < 0 || owner.currentIndex >= owner.tabItems.size()) {
			return;
		}

		// Other pager types get no rename at all.
		if (owner.viewPager instanceof LazyViewPager) {
			String title = (String) owner.titleAdapter.getItem(pos);
			ViewPagerTabItem tabItem = (ViewPagerTabItem) owner.tabItems.get(owner.currentIndex);

			// Swap: the picked title leaves the candidates and the old title becomes pickable
			// again.
			owner.candidateTitles.remove(title);
			owner.candidateTitles.add(tabItem.title);

			owner.titleAdapter.notifyDataSetChanged();

			owner.selectedTitleMap.remove(tabItem.title);
			// The map is used as a set of titles in use; the empty-string value carries nothing.
			owner.selectedTitleMap.put(title, "");

			tabItem.title = title;
			// Recenters the text on centerX; example: centerX 100 and a text width of 40 give
			// textX 80.
			tabItem.textX = tabItem.centerX
					- owner.titlePaint.measureText(title) / 2;

			owner.invalidate();

			owner.popupWindow.dismiss();

			((LazyViewPager) owner.viewPager).selectTabItem(owner.currentIndex, title);
		}
	}

}
