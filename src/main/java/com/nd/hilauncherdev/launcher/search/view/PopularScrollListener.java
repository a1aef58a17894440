/*
 * Events from the popular-word scroll list: a record was picked, or the records were cleared.
 */
package com.nd.hilauncherdev.launcher.search.view;

import com.nd.hilauncherdev.launcher.search.model.PopularWordView;

interface PopularScrollListener {

	void onRecordSelected(PopularWordView recordView);

	void onClear();
}
