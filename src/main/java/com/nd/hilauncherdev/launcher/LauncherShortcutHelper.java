/*
 * Manages promoted shortcuts and package-linked shortcuts on the desktop. showPendingShortcut
 * takes the pending cell and the first recommended item, then on an io thread writes or rewrites
 * the database row at that cell and patches the view there; ShortcutViewUpdater receives the
 * result on the main thread. refreshShortcutsForPackage runs the reverse path: ShortcutViewFinder
 * looks for an item of type 2034 from a package, and IconRefreshAction hands it to
 * updateIconForPackage, which sets the type back to 0 with the package's launch intent.
 * removeShortcutsByPackage deletes a package's rows and views, and loadInstalledApps starts
 * InstalledAppsLoader. The static pending fields are shared state read by the two synchronized
 * methods, which lock on the class.
 */
package com.nd.hilauncherdev.launcher;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.launcherbussinesssdk.recommend.RecommendManager;
import com.nd.android.launcherbussinesssdk.recommend.model.RecommendAppItem;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.extensions.LauncherShortcutManager;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.model.LauncherSettings;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.dockbar.BaseMagicDockbar;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;
import com.nd.hilauncherdev.scene.SceneManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import rx.schedulers.Schedulers;

public class LauncherShortcutHelper {

    /**
     * Checks the installed apps against the desktop shortcuts.
     */
    public static void loadInstalledApps(Handler handler, final Context context) {
        // Returns at once; the loader runs on ThreadUtil2's executor and posts all view and
        // database changes back through handler.
        ThreadUtil2.execute(new InstalledAppsLoader(context, handler));
    }

    /**
     * 插入默认布局
     */
    private static void insertDefaultFavorites(Context context, final List<AppInfo> apps, final SQLiteDatabase db,
                                               String[] modeData) {

        Cursor cursor = null;
        try{
            // modeData is a mode table row: element 0 is the scene id, element 1 the table name,
            // element 2 a flag string. Boolean.valueOf yields true only for "true" in any letter
            // case, so null or any other text gives false and lets insertion go on.
            final Boolean shouldInstallDefaultApps = Boolean.valueOf(modeData[2]);
            if (shouldInstallDefaultApps) {
                return;
            }

            // The mode's table is looked up in sqlite_master; if it does not exist, nothing is
            // inserted.
            cursor = db.rawQuery("select * from sqlite_master where type ='table' and name ='" + modeData[1] + "'", null);
            if (cursor.getCount() <= 0){
                return;
            }
            cursor.close();
            String currentScene = SceneManager.getInstance(context).getCurrentSceneId();
            for (AppInfo appInfo : apps) {
                // A free slot is looked up again for each app, after the previous app's row was
                // inserted; the result holds screen, cellX and cellY in that order, and null skips
                // only that app.
                int[] appCell = LauncherShortcutManager.getInstance().findFreeSlot(context, db, modeData[1], modeData[0]);
                if (appCell != null) {
                    // -100 is the desktop container value, the same one insertOrUpdateShortcut
                    // matches in its query.
                    appInfo.container = -100L;
                    appInfo.screen = appCell[0];
                    appInfo.cellX = appCell[1];
                    appInfo.cellY = appCell[2];
                    appInfo.spanX = 1;
                    appInfo.spanY = 1;

                    final ContentValues values = new ContentValues();
                    appInfo.fillValues(values);
                    // The new row id returned by insert becomes the item id, so the view created
                    // below refers to the stored row.
                    appInfo.itemId = db.insert(modeData[1], null, values);

                    // A view is also created only when this mode belongs to the current scene and
                    // a launcher exists; for other scenes only the row is written.
                    if(modeData[0].equals(currentScene) && (LauncherImageUtil.getLauncher() != null)){
                        Workspace workspace = LauncherImageUtil.getLauncher().getWorkspace2();
                        appInfo.hasPendingUpdate = true;
                        workspace.addInScreen(workspace.createViewForItem(appInfo), appInfo.screen, appInfo.cellX,
                                appInfo.cellY, appInfo.spanX, appInfo.spanY);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }

    }

    /**
     * 删除快捷方式
     *
     * @param context
     * @param packageName
     */
    public static void removeShortcutsByPackage(Context context,
                                         String packageName) {
        Cursor cursor = null;
        try{
            final ContentResolver cr = context.getContentResolver();
            // Matches any row whose stored intent URI contains "component=<package>/" and whose
            // item type is 0.
            final String args = "intent like '%component=" + packageName + "/%' AND itemType = 0";
            // Rows are handled one by one. When no launcher is live, a matching row is skipped, so
            // neither its view nor its row is removed.
            cursor = cr.query(LiveFolderConstants.getContentUri(), new String[]{"_id",
                            "screen", "cellX", "cellY", "container"},
                    args, null, null);
            while (cursor!= null && cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                int screen = cursor.getInt(cursor.getColumnIndex("screen"));
                int cellX = cursor.getInt(cursor.getColumnIndex("cellX"));
                int cellY = cursor.getInt(cursor.getColumnIndex("cellY"));
                if(LauncherImageUtil.getLauncher() !=null){
                    // 文件夹与dock栏里的项由它们自己移除
                    long container = cursor.getLong(cursor.getColumnIndex("container"));
                    // Items in a folder or the dock bar are removed by removeFromContainer before
                    // their row is deleted; continue skips the workspace lookup, which reads
                    // screen and cell as desktop coordinates.
                    if (container != LauncherSettings.containerDesktop) {
                        removeFromContainer(LauncherImageUtil.getLauncher(), container, id, screen, cellX);
                        cr.delete(LiveFolderConstants.getContentUri(), "_id =" + id, null);
                        continue;
                    }
                    Workspace workspace = LauncherImageUtil.getLauncher().getWorkspace2();
                    CellLayout cellLayout = workspace.getCellLayoutAt(screen);
                    // A desktop item is found at its stored cell on its stored screen and detached
                    // from its parent view before its row is deleted.
                    View selectedView = cellLayout.getChildViewAt(cellX, cellY);

                    ViewGroup parent = (ViewGroup) selectedView.getParent();
                    parent.removeView(selectedView);
                    cr.delete(LiveFolderConstants.getContentUri(), "_id =" + id, null);
                }
            }
        }catch (Exception e){
            // Any exception stops the loop, so later matching rows stay in place; the cursor is
            // still closed in finally.
            e.printStackTrace();
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }
    }

    /**
     * dock栏的项移出dock栏；文件夹里的项移出文件夹，文件夹只剩一项或空了时解散
     */
    private static void removeFromContainer(Launcher launcher, long container, long id, int screen, int cellX) {
        BaseMagicDockbar dockbar = launcher.getDockbar();
        // For a dock item, its cellX and screen are passed to getViewAt and the view found there
        // is removed; no folder lookup follows.
        if (container == LauncherSettings.containerHotseat) {
            dockbar.removeItemView(dockbar.getViewAt(cellX, screen));
            return;
        }
        // Otherwise container holds the folder's own item id, and its row tells where the folder
        // icon sits: column 0 container, 1 screen, 2 cellX, 3 cellY.
        Cursor c = launcher.getContentResolver().query(LauncherSettings.getItemUri(container, false),
                new String[]{"container", "screen", "cellX", "cellY"}, null, null, null);
        try {
            if (!c.moveToFirst()) {
                return;
            }
            // A folder in the dock is found with getViewAt, the same way as a dock item; a folder
            // on the desktop is found by its screen and cell on the workspace.
            View folderView = c.getLong(0) == LauncherSettings.containerHotseat ? dockbar.getViewAt(c.getInt(2), c.getInt(1))
                    : launcher.getWorkspace2().getCellLayoutAt(c.getInt(1)).getChildViewAt(c.getInt(2), c.getInt(3));
            FolderInfo folder = (FolderInfo) folderView.getTag();
            // The loop runs over a copy because removeItem changes folder.items while the loop is
            // still going.
            for (Object item : new ArrayList(folder.items)) {
                if (((ItemInfo) item).itemId == id) {
                    folder.removeItem((AppInfo) item);
                }
            }
            folder.refreshFolderIcon();
            // The icon is refreshed first, then a folder with one item or none is dissolved. For
            // example, a folder of two that loses one item is dissolved.
            if (folder.getItemCount() <= 1) {
                folder.dissolve();
            }
        } finally {
            // Runs on the early return too, so the cursor is closed on every path that got one.
            c.close();
        }
    }

    /**
     * 待插入的广告位置
     */
    public static int[] pendingInsertCell = new int[]{-1, -1};

    /**
     * -1 means no pending folder; refreshPendingFolderIcon acts only when this and both entries of
     * pendingFolderCell are not -1.
     */
    public static long pendingFolderId= -1;

    /**
     * Holds cellX and cellY on the default screen; either entry at -1 means no pending cell.
     */
    public static int[] pendingFolderCell = new int[]{-1, -1};

    /**
     * Acts only if an icon ad exists, the launcher's ad flag is off, and a pending folder and cell
     * are set. It then looks only on the default screen and, if the view at the pending cell is a
     * folder icon, binds it to the item found by the account-center title string.
     */
    public static synchronized void refreshPendingFolderIcon(final Launcher context) {
        int[] pendingCell = pendingFolderCell;
        if (LauncherPromoHelper.hasIconAd() && !context.getAdFlag()
                && -1l != pendingFolderId
                && -1 != pendingCell[0]
                && -1 != pendingCell[1]) {
            Workspace workspace = context.getWorkspace2();
            if (workspace != null) {
                CellLayout cellLayout = workspace.getCellLayoutAt(LauncherPreferences.getInstance().getDefaultScreen());
                if (cellLayout != null) {
                    View selectedView = cellLayout.getChildViewAt(pendingCell[0], pendingCell[1]);
                    if (selectedView != null && selectedView instanceof FolderIconTextView) {
                        final AppInfo appInfo = LauncherAppFacade.findItem(context, context.getResources().getString(R.string.account_account_center));
                        ((FolderIconTextView) selectedView).bindAppInfo(appInfo);
                        selectedView.invalidate();
                    }
                }
            }
        }
    }

    /**
     * The class lock covers only the checks and the subscribe call. The database and view work
     * runs later on an io thread, outside the lock. The pendingInsertCell array itself, not a
     * copy, is handed on.
     */
    public static synchronized void showPendingShortcut(final Launcher launcher) {
        final int[] cell = pendingInsertCell;
        // 快捷方式广告
        if (cell[0] != -1 && cell[1] != -1 && !launcher.getAdFlag()) {
            // Only the first item of the list is used; a null or empty list leaves the cell
            // untouched.
            List<RecommendAppItem> shortcutList = RecommendManager.getInstance().getAppsByPurpose(606);
            if (shortcutList != null && shortcutList.size() >= 1) {
                final RecommendAppItem shortcutItem = shortcutList.get(0);

                // Nothing is shown if the promoted package is already installed or no network is
                // available.
                if (PackageUtils.isAppInstalled(launcher, shortcutItem.packageId) || !DeviceUtils.isNetworkAvailable(launcher)) {
                    return;
                }

                // The screen is read once, so the row write and the view update both use the same
                // screen.
                final int screen = LauncherPreferences.getInstance().getDefaultScreen();
                // ShortcutSubscriber runs insertOrUpdateShortcut and then updateShortcutView on
                // Schedulers.io; the patched view, or null, reaches ShortcutViewUpdater on the
                // main thread.
                rx.Observable.create(
                        new ShortcutSubscriber(launcher, cell, shortcutItem, screen))
                        .subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ShortcutViewUpdater(launcher, shortcutItem));
            }
        }
    }


    /**
     * 记录快捷方式广告出现
     *
     * @param context
     */
    static void submitShortcutShowEvent(Context context, RecommendAppItem adItem) {
        // ShortcutViewUpdater calls this only after a view was found and refreshed.
        BussinessAnalytics.submitShowEvent(context, 96010001, 96010101,
                adItem.appId, 1, 1);
    }

    /**
     * 插入快捷方式
     *
     * @param context
     * @param cell
     * @param adItem
     */
    static void insertOrUpdateShortcut(Launcher context, int[] cell, RecommendAppItem adItem, int screen){
        ContentResolver cr = context.getContentResolver();

        // Looks up any desktop row at this cell and screen. If one exists it is
        // rewritten instead of adding a second item at the same cell.
        Cursor cursor = cr.query(
                LauncherSettings.getContentUriNoNotify(),
                new String[]{"_id"},
                String.format("%s = ? AND %s = ? AND %s = ? AND %s = ?", "cellX",
                        "cellY", "screen", "container"),
                new String[]{
                        String.valueOf(cell[0]),
                        String.valueOf(cell[1]),
                        String.valueOf(screen),
                        String.valueOf(-100L)
                }, null);

        // The intent is built before the branch, so the rewrite path and the insert path store the
        // same launch data.
        Intent srcIntent = buildShortcutIntent(adItem);

        // A null cursor writes nothing, and the view update that follows then finds whatever was
        // already at the cell.
        if(cursor != null){
            int itemId;
            // Only the first matching row is rewritten. Its position is kept, while its intent
            // URI, type 2034, title, icon type 1 and PNG icon bytes are replaced.
            if (cursor.moveToNext()){
                itemId = cursor.getInt(0);
                cursor.close();

                ContentValues values = new ContentValues();
                values.put("intent", srcIntent.toUri(0));
                values.put("itemType", 2034);
                values.put("title", adItem.name);
                values.put("iconType", 1);
                /**
                 * 加载ICON
                 */
                Bitmap icon = loadIconBitmap(context, adItem.url);
                byte[] customIcon = bitmapToPngBytes(icon);
                values.put("icon", customIcon);

                cr.update(LauncherSettings.getItemUri(itemId, false),values, null, null);
            }else{
                cursor.close();

                // With no row at the cell, a new 1x1 desktop item of type 2034 with a custom icon
                // is built and stored through LauncherModel.addItemToDatabase.
                final AppInfo appInfo = new AppInfo();
                appInfo.itemType = 2034;
                appInfo.cellX = cell[0];
                appInfo.cellY = cell[1];
                appInfo.screen = screen;

                appInfo.intent = srcIntent;
                appInfo.title = adItem.name;

                appInfo.spanX = 1;
                appInfo.spanY = 1;
                appInfo.customIcon = true;
                appInfo.container = -100L;

                loadShortcutIcon(context, adItem, appInfo);
                // 插入数据库
                LauncherModel.addItemToDatabase(context, appInfo, false);
            }
        }
    }

    @android.support.annotation.NonNull
    private static Intent buildShortcutIntent(RecommendAppItem adItem) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(adItem.packageId, adItem.packageId));

        intent.putExtra("sp_id", String.valueOf(adItem.sp));
        intent.putExtra("d_url", adItem.extra);
        intent.putExtra("d_type", adItem.openType);
        intent.putExtra("_id", adItem.appId);
        return intent;
    }

    /**
     * Return an byte array for use with the database BLOB type.
     */
    public static byte[] bitmapToPngBytes(Bitmap icon) {
        // A null bitmap, or an IOException while writing, gives null, which is then stored as the
        // icon value.
        if (icon != null) {
            int width = icon.getWidth();
            int height = icon.getHeight();

            // The starting capacity is the raw size at 4 bytes per pixel, for example 96 x 96 x 4
            // = 36864 bytes for a 96-pixel icon; the stream grows if it needs more.
            ByteArrayOutputStream out = new ByteArrayOutputStream(width * height * 4);
            try {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                icon.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();

                return out.toByteArray();
            } catch (IOException e) {
                Log.w("Favorite", "Could not write icon");
                return null;
            }
        }
        return null;
    }

    /**
     * 加载ICON
     *
     * @param context
     * @param shortcutInfo
     */
    private static void loadShortcutIcon(Context context, RecommendAppItem shortcutInfo, AppInfo appInfo) {
        // loadIconBitmap falls back to the platform default icon when the download fails, so a
        // failed download still sets a bitmap here.
        appInfo.iconBitmap = loadIconBitmap(context, shortcutInfo.url);
    }

    private static Bitmap loadIconBitmap(Context context, String url){
        Bitmap bitmap = null;
        try {
            // Integer.MIN_VALUE for both sizes is Glide's original-size value, so the image is not
            // scaled. skipMemoryCache stops Glide from reusing a bitmap it already holds in
            // memory, and get() blocks until the load finishes or fails.
            bitmap = com.bumptech.glide.Glide.with(context).load(url).asBitmap().skipMemoryCache(true)
                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        // An interruption, a failed load or a null result all fall back to the platform's default
        // application icon.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), android.R.drawable.sym_def_app_icon);
        }
        return bitmap;
    }


    /**
     * Every path emits exactly one onNext and then onCompleted. The value is null when the
     * workspace, the cell layout or the view at the cell is missing, or when the view's tag is not
     * an AppInfo. The return value tells whether a view was emitted; ShortcutSubscriber does not
     * use it.
     */
    static boolean updateShortcutView(Launcher context, rx.Subscriber subscriber, RecommendAppItem adItem, int[] cell, int screen){
        View adView = null;
        Workspace workspace = context.getWorkspace2();
        if (workspace == null) {
            subscriber.onNext(null);
            subscriber.onCompleted();
            return false;
        }
        CellLayout cellLayout = workspace.getCellLayoutAt(screen);
        if (cellLayout == null){
            subscriber.onNext(null);
            subscriber.onCompleted();
            return false;
        }
        adView = cellLayout.getChildViewAt(cell[0], cell[1]);
        if (adView == null){
            subscriber.onNext(null);
            subscriber.onCompleted();
            return false;
        }
        ItemInfo adTag = (ItemInfo) adView.getTag();
        if (adTag instanceof AppInfo) {
            AppInfo appInfo = (AppInfo) adTag;
            // The AppInfo in memory is brought to the state of the row just written. componentName
            // is taken from the new intent so that updateIconForPackage can match the icon by
            // package later.
            appInfo.intent = buildShortcutIntent(adItem);
            appInfo.componentName = appInfo.intent.getComponent();
            appInfo.customIcon = true;
            loadShortcutIcon(context, adItem, appInfo);
            appInfo.itemType = 2034;
            appInfo.title = adItem.name;

            ((IconMaskTextView) adView).setIconBitmap(appInfo.iconBitmap);
            ((IconMaskTextView) adView).setText(appInfo.title);
            // The view is emitted only after its bitmap and text are set, so the main-thread
            // consumer only has to refresh and redraw it.
            subscriber.onNext(adView);
            subscriber.onCompleted();
            return true;
        }

        subscriber.onNext(null);
        subscriber.onCompleted();
        return false;
    }

    /**
     * 刷新相应的快捷方式图标
     */
    public static void refreshShortcutsForPackage(final Launcher launcher,
                                                  final String packageName) {
        // The search runs on the io scheduler and the restore runs on the main thread; when the
        // finder emits null, IconRefreshAction does nothing.
        rx.Observable.create(
                new ShortcutViewFinder(packageName, launcher))
                .subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new IconRefreshAction(packageName));
    }

    /**
     * 更新相应桌面快捷图标
     * @param iconview
     * @param packageName
     * @return
     */
    static boolean updateIconForPackage(IconMaskTextView iconview,
                                        final String packageName) {
        // The package is compared case-insensitively with the package of the view's componentName;
        // with no AppInfo, no componentName or no match, the method returns false and nothing
        // changes.
        AppInfo appInfo = iconview.getAppInfo();
        if (appInfo != null) {
            if (appInfo.componentName != null) {
                if (packageName.equalsIgnoreCase(appInfo.componentName.getPackageName())) {
                    // The item is restored to an ordinary app shortcut: the launch intent for the
                    // package, type 0, no custom title, no custom icon.
                    Intent srcInfo = PackageUtils.getLaunchIntent(LauncherConstants.getApplicationContext(), packageName);

                    AppInfo tagInfo = (AppInfo) iconview.getTag();
                    tagInfo.intent = srcInfo;
                    tagInfo.itemType = 0;
                    tagInfo.componentName = appInfo.intent.getComponent();
                    tagInfo.iconBitmap = null;
                    tagInfo.title = null;
                    tagInfo.customIcon = false;
                    // The stored icon is cleared first, then the rest of the row is updated with
                    // the restored fields.
                    LauncherModel.updateItemIcon(iconview.getContext(),
                            tagInfo.itemId, (Bitmap) null);
                    BaseLauncherModel.updateItemInDatabase(iconview.getContext(), tagInfo);

                    // The icon type is updated before refreshUI, so the view redraws with its
                    // default icon and not with the cleared custom bitmap.
                    iconview.updateIconType();
                    iconview.refreshUI();
                    iconview.invalidate();
                    return true;
                }
            }
        }
        return false;
    }

}
