/*
 * Button that applies the FontUtils font to its paint when attached and applies it again whenever
 * ViewRefreshManager calls refreshPaintAndView. It stays registered with the manager only between
 * attach and detach.
 */
package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import com.nd.hilauncherdev.view.refresh.ViewRefreshListener;
import com.nd.hilauncherdev.view.refresh.ViewRefreshManager;
import com.nd.hilauncherdev.kitset.util.FontUtils;

/**
 * 支持全局设置字体
 * 如果不想使用此方法，请直接使用Button，就不会影响使用系统字体
 */
public class FontableButton extends Button implements ViewRefreshListener {
    
    private void setFont(TextView textView) {
        FontUtils.applyFont(textView.getPaint());
        // Setting the same text again makes the view re-measure and redraw with the updated paint.
        textView.setText(textView.getText());
    }
    
    public FontableButton(Context context) {
        super(context);
    }
    
    public FontableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public FontableButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        FontUtils.applyFont(getPaint());
        // Applying the font here as well as on refresh means a newly attached button starts with
        // the current font without waiting for a refresh.
        ViewRefreshManager.getInstance().addListener(this);
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach keeps the manager from holding and refreshing a view that is no
        // longer in a window.
        ViewRefreshManager.getInstance().removeListener(this);
    }
    
    @Override
    public void refreshPaintAndView() {
        setFont(this);
    }
}
