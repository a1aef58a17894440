/*
 * Callback for hot-word actions: a word was selected, or a refresh was asked for.
 */
package com.nd.hilauncherdev.launcher.search.view;

import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;

public interface HotWordListener {

	void onWordSelected(PopularWordInfo wordInfo);

	void onRefresh();
}
