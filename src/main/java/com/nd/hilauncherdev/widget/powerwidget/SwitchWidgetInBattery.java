/*
 * Adapts the shared switch view for use inside the battery widget: it reports embedded mode to the
 * base class and restyles each item's title to the widget's small, bold, themed look.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.ColorUtil;
import com.nd.hilauncherdev.kitset.util.FontUtils;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.widget.systemtoggler.view.CommonSwitchView;

public class SwitchWidgetInBattery extends CommonSwitchView {

    public SwitchWidgetInBattery(Context context) {
        this(context, null);
    }

    public SwitchWidgetInBattery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isEmbedded() {
        // Returns true for every instance, so the base class sees this view as embedded.
        return true;
    }

    @Override
    protected void decorateItemView(View view) {
        TextView name = (TextView) view.findViewById(R.id.switch_item_title);
        // Item views without a switch_item_title child are left unchanged; otherwise the title
        // loses its padding and is set to 10sp bold with a one-pixel shadow offset.
        if(name != null) {
            name.setPadding(0, 0, 0, 0);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);

            //设置阴影
            name.setShadowLayer(1f, 1, 1, getResources()
                    .getColor(R.color.battery_widget_switch_text_shade));

            name.setTypeface(Typeface.DEFAULT_BOLD);
            // Takes the theme's widget text color, the same named color the battery views use
            // outside the default theme, then applies the launcher font to the title's paint.
            name.setTextColor(ColorUtil.parseColorStrict(ThemeManager2.getInstance()
                    .getColorValue("panda_widget_text_color")));
            FontUtils.applyFont(name.getPaint());
        }
    }
}
