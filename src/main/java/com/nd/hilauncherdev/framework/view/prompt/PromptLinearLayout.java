/*
 * Linear layout that gets a PromptController once setKey is called, and asks it to draw after the
 * children are drawn. Its drawPrompt requests the cached prompt bitmap and prints any exception
 * the cache throws.
 */
package com.nd.hilauncherdev.framework.view.prompt;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.datamodel.DrawableCache;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;

/**
 * 添加Prompt的LinearLayout
 * PromptLinearLayout
 *
 */
public class PromptLinearLayout extends LinearLayout implements PromptView {
    private PromptController controller;
    private int[] location = new int[2];

    public PromptLinearLayout(Context context) {
        super(context);

    }

    public PromptLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);
        // The prompt is drawn on top of the children. It is skipped before a key is set, or while
        // LauncherImageUtil.isOnScene() returns true.
        if (controller != null && !LauncherImageUtil.isOnScene()) {
            controller.drawPrompt(canvas);
        } 

    }

    @Override
    public void drawPrompt(final Canvas canvas) {
        try {
            DrawableCache.getInstance().getBitmap3(getResources());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissPrompt(int pinOrUp) {
        if (controller != null) {
            controller.dismissPrompt(pinOrUp);
        }
    }

    @Override
    public void setKey(final String key) {
        // Each call replaces the controller, which reloads the record from the database.
        controller = new PromptController(key, this, getContext());
    }
    
}
