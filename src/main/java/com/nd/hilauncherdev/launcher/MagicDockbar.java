/*
 * Dock bar that tightens the base dock's drag-and-drop rules, starts drags from long clicks, and
 * redraws the dock item whose intent action opens the app drawer. Drag checks run in layers:
 * acceptsDragSource and canAcceptDrag filter by source view, dragged view type and item type
 * before deferring to the base class, while canAcceptSource and acceptsDropObject decide the
 * full-dock and special-object cases. refreshOpenDrawerIcons and resetOpenDrawerIcons both scan
 * every cell layout and depend on the new-install mark in NewInstallTracker, which only the
 * refresh clears. The remaining overrides supply drop positions on the current workspace screen,
 * analytics events, folder opening and folder password transfer.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.nd.hilauncherdev.app.view.AppDrawerIconMaskTextView;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.drawer.data.NewInstallTracker;
import com.nd.hilauncherdev.drawer.view.DrawerSlidingView;
import com.nd.hilauncherdev.folder.anim.FolderPasswordManager;
import com.nd.hilauncherdev.folder.view.FolderBoxedViewGroup;
import com.nd.hilauncherdev.folder.view.FolderSlidingView;
import com.nd.hilauncherdev.framework.ShortcutActions;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.model2.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.screens.ScreenInfo;
import com.nd.hilauncherdev.launcher.screens.dockbar.BaseMagicDockbar;
import com.nd.hilauncherdev.launcher.screens.dockbar.DockbarCellLayout;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.view.DragView;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.AppMaskTextView;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.DockbarCell;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.apply.ThemeDrawables;

/**
 * 
 * 美化的Dock
 * 
 */
public class MagicDockbar extends BaseMagicDockbar {

    public MagicDockbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean acceptsDragSource(DragSource source, Object info) {
        // An AppInfo whose itemType is 2034 is accepted as a source here regardless of the base
        // rules, even though canAcceptDrag below refuses it as a drop.
        if (info instanceof AppInfo) {
            AppInfo app = (AppInfo) info;
            if (app.itemType == 2034) {
                return true;
            }
        }
        return super.acceptsDragSource(source, info);
    }

    @Override
    public boolean canAcceptDrag(DragSource source, int x, int y,
            int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        // Drags from the drawer or a folder view are limited to single drags of the four listed
        // icon view types; anything else shows a tip toast and is refused before the base checks
        // run.
        if (source instanceof DrawerSlidingView
                || source instanceof FolderSlidingView) {
            View draggedView = dragView.getDraggedView();
            if (!(draggedView instanceof AppDrawerIconMaskTextView 
                    || draggedView instanceof FolderBoxedViewGroup
                    || draggedView instanceof AppMaskTextView 
                    || draggedView instanceof FolderIconTextView)
                    || dragController.isMultiDragging()) {
                Toast.makeText(getContext(), R.string.launcher_dockbar_addIcon_tip,
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (dragInfo instanceof AppInfo) {
            AppInfo app = (AppInfo) dragInfo;
            if (app.itemType == 2034) {
                return false;
            }
        }

        return super.canAcceptDrag(source, x, y, xOffset, yOffset, dragView, dragInfo);
    }

    @Override
    public void onDragOver(DragSource source, int x, int y,
            int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        super.onDragOver(source, x, y, xOffset, yOffset, dragView, dragInfo);
        DockbarCellLayout cellLayout = (DockbarCellLayout) getChildAt(cellLayoutIndex);
        int nChildren = cellLayout.getChildCount();
        if (nChildren != 0) {
            int cellWidth = getWidth() / nChildren;
            @SuppressWarnings("unused")
            int selX = x / cellWidth;
        }
        // The icon refresh broadcast goes out through the application context on every drag-over
        // callback, after the base class has handled the move.
        LauncherImageUtil.getApplicationContext().sendBroadcast(new Intent(HiBroadcastReceiver.REFRESH_ICON_ACTION));
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true while editing is disallowed consumes the long click, so no drag starts.
        if (!LauncherConstants.allowEdit(getContext())) {
            return true;
        }
        ((Launcher) launcher).setClickView(v);
        ItemInfo info = (ItemInfo) v.getTag();

        // 如果指定图标不允许拖动则不作处理(拖拽行为仅在图标存在是才允许被触发)
        if (info instanceof AppInfo 
                || info instanceof LauncherAppWidgetInfo
                || info instanceof FolderInfo || info instanceof LauncherItemInfo) {
            SlidingDragController controller = (SlidingDragController) dragController;
            controller.setPendingRemove(true);
            controller.setSourceObject(this);
        }

        return super.onLongClick(v);
    }

    public void showDockbarMenu() {

        // Nothing happens when no view has been clicked, and items with itemType 2026 never start
        // a drag from here.
        if (clickedView != null) {
            ItemInfo info = (ItemInfo) clickedView.getTag();

            if ((info instanceof AppInfo 
                    || info instanceof LauncherAppWidgetInfo || info instanceof FolderInfo || info instanceof LauncherItemInfo)
                    && info.itemType != 2026) {
                dragController.startDrag(null, clickedView, this);
            }
        }
    }

    public void refreshOpenDrawerIcons(boolean isShow) {
        // The refresh is skipped on a scene, and also when no new-install mark is pending, unless
        // isShow forces it.
        if (LauncherImageUtil.isOnScene()) {
            return;
        }
        if (!NewInstallTracker.getInstance().isShowNewMarkInDock() && !isShow) {
            return;
        }
        // Every child of the dock is cast to DockbarCellLayout, so the dock is expected to hold
        // only cell layouts.
        for (int i = 0; i < getChildCount(); i++) {
            DockbarCellLayout group = (DockbarCellLayout) getChildAt(i);
            for (int j = 0; j < group.getChildCount(); j++) {
                View view = group.getChildAt(j);
                Object object = view.getTag();
                if (object instanceof AppInfo) {
                    AppInfo appInfo = (AppInfo) object;
                    int itemType = appInfo.itemType;
                    // Cells are matched by intent action. Only itemType 2026 gets the themed tray
                    // icon, but every matching cell has its background cleared and is redrawn.
                    if ("com.nd.android.launcher91.OPEN_DRAWER".equals(appInfo.intent.getAction())) {
                        DockbarCell dockbarCell = (DockbarCell) view;
                        if (itemType == 2026) {
                            Drawable openDrawerDrawable = ThemeDrawables.getIconTrayExpandSelector(getContext());
                            dockbarCell.setIconBitmap(BitmapUtils.drawableToBitmap(openDrawerDrawable));
                        }
                        dockbarCell.setBackgroundDrawable(null);
                        dockbarCell.invalidate();
                    }
                }
            }
        }
        // Because the mark is cleared here, a later resetOpenDrawerIcons call returns early until
        // the tracker sets the mark again.
        NewInstallTracker.getInstance().clearShowNewMarkInDock();
    }

    public void resetOpenDrawerIcons() {
        // Runs only while the new-install mark is still pending and not on a scene. It restores
        // the packaged tray icon on itemType 2026 cells without clearing the mark.
        if (!NewInstallTracker.getInstance().isShowNewMarkInDock()
                || LauncherImageUtil.isOnScene()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            DockbarCellLayout group = (DockbarCellLayout) getChildAt(i);
            for (int j = 0; j < group.getChildCount(); j++) {
                View view = group.getChildAt(j);
                Object object = view.getTag();
                if (object instanceof AppInfo) {
                    AppInfo appInfo = (AppInfo) object;
                    if ("com.nd.android.launcher91.OPEN_DRAWER".equals(appInfo.intent
                            .getAction())) {
                        int itemType = appInfo.itemType;
                        if (itemType == 2026) {
                            DockbarCell dockbarCell = (DockbarCell) view;
                            Drawable defaultOpenDrawerDrawable = getResources()
                                    .getDrawable(R.drawable.launcher_dockbar_tray_icon);
                            dockbarCell.setIconBitmap(BitmapUtils.drawableToBitmap(defaultOpenDrawerDrawable));
                            dockbarCell.setBackgroundDrawable(null);
                            dockbarCell.invalidate();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void refreshThemeBackground() {
        ThemeManager2.getInstance().applyBackground("pandahome_style_dock_bg", this, 1);
    }

    @Override
    public boolean shouldShowAdvancedFeature() {
        return LauncherImageUtil.shouldShowAdvancedFeature();
    }

    @Override
    public int[] getDropPosition() {
        // Returns null when there is no current screen. Otherwise it looks up one free 1x1 cell,
        // through CellPlacementHelper on a scene and through findFreeCell elsewhere.
        if (launcher.mWorkspace.getCurrentCellLayout() != null) {
            if (LauncherConstants.isOnScene()) {
                return CellPlacementHelper.findPositionForInfo(launcher.mWorkspace.getCurrentCellLayout(), CellLayoutConfig.createCellItemInfo(1, 1, null));
            } else {
                return launcher.mWorkspace.getCurrentCellLayout().findFreeCell(1, 1, null, true);
            }
        } else {
            return null;
        }
    }

    @Override
    public boolean canAcceptSource(DragSource source) {
        // A source is accepted only once the current dock layout holds at least cellCount
        // children, that is, when the dock is full; with cellCount 5 and 4 icons this returns
        // false. Even then, only the drawer or an open folder view qualifies.
        DockbarCellLayout cellLayout = (DockbarCellLayout) getChildAt(cellLayoutIndex);
        if (!(cellLayout.getChildCount() >= cellCount)) {
            return false;
        }
        if (source instanceof DrawerSlidingView || isFolderSlidingOpen(source)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isFolderSlidingOpen(DragSource source) {
        if (source != null && source instanceof FolderSlidingView) {
            FolderSlidingView slidingView = (FolderSlidingView) source;
            return slidingView.isOpen();
        }
        return false;
    }

    @Override
    public boolean acceptsDropObject(Object object) {
        // Accepts special shortcuts, as judged by ShortcutActions, and folders whose opened flag
        // is set.
        return (object instanceof ItemInfo && ShortcutActions.isSpecialShortcut((ItemInfo) object)) || (object instanceof FolderInfo && ((FolderInfo) object).opened);
    }

    @Override
    public void trackDockAction(int differ) {
        // Only differ values 0 and 2 are reported, as the labels "1" and "2"; for example, differ
        // 1 submits nothing.
        if (differ == 0) {
            HiAnalytics.submitEvent(getContext(), 61701601, "1");
        } else if (differ == 2) {
            HiAnalytics.submitEvent(getContext(), 61701601, "2");
        }
    }

    @Override
    protected void openFolderFromIcon(FolderIconTextView fiv) {
        // The workspace screen info is cleared before the folder animation, which runs only when
        // the drop handler is a FolderDropHandler.
        Workspace workspace = (Workspace) launcher.mWorkspace;
        workspace.setScreenInfo((ScreenInfo) null);
        if (workspace.getDropHandler() instanceof FolderDropHandler) {
            ((FolderDropHandler) workspace.getDropHandler()).animateIntoFolder((SlidingDragController) launcher.getDragController(), false, fiv);
        }
    }

    @Override
    protected void transferFolderPassword(FolderInfo targetFolderInfo, long sourceFolderId) {
        // The password is looked up under the source folder id with argument 2 and, if found,
        // stored under the target folder's itemId with argument 1; a null lookup leaves the target
        // unchanged.
        String psw = FolderPasswordManager.getInstance().findPassword(sourceFolderId, 2);
        if (psw != null) {
            FolderPasswordManager.getInstance().updatePassword(targetFolderInfo.itemId, 1, psw);
        }
    }
}
