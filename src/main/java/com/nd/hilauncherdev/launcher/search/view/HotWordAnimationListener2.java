/*
 * Listener for the animation of the hot word at one index: the word's TextView becomes visible
 * when its animation starts.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

class HotWordAnimationListener2 implements Animation.AnimationListener {
	final HotWordView hotWordView;
	final int index;

	HotWordAnimationListener2(HotWordView hotWordView, int index) {
		this.hotWordView = hotWordView;
		this.index = index;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		((TextView) hotWordView.wordViews.get(index)).setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The layout is re-enabled only when the index-0 animation ends, which undoes the
		// disabling done by HotWordRefreshClickListener before it rotates the words.
		if (index == 0)
			hotWordView.wordLayout.setEnabled(true);
	}
}
