/*
 * Receives the user's choice in the popular-words area: either a hot word's info or a history
 * record view.
 */
package com.nd.hilauncherdev.launcher.search.view;

import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;
import com.nd.hilauncherdev.launcher.search.model.PopularWordView;

public interface PopularWordSelectListener {

	void onPopularWordChosen(PopularWordInfo wordInfo);

	void onRecordChosen(PopularWordView recordView);
}
