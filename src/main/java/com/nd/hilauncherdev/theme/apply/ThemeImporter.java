/*
 * Coordinates theme importing. It holds the theme files and module packages to import, a handler
 * that shows the notice dialog, and helpers for the spring scene theme and for older weather and
 * lock screen data. startImport runs a ThemeImportThread. The dialog chain of ImportHandler,
 * ImportConfirmClickListener and ImportRunClickListener calls applyPendingPackages and
 * importThemeFiles. Each import step broadcasts a list refresh whether it succeeds or fails.
 */
package com.nd.hilauncherdev.theme.apply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.nd.hilauncherdev.datamodel.Global;
import com.nd.hilauncherdev.framework.view.ConfirmDialog;
import com.nd.hilauncherdev.kitset.util.FileUtil;
import com.nd.hilauncherdev.kitset.util.NotifyUtil;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.launcher.R;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.exception.PandaDesktopException;
import com.nd.hilauncherdev.theme.info.SceneTheme;
import com.nd.hilauncherdev.theme.info.ThemeActions;
import com.nd.hilauncherdev.theme.info.ThemeQuery;
import com.nd.hilauncherdev.theme.parse.task.ThemeParseTask;
import com.nd.hilauncherdev.theme.parse.tasks.ThemeParser;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ThemeImporter {

    /**
     * Must match the literal that OldWeatherImportTask writes to the "config" preferences.
     */
    private static final String OLD_THEME_IMPORTED_KEY = "has_imoprt_old_theme_weather";

    private ThemeImportThread importThread;

    /**
     * A process-wide flag that OldWeatherImportTask checks, sets and clears around its work.
     */
    public static boolean isImporting = false;

    /**
     * Created in the constructor without a looper argument, so it is bound to the constructing
     * thread; ImportToastTask is posted here.
     */
    Handler handler;

    boolean showToastOnFinish;

    /**
     * Raw lists holding File and ModuleInfo entries. Each is set to null once its import succeeds,
     * and the run listener treats null the same as empty.
     */
    List themeFiles = new ArrayList();

    List pendingThemes = new ArrayList();

    List pendingPackages = new ArrayList();

    /**
     * When true, importThemeFiles reapplies the saved theme after importing.
     */
    private boolean applyAfterImport;

    Context context;

    public ThemeImporter(Context context, boolean applyAfterImport) {
        super();
        // The handler is made before context is assigned, which is fine because ImportHandler
        // reads context only when a message arrives.
        this.handler = new ImportHandler(this);
        this.context = context;
        this.applyAfterImport = applyAfterImport;
    }

    public static void showImportDialog(Context context) {
        // Yes runs ImportDialogClickListener and No runs NoOpClickListener.
        new ConfirmDialog(
                context,
                context.getResources().getString(R.string.alert_title),
                context.getResources().getString(
                        R.string.theme_used_immediately),
                new ImportDialogClickListener(context),
                new NoOpClickListener());
    }

    public static SceneTheme getSpringTheme(Context context)
            throws PandaDesktopException {
        ThemeParser tp = ThemeParser.getInstance();
        // Loads the spring theme by its fixed id and casts the result to SceneTheme; a result of
        // another type would throw ClassCastException.
        SceneTheme themes = (SceneTheme) tp.loadTheme(context, "spring_theme_2013");

        return (themes);

    }

    /**
     * Returns null for a null activity or when the load throws. The theme's modules are applied
     * only when no theme is yet recorded as applied for its scene.
     */
    public static SceneTheme getSpringThemeForActivity(Activity activity) {
        SceneTheme theme = null;

        if (activity != null) {
            try {
                theme = ThemeImporter.getSpringTheme(activity);

                String[] appliedTheme = ThemeManager2
                        .getInstance()
                        .getAppliedTheme(activity,
                                theme.getSceneId());

                // 检测主题
                if (appliedTheme[0] == null || "".equals(appliedTheme[0])) {
                    theme.applyModules();
                }

            } catch (PandaDesktopException e) {
                e.printStackTrace();
            }
        }

        return theme;
    }

    /**
     * Each call starts a new thread and overwrites the field; an earlier thread is not stopped.
     */
    public void startImport(boolean showOnFinish) {
        this.showToastOnFinish = showOnFinish;
        importThread = new ThemeImportThread(this);
        importThread.start();
    }

    boolean applyPendingPackages() {
        try {
            // Installs each ModuleInfo in list order. The first failure ends the loop and leaves
            // the list in place, so a retry starts again from the first entry.
            for (Iterator itr = pendingPackages.iterator(); itr.hasNext(); ) {
                ModuleInfo itm = (ModuleInfo) itr.next();
                ThemeManager2.getInstance()
                        .installModule(context, itm.moduleName,
                                itm.moduleDir);
            }
            pendingPackages = null;
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on success and on failure, so module lists refresh either way.
            Intent intent = new Intent(
                    "nd.panda.module.list.refresh");
            context.sendBroadcast(intent);
        }

    }

    boolean importThemeFiles() {
        try {
            for (Iterator itr = themeFiles.iterator(); itr.hasNext(); ) {
                File item = (File) itr.next();
                ThemeManager2.getInstance().importTheme(context,
                        item);
            }
            themeFiles = null;
            if (applyAfterImport) {
                // A saved id of "0" is skipped; any other id is reapplied after the import.
                String themeId = ThemeManager.getSavedThemeId(context);
                if (!"0".equals(themeId)) {
                    ThemeManager.applyThemeAndRefresh(context, themeId, true,
                            true, false);
                }
            }

            if (showToastOnFinish) {
                // Posting runs the toast on the handler's thread rather than the calling thread.
                handler.post(new ImportToastTask(this));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;

        } finally {
            Intent intent = new Intent(
                    ThemeActions.THEME_LIST_REFRESH);
            context.sendBroadcast(intent);
        }

    }

    public void showApplyOldThemeNotice() {
        Intent intent = new Intent(HiBroadcastReceiver.APPLY_OLD_THEME_ACTION);
        // The notification carries an intent with APPLY_OLD_THEME_ACTION.
        NotifyUtil.showNotification(context,
                R.drawable.status_bar_apply_old_theme_icon,
                R.string.notice_title,
                R.string.old_theme_applied_notice_content,
                intent);
    }

    public static void importOldThemeWeather(final Context context, List themes) {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);

        // The default is true, so with no stored value the import is skipped; only an explicitly
        // stored false lets it run.
        boolean hasImported = sp.getBoolean(
                OLD_THEME_IMPORTED_KEY, true);
        if (hasImported) {
            return;
        }

        // A null list means load every theme through ThemeQuery. If that also returns null,
        // nothing is scheduled.
        if (themes == null) {
            themes = ThemeQuery.loadAllThemes();
        }

        if (themes != null) {
            // Runs on a worker thread; OldWeatherImportTask stores the done flag when it finishes.
            ThreadUtil.execute(new OldWeatherImportTask(themes, context));
        }
    }

    static void installOldWeatherTheme(Context context, String packagename) {

        Context packageContext = null;

        try {
            // Opens the theme package's resources under its own name. If the package is missing,
            // the error is printed and the method does nothing.
            packageContext = context.createPackageContext(packagename,
                    Context.CONTEXT_IGNORE_SECURITY
                            | Context.CONTEXT_INCLUDE_CODE);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageContext != null) {
            // 锁屏图片
            int lockId = packageContext
                    .getResources()
                    .getIdentifier("panda_lock_main_background", "drawable",
                            packagename);

            // getIdentifier returns 0 for an absent resource, so a package without the lock image
            // or weather file skips that part.
            if (lockId != 0) {
                final String dir = Global.THEME_DIR
                        + packagename + "/screenlock/";
                // An existing lock_bg.jpg is kept, so repeat runs do not overwrite it.
                if (!new File(dir + "lock_bg" + ".jpg").exists()) {
                    InputStream lockIs = packageContext.getResources()
                            .openRawResource(lockId);
                    File themeFolder = new File(dir);
                    if (!themeFolder.isDirectory()) {
                        themeFolder.mkdirs();
                    }
                    FileUtil.saveStream(lockIs, dir + "lock_bg"
                            + ".jpg");
                }
            }

            // 天气图片
            int weatherId = packageContext.getResources().getIdentifier("weather",
                    "raw", packagename);

            if (weatherId != 0) {
                InputStream is = packageContext.getResources().openRawResource(
                        weatherId);

                String cachePath = ThemeParseTask.getCacheDir();

                // The .nwa file is written only when absent, then parsed into the package's
                // weather data and deleted, so the next call writes it again.
                if (!new File(cachePath + "weather"
                        + ".nwa").exists()) {
                    FileUtil.saveStream(is, cachePath + "weather"
                            + ".nwa");
                }

                ThemeParser.parseWeather(cachePath, packagename);
                FileUtil.delete(cachePath + "weather"
                        + ".nwa");
            }
        }
    }

}
