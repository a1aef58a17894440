/*
 * Animation that drives a TrashView's redraw: each frame it stores a progress value and
 * invalidates the view, which can read the value back through getProgress.
 */
package com.nd.hilauncherdev.launcher;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class TrashAnimation extends Animation {

	final TrashView trashView;

	private float progress = 0;

	private int mode = 0;

	private int duration = 0;

	public TrashAnimation(TrashView trashView, int mode, int duration) {
		super();
		this.trashView = trashView;
		this.mode = mode;
		this.duration = duration;
	}

	/**
	 * Returns the third constructor argument, the same field getType returns; this value is not
	 * passed to Animation's own duration.
	 */
	public int getAnimationDuration() {
		return duration;
	}

	/**
	 * TrashView passes the kind of bin animation as the third argument, stored in duration.
	 */
	public int getType() {
		return duration;
	}

	public float getProgress() {
		return progress;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Mode 0 runs forward and any other mode runs backward; for example, at interpolatedTime
		// 0.25, mode 1 gives progress 0.75.
		progress = (mode == 0) ? interpolatedTime : 1.0f - interpolatedTime;
		trashView.invalidate();
		super.applyTransformation(interpolatedTime, t);
	}

}
