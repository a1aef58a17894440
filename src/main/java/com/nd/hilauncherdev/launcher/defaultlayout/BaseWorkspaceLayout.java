/*
 * Provides the grid-placement helpers shared by workspace layouts: each add* method builds a
 * ContentValues row (container, screen, cell span, title, intent, item type, optional icon
 * resource) and inserts it into LauncherProvider.TABLE_NAME. Screen settings are read once into
 * final fields when the object is built. adjustColumn and adjustRow map logical grid coordinates
 * to stored ones. The helpers that take raw coordinates apply both mappings before delegating to
 * addAppShortcut or insertShortcut. DefaultWorkspaceLayout overrides buildLayout and drives these
 * helpers.
 */
package com.nd.hilauncherdev.launcher.defaultlayout;

import android.appwidget.AppWidgetHost;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.LauncherAppFacade;
import com.nd.hilauncherdev.launcher.LauncherConstants2;
import com.nd.hilauncherdev.launcher.LauncherProvider;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.myphone.data.MyPhoneDataFactory;

import java.util.List;

/**
 * Base implementation with helper utilities shared by all layout variants.
 */
public class BaseWorkspaceLayout implements WorkspaceLayout {

    /**
     * Read once at construction, so later preference changes do not reach an existing layout
     * object.
     */
    protected final int defaultScreen = LauncherPreferences.getInstance()
            .getDefaultScreen();
    /**
     * Taken from ScreenUtil.isTabletScreen; this is the flag that adjustRow consults.
     */
    protected final boolean hasCellOffset = ScreenUtil.isTabletScreen();
    protected final boolean isTablet = ScreenUtil.isLargeLowDensity();
    protected final boolean isChinese = LauncherImageUtil.isZh();

    @Override
    public List buildLayout(Context context, SQLiteDatabase db, AppWidgetHost widgetHost) {
        return null;
    }

    /**
     * Writes the four grid columns without any adjustment, so callers pass the final stored
     * coordinates.
     */
    public void putCellValues(ContentValues values,
                              int cellX, int cellY, int spanX, int spanY) {
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        values.put("spanX", spanX);
        values.put("spanY", spanY);
    }

    /**
     * Identity mapping here; it is protected so a subclass can remap columns, and the
     * raw-coordinate helpers below route columns through it.
     */
    protected int adjustColumn(int column) {
        return column;
    }

    /**
     * Shifts rows down by one when hasCellOffset is set, e.g. row 3 is stored as 4; otherwise the
     * row is unchanged.
     */
    protected int adjustRow(int row) {
        return hasCellOffset ? row + 1 : row;
    }

    /**
     * Takes raw grid coordinates and adjusts both before insertion; the row goes through
     * insertShortcut, so an insert exception is printed rather than thrown.
     */
    protected void addMyPhoneShortcut(Context context, SQLiteDatabase db, int screen,
                                      int cellX, int cellY) {
        String title = context.getString(2131296411);
        Intent intent = MyPhoneDataFactory.createWallpaperIntent(context);
        insertShortcut(db,
                -100,
                adjustColumn(cellX),
                adjustRow(cellY),
                title,
                intent.toUri(0),
                screen);
    }

    protected void addSecondaryAppShortcut(Context context, SQLiteDatabase db,
                                           int screen, int cellX, int cellY) {
        int column = cellX;
        // On channel type 2 the item moves one column left, e.g. cellX 2 becomes 1 before
        // adjustColumn, taking the column that addNonRecommendedShortcut leaves empty on that
        // channel.
        if (ChannelUtil.channelType == 2) {
            column = cellX - 1;
        }
        addAppShortcut(context, db,
                context.getString(2131296498),
                screen,
                adjustColumn(column),
                adjustRow(cellY));
    }

    protected void addOptionalShortcut(Context context, SQLiteDatabase db,
                                       int screen, int cellX, int cellY) {
        // Placed only when the boolean resource is true; when it is false nothing is inserted and
        // no cell is recorded as free. Channel type 2 shifts it one column left, as in
        // addSecondaryAppShortcut.
        if (context.getResources().getBoolean(2131558412)) {
            int cellX2 = cellX;
            if (ChannelUtil.channelType == 2) {
                cellX2 = cellX - 1;
            }
            addAppShortcut(context,
                    db,
                    context.getString(2131297840),
                    screen,
                    adjustColumn(cellX2),
                    adjustRow(cellY));
        }
    }

    /**
     * Skipped entirely on channel type 2, which leaves its column free for the shifted items
     * placed after it.
     */
    protected void addNonRecommendedShortcut(Context context, SQLiteDatabase db,
                                             int screen, int cellX, int cellY) {
        // 可选图标，非推荐
        if (ChannelUtil.channelType != 2) {
            addAppShortcut(context, db,
                    context.getString(2131296497),
                    screen,
                    adjustColumn(cellX),
                    adjustRow(cellY));
        }
    }

    /**
     * Looks the app up by its label through LauncherAppFacade.findItem and copies its title,
     * serialized intent, item type and icon resource. Coordinates are stored as given, so callers
     * adjust them first. Nothing is caught here, so an exception from the lookup propagates to the
     * caller.
     */
    protected void addAppShortcut(Context context, SQLiteDatabase db,
                                  String label, int screen, int cellX, int cellY) {
        AppInfo info = LauncherAppFacade.findItem(context, label);
        ContentValues values = new ContentValues();
        values.put("container", -100);
        values.put("screen", screen);
        LauncherConstants2.putCellSpan(values, cellX, cellY, 1, 1);
        values.put("title", info.title.toString());
        values.put("intent", (info.intent != null) ? info.intent.toUri(0) : null);
        values.put("itemType", info.itemType);
        values.put("iconType", 0);
        // Icon columns are written only when the item carries a shortcut icon resource; otherwise
        // they are absent from the row.
        if (info.shortcutIconResource != null) {
            values.put("iconPackage", info.shortcutIconResource.packageName);
            values.put("iconResource", info.shortcutIconResource.resourceName);
        }
        db.insert(LauncherProvider.TABLE_NAME, null, values);
    }

    /**
     * Adds one entry inside an existing folder. The container holds the folder's row id, screen
     * holds the entry's position within the folder, and the cell is fixed at (1,1).
     */
    protected void addFolderShortcut(Context context, SQLiteDatabase db,
                                     String appName, long folderId, int index) {
        AppInfo item = LauncherAppFacade.findItem(context, appName);
        ContentValues fv = new ContentValues();
        fv.put("container", folderId);
        fv.put("screen", index);
        LauncherConstants2.putCellSpan(fv, 1, 1, 1, 1);
        fv.put("title", item.title.toString());
        fv.put("intent", (item.intent != null) ? item.intent.toUri(0) : null);
        fv.put("itemType", item.itemType);
        fv.put("iconType", 0);
        if (null != item.shortcutIconResource) {
            fv.put("iconPackage", item.shortcutIconResource.packageName);
            fv.put("iconResource", item.shortcutIconResource.resourceName);
        }
        db.insert(LauncherProvider.TABLE_NAME, null, fv);
    }

    /**
     * Inserts a row with the fixed item type 2012 and no icon columns, with which stored as the
     * container. Any exception is printed and swallowed, so a failure just leaves the item out.
     */
    protected void insertShortcut(SQLiteDatabase db, int which,
                                  int col, int row, String name, String intent, int screen) {
        try {
            ContentValues values = new ContentValues();
            values.put("container", which);
            values.put("screen", screen);
            LauncherConstants2.putCellSpan(values, col, row, 1, 1);
            values.put("title", name);
            values.put("intent", intent);
            values.put("itemType", 2012);
            db.insert(LauncherProvider.TABLE_NAME, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
