/*
 * Applies each animator frame to one grid item: alpha rises from 0 to 255, and y drops from startY
 * toward the slot and is clamped there; then the view redraws.
 */
package com.nd.hilauncherdev.kitset.commonview;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

class NineGridItemUpdateListener implements AnimatorUpdateListener {

	final NineGridItem item;
	
	final NineGridLoadingView view;

	NineGridItemUpdateListener(NineGridItem item, NineGridLoadingView view) {
		
		this.item = item;
		this.view = view;
	}

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        // With Y_DISTANCE 20 and a slot at y 100, a value of 0.5 gives alpha 127 and y 90.
        float value = (Float) animation.getAnimatedValue();

        int alpha = (int)(255 * value);
        item.drawable.setAlpha(alpha);

        item.lastX = item.left;
        item.y = item.startY + (int)(NineGridLoadingView.Y_DISTANCE * value);
        if(item.y >= item.position.y){

            item.y = item.position.y;
        }

        item.view.invalidate();
    }
}
