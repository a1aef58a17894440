/*
 * Image-load callback for an ad image: it sets the loaded drawable as the ImageView background and
 * then calls the ad view's fadeIn with 800 and 0.4F.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nd.hilauncherdev.launcher.search.e.ImageLoadListener;

class DuAdImageLoadListener implements ImageLoadListener {
	final PopularDuADView duAdView;
	final ImageView imageView;
	final Drawable defaultDrawable;

	DuAdImageLoadListener(PopularDuADView duAdView, ImageView imageView, Drawable defaultDrawable) {
		this.duAdView = duAdView;
		this.imageView = imageView;
		this.defaultDrawable = defaultDrawable;
	}

	@Override
	public void imageLoaded(Drawable imageDrawable, String imageUrl) {
		// When the drawable is null, the default drawable is used instead. Both branches fade in,
		// so the view is revealed either way.
		if (imageDrawable != null) {
			this.imageView.setBackgroundDrawable(imageDrawable);
			this.duAdView.fadeIn(this.imageView, 800, 0.4F);
		} else {
			this.imageView.setBackgroundDrawable(this.defaultDrawable);
			this.duAdView.fadeIn(this.imageView, 800, 0.4F);
		}
	}
}
