/*
 * Acts as the process-wide uncaught exception handler. install stores the context and the previous
 * default handler, and each non-null crash is handed to a CrashReportThread, which calls back into
 * the methods here. Those methods write a log of device info and stack trace, search the trace for
 * a widget package, track repeated crashes in preferences and raise system-alert dialogs. The
 * dialogs' listener classes either pass the throwable on to the saved default handler or end the
 * process. The context and defaultHandler fields are shared with those listeners and the thread,
 * so install must run before any crash reaches this handler.
 */
package com.nd.hilauncherdev.launcher.crash;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.WindowManager;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.db.DatabaseHelper;
import com.nd.hilauncherdev.framework.view.dialog.AppDialog;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.AdListFetcher;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.launcher.DeskDbHelper;
import com.nd.hilauncherdev.launcher.LiveFolderConstants;
import com.nd.hilauncherdev.launcher.WidgetHelper;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录茶余发送错误报告.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Text that CrashReportThread searches for in the stack trace to spot a database downgrade
     * crash.
     */
    public static final  String DOWNGRADE_MESSAGE     = DatabaseHelper.DOWNGRADE_EXCEPTION;

    /**
     * 系统默认的UncaughtException处理类
     */
    Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * 程序的Context对象
     */
    Context context;
    /**
     * 用于格式化日期,作为日志文件名的一部分
     */
    private DateFormat                  dateFormat        = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    /**
     * CrashHandler实例
     */
    private static CrashHandler INSTANCE = new CrashHandler();

    /**
     * 保证只有一个CrashHandler 实例
     */
    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        // Created eagerly when the class loads, so every caller shares one handler and the context
        // set by install.
        return INSTANCE;
    }

    /**
     * 初始化
     */
    public void install(Context context) {
        // The context is set before registration, so a crash on another thread right after
        // registering still finds the context the report thread needs.
        this.context = context;
        // The previous handler is kept so that a null-throwable crash and the delegating listeners
        // can still hand the throwable to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // dispatchCrashReport returns false only for a null throwable, so the saved default
        // handler runs only in that case; otherwise the report thread takes over and this call
        // returns.
        if (!dispatchCrashReport(ex) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    void exitProcess(int i) {
        // Kills this process by its own pid. i is the status handed to System.exit, and the
        // listeners pass their stored code here.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(i);
    }

    /**
     * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成.
     *
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean dispatchCrashReport(Throwable ex) {
        // With no throwable there is nothing to report, so the caller falls back to the default
        // handler.
        if (ex == null) {
            return false;
        }
        // The log, the trace checks and the dialogs all run on a separate thread that prepares its
        // own Looper for the dialogs.
        new CrashReportThread(this, ex).start();
        return true;
    }

    /**
     * 收集设备参数信息
     */
    public Map collectDeviceInfo(Context ctx) {
        // Raw map of String keys to String values: the version name and code, then one entry for
        // each readable field of Build.
        Map infos = new HashMap();
        try {
            PackageManager pm = ctx.getPackageManager();
            // If the package lookup fails, the version entries are left out and the Build fields
            // are still gathered.
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, "an error occured when collect package info", e);
        }
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // get(null) reads the static value. A field whose read or toString throws, such as
                // one holding null, is logged and skipped without stopping the loop.
                infos.put(field.getName(), field.get(null).toString());
                Log.d(LOG_TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e(LOG_TAG, "an error occured when collect crash info", e);
            }
        }
        return infos;
    }

    /**
     * 保存错误信息到文件中
     *
     * @return 返回文件名称
     */
    String saveCrashLog(Throwable ex) {
        String fileName = null;
        Map map = collectDeviceInfo(context);
        StringBuffer sb = new StringBuffer();
        // One line per map entry in key=value form, in the HashMap's iteration order, with the
        // stack trace appended after them.
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            sb.append(key + "=" + value + "\n");
        }

        String result = getStackTrace(ex);
        sb.append(result);
        Log.e(LOG_TAG, "全局捕获异常信息:" + result);
        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            // The name follows the pattern crash-<yyyy-MM-dd-HH-mm-ss>-<epoch millis>.log, so two
            // crashes in the same second still get different names.
            fileName = "crash-" + time + "-" + timestamp + ".log";
            // Without mounted external storage no file is written, yet the name built above is
            // still returned; only an exception while writing makes the result null.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = LauncherImageUtil.getBaseDir() + "/crash/";
                File dir = new File(path);
                if (!dir.exists()) {
                    // Creates the crash directory on demand, including any missing parent
                    // directories.
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(path + fileName);
                fos.write(sb.toString().getBytes());
                fos.close();
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "an error occured while writing file...", e);
            fileName = null;
        }
        return fileName;
    }

    /**
     * Prints the throwable and then each cause down the chain into one string, which the report
     * thread searches by substring to classify the crash.
     */
    final String getStackTrace(Throwable ex) {
        // write the stacktrace
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        return sw.toString();
    }

    final void showRecoverDialog(Throwable ex) {
        // Generic dialog for unclassified crashes. Exit code 1 means the exit button, the report
        // button and cancelling all end the process.
        showReportDialog(context.getString(2131296659), ex, 1);
    }

    void showRestartDialog(String msg, Throwable ex) {
        final String confirmTitle = context.getString(2131296662);

        DialogInterface.OnClickListener clickListener = new ClearCacheClickListener(this);
        DialogInterface.OnCancelListener onCancelListener = new ClearCacheCancelListener(this);

        // A click and a cancel run the same reset of the settings files and ad-list fetch, through
        // two separate listener objects.
        AppDialog ad = ViewFactory.createConfirmDialog(context, confirmTitle, msg, clickListener, true);
        ad.setOnCancelListener(onCancelListener);

        // The system-alert window type lets the dialog be shown with a context that is not an
        // activity; the other dialogs here set it the same way.
        ad.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

        ad.show();
    }

    private void showCrashDialog(String msg, Throwable ex, int i) {
        // Same layout as showReportDialog but with the Click-named listener classes and a
        // different report label; i has the same meaning there.
        String confirmTitle = context.getString(2131296662);
        String exitApp = context.getString(2131296666);
        String report = context.getString(2131296459);
        DialogInterface.OnClickListener clickLeftListener = new DelegateOrExitClickListener(this, i, ex);
        DialogInterface.OnClickListener clickRightListener = new ReportAndDelegateClickListener(this, ex, i);

        AppDialog ad = ViewFactory.createTitledDialogWithButtons(this.context, -1, confirmTitle, msg, exitApp, report, clickRightListener,
                                                                 clickLeftListener);
        DialogInterface.OnCancelListener onCancelListener = new ExitCancelListener(this, i);
        ad.setOnCancelListener(onCancelListener);

        ad.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

        ad.show();
    }

    /**
     * 提示错误报告对话框
     *
     * @param i      0:交给系统默认的异常处理器处理 ; 其它：以该值退出进程
     */
    final void showReportDialog(String msg, Throwable ex, int i) {
        // Each caller in these files passes i as 1, so every path ends with exitProcess(1). With
        // 0, both buttons hand the crash to the default handler, while cancelling still calls
        // exitProcess(0).
        String confirmTitle = context.getString(2131296662);
        String exitApp = context.getString(2131296666);
        String report = context.getString(2131296654);
        DialogInterface.OnClickListener clickLeftListener = new DelegateOrExitDialogListener(this, i, ex);
        DialogInterface.OnClickListener clickRightListener = new ReportAndDelegateDialogListener(this, ex, i);

        AppDialog ad = ViewFactory.createTitledDialogWithButtons(this.context, -1, confirmTitle, msg, exitApp, report, clickRightListener,
                                                                 clickLeftListener);
        DialogInterface.OnCancelListener onCancelListener = new ExitDismissListener(this, i);
        ad.setOnCancelListener(onCancelListener);

        ad.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

        ad.show();
    }

    final void sendCrashEmail(Throwable ex) {
        // The mail body is the full trace, three blank lines, the device info from AdListFetcher,
        // then the trace length formatted by StringUtils.formatLength.
        String str = getStackTrace(ex);

        String packageName = context.getPackageName();
        String appname = DeviceUtils.getAppName(context, packageName);
        str = str + "\n\n\n" + AdListFetcher.buildDeviceInfo(context);

        Uri uri = Uri.parse("mailto:crash-report@launcher.example");
        Intent i = new Intent(Intent.ACTION_SENDTO, uri);
        // NEW_TASK is required because this context need not be an activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The subject comes from a format string filled with another string resource followed by
        // the app's label in parentheses.
        String appCrashMail = context.getResources().getString(2131297275, context.getString(2131297903) + "(" + appname + ")");
        i.putExtra(Intent.EXTRA_SUBJECT, appCrashMail);
        i.putExtra(Intent.EXTRA_TEXT, str + "\n" + StringUtils.formatLength(str.length(), 3));
        try {
            // If starting the mail activity throws, a toast is shown from its own looper thread
            // instead.
            context.startActivity(i);
        } catch (Exception exx) {
            exx.printStackTrace();
            new ToastThread(this).start();
        }
        try {
            // The button listeners exit or delegate right after this returns, so this pause keeps
            // the process alive for 1.5 s after the mail activity or toast has been started.
            Thread.sleep(1500L);
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }

    /**
     * 根据异常信息包找出对应包的包名
     */
    String findWidgetPackage(String str) {
        String ss[] = null;
        String s = "";
        // Null or empty text gives the empty string, which the caller reads as no widget found.
        if (StringUtils.isEmpty(str))
            return s;

        // 按顺序匹配的已知widget包名
        String packageNames[] = {
                "com.zdworks.android.zdclock",
                "com.nd.android.widget.pandahome.weibo",
                "com.sds.android.ttpod",
                "com.yoka.magazine",
                "com.iweather.widget",
                "com.netease.newsreader.activity",
                "com.example.widgetfornine",
                "com.wcc",
                "com.douguo.recipewidget",
                "dopool.player",
                "com.nd.hilauncherdev.widget.note",
                "com.nd.android.launcher91.countdown",
                "com.youloft.calendar.wnl"
        };

        // The first listed package whose name occurs anywhere in the trace wins, so list order
        // decides between candidates. For example, a trace line at
        // com.example.widgetfornine.Clock.draw returns com.example.widgetfornine before the
        // desktop data is queried.
        for (String packageName: packageNames) {
            if (str.contains(packageName)) return packageName;
        }

        // 在桌面已添加的widget中查找
        Cursor c = null;
        try {
            // Otherwise this reads the iconPackage of each desktop item whose itemType is 10000
            // into an array, sized from the cursor's count.
            c = context.getContentResolver().query(LiveFolderConstants.getContentUri(), new String[]{"iconPackage"},
                    "itemType=10000", null, null);
            if (c != null) {
                ss = new String[c.getCount()];
                int i = 0;
                while (c.moveToNext()) {
                    ss[i] = c.getString(0);
                    i++;
                }
            }
            if (ss != null) {
                String as[] = ss;
                int j = as.length;
                for (int k = 0; k < j; k++) {
                    s = as[k];
                    // Skips empty names and the launcher's own package; the first remaining
                    // package that occurs in the trace is returned.
                    if (!StringUtils.isEmpty(s) && !s.equalsIgnoreCase(LauncherConstants.PKG_NAME) && str.contains(s)) {
                        return s;
                    }
                }
                s = "";
                return s;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null)
                c.close();
        }
        // A null cursor, a query failure and no match all end with the empty string.
        s = "";
        return s;
    }

    /**
     * 删除该包对应的widget数据并提示用户
     */
    void saveCrashToDatabase(Throwable ex, String widgetPackage) {
        String widgetName = "";
        // getWritableDatabase runs outside the try, so a failure opening the database propagates
        // up to the report thread's catch.
        SQLiteDatabase mDatabase = new DeskDbHelper(context).getWritableDatabase();
        try {
            // Deletes every desktop widget row of that package before looking up its title. If
            // either call throws, widgetName stays empty and the dialog below still appears.
            WidgetHelper.deleteWidgetsByPackage(mDatabase, widgetPackage);
            widgetName = WidgetHelper.getWidgetTitle(widgetPackage);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mDatabase != null) {
                mDatabase.close();
            }
        }
        // The message is a format resource filled with the widget name, and exit code 1 makes
        // every dialog choice end the process.
        showReportDialog(context.getString(2131296660, new Object[]{widgetName}), ex, 1);
    }

    /**
     * 弹出对话框，提示重置数据
     */
    private void showClearDataDialog() {
        // First dialog of the reset flow. One listener opens BackupClickListener's second dialog,
        // titled with the restore label and carrying resetMessage; the other listener, like
        // cancelling, exits with status 1.
        String title = context.getString(2131296662);
        String message = context.getString(2131296655);
        String resetMessage = context.getString(2131296656);
        String restore = context.getString(2131296664);
        String cancel = context.getString(2131296654);

        DialogInterface.OnClickListener restartListener = new RestartClickListener(this);
        DialogInterface.OnClickListener backupListener = new BackupClickListener(this, restore, resetMessage, restartListener);
        AppDialog ad = ViewFactory.createTitledDialogWithButtons(context, -1, title, message, restore, cancel, backupListener, restartListener);
        DialogInterface.OnCancelListener onCancelListener = new RestartCancelListener(this);
        ad.setOnCancelListener(onCancelListener);

        ad.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        ad.show();
    }

    /**
     * 循环崩溃校验
     */
    final boolean checkCrashLoop() {
        boolean crashLoop = false;
        // Counts a crash only while the launcher itself is the top package; otherwise the
        // preferences are left untouched and false is returned.
        String s = ActivityUtils.getTopPackageName(context);
        if (LauncherConstants.PKG_NAME.equals(s)) {
            LauncherPreferences preference = LauncherPreferences.getInstance();
            int crashNums = preference.getCumulativeCrashNums();
            long lastCrashTime = preference.getLastCrashTime();
            Log.e(LOG_TAG, "crashNums=" + crashNums + ",crash interval=" + (System.currentTimeMillis() - lastCrashTime));
            // The window runs from the previous crash, not the first. Crashes at 0, 4 and 8
            // minutes give counts 1, 2 and 3, and the third one shows the clear-data dialog. A
            // crash 5 minutes or more after the last one resets the count to 1.
            if (System.currentTimeMillis() - lastCrashTime < CRASH_WINDOW_MS) {
                crashNums++;
                preference.setCumulativeCrashNums(crashNums);
                if (crashNums > 2) {
                    showClearDataDialog();
                    crashLoop = true;
                }
            } else {
                preference.setCumulativeCrashNums(1);
            }
            // Recorded on each counted crash, so the next crash measures its gap from this one.
            preference.setLastCrashTime(System.currentTimeMillis());
        }
        return crashLoop;
    }

    /**
     * Largest gap in milliseconds between two consecutive crashes for them to count as one run.
     */
    private static final int    CRASH_WINDOW_MS   = 300000; //5分钟内

    public static final String LOG_TAG = "CrashHandler";
}
