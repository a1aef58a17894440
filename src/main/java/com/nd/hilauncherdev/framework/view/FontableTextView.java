/*
 * TextView that applies the FontUtils font to its paint when attached and re-applies it whenever
 * ViewRefreshManager refreshes its listeners. It is listed with the manager only while attached to
 * a window.
 */
package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nd.hilauncherdev.view.refresh.ViewRefreshListener;
import com.nd.hilauncherdev.view.refresh.ViewRefreshManager;
import com.nd.hilauncherdev.kitset.util.FontUtils;

public class FontableTextView extends TextView implements ViewRefreshListener {
    
    private void setFont(TextView textView) {
        FontUtils.applyFont(textView.getPaint());
        // The text is set to itself so the view re-measures and redraws with the updated paint.
        textView.setText(textView.getText());
    }
    
    public FontableTextView(Context context) {
        super(context);
    }
    
    public FontableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    
    public FontableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        FontUtils.applyFont(getPaint());
        // Applying the font on attach as well means a new view shows the current font before any
        // refresh arrives.
        ViewRefreshManager.getInstance().addListener(this);
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach keeps the manager from refreshing, or holding on to, a view that
        // is no longer in a window.
        ViewRefreshManager.getInstance().removeListener(this);
    }
    
    @Override
    public void refreshPaintAndView() {
        setFont(this);
    }
}
