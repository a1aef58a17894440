package com.nd.hilauncherdev.menu.topmenu;

import com.nineoldandroids.a.ar;
import com.nineoldandroids.a.ay;

/**
 * Like MenuSlideUpdateListener but only handles reaching 0, the target of animateDismiss.
 */
class MenuSlideUpdateListener2 implements ay {

    final TopMenuMainLayout layout;

    MenuSlideUpdateListener2(TopMenuMainLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ar animation) {
        int position = ((Integer) animation.u()).intValue();
        layout.drawView.setScrollOffset(position);
        if (position == 0) {
            layout.drawView.setWindowHeight(position);
            layout.onMenuHidden();
        }
    }

}
