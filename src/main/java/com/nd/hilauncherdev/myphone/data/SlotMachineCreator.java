/*
 * Supplies the slot machine entry, or null when LauncherUtils reports ads hidden; in that case
 * addEntryIfMatch adds nothing to the list.
 */
package com.nd.hilauncherdev.myphone.data;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

/**
 * 老虎机入口
 *
 */
final class SlotMachineCreator implements DataSource {
    @Override
    public AppInfo load(Context context) {
        return LauncherUtils.isAdsHidden(context) ? null : MyPhoneDataFactory.createSlotMachineEntry(context);
    }
}
