/*
 * Base class for a launcher style: the set of hooks that decide grid size, icon metrics, drag
 * rules, drawing, wallpaper and lifecycle reactions. Almost every hook has a neutral default
 * (false, 0, null, -1 or an empty body), so a subclass overrides only what differs. Layout,
 * binding, workspace loading, data loading, attach and release are abstract and must be supplied
 * by each subclass. A few defaults do real work: grid size comes from LauncherConfig, start
 * padding from a dimension resource, binding is handed to the callback registry, and layers draw
 * straight through.
 */
package com.nd.hilauncherdev.launcher.model.support;

import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.config.LauncherConfig;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.screens.WorkspaceLayer;
import com.nd.hilauncherdev.launcher.screens.dockbar.BaseMagicDockbar;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDrawState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;

import java.io.InputStream;
import java.util.List;

public abstract class LauncherStyle {

    public boolean isSpecialItem(ItemInfo item) {
        // Only an itemType equal to 2015 counts as special; every other type returns false.
        return item.itemType == 2015;
    }

    public boolean acceptsItem(ItemInfo item) {
        return false;
    }

    public boolean acceptsShortcut(AppInfo info) {
        return false;
    }

    /**
     * Row, column and icon size all default to 0, so a style that overrides none of them supplies
     * no grid dimensions of its own.
     */
    public int getRowCount(Context context) {
        return 0;
    }

    public int getColumnCount(Context context) {
        return 0;
    }

    public int getIconSize(Context context) {
        return 0;
    }

    public int[] getScreenSize(Context context) {
        // Unlike the other size getters, this default returns a real value, resolved by
        // LauncherConfig from the context.
        return LauncherConfig.resolveGridSize(context);
    }

    public Rect getPaddingRect(Context context) {
        return null;
    }

    public Rect getWorkspaceRect(Context context) {
        return null;
    }

    public int getWorkspaceStartPadding(Context context) {
        // getDimensionPixelSize converts the dimension to whole pixels for the current display
        // density.
        return context.getResources().getDimensionPixelSize(R.dimen.workspaceStartPadding);
    }

    public int getPageSpacing(Context context) {
        return 0;
    }

    /**
     * Abstract with no default, so every concrete style must state whether it supplies its own
     * layout.
     */
    public abstract boolean hasCustomLayout();

    public int getHotseatSize(Context context) {
        return 0;
    }

    public int getCellHeight(Context context) {
        return 0;
    }

    public int getDockbarHeight(Context context) {
        return 0;
    }

    public int getLineLightHeight(Context context) {
        return 0;
    }

    /**
     * Big icon size, background size and text size default to -1, not 0 like the other metrics.
     */
    public int getIconBigSize(Context context) {
        return -1;
    }

    public int getIconInset(Context context) {
        return 0;
    }

    public int getBackgroundSize(Context context) {
        return -1;
    }

    public int getTextSize(Context context) {
        return -1;
    }

    /**
     * Drawer mode, screen scrolling and the workspace all default to on, while editing, docking
     * and dragging default to off.
     */
    public boolean isDrawerMode() {
        return true;
    }

    public boolean isTouchDisabled(View v) {
        return false;
    }

    public boolean isBadged(ItemInfo item) {
        return false;
    }

    public void handleIntent(Intent intent, FolderIconTextView icon) {
    }

    /**
     * Runs the bind task on the model's task queue.
     */
    public void bind(Runnable bindTask, AppLoadCallbackRegistry registry, Context context) {
        // The task is passed to the registry rather than run inside this call, so when and on
        // which thread it runs is up to the registry.
        registry.post(bindTask);
    }

    public void onFolderItemBound(final FolderIconTextView icon, AppInfo item, int[] items) {
    }

    public boolean acceptsView(View child) {
        return false;
    }

    public boolean isDragEnabled(View lv) {
        return false;
    }

    public boolean isIconDraggable(View view) {
        return false;
    }

    public boolean canRemoveView(View lv) {
        return false;
    }

    public int[] getDefaultLayout() {
        return null;
    }

    public int[] getHiddenCells() {
        return null;
    }

    public void onPreload(final Context context) {
    }

    public boolean isScreenScrollable() {
        return true;
    }

    public boolean isEditable() {
        return false;
    }

    /**
     * Key names for the screen count and the default screen; a subclass may return different
     * names.
     */
    public String getScreenCountKey() {
        return "screenCount";
    }

    public String getDefaultScreenKey() {
        return "default_screen";
    }

    /**
     * Both draw hooks ignore the forcable flag and call layer.draw the same way, so by default
     * overlay and normal layers draw identically.
     */
    public void drawLayer(WorkspaceLayer layer, Canvas canvas, int drawingTime1, long drawingTime2, boolean forcable) {
        layer.draw(canvas, drawingTime1, drawingTime2);
    }

    public void drawOverlayLayer(WorkspaceLayer layer, Canvas canvas, int drawingTime1, long drawingTime2, boolean forcable) {
        layer.draw(canvas, drawingTime1, drawingTime2);
    }

    public boolean isWorkspaceEnabled() {
        return true;
    }

    /**
     * Whether the launcher's configuration resources have been read.
     */
    public boolean isResourcesLoaded() {
        return LauncherConfig.isResourcesLoaded();
    }

    /**
     * Comes from the LauncherConstants.is91Launcher flag rather than from anything the subclass
     * holds.
     */
    public boolean isCustomLauncher() {
        return LauncherConstants.is91Launcher;
    }

    public abstract void onAttach(final Context context);

    public abstract void onRelease(final Context context);

    public void onScreenChanged(int currentScreen) {
    }

    //屏幕缩放
    public void onScaleChanged(final Context context, float scale) {
    }

    //图标启动
    public void onIconLaunch(final Intent i, LauncherIconView lv) {
    }

    public void onFolderIconLaunch(final Intent i, FolderIconTextView lv) {

    }

    public boolean isDockEnabled() {
        return false;
    }

    public void onViewDetached(View child) {
    }

    public void onInit(Context context) {
    }

    public void applyWallpaper(Context context, Bitmap b, InputStream in, String path) {
    }

    public boolean isSupportsDock() {
        return false;
    }

    public void onStop(final Context context) {
    }

    public void fillFavoriteValues(final Context context, final ContentValues values) {

    }

    public void addBatchOperation(final Context context, final ContentProviderOperation.Builder builder) {
    }

    /**
     * Returns null by default, so a style that does no custom placement yields no computed layout.
     */
    public int[] computeLayout(int num, int row, int column, int layout, Object container) {
        return null;
    }

    public abstract CellLayout.LayoutParams createLayoutParams(final ViewGroup.MarginLayoutParams parent);

    public abstract void layoutWorkspace(List workspaceItems, int screenSize, int screenNum, BaseLauncher launcher, ScreenViewGroup container, BaseMagicDockbar dockbar);

    public abstract void bindItems(List shortcuts, BaseLauncher launcher);

    /**
     * Reports through its boolean result whether the workspace was loaded; each style decides how.
     */
    public abstract boolean loadWorkspace(Context context, LauncherLoadTask task, BaseLauncherModel model);

    public abstract void loadData(final AppDataSource dataSource, final AppLoadCallbackRegistry registry, final Context context);

    /**
     * Plain ProgressDialog for the given context; a style can override this to supply its own
     * dialog.
     */
    public ProgressDialog createProgressDialog(Context context) {
        return new ProgressDialog(context);
    }

    public void onIconViewAttached(View v, IconDrawState state, boolean b) {
    }
}
