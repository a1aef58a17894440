/*
 * A category record that is also a list item. Click, preview and view calls go to a behavior
 * object that holds this category, a CateBehavior unless a subclass installs another, while the
 * other Behavior methods return fixed values here. The behavior is transient, so readObject builds
 * a new CateBehavior after the fields are read.
 */
package com.dalneno.android.launcher91.themeshop.wp.model;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dalneno.android.launcher91.themeshop.cache.CacheAware;
import com.dalneno.android.launcher91.themeshop.wp.behavior.Behavior;
import com.dalneno.android.launcher91.themeshop.wp.behavior.CateBehavior;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * 分类bean
 */

public class WpCategory implements Behavior, CacheAware, Serializable {

    // 分类id
    public int id;
    // 分类名称
    public String name;
    // 分类图标
    public String previewIconUrl;
    // 分类下壁纸总数
    public int totalCount;
    // 行为接口
    protected transient Behavior behavior = new CateBehavior(this);

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        behavior = new CateBehavior(this);
    }

    @Override
    public int type() {
        // 32 for a plain category; WallpaperTopic returns 16.
        return 32;
    }

    @Override
    public boolean isCompleted() {
        // Complete only with a non-empty name, a non-zero id and a non-zero count, so a category
        // with totalCount 0 is incomplete.
        return !TextUtils.isEmpty(name) && id != 0 && totalCount != 0;
    }

    @Override
    public String getKey() {
        // For example, id 5 gives c_5, which stays apart from the wallpaper key w_5.
        return "c_" + this.id;
    }

    @Override
    public void onClick(Context context, int column, int eventId, int paramsKey) {
        // behavior is not serialized, so it is recreated after deserialization and these delegating
        // calls depend on it.
        behavior.onClick(context, column, eventId, paramsKey);
    }

    @Override
    public void showPreview(ImageView preview) {
        behavior.showPreview(preview);
    }

    @Override
    public void setView(WallpaperListItemView view) {
        behavior.setView(view);
    }

    @Override
    public int editable() {
        return -1;
    }

    @Override
    public void setEditing(boolean edit) {
    }

    @Override
    public boolean isEditing() {
        return false;
    }

    @Override
    public float spanColumn() {
        return 0.5f;
    }

    @Override
    public void delete(Context context) {

    }
}
