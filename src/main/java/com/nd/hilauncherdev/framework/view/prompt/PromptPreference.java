/*
 * Plain preference whose row view can show a prompt badge. When the created view is a PromptView
 * it gets this preference's key, and dismissPrompt clears only SETTING-type prompts through that
 * view.
 */
package com.nd.hilauncherdev.framework.view.prompt;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 显示Prompt的Preference
 * PromptPreference
 */

public class PromptPreference extends Preference implements PromptHost {

    PromptView promptView;

    public PromptPreference(Context context) {
        super(context);

    }

    public PromptPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public PromptPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
