/*
 * Commits the owner's selected value. It stores the value as the app name font size, refreshes the
 * cached icon layouts and shows the value as the preference summary. It then broadcasts the
 * internal app name refresh action through the host context and finally dismisses the dialog.
 */
package com.nd.hilauncherdev.settings.custom;

import android.content.Intent;
import android.preference.Preference;
import android.view.View;

import com.nd.hilauncherdev.launcher.view.icon.ui.IconLayoutCache;
import com.nd.hilauncherdev.settings.SettingsPreferences;

/**
 * Save the new value of the binding
 */
class SaveValueClickListener implements View.OnClickListener {

    private final SeekBarValueDialog owner;
    private final Preference preference;

    SaveValueClickListener(SeekBarValueDialog joint,Preference preference){
        this.owner=joint;
        this.preference = preference;
    }

    @Override
    public void onClick(View v) {
        SettingsPreferences.getInstance2().setFontAppNameSize(owner.selectedValue);
        IconLayoutCache.getInstance().refreshLayouts();
        preference.setSummary("" + owner.selectedValue);

        Intent intent = new Intent("nd.panda.action.internal.refresh.app.name");
        owner.hostContext.sendBroadcast(intent);
        owner.getDialog().dismiss();
    }
}
