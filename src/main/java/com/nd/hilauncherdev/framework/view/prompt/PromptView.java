/*
 * Contract for views that draw a prompt badge and let PromptController redraw them through
 * invalidate.
 */
package com.nd.hilauncherdev.framework.view.prompt;

import android.graphics.Canvas;

public interface PromptView {

    public void invalidate();

    public void setKey(String key);

    public void drawPrompt(Canvas canvas);
    
    /**
     * 根据标志位消除该类型的提示记录
     * @param type 提示类型(pinorup)
     */
    public void dismissPrompt(int type);

}
