package com.nd.hilauncherdev.readme.v6readme;

import android.view.View;

import com.nineoldandroids.a.a;
import com.nineoldandroids.a.b;

/**
 * Callback c starts a separate alpha 0 to 1 animator on view. Each call builds a new animator that
 * belongs to no set.
 */
public class FadeInListener implements b {
	final ReadmeAnimator owner;
	View view;

	public FadeInListener(ReadmeAnimator readmeAnimator, View targetView) {
		owner = readmeAnimator;
		view = targetView;
	}

	@Override
	public void a(a animation) {
	}

	@Override
	public void b(a animation) {
	}

	@Override
	public void c(a animation) {
		com.nineoldandroids.a.al pvhAlpha = com.nineoldandroids.a.al.a("alpha", new float[]{0f,1f});
		com.nineoldandroids.a.v anim = com.nineoldandroids.a.v.a(view, new com.nineoldandroids.a.al[]{pvhAlpha});
		anim.a_(500);
		anim.a();
	}

	@Override
	public void d(a animation) {
	}

}
