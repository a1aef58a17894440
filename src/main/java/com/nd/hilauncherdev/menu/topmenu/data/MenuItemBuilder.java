/*
 * Builds the list of top-menu items from the grid strategy returned by TopMenuStrategyManager.
 * buildMenuItems appends one item per cell type after the given cards, optionally prefixed by the
 * weight or span array. The strategy's type map overrides the type at chosen positions, and
 * createItem turns each type code into an item through a DefaultMenuItemFactory. Types whose
 * source has nothing to offer yield null and are dropped, so the result can be shorter than the
 * type array.
 */
package com.nd.hilauncherdev.menu.topmenu.data;

import android.content.Context;

import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.menu.topmenu.factory.DefaultMenuItemFactory;
import com.nd.hilauncherdev.menu.topmenu.item.GridLayoutConfig;
import com.nd.hilauncherdev.menu.topmenu.item.RecommendDao;
import com.nd.hilauncherdev.menu.topmenu.item.TypedMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 菜单项目创建工具
 */
public class MenuItemBuilder {

    private static MenuItemBuilder instance;
    /**
     * Single factory instance that every createItem call delegates to.
     */
    private DefaultMenuItemFactory manager;

    public static MenuItemBuilder getInstance() {
        synchronized (MenuItemBuilder.class) {
            if (instance == null) {
                instance = new MenuItemBuilder();
            }
        }

        return instance;
    }

    private MenuItemBuilder() {
        manager = new DefaultMenuItemFactory();
    }

    public boolean hasMascots(Context context) {
        // True when RecommendDao holds rows of any type, not only mascots.
        List list = RecommendDao.loadAll(context);
        return list != null && list.size() > 0;
    }

    public List buildMenuItems(Context context, List cards, boolean insert) {
        List list = new ArrayList();
        // The given cards come first, so the positions counted below include them.
        list.addAll(cards);
        GridLayoutConfig config = TopMenuStrategyManager.getInstance().getStrategy(context);
        int[] types = config.getCellTypes();
        // The isTopMenuShowSpecialInsertCard preference chooses between cell weights and cell
        // spans.
        int[] weights = LauncherPreferences.getInstance().isTopMenuShowSpecialInsertCard() ? config.getCellWeights() : config.getCellSpans();
        // When insert is true, the chosen array is prepended to the cell types and its length
        // becomes the offset applied to the type-map keys.
        if (insert && weights != null) {
            types = LauncherUtils.concatArrays(weights, types);
            config.setItemCount(weights.length);
        }
        HashMap insertCardTypes = new HashMap();
        HashMap cardTypes = config.getTypeMap();
        for (Object localInteger : cardTypes.keySet()) {
            int oldIndex = ((Integer) localInteger).intValue();
            // Type-map keys are shifted by the item count. For example, with an item count of 2,
            // key 3 becomes position 5.
            insertCardTypes.put(oldIndex + config.getItemCount(), cardTypes.get(localInteger));
        }

        for (int i = 0; i < types.length; i++) {
            int type = types[i];
            // The position is one-based and counts only items actually added, so a dropped null
            // item shifts later positions. With one card, the first new item is checked against
            // position 2.
            int index = list.size() + 1;
            TypedMenuItem item = null;
            Integer replaceType = (Integer) insertCardTypes.get(Integer.valueOf(index));
            if (replaceType != null) {
                item = createItem(context, replaceType.intValue());
                // Each override is used once. A null item leaves list.size() unchanged, so without
                // this removal the next pass would match the same position again.
                insertCardTypes.remove(Integer.valueOf(index));
            }
            // An override type that yields null falls back to the cell's own type.
            if (item == null) {
                item = createItem(context, type);
            }
            if (item != null) {
                list.add(item);
            }
        }

        return list;
    }

    public List createDefaultItems(Context context) {
        List items = new ArrayList();
        // The default list holds the items for type 9, type 3 with its flag set, and type 10. The
        // type-3 entry is null when ads are hidden.
        items.add(createItem(context, 9));
        items.add(createItem(context, 3, new boolean[]{true}));
        items.add(createItem(context, 10));
        return items;
    }

    public List createSpecialItems(Context context) {
        List items = new ArrayList();
        // Three type-11 items, each created separately.
        items.add(createItem(context, 11));
        items.add(createItem(context, 11));
        items.add(createItem(context, 11));
        return items;
    }

    /**
     * Maps a type code to a factory call, and unknown codes return null. For type 3, the optional
     * first flag becomes the toggle state and defaults to false. Types 1, 2 and 3 return null when
     * LauncherUtils.isAdsHidden reports true; several others return null when their data source
     * has no entry.
     */
    private TypedMenuItem createItem(Context context, int type, boolean... varArgs) {
        TypedMenuItem item = null;
        switch (type) {
            case 1:
            case 2:
                item = LauncherUtils.isAdsHidden(context) ? null : manager.createBlankItem(type);
                break;
            case 3:
                item = LauncherUtils.isAdsHidden(context) ? null : manager.createToggleItem(type, (varArgs == null || varArgs.length == 0) ? false : varArgs[0]);
                break;
            case 4:
            case 12:
                item = manager.createNewsItem(context, type);
                break;
            case 5:
                item = manager.createSettingItem(context, type);
                break;
            case 6:
                item = manager.createMascotItem(context, type);
                break;
            case 7:
                item = manager.createAppItem(context, type);
                break;
            case 8:
                item = manager.createWidgetItem(context, type);
                break;
            case 9:
                item = manager.createLauncherItem(type);
                break;
            case 10:
                item = manager.createShortcutItem(type);
                break;
            case 11:
                item = manager.createIconItem(type);
                break;
            case 13:
                item = manager.createFolderItem(type);
                break;
            case 14:
                item = manager.createThemeItem(context, type);
                break;
            case 15:
                item = manager.createDistributeItem(context, type);
                break;
        }

        return item;
    }

}
