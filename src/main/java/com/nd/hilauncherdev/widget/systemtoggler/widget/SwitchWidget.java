/*
 * Container for a switch widget that sends the inner SwitchView's long presses back to itself, so
 * long-press handling set on the container runs instead of stopping at the switch.
 */
package com.nd.hilauncherdev.widget.systemtoggler.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;

public class SwitchWidget extends LinearLayout implements View.OnLongClickListener {
    /**
     * Intent action string built by appending ".widget.modify" to the launcher package name.
     */
    public static final String MODIFY_WIDGET_ACTION = LauncherConstants.PKG_NAME + ".widget.modify";

    public SwitchWidget(Context context) {
        this(context, null);
    }

    public SwitchWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        SwitchView switchView = (SwitchView) findViewById(R.id.widget_switch_switch);
        if (switchView != null) {
            switchView.setConsumeLongClickView(this);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Re-dispatches the long click as this layout's own, so the container's listeners see it.
        return performLongClick();
    }
}
