/*
 * Relative layout that draws a prompt bitmap in its top-right corner once it has a key. A key
 * arrives through setKey or through a non-empty tag, and each one builds a new PromptController.
 * Drawing happens after the children, and dismissal goes through the controller.
 */
package com.nd.hilauncherdev.framework.view.prompt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.nd.hilauncherdev.datamodel.DrawableCache;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;

/**
 * 绘制Prompt布局
 * 绘制控制类
 *
 */
public class PromptRelativeLayout extends RelativeLayout implements PromptView {

    private PromptController controller;
    
    /**
     * Set only by setKeys. setKey and setTag build a controller without storing the key here, so
     * getKey may differ from the controller's key.
     */
    private String key;
    
    public String getKey() {
        return key;
    }

    public void setKeys(String key) {
        this.key = key;
    }
    
    public PromptRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public PromptRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public PromptRelativeLayout(Context context) {
        super(context);
    }

    @Override 
    protected void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);
        if (controller != null && !LauncherImageUtil.isOnScene()) {
            controller.drawPrompt(canvas);
        } 
    }

    @Override
    public void drawPrompt(Canvas canvas) {
        Bitmap bitmap = DrawableCache.getInstance().getBitmap3(getResources());
        // The bitmap sits right-aligned at the top: width 300 and bitmap width 40 place it at x =
        // 260, y = 0.
        canvas.drawBitmap(bitmap, (getWidth() - bitmap.getWidth()), 0, null);
    }

    @Override
    public void dismissPrompt(int pinOrUp) {
        if (controller != null) {
            controller.dismissPrompt(pinOrUp);
        }
    }

    @Override
    public void setKey(String key) {
        controller = new PromptController(key, this ,getContext());
    }
    
    /**
     * 设置tag时以其内容作为Prompt的key
     */
    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        // A null tag, or one whose text is empty, leaves the current controller in place.
        if (tag != null && !StringUtils.isEmpty(tag.toString())) {
            setKey(tag.toString());
        }
    }

}
