/*
 * A checkbox preference that can switch its row between two background selectors. onBindView
 * applies the focus selector while the flag is set and the normal one otherwise. enableFocus and
 * disableFocus only change the flag, so a new background appears the next time the row view is
 * bound.
 */
package com.nd.hilauncherdev.settings.preference;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;

public class FocusableCheckBoxPreference extends CheckBoxPreference {
    /**
     * Starts false, so rows get the normal background until enableFocus is called.
     */
    private boolean focusable = false;

    public FocusableCheckBoxPreference(Context context, AttributeSet attrs,
                                       int defStyle) {
        super(context, attrs, defStyle);

    }

    public FocusableCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusableCheckBoxPreference(Context context) {
        super(context);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        if (focusable) {
            view.setBackgroundResource(R.drawable.preference_selector_focus_bg);
        } else {
            view.setBackgroundResource(R.drawable.preference_selector_bg);
        }

    }

    public boolean isFocusable() {
        return focusable;
    }

    public void enableFocus() {
        this.focusable = true;
    }

    public void disableFocus() {
        this.focusable = false;
    }

}
