/*
 * Implements MenuItemFactory by pairing each type with an item class and, for content cards, a
 * data source. Those sources are TopMenuResourceManager for resource-backed cards, NewsManager for
 * news, TodayItemManager for the current sign, and DistributeManager for recommended items. Every
 * data-backed method returns null when its source yields nothing, and MenuItemBuilder drops those
 * nulls; the other methods always return a new item. Each item is stamped with its type code,
 * using cardType on NewsCardView and type on the others.
 */
package com.nd.hilauncherdev.menu.topmenu.factory;

import android.content.Context;

import com.dalneno.android.launcher.newsdk.model.LauncherNews;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.menu.topmenu.data.DistributeManager;
import com.nd.hilauncherdev.menu.topmenu.data.NewsManager;
import com.nd.hilauncherdev.menu.topmenu.data.TodayItemManager;
import com.nd.hilauncherdev.menu.topmenu.data.TopMenuResourceManager;
import com.nd.hilauncherdev.menu.topmenu.item.AdCardItem;
import com.nd.hilauncherdev.menu.topmenu.item.AdItem;
import com.nd.hilauncherdev.menu.topmenu.item.ItemInfo;
import com.nd.hilauncherdev.menu.topmenu.item.NewsCardView;
import com.nd.hilauncherdev.menu.topmenu.item.SignItem;
import com.nd.hilauncherdev.menu.topmenu.item.TopMenuItemBinder;
import com.nd.hilauncherdev.menu.topmenu.item.TypedMenuItem;
import com.nd.hilauncherdev.menu.topmenu.item.WeatherItem;

/**
 * 默认的菜单项目创建工厂
 */
public class DefaultMenuItemFactory implements MenuItemFactory{

    @Override
    public TypedMenuItem createToggleItem(int type, boolean state) {
        AdCardItem adCardItem = new AdCardItem();
        adCardItem.type = type;
        // The state argument is stored as adDisabled.
        adCardItem.adDisabled = state;
        return adCardItem;
    }

    @Override
    public TypedMenuItem createAppItem(Context context, int type) {
        // Each call asks the shared TopMenuResourceManager for its next item under key 109. A null
        // result yields no card.
        ItemInfo itemInfo = TopMenuResourceManager.getInstance().nextItem(context, 109);
        NewsCardView item = itemInfo == null ? null:new NewsCardView(itemInfo);
        if(item != null)item.cardType = type;
        return item;
    }

    @Override
    public TypedMenuItem createFolderItem(int type) {
        // Builds a WeatherItem without any data lookup.
        WeatherItem weatherItem = new WeatherItem();
        weatherItem.type = type;
        return weatherItem;
    }

    @Override
    public TypedMenuItem createSettingItem(Context context, int type) {
        // Same pattern as the app item, under key 102, wrapped in a TopMenuItemBinder.
        ItemInfo itemInfo = TopMenuResourceManager.getInstance().nextItem(context, 102);
        TopMenuItemBinder item =  itemInfo == null ? null :  new TopMenuItemBinder(itemInfo);
        if(item != null)item.type = type;
        return item;
    }

    @Override
    public TypedMenuItem createIconItem(int type) {
        // A binder with no ItemInfo attached.
        TopMenuItemBinder item = new TopMenuItemBinder();
        item.type = type;
        return item;
    }

    @Override
    public TypedMenuItem createBlankItem(int type) {
        AdItem item = new AdItem();
        item.type = type;
        return item;
    }

    @Override
    public TypedMenuItem createNewsItem(Context context, int type) {
        // Removes one entry from the NewsManager queue, so each news card consumes a distinct
        // entry.
        LauncherNews news = NewsManager.getInstance().pollNews(context);
        NewsCardView item = news == null ? null : new NewsCardView(news);
        if(item != null)item.cardType = type;
        return item;
    }

    @Override
    public TypedMenuItem createWidgetItem(Context context, int type) {
        // Same pattern as the app item, under key 108.
        ItemInfo itemInfo = TopMenuResourceManager.getInstance().nextItem(context, 108);
        NewsCardView item = itemInfo == null ? null:new NewsCardView(itemInfo);
        if(item != null)item.cardType = type;
        return item;
    }

    @Override
    public TypedMenuItem createShortcutItem(int type) {
        TopMenuItemBinder item = new TopMenuItemBinder();
        item.type = type;
        return item;
    }

    @Override
    public TypedMenuItem createMascotItem(Context context, int type) {
        // Same pattern as the setting item, under key 104.
        ItemInfo itemInfo = TopMenuResourceManager.getInstance().nextItem(context, 104);
        TopMenuItemBinder item = itemInfo == null ? null:new TopMenuItemBinder(itemInfo);
        if(item != null)item.type = type;
        return item;
    }

    @Override
    public TypedMenuItem createLauncherItem(int type) {
        TopMenuItemBinder item = new TopMenuItemBinder();
        item.type = type;
        return item;
    }

    @Override
    public TypedMenuItem createThemeItem(Context context, int type) {
        // The stored current-sign id selects which item TodayItemManager returns.
        int id = LauncherPreferences.getInstance().getTopMenuCurrentSign();
        ItemInfo itemInfo = TodayItemManager.getInstance().getItem(context, id);
        SignItem item = itemInfo == null ? null:new SignItem(itemInfo);
        if(item != null)item.type = type;
        return item;
    }

    @Override
    public TypedMenuItem createDistributeItem(Context context, int type) {
        // Advances DistributeManager's round-robin cursor, so consecutive distribute cells get
        // successive recommended items.
        ItemInfo itemInfo = DistributeManager.getInstance().nextItem(context);
        TopMenuItemBinder item = itemInfo == null ? null:new TopMenuItemBinder(itemInfo);
        if(item != null)item.type = type;
        return item;
    }

}
