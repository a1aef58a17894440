/*
 * List preference whose row view can show a prompt badge. A created PromptView gets this
 * preference's key, and dismissPrompt clears only SETTING-type prompts through that view.
 */
package com.nd.hilauncherdev.framework.view.prompt;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表项显示Prompt
 * PromptListPreference
 */
public class PromptListPreference extends ListPreference implements PromptHost {

    PromptView promptView;

    public PromptListPreference(Context context) {
        super(context);

    }

    public PromptListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View view = super.onCreateView(parent);
        // This runs on every view creation, so each new view reloads the key's record. A view of
        // another type leaves promptView unchanged.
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
