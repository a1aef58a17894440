package com.nd.hilauncherdev.kitset.commonview;

import com.nineoldandroids.a.a;
import com.nineoldandroids.a.d;

class LoadingEndListener extends d {
    final CommonLoadingView view;
    final int index;

    /**
     * Stores position as index and passes it unchanged to view.animateDocking.
     */
    LoadingEndListener(CommonLoadingView view, int position) {
        super();
        this.view = view;
        this.index = position;
    }

    @Override
    public void c(a animation) {
        //对接动画
        view.animateDocking(index);
    }

}
