/*
 * Reveals the entrance activity's password layout with a fade-in and a downward slide. The
 * activity posts it after a delay, and the animation's events go to EntranceShowAnimationListener.
 */
package com.nd.hilauncherdev.folder.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;

class EntranceShowRunnable implements Runnable {
	final FolderEncriptEntranceActivity activity;
	EntranceShowRunnable(FolderEncriptEntranceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.passwordLayout.setVisibility(View.VISIBLE);

		AlphaAnimation alpha = new AlphaAnimation(0.1f, 1f);
		// Negative, so the layout starts 25dp above its place and slides down into it.
		int translateDistance = ScreenUtil.dpToPx(this.activity, 25) * -1;
		TranslateAnimation translate = new TranslateAnimation(0f, 0f,
			translateDistance, 0f);

		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(alpha);
		animationSet.addAnimation(translate);
		// Without fill-after, the view is drawn at its laid-out position once the 250 ms set ends.
		animationSet.setFillAfter(false);
		animationSet.setDuration(250);
		animationSet.setAnimationListener(new EntranceShowAnimationListener(this));

		this.activity.passwordLayout.startAnimation(animationSet);

	}

}
