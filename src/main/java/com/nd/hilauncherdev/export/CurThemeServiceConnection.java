/*
 * When bound to the export service, reads the current theme id and, if one is set, the theme
 * module list from the source string read from an encrypted asset. It reports through the
 * manager's callback whether a non-empty list was found. It then hands the id, the list, the
 * service and the source to a background ThemeDbWriteTask, which writes the theme tables and
 * unbinds.
 */
package com.nd.hilauncherdev.export;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dalneno.android.launcher91.IExportService;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.export.theme.CurThemeEntity;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

import java.util.List;

class CurThemeServiceConnection implements ServiceConnection {

    final ExportManager owner;

    CurThemeServiceConnection(ExportManager owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        IExportService exportService = IExportService.Stub.asInterface(service);
        // The same string is passed to getCurTheme and later to the task for the KeyConfig and
        // Theme lookups.
        final String back = owner.readEncryptedAsset(LauncherImageUtil.getApplicationContext());

        List<CurThemeEntity> curThemeEntityList = null;
        boolean changed = false;
        String currentThemeId = null;

        //[从数据包中读取要保存的数据
        try {
            currentThemeId = exportService.getStringPreference("current_theme_id", "0");
            // The default "0" counts as no theme, so the list stays null and changed stays false.
            if(!"0".equals(currentThemeId)){
                curThemeEntityList = exportService.getCurTheme(back);
                changed = curThemeEntityList != null && curThemeEntityList.size() > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any remote failure reports false, but the background task below still runs.
            changed = false;
        }
        //]

        owner.notifyResult(owner.callback, changed);

        // 恢复数据
        final List<CurThemeEntity> curTheme = curThemeEntityList;
        final String themeId = currentThemeId;
        final boolean themeChanged = changed;
        // The callback has already fired, so listeners get the result before the theme database is
        // written.
        ThreadUtil2.runInBackground(new ThemeDbWriteTask(this, themeChanged, themeId, curTheme, exportService, back));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
