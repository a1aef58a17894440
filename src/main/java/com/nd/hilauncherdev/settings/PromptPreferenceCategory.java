package com.nd.hilauncherdev.settings;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;

/**
 * The category that settings XML files use to group their rows.
 */
public class PromptPreferenceCategory extends PreferenceCategory {

    public PromptPreferenceCategory(Context context) {
        super(context);
    }

    public PromptPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PromptPreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
