/*
 * Click handler for a hot-word item. It reads the PopularWordInfo stored as the view's tag and
 * passes it to the listener's onPopularWordChosen. It then submits an analytics event and reports
 * event 2.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.view.View;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;

class HotWordItemClickListener implements View.OnClickListener {
	final HotWordView hotWordView;

	HotWordItemClickListener(HotWordView hotWordView) {
		this.hotWordView = hotWordView;
	}

	@Override
	public void onClick(final View v) {
		PopularWordInfo popularWordInfo = (PopularWordInfo) (v.getTag());
		if (popularWordInfo != null) {
			// With no tag or no listener the click is dropped and nothing is reported.
			if (hotWordView.itemClickListener != null) {
				hotWordView.itemClickListener.onPopularWordChosen(popularWordInfo);

				HiAnalytics.submitEvent(hotWordView.getContext(),
						61700202,
						"5");
				//事件统计
				hotWordView.reportEvent(2);
			}
		}
	}
}
