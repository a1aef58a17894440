/*
 * Seeds the launcher database with a first-run default layout by inserting shortcut, folder and
 * folder-child rows into LauncherProvider.TABLE_NAME. Which items go where depends on
 * ChannelUtil.channelType, on LauncherUtils.isAdsHidden and on Launcher.sDragAccepted. buildLayout
 * runs addDefaultItems, which places fixed items, tries apps present on the device for some cells,
 * and queues each cell it could not fill in pendingPoints. fillPendingPoints runs last and fills
 * those cells with non-system launcher apps not yet placed. Every placed ComponentName is
 * collected in addedComponents, used to avoid duplicates and returned. LauncherShortcutHelper
 * static fields also receive the components folder's id and cell and one recommended cell.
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
import java.util.Iterator;
import java.util.List;

public class DefaultLayoutSeeder extends BaseWorkspaceLayout {
    /**
     * Every ComponentName placed so far. The default-component fallback and fillPendingPoints
     * check it so an app is not placed twice, and buildLayout returns it. It is never cleared, so
     * a second build on the same instance starts with the first build's entries.
     */
    private List addedComponents = new ArrayList();
    /**
     * Cells still empty after a placement attempt, stored as x = column and y = row on
     * defaultScreen. fillPendingPoints consumes them in the order they were added.
     */
    private List pendingPoints = new ArrayList();

    @Override
    public List buildLayout(Context context, SQLiteDatabase db, AppWidgetHost appWidgetHost) {
        // addDefaultItems must finish before the return, so the list already holds the fill-ins
        // added by fillPendingPoints.
        addDefaultItems(context, db);
        return addedComponents;
    }

    private void addDefaultItems(Context context, SQLiteDatabase db) {
        // Only with sDragAccepted are the container -101 rows on screens 0 and 2 seeded. The same
        // flag moves the camera item from screen 0 to screen 1 and keeps one resource id in the
        // tools folder.
        if (Launcher.sDragAccepted) addCoreShortcuts(context, db);
        addThemeFolder(context, db);
        addClockShortcut(context, db);
        addCameraAppShortcut(context, db);
        addPrimaryShortcuts(context, db);
        addPhoneShortcut(context, db);
        addToolsFolder(context, db);

        // Channels 1 and 4 put the weather shortcut at column 2, row 2 of defaultScreen. Other
        // channels try the email app in that same cell and queue the cell if the app is absent.
        if (ChannelUtil.channelType == 1 || ChannelUtil.channelType == 4) {
            addWeatherShortcut(context, db);
        } else {
            addEmailShortcut(context, db);
        }

        // Channel 2 puts the dial shortcut at column 1, row 3 of defaultScreen and MARKET_SHORTCUT
        // at column 2, row 3. Because the dial shortcut takes column 1, row 3, addRecommendedApps
        // drops that cell for this channel. Channels 1 and 4 try the com.android.vending app at
        // column 2, row 3 instead.
        if (ChannelUtil.channelType == 2) {
            insertShortcut(db, -100, adjustColumn(1), adjustRow(3),
                    context.getText(2131297046).toString(),
                    LauncherConstants2.DIAL_SHORTCUT, defaultScreen);
            addDefaultShortcut(context, db);
        } else if (ChannelUtil.channelType == 1 || ChannelUtil.channelType == 4) {
            addMarketShortcut(context, db);
        }

        // Must run after the fixed items, so its default-component fallback skips apps already in
        // addedComponents. It must also run before fillPendingPoints, so the cells it leaves
        // unfilled are queued in time.
        addRecommendedApps(context, db);

        // Every call in these branches passes 2 and 3, with the middle argument counting 0, 1, 2
        // in call order. With ads hidden, channels 1 and 4 add only the optional shortcut.
        if (ChannelUtil.channelType == 1 || ChannelUtil.channelType == 4) {
            if (!LauncherUtils.isAdsHidden(context)) {
                addNonRecommendedShortcut(context, db, 2, 0, 3);
                addSecondaryAppShortcut(context, db, 2, 1, 3);
                addOptionalShortcut(context, db, 2, 2, 3);
            } else {
                addOptionalShortcut(context, db, 2, 0, 3);
            }
        } else {
            if (LauncherUtils.isAdsHidden(context)) {
                addMyPhoneShortcut(context, db, 2, 0, 3);
                addOptionalShortcut(context, db, 2, 1, 3);
            } else {
                addMyPhoneShortcut(context, db, 2, 0, 3);
                addNonRecommendedShortcut(context, db, 2, 1, 3);
                addSecondaryAppShortcut(context, db, 2, 2, 3);
                addOptionalShortcut(context, db, 2, 3, 3);
            }
        }

        // Runs last because email, market and recommended placement can all queue cells. Every
        // queued cell is on defaultScreen.
        fillPendingPoints(context, db);
    }

    /**
     * Ads-hidden takes precedence over the channel. It inserts MAIL_SHORTCUT through
     * addSmsShortcut. Otherwise channel 2 gets BROWSER_SHORTCUT and channels 1 and 4 get
     * SMS_SHORTCUT. All three go to column 1, row 3 of screen defaultScreen - 1. Any other channel
     * with ads shown leaves that cell empty.
     */
    private void addPrimaryShortcuts(Context context, SQLiteDatabase db) {
        if (LauncherUtils.isAdsHidden(context)) {
            addSmsShortcut(context, db);
        } else if (ChannelUtil.channelType == 2) {
            addLauncherShortcut(context, db);
        } else if (ChannelUtil.channelType == 1 || ChannelUtil.channelType == 4) {
            addThemeShortcutLegacy(context, db);
        }
    }

    /**
     * Inserts SMS_SHORTCUT, titled from a string resource, into container -100 at column 1, row 3
     * of screen defaultScreen - 1.
     */
    private void addThemeShortcutLegacy(Context context, SQLiteDatabase db) {
        int crossScreen = defaultScreen - 1;
        insertShortcut(db, -100, adjustColumn(1), adjustRow(3),
                context.getText(2131297426).toString(),
                LauncherConstants2.SMS_SHORTCUT, crossScreen);
    }

    /**
     * Inserts BROWSER_SHORTCUT at column 1, row 3 of screen defaultScreen - 1, the cell shared by
     * the addPrimaryShortcuts choices.
     */
    private void addLauncherShortcut(Context context, SQLiteDatabase db) {
        int crossScreen = defaultScreen - 1;
        insertShortcut(db, -100, adjustColumn(1), adjustRow(3),
                context.getText(2131297070).toString(),
                LauncherConstants2.BROWSER_SHORTCUT, crossScreen);
    }

    private void addFallbackShortcut(Context context, SQLiteDatabase db) {
        if (ChannelUtil.channelType == 2) {
            addDefaultShortcut(context, db);
        } else if (ChannelUtil.channelType == 1 || ChannelUtil.channelType == 4) {
            addGalleryShortcut(context, db);
        }
    }

    /**
     * Inserts MAIL_SHORTCUT into container -101 at screen 2, column 0, row 1, with no adjustColumn
     * or adjustRow. addSettingsAppShortcut falls back to this cell.
     */
    private void addGalleryShortcut(Context context, SQLiteDatabase db) {
        insertShortcut(db, -101, 0, 1,
                context.getText(2131297020).toString(),
                LauncherConstants2.MAIL_SHORTCUT, 2);
    }

    /**
     * Inserts CONTACTS_SHORTCUT into container -101 at screen 2, column 1, row 1. This is the
     * calculator item's fallback and uses the same cell.
     */
    private void addBrowserShortcut(Context context, SQLiteDatabase db) {
        insertShortcut(db, -101, 1, 1,
                context.getText(2131296342).toString(),
                LauncherConstants2.CONTACTS_SHORTCUT, 2);
    }

    /**
     * Inserts MARKET_SHORTCUT at column 2, row 3 of defaultScreen.
     */
    private void addDefaultShortcut(Context context, SQLiteDatabase db) {
        insertShortcut(db, -100, adjustColumn(2), adjustRow(3),
                context.getText(2131297025).toString(),
                LauncherConstants2.MARKET_SHORTCUT, defaultScreen);
    }

    /**
     * The cell counts as filled only if com.android.vending is installed, has a launch intent and
     * that intent resolves to an activity. Note that addIntentShortcut takes the row before the
     * column.
     */
    private void addMarketShortcut(Context context, SQLiteDatabase db) {
        int cellX = adjustColumn(2);
        int cellY = adjustRow(3);
        boolean filled = false;

        if (PackageUtils.isPackageInstalled(context, "com.android.vending")) {
            PackageManager pm = context.getPackageManager();
            Intent intent = PackageUtils.getLaunchIntent(context, "com.android.vending");
            if (intent != null) {
                ResolveInfo resolveInfo = pm.resolveActivity(intent, 0);
                if (resolveInfo != null) {
                    ShortcutHelper.addIntentShortcut(db, cellY, cellX, intent,
                            resolveInfo.loadLabel(pm).toString(), defaultScreen);
                    addedComponents.add(intent.getComponent());
                    filled = true;
                }
            }
        }

        // For an unfilled cell, channel 2 gets MARKET_SHORTCUT there and any other channel queues
        // the cell for fillPendingPoints.
        if (!filled) {
            if (ChannelUtil.channelType == 2) {
                addDefaultShortcut(context, db);
            } else {
                pendingPoints.add(new Point(cellX, cellY));
            }
        }
    }

    /**
     * Tries an email component given as a "package|class" key, at column 2, row 2 of
     * defaultScreen. The cell is queued only when resolveComponentIntent returns null.
     */
    private void addEmailShortcut(Context context, SQLiteDatabase db) {
        int screen = defaultScreen;
        int cellX = adjustColumn(2);
        int cellY = adjustRow(2);

        PackageManager pm = context.getPackageManager();
        Intent emailIntent = ShortcutHelper.resolveComponentIntent(
                "com.android.email|com.android.email.activity.welcome");
        if (emailIntent != null) {
            ResolveInfo resolveInfo = pm.resolveActivity(emailIntent, 0);
            if (resolveInfo != null) {
                ShortcutHelper.addIntentShortcut(db, cellY, cellX, emailIntent,
                        resolveInfo.loadLabel(pm).toString(), screen);
                addedComponents.add(emailIntent.getComponent());
            }
        } else {
            pendingPoints.add(new Point(cellX, cellY));
        }
    }

    /**
     * Places the gallery component into container -101 at screen 0, column 1, row 1. If the
     * component is not found, a resource-backed item goes into the same cell.
     */
    private void addGalleryAppShortcut(Context context, SQLiteDatabase db) {
        PackageManager pm = context.getPackageManager();
        Intent galleryIntent = ShortcutHelper.resolveComponentIntent(
                "com.android.camera|com.android.camera.gallerypicker");
        if (galleryIntent != null) {
            ResolveInfo resolveInfo = pm.resolveActivity(galleryIntent, 0);
            if (resolveInfo != null) {
                insertIntentItem(db, -101, 0, 1, 1, galleryIntent,
                        resolveInfo.loadLabel(pm).toString());
                addedComponents.add(galleryIntent.getComponent());
            }
        } else {
            insertResourceItem(context, db, -101, 0, 1, 1, 2131296800);
        }
    }

    /**
     * Writes one 1x1 row of itemType 0, with the intent serialized by toUri(0). The parameter
     * order is container, screen, cellX, cellY, which differs from addIntentShortcut's
     * row-before-column order.
     */
    private void insertIntentItem(SQLiteDatabase db, int container, int screen,
                                  int cellX, int cellY, Intent intent, String title) {
        ContentValues values = new ContentValues();
        values.put("container", container);
        values.put("screen", screen);
        values.put("title", title);
        putCellValues(values, cellX, cellY, 1, 1);
        values.put("itemType", 0);
        values.put("intent", intent.toUri(0));
        db.insert(LauncherProvider.TABLE_NAME, null, values);
    }

    /**
     * Places settings at container -101, screen 2, column 0, row 1. Its fallback,
     * addGalleryShortcut, uses that same cell.
     */
    private void addSettingsAppShortcut(Context context, SQLiteDatabase db) {
        PackageManager pm = context.getPackageManager();
        Intent settingsIntent = ShortcutHelper.resolveComponentIntent(
                "com.android.settings|com.android.settings.settings");
        if (settingsIntent != null) {
            ResolveInfo resolveInfo = pm.resolveActivity(settingsIntent, 0);
            if (resolveInfo != null) {
                insertIntentItem(db, -101, 2, 0, 1, settingsIntent,
                        resolveInfo.loadLabel(pm).toString());
                addedComponents.add(settingsIntent.getComponent());
            }
        } else {
            addGalleryShortcut(context, db);
        }
    }

    /**
     * Places the calculator at container -101, screen 2, column 1, row 1. Its fallback,
     * addBrowserShortcut, uses the same cell.
     */
    private void addCalculatorAppShortcut(Context context, SQLiteDatabase db) {
        PackageManager pm = context.getPackageManager();
        Intent calcIntent = ShortcutHelper.resolveComponentIntent(
                "com.android.calculator2|com.android.calculator2.calculator");
        if (calcIntent != null) {
            ResolveInfo resolveInfo = pm.resolveActivity(calcIntent, 0);
            if (resolveInfo != null) {
                insertIntentItem(db, -101, 2, 1, 1, calcIntent,
                        resolveInfo.loadLabel(pm).toString());
                addedComponents.add(calcIntent.getComponent());
            }
        } else {
            addBrowserShortcut(context, db);
        }
    }

    /**
     * Places music at container -101, screen 0, column 2, row 1. Its fallback is a resource-backed
     * item in the same cell.
     */
    private void addMusicAppShortcut(Context context, SQLiteDatabase db) {
        PackageManager pm = context.getPackageManager();
        Intent musicIntent = ShortcutHelper.resolveComponentIntent(
                "com.android.music|com.android.music.musicbrowseractivity");
        if (musicIntent != null) {
            ResolveInfo resolveInfo = pm.resolveActivity(musicIntent, 0);
            if (resolveInfo != null) {
                insertIntentItem(db, -101, 0, 2, 1, musicIntent,
                        resolveInfo.loadLabel(pm).toString());
                addedComponents.add(musicIntent.getComponent());
            }
        } else {
            insertResourceItem(context, db, -101, 0, 2, 1, 2131296802);
        }
    }

    /**
     * Uses the same precedence as addPrimaryShortcuts, for column 2, row 3 of screen defaultScreen
     * - 1. Contacts is chosen when ads are hidden, mail on channel 2, and dial on channels 1 and
     * 4.
     */
    private void addPhoneShortcut(Context context, SQLiteDatabase db) {
        if (LauncherUtils.isAdsHidden(context)) {
            addContactsShortcut(context, db);
        } else if (ChannelUtil.channelType == 2) {
            addMailShortcut(context, db);
        } else if (ChannelUtil.channelType == 1 || ChannelUtil.channelType == 4) {
            addPhoneFallbackShortcut(context, db);
        }
    }

    private void addPhoneFallbackShortcut(Context context, SQLiteDatabase db) {
        int crossScreen = defaultScreen - 1;
        insertShortcut(db, -100, adjustColumn(2), adjustRow(3),
                context.getText(2131297046).toString(),
                LauncherConstants2.DIAL_SHORTCUT, crossScreen);
    }

    /**
     * Despite its name, this inserts MAIL_SHORTCUT. It is the ads-hidden choice for column 1, row
     * 3 of screen defaultScreen - 1.
     */
    private void addSmsShortcut(Context context, SQLiteDatabase db) {
        int crossScreen = defaultScreen - 1;
        insertShortcut(db, -100, adjustColumn(1), adjustRow(3),
                context.getText(2131297020).toString(),
                LauncherConstants2.MAIL_SHORTCUT, crossScreen);
    }

    private void addMailShortcut(Context context, SQLiteDatabase db) {
        int crossScreen = defaultScreen - 1;
        insertShortcut(db, -100, adjustColumn(2), adjustRow(3),
                context.getText(2131297020).toString(),
                LauncherConstants2.MAIL_SHORTCUT, crossScreen);
    }

    private void addContactsShortcut(Context context, SQLiteDatabase db) {
        int crossScreen = defaultScreen - 1;
        insertShortcut(db, -100, adjustColumn(2), adjustRow(3),
                context.getText(2131296342).toString(),
                LauncherConstants2.CONTACTS_SHORTCUT, crossScreen);
    }

    /**
     * Placed on every channel, at column 3, row 2 of defaultScreen.
     */
    private void addClockShortcut(Context context, SQLiteDatabase db) {
        insertShortcut(db, -100, adjustColumn(3), adjustRow(2),
                context.getText(2131296729).toString(),
                LauncherConstants2.CLOCK_SHORTCUT, defaultScreen);
    }

    private void addWeatherShortcut(Context context, SQLiteDatabase db) {
        insertShortcut(db, -100, adjustColumn(2), adjustRow(2),
                context.getText(2131296411).toString(),
                LauncherConstants2.WEATHER_SHORTCUT, defaultScreen);
    }

    /**
     * The camera fallback item goes into container -101 at screen 1, column 3, row 1, built from
     * ThemeConstants.CAMERA_INTENT_URI.
     */
    private void addCameraIntentShortcut(Context context, SQLiteDatabase db) {
        try {
            ContentValues values = new ContentValues();
            values.put("container", -101);
            values.put("screen", 1);
            LauncherConstants2.putCellValues(values, 3, 1, 1, 1);
            String cameraUri = ThemeConstants.CAMERA_INTENT_URI;
            Intent cameraIntent = null;
            try {
                // If parsing throws, cameraIntent stays null and no title is put, yet insertIntent
                // is still called with these values.
                cameraIntent = Intent.parseUri(cameraUri, 0);
                values.put("title", context.getString(2131296509));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            LauncherConstants2.insertIntent(cameraIntent, db, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addCameraAppShortcut(Context context, SQLiteDatabase db) {
        // Uses screen 1 with sDragAccepted and screen 0 without it. addCameraIntentShortcut always
        // uses screen 1.
        int screen = Launcher.sDragAccepted ? 1 : 0;

        // resolveComponent takes a "package|class" key. A null result selects the intent-URI
        // fallback.
        ComponentName cameraComp = ThemeComponentResolver.getInstance().resolveComponent(
                "com.android.camera|com.android.camera.camera");
        if (cameraComp != null) {
            ContentValues values = new ContentValues();
            values.put("container", -101);
            values.put("screen", screen);
            putCellValues(values, 3, 1, 1, 1);
            values.put("title", "");
            values.put("itemType", 0);
            values.put("intent",
                    PackageUtils.componentToIntent(cameraComp).toUri(0));
            db.insert(LauncherProvider.TABLE_NAME, null, values);
            addedComponents.add(cameraComp);
        } else {
            addCameraIntentShortcut(context, db);
        }
    }

    /**
     * The tools folder takes column 3, row 3 of screen defaultScreen - 1, the same cell position
     * addThemeFolder uses on defaultScreen.
     */
    private void addToolsFolder(Context context, SQLiteDatabase db) {
        addAppsFolder(context, db, defaultScreen - 1, adjustColumn(3), adjustRow(3));
    }

    private void addAppsFolder(Context context, SQLiteDatabase db, int screen, int cellX, int cellY) {
        try {
            ContentValues folderValues = new ContentValues();
            folderValues.put("container", -100);
            folderValues.put("screen", screen);
            LauncherConstants2.putCellValues(folderValues, cellX, cellY, 1, 1);
            folderValues.put("title",
                    String.format(context.getString(2131296603),
                            context.getString(2131297904)));
            folderValues.put("itemType", 2);
            // insert returns the new row id, or -1 on failure per SQLiteDatabase. Every child row
            // uses this id as its container.
            long folderId = db.insert(LauncherProvider.TABLE_NAME, null, folderValues);

            for (int i = 0; i < LauncherConstants2.RECOMMENDED_RES_IDS.length; i++) {
                // This one resource id is left out of the folder unless sDragAccepted is set.
                if (LauncherConstants2.RECOMMENDED_RES_IDS[i] == 2131296801 && !Launcher.sDragAccepted) {
                    continue;
                }
                // The app is looked up by its localized name, read from the string resource.
                AppInfo appInfo = LauncherAppFacade.findItem(context, context.getString(LauncherConstants2.RECOMMENDED_RES_IDS[i]));
                ContentValues childValues = new ContentValues();
                childValues.put("container", folderId);
                // A child's screen is the array length plus its index: with 5 ids, child i = 2
                // gets screen 7. A skipped id leaves a gap in that sequence. All children share
                // cell (1, 1).
                childValues.put("screen", LauncherConstants2.RECOMMENDED_RES_IDS.length + i);
                LauncherConstants2.putCellValues(childValues, 1, 1, 1, 1);
                childValues.put("title", appInfo.title.toString());
                childValues.put("intent", appInfo.intent != null ? appInfo.intent.toUri(0) : null);
                childValues.put("itemType", appInfo.itemType);
                childValues.put("iconType", 0);
                if (appInfo.shortcutIconResource != null) {
                    childValues.put("iconPackage", appInfo.shortcutIconResource.packageName);
                    childValues.put("iconResource", appInfo.shortcutIconResource.resourceName);
                }
                db.insert(LauncherProvider.TABLE_NAME, null, childValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a folder row (itemType 2), then one child per ThemeResourceKeys.defaultAppComponents
     * entry. Each child's screen is its index and its component comes from ThemeComponentResolver.
     * Each component goes into addedComponents, so later fill steps skip it.
     */
    private void addComponentsFolder(Context context, SQLiteDatabase db, int screen, int cellX, int cellY) {
        try {
            ContentValues folderValues = new ContentValues();
            folderValues.put("container", -100);
            folderValues.put("screen", screen);
            LauncherConstants2.putCellValues(folderValues, cellX, cellY, 1, 1);
            folderValues.put("title", context.getText(2131296626).toString());
            folderValues.put("itemType", 2);
            long folderId = db.insert(LauncherProvider.TABLE_NAME, null, folderValues);

            for (int i = 0; i < ThemeResourceKeys.defaultAppComponents.length; i++) {
                ContentValues childValues = new ContentValues();
                childValues.put("container", folderId);
                childValues.put("screen", i);
                LauncherConstants2.putCellValues(childValues, 1, 1, 1, 1);
                childValues.put("title", "");
                childValues.put("itemType", 0);
                ComponentName comp = ThemeComponentResolver.getInstance()
                        .resolveComponent(ThemeResourceKeys.defaultAppComponents[i]);
                childValues.put("intent",
                        PackageUtils.componentToIntent(comp).toUri(0));
                db.insert(LauncherProvider.TABLE_NAME, null, childValues);
                addedComponents.add(comp);
            }

            // After the children, addFolderShortcut receives the folder id and the last child
            // index, defaultAppComponents.length - 1.
            addFolderShortcut(context, db,
                    context.getResources().getString(2131297400),
                    folderId, ThemeResourceKeys.defaultAppComponents.length - 1);

            // Publishes the folder id and its cell through LauncherShortcutHelper static fields.
            // These are set only if every step above succeeded, because an exception jumps
            // straight to the catch.
            LauncherShortcutHelper.pendingFolderId = folderId;
            LauncherShortcutHelper.pendingFolderCell[0] = cellX;
            LauncherShortcutHelper.pendingFolderCell[1] = cellY;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Fills the cells left empty with launchable apps not placed yet; only if enough are found for all of them.
    private void fillPendingPoints(Context context, SQLiteDatabase db) {
        try {
            // With nothing queued, no package query is made.
            if (pendingPoints.size() <= 0) return;

            List components = new ArrayList();
            List resolvedApps = PackageUtils.queryLauncherActivities(context.getPackageManager());
            int found = 0;

            for (Iterator iter = resolvedApps.iterator(); iter.hasNext();) {
                // Scanning stops once there are as many candidates as queued cells, so the query's
                // order decides which apps are used.
                if (found >= pendingPoints.size()) break;

                ResolveInfo appInfo = (ResolveInfo) iter.next();
                String pkg = appInfo.activityInfo.packageName;
                String cls = appInfo.activityInfo.name;
                ComponentName comp = new ComponentName(pkg, cls);

                // A candidate must be a non-system app, not already placed, and not excluded by
                // LauncherConstants2.isExcludedApp.
                if (!isInstalledApp(context, appInfo)) continue;
                if (addedComponents.contains(comp)) continue;
                if (LauncherConstants2.isExcludedApp(pkg, cls)) continue;

                components.add(comp);
                found++;
            }

            // For example, if email's cell was queued first and one recommended cell second, and
            // two candidates are found, the first candidate fills email's cell. If only one is
            // found, the sizes differ and nothing is inserted.
            if (pendingPoints.size() == components.size()) {
                for (int i = 0; i < pendingPoints.size(); i++) {
                    ComponentName comp = (ComponentName) components.get(i);
                    int cellX = ((Point) pendingPoints.get(i)).x;
                    int cellY = ((Point) pendingPoints.get(i)).y;
                    // defaultScreen is used for every cell because all queued cells come from
                    // placements on defaultScreen. Each fill-in is also recorded in
                    // addedComponents.
                    ShortcutHelper.addComponentShortcut(context, db, comp, defaultScreen, cellX, cellY);
                    addedComponents.add(comp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only for non-null info with activityInfo whose application ApkUtils reports as
     * non-system. System apps therefore never become fill-ins.
     */
    private boolean isInstalledApp(Context context, ResolveInfo info) {
        return info != null && info.activityInfo != null &&
                ApkUtils.isNonSystemApp(info.activityInfo.applicationInfo);
    }

    private void insertResourceItem(Context context, SQLiteDatabase db, int container, int screen,
                                    int cellX, int cellY, int resId) {
        // The string resource serves both as the lookup key and as the stored title.
        AppInfo appInfo = LauncherAppFacade.findItem(context, context.getString(resId));
        ContentValues values = new ContentValues();
        putCellValues(values, cellX++, cellY, 1, 1);
        values.put("screen", screen);
        values.put("container", container);
        values.put("title", context.getString(resId));
        // A null intent is stored as null; the row is still inserted.
        values.put("intent", appInfo.intent != null ? appInfo.intent.toUri(0) : null);
        values.put("itemType", appInfo.itemType);
        values.put("iconType", 0);
        if (appInfo.shortcutIconResource != null) {
            values.put("iconPackage", appInfo.shortcutIconResource.packageName);
            values.put("iconResource", appInfo.shortcutIconResource.resourceName);
        }
        db.insert(LauncherProvider.TABLE_NAME, null, values);
    }

    private void addNoOp(Context context, SQLiteDatabase db) {
    }

    private void addCameraFromThemeShortcut(Context context, SQLiteDatabase db) {
        int cellX = adjustColumn(2);
        int cellY = adjustRow(2);

        ComponentName galleryComp = ThemeComponentResolver.getInstance().resolveComponent(
                "com.android.camera|com.android.camera.gallerypicker");
        if (galleryComp != null) {
            ShortcutHelper.addComponentShortcut(context, db, galleryComp, defaultScreen, cellX, cellY);
            addedComponents.add(galleryComp);
        } else {
            pendingPoints.add(new Point(cellX, cellY));
        }
    }

    private Intent createComponentIntent(String pkg, String cls) {
        ComponentName comp = new ComponentName(pkg, cls);
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setComponent(comp);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }

    private void addCoreShortcuts(Context context, SQLiteDatabase db) {
        addFirstGroupShortcuts(context, db);
        addSecondGroupShortcuts(context, db);
    }

    private void addFirstGroupShortcuts(Context context, SQLiteDatabase db) {
        insertResourceItem(context, db, -101, 0, 0, 1, 2131297400);
        addGalleryAppShortcut(context, db);
        addMusicAppShortcut(context, db);
    }

    private void addSecondGroupShortcuts(Context context, SQLiteDatabase db) {
        addSettingsAppShortcut(context, db);
        addCalculatorAppShortcut(context, db);
        insertResourceItem(context, db, -101, 2, 2, 1, 2131297827);
    }

    /**
     * Places the components folder at column 3, row 3 of defaultScreen.
     */
    private void addThemeFolder(Context context, SQLiteDatabase db) {
        int cellX = adjustColumn(3);
        int cellY = adjustRow(3);
        addComponentsFolder(context, db, defaultScreen, cellX, cellY);
    }

    private void addRecommendedApps(Context context, SQLiteDatabase db) {
        try {
            PackageManager pm = context.getPackageManager();
            // Each entry is {column, row}. Three cells are used by default.
            int[][] cells = {
                    {adjustColumn(1), adjustRow(2)},
                    {adjustColumn(0), adjustRow(3)},
                    {adjustColumn(1), adjustRow(3)}
            };
            // Channel 2 keeps only the first two cells, because addDefaultItems already put the
            // dial shortcut at column 1, row 3.
            if (ChannelUtil.channelType == 2) {
                cells = new int[][] {
                        {adjustColumn(1), adjustRow(2)},
                        {adjustColumn(0), adjustRow(3)}
                };
            }

            // Shares the second cell's array, column 0 row 3 before adjustment, through a static
            // field. The same array object is referenced, not copied.
            LauncherShortcutHelper.pendingInsertCell = cells[1];

            List recommended = RecommendAppLoader.getRecommendApps(context);
            int filled = 0;

            if (recommended != null) {
                // Recommended apps are tried first, in list order. An app is skipped if its
                // package is missing, it has no launch intent, or the intent does not resolve.
                // This loop does not check addedComponents.
                for (int i = 0; i < recommended.size() && filled < cells.length; i++) {
                    if (!PackageUtils.isPackageInstalled(context,
                            ((RecommendItem) recommended.get(i)).packageName)) {
                        continue;
                    }

                    Intent intent = PackageUtils.getLaunchIntent(context,
                            ((RecommendItem) recommended.get(i)).packageName);
                    if (intent == null) continue;

                    ResolveInfo resolveInfo = pm.resolveActivity(intent, 0);
                    if (resolveInfo == null) continue;

                    String title = resolveInfo.loadLabel(pm).toString();
                    // Passes the row (index 1) before the column (index 0), matching
                    // addIntentShortcut's order.
                    ShortcutHelper.addIntentShortcut(db, cells[filled][1], cells[filled][0],
                            intent, title, defaultScreen);
                    addedComponents.add(intent.getComponent());
                    filled++;
                }
            }

            // Any remaining cells fall back to LauncherConstants2.DEFAULT_COMPONENTS, skipping
            // components already placed.
            for (int i = 0; i < LauncherConstants2.DEFAULT_COMPONENTS.length && filled < cells.length; i++) {
                Intent intent = ShortcutHelper.resolveComponentIntent(LauncherConstants2.DEFAULT_COMPONENTS[i]);
                if (intent == null || addedComponents.contains(intent.getComponent())) continue;

                ResolveInfo resolveInfo = pm.resolveActivity(intent, 0);
                if (resolveInfo == null) continue;

                String title = resolveInfo.loadLabel(pm).toString();
                ShortcutHelper.addIntentShortcut(db, cells[filled][1], cells[filled][0],
                        intent, title, defaultScreen);
                filled++;
                addedComponents.add(intent.getComponent());
            }

            // For example, with three cells, one installed recommended app and one resolvable
            // default component, filled is 2 and only cells[2] is queued. If an exception occurs
            // earlier, the catch skips this loop and the unfilled cells are not queued.
            for (int i = filled; i < cells.length; i++) {
                pendingPoints.add(new Point(cells[i][0], cells[i][1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
