package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.Context;

import java.util.Map;

/**
 * Loader for the first move: the other launcher's desktop is read onto fresh screens of this
 * launcher, so the items of the current desktop are not kept, and the grid may grow to fit the
 * other launcher's.
 */
public class LauncherInfoLoader extends MoveDeskManager {

    public LauncherInfoLoader(Context context) {
        super(context);
    }

    /**
     * Needs the source launcher set by setAppInfo first.
     */
    public void load() {
        init();
        loadAll();
    }

    @Override
    public void reload() {
        load();
    }

    /**
     * The items read from the other launcher, by screen.
     */
    public Map getLauncherInfos() {
        return getPositions();
    }
}
