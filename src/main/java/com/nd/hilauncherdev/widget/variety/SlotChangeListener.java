/*
 * Stores variety widget data in a SceneDatabase with two tables. One maps an app widget id to a
 * template identifier. The other holds hole rows (cell position, span, item type, intent) keyed by
 * the widget id in their container column. The static reset creates the widget table and adds the
 * addition column to the hole table on a short-lived connection. An instance opens its own
 * connection in the constructor, shares it across all instance methods and releases it in close.
 * Errors are printed and swallowed, so callers see null, false, an empty list or no change instead
 * of an exception.
 */
package com.nd.hilauncherdev.widget.variety;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.LauncherApplication;
import com.nd.hilauncherdev.launcher.LauncherProvider;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.scene.item.SceneDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SlotChangeListener {

    public static final String TABLE_WIDGET_INFO = "VarietyWidgetInfo";
    public static final String TABLE_HOLE_DATA = "VarietyHoleData";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_APP_WIDGET_ID = "app_widget_id";
    public static final String COLUMN_TEMPLATE_IDEN = "template_iden";
    public static final String COLUMN_ADDITION = "addition";

    /**
     * CREATE TABLE IF NOT EXISTS lets this run again without failing when the table already
     * exists; columns are an integer primary key, the integer widget id and two text columns.
     */
    public static final String CREATE_WIDGET_TABLE_SQL = String.format("CREATE TABLE IF NOT EXISTS %s (" +
            "%s INTEGER PRIMARY KEY, " +
            "%s INTEGER, " +
            "%s TEXT, " +
            "%s TEXT" +
            ")",
            TABLE_WIDGET_INFO, COLUMN_ID,
            COLUMN_APP_WIDGET_ID, COLUMN_TEMPLATE_IDEN, COLUMN_ADDITION);

    /**
     * Fills the launcher provider's add-column template with the hole table name and the addition
     * column name.
     */
    public static final String ALTER_HOLE_TABLE_SQL = String.format(LauncherProvider.ADD_COLUMN_SQL, TABLE_HOLE_DATA, COLUMN_ADDITION);

    /**
     * Both statements share one try block, so if the create fails the alter is skipped; either
     * failure is only printed, and the finally block closes the connection in every case.
     */
    public static void reset() {
        SceneDatabase scenedb = null;
        try {
            scenedb = new SceneDatabase(LauncherImageUtil.getApplicationContext());

            scenedb.execSQL(CREATE_WIDGET_TABLE_SQL);
            scenedb.execSQL(ALTER_HOLE_TABLE_SQL);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != scenedb) {
                scenedb.close();
            }
        }
    }

    private SceneDatabase database;

    public SlotChangeListener() {
        database = new SceneDatabase(LauncherImageUtil.getApplicationContext());
    }

    /**
     * Returns the template_iden of the first row for this widget, or null when there is no row or
     * the query fails. The id is formatted straight into the SQL, e.g. 17 gives "select * from
     * VarietyWidgetInfo where app_widget_id = 17".
     */
    public String getTemplateIden(int appWidgetId) {
        String result = null;
        String sql = String.format("select * from %s where %s = %s",
                TABLE_WIDGET_INFO, COLUMN_APP_WIDGET_ID, appWidgetId);
        Cursor cursor = null;
        try {
            cursor = database.query(sql);
            // Only the first matching row is read; further rows for the same widget id are
            // ignored.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = cursor.getString(cursor.getColumnIndex(COLUMN_TEMPLATE_IDEN));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Always adds a new row and does not look for an existing one, so use updateTemplateIden to
     * change a stored widget; returns false only when the add throws.
     */
    public boolean saveWidgetInfo(int appWidgetId, String templateIden) {
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_APP_WIDGET_ID, appWidgetId);
            values.put(COLUMN_TEMPLATE_IDEN, templateIden);

            database.add(TABLE_WIDGET_INFO, values);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Rewrites template_iden on every row with this widget id; when no row exists nothing is
     * created.
     */
    public void updateTemplateIden(int appWidgetId, String templateIden) {
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_TEMPLATE_IDEN, templateIden);

            database.update(TABLE_WIDGET_INFO, values, "app_widget_id=?", new String[]{String.valueOf(appWidgetId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when at least one hole row has its container equal to the widget id; false for a null
     * cursor or any error, and the finally block closes the cursor after either return.
     */
    public boolean hasHoleData(int appWidgetId) {
        String sql = String.format("select * from %s where %s = %s",
                TABLE_HOLE_DATA, "container", appWidgetId);

        Cursor cursor = null;
        try {
            cursor = database.query(sql);
            if (null == cursor) {
                return false;
            }
            return cursor.getCount() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Rebuilds the Hole list of a widget from its rows in the hole table; returns an empty list
     * when there are none or the query fails.
     */
    public List loadHoles(int appWidgetId) {
        List holes = new ArrayList();
        Cursor cursor = null;
        try {
            String sql = String.format("select * from %s where %s = %s",
                    TABLE_HOLE_DATA, "container", appWidgetId);
            cursor = database.query(sql);
            if (cursor != null && cursor.getCount() > 0) {
                final int idIndex = cursor.getColumnIndexOrThrow("_id");
                final int intentIndex = cursor
                        .getColumnIndexOrThrow("intent");
                final int titleIndex = cursor
                        .getColumnIndexOrThrow("title");
                final int iconIndex = cursor
                        .getColumnIndexOrThrow("icon");
                final int itemTypeIndex = cursor
                        .getColumnIndexOrThrow("itemType");
                cursor.getColumnIndexOrThrow("screen");
                final int cellXIndex = cursor
                        .getColumnIndexOrThrow("cellX");
                final int cellYIndex = cursor
                        .getColumnIndexOrThrow("cellY");
                final int spanXIndex = cursor.getColumnIndexOrThrow("spanX");
                final int spanYIndex = cursor.getColumnIndexOrThrow("spanY");

                // The model comes from the launcher's application context; if there is no launcher
                // or the cast fails, the outer catch ends the load and the list returned is still
                // empty.
                LauncherApplication context = (LauncherApplication) LauncherImageUtil.getLauncher()
                        .getApplicationContext();
                BaseLauncherModel model = context.getDataModel();

                AppInfo info = null;
                // The cursor starts before the first row, so moveToNext visits every row,
                // including the first.
                while (cursor.moveToNext()) {
                    // Each row has its own try, so a row whose intent URI cannot be parsed or
                    // whose AppInfo cannot be built is skipped silently and the remaining rows
                    // still load.
                    try {
                        int itemType = cursor.getInt(itemTypeIndex);
                        // Item type 0 rows become app entries rebuilt from their stored intent;
                        // every other type becomes a placeholder AppInfo with itemType -1.
                        if (itemType == 0) {
                            Intent intent = Intent.parseUri(cursor.getString(intentIndex), 0);
                            info = model.createAppInfo(context.getPackageManager(), intent,
                                    context, cursor, iconIndex, titleIndex);
                            info.intent = intent;
                        } else {
                            info = new AppInfo();
                            info.itemType = -1;
                        }
                        // The row id is kept in itemId so updateHole and updateHoles can later
                        // target this row.
                        info.itemId = cursor.getLong(idIndex);
                        info.container = appWidgetId;
                        // Hole arguments are x, y, width, height taken from cellX, cellY, spanX,
                        // spanY, the same mapping that saveHoles writes.
                        holes.add(new Hole(cursor.getInt(cellXIndex), cursor.getInt(cellYIndex),
                                cursor.getInt(spanXIndex), cursor.getInt(spanYIndex), info));
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return holes;
    }

    /**
     * Replaces all stored holes of a container. A null list leaves the rows untouched; otherwise
     * the old rows are deleted first and one row is inserted per hole. If an insert throws, the
     * remaining holes are not written and the deleted rows are not restored.
     */
    public void saveHoles(int container, List holes) {
        if (null == holes) {
            return;
        }
        deleteHoles(container);
        try {
            ContentValues values = new ContentValues();
            // One ContentValues is reused for every hole. It is cleared after each insert because
            // intent is only put when non-null, so without the clear a hole with no intent would
            // inherit the previous hole's intent.
            for (Iterator iterator = holes.iterator(); iterator.hasNext();) {
                Hole hole = (Hole) iterator.next();
                if (hole.info.intent != null) {
                    values.put("intent", hole.info.intent.toUri(0));
                }
                values.put("container", container);
                values.put("cellX", hole.x);
                values.put("cellY", hole.y);
                values.put("spanX", hole.width);
                values.put("spanY", hole.height);
                values.put("itemType", hole.info.itemType);

                // insertOrThrow makes a failed insert leave the loop through the outer catch. The
                // returned row id is written into the hole so later updates match the right row.
                long insertId = database.insertOrThrow(TABLE_HOLE_DATA, null,
                        values);
                hole.info.itemId = insertId;
                values.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every hole row of the container; the id is passed as a string selection argument.
     */
    public void deleteHoles(int container) {
        try {
            database.delete(TABLE_HOLE_DATA,
                    "container=?", new String[]{container
                            + ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites only intent and itemType of the row whose _id is hole.info.itemId; position and
     * span are left as stored. A null intent is stored as an empty string here, while saveHoles
     * leaves the column out. The hole must therefore come from loadHoles or saveHoles.
     */
    public void updateHole(Hole hole) {
        if (null == hole) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("intent", hole.info.intent != null ? hole.info.intent.toUri(0) : "");
            values.put("itemType", hole.info.itemType);

            database.update(TABLE_HOLE_DATA, values, "_id=?", new String[]{String.valueOf(hole.info.itemId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same update as updateHole for each hole. Both keys are overwritten on every pass, so the
     * values need no clearing. One failure stops the updates for the holes after it.
     */
    public void updateHoles(List holes) {
        if (holes == null) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            for (Iterator iterator = holes.iterator(); iterator.hasNext();) {
                Hole hole = (Hole) iterator.next();
                values.put("intent", hole.info.intent != null ? hole.info.intent.toUri(0) : "");
                values.put("itemType", hole.info.itemType);

                database.update(TABLE_HOLE_DATA, values, "_id=?", new String[]{String.valueOf(hole.info.itemId)});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every widget-info row stored for this widget id.
     */
    public void deleteWidgetInfo(int appWidgetId) {
        try {
            database.delete(TABLE_WIDGET_INFO, COLUMN_APP_WIDGET_ID + "=?",
                    new String[]{String.valueOf(appWidgetId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Can be called more than once, because the field is set to null after the first close.
     */
    public void close() {
        try {
            if (null != database) {
                database.close();
                database = null;
            }
        } catch (Exception ex) {

        }
    }

}
