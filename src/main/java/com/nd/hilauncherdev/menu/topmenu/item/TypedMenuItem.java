package com.nd.hilauncherdev.menu.topmenu.item;

import android.view.ViewGroup;

import com.nd.hilauncherdev.menu.topmenu.view.ListViewItemView;

/**
 * 顶部菜单列表中的一项；ListViewItemView 按卡片类型选出宿主视图，再由本项填充
 */
public interface TypedMenuItem {

    void prepare(ViewGroup container);

    /**
     * 把本项的内容绑定到宿主视图 container 上
     */
    void bind(ViewGroup container, ListViewItemView view);

    int getCardType();
}
