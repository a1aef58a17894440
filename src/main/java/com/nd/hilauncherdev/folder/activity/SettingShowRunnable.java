/*
 * Animates the setting screen's container in with a 250 ms fade from 10% opacity and a slide down
 * from 25dp above. SettingShowAnimationListener receives the animation's events.
 */
package com.nd.hilauncherdev.folder.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;

class SettingShowRunnable implements Runnable {
	

	final FolderEncriptSettingActivity activity;
	final View rootView;
	SettingShowRunnable(FolderEncriptSettingActivity activity,View rootView){
		this.activity = activity;
		this.rootView = rootView;
	}

	@Override
	public void run() {
		

		AlphaAnimation alpha = new AlphaAnimation(0.1f, 1f);
		// The negative offset starts the container above its place.
		int translateDistance = ScreenUtil.dpToPx(this.activity, 25) * -1;
		TranslateAnimation translate = new TranslateAnimation(0f, 0f,
			translateDistance, 0f);

		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(alpha);
		animationSet.addAnimation(translate);
		// Without fill-after, the container ends at its own laid-out position.
		animationSet.setFillAfter(false);
		animationSet.setDuration(250);
		animationSet.setAnimationListener(new SettingShowAnimationListener(this));

		this.rootView.startAnimation(animationSet);

	}

}
