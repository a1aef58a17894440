/*
 * Keeps launcher items in the content provider at LauncherSettings.authority and turns package and
 * external-storage broadcasts into model work. Static helpers build ContentValues, either from
 * ItemInfo.fillValues or from explicit layout columns, and write them with single ContentResolver
 * calls or batched applyBatch calls; after inserts they copy the provider-assigned ids back into
 * the items. onReceive maps package add, change and removal to BindItemsTask, UpdateItemsTask or
 * RemoveItemTask objects posted on taskQueue with the current callbacks, and maps storage changes
 * to a new startLoader run on the ModelLoader. Instance helpers turn cursor rows into AppInfo,
 * widget and folder objects, taking icons from package resources, stored blobs or a default icon.
 */
package com.nd.hilauncherdev.launcher.model;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.app.AppInfoFactory;
import com.nd.hilauncherdev.kitset.util.BitmapUtil2;
import com.nd.hilauncherdev.kitset.util.DrawableUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.BaseLauncherApplication;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.config.LauncherConfig;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.model2.IconTypeInfo;
import com.nd.hilauncherdev.launcher.model2.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.model2.ResourceShortcutInfo;
import com.nd.hilauncherdev.launcher.model.support.AppDataSource;
import com.nd.hilauncherdev.launcher.model.support.AppLoadCallbackRegistry;
import com.nd.hilauncherdev.launcher.support.BitmapHolderDrawable;
import com.nd.hilauncherdev.launcher.support.IconCache;
import com.nd.hilauncherdev.launcher.support.LauncherBitmapSupport;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data model of launcher items, backed by the content provider at LauncherSettings.authority. It
 * also receives package and external-storage broadcasts and turns them into tasks posted to
 * taskQueue.
 */
public class BaseLauncherModel extends BroadcastReceiver {
    static final boolean DEBUG_LOAD = false;

    static final boolean DEBUG_VERBOSE = false;

    static final String TAG = "BaseLauncherModel";

    /**
     * Receives every startLoader, resetLoader and stopLoader call; the constructor creates it with
     * this model.
     */
    ModelLoader loader;

    /**
     * Written under callbacksLock by setCallbacks; when it is null, onReceive posts no package
     * tasks and only logs a warning.
     */
    protected AppDataSource callbacks;

    /**
     * Guards the write of callbacks in setCallbacks.
     */
    final Object callbacksLock = new Object();

    /**
     * Serializes the body of onReceive, so two broadcasts never post their tasks or start loads at
     * the same time.
     */
    private final Object receiverLock = new Object();

    /** While true, package broadcasts are ignored. */
    protected boolean loaded;

    /**
     * Queue that onReceive posts its bind, update and remove tasks to.
     */
    protected AppLoadCallbackRegistry taskQueue;

    /**
     * Used by saveIconIfChanged, through AppInfo.loadIcon, as the current icon to compare with the
     * stored blob.
     */
    protected IconCache iconCache;

    /**
     * Context for activity queries, toasts, the loader restart on storage changes and the default
     * icon.
     */
    protected BaseLauncherApplication app;

    /**
     * Set through setLauncher or initialize; the storage branches of onReceive call setModelFlag
     * on it, and loadWorkspace uses it as the loader context.
     */
    protected BaseLauncher launcher;

    public void setLauncher(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    public void setCallbacks(AppDataSource callbacks) {
        synchronized (callbacksLock) {
            this.callbacks = callbacks;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The branches below are exclusive, so a single broadcast sets at most one of these three
        // flags.
        boolean addPackage = false;
        boolean updatePackage = false;
        boolean removePackage = false;
        // Checked before taking receiverLock, so while the flag is true no broadcast of any kind
        // is handled.
        if (loaded) {
            return;
        } 
        synchronized (receiverLock) {
            String actionStr = intent.getAction();
            if (Intent.ACTION_PACKAGE_CHANGED.equals(actionStr)
                    || Intent.ACTION_PACKAGE_REMOVED.equals(actionStr)
                    || Intent.ACTION_PACKAGE_ADDED.equals(actionStr)) {
                // For a package broadcast the data URI has the form "package:com.example.app", so
                // the scheme-specific part is the package name "com.example.app".
                String pkgName = intent.getData().getSchemeSpecificPart();
                boolean replacing = intent.getBooleanExtra(
                        Intent.EXTRA_REPLACING, false);

                // A broadcast without a usable package name changes nothing.
                if (pkgName == null || pkgName.length() == 0) {
                    return;
                }

                if (Intent.ACTION_PACKAGE_CHANGED.equals(actionStr)) {
                    // shouldReloadPackage returns true here unless a subclass overrides it, so by
                    // default every change broadcast becomes an update.
                    if (shouldReloadPackage(pkgName)) {
                        updatePackage = true;
                    }
                } else if (Intent.ACTION_PACKAGE_REMOVED.equals(actionStr)) {
                    // A removal marked as replacing is ignored; the ADDED broadcast with the same
                    // flag that follows it is handled as an update instead.
                    if (!replacing) {
                        removePackage = true;
                    }
                } else if (Intent.ACTION_PACKAGE_ADDED.equals(actionStr)) {
                    if (!replacing) {
                        addPackage = true;
                    } else {
                        // a reinstalled package is treated as an update
                        updatePackage = true;
                    }
                }
                // Read once into a local, so every task posted for this broadcast gets the same
                // callbacks reference.
                AppDataSource cbk = callbacks;
                if (cbk == null) {
                    Log.w(TAG,
                            "Nobody to tell about the new app.  Launcher is probably loading.");
                } else {
                    if (addPackage) {
                        // The package's launcher activities are queried now, on the receiver
                        // thread, and the resulting list is handed to the task.
                        List<AppInfo> infos = AppInfoFactory
                                .queryLauncherActivities(app, pkgName);
                        taskQueue.post(new BindItemsTask(this, cbk, infos,
                                pkgName));
                    }
                    if (updatePackage) {
                        List<AppInfo> infos = AppInfoFactory
                                .queryLauncherActivities(app, pkgName);
                        taskQueue.post(new UpdateItemsTask(this, cbk, infos,
                                pkgName));
                    }
                    if (removePackage) {
                        taskQueue.post(new RemoveItemTask(this, cbk,
                                pkgName));
                    }
                }
            } else if (Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE
                    .equals(actionStr)) {
                // Handled only when the changed package list is non-empty. The steps are: the
                // onLoadFinished hook, setting the launcher flag if a theme is being applied, a
                // reload, onBindComplete only if no theme is being applied and a base launcher
                // exists, and finally a toast.
                String[] packageList = intent .getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
                if (packageList != null && packageList.length != 0) {
                    onLoadFinished(app);
                    if(ThemeManager.getInstance(LauncherConstants.getApplicationContext()).isApplyingTheme()){
                        launcher.setModelFlag(true);
                    }
                    startLoader(app, false, false, false);
                    if(!ThemeManager.getInstance(LauncherConstants.getApplicationContext()).isApplyingTheme()){
                        if(!(LauncherConstants.getBaseLauncher() == null)){
                            onBindComplete();
                        }
                    }
                    ToastUtil.showToast(app, R.string.hint_sdcard_available);
                }
            } else if (Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE
                    .equals(actionStr)) {
                String[] packageList = intent
                        .getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
                if (packageList != null && packageList.length != 0) {
                    // Unlike the available case, the launcher flag is set unconditionally and no
                    // toast or completion hook follows the reload.
                    launcher.setModelFlag(true);
                    startLoader(app, false, false, false);
                }
            }
        }
    }

    /**
     * loaded starts out true, so onReceive returns at once until the flag is cleared.
     */
    public BaseLauncherModel(BaseLauncherApplication app, IconCache iconCache) {
        loaded = true;
        this.loader = new ModelLoader(this);
        taskQueue = new AppLoadCallbackRegistry();
        this.app = app;
        this.iconCache = iconCache;
    }

    public static void saveItemContainer(Context context, ItemInfo item,
            long container) {
        // A container of -1 marks an item with no stored row, so it is inserted through the sync
        // URI. Any other value means the row exists and only its layout columns are rewritten. In
        // both cases the new container is assigned before the write so that it is stored; for
        // example, an item with container -1 saved into container 5 is inserted with container 5.
        if (item.container == -1) {
            item.container = container;
            insertItem(context, item, false);
        } else {
            item.container = container;
            updateItemLayout(context, item);
        }
    }

    /**
     * Writes only the container, cell, span and screen columns and leaves the rest of the row
     * unchanged; the false flag matches the other single-item writes.
     */
    public static void updateItemLayout(Context context, ItemInfo item) {
        final ContentValues values = new ContentValues();
        final ContentResolver cr = context.getContentResolver();
        values.put("container", item.container);
        values.put("cellX", item.cellX);
        values.put("cellY", item.cellY);
        values.put("spanX", item.spanX);
        values.put("spanY", item.spanY);
        values.put("screen", item.screen);
        cr.update(LauncherSettings.getItemUri(item.itemId, false), values,
                null, null);
    }

    /**
     * The values come from fillValues, plus extra favourite values from the scene launcher when
     * isOnScene is true. useDefaultUri chooses between the default URI and the sync URI. On
     * success the third path segment of the returned URI becomes the item id, so a URI with
     * segments [a, b, "57"] sets itemId to 57. A null result leaves itemId unchanged, and a
     * non-numeric segment makes parseInt throw NumberFormatException.
     */
    public static void insertItem(Context context, ItemInfo item, boolean useDefaultUri) {
        final ContentValues values = new ContentValues();
        final ContentResolver cr = context.getContentResolver();
        item.fillValues(values);
        if (LauncherConstants.isOnScene()) {
        	LauncherConfig.getLauncher().fillFavoriteValues(context, values);
        }
        Uri result = cr.insert(useDefaultUri ? LauncherSettings.getDefaultUri()
                : LauncherSettings.getDefaultSyncUri(), values);
        if (result != null) {
            item.itemId = Integer.parseInt(result.getPathSegments().get(2));
        }
    }

    /**
     * Rewrites every column that fillValues supplies for the row matching item.itemId.
     */
    public static void updateItem(Context context, ItemInfo item) {
        final ContentValues values = new ContentValues();
        final ContentResolver cr = context.getContentResolver();
        item.fillValues(values);
        cr.update(LauncherSettings.getItemUri(item.itemId, false), values,
                null, null);
    }

    public static void updateItemInDatabase(Context context, ItemInfo item) {
        // Same write as updateItem.
        updateItem(context, item);
    }

    /**
     * @param notify whether observers of the favorites are told of the change
     */
    public static void updateItemInDatabase(Context context, ItemInfo item, boolean notify) {
        // Same full-row rewrite as updateItem, but the caller passes the notify flag to
        // getItemUri.
        final ContentValues values = new ContentValues();
        item.fillValues(values);
        context.getContentResolver().update(LauncherSettings.getItemUri(item.itemId, notify), values, null, null);
    }

    public static void deleteItem(Context context, ItemInfo item) {
        final ContentResolver cr = context.getContentResolver();
        // Removes only the row with this id; for a folder's children use deleteFolder.
        cr.delete(LauncherSettings.getItemUri(item.itemId, false), null, null);
    }

    /**
     * Overwrites only the intent column of the row with the given string.
     */
    public static void updateItemIntent(Context context, long itemId,
            String attribute) {
        final ContentValues values = new ContentValues();
        final ContentResolver cr = context.getContentResolver();
        values.put("intent", attribute);
        cr.update(LauncherSettings.getItemUri(itemId, false), values, null,
                null);
    }

    /**
     * Builds one insert per AppInfo on the sync URI, with spans normalized by
     * CellLayoutConfig.resolveSpans and scene values added when isOnScene is true, then applies
     * them all in one batch. With an empty list the batch is skipped. A failed batch is only
     * logged, and every item keeps its previous itemId.
     */
    public static void bulkInsertItems(Context mContext, ArrayList<AppInfo> infos) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        Uri uri = LauncherSettings.getDefaultSyncUri();
        for (AppInfo info : infos) {
            ContentProviderOperation.Builder b = ContentProviderOperation
                    .newInsert(uri);
            info.applyToBuilder(b);
            b.withValue("cellX", info.cellX);
            b.withValue("cellY", info.cellY);
            int[] spans = CellLayoutConfig.resolveSpans(info.spanX, info.spanY, info);
            b.withValue("spanX", spans[0]);
            b.withValue("spanY", spans[1]);
            if (LauncherConstants.isOnScene()) {
                LauncherConfig.getLauncher().addBatchOperation(mContext, b);
            }

            ops.add(b.build());
        }
        if (infos != null && infos.size() > 0) {
            try {
                ContentProviderResult[] results = mContext
                        .getContentResolver().applyBatch(
                                LauncherSettings.authority, ops);
                // Operations were added in list order, so results[i] belongs to infos.get(i) and
                // its URI's third path segment becomes that item's id.
                for (int i = 0; i < results.length; i++) {
                    ItemInfo item = infos.get(i);
                    Uri itemUri = results[i].uri;
                    if (itemUri != null) {
                        item.itemId = Integer.parseInt(itemUri.getPathSegments()
                                .get(2));
                    }
                }
            } catch (RemoteException e) {
                Log.e(TAG, "add to database failed");
            } catch (OperationApplicationException e) {
                Log.e(TAG, "add to database failed");
            }
        }
    }

    /**
     * Rewrites each item's row by itemId with the same columns and span normalization as
     * bulkInsertItems, but without scene values and without reading results back. With an empty
     * list the batch is skipped; failures are logged.
     */
    public static void bulkUpdateItems(Context mContext, ArrayList<AppInfo> infos) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        for (AppInfo info : infos) {
            ContentProviderOperation.Builder b = ContentProviderOperation
                    .newUpdate(LauncherSettings.getItemUri(info.itemId, false));
            info.applyToBuilder(b);
            b.withValue("cellX", info.cellX);
            b.withValue("cellY", info.cellY);
            int[] spans = CellLayoutConfig.resolveSpans(info.spanX, info.spanY, info);
            b.withValue("spanX", spans[0]);
            b.withValue("spanY", spans[1]);

            ops.add(b.build());
        }
        if (infos != null && infos.size() > 0) {
            try {
                mContext.getContentResolver().applyBatch(
                        LauncherSettings.authority, ops);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "update database failed");
            } catch (OperationApplicationException e) {
                e.printStackTrace();
                Log.e(TAG, "update database failed");
            }
        }
    }
    
    /**
     * Deletes every listed row by itemId in one batch; with an empty list nothing is sent, and
     * failures are only logged.
     */
    public static void bulkDeleteItems(Context mContext, ArrayList<ItemInfo> infos) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        for (ItemInfo info : infos) {
            ContentProviderOperation.Builder b = ContentProviderOperation
                    .newDelete(LauncherSettings.getItemUri(info.itemId, false));
            ops.add(b.build());
        }
        if (infos != null && infos.size() > 0) {
            try {
                mContext.getContentResolver().applyBatch(
                        LauncherSettings.authority, ops);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "update database failed");
            } catch (OperationApplicationException e) {
                e.printStackTrace();
                Log.e(TAG, "update database failed");
            }
        }
    }

    public static void deleteFolder(Context context, FolderInfo folderInfo) {
        ContentResolver cr = context.getContentResolver();
        // The folder row is deleted first, then every row whose container equals the folder id;
        // for folder id 12 the selection is "container=12".
        cr.delete(LauncherSettings.getItemUri(folderInfo.itemId, false), null,
                null);
        cr.delete(LauncherSettings.getDefaultUri(),
                "container=" + folderInfo.itemId,
                null);
    }

    /**
     * Icon precedence: a Bitmap in EXTRA_SHORTCUT_ICON is used as a custom icon; otherwise an
     * EXTRA_SHORTCUT_ICON_RESOURCE is resolved through the owning package's
     * Resources.getIdentifier; if both fail, the default icon is used and fromSerializable is set.
     */
    private AppInfo createShortcutInfo(Context context, Intent data) {
        Bitmap icon = null;
        final Intent intent = data
                .getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        Parcelable bitmap = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);

        boolean customIcon = false;
        Intent.ShortcutIconResource iconResource = null;

        if (bitmap != null && bitmap instanceof Bitmap) {
            icon = BitmapUtil2.createIconBitmap(
                    new BitmapHolderDrawable((Bitmap) bitmap), context);
            customIcon = true;
        } else {
            Parcelable extra = data
                    .getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
            if (extra != null && extra instanceof Intent.ShortcutIconResource) {
                // Any failure (missing package, unknown resource, bad drawable) leaves icon null
                // so the default icon is used, but iconResource is still recorded when the cast
                // succeeded.
                try {
                    iconResource = (Intent.ShortcutIconResource) extra;
                    final PackageManager packageManager = context
                            .getPackageManager();
                    Resources resources = packageManager
                            .getResourcesForApplication(iconResource.packageName);
                    final int id = resources.getIdentifier(
                            iconResource.resourceName, null, null);
                    icon = BitmapUtil2.createIconBitmap(
                            resources.getDrawable(id), context);
                } catch (Exception e) {
                    Log.w(TAG, "Could not load shortcut icon: " + extra);
                }
            }
        }

        final AppInfo info = new AppInfo(1);

        if (icon == null) {
            icon = getDefaultIcon();
            info.fromSerializable = true;
        }
        info.iconBitmap = icon;
        info.title = name;
        info.intent = intent;
        info.customIcon = customIcon;
        info.shortcutIconResource = iconResource;

        return info;
    }

    /**
     * Places the new shortcut in container -100 on the given screen, at target[0] and target[1],
     * so target needs at least two entries. Spans come from resolveSpans(1, 1, info). isOnScene is
     * passed to insertItem as its useDefaultUri argument, choosing the default URI instead of the
     * sync URI.
     */
    public AppInfo addShortcut(Context context,
                                        final Intent data, int screen, int[] target, boolean isOnScene) {
        final AppInfo info = createShortcutInfo(context, data);
        info.container = -100L;
        info.screen = screen;
        info.cellX = target[0];
        info.cellY = target[1];
        int[] spans = CellLayoutConfig.resolveSpans(1, 1, info);
        info.spanX = spans[0];
        info.spanY = spans[1];
        insertItem(context, info, isOnScene);
        return info;
    }

    /**
     * Binds the model to the launcher that is starting.
     */
    public void initialize(BaseLauncher launcher) {
        setLauncher(launcher);
    }

    /**
     * 重新加载桌面
     */
    public void loadWorkspace() {
        // Does nothing before a launcher is set; otherwise it reloads with the launcher as context
        // and all three loader flags false.
        if (launcher != null) {
            startLoader(launcher, false, false, false);
        }
    }

    /**
     * The three flags are passed to ModelLoader.startLoader unchanged.
     */
    public void startLoader(Context context, boolean isLaunching, boolean isFullLoad, boolean isThemeChanged) {
        loader.startLoader(context, isLaunching, isFullLoad, isThemeChanged);
    }

    public void resetLoader() {
        loader.reset();
    }

    public void stopLoader() {
        loader.stop();
    }

    /**
     * Builds the cached icon from the package manager's default activity icon on first use, and
     * again whenever the cached bitmap has been recycled; callers get Bitmap.createBitmap of the
     * cached icon rather than the field itself.
     */
    public Bitmap getDefaultIcon() {
        if (defualtIcon == null || defualtIcon.isRecycled()) {
            defualtIcon = BitmapUtil2.createIconBitmap(app.getPackageManager()
                    .getDefaultActivityIcon(), app);
        }
        return Bitmap.createBitmap(defualtIcon);
    }

    /**
     * Lazily built cache for getDefaultIcon.
     */
    private Bitmap defualtIcon;

    /**
     * Folders are keyed by Long id. A missing entry gets a new FolderInfo that is stored in the
     * map, so for id 7 the first call creates and stores the object and later calls return that
     * same object. A stored value of another type fails at the cast.
     */
    public FolderInfo getOrCreateFolder(HashMap folders, long id) {
        FolderInfo folderInfo = (FolderInfo) folders.get(Long.valueOf(id));

        if (folderInfo == null || !(folderInfo instanceof FolderInfo)) {
            folderInfo = new FolderInfo();
            folders.put(Long.valueOf(id), folderInfo);
        }
        return folderInfo;
    }
    
    /**
     * Returns rows on the given screen whose container is -100, read into plain ItemInfo objects
     * holding only the id and layout columns. Any error while reading returns null instead of a
     * partial list, and the cursor is closed in every case.
     */
    public ArrayList getItemsByScreen2(Context context,int screen) {
       ArrayList items = null;		
       final Cursor c = context.getContentResolver().query(
			LauncherSettings.getDefaultUri(), null, 
			"screen=? and container='-100'",
			new String[] { String.valueOf(screen) }, null);

       items = new ArrayList(20);
       
       try {
           // On an empty cursor isAfterLast is immediately true, so the loop is skipped and an
           // empty list is returned.
           c.moveToFirst();

           while (!c.isAfterLast()) {
               ItemInfo i = new ItemInfo();
               i.itemId = c.getInt(c.getColumnIndexOrThrow("_id"));
               i.container = c.getInt(c.getColumnIndexOrThrow("container"));
               i.screen = c.getInt(c.getColumnIndexOrThrow("screen"));
               i.cellX = c.getInt(c.getColumnIndexOrThrow("cellX"));
               i.cellY = c.getInt(c.getColumnIndexOrThrow("cellY"));
               i.spanX = c.getInt(c.getColumnIndexOrThrow("spanX"));
               i.spanY = c.getInt(c.getColumnIndexOrThrow("spanY"));
               items.add(i);
               c.moveToNext();
           }
       } catch (Exception e) {
           Log.e(TAG, "err in getItemsByScreen():" + e.toString());
           return null;
       } finally {
           c.close();
       }
       return items;
   }

    /**
     * Same full-row rewrite from fillValues as updateItem.
     */
    public static void saveItemBounds(Context context, ItemInfo itemInfo) {
        final ContentValues values = new ContentValues();
        final ContentResolver cr = context.getContentResolver();
        
        
        itemInfo.fillValues(values);
        cr.update(LauncherSettings.getItemUri(itemInfo.itemId, false), values,
                null, null);
    }

    /**
     * True if any stored row has the same title or the same intent URI string. An intent that
     * serializes to an empty string returns false without a query.
     */
    public static boolean itemExists(Context context, String name,
            Intent intent) {
        final ContentResolver cr = context.getContentResolver();
        String intentAttr = intent.toUri(0);
        if (StringUtils.isEmpty(intentAttr)) {
            return false;
        }

        final Cursor c = cr.query(LauncherSettings.getDefaultUri(),
                new String[] { "title",
                        "intent" },

                "title=? or intent=?", new String[] { name, intentAttr },
                null);
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /**
     * Returns null when the blob column is null, when decodeByteArray cannot decode it, or when
     * decoding throws.
     */
    public Bitmap decodeIconBlob(Cursor c, int iconIndex) {
        Bitmap icon = null;
        final byte[] data = c.getBlob(iconIndex);
        try {
            if (data != null) {
                icon = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
        } catch (Exception e) {
        }
        return icon;
    }

    /**
     * Only acts on infos that need an icon write and have neither a custom icon nor a default
     * fallback icon. The stored blob is compared pixel by pixel with the icon from iconCache. The
     * whole row is rewritten when the blob is missing or differs, or when decoding or the
     * comparison throws; an undecodable blob gives a null bitmap whose sameAs call throws, so it
     * is written too.
     */
    public void saveIconIfChanged(Context context, AppInfo info, Cursor c, int iconIndex) {
        boolean needWrite = true;
        if (info.needsIconWrite && !info.customIcon && !info.fromSerializable) {
            final byte[] databaseIcon = c.getBlob(iconIndex);
            if (databaseIcon != null) {
                try {
                    final Bitmap icon = BitmapFactory.decodeByteArray(
                            databaseIcon, 0, databaseIcon.length);
                    if (icon.sameAs(info.loadIcon(iconCache))) {
                        needWrite = false;
                    }
                } catch (Exception e) {
                }
            }

            if (needWrite) {
                Log.d(TAG, "going to save icon bitmap for info=" + info);
                updateItem(context, info);
            }
        }
    }

    /**
     * Item type 10000 gives a ResourceShortcutInfo with icon resource, title and icon package;
     * type 1012 gives an IconTypeInfo that also reads the icon type; any other type gives a plain
     * LauncherAppWidgetInfo with just the widget id. Every branch reads the widget id column.
     */
    public LauncherAppWidgetInfo createItemFromCursor(final int itemType,
            final Cursor c, final int appWidgetIdIndex,
            final int iconPackIndex, final int iconResourceIndex,
            final int iconTypeIndex, final int titleIndex) {
        LauncherAppWidgetInfo itemInfo;
        final int appWidgetId = c.getInt(appWidgetIdIndex);
        if (itemType == 10000) {
            itemInfo = new ResourceShortcutInfo();
            ((ResourceShortcutInfo) itemInfo).appWidgetId = appWidgetId;
            ((ResourceShortcutInfo) itemInfo).iconResource = c
                    .getString(iconResourceIndex);
            ((ResourceShortcutInfo) itemInfo).title = c.getString(titleIndex);
            ((ResourceShortcutInfo) itemInfo).iconPackage = c
                    .getString(iconPackIndex);
        }
        else if (itemType == 1012) {
            itemInfo = new IconTypeInfo();
            ((IconTypeInfo) itemInfo).appWidgetId = appWidgetId;
            ((IconTypeInfo) itemInfo).iconType = c.getInt(iconTypeIndex);
            ((IconTypeInfo) itemInfo).title = c.getString(titleIndex);
            ((IconTypeInfo) itemInfo).iconResource = c
                    .getString(iconResourceIndex);
            ((IconTypeInfo) itemInfo).iconPackage = c.getString(iconPackIndex);
        } else {
            itemInfo = new LauncherAppWidgetInfo(appWidgetId);
        }
        return itemInfo;
    }

    /**
     * The title and the given itemType are set in every case; the iconType column decides only
     * where the bitmap comes from and how the customIcon and fromSerializable flags are set.
     */
    public AppInfo loadShortcutFromCursor(Cursor c, Context context,
            int iconTypeIndex, int iconPackageIndex, int iconResourceIndex,
            int iconIndex, int titleIndex,int itemType) {

        Bitmap icon = null;
        final AppInfo info = new AppInfo();
        info.itemType = itemType;
        info.title = c.getString(titleIndex);

        int iconType = c.getInt(iconTypeIndex);
        switch (iconType) {
        // icon taken from another package's resources
        case 0:
            String packageName = c.getString(iconPackageIndex);
            String resourceName = c.getString(iconResourceIndex);
            PackageManager packageManager = context.getPackageManager();
            info.customIcon = false;
            try {
                Resources resources = packageManager
                        .getResourcesForApplication(packageName);
                if (resources != null) {
                    final int id = resources.getIdentifier(resourceName, null,
                            null);
                    icon = DrawableUtil.drawableToBitmap(resources
                            .getDrawable(id), context);
                }
            } catch (Exception e) {
            }
            // If the package resource cannot be resolved, the stored blob is tried next, and only
            // after that the default icon.
            if (icon == null) {
                icon = decodeIconBlob(c, iconIndex);
            }
            if (icon == null) {
                icon = getDefaultIcon();
                info.fromSerializable = true;
            }
            break;
        // icon stored as a bitmap blob
        case 1:
            icon = decodeIconBlob(c, iconIndex);
            if (icon == null) {
                icon = getDefaultIcon();
                info.customIcon = false;
                info.fromSerializable = true;
            } else {
                info.customIcon = true;
            }
            break;
        default:
            icon = getDefaultIcon();
            info.fromSerializable = true;
            info.customIcon = false;
            break;
        }
        info.iconBitmap = icon;
        return info;
    }

    /**
     * Returns null when the intent has no component. Otherwise the icon comes from the cursor
     * blob, falling back to the default app icon with fromSerializable set, and the title is read
     * from the cursor only while it is empty. The itemType is always 0.
     */
    public AppInfo createAppInfo(PackageManager manager,
            Intent intent, Context context, Cursor c,
            int iconIndex, int titleIndex) {
        Bitmap icon = null;
        Resources resources = context.getResources();

        final AppInfo info = new AppInfo();
        final ComponentName componentName = intent.getComponent();
        if (componentName == null) {
            return null;
        }
        info.componentName = componentName;

        if (icon == null) {
            if (c != null) {
                icon = decodeIconBlob(c, iconIndex);
            }
        }
        if (icon == null) {
            icon = LauncherBitmapSupport.getInstance().getDefaultAppIcon(resources);
            info.fromSerializable = true;
        } else {
            info.customIcon = true;
        }
        info.iconBitmap = icon;
        if(StringUtils.isEmpty(info.title)){
            if (c != null) {
                info.title = c.getString(titleIndex);
            }
        }
        
        info.itemType = 0;
        return info;
    }
    
    /**
     * Builds the same icon and title as createAppInfo, but does not read a component and also
     * reads iconResourceName from the cursor. That last read means c must be non-null even though
     * the earlier steps check for null.
     */
    public AppInfo createAppInfoFromCursor(PackageManager manager,
                                     Context context, Cursor c,
                                     int iconIndex, int titleIndex,int iconResourceIndex) {
		Bitmap icon = null;
		Resources resources = context.getResources();

		final AppInfo info = new AppInfo();
		if (icon == null) {
			if (c != null) {
				icon = decodeIconBlob(c, iconIndex);
			}
		}
		if (icon == null) {
            icon = LauncherBitmapSupport.getInstance().getDefaultAppIcon(resources);
            info.fromSerializable = true;
        } else {
            info.customIcon = true;
        }
        info.iconBitmap = icon;
        if(StringUtils.isEmpty(info.title)){
            if (c != null) {
                info.title = c.getString(titleIndex);
            }
        }
        info.itemType = 0;
        info.iconResourceName = c.getString(iconResourceIndex);
        
		return info;
	}
    
    /**
     * Returns null for a null info. Otherwise it copies through the AppInfo copy constructor and
     * overrides only what the cursor supplies: the icon, marked custom, when the blob decodes, and
     * the title when it is non-empty.
     */
    public AppInfo copyAppInfo(AppInfo info, Cursor c,
                             int iconIndex, int titleIndex) {
        Bitmap icon = null;
        AppInfo newinfo = null;

        if (info != null) {
            newinfo = new AppInfo(info);
            if (c != null) {
                icon = decodeIconBlob(c, iconIndex);
            }
            if (icon != null) {
                newinfo.customIcon = true;
                newinfo.iconBitmap = icon;
            }
            if (c != null) {
                String title = c.getString(titleIndex);
                if (!StringUtils.isEmpty(title)) {
                    newinfo.title = title;
                }
            }
        }
        return newinfo;
    }
    
	/**
	 * Loads the children of one container. A row whose intent has a component with a package
	 * becomes a lightweight AppInfo holding intent, component, title, id and container. A
	 * componentless row of item type 2015 is loaded in full through the running launcher's model.
	 * All other rows, and rows whose intent is null or fails to parse, are skipped.
	 */
	public static List loadFolderItems(Context context,long container) {
		List list = new ArrayList();
		Cursor c = null;
		try {
			c = context.getContentResolver().query(
					LauncherSettings.getDefaultUri(),
					null,
					"container=?", new String[] {String.valueOf(container)},null);
			final int intentIndex = c
					.getColumnIndexOrThrow("intent");
			final int name_index = c
					.getColumnIndexOrThrow("title");
			final int id_index = c
					.getColumnIndexOrThrow("_id");
			// An exception thrown inside the loop stops it, so the rows collected up to that point
			// are returned.
			while (c.moveToNext()) {
				String intentDescription = c.getString(intentIndex);
				if (intentDescription != null) {
					Intent intent = null;
					try {
						intent = Intent.parseUri(intentDescription, 0);
					} catch (URISyntaxException e) {
						e.printStackTrace();
						continue;
					}
					if (intent.getComponent() != null
							&& intent.getComponent()
									.getPackageName() != null) {
						AppInfo info = new AppInfo();
						info.intent = intent;
						info.componentName = intent.getComponent();
						info.title = c.getString(name_index);
						info.itemId = c.getInt(id_index);
						info.container = container;
						list.add(info);
						continue;
					}
					int itemType = c
							.getInt(c
									.getColumnIndexOrThrow("itemType"));
					if (itemType == 2015) {
						BaseLauncher launcher = LauncherConstants.getBaseLauncher();
						// Without a running launcher or model these shortcut rows are dropped,
						// because loadShortcutFromCursor is an instance method.
						if(launcher != null && launcher.getModel() !=null){
							AppInfo info = launcher.getModel().loadShortcutFromCursor(c,
									context, c
											.getColumnIndexOrThrow("iconType"),
									c
											.getColumnIndexOrThrow("iconPackage"),
									c
											.getColumnIndexOrThrow("iconResource"),
									c
											.getColumnIndexOrThrow("icon"),
									name_index, itemType);
							if (null != info) {
								info.intent = intent;
								info.itemId = c.getInt(id_index);
								info.container = container;
								list.add(info);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(c != null){
				c.close();
			}
		}
		return list;
	}
	
	/**
	 * Hook called from onReceive before the loader restarts when external storage becomes
	 * available; empty here.
	 */
	public void onLoadFinished(Context context){}
	
	/**
	 * Hook called after that reload when no theme is being applied and a base launcher exists;
	 * empty here.
	 */
	public void onBindComplete(){}
	
	/**
	 * Decides whether a package change broadcast becomes an update task; returns true here, so
	 * every change is reloaded.
	 */
	public boolean shouldReloadPackage(String pkgName){
		return true;
	}
}
