package com.nd.hilauncherdev.kitset.commonview;

import com.nineoldandroids.a.a;
import com.nineoldandroids.a.d;

/**
 * 最终动画停止后,执行回调接口
 *
 */
class LinearAnimationStopListener extends d {

    final MaterialLinearLayout layout;

    LinearAnimationStopListener(MaterialLinearLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public void c(a animation) {
        // Drawing is cleared and a redraw requested before the callback. The callback is
        // onViewClick with this layout, and no saved click listener is called.
        layout.drawing = false;
        layout.logDebug("all animation stoped");
        layout.invalidate();
        if (layout.materialEffectsListener != null) {
            layout.materialEffectsListener.onViewClick(layout);
        }
    }

}
