package com.dalneno.android.launcher91.themeshop.wp.behavior;

import android.content.Context;
import android.widget.ImageView;

import com.dalneno.android.launcher91.themeshop.wp.RowAware;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemView;

/**
 * 行为标准
 */

public interface Behavior extends RowAware {

    /**
     * 单击事件处理
     *
     * @param column    点击的位置
     * @param eventId   统计参数
     * @param paramsKey 位置ID（placeid）
     */
    void onClick(Context context, int column, int eventId, int paramsKey);

    /**
     * 显示壁纸预览
     */
    void showPreview(ImageView preview);

    /**
     * 设置列表项信息
     */
    void setView(WallpaperListItemView view);

    /**
     * 是否可编辑，用在本地壁纸管理
     */
    int editable();

    /**
     * 设置列表项是否处于编辑状态修改按钮展示样式
     */
    void setEditing(boolean edit);

    /**
     * 是否处于编辑中
     */
    boolean isEditing();

    /**
     * 删除列表项
     */
    void delete(Context context);
}
