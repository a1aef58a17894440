/*
 * Server side of ILocalThemeService inside LocalThemeService. Each call turns a remote request
 * into a ThemeManager or ThemeManager2 call using the service's context, and imports are posted to
 * the service's handler.
 */
package com.nd.hilauncherdev.theme;

import android.content.Intent;

import com.dalneno.android.launcher91.commonlibrary.ILocalThemeService;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.theme.module.ThemeModuleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Theme服务Stub实现
 * 
 */
class ThemeServiceStub extends ILocalThemeService.Stub{
    final LocalThemeService service;
    ThemeServiceStub(LocalThemeService service) {
        this.service = service;
    }
    
    @Override
    public void applyTheme(String file) {
        // Remote applies always kill the process, keep the current package and restart the
        // launcher, with changeRolling true.
        ThemeManager.applyThemeAndRefresh(service.context, file, true, true, true);   
    }
    
    @Override
    public void applyThemeEx(String file, boolean applyScene, boolean applyFont, boolean launchLauncher) {
        // Arguments map by position: applyScene becomes killProcess, applyFont becomes
        // isKeepCurrentPackage and launchLauncher becomes isRestartLauncher.
        ThemeManager.applyThemeAndRefresh(service.context, file, applyScene, applyFont, launchLauncher);
    }
    
    @Override
    public void applyModule(String file, String moduleKey) {
        ThemeModuleItem moduleInfo = new ThemeModuleItem();
        moduleInfo.setId(file);
        moduleInfo.setKey(moduleKey);

        // The type is 0 for theme id "0" and 1 for any other id.
        if ("0".equals(file)) {
            moduleInfo.setType(0);
        } else {
            moduleInfo.setType(1);
        }

        List moduleList = new ArrayList();
        moduleList.add(moduleInfo);

        // Icons also pull in the wallpaper module of the same theme; e.g. applyModule("abc",
        // "icons") sends two items, icons and wallpaper, both of type 1.
        if ("icons".equals(moduleKey)) {
            ThemeModuleItem wallpaperModule = new ThemeModuleItem();
            wallpaperModule.setId(file);
            wallpaperModule.setKey("wallpaper");
            if ("0".equals(file)) {
                wallpaperModule.setType(0);
            } else {
                wallpaperModule.setType(1);
            }
            moduleList.add(wallpaperModule);
        }
        
        ThemeManager2.getInstance().applyThemeModules(LauncherImageUtil.getApplicationContext(), moduleList, null, false);
        LauncherImageUtil.getApplicationContext().sendBroadcast(new Intent("nd.panda.module.list.refresh"));
    }

    @Override
    public void importLocalExistTheme() {
        // Posting moves the import onto the thread that created the service's handler, so this
        // call returns without waiting for the import.
        service.handler.post(new ImportThemeTask(this));
    }
}
