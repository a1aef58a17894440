package com.nd.hilauncherdev.kitset.commonview;

import com.nineoldandroids.a.ar;
import com.nineoldandroids.a.ay;

class TextUpdateListener implements ay {

    final MaterialTextView textView;

    TextUpdateListener(MaterialTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ar animation) {
        // Forwards every update unchanged to textView.updateAnimation.
        textView.updateAnimation(animation);
    }

}
