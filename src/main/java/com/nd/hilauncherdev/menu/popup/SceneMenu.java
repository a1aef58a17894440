package com.nd.hilauncherdev.menu.popup;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.view.MyPhoneViewPager;
import com.nd.hilauncherdev.framework.view.MyPhoneViewPagerTab;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.menu.AppListAdapter;
import com.nd.hilauncherdev.menu.MenuItem2;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * A bottom popup with a three-column grid holding one item per MenuKeys entry. The ViewPager holds
 * a single page and its tab strip is hidden.
 */
public class SceneMenu {
    private LayoutInflater inflater;
    private View contentView;
    PopupWindow popupWindow;
    private MyPhoneViewPager viewPager;
    private List menuItems;
    private AppListAdapter appListAdapter;
    Launcher launcher;
    private boolean keyListenerPending = true;

    private WeakHashMap bitmapCache = new WeakHashMap();

    public SceneMenu(Launcher launcher) {
        this.launcher = launcher;
        initPopup();
    }

    private void initPopup() {
        inflater = LayoutInflater.from(launcher);
        contentView = inflater.inflate(2130903251, null);
        MyPhoneViewPagerTab viewPagerTab = (MyPhoneViewPagerTab)contentView.findViewById(2131166176);

        // The tab strip is hidden, so its height is taken off the dimension-based popup height.
        int viewPagerTabHeight = viewPagerTab.getLayoutParams().height;
        viewPagerTab.setVisibility(View.GONE);
        int h = launcher.getResources().getDimensionPixelSize(2131427536);
        h -= viewPagerTabHeight;

        popupWindow = new PopupWindow(contentView, LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(h);
        // Older platform versions need a background drawable before outside touches or Back can
        // dismiss a PopupWindow.
        popupWindow.setBackgroundDrawable(launcher.getResources().getDrawable(
                2130838740));
        popupWindow
                .setAnimationStyle(2131493121);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new SceneMenuDismissListener(this));

        contentView.setFocusableInTouchMode(true);

        viewPager = (MyPhoneViewPager) contentView.findViewById(2131166177);

        initGridView();

        viewPagerTab.setViewpager(viewPager);
        viewPager.setTab(viewPagerTab);
    }

    private void initGridView() {
        GridView gridView = (GridView) inflater.inflate(
                2130903250, null);
        gridView.setNumColumns(3);
        gridView.setColumnWidth(ScreenUtil.dpToPx(launcher, 100.0F));
        menuItems = new ArrayList();
        // Items follow the order of MenuKeys.keys. Positions 0 to 5 must match the cases in
        // isItemAllowed and SceneMenuItemClickListener.
        for (int i = 0; i < MenuKeys.keys.length; i++) {
            MenuItem2 menuItem = new MenuItem2();
            menuItem.icon = getIconBitmap(MenuKeys.keys[i]);
            menuItem.key = MenuKeys.keys[i];
            menuItem.title = launcher.getResources()
                    .getText(getResourceId(MenuKeys.keys[i] + "_text"))
                    .toString();

            menuItems.add(menuItem);
        }
        appListAdapter = new AppListAdapter(launcher);
        appListAdapter.setItems(menuItems);
        gridView.setAdapter(appListAdapter);
        viewPager.addView(gridView);
        gridView.setOnItemClickListener(new SceneMenuItemClickListener(this));
    }

    /**
     * Positions 0 to 3 depend on LauncherImageUtil.allowEdit. Every other position is allowed.
     */
    public boolean isItemAllowed(int index) {
        switch (index) {
        case 0:
        case 1:
        case 2:
        case 3:
            return LauncherImageUtil.allowEdit(launcher);
        case 4:
        case 5:
            return true;
        default:
            return true;
        }
    }

    /**
     * Decoded icons are cached by key in a WeakHashMap, so an entry can be dropped and decoded
     * again later.
     */
    private Bitmap getIconBitmap(String key) {
        if (null != key && bitmapCache.get(key) != null) {
            return (Bitmap) bitmapCache.get(key);
        }
        Bitmap iconBitmap = BitmapFactory.decodeResource(launcher.getResources(), getResourceId(key));
        bitmapCache.put(key, iconBitmap);
        return iconBitmap;
    }

    /**
     * Toggles the popup: it shows when hidden and dismisses when showing.
     */
    public void show() {
        if (!popupWindow.isShowing()) {
            popupWindow.dismiss();
            // The animation style is set again before each show and differs from the one set in
            // initPopup.
            popupWindow
                    .setAnimationStyle(2131493331);
            popupWindow.showAtLocation(launcher.mWorkspace, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                    0);
            // The mask fades in only if the popup actually appeared and the mask is not already
            // visible. SceneMenuDismissListener fades it out.
            if (popupWindow.isShowing()
                    && launcher.getMaskView().getVisibility() == View.GONE) {
                launcher.getMaskView().setVisibility(View.VISIBLE);
                launcher.getMaskView().startAnimation(
                        AnimationUtils.loadAnimation(launcher, 2130968615));
            }
            // The key listener is attached once, on the first show.
            if (keyListenerPending) {
                keyListenerPending = false;
                contentView.setOnKeyListener(new SceneMenuKeyListener(this));
            }
        } else {
            popupWindow.dismiss();
        }
    }

    // Maps a menu key to its icon drawable, or "<key>_text" to its label string
    private int getResourceId(String key) {
        // Stays 0 for any key not listed above, including null.
        int i = 0;

        if (MenuKeys.keys[0].equals(key)) {
            i = 2130838742;
        } else if (MenuKeys.keys[1].equals(key)) {
            i = 2130838743;
        } else if (MenuKeys.keys[2].equals(key)) {
            i = 2130838746;
        } else if (MenuKeys.keys[3].equals(key)) {
            i = 2130838745;
        } else if (MenuKeys.keys[4].equals(key)) {
            i = 2130838744;
        } else if (MenuKeys.keys[5].equals(key)) {
            i = 2130838741;
        }

        else if ((MenuKeys.keys[0] + "_text").equals(key)) {
            i = 2131296827;
        } else if ((MenuKeys.keys[1] + "_text").equals(key)) {
            i = 2131296828;
        } else if ((MenuKeys.keys[2] + "_text").equals(key)) {
            i = 2131296836;
        } else if ((MenuKeys.keys[3] + "_text").equals(key)) {
            i = 2131296830;
        } else if ((MenuKeys.keys[4] + "_text").equals(key)) {
            i = 2131296829;
        } else if ((MenuKeys.keys[5] + "_text").equals(key)) {
            i = 2131297224;
        }

        return i;
    }

    /**
     * Only redraws the grid. The item list built in initGridView is not rebuilt.
     */
    public void refresh() {
        appListAdapter.notifyDataSetChanged();

    }

    public void dismiss() {
        popupWindow.dismiss();
    }

}
