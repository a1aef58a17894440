/*
 * Second half of a per-slot swap animation for hot words. When one word view's fade-out ends, the
 * listener loads that slot's new word into the view and starts its fade-in. The same index selects
 * the word view, the word info and the fade-in animation, so all three lists must line up by
 * position.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;

/**
 * HotWordView动画执行完成以后的填充数据处理监听器
 */
class HotWordAnimationListener implements Animation.AnimationListener {

	final HotWordView hotWordView;
	final int index;

	HotWordAnimationListener(HotWordView hotWordView, int index) {
		this.hotWordView = hotWordView;
		this.index = index;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		((TextView) hotWordView.wordViews.get(index)).setVisibility(View.INVISIBLE);
		PopularWordInfo info = hotWordView.getWordInfo(this.index);
		// With no word for this slot, the view keeps its old text, tag and click listener, but the
		// fade-in below still runs.
		if (info != null) {
			((TextView) hotWordView.wordViews.get(index)).setText(info.getWordsText());
			((TextView) hotWordView.wordViews.get(index)).setTag(info);
			((TextView) hotWordView.wordViews.get(index))
					.setOnClickListener(hotWordView.wordClickListener);
		}

		((TextView) hotWordView.wordViews.get(index)).startAnimation(
				(Animation) hotWordView.fadeInAnims.get(index));

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
