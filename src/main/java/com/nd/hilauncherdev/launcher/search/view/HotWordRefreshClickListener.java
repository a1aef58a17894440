package com.nd.hilauncherdev.launcher.search.view;

import android.view.View;
import android.view.animation.Animation;

class HotWordRefreshClickListener implements View.OnClickListener {
	final HotWordView hotWordView;
	final Animation animation;

	HotWordRefreshClickListener(HotWordView hotWordView, Animation animation) {
		this.hotWordView = hotWordView;
		this.animation = animation;
	}

	@Override
	public void onClick(View v) {
		// Disabled here and re-enabled when the word animation for index 0 ends. With no words
		// nothing animates, so it stays enabled.
		if (hotWordView.getWordInfo(0) != null)
			hotWordView.wordLayout.setEnabled(false);
		hotWordView.iconView.startAnimation(animation);
		hotWordView.rotateWords();
	}
}
