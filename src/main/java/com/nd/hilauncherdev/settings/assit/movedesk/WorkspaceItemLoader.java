/*
 * Reads another launcher's desktop layout through its content provider, filters and normalizes
 * each row, and sorts the items per screen into list buckets and cell grids. It also replays the
 * local "CopyOfFavorites" desktop rows into pendingGrids and then deletes those rows. init() must
 * run first: it sizes the grids from CellLayoutConfig, opens the writable database and resolves
 * the source app's resources. loadAll() then runs loadLauncherItems() before loadGridItems(). The
 * protected helpers find free cells and insert rows with saveItem(), and saveWorkspace() writes
 * every distinct grid item, with its folder children, back into "CopyOfFavorites".
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.launcher.LauncherConstants2;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 移桌面支持父类,声明必要的通用方法,由具体的类继承.
 */
public class WorkspaceItemLoader {

    /**
     * Tag for the warning that deleteScreen logs when its query or delete fails.
     */
    private final String logTag = "MoveDeskItemSupperClass";
    // 当前使用屏数
    protected int gridScreenCount = 0;
    /**
     * Number of screens with list buckets. loadLauncherItems raises it to the highest source
     * screen plus one, with no cap; ensureListScreens raises it only up to 9.
     */
    protected int listScreenCount = 0;
    /**
     * Set equal to listScreenCount while loading; it sets how many screenIntentLists and
     * screenItemLists entries are created. Unlike gridScreenCount it is not limited to screens
     * below 9.
     */
    protected int maxScreenCount = 0;
    // 当前桌面屏幕数
    protected int screenCount = 0;
    // 屏幕数限制
    protected int screenLimit = -1;
    /**
     * init() copies the launcher preference's screen limit into initialScreenLimit, maxScreenLimit
     * and screenLimit; until then all three hold -1.
     */
    protected int maxScreenLimit = -1;
    // 启动迁移时的限制屏数
    protected int initialScreenLimit = -1;
    // OPPO桌面的屏幕id->屏幕序号映射
    private HashMap screenIdMap = new HashMap();

    // 桌面格子行列数
    protected int gridRows = 4;
    /**
     * gridRows and gridColumns size every grid created after loading starts. loadLauncherItems
     * widens them when an item reaches past them and autoExpand is true.
     */
    protected int gridColumns = 4;
    // 使用到的行列数
    protected int usedRows = 4;
    /**
     * Set to x+spanX or y+spanY of an item that overflows the grid, even when autoExpand is false,
     * so they can differ from gridRows and gridColumns.
     */
    protected int usedColumns = 4;

    // 桌面格式类型
    // 0-4X4 1-4X5 2-5X5 3-奇形怪状
    protected int layoutType = 0;

    // 默认的行列数
    protected int defaultRows = 4;
    /**
     * Taken from CellLayoutConfig in init(). pendingGrids use this size, not the possibly widened
     * gridRows and gridColumns.
     */
    protected int defaultColumns = 4;

    // 是否自动扩展行列(默认为true)
    protected boolean autoExpand = true;

    // 外部传入的参数
    protected AppInfo config;

    // OPPO桌面包名
    private final String oppoLauncherPackage = "com.oppo.launcher";
    // 华为手机定制化了文件夹名称
    private final String huaweiLauncherPackage = "com.huawei.android.launcher";
    // 华为手机需排除的widget
    private final String huaweiWidgetComponent = "com.huawei.android.mewidget/.MeWidgetProviderBig";

    /**
     * Used for the content resolver, the package manager and string lookups.
     */
    protected Context context;
    // 网格方式存储，key-screen，value-网格二维数组
    protected Map screenGrids;
    // 简单列表方式存储，key-screen，value-简单列表
    protected Map screenIntentLists;
    // 简单列表方式存储，key-screen，value-simple items list
    protected Map screenItemLists;
    // 网格存储中转使用，key-page index，value-网格二维数组
    protected Map pendingGrids;

    /**
     * Writable handle from dbHelper. Every "CopyOfFavorites" query, insert and delete in this
     * class goes through it.
     */
    protected SQLiteDatabase database;
    protected MoveDeskDbHelper dbHelper;

    // 其它信息
    private String deviceName;
    /**
     * Resources of config.packageName. They stay null if the lookup in init() fails, and then
     * resource-name titles are kept as read.
     */
    protected Resources appResources;

    /**
     * Leaves config null. init()'s resource lookup and loadLauncherItems both read
     * config.packageName, so those paths need the two-argument constructor.
     */
    public WorkspaceItemLoader(Context context) {
        this.context = context;
    }

    public WorkspaceItemLoader(Context context, AppInfo config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Must run before loadAll(): it creates the four maps, counts and database handle that the
     * loaders write into. Example: with 5 current screens and a 4x4 default, pendingGrids gets
     * keys 0..4, each a 4x4 array, ready for loadGridItems to place local rows by screen.
     */
    protected final void init() {

        int defRows = CellLayoutConfig.getDefaultRows();
        defaultRows = defRows;
        usedRows = defRows;
        gridRows = defRows;

        int defColumns = CellLayoutConfig.getDefaultColumns();
        defaultColumns = defColumns;
        usedColumns = defColumns;
        gridColumns = defColumns;

        screenGrids = new HashMap();
        screenIntentLists = new HashMap();
        screenItemLists = new HashMap();
        pendingGrids = new HashMap();

        // The current launcher's screen count seeds both screenCount and gridScreenCount;
        // loadLauncherItems can only raise gridScreenCount from here.
        gridScreenCount = screenCount = LauncherTasks.getScreenCount(context);
        initialScreenLimit = LauncherPreferences.getInstance().getScreenLimit();
        maxScreenLimit = initialScreenLimit;
        screenLimit = initialScreenLimit;

        dbHelper = new MoveDeskDbHelper(context);
        database = dbHelper.getWritableDatabase();

        PackageManager pm = context.getPackageManager();
        // On failure appResources stays null, which only turns off the resource-name title lookup
        // in readItemValues.
        try {
            appResources = pm.getResourcesForApplication(config.packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < screenCount; i++) {
            DeskItem[][] arrGrid = new DeskItem[defaultRows][defaultColumns];
            pendingGrids.put(i, arrGrid);
        }

        dbHelper.backupFavorites();

        deviceName = DeviceUtils.getDeviceName();
    }

    /**
     * Order matters. loadLauncherItems may widen gridRows and gridColumns. loadGridItems then ends
     * in deleteScreen, which replaces screenGrids entries 0..screenCount-1 with empty grids of
     * that widened size.
     */
    protected final void loadAll() {
        loadLauncherItems();
        loadGridItems();
    }

    /**
     * 载入第三方Launcher的桌面信息
     */
    protected void loadLauncherItems() {

        // The same desktop cursor is read twice. The first pass only measures grid size and screen
        // counts so that every bucket can be allocated; the second pass, after moveToFirst, reads
        // and filters the full rows. Any failure outside the per-row catches ends loading with
        // whatever was collected, and finally closes the cursor.
        ContentResolver cr = context.getContentResolver();
        Cursor c = null;
        try {

            // For oppoLauncherPackage the provider's workspacescreens table maps screen ids to
            // screen numbers, and both passes translate the stored screen through screenIdMap.
            if (config.packageName.equals(oppoLauncherPackage)) {
                c = cr.query(Uri.parse("content://" + config.authority.trim() + "/workspacescreens"), null,
                        null, null, null);
                if (c != null) {
                    while (c.moveToNext()) {
                        int screenIdIndex = c.getColumnIndex("screenId");
                        int screenNumIndex = c.getColumnIndex("screenNum");
                        int screenId = c.getInt(screenIdIndex);
                        int screenNum = c.getInt(screenNumIndex);
                        screenIdMap.put(screenId, screenNum);
                    }
                    c.close();
                }
            }

            // Only desktop rows (container -100) are read, sorted by screen. Folder children are
            // fetched per folder later, with the folder's _id as container.
            c = cr.query(config.uri, null, "container=-100", null, "screen ASC");

            // A missing or empty cursor returns before any bucket is allocated, so the maps from
            // init() stay empty.
            if (c == null || c.getCount() <= 0) {
                return;
            }

            int xIndex = c.getColumnIndexOrThrow("cellX");
            int yIndex = c.getColumnIndexOrThrow("cellY");
            int spanXIndex = c.getColumnIndexOrThrow("spanX");
            int spanYIndex = c.getColumnIndexOrThrow("spanY");
            int screenIndex = c.getColumnIndexOrThrow("screen");

            while (c.moveToNext()) {
                try {
                    int x = c.getInt(xIndex);
                    int y = c.getInt(yIndex);
                    int spanX = c.getInt(spanXIndex);
                    int spanY = c.getInt(spanYIndex);

                    int screen = c.getInt(screenIndex);

                    // Example: cellX 3 and spanX 2 on a 4-column grid give 5 > 4, so usedColumns
                    // becomes 5 and, with autoExpand, so does gridColumns. Later rows are then
                    // measured against 5 columns.
                    if ((x + spanX) > gridColumns) {
                        usedColumns = x + spanX;
                        if (autoExpand) {
                            gridColumns = x + spanX;
                        }
                    }

                    if ((y + spanY) > gridRows) {
                        usedRows = y + spanY;
                        if (autoExpand) {
                            gridRows = y + spanY;
                        }
                    }

                    if (config.packageName.equals(oppoLauncherPackage)) {
                        screen = (Integer) screenIdMap.get(screen);
                    }

                    // Example: screen 11 with listScreenCount 3 gives 12 list buckets.
                    // gridScreenCount only grows for screens 0..8, so no grid is added for screen
                    // 9 or higher.
                    if (screen > listScreenCount - 1) {
                        listScreenCount = screen + 1;
                        maxScreenCount = listScreenCount;
                    }
                    if (screen > gridScreenCount - 1 && screen < 9) {
                        gridScreenCount = screen + 1;
                    }
                } catch (Exception e) {
                    // A row that fails while being measured is printed and skipped; the other rows
                    // are still counted.
                    e.printStackTrace();
                }
            }

            // 根据行列数确定格式类型
            if (gridRows == 4 && gridColumns == 4) {
                layoutType = 0;
            } else if (gridRows == 5 && gridColumns == 4) {
                layoutType = 1;
            } else if (gridRows == 5 && gridColumns == 5) {
                layoutType = 2;
            } else {
                layoutType = 3;
            }

            // An empty intent list and item list are created for every screen below
            // maxScreenCount, so the lookups in the second pass find a list for every screen below
            // 9.
            for (int i = 0; i < maxScreenCount; i++) {
                List intentItems = new ArrayList();
                List items = new ArrayList();
                screenIntentLists.put(i, intentItems);
                screenItemLists.put(i, items);
            }

            // 根据行列数初始化网格存储
            for (int i = 0; i < gridScreenCount; i++) {

                // Allocated only after measuring, so each grid is large enough for every item seen
                // in the first pass.
                DeskItem[][] arrGrid = new DeskItem[gridRows][gridColumns];

                screenGrids.put(i, arrGrid);
            }

            // 读取桌面信息
            c.moveToFirst();
            // A do-while is needed because moveToFirst already sits on the first row; continue
            // inside the body jumps to moveToNext.
            do {
                try {

                    ContentValues itemValues = new ContentValues();
                    // readItemValues signals a rejected row by throwing, and the catch at the end
                    // of this body skips it.
                    readItemValues(c, itemValues);

                    // For oppoLauncherPackage this value came from the screenId column, so it is
                    // mapped to a screen number here, as in the first pass.
                    int screen = itemValues.getAsInteger("screen");
                    if (config.packageName.equals(oppoLauncherPackage)) {
                        screen = (Integer) screenIdMap.get(screen);
                    }
                    itemValues.put("screen", screen);
                    // Screens 9 and above are dropped, matching the limit used when grids were
                    // counted.
                    if (screen >= 9) {
                        continue;
                    }

                    DeskItem item = new DeskItem();
                    item.values = itemValues;

                    int itemType = itemValues.getAsInteger("itemType");
                    if (itemType == 2) {
                        // 查询文件夹子项信息
                        int id = itemValues.getAsInteger("_id");

                        // Children are the source rows whose container equals this folder's _id;
                        // queryItemsInContainer leaves out rejected rows and returns an empty
                        // list, never null.
                        List itemsInFolder = queryItemsInContainer(config.uri, id);
                        if (itemsInFolder.size() == 0) {
                            // 文件夹都没有内容的不管
                            continue;
                        }
                        item.extraValues = itemsInFolder;
                    }

                    // 检查下可处理性
                    List listScreenItems = (List) screenItemLists.get(screen);
                    listScreenItems.add(item);
                    switch (itemType) {
                        case 3:
                            // 检查下Provider是否存在
                            Uri appWidgetUri = Uri.parse(item.getUri());
                            ProviderInfo appInfo = context.getPackageManager().resolveContentProvider(
                                    appWidgetUri.getAuthority(), 0);
                            if (appInfo == null) {
                                continue;
                            }
                            break;
                        case 0:
                        case 1:
                        case 2:
                        case 4:
                            break;
                        default:
                            // 满足条件才需要处理
                            continue;
                    }

                    // 类型4仅在SDK 16及以上处理
                    if (itemType != 4 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                        // 华为的文件夹标题带有folder_title=前缀
                        if (itemType == 2
                                && config.packageName.equals(huaweiLauncherPackage)) {
                            String title = item.getTitle();
                            if (title.contains("folder_title=")) {
                                // Example: "folder_title=Tools" becomes the app's string resource,
                                // a space, then "Tools".
                                title = title.replace("folder_title=", context.getString(2131296627) + " ");
                                item.setTitle(title);
                            }
                        }
                        List listIntentItems = (List) screenIntentLists.get(screen);
                        listIntentItems.add(item.copy());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (c.moveToNext());

            // One CellComparator, built over this loader, sorts both the intent list and the item
            // list of every screen.
            CellComparator comparator = new CellComparator(this);

            Collection intentItemValues = screenIntentLists.values();
            for (Iterator iterator = intentItemValues.iterator(); iterator.hasNext(); ) {
                List list = (List) iterator.next();
                Collections.sort(list, comparator);
            }

            Collection itemValues = screenItemLists.values();
            for (Iterator iterator = itemValues.iterator(); iterator.hasNext(); ) {
                List list = (List) iterator.next();
                Collections.sort(list, comparator);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * 从中转数据库读取桌面item到中转网格存储，然后清空各屏的数据
     */
    protected void loadGridItems() {

        // Reads the local "CopyOfFavorites" desktop rows into pendingGrids by screen, then deletes
        // the desktop rows of screens 0..screenCount-1, so afterwards those items live in
        // pendingGrids.
        Cursor c = null;
        try {

            c = database.query("CopyOfFavorites", null, "container=-100", null, null, null,
                    null);

            if (c == null || c.getCount() <= 0) {
                return;
            }

            while (c.moveToNext()) {
                try {
                    ContentValues itemValues = new ContentValues();
                    readAllItemValues(c, itemValues);

                    boolean isInvalid = false;
                    try {
                        Intent intent = Intent.parseUri(itemValues.getAsString("intent"), 0);
                        // Rows whose intent action is MOVE_DESK_ITEM are skipped. An intent that
                        // cannot be parsed is printed, and the row is kept.
                        isInvalid = "com.nd.android.launcher91.MOVE_DESK_ITEM".equals(intent.getAction());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 迁移操作导致的桌面消息新增图标需要过滤
                    if (isInvalid) {
                        continue;
                    }

                    DeskItem item = new DeskItem();
                    item.values = itemValues;

                    int itemType = itemValues.getAsInteger("itemType");
                    // Types 2, 2029 and 2030 take their children from the same table;
                    // loadItemsInContainer returns null when there are none.
                    if (itemType == 2
                            || itemType == 2029
                            || itemType == 2030) {
                        // 查询文件夹子项信息
                        int id = itemValues.getAsInteger("_id");
                        item.extraValues = loadItemsInContainer(id);
                    }

                    // 复刻到网格存储中
                    int screen = itemValues.getAsInteger("screen");
                    // pendingGrids only has keys 0..screenCount-1. placeItem returns quietly for a
                    // null grid, so rows on other screens are not placed.
                    placeItem((DeskItem[][]) pendingGrids.get(screen), item);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Deleting comes after the read loop so that the loop sees every row. Each
            // deleteScreen also resets that screen's screenGrids entry.
            for (int i = 0; i < screenCount; ++i) {
                deleteScreen(i);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Returns the source provider's rows inside one container. A row that readItemValues rejects
     * is skipped on its own, and no rows or a failed query give an empty immutable list rather
     * than null.
     */
    protected List queryItemsInContainer(Uri uri, long id) {

        Cursor c = null;
        try {

            c = context.getContentResolver().query(uri, null, "container=" + id, null,
                    null);

            if (c == null || c.getCount() <= 0) {
                return Collections.emptyList();
            }

            List valuesList = new ArrayList();

            while (c.moveToNext()) {
                try {
                    ContentValues values = new ContentValues();
                    readItemValues(c, values);
                    valuesList.add(values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return valuesList;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return Collections.emptyList();
    }

    /**
     * Unlike queryItemsInContainer, returns null for no rows or any failure. It copies every
     * column through readAllItemValues, so one bad row makes the whole result null.
     */
    protected List loadItemsInContainer(long id) {

        Cursor c = null;
        try {

            c = database.query("CopyOfFavorites", null, "container=" + id, null, null, null,
                    null);

            if (c == null || c.getCount() <= 0) {
                return null;
            }

            List valuesList = new ArrayList();

            while (c.moveToNext()) {
                ContentValues values = new ContentValues();
                readAllItemValues(c, values);
                valuesList.add(values);
            }

            return valuesList;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return null;
    }

    /**
     * Copies one source-provider row into values and normalizes it; throwing is how it rejects a
     * row. Columns that are missing (index -1) are simply not copied. Rows are rejected for a
     * nonzero workspace on special ROM devices, a nonzero workspace on two device names when props
     * and orig_id exist, a workspace other than 1 under the new schema, a negative desktop screen,
     * a type 0/1 intent nothing can handle, huaweiWidgetComponent, and 1x1 items of other types.
     */
    protected void readItemValues(Cursor c, ContentValues values) throws Exception {

        int idCol = c.getColumnIndex("_id");
        int intentCol = c.getColumnIndex("intent");
        int titleCol = c.getColumnIndex("title");
        int iconTypeCol = c.getColumnIndex("iconType");
        int iconCol = c.getColumnIndex("icon");
        int iconPackageCol = c.getColumnIndex("iconPackage");
        int iconResourceCol = c.getColumnIndex("iconResource");
        int containerCol = c.getColumnIndex("container");
        int itemTypeCol = c.getColumnIndex("itemType");

        // The screen column is named differently for oppoLauncherPackage, so loadLauncherItems
        // maps this value through screenIdMap.
        int screenIdCol;
        if (config.packageName.equals(oppoLauncherPackage)) {
            // OPPO手机的是screenId
            screenIdCol = c.getColumnIndex("screenId");
        } else {
            screenIdCol = c.getColumnIndex("screen");
        }

        int cellXCol = c.getColumnIndex("cellX");
        int cellYCol = c.getColumnIndex("cellY");
        int spanXCol = c.getColumnIndex("spanX");
        int spanYCol = c.getColumnIndex("spanY");
        int displayModeCol = c.getColumnIndex("displayMode");
        int uriCol = c.getColumnIndex("uri");
        int workSpaceIdCol = c.getColumnIndex("workspace_id");
        // Under the new workspace schema the workspaceId column replaces workspace_id.
        if (DeviceUtils.isNewWorkspaceSchema()) {
            workSpaceIdCol = c.getColumnIndex("workspaceId");
        }
        int propsCol = c.getColumnIndex("props");
        int origIdCol = c.getColumnIndex("orig_id");

        if (c == null || c.getCount() <= 0) {
            return;
        }

        if (-1 != idCol) {
            values.put("_id", c.getLong(idCol));
        }

        if (-1 != workSpaceIdCol) {
            int workspaceId = c.getInt(workSpaceIdCol);
            if (workspaceId != 0) {
                if (DeviceUtils.isSpecialRomDevice()) {
                    throw new Exception();
                }
            }
            // 部分HTC机型需过滤非0工作区的数据
            if (workspaceId != 0) {
                if (propsCol != -1 && origIdCol != -1
                        && (deviceName.equals("HTC Sensation XE with Beats Audio Z715e")
                        || deviceName.equals("HTC Sensation Z710e"))) {
                    throw new Exception();
                }
            }

            // Under the new schema only workspace 1 is kept; for example, workspaceId 0 passes the
            // two checks above but is rejected here.
            if (workspaceId != 1 && DeviceUtils.isNewWorkspaceSchema()) {
                throw new Exception();
            }
        }

        if (-1 != intentCol) {
            String intentStr = c.getString(intentCol);
            // When normalization is needed and no activity handles the parsed intent, the raw
            // intent string is passed to buildComponentIntent, which wraps it as the component of
            // a MAIN/LAUNCHER intent.
            if (intentStr != null
                    && DeviceUtils.needsIntentNormalize()
                    && !MoveDeskUtils.canHandleIntent(context, Intent.parseUri(intentStr, 0))) {
                intentStr = buildComponentIntent(intentStr);
            }
            values.put("intent", intentStr);
        }

        if (-1 != titleCol) {
            String title = c.getString(titleCol);
            // A title shaped like "pkg:string/label" is treated as a full resource name in the
            // source app, and its non-empty string replaces the title. Any lookup failure is
            // printed, and the raw title is kept.
            Pattern titlePattern = Pattern.compile("(.+):(\\w+\\/.+)");
            Matcher titleMatcher = null;
            try {
                titleMatcher = titlePattern.matcher(title);
                if (titleMatcher.matches()) {
                    if (appResources != null) {
                        int id = appResources.getIdentifier(title, null, null);
                        String otherTitle = appResources.getString(id);
                        if (!TextUtils.isEmpty(otherTitle)) {
                            title = otherTitle;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (titleMatcher != null) {
                    titleMatcher.reset();
                }
            }

            values.put("title", title);
        }

        // container stays -1 when the column is missing, so the negative-screen check below only
        // applies to rows that say -100.
        int container = -1;
        if (-1 != containerCol) {
            container = c.getInt(containerCol);
            values.put("container", container);
        }

        if (-1 != screenIdCol) {
            int screen = c.getInt(screenIdCol);
            // 桌面上屏幕号为负的数据无效
            if (screen < 0 && container == -100) {
                throw new Exception();
            }
            values.put("screen", screen);
        }

        if (-1 != cellXCol) {
            values.put("cellX", c.getInt(cellXCol));
        }

        if (-1 != cellYCol) {
            values.put("cellY", c.getInt(cellYCol));
        }

        if (-1 != spanXCol) {
            values.put("spanX", c.getInt(spanXCol));
        }

        if (-1 != spanYCol) {
            values.put("spanY", c.getInt(spanYCol));
        }

        if (-1 != itemTypeCol) {
            int itemType = c.getInt(itemTypeCol);

            // 新工作区结构下类型3按文件夹处理
            if (DeviceUtils.isNewWorkspaceSchema()
                    && itemType == 3) {
                itemType = 2;
                if (TextUtils.isEmpty(values.getAsString("title"))) {
                    // An empty title falls back to the same app string resource used for the
                    // folder-title prefix in loadLauncherItems.
                    values.put("title", context.getString(2131296627));
                }
            }

            values.put("itemType", itemType);
        }

        if (-1 != iconTypeCol) {
            values.put("iconType", c.getInt(iconTypeCol));
        }

        if (-1 != iconPackageCol) {
            values.put("iconPackage", c.getString(iconPackageCol));
        }

        if (-1 != iconResourceCol) {
            values.put("iconResource", c.getString(iconResourceCol));
        }

        if (-1 != iconCol) {
            values.put("icon", c.getBlob(iconCol));
        }

        if (-1 != uriCol) {
            values.put("uri", c.getString(uriCol));
        }

        if (-1 != displayModeCol) {
            values.put("displayMode", c.getInt(displayModeCol));
        }

        // Every row read from the source provider gets appWidgetId -1, whatever the source held.
        values.put("appWidgetId", -1);

        // 检查下可处理性
        String intentStr = values.getAsString("intent");
        int itemType = values.getAsInteger("itemType");
        if (!TextUtils.isEmpty(intentStr)
                && (itemType == 0 || itemType == 1)) {
            Intent intent = Intent.parseUri(intentStr, 0);
            if (!MoveDeskUtils.canHandleIntent(context, intent)) {
                throw new Exception();
            }
        }

        // 华为手机的特定微件不迁移
        if (intentStr != null && intentStr.contains(huaweiWidgetComponent)) {
            throw new Exception();
        }

        // 1X1的非常规类型item不处理
        int spanX = values.getAsInteger("spanX");
        int spanY = values.getAsInteger("spanY");
        if (itemType != 3
                && itemType != 0
                && itemType != 1
                && itemType != 2
                && itemType != 4 && spanX == 1 && spanY == 1) {
            throw new Exception();
        }
    }

    /**
     * Copies the fixed column set of a "CopyOfFavorites" row with no filtering. Unlike
     * readItemValues it does not check indexes, so every listed column is expected to exist.
     */
    protected void readAllItemValues(Cursor c, ContentValues values) {

        int idCol = c.getColumnIndex("_id");
        int titleCol = c.getColumnIndex("title");
        int intentCol = c.getColumnIndex("intent");
        int containerCol = c.getColumnIndex("container");
        int screenCol = c.getColumnIndex("screen");
        int cellXCol = c.getColumnIndex("cellX");
        int cellYCol = c.getColumnIndex("cellY");
        int spanXCol = c.getColumnIndex("spanX");
        int spanYCol = c.getColumnIndex("spanY");
        int itemTypeCol = c.getColumnIndex("itemType");
        int appWidgetIdCol = c.getColumnIndex("appWidgetId");
        int iconTypeCol = c.getColumnIndex("iconType");
        int iconPackageCol = c.getColumnIndex("iconPackage");
        int iconResourceCol = c.getColumnIndex("iconResource");
        int iconCol = c.getColumnIndex("icon");
        int uriCol = c.getColumnIndex("uri");
        int displayModeCol = c.getColumnIndex("displayMode");
        int defaultIconCol = c.getColumnIndex("defaultIcon");

        long id = c.getLong(idCol);
        String title = c.getString(titleCol);
        String intent = c.getString(intentCol);
        int container = c.getInt(containerCol);
        int screen = c.getInt(screenCol);
        int cellX = c.getInt(cellXCol);
        int cellY = c.getInt(cellYCol);
        int spanX = c.getInt(spanXCol);
        int spanY = c.getInt(spanYCol);
        int itemType = c.getInt(itemTypeCol);
        int appWidgetId = c.getInt(appWidgetIdCol);
        int iconType = c.getInt(iconTypeCol);
        String iconPackage = c.getString(iconPackageCol);
        String iconResource = c.getString(iconResourceCol);
        byte[] icon = c.getBlob(iconCol);
        String uri = c.getString(uriCol);
        int displayMode = c.getInt(displayModeCol);
        byte[] defaultIcon = c.getBlob(defaultIconCol);

        values.put("_id", id);
        values.put("title", title);
        values.put("intent", intent);
        values.put("container", container);
        values.put("screen", screen);
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        values.put("spanX", spanX);
        values.put("spanY", spanY);
        values.put("itemType", itemType);
        values.put("appWidgetId", appWidgetId);
        values.put("iconType", iconType);
        values.put("iconPackage", iconPackage);
        values.put("iconResource", iconResource);
        values.put("icon", icon);
        values.put("uri", uri);
        values.put("displayMode", displayMode);
        values.put("defaultIcon", defaultIcon);

    }

    /**
     * Stores the same DeskItem reference in every cell of its span, so a multi-cell item appears
     * once per cell; later scans remove duplicates. Example: cellX 1, cellY 2, spanX 2, spanY 1
     * fill grid[2][1] and grid[2][2], since the array is indexed [row][column].
     */
    protected void placeItem(DeskItem[][] grid, DeskItem item) {
        if (grid == null)
            return;

        int x = item.getCellX();
        int y = item.getCellY();
        int spanX = item.getSpanX();
        int spanY = item.getSpanY();
        int gridEndY = y + spanY;
        for (int gridY = y; gridY < gridEndY; gridY++) {
            int gridEndX = x + spanX;
            for (int gridX = x; gridX < gridEndX; gridX++) {
                grid[gridY][gridX] = item;
            }
        }
    }

    /**
     * Deletes each desktop row on the screen. When a type 2 row was removed, its children (rows
     * whose container is that _id) are deleted too. Returns true even for a screen with no rows,
     * and false only when an exception occurs.
     */
    protected boolean deleteScreen(int screen) {

        Cursor c = null;
        try {
            c = database.query("CopyOfFavorites", null, "screen=" + screen + " and "
                    + "container=-100", null, null, null, null);

            if (c == null || c.getCount() <= 0) {
                return true;
            }

            while (c.moveToNext()) {
                int idCol = c.getColumnIndex("_id");
                int itemTypeCol = c.getColumnIndex("itemType");
                long id = c.getLong(idCol);
                int itemType = c.getInt(itemTypeCol);
                if (database.delete("CopyOfFavorites", "_id=" + id, null) > 0) {
                    if (itemType == 2) {
                        database.delete("CopyOfFavorites", "container=" + id, null);
                    }
                }
            }

            // 顺带把之前网格表示清空
            screenGrids.remove(screen);
            // The screen's grid is replaced by an empty one at the current gridRows x gridColumns.
            screenGrids.put(screen, new DeskItem[gridRows][gridColumns]);

            return true;
        } catch (Exception e) {
            Log.w(logTag, "delete screen data failed! " + e.getMessage());
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return false;
    }

    /**
     * 插入一条item数据
     */
    protected final long saveItem(DeskItem item) {
        // Returns the new row id, or -1 on failure.
        long rowId = -1;
        try {
            ContentValues values = item.values;
            int screen = values.getAsInteger("screen");

            // Removing _id lets the insert assign a fresh row id; this changes item.values in
            // place.
            values.remove("_id");
            rowId = database.insert("CopyOfFavorites", null, values);
            if (rowId > 0) {
                DeskItem[][] arrGrid = (DeskItem[][]) screenGrids.get(screen);
                // Only a successful insert marks the item's cells in its screen's grid, so failed
                // inserts leave the grid free for another try.
                placeItem(arrGrid, item);

                if (values.getAsInteger("itemType") == 2
                        && item.extraValues != null) {
                    database.beginTransaction();
                    Iterator iter = item.extraValues.iterator();
                    while (iter.hasNext()) {
                        ContentValues itemValues = (ContentValues) iter.next();
                        if (itemValues != null) {
                            // Children are relinked to the new folder row id, and all of them are
                            // inserted in one transaction.
                            itemValues.put("container", rowId);
                            itemValues.remove("_id");
                            database.insert("CopyOfFavorites", null, itemValues);
                        }
                    }
                    database.setTransactionSuccessful();
                    database.endTransaction();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowId;
    }

    /**
     * 返回指定矩形范围内的桌面item
     */
    private List collectItemsInArea(DeskItem[][] grid, int x, int y, int spanX, int spanY) {
        // Here col walks y and row walks x. Cells outside gridRows x gridColumns are skipped.
        // Returns distinct items, or null when the area is empty; on an exception it returns what
        // it had so far.
        List result = null;

        for (int col = y; col < y + spanY; ++col) {
            for (int row = x; row < x + spanX; ++row) {
                try {
                    if (col > gridRows - 1 || row > gridColumns - 1) {
                        continue;
                    }
                    DeskItem item = grid[col][row];
                    if (item != null) {
                        if (result == null) {
                            result = new ArrayList();
                        }
                        if (!result.contains(item)) {
                            result.add(item);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return result;
                }
            }
        }

        return result;
    }

    /**
     * Scans the array's own bounds, not gridRows and gridColumns, for items whose span equals
     * spanX x spanY exactly. Returns each item once, or null if none match.
     */
    protected List findItemsWithSpan(DeskItem[][] grid, int spanX, int spanY) {
        List result = null;

        try {
            for (int y = 0; y < grid.length; ++y) {
                DeskItem[] arr = grid[y];
                for (int x = 0; x < arr.length; ++x) {
                    DeskItem item = arr[x];
                    if (item != null) {
                        int itemSpanX = item.values.getAsInteger("spanX");
                        int itemSpanY = item.values.getAsInteger("spanY");
                        if (itemSpanX == spanX && itemSpanY == spanY) {
                            if (result == null) {
                                result = new ArrayList();
                            }
                            if (!result.contains(item)) {
                                result.add(item);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 查找占用多个格子的item,辅助空格查找
     */
    protected List findSpannedItems(DeskItem[][] grid) {
        // Same scan as findItemsWithSpan, but keeps any item wider or taller than one cell;
        // returns null when there is none.
        List result = null;

        try {

            for (int y = 0; y < grid.length; ++y) {
                DeskItem[] arr = grid[y];
                for (int x = 0; x < arr.length; ++x) {
                    DeskItem item = arr[x];
                    if (item != null) {
                        int itemSpanX = item.values.getAsInteger("spanX");
                        int itemSpanY = item.values.getAsInteger("spanY");
                        if (itemSpanX > 1 || itemSpanY > 1) {
                            if (result == null) {
                                result = new ArrayList();
                            }
                            if (!result.contains(item)) {
                                result.add(item);
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 检查指定矩形范围内是否有桌面item
     */
    protected boolean hasItemsInArea(DeskItem[][] grid, int x, int y, int spanX, int spanY) {
        // Both a null and an empty result from collectItemsInArea count as no items.
        List items = collectItemsInArea(grid, x, y, spanX, spanY);
        return items != null && items.size() > 0;
    }

    /**
     * 寻找空位,按照从底向上,从右向左的方式查找,返回col/row
     */
    protected int[] findEmptyCellFromBottomRight(DeskItem[][] grid, int spanX, int spanY) {

        // The last row and last column where the block still fits are tried first, moving up and
        // left. Example: a 2x2 block on a 4x4 grid is first tried at col 2, row 2. The result is
        // {col, row}, or null when nothing fits, including spans larger than the grid.
        for (int row = gridRows - spanY; row >= 0; row--) {

            for (int col = gridColumns - spanX; col >= 0; col--) {
                if (grid[row][col] == null) {
                    boolean found = true;

                    outerloop:

                    for (int y = row; y < row + spanY; y++) {
                        for (int x = col; x < col + spanX; x++) {
                            if (grid[y][x] != null) {
                                found = false;
                                break outerloop;
                            }
                        }
                    }

                    if (found) {
                        int[] col_row = new int[2];
                        col_row[0] = col;
                        col_row[1] = row;
                        return col_row;
                    }
                }
            }
        }

        return null;
    }

    protected int[] findEmptyCell(DeskItem[][] grid, int spanX, int spanY) {

        // Scans top to bottom and left to right, returning {col, row} of the first block that is
        // fully empty. Example: a 1x1 block on an empty grid gives {0, 0}.
        for (int row = 0; row <= gridRows - spanY; row++) {

            for (int col = 0; col <= gridColumns - spanX; col++) {
                if (grid[row][col] == null) {
                    boolean found = true;

                    outerloop:

                    for (int y = row; y < row + spanY; y++) {
                        for (int x = col; x < col + spanX; x++) {
                            // 检查整个区域的格子是否都空闲
                            if (grid[y][x] != null) {
                                found = false;
                                break outerloop;
                            }
                        }
                    }

                    if (found) {
                        int[] coords = new int[2];
                        coords[0] = col;
                        coords[1] = row;
                        return coords;
                    }

                }
            }

        }

        return null;
    }

    protected int[] findEmptyCellBottomLeft(DeskItem[][] grid, int spanX, int spanY) {

        // Scans from the bottom row up and left to right within each row. Example: a 1x1 block on
        // an empty 4x4 grid gives {0, 3}.
        for (int row = gridRows - spanY; row >= 0; row--) {
            for (int col = 0; col <= gridColumns - spanX; col++) {
                if (grid[row][col] == null) {
                    boolean found = true;

                    outerloop:

                    for (int y = row; y < row + spanY; y++) {
                        for (int x = col; x < col + spanX; x++) {
                            // 检查整个区域的格子是否都空闲
                            if (grid[y][x] != null) {
                                found = false;
                                break outerloop;
                            }
                        }
                    }

                    if (found) {
                        int[] coords = new int[2];
                        coords[0] = col;
                        coords[1] = row;
                        return coords;
                    }

                }
            }

        }

        return null;
    }

    /**
     * 按需增长列表屏，列表屏有最大限制
     */
    protected synchronized void ensureListScreens(int screens) {
        // Adds up to the requested number of intent lists, starting at listScreenCount and never
        // past index 8. Example: listScreenCount 7 and screens 4 create only 7 and 8, leaving
        // listScreenCount at 9.
        int listStart = listScreenCount;
        for (int i = listStart; i < listStart + screens && i <= 8; ++i) {
            screenIntentLists.put(i, new LinkedList());
            listScreenCount = i + 1;
        }

        // 避免一堆NPE,确保网格容器个数足够
        if (gridScreenCount < listScreenCount) {
            int start = gridScreenCount;
            int num = listScreenCount - gridScreenCount;
            for (int i = start; i < start + num && i <= 8; ++i) {

                DeskItem[][] arrGrid = new DeskItem[gridRows][gridColumns];

                screenGrids.put(i, arrGrid);
                gridScreenCount = i + 1;
            }
        }
    }

    /**
     * Adds up to the requested number of empty grids after gridScreenCount, never past index 8,
     * each at the current grid size.
     */
    protected synchronized void ensureGridScreens(int screens) {
        int start = gridScreenCount;
        for (int i = start; i < start + screens && i <= 8; ++i) {

            DeskItem[][] arrGrid = new DeskItem[gridRows][gridColumns];

            screenGrids.put(i, arrGrid);
            gridScreenCount = i + 1;
        }
    }

    /**
     * Only the widening in loadLauncherItems reads this flag, so it takes effect only if set
     * before loading.
     */
    protected void setAutoExpand(boolean expand) {
        this.autoExpand = expand;
    }

    protected void saveWorkspace() {
        List items = new ArrayList();
        // Screens are looked up by the keys 0..size-1, so the key set is expected to be contiguous
        // from 0.
        for (int i = 0; i < screenGrids.size(); ++i) {
            DeskItem[][] sourceScreen = (DeskItem[][]) screenGrids.get(i);

            items.clear();
            for (int y = 0; y < sourceScreen.length; y++) {
                DeskItem[] arrTemp = sourceScreen[y];
                for (int x = 0; x < arrTemp.length; x++) {
                    DeskItem item = arrTemp[x];
                    if (item != null) {
                        boolean contains = false;
                        Iterator iter = items.iterator();
                        while (iter.hasNext()) {
                            // Compared by reference, because placeItem puts the same instance in
                            // every cell of a multi-cell item; each item is then saved once.
                            if (((DeskItem) iter.next()) == item) {
                                contains = true;
                                break;
                            }
                        }
                        if (!contains) {
                            items.add(item);
                        }
                    }
                }
            }

            Iterator iter = items.iterator();
            while (iter.hasNext()) {
                try {
                    DeskItem item = (DeskItem) iter.next();

                    ContentValues values = item.values;

                    // Removing _id lets the insert assign a new row id, and the folder's children
                    // are relinked to it below.
                    values.remove("_id");

                    applyCellLayout(values);

                    long rowId = database.insert("CopyOfFavorites", null, values);
                    // Children go in one transaction per folder. A failure on one item is printed,
                    // and the remaining items are still saved.
                    if (rowId > 0 && item.isFolderLike() && item.extraValues != null) {
                        database.beginTransaction();
                        Iterator iter2 = item.extraValues.iterator();
                        while (iter2.hasNext()) {
                            ContentValues itemValues = (ContentValues) iter2.next();
                            if (itemValues != null) {
                                itemValues.put("container", rowId);
                                itemValues.remove("_id");

                                applyCellLayout(itemValues);

                                database.insert("CopyOfFavorites", null, itemValues);
                            }
                        }
                        database.setTransactionSuccessful();
                        database.endTransaction();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据最终的行列数保存数据
     */
    private void applyCellLayout(ContentValues values) {
        // Hands the four cell values, together with values, to LauncherConstants2.setCellLayout; a
        // null values is ignored.
        if (values != null) {
            int x = values.getAsInteger("cellX");
            int y = values.getAsInteger("cellY");
            int spanX = values.getAsInteger("spanX");
            int spanY = values.getAsInteger("spanY");
            LauncherConstants2.setCellLayout(values, x, y, spanX, spanY);
        }
    }

    /**
     * Example: "pkg/.Main" becomes
     * "#Intent;action=android.intent.action.MAIN;category=android.intent.category.LAUNCHER;launchFlags=0x10200000;component=pkg/.Main;end".
     * A null input returns null.
     */
    private String buildComponentIntent(String component) {
        if (component == null)
            return null;
        return "#Intent;action=android.intent.action.MAIN;category=android.intent.category.LAUNCHER;launchFlags=0x10200000;"
                + "component=" + component + ";end";
    }

}
