/*
 * Image-load listener that stores the loaded icon on the bubble view, crops a circular version
 * sized from the view's background, overlays it on the background and repaints.
 */
package com.nd.hilauncherdev.recommend.ad.view;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.launcher.search.e.ImageLoadListener;

/**
 * 自定义气泡View 图片加载回调
 * 
 */
class BubbleImageLoadCallback implements ImageLoadListener {

	final ShowBubbleAppView bubbleView;

	BubbleImageLoadCallback(ShowBubbleAppView bubbleView){
		this.bubbleView = bubbleView;
	}

	@Override
	public void imageLoaded(Drawable imageDrawable, String imageUrl) {
		// A null drawable leaves the bubble's bitmaps as they were. A non-null drawable must be a
		// BitmapDrawable, or the cast throws.
		if (null != imageDrawable) {
			bubbleView.defaultIcon = ((BitmapDrawable)imageDrawable).getBitmap();
			// The size argument is four fifths of half the background width. For a 100 px
			// background that is 100/2*4/5 = 40 in integer arithmetic.
			bubbleView.circleIcon = bubbleView.circleCrop(bubbleView.defaultIcon, bubbleView.background.getWidth()/2 * 4/5);
			bubbleView.composedBitmap = bubbleView.overlay(bubbleView.background, bubbleView.circleIcon);
			bubbleView.invalidate();
		}
	}
	
}
