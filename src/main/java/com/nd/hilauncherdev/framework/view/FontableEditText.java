/*
 * EditText that applies the FontUtils font to its paint on attach and again on each
 * ViewRefreshManager refresh, registering as a listener only while attached to a window.
 */
package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.nd.hilauncherdev.view.refresh.ViewRefreshListener;
import com.nd.hilauncherdev.view.refresh.ViewRefreshManager;
import com.nd.hilauncherdev.kitset.util.FontUtils;

public class FontableEditText extends EditText implements ViewRefreshListener {
    
    private void setFont(EditText editText) {
        FontUtils.applyFont(editText.getPaint());
        // Re-setting the current text forces a re-measure and redraw with the updated paint.
        editText.setText(editText.getText());
    }
    
    public FontableEditText(Context context) {
        super(context);
    }
    
    public FontableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public FontableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        FontUtils.applyFont(getPaint());
        // Registration is paired with removal in onDetachedFromWindow, so only attached fields
        // receive refresh calls.
        ViewRefreshManager.getInstance().addListener(this);
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the listener here keeps the manager from holding on to a detached field.
        ViewRefreshManager.getInstance().removeListener(this);
    }
    
    @Override
    public void refreshPaintAndView() {
        setFont(this);
    }
    
}
