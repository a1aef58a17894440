/*
 * A wallpaper record that serves both as a cacheable bean and as a list item. Click, preview, view
 * and delete calls are forwarded to a WallpaperBehavior that holds a reference back to this
 * object, while type, editing flag, editability and column span are answered here. Equality and
 * the cache key both rest only on idOfWallpaper, and readObject rebuilds the behavior after
 * deserialization.
 */
package com.dalneno.android.launcher91.themeshop.wp.model;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dalneno.android.launcher91.themeshop.cache.CacheAware;
import com.dalneno.android.launcher91.themeshop.model.TSBean;
import com.dalneno.android.launcher91.themeshop.wp.behavior.Behavior;
import com.dalneno.android.launcher91.themeshop.wp.behavior.WallpaperBehavior;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * 壁纸实体bean
 */

public class Wallpaper implements CacheAware, TSBean, Behavior, Serializable {

    // 壁纸名称
    public String nameOfWallpaper;
    // 预览图片URL
    public String urlOfPreview;
    // 图标URL
    public String urlOfIcon;
    // 大图标URL
    public String urlOfIconLarge;
    // 图片原图下载URL
    public String urlOfDownload;
    // 来源地址
    public String sourceUrl;
    // 作者名字
    public String nameOfAuthor;
    // 下载次数
    public int downloadNum;
    // 壁纸ID
    public int idOfWallpaper;
    // 壁纸状态
    public int stateSource;
    // 壁纸是否收藏
    public boolean hasFav;
    // 来源ID
    public int sourceId;
    // 支持分辨率
    public String resolution;
    // 图片的本地地址
    public String localPath;
    // 壁纸大小
    public String sizeAsString;
    // 所属分类
    public WpCategory category;
    public String fbStateName;

    // 内部定义属性，用于标识当前壁纸是否处于编辑删除状态
    protected boolean mEdit = false;
    // 壁纸类型，默认为 1（普通壁纸）
    protected int type = 1;

    /**
     * This field is not serialized. A copy read back from an Intent extra gets no initializer run,
     * so readObject rebuilds it, since every delegating method depends on it.
     */
    private transient Behavior wallpaperBehavior = new WallpaperBehavior(this);

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        wallpaperBehavior = new WallpaperBehavior(this);
    }


    @Override
    public boolean equals(Object o) {
        // Two wallpapers are equal when their ids match, whatever their other fields hold;
        // WallpaperPool relies on this to drop duplicates.
        return o instanceof Wallpaper && ((Wallpaper) o).idOfWallpaper == this.idOfWallpaper;
    }

    @Override
    public boolean isCompleted() {
        // Only a positive id counts as complete; an id of 0 or below means incomplete.
        return idOfWallpaper > 0;
    }

    @Override
    public String getKey() {
        // For example, id 42 gives w_42, and the prefix keeps it apart from category keys such as
        // c_42.
        return "w_" + idOfWallpaper;
    }

    @Override
    public void onClick(Context context, int column, int eventId, int paramsKey) {
        wallpaperBehavior.onClick(context, column, eventId, paramsKey);
    }

    @Override
    public void showPreview(ImageView preview) {
        wallpaperBehavior.showPreview(preview);
    }

    @Override
    public void setView(WallpaperListItemView view) {
        wallpaperBehavior.setView(view);
    }

    @Override
    public int editable() {
        // Returns 1 only for a local .jpg whose path contains default_wallpaper after position 0,
        // e.g. /sdcard/default_wallpaper3.jpg. A path such as /sdcard/a.png, or an empty path,
        // gives 0.
        boolean editable = !TextUtils.isEmpty(localPath) && localPath.indexOf("default_wallpaper") > 0 && localPath.endsWith(".jpg");
        return editable ? 1 : 0;
    }

    @Override
    public void setEditing(boolean edit) {
        // WallpaperBehavior.setView reads this flag back to show or hide the mask.
        this.mEdit = edit;
    }

    @Override
    public int type() {
        return type;
    }

    public void setType(int type) {
        // Changes which branch WallpaperBehavior takes for clicks and views.
        this.type = type;
    }

    @Override
    public boolean isEditing() {
        return this.mEdit;
    }

    @Override
    public float spanColumn() {
        // Half a column, the same value that WpCategory returns.
        return 0.5f;
    }

    @Override
    public void delete(Context context) {
        wallpaperBehavior.delete(context);
    }
}
