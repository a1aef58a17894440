/*
 * Content container for the scene shop; once attached to a window, it posts a
 * ContentLayerRevealTask for itself to run 800 ms later.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 商店场景的内容页
 */
public class SceneContentLayer extends RelativeLayout {

    ViewGroup appearLayer;

    public SceneContentLayer(Context context) {
        super(context);
    }

    public SceneContentLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置显示的整个界面
     */
    public void setAppearLayer(ViewGroup appearLayer) {
        this.appearLayer = appearLayer;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // getHandler is called after super.onAttachedToWindow, when the view is attached and has a
        // handler.
        getHandler().postDelayed(new ContentLayerRevealTask(this), 800L);
    }

}
