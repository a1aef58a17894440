/*
 * Removes launcher items from the workspace or dock, mostly behind confirmation dialogs built with
 * ViewFactory. Each confirm button's listener does the actual removal: RemoveShortcutClickListener
 * calls back into removeShortcutFromScreen, and RemoveAppClickListener repeats the workspace
 * removal steps. Folders skip the dialog and are removed at once. isSpecialShortcut recognises
 * type-2015 shortcuts by four intent actions.
 */
package com.nd.hilauncherdev.framework;

import android.view.View;
import android.view.ViewGroup;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.MagicDockbar;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.ScreenInfo;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;

/**
 * 快捷方式操作实现
 */
public class ShortcutActions {

    /**
     * 判断是否为特殊的快捷方式
     */
    public static boolean isSpecialShortcut(ItemInfo item) {
        // Only AppInfo items of type 2015 are examined; a null item, any other item or a null
        // intent returns false.
        if (item instanceof AppInfo && item.itemType == 2015) {
            AppInfo itemInfo = (AppInfo) item;
            if (itemInfo.intent == null) {
                return false;
            }
            String action = itemInfo.intent.getAction();
            // With the constant first, a null action does not throw; it matches none and gives
            // false.
            return "com.nd.android.launcher91.ONE_KEY_PHONE_NEED".equals(action)
                    || "com.nd.android.launcher91.ONE_KEY_PHONE_PLAY".equals(action)
                    || "com.nd.android.launcher91.DAILY_FRESH_NEWS".equals(action)
                    || "com.nd.android.launcher91.APP_STORE".equals(action);
        }
        return false;
    }

    /**
     * 确认删除快捷方式
     */
    public static void confirmRemoveShortcut(final Launcher launcher, final ScreenInfo info, final View view,
                                             final ItemInfo item) {
        // Items that are not AppInfo get no dialog and nothing is removed.
        if (item instanceof AppInfo) {
            final AppInfo shortcutInfo = (AppInfo) item;
            // The confirm button removes through RemoveShortcutClickListener; the other button
            // only dismisses.
            ViewFactory.createTwoButtonDialog(launcher,
                    launcher.getText(R.string.framework_dialog_default_title),
                    launcher.getString(R.string.application_menu_edit_delete_msg, shortcutInfo.title),
                    new RemoveShortcutClickListener(launcher, info, shortcutInfo, view),
                    new NoOpDismissClickListener()).show();
        }
    }

    /**
     * 从屏幕移除快捷方式对象
     *
     * @param launcher     启动器对象
     * @param cellInfo     网格单元数据对象
     * @param shortcutInfo 快捷方式数据对象
     * @param view         快捷方式对应的view
     */
    public static void removeShortcutFromScreen(final Launcher launcher, final ScreenInfo cellInfo,
                                                final AppInfo shortcutInfo, final View view) {
        // The drag controller's current drag source decides the container; with any source other
        // than the workspace or dock, nothing is removed.
        DragSource container = launcher.getDragController().getDragSource();
        if (container instanceof Workspace) {
            if (cellInfo != null) {
                // Looked up by the shortcut's own screen rather than cellInfo.screen; a null
                // layout skips both the view removal and the database delete.
                final CellLayout currentWorkspace = launcher.getWorkspace().getCellLayoutAt(
                        shortcutInfo.screen);
                if (currentWorkspace != null) {
                    // Without a recorded cell, the view passed in is removed instead.
                    if (cellInfo.cell == null) {
                        currentWorkspace.removeView(view);
                    } else {
                        currentWorkspace.removeView(cellInfo.cell);
                    }
                    if (cellInfo.cell instanceof DropTarget) {
                        launcher.getDragController().removeDropTarget((DropTarget) cellInfo.cell);
                    }
                    LauncherModel.deleteItemFromDatabase(launcher, shortcutInfo);
                }
            }
        } else if (container instanceof MagicDockbar) {
            // In the dock the removed view is the drag source view, not the view argument, and
            // nothing happens when it is null.
            final View fromView = launcher.getDragController().getDragSourceView();
            if (fromView != null) {
                MagicDockbar dockBar = ((MagicDockbar) container);
                dockBar.removeItemView(fromView);
                if (fromView instanceof DropTarget) {
                    launcher.getDragController().removeDropTarget((DropTarget) fromView);
                }
                LauncherModel.deleteItemFromDatabase(launcher, shortcutInfo);
            }
        }
    }

    /**
     * 弹出确认删除App项窗口
     */
    public static void confirmRemoveAppItem(final ItemInfo itemInfo,
                                            final ScreenInfo cellInfo, final View view) {
        // Without a launcher instance, no dialog is shown and nothing is removed.
        if (LauncherImageUtil.getLauncher() == null) {
            return;
        }
        // Stays empty for any item type not matched below, so the message then carries an empty
        // type text.
        CharSequence strType = "";
        final Launcher launcher = LauncherImageUtil.getLauncher();
        if (itemInfo.itemType == ItemInfo.TYPE_APPLICATION) {
            strType = launcher.getText(R.string.application_menu_edit_type_app);
        } else if (itemInfo.itemType == ItemInfo.TYPE_SHORTCUT) {
            strType = launcher.getText(R.string.application_menu_edit_type_shortcut);
        } else if (itemInfo.itemType == ItemInfo.TYPE_FOLDER) {
            // Folders are removed immediately with no confirmation and the method returns before
            // any dialog is built.
            if (cellInfo != null) {
                final ViewGroup currentWorkspace = launcher.getWorkspace().getCellLayoutAt(
                        cellInfo.screen);
                if (cellInfo.cell == null) {
                    currentWorkspace.removeView(view);
                } else {
                    currentWorkspace.removeView(cellInfo.cell);
                }
                if (cellInfo.cell instanceof DropTarget) {
                    launcher.getDragController().removeDropTarget((DropTarget) cellInfo.cell);
                }
                LauncherModel.deleteItemFromDatabase(launcher, itemInfo);
                launcher.updateWorkspaceView();
            }
            return;
        } else if (itemInfo.itemType == ItemInfo.TYPE_WIDGET) {
            strType = launcher.getText(R.string.application_menu_edit_type_widget);
        }

        // The delete message gets a prefix formatted with the desktop type string, plus the item
        // type text.
        final CharSequence message = launcher.getString(R.string.application_menu_edit_delete_msg,
                String.format(launcher.getString(R.string.application_menu_edit_delete_msg_prefix),
                        launcher.getString(R.string.applewidget_type_desktop)), strType);

        // Confirming runs RemoveAppClickListener, which repeats the folder removal steps above;
        // the other button only dismisses.
        ViewFactory.createTwoButtonDialog(launcher,
                launcher.getText(R.string.framework_dialog_default_title),
                message,
                new RemoveAppClickListener(cellInfo, launcher, view, itemInfo),
                new DismissClickListener()).show();
    }


}
