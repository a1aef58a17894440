/*
 * Shows every launchable app as a scrolling list, built from the launcher's item database rather
 * than from the package manager. onCreate converts the spacing values to pixels, then loadApps
 * turns each matching row into an AppInfo wrapped in a PinyinAppInfo and hands the result to the
 * list view. Later reloads run on the main-thread handler through ReloadAppsRunnable, and are
 * triggered by package broadcasts or by the static needsReload flag, which is checked in onResume.
 * An RxBus subscription lets postExitEvent close the screen from elsewhere. onDestroy releases the
 * receiver, the subscription and the cached bitmaps.
 */
package com.nd.hilauncherdev.launcher.extensions.applist;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.nd.hilauncherdev.R;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.ViewUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherApplication;
import com.nd.hilauncherdev.launcher.LauncherResultHandler;
import com.nd.hilauncherdev.launcher.LiveFolderConstants;
import com.nd.hilauncherdev.launcher.extensions.AppChooserHelper;
import com.nd.hilauncherdev.launcher.extensions.applist.item.AppItemController;
import com.nd.hilauncherdev.launcher.extensions.applist.item.PinyinAppInfo;
import com.nd.hilauncherdev.launcher.extensions.applist.view.AllappsListview;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;
import com.nd.hilauncherdev.theme.info.ThemeResourceKeys;

import java.net.URISyntaxException;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;

/**
 * app总列表页
 *
 */
public class AppslistActivity extends Activity {

    /**
     * Passed to the list view with every load; ReloadAppsRunnable swaps in a fresh list before
     * each reload rather than clearing this one.
     */
    ArrayList appItems;

    AllappsListview appList;

    /**
     * Created with the activity on the main thread, so posted reloads also touch the list on that
     * thread.
     */
    private Handler handler = new Handler();

    /**
     * Static because loadApps embeds it in its query; it must be assigned in onCreate before the
     * first loadApps call.
     */
    public static String selectorIntentUri ;

    /**
     * Static so that startWithReload and markNeedsReload can request a refresh without an
     * instance; onResume reads the flag and clears it.
     */
    private static boolean needsReload = false;

    private PackageChangeReceiver packageReceiver;

    /**
     * Registration errors are only printed, so the list may simply stop reacting to installs and
     * removals.
     */
    private void registerPackageReceiver() {
        try {
            packageReceiver = new PackageChangeReceiver(this);
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package broadcasts carry a package: data URI, so the filter matches them only with
            // this scheme.
            filter.addDataScheme("package");
            registerReceiver(packageReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The null check covers a failed registration; a second unregister would throw, and the catch
     * swallows that.
     */
    private void unregisterPackageReceiver() {
        try {
            if (packageReceiver != null) {
                unregisterReceiver(packageReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so other code can read them without an instance; until the first onCreate they hold
     * these raw defaults, which are not display-scaled.
     */
    public static int itemPaddingLarge = 20;
    public static int itemPaddingSmall = 2;
    public static int itemSpacing = 40;
    public static int labelRadius = 32;
    public static int labelTopOffset = 16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Builds the intent URI of the resolver-select activity in this package, so the query
        // below can also match that row.
        AppslistActivity.selectorIntentUri = "http://www.google.com#Intent;launchFlags=0x10000000;component=" + getPackageName() + "/com.nd.hilauncherdev.app.activity.AppResolverSelectActivity;B.is_always_select=false;end";
        appItems = new ArrayList();

        // Converted for this display, e.g. 20 dp at density 2.0 gives 40 px for itemSpacing.
        itemPaddingLarge = ScreenUtil.spToPx(this, 12.0F);
        itemPaddingSmall = ScreenUtil.spToPx(this, 6.0F);
        itemSpacing = ScreenUtil.dpToPx(this, 20.0F);
        labelRadius = ScreenUtil.dpToPx(this, 16.0F);
        labelTopOffset = ScreenUtil.dpToPx(this, 8.0F);

        setContentView(R.layout.allapps_listview);
        appList = (AllappsListview) findViewById(R.id.lv);
        ViewUtils.setupActivityView(this);

        appList.setActivity(this);
        // The first load excludes no package.
        appList.setApps(loadApps(this, null), appItems);
        // Posted to the view so the fade starts only once the list is attached and laid out.
        appList.post(new FadeInListRunnable(this));
        registerPackageReceiver();

        subscribeToEvents();

    }


    /**
     * Held so that onDestroy can unsubscribe; otherwise the bus would keep the finished activity
     * reachable.
     */
    Subscription eventSubscription = null;

    private void subscribeToEvents() {
        eventSubscription = RxBusHolder.getInstance().toObservable(RxEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExitEventHandler(this));
    }


    /**
     * 获取所有安装的应用列表
     */
    public ArrayList loadApps(Context context, String pkg) {
        // Returned as it is, possibly empty, whenever the query, the model or the cursor fails.
        ArrayList items = new ArrayList();
        Cursor c = null;
        try {
            ContentResolver cr = context.getContentResolver();
            // Selects rows whose itemType is 0 or whose intent equals one of three fixed intents,
            // and whose displayMode is null or 0.
            c = cr.query(
                    LiveFolderConstants.getContentUri(),
                    null,
                    "(itemType = 0 or" +
                            " intent = '" + ThemeResourceKeys.safeCenterIntent + "' or " +
                            "intent = '" + ThemeResourceKeys.myCleanerIntent + "' or " +
                            "intent = '" + selectorIntentUri + "') and (displayMode is null or displayMode= 0)", null, null);

            if (c != null) {
                final int idIndex = c.getColumnIndexOrThrow("_id");
                final int intentIndex = c.getColumnIndexOrThrow("intent");
                final int titleIndex = c.getColumnIndexOrThrow("title");
                final int iconIndex = c.getColumnIndexOrThrow("icon");
                final int iconTypeIndex = c.getColumnIndexOrThrow("iconType");
                final int itemTypeIndex = c.getColumnIndexOrThrow("itemType");
                final int cellXIndex = c.getColumnIndexOrThrow("cellX");
                final int cellYIndex = c.getColumnIndexOrThrow("cellY");
                final int spanXIndex = c.getColumnIndexOrThrow("spanX");
                final int spanYIndex = c.getColumnIndexOrThrow("spanY");
                final int containerIndex = c.getColumnIndexOrThrow("container");
                final int screenIndex = c.getColumnIndexOrThrow("screen");
                final int iconPackageIndex = c.getColumnIndexOrThrow("iconPackage");
                final int iconResourceIndex = c.getColumnIndexOrThrow("iconResource");
                final BaseLauncherModel dataModel = ((LauncherApplication) context.getApplicationContext()).getDataModel();

                // With no data model, the method returns an empty list, and the finally block
                // still closes the cursor.
                if (dataModel == null) {
                    return items;
                }
                final PackageManager packageManager = context.getPackageManager();
                Log.e("pdw", "applist:" + c.getCount());
                while (c.moveToNext()) {
                    try {
                        int itemType = c.getInt(itemTypeIndex);
                        // Only these four item types are loaded; rows of any other type are
                        // silently skipped.
                        switch (itemType) {
                            case 0:
                            case 1:
                            case 2012:
                            case 2015:

                                final int cellX = c.getInt(cellXIndex);
                                final int cellY = c.getInt(cellYIndex);
                                final int spanX = c.getInt(spanXIndex);
                                final int spanY = c.getInt(spanYIndex);
                                final int screen = c.getInt(screenIndex);
                                final int container = c.getInt(containerIndex);
                                final long id = c.getLong(idIndex);
                                String uri = c.getString(intentIndex);
                                // A row with no intent cannot be launched, so it is deleted from
                                // the provider instead of shown.
                                if (uri == null) {
                                    cr.delete(LiveFolderConstants.getItemUri(id, false), null, null);
                                    break;
                                }

                                final Intent intent;
                                try {
                                    // An unparseable intent skips only this row; the break leaves
                                    // the switch, not the loop.
                                    intent = Intent.parseUri(uri, 0);
                                } catch (URISyntaxException e) {
                                    break;
                                }

                                final AppInfo info;
                                // Type 2015 is built by the model's shortcut loader from the icon
                                // columns; every other accepted type is resolved against the
                                // package manager.
                                if (itemType == 2015) {
                                    info = dataModel.loadShortcutFromCursor(c, context, iconTypeIndex, iconPackageIndex, iconResourceIndex,
                                            iconIndex, titleIndex, itemType);
                                } else {
                                    info = dataModel.createAppInfo(packageManager, intent, context, c, iconIndex, titleIndex);
                                }

                                // Copies the row's position and identity onto the info, because
                                // the model's factories may not set these fields.
                                if (info != null) {
                                    info.intent = intent;
                                    info.itemId = id;
                                    info.cellX = cellX;
                                    info.cellY = cellY;
                                    info.spanX = spanX;
                                    info.spanY = spanY;
                                    info.screen = screen;
                                    info.container = container;
                                    info.itemType = itemType;

                                    PinyinAppInfo pinyinAppInfo = new PinyinAppInfo();
                                    CharSequence appLabel = info.title;
                                    // Falls back to the label the package manager reports for the
                                    // intent when the stored title is empty.
                                    if (TextUtils.isEmpty(appLabel)) {
                                        appLabel = PackageUtils.getLabelForIntent(info.intent, context.getPackageManager());
                                    }
                                    // Drops apps of the excluded package, e.g. one just removed
                                    // while its row still exists. The continue moves to the next
                                    // cursor row.
                                    if (info.componentName != null && pkg != null &&
                                            pkg.equals(info.componentName.getPackageName())) {
                                        // 忽略要排除的包

                                        continue;
                                    }
                                    info.title = appLabel;
                                    Log.e("pdw", "name:" + appLabel);
                                    if (!TextUtils.isEmpty(appLabel)) {
                                        // The regex removes only leading whitespace, e.g. "  Mail"
                                        // becomes "Mail".
                                        pinyinAppInfo.setTitle(appLabel.toString().replaceFirst("\\s*", ""));
                                    }
                                    pinyinAppInfo.itemInfo = new AppItemController(context);
                                    pinyinAppInfo.itemInfo.setItem(info);
                                    pinyinAppInfo.intent = info.intent;

                                    items.add(pinyinAppInfo);
                                }
                        }
                    } catch (Exception ex) {
                        // Per-row failures are caught here, so one bad row does not cut the rest
                        // of the list.
                        ex.printStackTrace();
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return items;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the menu is empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // Back is ignored while the list reports it can drag, so the activity stays open during a
        // drag.
        if (appList != null && !appList.canDrag()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsReload) {
            needsReload = false;
            // Reloads right away, with no excluded package.
            reloadAppsDelayed(null, 0);
        }
    }

    private void reloadAppsDelayed(String pkg, long delay) {
        handler.postDelayed(new ReloadAppsRunnable(this, pkg), delay);
    }

    // Lets the package receiver schedule a reload of the list.
    static void scheduleReload(AppslistActivity activity, String pkg, long delay) {
        activity.reloadAppsDelayed(pkg, delay);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are dropped when no launcher instance is available.
        if (LauncherImageUtil.getLauncher() != null) {
            LauncherResultHandler.handleActivityResult(requestCode, resultCode, data, LauncherImageUtil.getLauncher());
        }
    }

    /**
     * Forwards an app chooser result and reloads the list on the next resume.
     */
    public static void startWithReload(Intent data, Context context) {
        // The list is not refreshed here; the refresh happens on the next onResume, through the
        // flag.
        AppChooserHelper.onAppChooseResult(data, context);
        AppslistActivity.markNeedsReload();
    }

    public static void markNeedsReload() {
        needsReload = true;
    }

    public static void postExitEvent() {
        // No exit is posted once the launcher has accepted a drag. Otherwise the event is tagged
        // with this class name, which ExitEventHandler checks before finishing.
        if (!Launcher.sDragAccepted) {
            RxEvent result = RxEvent.ACTIVITY_EXIT;
            result.obj(AppslistActivity.class.getName());
            RxBusHolder.getInstance().post(result);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the receiver and the subscription before super.onDestroy, so no reload or exit
        // callback reaches a destroyed activity.
        AllappsListview.recycleCachedBitmap();
        unregisterPackageReceiver();
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
