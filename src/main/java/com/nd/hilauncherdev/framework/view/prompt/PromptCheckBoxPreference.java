/*
 * Check box preference whose row view can show a prompt badge. When the created view is a
 * PromptView, it gets this preference's key. dismissPrompt then clears only SETTING-type prompts
 * through that view.
 */
package com.nd.hilauncherdev.framework.view.prompt;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * CheckBox显示Prompt
 * PromptCheckBoxPreference 
 */
public class PromptCheckBoxPreference extends CheckBoxPreference implements PromptHost {

    PromptView promptView;

    public PromptCheckBoxPreference(Context context) {
        super(context);

    }

    public PromptCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View view = super.onCreateView(parent);
        // This runs on every view creation, so each new view loads the key's record again. A view
        // of another type leaves promptView unchanged.
        if (view != null && view instanceof PromptView) {
            promptView = (PromptView) view;
            promptView.setKey(getKey());
        }
        return view;
    }

    @Override
    public void dismissPrompt() {
        if (promptView != null) {
            promptView.dismissPrompt(PromptDefaults.PINORUP_SETTING);
        }

    }

}
