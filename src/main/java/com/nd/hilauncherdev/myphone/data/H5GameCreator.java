/*
 * Supplies the H5 game entry with no condition; channel filtering of it happens later, in
 * removeH5GameEntry.
 */
package com.nd.hilauncherdev.myphone.data;

import android.content.Context;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

/**
 * H5游戏入口
 *
 */
final class H5GameCreator implements DataSource {
    @Override
    public AppInfo load(Context context) {
        return MyPhoneDataFactory.createH5GameEntry(context);
    }
}
