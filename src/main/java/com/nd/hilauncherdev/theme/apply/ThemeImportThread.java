/*
 * Runs a background pass that finds module folders and theme folders on storage that are not yet
 * recorded as installed, then either installs them directly or only signals the importer's
 * handler. Results are collected in lists shared on the ThemeImporter (pendingPackages,
 * themeFiles, pendingThemes), and each scan clears its lists before filling them. Theme duplicates
 * are found by comparing file hashes of panda_theme.xml against installed themes and earlier
 * candidates. cancel sets a volatile flag that the scans and run check between items, so another
 * thread can stop the work early.
 */
package com.nd.hilauncherdev.theme.apply;

import android.os.Process;
import android.util.Log;

import com.nd.hilauncherdev.datamodel.LauncherPaths;
import com.nd.hilauncherdev.kitset.HashUtil;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.db.ThemeDatabase;
import com.nd.hilauncherdev.theme.module.ThemeModuleChecker;
import com.nd.hilauncherdev.theme.module.ThemeModuleManager;
import com.nd.hilauncherdev.theme.parse.task.ThemeParseTask;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ThemeImportThread extends Thread {
    final ThemeImporter assist;
    /**
     * Written by cancel from another thread and read by this one, hence volatile.
     */
    private volatile boolean stopRequested = false;

    ThemeImportThread(ThemeImporter themeimporter) {
        super();
        assist = themeimporter;
    }

    public void cancel() {
        stopRequested = true;
    }

    public void run() {
        if (assist.showToastOnFinish)
            Process.setThreadPriority(10);
        else
            Process.setThreadPriority(10);

        // A separate parse thread is started on every run before the remind check, so it runs even
        // when scanning is skipped.
        new ThemeParseTask().start();

        ThemeManager themeManager2 = ThemeManager.getInstance(assist.context);
        // Once a previous run has imported everything, this flag is cleared and later runs stop
        // here.
        if (!themeManager2.shouldRemindExistLocalTheme())
            return;

        // 扫描模块文件夹
        scanModules();

        // 扫描主题文件夹
        scanThemes();

        // A cancel during either scan leaves the lists partly filled; nothing is then installed or
        // signalled.
        if (stopRequested) {
            return;
        }

        boolean installModuleResult = true;
        boolean installThemeResult = true;

        // Without the toast flag, found items are installed here: modules first, then themes.
        if (!assist.showToastOnFinish) {
            try {
                if (assist.pendingPackages != null
                        && assist.pendingPackages.size() != 0) {
                    installModuleResult = assist.applyPendingPackages();
                    Log.d("ThemeImportAssit", "installModuleResult="
                            + installModuleResult);

                } else {
                    Log.d("ThemeImportAssit", "module is empty...");
                }

                if (assist.themeFiles != null
                        && assist.themeFiles.size() != 0) {

                    installThemeResult = assist.importThemeFiles();
                    Log.d("ThemeImportAssit", "installThemeResult="
                            + installThemeResult);
                } else {
                    Log.d("ThemeImportAssit", "theme is empty...");
                }

                // The flag is cleared only when both steps succeeded or had nothing to do, so a
                // failed import is tried again on the next run; an exception also skips clearing.
                if (installModuleResult && installThemeResult) {
                    Log.d("ThemeImportAssit",
                            "setShouldRemindExistLocalTheme=false...");
                    ThemeManager.getInstance(assist.context)
                            .setShouldRemindExistLocalTheme(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // themeFiles is set to null after a direct import, while scanThemes clears it without
            // a null check, so it must be non-null when a run starts.
            assist.themeFiles = null;
        } else {
            if (assist.themeFiles != null && assist.themeFiles.size() != 0) {
                // With the toast flag nothing is installed; only an empty message 0 is sent to the
                // importer's handler, and only when themes were found.
                assist.handler.sendEmptyMessage(0);

            } else if (assist.themeFiles != null && assist.themeFiles.size() == 0) {

            }

        }
    }

    /**
     * Walks each module type's folder under the module directory and queues every subfolder the
     * checker reports as not installed, tagged with the type key rather than the folder name.
     */
    private void scanModules() {
        ThemeDatabase themeDatabase = null;
        assist.pendingPackages.clear();
        try {
            themeDatabase = ThemeDatabase
                    .getInstance(LauncherConstants.getApplicationContext());
            for (int i = 0; i < ThemeModuleManager.MODULE_TYPES.length; i++) {
                // Type keys use @ as a path separator, so a key a@b maps to MODULE_DIR + a/b/.
                File moduleTypeFile = new File(
                        LauncherConstants.MODULE_DIR
                                + ThemeModuleManager.MODULE_TYPES[i][0].replace("@",
                                "/") + "/");

                if (moduleTypeFile.exists()
                        && moduleTypeFile.isDirectory()) {
                    for (File moduleName : moduleTypeFile.listFiles()) {
                        if (moduleName.isDirectory()) {
                            // The database opened above is passed to every lookup and closed in
                            // finally, even on cancel or error.
                            if (!ThemeModuleChecker.getInstance()
                                    .isInstalled(themeDatabase,
                                            ThemeModuleManager.MODULE_TYPES[i][0],
                                            moduleName.getName())) {
                                ModuleInfo newPackage = new ModuleInfo(
                                        assist);
                                newPackage.moduleName = ThemeModuleManager.MODULE_TYPES[i][0];
                                newPackage.moduleDir = moduleName;
                                assist.pendingPackages.add(newPackage);
                            }

                            if (stopRequested) {
                                return;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (themeDatabase != null) {
                themeDatabase.close();
            }
        }
    }

    /**
     * Two passes: first, theme folders without scene.xml are split into not-installed candidates
     * and installed themes whose panda_theme.xml hash seeds the known set; second, each candidate
     * with panda_theme.xml goes into themeFiles if its hash is new, otherwise it is recorded as a
     * duplicate.
     */
    private void scanThemes() {
        List<File> themeToCheck = new ArrayList<File>();
        List<String> uniqueThemeList = new ArrayList<String>();
        assist.themeFiles.clear();
        assist.pendingThemes.clear();
        File themeList = new File(LauncherPaths.THEME_DIR);
        if (themeList.exists() && themeList.isDirectory()) {
            for (File themeFile : themeList.listFiles()) {
                if (themeFile.isDirectory()) {

                    String themeFilePath = LauncherPaths.THEME_DIR + "/"
                            + themeFile.getName()
                            + "/scene.xml";
                    File checkFile = new File(themeFilePath);
                    // Folders that contain scene.xml are skipped entirely, neither imported nor
                    // hashed.
                    if (!checkFile.exists()) {
                        if (!ThemeManager2.getInstance().isThemeInstalled(assist.context, themeFile.getName())) {
                            themeToCheck.add(themeFile);
                        } else {
                            themeFilePath = LauncherPaths.THEME_DIR + "/"
                                    + themeFile.getName()
                                    + "/panda_theme.xml";
                            checkFile = new File(themeFilePath);
                            if (checkFile.exists()) {
                                try {
                                    // Installed themes are hashed before any candidate, so a
                                    // candidate identical to an installed theme counts as a
                                    // duplicate.
                                    uniqueThemeList.add(HashUtil.getFileHash(themeFilePath));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (stopRequested) {
                            return;
                        }
                    }

                }
            }
        }

        // Candidates lacking panda_theme.xml are dropped. Example: if folders A and B hold
        // identical panda_theme.xml and A comes first, A is added and its hash stored, then B
        // matches and is recorded as a duplicate.
        for (File aTheme : themeToCheck) {
            String themeFilePath = LauncherPaths.THEME_DIR + "/" + aTheme.getName()
                    + "/panda_theme.xml";
            File checkFile = new File(themeFilePath);
            if (checkFile.exists()) {
                try {
                    String themeMd5 = HashUtil.getFileHash(themeFilePath);

                    if (!uniqueThemeList.contains(themeMd5)) {

                        assist.themeFiles.add(aTheme);
                        // Storing the hash here also catches duplicates among the candidates
                        // themselves.
                        uniqueThemeList.add(themeMd5);
                    } else {
                        // 重复主题，记录其目录
                        String path = LauncherPaths.THEME_DIR + "/"
                                + aTheme.getName();
                        // The full folder path is handed to a new DuplicateThemeRecorder thread,
                        // which appends it to pendingThemes when it runs, not necessarily before
                        // this method returns.
                        DuplicateThemeRecorder recorder = new DuplicateThemeRecorder(
                                this, path);
                        recorder.start();

                    }
                } catch (Exception e) {
                    // A hash failure skips only this candidate; the loop goes on.
                    e.printStackTrace();
                }
                if (stopRequested) {
                    return;
                }
            }
        }
    }

}
