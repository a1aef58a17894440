/*
 * Base for launcher menus that close on the back key. While attached to a window the view
 * registers itself as a listener with the launcher and unregisters on detach. If no launcher
 * exists at attach time, it is never registered. Subclasses supply show and hide, and may claim
 * keys first through interceptKeyDown.
 */
package com.nd.hilauncherdev.launcher.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.KeyDownHandler;
import com.nd.hilauncherdev.launcher.Launcher;

public abstract class LauncherBaseMenu extends RelativeLayout implements KeyDownHandler {

    public LauncherBaseMenu(Context context) {
        this(context, null);
    }

    public LauncherBaseMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void show();

    public abstract void hide();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Launcher launcher = LauncherImageUtil.getLauncher();
        if (launcher != null) {
            launcher.addListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Launcher launcher = LauncherImageUtil.getLauncher();
        if (launcher != null) {
            launcher.removeListener(this);
        }
    }

    /**
     * Runs before the default back handling. Returning true marks the key handled and skips the
     * back check; the base version claims nothing.
     */
    protected boolean interceptKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDownProcess(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (!interceptKeyDown(keyCode, event)) {
            // Only a first, non-repeated back press on a visible menu hides it. Repeats, other
            // keys and a hidden menu are reported unhandled.
            if (getVisibility() == View.VISIBLE && keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                hide();
            } else {
                handled = false;
            }
        }
        return handled;
    }
}
