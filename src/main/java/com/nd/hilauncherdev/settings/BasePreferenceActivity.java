/*
 * Common base for settings screens. A click on a PromptHost preference dismisses its prompt,
 * whether the click arrives through onPreferenceTreeClick or through this class acting as a click
 * listener. Back always finishes the activity, even when the framework's back handling throws
 * IllegalStateException.
 */
package com.nd.hilauncherdev.settings;

import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.nd.hilauncherdev.framework.view.prompt.PromptHost;

/**
 * 设置界面Activity的基类
 */
public class BasePreferenceActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener {

    @Override
    public void onBackPressed() {
        // super.onBackPressed can throw IllegalStateException. The exception is logged, and the
        // finish() that follows still closes the screen.
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * 处理偏好设置点击事件
     */
    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        handlePromptPreference(preference);
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        handlePromptPreference(preference);
        return true;
    }

    /**
     * 处理提示框偏好设置
     */
    public void handlePromptPreference(Preference preference) {
        if (preference instanceof PromptHost) {
            ((PromptHost) preference).dismissPrompt();
        }
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        // Every fragment name is rejected, so subclasses cannot be launched to show an arbitrary
        // fragment.
        return false;
    }
}
