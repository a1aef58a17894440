/*
 * Update listener used by animateDismiss. Like MenuSlideUpdateListener it applies each value as
 * the scroll offset and, at zero, shrinks the window and marks the menu hidden. It has no
 * full-height branch because the dismiss animation runs down to zero.
 */
package com.nd.hilauncherdev.menu.topmenu;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

class MenuSlideUpdateListener2 implements AnimatorUpdateListener {

    final TopMenuMainLayout layout;

    MenuSlideUpdateListener2(TopMenuMainLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int position = ((Integer) animation.getAnimatedValue()).intValue();
        layout.drawView.setScrollOffset(position);
        if (position == 0) {
            layout.drawView.setWindowHeight(position);
            layout.onMenuHidden();
        }
    }

}
