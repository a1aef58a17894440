/*
 * Fills the launcher database with a fixed default home layout, inserting one ContentValues row
 * per icon or folder into LauncherProvider.TABLE_NAME. buildLayout runs populateDefaults, which
 * calls the placement helpers in a set order; each helper either writes its item at a fixed cell
 * or, when its app cannot be found, may record that cell in emptyCells. Helpers that place a
 * resolved component add it to componentNames, which the recommended and deferred passes consult
 * and which buildLayout returns. addDeferredApps must run last, because it fills all recorded
 * empty cells at once with system launcher activities. The choices between items depend on
 * ChannelUtil.channelType, Launcher.sDragAccepted and whether ads are hidden.
 */
package com.nd.hilauncherdev.launcher.defaultlayout;

import android.appwidget.AppWidgetHost;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.Build;

import com.nd.hilauncherdev.kitset.util.ApkUtils;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherAppFacade;
import com.nd.hilauncherdev.launcher.LauncherConstants2;
import com.nd.hilauncherdev.launcher.LauncherProvider;
import com.nd.hilauncherdev.launcher.LauncherShortcutHelper;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.recommend.model.RecommendItem;
import com.nd.hilauncherdev.theme.component.ThemeComponentResolver;
import com.nd.hilauncherdev.theme.info.ThemeConstants;
import com.nd.hilauncherdev.theme.info.ThemeResourceKeys;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Default workspace layout used for large or wide low density screens and layout mode 5.
 */
public class DefaultWorkspaceLayout extends BaseWorkspaceLayout {

    /**
     * Components placed so far; buildLayout returns this list, and the recommended and deferred
     * passes check it so they do not place a component twice. The list is never cleared, so a
     * second buildLayout on the same instance starts with the first call's entries.
     */
    private List componentNames = new ArrayList();

    /**
     * Points holding already adjusted (column, row) cells on defaultScreen that a helper could not
     * fill; addDeferredApps fills either all of them or none.
     */
    private List emptyCells = new ArrayList();

    @Override
    public List buildLayout(Context context, SQLiteDatabase db, AppWidgetHost appWidgetHost) {
        // The layout is written to db as a side effect; the returned list only reports which
        // components were placed.
        populateDefaults(context, db);
        return componentNames;
    }

    private void populateDefaults(Context context, SQLiteDatabase db) {
        // The top rows under container -101 are added only when Launcher.sDragAccepted is set.
        if (Launcher.sDragAccepted) {
            addTopRow(context, db);
        }

        addCameraLauncher(context, db);
        addAppDrawerShortcut(context, db);
        addContactsShortcut(context, db);
        addMessagingShortcut(context, db);
        addFolderOfApps(context, db);
        addBrowserShortcut(context, db);
        // Channel types 1 and 4 put a gallery item at raw cell (3,2) of defaultScreen; every other
        // channel tries email in that same cell.
        if (ChannelUtil.channelType == 1 || ChannelUtil.channelType == 4) {
            addGalleryShortcut(context, db);
        } else {
            addEmailShortcut(context, db);
        }
        addSmallShortcut(context, db);
        addMarketShortcut(context, db);

        addThemeRowFolder(context, db);

        // Runs after the fixed items so its componentNames check sees them, and before
        // addDeferredApps so its leftover slots are already in emptyCells.
        addRecommendedApps(context, db);

        // Row 3 of screen 2 gets consecutive raw columns, which the helpers adjust. Example for
        // channel 2 with ads shown: addMyPhoneShortcut takes column 0, the non-recommended item is
        // skipped, the secondary app shifts from 2 to 1 and the optional app from 3 to 2, so no
        // gap remains.
        if (ChannelUtil.channelType == 1 || ChannelUtil.channelType == 4) {
            if (!LauncherUtils.isAdsHidden(context)) {
                addNonRecommendedShortcut(context, db, 2, 0, 3);
                addSecondaryAppShortcut(context, db, 2, 1, 3);
                addOptionalShortcut(context, db, 2, 2, 3);
            } else {
                addOptionalShortcut(context, db, 2, 0, 3);
            }
        } else {
            if (!LauncherUtils.isAdsHidden(context)) {
                addMyPhoneShortcut(context, db, 2, 0, 3);
                addNonRecommendedShortcut(context, db, 2, 1, 3);
                addSecondaryAppShortcut(context, db, 2, 2, 3);
                addOptionalShortcut(context, db, 2, 3, 3);
            } else {
                addMyPhoneShortcut(context, db, 2, 0, 3);
                addOptionalShortcut(context, db, 2, 1, 3);
            }
        }
        // Must stay last, since it reads the emptyCells and componentNames gathered by all the
        // earlier helpers.
        addDeferredApps(context, db);
    }

    private void addAppDrawerShortcut(Context context, SQLiteDatabase db) {
        // Every branch targets raw cell (1,3) on screen defaultScreen-1. The theme shortcut goes
        // there when channel type is 2 or ads are hidden. Channels 1 and 4 get the dialer from API
        // 14 and the theme shortcut below it. Other channels with ads shown get nothing there.
        if (ChannelUtil.channelType == 2 || LauncherUtils.isAdsHidden(context)) {
            addThemeFolder(context, db);
        } else {
            if (ChannelUtil.channelType == 1 || ChannelUtil.channelType == 4) {
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH){
                    addDialerShortcut(context,db);  //添加拨号动作
                }else {
                    addThemeFolder(context,db);
                }
            }
        }
    }

    /**
     * Inserted with container -101 at unadjusted cell (0,1) of screen 2, the same slot
     * addSettingsShortcut uses, so it serves as that method's fallback.
     */
    private void addCameraShortcut(Context context, SQLiteDatabase db) {
        int col = 0;
        int row = 1;
        String name = context.getText(2131297020).toString();
        String uri = LauncherConstants2.CONTACTS_INTENT_URI;
        int type = -101;
        insertItem(context, db, type, col, row, name, uri, 2);
    }


    /**
     * 添加拨号图标
     */
    private void addDialerShortcut(Context context, SQLiteDatabase db) {
        int c = adjustColumn(1);
        int r = adjustRow(3);
        String name = context.getText(2131297426).toString();
        String uri = LauncherConstants2.DIALER_INTENT_URI;
        // Row 3 of screen defaultScreen-1 is shared: column 1 holds the dialer or theme shortcut,
        // 2 contacts, 3 messaging and 4 the apps folder, each passed through adjustColumn and
        // adjustRow.
        int screen = defaultScreen-1;
        int type = -100;
        insertItem(context, db, type, c, r, name, uri, screen);
    }

    /**
     * 添加短信图表
     */
    private void addMessagingShortcut(Context context, SQLiteDatabase db) {
        int c = adjustColumn(3);
        int r = adjustRow(3);
        String name = context.getText(2131296342).toString();
        String uri = LauncherConstants2.MESSAGING_INTENT_URI;
        int screen = defaultScreen-1;
        int type = -100;
        insertItem(context, db, type, c, r, name, uri, screen);
    }

    /**
     * 添加主题快捷方式
     */
    private void addThemeFolder(Context context, SQLiteDatabase db) {
        int c = adjustColumn(1);
        int r = adjustRow(3);
        String name = context.getText(2131297070).toString();
        String uri = LauncherConstants2.THEME_INTENT_URI;
        int screen = defaultScreen-1;
        int type = -100;
        insertItem(context, db, type, c, r, name, uri, screen);
    }

    private void addRegionShortcuts(Context context, SQLiteDatabase db) {
        if (ChannelUtil.channelType == 2) {
            addPlaceholderShortcut(context, db);
        } else if (ChannelUtil.channelType == 1 || ChannelUtil.channelType == 4) {
            addCameraShortcut(context, db);
        }
    }

    /**
     * 添加联系人图表
     */
    private void addContactsShortcut(Context context, SQLiteDatabase db) {
        int c = adjustColumn(2);
        int r = adjustRow(3);
        String name = context.getText(2131297020).toString();
        String uri = LauncherConstants2.CONTACTS_INTENT_URI;
        int screen = defaultScreen-1;
        int type = -100;
        insertItem(context, db, type, c, r, name, uri, screen);
    }

    private void addMarketShortcut(Context context, SQLiteDatabase db) {
        boolean foundMarket = false;
        // The market slot is raw cell (3,3) on defaultScreen, the same cell addPlaceholderShortcut
        // writes.
        int screen = defaultScreen;
        int c = adjustColumn(3);
        int r = adjustRow(3);

        String packageName = "com.android.vending";
        // Placed only when the package is installed, has a launch intent and that intent resolves
        // to an activity; any failed step leaves foundMarket false.
        if (PackageUtils.isPackageInstalled(context, packageName)) {
            final PackageManager packageManager = context.getPackageManager();
            final Intent launchIntent = PackageUtils.getLaunchIntent(context,
                    packageName);
            if (null != launchIntent) {
                final ResolveInfo resolveInfo = packageManager.resolveActivity(
                        launchIntent, 0);
                if (null != resolveInfo) {
                    ShortcutHelper.addIntentShortcut(db,
                            r,
                            c,
                            launchIntent,
                            resolveInfo.loadLabel(packageManager).toString(),
                            screen);
                    componentNames.add(launchIntent.getComponent());
                    foundMarket = true;
                }
            }
        }
        // On channel type 2 the slot gets the downloads placeholder; on other channels it is
        // recorded for addDeferredApps.
        if (!foundMarket) {
            if (ChannelUtil.channelType == 2) {
                addPlaceholderShortcut(context, db);
            } else {
                emptyCells.add(new Point(c, r));
            }
        }
    }

    private void addPlaceholderShortcut(Context context, SQLiteDatabase db) {
        String name = context.getText(2131297025).toString();
        String uri = LauncherConstants2.DOWNLOADS_INTENT_URI;
        int c = adjustColumn(3);
        int r = adjustRow(3);
        int screen = defaultScreen;
        insertItem(context, db, -100, c, r, name, uri, screen);
    }

    private void addSmallShortcut(Context context, SQLiteDatabase db) {
        // Raw cell (1,3) of defaultScreen. With ads hidden the cell is recorded as empty instead
        // of written, so a system app may take it later.
        int screen = defaultScreen;
        int c = adjustColumn(1);
        int r = adjustRow(3);

        if (LauncherUtils.isAdsHidden(context)) {
            emptyCells.add(new Point(c, r));
        } else {
            String name = context.getText(2131297046).toString();
            String uri = LauncherConstants2.SMALL_SHORTCUT_INTENT_URI;
            insertItem(context, db, -100, c, r, name, uri, screen);
        }
    }

    /**
     * 添加浏览器图标
     */
    private void addBrowserShortcut(Context context, SQLiteDatabase db) {
        // Raw cell (4,2) of defaultScreen, written through insertItem with item type 2012.
        int screen = defaultScreen;
        int r = adjustRow(2);
        int c = adjustColumn(4);

        String name = context.getText(2131296729).toString();
        String uri = LauncherConstants2.BROWSER_INTENT_URI;
        insertItem(context, db, -100, c, r, name, uri, screen);
    }

    /**
     * 添加图库图标
     */
    private void addGalleryShortcut(Context context, SQLiteDatabase db) {
        int screen = defaultScreen;
        int r = adjustRow(2);
        int c = adjustColumn(3);

        String name = context.getText(2131296411).toString();
        String uri = LauncherConstants2.GALLERY_INTENT_URI;
        // Uses the base insertShortcut, which stores the same columns as insertItem; cell (3,2) is
        // the one addEmailShortcut uses on other channels.
        insertShortcut(db, -100, c, r, name, uri, screen);
    }

    /**
     * Writes an item of type 2012, with the container taken from type and no icon columns.
     * Exceptions are printed and swallowed, so a failure leaves the cell empty without recording
     * it in emptyCells.
     */
    private static void insertItem(Context context, SQLiteDatabase db, int type, int col, int row, String name, String uri, int screenIndex) {
        try {
            ContentValues values = new ContentValues();
            values.put("container", type);
            values.put("screen", screenIndex);
            LauncherConstants2.putCellSpan(values, col, row, 1, 1);
            values.put("title", name);
            values.put("intent", uri);
            values.put("itemType", 2012);
            db.insert(LauncherProvider.TABLE_NAME, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addFolderOfApps(Context context, SQLiteDatabase db) {
        int r = adjustRow(3);
        int col = adjustColumn(4);
        addAppsFolder(context, db, defaultScreen-1, col, r);
    }

    /**
     * Inserts the folder row first and uses the row id returned by db.insert as the container of
     * each child, so the children can only be written after it.
     */
    private void addAppsFolder(Context context, SQLiteDatabase db, int screen, int col, int row) {
        try {
            ContentValues values = new ContentValues();
            values.put("container", -100);
            values.put("screen", screen);
            LauncherConstants2.putCellSpan(values, col, row, 1, 1);
            // The title is one string resource formatted with another as its argument.
            values.put("title", String.format(context.getString(2131296603), context.getString(2131297904)));
            values.put("itemType", 2);
            long folderId = db.insert(LauncherProvider.TABLE_NAME, null, values);
            // A skipped id still advances i, so the stored positions keep a gap instead of
            // shifting down.
            for (int i = 0; i < LauncherConstants2.APP_FOLDER_STRING_IDS.length; ++i) {
                // 2131296801 只在 Launcher.sDragAccepted 时加入
                boolean isSkipFirstRun = LauncherConstants2.APP_FOLDER_STRING_IDS[i]==2131296801 && !Launcher.sDragAccepted;
                if (!isSkipFirstRun) {
                    final int id = LauncherConstants2.APP_FOLDER_STRING_IDS[i];
                    // Each child is looked up by the string of its resource id, and its title,
                    // intent, type and icon resource are copied as in the base addFolderShortcut.
                    final AppInfo item = LauncherAppFacade.findItem(context, context.getString(id));
                    ContentValues fv = new ContentValues();
                    fv.put("container", folderId);
                    // Position is the array length plus the index, e.g. with 5 ids the third child
                    // gets 7. An exception anywhere ends the loop and drops the remaining
                    // children.
                    fv.put("screen", LauncherConstants2.APP_FOLDER_STRING_IDS.length + i);
                    LauncherConstants2.putCellSpan(fv, 1, 1, 1, 1);
                    fv.put("title", item.title.toString());
                    fv.put("intent", (item.intent != null) ? item.intent.toUri(0) : null);
                    fv.put("itemType", item.itemType);
                    fv.put("iconType", 0);
                    if (item.shortcutIconResource != null) {
                        fv.put("iconPackage", item.shortcutIconResource.packageName);
                        fv.put("iconResource", item.shortcutIconResource.resourceName);
                    }
                    db.insert(LauncherProvider.TABLE_NAME, null, fv);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same folder pattern as addAppsFolder, with one child per entry of
     * defaultAppComponents, each resolved through ThemeComponentResolver and added to
     * componentNames.
     */
    private void addComponentsFolder(Context context, SQLiteDatabase db, int screen, int col, int row) {
        try {
            ContentValues values = new ContentValues();
            values.put("container", -100);
            values.put("screen", screen);
            LauncherConstants2.putCellSpan(values, col, row, 1, 1);
            values.put("title", context.getText(2131296626).toString());
            values.put("itemType", 2);
            long folderId = db.insert(LauncherProvider.TABLE_NAME, null, values);

            for (int i = 0; i < ThemeResourceKeys.defaultAppComponents.length; ++i) {
                final int id = i;
                ContentValues fv = new ContentValues();
                fv.put("container", folderId);
                // Children are positioned 0, 1, 2 and so on in array order, each with an empty
                // title and item type 0.
                fv.put("screen", id);
                LauncherConstants2.putCellSpan(fv, 1, 1, 1, 1);
                fv.put("title", "");
                fv.put("itemType", 0);
                final ComponentName cn = ThemeComponentResolver.getInstance().resolveComponent(ThemeResourceKeys.defaultAppComponents[id]);

                fv.put("intent", PackageUtils.toIntent(cn).toUri(0));
                db.insert(LauncherProvider.TABLE_NAME, null, fv);
                componentNames.add(cn);
            }
            // One more entry, looked up by label, is appended at position
            // defaultAppComponents.length, after the resolved components.
            addFolderShortcut(context, db, context.getResources().getString(2131297400), folderId, ThemeResourceKeys.defaultAppComponents.length);
            // Publishes the folder id and its cell in static fields of LauncherShortcutHelper,
            // which are shared beyond this class. They are set only if every step above succeeded,
            // since an exception jumps past them.
            LauncherShortcutHelper.pendingFolderId = folderId;
            LauncherShortcutHelper.pendingFolderCell[0] = col;
            LauncherShortcutHelper.pendingFolderCell[1] = row;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 延后添加APP（系统自带）
    private void addDeferredApps(Context context, SQLiteDatabase db) {
        try {
            if (emptyCells.size() > 0) {
                List availableComponents = new ArrayList();
                final PackageManager packageManager = context.getPackageManager();
                List<ResolveInfo> resolveInfoList = PackageUtils.getLauncherActivities(packageManager);
                int componentIndex = 0;
                // Walks the launcher activities in the order the PackageManager lists them, and
                // stops once it has collected as many candidates as there are empty cells.
                for (ResolveInfo resolveInfo : resolveInfoList) {
                    if (componentIndex < emptyCells.size()) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        String className = resolveInfo.activityInfo.name;
                        ComponentName componentName = new ComponentName(packageName, className);
                        // A candidate must be a system app, not already placed, and not excluded
                        // by LauncherConstants2.
                        if (isSystemApp(context, resolveInfo) && !componentNames.contains(componentName) && !LauncherConstants2.isExcludedComponent(packageName, className)) {
                            availableComponents.add(componentName);
                            componentIndex++;
                        }
                    } else {
                        break;
                    }
                }
                // 判断是否够空闲位置，不足就不添加了
                if (emptyCells.size() == availableComponents.size()) {
                    // Example: 3 empty cells but only 2 qualifying system apps means none of the
                    // cells is filled.
                    for (int i = 0; i < emptyCells.size(); i++) {
                        ComponentName componentName = (ComponentName) availableComponents.get(i);
                        int c = ((Point) emptyCells.get(i)).x;
                        int r = ((Point) emptyCells.get(i)).y;
                        // Each candidate goes to the empty cell with the same index, on
                        // defaultScreen.
                        ShortcutHelper.addComponentShortcut(context, db, componentName, defaultScreen, c, r);
                        componentNames.add(componentName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when resolveInfo or its activityInfo is null; otherwise
     * ApkUtils.isSystemApplication on the application info decides.
     */
    private boolean isSystemApp(Context context, ResolveInfo resolveInfo) {
        return (resolveInfo != null && resolveInfo.activityInfo != null)
               ? ApkUtils.isSystemApplication(
                resolveInfo.activityInfo.applicationInfo)
               : false;
    }


    private void reserveSlot(Context context, SQLiteDatabase db, long screen, int col, int row) {
    }

    private void reserveRow(Context context, SQLiteDatabase db){

    }


    /**
     * 添加系统自带相机快捷方式（指定为固定位置）
     */
    private void addCameraApp(Context context, SQLiteDatabase db) {
        int c = adjustColumn(3);
        int r = adjustRow(2);
        ComponentName cn = ThemeComponentResolver.getInstance().resolveComponent("com.android.camera|com.android.camera.gallerypicker");
        if (null != cn) {
            ShortcutHelper.addComponentShortcut(context, db, cn, defaultScreen, c, r);
            componentNames.add(cn);
        } else {
            emptyCells.add(new Point(c, r));
        }
    }

    /**
     * 添加桌面第一行
     */
    private void addTopRow(Context context, SQLiteDatabase db) {
        // Each half fills cells (0,1), (1,1) and (2,1) under container -101, the first on screen 0
        // and the second on screen 2; these coordinates bypass adjustColumn and adjustRow.
        addTopRowFirst(context, db);
        addTopRowSecond(context, db);
    }

    private void addTopRowFirst(Context context, SQLiteDatabase db) {
        addResourceShortcut(context, db, -101, 0, 0, 1, 2131297400);

        //添加图库
        addGalleryPickerShortcut(context, db);

        // 音乐
        addMusicShortcut(context, db);
    }

    private void addTopRowSecond(Context context, SQLiteDatabase db) {
        // 设置
        addSettingsShortcut(context, db);

        //计算器
        addCalculatorShortcut(context, db);
        addResourceShortcut(context, db, -101, 2, 2, 1, 2131297827);

    }

    /**
     * When the settings intent is null, addCameraShortcut takes the same screen 2 cell (0,1); when
     * the intent resolves to no activity, the cell is left unfilled.
     */
    private void addSettingsShortcut(Context context, SQLiteDatabase db) {
        final PackageManager pm = context.getPackageManager();
        final Intent settingsIntent = ShortcutHelper.resolveComponentIntent("com.android.settings|com.android.settings.settings");
        if (null != settingsIntent) {
            final ResolveInfo ri = pm.resolveActivity(settingsIntent, 0);
            if (ri != null) {
                addIntentItem(db, -101, 2, 0, 1, settingsIntent, ri.loadLabel(pm).toString());
                componentNames.add(settingsIntent.getComponent());
            }
        } else {
            addCameraShortcut(context, db);
        }
    }


    /**
     * 计算器
     */
    private void addCalculatorShortcut(Context context, SQLiteDatabase db) {
        // A resolved intent with no matching activity adds nothing, and only a null intent
        // triggers the fallback: the messaging shortcut in this dock slot.
        final PackageManager pm = context.getPackageManager();
        final Intent calculatorIntent = ShortcutHelper.resolveComponentIntent("com.android.calculator2|com.android.calculator2.calculator");
        if (null != calculatorIntent) {
            final ResolveInfo ri = pm.resolveActivity(calculatorIntent, 0);
            if (ri != null) {
                addIntentItem(db, -101, 2, 1, 1, calculatorIntent, ri.loadLabel(pm).toString());
                componentNames.add(calculatorIntent.getComponent());
            }
        } else {
            // This is the same screen 2 cell (1,1) as in the resolved case.
            insertItem(context, db, -101, 1, 1, context.getText(2131296342).toString(), LauncherConstants2.MESSAGING_INTENT_URI, 2);
        }
    }

    /**
     * 音乐播放器
     */
    private void addMusicShortcut(Context context, SQLiteDatabase db) {
        final PackageManager pm = context.getPackageManager();
        // The music slot is screen 0, cell (2,1); a null intent falls back to a resource shortcut
        // in that same cell.
        final Intent musicIntent = ShortcutHelper.resolveComponentIntent("com.android.music|com.android.music.musicbrowseractivity");
        if (null != musicIntent) {
            final ResolveInfo ri = pm.resolveActivity(musicIntent, 0);
            if (ri != null) {
                addIntentItem(db, -101, 0, 2, 1, musicIntent, ri.loadLabel(pm).toString());
                componentNames.add(musicIntent.getComponent());
            }
        } else {
            addResourceShortcut(context, db, -101, 0, 2, 1, 2131296802);
        }
    }

    /**
     * 添加邮件图表
     */
    private void addEmailShortcut(Context context, SQLiteDatabase db) {
        int screen = defaultScreen;
        int c = adjustColumn(3);
        int r = adjustRow(2);
        final PackageManager pm = context.getPackageManager();
        // Raw cell (3,2) of defaultScreen. A null intent records the cell for addDeferredApps, but
        // an intent with no resolving activity leaves it neither filled nor recorded.
        final Intent emailIntent = ShortcutHelper.resolveComponentIntent("com.android.email|com.android.email.activity.welcome");
        if (null != emailIntent) {
            final ResolveInfo ri = pm.resolveActivity(emailIntent, 0);
            if (ri != null) {
                ShortcutHelper.addIntentShortcut(db, r, c, emailIntent, ri.loadLabel(pm)
                        .toString(), screen);
                componentNames.add(emailIntent.getComponent());
            }
        } else {
            emptyCells.add(new Point(c, r));
        }
    }


    /**
     * 添加图库图表
     */
    private void addGalleryPickerShortcut(Context context, SQLiteDatabase db) {
        final PackageManager pm = context.getPackageManager();
        // Screen 0, cell (1,1); when the intent is null, the fallback resource shortcut takes the
        // same cell.
        final Intent galleryPickerIntent = ShortcutHelper.resolveComponentIntent("com.android.camera|com.android.camera.gallerypicker");
        if (null != galleryPickerIntent) {
            final ResolveInfo ri = pm.resolveActivity(galleryPickerIntent, 0);
            if (ri != null) {
                addIntentItem(db, -101, 0, 1, 1, galleryPickerIntent, ri.loadLabel(pm).toString());
                componentNames.add(galleryPickerIntent.getComponent());
            }
        } else {
            addResourceShortcut(context, db, -101, 0, 1, 1, 2131296800);
        }
    }

    /**
     * Stores the intent, serialized with toUri(0), as item type 0; unlike insertItem, nothing here
     * is caught.
     */
    private void addIntentItem(SQLiteDatabase db, int container, int screen, int cellX, int cellY, Intent intent, String title) {
        final ContentValues v = new ContentValues();
        v.put("container", container);
        v.put("screen", screen);
        v.put("title", title);
        putCellValues(v, cellX, cellY, 1, 1);
        v.put("itemType", 0);
        v.put("intent", intent.toUri(0));

        db.insert(LauncherProvider.TABLE_NAME, null, v);
    }

    /**
     * Titles the row with the string resource itself rather than the found item's title, then
     * copies the item's intent, type and icon resource; nothing here is caught.
     */
    private void addResourceShortcut(Context context, SQLiteDatabase db, int container, int screen, int cellX, int cellY, int strId) {
        final AppInfo item = LauncherAppFacade.findItem(context,
                context.getString(strId));
        final ContentValues v = new ContentValues();
        putCellValues(v, cellX++, cellY, 1, 1);
        v.put("screen", screen);
        v.put("container", container);
        v.put("title", context.getString(strId));
        v.put("intent", (item.intent != null) ? item.intent.toUri(0) : null);
        v.put("itemType", item.itemType);
        v.put("iconType", 0);
        if (null != item.shortcutIconResource) {
            v.put("iconPackage", item.shortcutIconResource.packageName);
            v.put("iconResource", item.shortcutIconResource.resourceName);
        }
        db.insert(LauncherProvider.TABLE_NAME, null, v);
    }

    private void addCameraLauncher(Context context, SQLiteDatabase db) {
        // Uses screen 0 without sDragAccepted and screen 1 with it; the cell (3,1) under container
        // -101 is fixed and unadjusted.
        final int screen = !Launcher.sDragAccepted ? 0 : 1;
        final ComponentName cn = ThemeComponentResolver.getInstance().resolveComponent(
                "com.android.camera|com.android.camera.camera");
        if (null != cn) {
            final ContentValues v = new ContentValues();
            v.put("container", -101);
            v.put("screen", screen);
            putCellValues(v, 3, 1, 1, 1);
            v.put("title", "");
            v.put("itemType", 0);
            v.put("intent", PackageUtils.toIntent(cn).toUri(0));

            db.insert(LauncherProvider.TABLE_NAME, null, v);
            componentNames.add(cn);
        } else {
            // When the component cannot be resolved, the URI in ThemeConstants.CAMERA_INTENT_URI
            // is inserted instead.
            addFallbackCamera(context, db);
        }
    }

    /**
     * If parsing fails, the title is never set and LauncherConstants2.insertIntent receives a null
     * intent; any other exception is printed and swallowed.
     */
    private void addFallbackCamera(Context context, SQLiteDatabase db) {
        try {
            final ContentValues v = new ContentValues();
            v.put("container", -101);
            v.put("screen", 1);
            LauncherConstants2.putCellSpan(v, 3, 1, 1, 1);
            String uri = ThemeConstants.CAMERA_INTENT_URI;
            Intent intent = null;
            try {
                intent = Intent.parseUri(uri, 0);
                v.put("title", context.getString(2131296509));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            LauncherConstants2.insertIntent(intent, db, v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the components folder at raw cell (4,3) of defaultScreen.
     */
    private void addThemeRowFolder(Context context, SQLiteDatabase db) {
        int col = adjustColumn(4);
        int row = adjustRow(3);
        addComponentsFolder(context, db, defaultScreen, col, row);
    }

    /**
     * 添加桌面推荐APP，4个位置
     */
    private void addRecommendedApps(Context context, SQLiteDatabase db) {
        try {
            final PackageManager packageManager = context.getPackageManager();
            // The four slots in fill order are (1,2), (2,2), (0,3) and (2,3), each adjusted; used
            // indexes the next free slot.
            int freeColumns[][] = new int[][]
                    {
                            {adjustColumn(1), adjustRow(2)},
                            {adjustColumn(2), adjustRow(2)},
                            {adjustColumn(0), adjustRow(3)},
                            {adjustColumn(2), adjustRow(3)},
                    };
            // Records the adjusted cell (0,3) in a static field of LauncherShortcutHelper for use
            // outside this class.
            LauncherShortcutHelper.pendingInsertCell[0] = adjustColumn(0);
            LauncherShortcutHelper.pendingInsertCell[1] = adjustRow(3);

            boolean useFirstFiveDefault = false;
            int used = 0;

            List<RecommendItem> items = RecommendAppLoader.getRecommendApps(context);

            // First pass: recommended apps are taken in list order and placed only if installed,
            // launchable and resolvable, stopping once all four slots are used.
            for (int i = 0; i < items.size(); i++) {
                if (used < freeColumns.length) {
                    // 判断应用是否已经安装到本机
                    boolean installed = PackageUtils.isPackageInstalled(context, items.get(i).packageName);
                    if (installed) {
                        Intent launchIntent = PackageUtils.getLaunchIntent(context, items.get(i).packageName);
                        if (null != launchIntent) {
                            final ResolveInfo resolveInfo = packageManager.resolveActivity(launchIntent, 0);

                            if (null != resolveInfo) {
                                String label = resolveInfo.loadLabel(packageManager).toString();
                                ShortcutHelper.addIntentShortcut(db, freeColumns[used][1], freeColumns[used][0], launchIntent, label, defaultScreen);
                                componentNames.add(launchIntent.getComponent());
                                used++;
                            }
                        }
                    }
                } else {
                    break;
                }
            }

            // 推荐APP不足时，使用默认列表中的APP补位
            if (used < freeColumns.length) {
                // Example: if 2 recommended apps were placed, used is 2, so the default component
                // keys are tried for slots (0,3) and (2,3).
                useFirstFiveDefault = true;
            }

            if (useFirstFiveDefault) {
                for (int i = 0; i < LauncherConstants2.RECOMMENDED_COMPONENT_KEYS.length; i++) {
                    if (used < freeColumns.length) {
                        Intent launchIntent = ShortcutHelper.resolveComponentIntent(LauncherConstants2.RECOMMENDED_COMPONENT_KEYS[i]);
                        if (null != launchIntent) {
                            // Only this second pass skips components that are already in
                            // componentNames.
                            if (!componentNames.contains(launchIntent.getComponent())) {
                                // 会存在重复componentName的情况
                                final ResolveInfo resolveInfo = packageManager.resolveActivity(launchIntent, 0);
                                if (null != resolveInfo) {
                                    String label = resolveInfo.loadLabel(packageManager).toString();
                                    ShortcutHelper.addIntentShortcut(db, freeColumns[used][1], freeColumns[used][0], launchIntent, label, defaultScreen);
                                    used++;
                                    componentNames.add(launchIntent.getComponent());
                                }
                            }
                        }
                    } else {
                        break;
                    }
                }
            }
            // 仍未填满的位置留作空位
            if (used < freeColumns.length) {
                // Slots still free go to emptyCells for addDeferredApps, e.g. the last slot when
                // only 3 apps were placed.
                for (int i = used; i < freeColumns.length; i++) {
                    emptyCells.add(new Point(freeColumns[i][0], freeColumns[i][1]));
                }
            }
        } catch (Exception e) {
            // Any exception ends both passes, so later slots are neither filled nor recorded as
            // empty.
            e.printStackTrace();
        }
    }


    private Intent buildComponentIntent(
            String packageName, String className) {
        final ComponentName cn = new ComponentName(packageName, className);
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(cn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        return intent;
    }


}
