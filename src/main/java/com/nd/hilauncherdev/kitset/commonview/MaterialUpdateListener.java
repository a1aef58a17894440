package com.nd.hilauncherdev.kitset.commonview;

import com.nineoldandroids.a.ar;
import com.nineoldandroids.a.ay;

/**
 * Forwards each frame of the press animation to updateAnimation on the owning view.
 */
class MaterialUpdateListener implements ay {

    final MaterialTextView owner;

    MaterialUpdateListener(MaterialTextView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ar animation) {
        owner.updateAnimation(animation);
    }
}
