/*
 * Styles the label of a CommonSwitchView toggle: it opts into the base class's shadow style and
 * gives the inflated widget_switch_text label a one-pixel offset shadow in the theme's switcher
 * shadow color, plus the launcher font.
 */
package com.nd.hilauncherdev.widget.systemtoggler.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.FontUtils;
import com.nd.hilauncherdev.widget.systemtoggler.view.CommonSwitchView;

/**
 * switch开关
 */
public class SwitchView extends CommonSwitchView {

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean usesShadowStyle() {
        return true;
    }

    @Override
    protected void applyTextStyle(View view) {
        TextView textView = (TextView) view.findViewById(R.id.widget_switch_text);
        // Layouts without this label are left unstyled rather than failing.
        if (textView != null) {
            textView.setShadowLayer(1, 1, 1, getResources().getColor(R.color.theme_widget_switcher_font_shadow));
            FontUtils.applyFont(textView.getPaint());
        }
    }
}
