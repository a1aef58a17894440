package com.nd.hilauncherdev.launcher;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.model.LauncherSettings;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.support.IconCache;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 桌面数据模型，以及桌面数据库中项的增删改.
 */
public class LauncherModel extends BaseLauncherModel {

    public LauncherModel(BaseLauncherApplication app, IconCache iconCache) {
        super(app, iconCache);
    }

    /**
     * 添加项到数据库，itemId随之更新
     */
    public static void addItemToDatabase(Context context, ItemInfo item, boolean useDefaultUri) {
        insertItem(context, item, useDefaultUri);
    }

    public static void addItemToDatabase(Context context, ItemInfo item, long container) {
        item.container = container;
        insertItem(context, item, false);
    }

    public static void addItem(Context context, ItemInfo item, boolean useDefaultUri) {
        insertItem(context, item, useDefaultUri);
    }

    /**
     * 保存项：尚无记录时插入，否则更新
     */
    public static void saveItem(Context context, ItemInfo item) {
        if (item.itemId == ItemInfo.NONE) {
            insertItem(context, item, false);
        } else {
            updateItem(context, item);
        }
    }

    public static void moveItemInDatabase(Context context, ItemInfo item) {
        updateItemLayout(context, item);
    }

    public static void moveItemInDatabase(Context context, ItemInfo item, long container) {
        item.container = container;
        updateItemLayout(context, item);
    }

    public static void updateFolder(Context context, FolderInfo folder) {
        updateItem(context, folder);
    }

    /**
     * 文件夹里的程序存到文件夹下，各以它在文件夹中的次序为screen（载入时按它排）；没有行的副本(container为-1)在此得到行
     */
    public static void saveFolderItems(Context context, FolderInfo folder) {
        for (int i = 0; i < folder.items.size(); i++) {
            AppInfo app = (AppInfo) folder.items.get(i);
            app.screen = i;
            saveItemContainer(context, app, folder.itemId);
        }
    }

    public static void updateItems(Context context, ArrayList<AppInfo> infos) {
        bulkUpdateItems(context, infos);
    }

    public static void deleteItemFromDatabase(Context context, ItemInfo item) {
        deleteItem(context, item);
    }

    /**
     * 删除文件夹及其中的项
     */
    public static void deleteFolderFromDatabase(Context context, FolderInfo folder) {
        deleteFolder(context, folder);
    }

    /**
     * 只删除文件夹中的项
     */
    public static void deleteFolderContentsFromDatabase(Context context, FolderInfo folder) {
        context.getContentResolver().delete(LauncherSettings.getDefaultUri(),
                "container=?", new String[]{String.valueOf(folder.itemId)});
    }

    /**
     * 更新项的自定义图标，null清除图标
     */
    public static void updateItemIcon(Context context, long itemId, Bitmap icon) {
        final ContentValues values = new ContentValues();
        final ContentResolver cr = context.getContentResolver();
        if (icon == null) {
            values.putNull("icon");
        } else {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
            values.put("icon", out.toByteArray());
        }
        cr.update(LauncherSettings.getItemUri(itemId, false), values, null, null);
    }

    public static void updateIcon(Context context, long itemId, Bitmap icon) {
        updateItemIcon(context, itemId, icon);
    }

    /**
     * 所有已安装的应用
     */
    public static ArrayList loadAllApps(Context context) {
        List apps = AppDataFactory.getInstance().loadAppList(context);
        return apps == null ? new ArrayList() : new ArrayList(apps);
    }
}
