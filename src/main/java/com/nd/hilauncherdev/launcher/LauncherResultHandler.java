/*
 * Routes results that come back to the launcher activity to handlers that change workspace icons,
 * folders, widgets, drawer entries and the launcher's item rows. handleActivityResult is the entry
 * point: it fixes the target screen, clears the busy flag and sends request 13 to the crop screen.
 * For any other code it first tries dispatchResult, and falls back to its own switch only when no
 * handler claimed the result. dispatchResult splits by result code: cancelled results go to
 * dispatchSimpleResult and all others to dispatchCodedResult, each returning whether it handled
 * the request. Many handlers act on launcher state that must point at the affected item when the
 * result arrives, such as clickView, the drag controller's target view or the folder view's anchor
 * view.
 */
package com.nd.hilauncherdev.launcher;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.nd.hilauncherdev.app.CustomIntentSwitcherController;
import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.app.ShortcutActionHandler;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.drawer.view.appmarket.image.ImageLoader;
import com.nd.hilauncherdev.drawer.view.appmarket.model.ListEntry;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.kitset.crop.CropImageActivity;
import com.nd.hilauncherdev.kitset.crop.CropHelper;
import com.nd.hilauncherdev.kitset.crop.CropResult;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.edit.LauncherEditView;
import com.nd.hilauncherdev.launcher.extensions.AppChooserHelper;
import com.nd.hilauncherdev.launcher.extensions.applist.AppslistActivity;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.ScreenInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.AppMaskTextView;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;
import com.nd.hilauncherdev.theme.info.ThemeConstants;
import com.nd.hilauncherdev.theme.component.ThemeComponentResolver;
import com.nd.hilauncherdev.widget.variety.VarietyWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher 结果处理类
 */
public class LauncherResultHandler {
    /**
     * Request codes are matched by the switches below, one branch per value, so every value here
     * must stay distinct from the others.
     */
    public static final int REQUEST_CREATE_SHORTCUT = 1;
    public static final int REQUEST_PICK_APP = 4;
    public static final int REQUEST_PICK_SHORTCUT = 5;
    public static final int ACTION_PICK_FOLDER = 6;

    public static final int ACTION_SET_ICON = 7;
    public static final int ACTION_SET_TITLE = 8;
    public static final int ACTION_WIDGET_ADD = 9;
    public static final int ACTION_APPWIDGET_PICK = 10;
    public static final int ACTION_CONTACT_PICK = 11;
    public static final int ACTION_ICON_PICK = 12;
    /**
     * Same value as the literal 13 that handleActivityResult checks first, so a result for this
     * code always takes the crop path and never reaches either dispatcher.
     */
    public static final int ACTION_APP_DELETE = 13;
    public static final int ACTION_CONTACT_QUICK = 14;

    public static final int ACTION_ADD_FOLDER = 101;
    public static final int ACTION_ADD_ICON_APP = 102;
    public static final int ACTION_RENAME_FOLDER = 103;
    public static final int ACTION_APPLY_FOLDER = 104;
    public static final int ACTION_UPDATE_FOLDER_TYPE = 105;
    public static final int ACTION_CLEAR_TYPE = 106;
    public static final int ACTION_SHOW_DRAWER = 107;

    public static final int ACTION_DRAWER_PUSH = 11001;

    public static final int ACTION_APPS_LIST = 2001;
    public static final int ACTION_APPS_ADD = 2002;
    public static final int ACTION_ADD_WIDGET_CONFIGURED = 2003;
    public static final int ACTION_CLEAR_ITEMS = 2004;
    public static final int ACTION_DELETE_ITEMS = 2005;
    public static final int ACTION_ADD_APPS_BATCH = 2006;
    public static final int ACTION_UPDATE_TYPE = 2007;

    public static final int ACTION_VARIETY_WIDGET = 2008;
    public static final int ACTION_REFRESH_LAUNCHER = 2009;

    public static final int ACTION_WIDGET_CONFIGURE = 11002;
    public static final int ACTION_DRAWER_WIDGET = 11003;
    public static final int IS_DRAWER_MODE = 11004;
    public static final int ACTION_DRAWER_ADD_APPS = 11005;


    /**
     * Handles one activity result from start to finish; configureAppWidget also calls it directly
     * with a synthetic OK result, so it must tolerate re-entry.
     */
    public static void handleActivityResult(int requestCode, final int resultCode,
                                            final Intent data, final Launcher launcher) {

        // The screen is read before any handling, so tasks posted below place items on the screen
        // that was visible when the result arrived. While the add-main view shows, its current
        // cell index wins over the workspace's current screen.
        final int screen;
        if (launcher.isAddMainShowing()) {
            screen = launcher.getAddMainView().getCurrentCellIndex();
        } else {
            screen = launcher.getWorkspace2().getCurrentScreen();
        }

        // Cleared before dispatch so the addInScreen calls made in this call, which pass
        // launcher.isBusy(), see false.
        launcher.setBusy(false);

        // 从相册选取图片后进入裁剪界面
        if (requestCode == 13) {
            // CropHelper turns the album result into a crop result; a null result, for example on
            // cancel, means nothing is started. The crop screen is opened with startActivity, so
            // no further result returns here for it.
            final CropResult tmp = CropHelper.getCropResult(launcher, requestCode, resultCode, data, false);
            if (tmp != null) {
                Intent intent = new Intent();
                intent.setClass(launcher, CropImageActivity.class);
                intent.putExtra("image_path", tmp.path);
                intent.putExtra("pick_pic_from_album", true);
                launcher.startActivity(intent);
            }
        } else if (!dispatchResult(launcher, data, requestCode, resultCode)) {
            Workspace workspace = launcher.getWorkspace2();
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    // Only reached with RESULT_OK, because dispatchSimpleResult claims a cancelled
                    // REQUEST_PICK_SHORTCUT. configureAppWidget also lands here for widgets
                    // without a configure activity.
                    case REQUEST_PICK_SHORTCUT:
                        // 快捷方式流程
                        if (workspace.isInEditState()) {
                            // In edit state the item is added only after a 500 ms delay, by a task
                            // that carries the data and the screen captured above. Otherwise the
                            // add-main view adds it at once, and the result is dropped when that
                            // view is absent.
                            workspace.exitEditState();
                            workspace.postDelayed(new IntentLaunchTask(data, launcher, screen), 500);
                        } else {
                            if (launcher.getAddMainView() != null) {
                                launcher.getAddMainView().addIntentToWorkspace(data);
                            }
                        }

                        break;
                    case REQUEST_CREATE_SHORTCUT:
                        // 直接创建快捷方式
                        if (workspace.isInEditState()) {
                            workspace.exitEditState();
                            // Mirrors the pick-shortcut branch but uses PendingShortcutTask.
                            // Outside edit state it posts AddMainShortcutTask after 200 ms, and
                            // only when the add-main view exists.
                            workspace.postDelayed(new PendingShortcutTask(data, screen, launcher), 500);
                        } else {
                            if (launcher.getAddMainView() != null) {
                                launcher.mWorkspace.postDelayed(new AddMainShortcutTask(launcher, data), 200);
                            }
                        }
                        break;
                    case ACTION_SET_ICON:
                        // Does not add anything itself: startPickShortcut launches a further
                        // picker whose result comes back under another code.
                        startPickShortcut(data, launcher);
                        break;
                    case ACTION_WIDGET_ADD:
                        configureAppWidget(data, launcher);
                        break;
                    case ACTION_CONTACT_QUICK:
                        // The widget id comes from the result; when that is missing (-1) it comes
                        // from launcher.pendingAppWidgetId. When both are -1 nothing happens. A
                        // new intent carries only the id, which is the only extra
                        // configureAppWidget reads.
                        int appWidgetId = -1;
                        if (data != null)
                            appWidgetId = data.getIntExtra(
                                    AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                        Intent intentConfigure = new Intent(
                                "android.appwidget.action.APPWIDGET_CONFIGURE");
                        if (appWidgetId == -1) {
                            if (launcher.pendingAppWidgetId != -1) {
                                intentConfigure.putExtra(
                                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                                        launcher.pendingAppWidgetId);
                                configureAppWidget(intentConfigure, launcher);
                            }
                        } else {
                            intentConfigure.putExtra(
                                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                                    appWidgetId);
                            configureAppWidget(intentConfigure, launcher);
                        }
                        break;
                    default:
                        break;
                }
            } else if (resultCode == Activity.RESULT_CANCELED && DeviceUtils.needRefreshOnCancel()) {
                switch (requestCode) {
                    case REQUEST_CREATE_SHORTCUT:
                        if (launcher.getAddMainView() != null) {
                            launcher.getAddMainView().refreshDelayed(1000L);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * 本方法根据当前Activity Result code, 选择不同场景处理Result数据
     *
     * @param launcher
     * @param data
     * @param requestCode
     * @param resultCode
     */
    public static boolean dispatchResult(Launcher launcher, Intent data,
                                         int requestCode, int resultCode) {
        // Every code other than RESULT_CANCELED goes to dispatchCodedResult,
        // RESULT_OK (-1) and custom codes alike. A false return lets handleActivityResult go on to
        // its own switch.
        if (resultCode == Activity.RESULT_CANCELED) {
            return dispatchSimpleResult(launcher, data, requestCode);
        } else {
            return dispatchCodedResult(launcher, data, requestCode);
        }
    }

    /**
     * 若Activity Result Code 为0, 则走简单流程
     *
     * @param launcher
     * @param data
     * @param requestCode
     */
    private static boolean dispatchSimpleResult(Launcher launcher, Intent data, int requestCode) {
        // ACTION_DRAWER_WIDGET removes the pending view but leaves dispatched false, so
        // handleActivityResult still reaches its cancel branch, which has no case for that code.
        // Every other code not listed also returns false.
        boolean dispatched = false;
        switch (requestCode) {
            case REQUEST_PICK_SHORTCUT:
            case ACTION_WIDGET_ADD:
                // deleteWidgetFromResult always returns true, so a cancelled widget pick or
                // configuration never reaches the fallback cancel switch.
                dispatched = deleteWidgetFromResult(launcher, data);
                break;
            case ACTION_VARIETY_WIDGET:
                dispatched = VarietyWidget.handleResult(launcher, 0, data);
                break;
            case ACTION_DRAWER_WIDGET:
                removePendingView(launcher, false);
                break;
            default:
                break;
        }
        return dispatched;
    }

    /**
     * Undoes an item that was placed before its result came back. The item's view is taken out of
     * the CellLayout at the index given by its AppInfo.screen and its row is deleted. clickView is
     * cleared only when it carries an AppInfo tag; with a null tag nothing changes.
     */
    private static void removePendingView(Launcher launcher, boolean isToastTips) {
        if (launcher.clickView != null) {
            AppInfo appInfo = (AppInfo) launcher.clickView.getTag();

            if (appInfo != null) {
                CellLayout cellLayout = (CellLayout) launcher.getWorkspace2().getChildAt(appInfo.screen);
                cellLayout.removeView(launcher.clickView);
                LauncherModel.deleteItemFromDatabase(launcher, appInfo);
                launcher.clickView = null;
                if (isToastTips) {
                    ToastUtil.showLongToast(launcher, R.string.toast_appwidget_unsupport);
                }
            }
        }
    }

    /**
     * 根据Activity Request Code 处理Result内容
     *
     * @param launcher
     * @param data        result内容
     * @param requestCode Request Code
     * @return 是否返回false表示不是合法的RequestCode
     */
    private static boolean dispatchCodedResult(Launcher launcher, Intent data, int requestCode) {
        // Each case hands the result to one handler and returns that handler's verdict. Unknown
        // codes fall to default and return false, which lets handleActivityResult's own switch try
        // them.
        boolean dispatched = false;
        switch (requestCode) {
            case ACTION_CONTACT_PICK:
                dispatched = applyIconFromResult(launcher, data);
                break;
            case ACTION_DRAWER_PUSH:
            case ACTION_WIDGET_CONFIGURE:
            case IS_DRAWER_MODE:
                // handleVoiceResult always returns true, so these three codes are consumed and
                // never reach the fallback switch.
                dispatched = handleVoiceResult(launcher, data, requestCode);
                break;
            case ACTION_DRAWER_WIDGET:
                // A non-cancelled result for this code fills the pending item from the picked
                // contact. The cancelled form of the same code removes the item in
                // dispatchSimpleResult instead.
                dispatched = handleContactPick(launcher, data);
                break;
            case ACTION_VARIETY_WIDGET:
                dispatched = VarietyWidget.handleResult(launcher, -1, data);
                break;
            case ACTION_REFRESH_LAUNCHER:
                launcher.setAdFlag(true);
                dispatched = true;
                break;
            case ACTION_ICON_PICK:
                dispatched = applyIconToAppView(launcher, data);
                break;
            case ACTION_APPS_LIST:
                dispatched = showAppListFromResult(launcher, data);
                break;
            case ACTION_APPS_ADD:
                dispatched = pushDrawerIntent(launcher, data);
                break;
            case ACTION_RENAME_FOLDER:
                dispatched = renameFolderFromResult(launcher, data);
                break;
            case ACTION_ADD_ICON_APP:
                dispatched = sendIconAddBroadcast(launcher, data);
                break;
            case ACTION_ADD_FOLDER:
                // In edit state the result is applied one second after leaving edit state, and
                // true is returned at once, without waiting for the posted task's outcome.
                if (launcher.mWorkspace.isInEditState()) {
                    launcher.mWorkspace.exitEditState();
                    launcher.mWorkspace.postDelayed(new LauncherIntentTask(launcher, data), 1000);
                    return true;
                } else {
                    dispatched = addAppsFromResult(launcher, data);
                }
                break;
            case ACTION_APPLY_FOLDER:
                dispatched = applyFolderResult(launcher, data);
                break;
            case ACTION_UPDATE_FOLDER_TYPE:
                dispatched = renameItemOnWorkspace(launcher, data);
                break;
            case ACTION_ADD_APPS_BATCH:
                // Same deferral pattern as ACTION_ADD_FOLDER, with a 500 ms delay instead of 1000
                // ms.
                if (launcher.mWorkspace.isInEditState()) {
                    launcher.mWorkspace.exitEditState();
                    launcher.mWorkspace.postDelayed(new IntentDispatchTask(launcher, data), 500);
                    return true;
                } else {
                    dispatched = addAppsToDrawer(launcher, data);
                }
                break;
            case ACTION_ADD_WIDGET_CONFIGURED:
                // Same deferral pattern, 1000 ms; outside edit state the result creates a folder
                // through addWidgetAndLayout.
                if (launcher.mWorkspace.isInEditState()) {
                    launcher.mWorkspace.exitEditState();
                    launcher.mWorkspace.postDelayed(new SdkAwareIntentTask(launcher, data), 1000);
                    return true;
                } else {
                    dispatched = addWidgetAndLayout(launcher, data);
                }
                break;
            case ACTION_CLEAR_TYPE:
                dispatched = renameItemInDrawer(launcher, data);
                break;
            case ACTION_CLEAR_ITEMS:
                dispatched = handleClearResult(launcher, data);
                break;
            case ACTION_UPDATE_TYPE:
                dispatched = handleUpdateTypeResult(launcher, data);
                break;
            case ACTION_DELETE_ITEMS:
                dispatched = handleAddResultType(launcher, data);
                break;
            case ACTION_SHOW_DRAWER:
                if (launcher.getAddMainView() != null) {
                    // Claimed only when the add-main view exists and reports that it placed the
                    // intent; otherwise false goes back to handleActivityResult.
                    dispatched = launcher.getAddMainView().tryAddIntentAtCell(data);
                }
                break;
            case ACTION_DRAWER_ADD_APPS:
                dispatched = handleDrawerShortcut(launcher, data);
                break;
            default:
                break;
        }

        return dispatched;
    }


    /**
     * 处理类型更新结果
     *
     * @param launcher
     * @param data
     * @return
     */
    private static boolean handleUpdateTypeResult(Launcher launcher,
                                                  final Intent data) {
        // data must be non-null because the extras are read without a check. A missing "type"
        // extra passes -1 to updateType.
        if (data.getBooleanExtra("success", false)) {
            int type = data.getIntExtra("type", -1);
            launcher.getFolderController().updateType(type);
        } else {
            ToastUtil.showToast(launcher, R.string.new_version_save_failed);
        }
        return true;
    }


    /**
     * 指定应用图标
     *
     * @param launcher
     * @param data
     * @return 结果已处理，则返回True
     */
    private static boolean applyIconFromResult(Launcher launcher, final Intent data) {
        // The edited item is the drag controller's current target view; with no target the method
        // returns false. True is returned whenever a target exists, even when its tag is not an
        // AppInfo and nothing changes. Only an IconMaskTextView gets the new bitmap on screen, but
        // the AppInfo and its row are updated for any view.
        boolean result = false;
        View tmpView = launcher.getDragController().getTargetView();
        if (tmpView != null) {
            if (tmpView.getTag() instanceof AppInfo) {
                AppInfo info = (AppInfo) tmpView.getTag();
                Bitmap b = data.getParcelableExtra("icon");
                boolean isDefault = data.getBooleanExtra("isDefault", true);
                info.iconBitmap = b;
                info.customIcon = !isDefault;
                if (tmpView instanceof IconMaskTextView) {
                    ((IconMaskTextView) tmpView).setIconBitmap(b);
                    tmpView.invalidate();
                }
                applyIconUpdate(launcher, data, info, isDefault);
            }
            result = true;
        }
        return result;
    }


    /**
     * 给AppView设置图标
     *
     * @param launcher
     * @param data
     * @return
     */
    private static boolean applyIconToAppView(Launcher launcher, final Intent data) {
        // The folder view's anchor view is the target. A NullPointerException from the controller
        // or folder view chain is caught, so no open folder means false. The anchor may be the
        // AppMaskTextView itself or contain one with id appitem_textview.
        boolean result = false;
        View tmpView;
        try {
            tmpView = launcher.getFolderController().getFolderView().getAnchorView();
            if (tmpView == null)
                return result;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return result;
        }

        AppMaskTextView appMaskTextView = null;
        if (tmpView instanceof AppMaskTextView) {
            appMaskTextView = (AppMaskTextView) tmpView;
        } else {
            appMaskTextView = (AppMaskTextView) tmpView
                    .findViewById(R.id.appitem_textview);
        }

        if (appMaskTextView != null) {
            if (appMaskTextView.getTag() instanceof AppInfo) {
                AppInfo info = (AppInfo) appMaskTextView.getTag();
                Bitmap b = data.getParcelableExtra("icon");
                boolean isDefault = data.getBooleanExtra("isDefault", true);
                info.iconBitmap = b;
                info.customIcon = !isDefault;
                appMaskTextView.setIconBitmap(b);
                appMaskTextView.invalidate();
                applyIconUpdate(launcher, data, info, isDefault);
            }
            // True once the text view is found, even when its tag is not an AppInfo and nothing
            // was updated.
            result = true;
        }
        return result;
    }

    /**
     * Picks the row update from two flags. Custom icon: itemType 1 stores the bitmap bytes with
     * iconType 1, and other types store only the bytes. Default icon with itemType 1: a dock
     * special icon clears icon and iconType, an existing shortcut icon resource clears the icon
     * with iconType 0, and otherwise the saved defaultIcon blob is copied back. Default icon,
     * other types: only the icon column is cleared.
     */
    private static void applyIconUpdate(Launcher launcher, final Intent data, AppInfo info,
                                        boolean isDefault) {
        if (!isDefault) {
            // 设定了自定义图标
            if (info.itemType == 1) {
                // 设置了iconType
                byte[] iconBytes = BitmapUtils.bitmapToBytes(info.iconBitmap);
                updateIconInDb(launcher, info, iconBytes, 1);
            } else {
                byte[] iconBytes = BitmapUtils.bitmapToBytes(info.iconBitmap);
                updateIconOnlyInDb(launcher, info, iconBytes);
            }
        } else {
            // 设定了默认图标
            if (info.itemType == 1) {
                boolean isShortcutIconResourceExist = data.getBooleanExtra(
                        "isShortcutIconResourceExist", false);
                boolean isDockSpecialIcon = data.getBooleanExtra(
                        "isDockSpecialIcon", false);

                if (isDockSpecialIcon) {
                    // 边栏特殊图标处理
                    updateIconInDb(launcher, info, null, null);
                } else if (isShortcutIconResourceExist) {
                    updateIconInDb(launcher, info, null, 0);
                } else {
                    loadDefaultIconFromDb(launcher, info);
                }
            } else {
                updateIconOnlyInDb(launcher, info, null);
            }
        }
    }

    /**
     * 取出数据库中的图标
     *
     * @param launcher
     * @param info
     */
    private static void loadDefaultIconFromDb(Launcher launcher, AppInfo info) {
        // Reads the item's defaultIcon blob and writes it back as the icon with iconType 1. With
        // no row or a null blob nothing is written, so the old icon stays. Any failure, a null
        // cursor or a missing column included, is caught and printed, and the cursor is always
        // closed.
        ContentResolver contentResolver = launcher.getContentResolver();
        Cursor c = null;
        try {
            c = contentResolver.query(
                    LiveFolderConstants.getItemUri(info.itemId, false), null,
                    null, null, null);
            if (c.moveToFirst()) {
                byte[] buf = c.getBlob(c.getColumnIndexOrThrow("defaultIcon"));
                if (buf != null) {
                    updateIconInDb(launcher, info, buf, 1);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
                c = null;
            }
        }
    }

    /**
     * 更新到数据库
     *
     * @param context
     * @param info
     * @param iconBytes
     * @param iconType
     */
    private static void updateIconInDb(Context context, AppInfo info,
                                       byte[] iconBytes, Integer iconType) {
        // A null iconBytes or iconType is stored as SQL NULL through ContentValues. An empty title
        // is first filled from the package manager's label for info.intent and kept in info, so
        // the model and the row agree; the title column is written on every call.
        final Uri uri = LiveFolderConstants.getItemUri(info.itemId, false);
        final ContentValues updateValues = new ContentValues();
        updateValues.put("icon", iconBytes);
        updateValues.put("iconType", iconType);

        if (StringUtils.isEmpty(info.title)) {
            info.title = PackageUtils.getAppLabel(
                    info.intent,
                    context.getPackageManager());
        }

        updateValues.put("title", info.title.toString());
        context.getContentResolver().update(uri, updateValues, null, null);
    }

    /**
     * 更新数据库
     *
     * @param context
     * @param info
     * @param iconBytes
     */
    private static void updateIconOnlyInDb(Context context, AppInfo info,
                                           byte[] iconBytes) {
        // Same as updateIconInDb but leaves the iconType column untouched, which is why items
        // whose itemType is not 1 use it.
        final Uri uri = LiveFolderConstants.getItemUri(info.itemId, false);
        final ContentValues updateValues = new ContentValues();
        updateValues.put("icon", iconBytes);

        if (StringUtils.isEmpty(info.title)) {
            info.title = PackageUtils.getAppLabel(
                    info.intent,
                    context.getPackageManager());
        }

        updateValues.put("title", info.title.toString());
        context.getContentResolver().update(uri, updateValues, null, null);
    }

    /**
     * 发送添加图标广播
     *
     * @param launcher
     * @param data
     * @return
     */
    private static boolean sendIconAddBroadcast(Launcher launcher, final Intent data) {
        // Reuses the result intent itself, overwriting its action, so the broadcast carries every
        // extra the picker returned.
        data.setAction("com.nd.hilauncherdev.widget.iconapp.ICON_ADD");
        launcher.sendBroadcast(data);
        return true;
    }

    /**
     * 添加应用
     *
     * @param launcher
     * @param data
     * @return 结果是否已处理
     */
    static boolean addAppsFromResult(Launcher launcher, final Intent data) {
        // Assumes the result has extras; apps come from the "result" list. findVacantCells(1, 1,
        // null) supplies free single cells, and the i-th app goes to the i-th cell.
        Bundle extra = data.getExtras();
        @SuppressWarnings("unchecked")
        ArrayList<SerializableAppInfo> apps = (ArrayList<SerializableAppInfo>) extra
                .getSerializable("result");

        if (apps != null && !apps.isEmpty()) {
            int count = apps.size();
            List<int[]> newPosition = launcher.mWorkspace.getCellLocator().findVacantCells(
                    1, 1, null);
            for (int i = 0; i < count; i++) {

                // Runs out of cells part way through: with 5 apps and 3 cells, apps 0 to 2 are
                // added, the toast shows at i = 3 and false is returned. That skips the refresh
                // and the snap, and handleActivityResult's fallback switch has no case for this
                // code.
                if (i >= newPosition.size()) {
                    ToastUtil.showToast(launcher, R.string.not_fete_screen_space);
                    return false;
                }

                final int[] arrays = newPosition.get(i);
                AppInfo appInfo = new AppInfo(apps.get(i));
                // Container -1 marks the new item for the workspace's addApplication; cell x and y
                // come from the vacant cell pair.
                appInfo.container = -1;
                launcher.mWorkspace.addApplication(appInfo, arrays[0], arrays[1]);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                launcher.mWorkspace.refreshCurrentScreen();
            }
        }

        // Runs even when the list was null or empty, so the launcher still snaps back after an
        // empty pick.
        launcher.snapToScreen(500);
        return true;
    }

    /**
     * 删除小部件
     *
     * @param activity
     * @param data     返回结果
     * @return
     */
    private static boolean deleteWidgetFromResult(Launcher activity, final Intent data) {
        // Frees the widget id the host allocated for a cancelled pick or configuration. True is
        // returned even with no data or no id, so the cancel is always treated as handled.
        if (data != null) {
            int appWidgetId = data.getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            if (appWidgetId != -1) {
                activity.getWidgetHost().deleteAppWidgetId(appWidgetId);
            }
        }
        return true;
    }

    /**
     * Always returns true whatever the data holds, so the codes routed here are always consumed.
     */
    private static boolean handleVoiceResult(Launcher activity, final Intent data, int requestCode) {
        if (data != null) {
            data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        }
        return true;
    }

    /**
     * 处理联系人拾取
     *
     * @param launcher
     * @param data
     * @return
     */
    private static boolean handleContactPick(Launcher launcher, final Intent data) {
        // The pending item is launcher.clickView, which must be an IconMaskTextView. An empty
        // contact query removes it with a toast. Otherwise the item becomes a quick-contact
        // shortcut titled with the display name and starts with a placeholder photo. Any exception
        // inside the try also removes the item with a toast.
        IconMaskTextView v = (IconMaskTextView) launcher.clickView;
        if (v == null)
            return true;
        AppInfo appInfo = (AppInfo) v.getTag();
        if (appInfo != null) {
            Uri uri = data.getData();
            Cursor c = null;
            try {
                c = launcher.getContentResolver().query(uri,
                        null, null, null, null);
                if (!c.moveToFirst()) {
                    removePendingView(launcher, true);
                    return true;
                }

                Intent rawIntent = new Intent();
                rawIntent.setData(uri);
                // The quick-contact action string and the mode extra's key both depend on the API
                // level (21 and 23 respectively); the mode value 3 is the same in both.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    rawIntent.setAction("android.provider.action.QUICK_CONTACT");
                } else {
                    rawIntent.setAction("com.android.contacts.action.QUICK_CONTACT");
                }
                rawIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    rawIntent.putExtra("android.provider.extra.MODE", 3);
                } else {
                    rawIntent.putExtra("mode", 3);
                }

                // 创建空白图标
                final Bitmap tmpIcon = BitmapFactory.decodeResource(launcher.getResources(), R.drawable.message_pending_photo);
                appInfo.iconBitmap = tmpIcon;
                appInfo.shortcutIconResource = Intent.ShortcutIconResource
                        .fromContext(launcher, R.drawable.message_pending_photo);

                String contactName = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String portraitId = c.getString(c.getColumnIndex(ContactsContract.Contacts.PHOTO_ID));
                appInfo.title = contactName;
                appInfo.intent = rawIntent;
                v.setText(contactName);

                // With a photo id, the image loads asynchronously through IconBitmapCallback,
                // which receives the info and view. Without one, the placeholder is shown now and
                // every field is written to the row through fillValues.
                if (portraitId != null) {
                    ImageLoader.getInstance().loadImage(launcher,
                            portraitId,
                            101,
                            false,
                            new IconBitmapCallback(appInfo, v, launcher));
                } else {
                    v.setIconBitmap(appInfo.iconBitmap);
                    v.invalidate();
                    ContentValues updateValues = new ContentValues();
                    ContentResolver contentResolver = launcher.getContentResolver();
                    appInfo.fillValues(updateValues);
                    contentResolver.update(
                            LiveFolderConstants.getItemUri(appInfo.itemId, false),
                            updateValues, null, null);
                }

                if (launcher.isAddMainShowing()) {
                    launcher.getAddMainView().refreshData();
                }
            } catch (Exception e) {
                removePendingView(launcher, true);
                e.printStackTrace();
            } finally {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }
        }

        // Runs on every path past the early return, after the updates or after the item was
        // removed, and then always clears clickView.
        if (v != null) {
            v.updateIconType();
            v.refreshUI();
        }
        launcher.clickView = null;
        return true;
    }

    public static boolean handleDrawerShortcut(Launcher launcher,
                                               final Intent data) {
        // Outside a drag, addShortcutFromComponent looks for the item on the workspace and its
        // return value is ignored. During a drag the component is added to a drawer group and the
        // drawer opens. itemType 10 selects the my-phone group; any other value flushes pending
        // apps first and uses the app group. Always returns true.
        DrawerMainView mDrawerMainView = (DrawerMainView) launcher.getDrawer();
        String componentName = data.getStringExtra("ComponentName");
        String intent = data.getStringExtra("IntentString");

        if (!Launcher.sDragAccepted) {
            addShortcutFromComponent(launcher, componentName, intent);
        } else {  // 抽屉注册的  添加到默认组里面
            SlidingCallback group;
            int type = data.getIntExtra("itemType", 0);
            if (type == 10) {
                group = mDrawerMainView.getMyPhoneGroup();
            } else {
                mDrawerMainView.flushPendingApps();
                group = mDrawerMainView.getAppGroup();
            }
            AppInfo tmpInfo = new AppInfo();
            tmpInfo.componentName = ComponentName.unflattenFromString(componentName);
            mDrawerMainView.addEntry(new ListEntry(tmpInfo, group));
            launcher.openDrawer(true);
        }
        return true;
    }

    /**
     * Builds a LIKE or equality clause on the intent column, and a posted ShortcutLocateTask finds
     * the item 300 ms later. A component that matches a theme's contacts, SMS or browser component
     * swaps the intent for the theme constant. A non-empty intent, from the extra or the theme,
     * then overrides with exact matching. Returns true without posting when neither a component
     * nor an intent gives a clause.
     */
    private static boolean addShortcutFromComponent(Launcher launcher, String componentName, String intent) {
        String where = "";
        String[] selectionArgs = null;
        AppInfo tmpInfo = new AppInfo();
        if (!TextUtils.isEmpty(componentName)) {
            tmpInfo.componentName = ComponentName.unflattenFromString(componentName);
        }
        if (launcher.isDraggingEnabled()) {
            launcher.getFolderV8View().refresh();
        }
        if (tmpInfo.componentName != null
                && tmpInfo.componentName.getPackageName() != null) {
            String pkgName = tmpInfo.componentName.getPackageName();
            String clsName = tmpInfo.componentName.getClassName();
            ThemeComponentResolver themeComponentResolver = ThemeComponentResolver.getInstance();
            String contacts_components[] = themeComponentResolver.getComponentNames("com.android.contacts|com.android.contacts.dialtactsactivity");
            String sms_components[] = themeComponentResolver.getComponentNames("com.android.mms|com.android.mms.ui.conversationlist");
            String browser_components[] = themeComponentResolver.getComponentNames("com.android.browser|com.android.browser.browseractivity");
            if (contacts_components != null && pkgName.equals(contacts_components[0])
                    && clsName.equals(contacts_components[1])) {
                intent = ThemeConstants.CONTACTS;
            } else if (sms_components != null && pkgName.equals(sms_components[0])
                    && clsName.equals(sms_components[1])) {
                intent = ThemeConstants.MMS;
            } else if (browser_components != null && pkgName.equals(browser_components[0])
                    && clsName.equals(browser_components[1])) {
                intent = ThemeConstants.BROWSER;
            }
            String pkgName_slash = pkgName + "/";
            if (LauncherImageUtil.PKG_NAME.equals(pkgName)) {
                pkgName_slash = pkgName + "/com.nd.hilauncherdev.launcher.Launcher";
            }
            // Only the last dot segment of the class name is matched. For
            // "com.example.app/com.example.app.MainActivity" the argument is
            // "%component=com.example.app/%MainActivity%"; a class name without dots is used
            // whole.
            String[] temp = clsName.trim().split("\\.");
            String cname = temp[temp.length - 1];
            where = "intent like ?";
            selectionArgs = new String[]{"%component=" + pkgName_slash + "%" + cname + "%"};
            // The launcher's own package is matched on its fixed Launcher class prefix alone,
            // ignoring the class segment built above.
            if (LauncherImageUtil.PKG_NAME.equals(pkgName)) {
                selectionArgs = new String[]{"%component=" + pkgName_slash + "%"};
            }
        }

        if (!TextUtils.isEmpty(intent)) {
            where = "intent = ?";
            selectionArgs = new String[]{intent};
        }

        if (TextUtils.isEmpty(where)) {
            return true;
        }

        launcher.mWorkspace.postDelayed(new ShortcutLocateTask(launcher, where, selectionArgs, tmpInfo), 300);

        return false;
    }


    /**
     * 重命名
     *
     * @param launcher
     * @param data
     * @return
     */
    private static boolean renameFolderFromResult(Launcher launcher, final Intent data) {
        // While a folder is being edited, the open folder's title changes. Otherwise the folder
        // whose id is in "id" is renamed; a missing id passes -1. Always returns true.
        if (launcher.isFolderEditing()) {
            String title = data.getStringExtra("name");
            launcher.getFolderController().setTitle(title);
        } else {
            String title = data.getStringExtra("name");
            final long id = data.getLongExtra("id", -1);
            launcher.updateFolderTitle(id, title);
        }
        return true;
    }

    /**
     * Returns false without a drag target or with an empty name, and true only for an
     * IconMaskTextView. The in-memory AppInfo is renamed, but the row written is the one whose id
     * is in the "id" extra, not info.itemId. requestLayout is needed because a new title can
     * change the view's measured size.
     */
    private static boolean renameItemOnWorkspace(Launcher launcher, final Intent data) {
        boolean result = false;
        View tmpView = launcher.getDragController().getTargetView();
        if (tmpView == null)
            return result;
        String title = data.getStringExtra("name");
        final long id = data.getLongExtra("id", -1);
        if (StringUtils.isEmpty((CharSequence) title))
            return result;

        if (tmpView instanceof IconMaskTextView) {
            AppInfo info = (AppInfo) tmpView.getTag();
            info.title = title;
            IconMaskTextView iconMaskTextView = (IconMaskTextView) tmpView;
            iconMaskTextView.setText(title);
            iconMaskTextView.requestLayout();
            iconMaskTextView.invalidate();
            result = true;

            final Uri uri = LiveFolderConstants.getItemUri(id, false);
            final ContentValues updateValues = new ContentValues();
            ContentResolver contentResolver = launcher.getContentResolver();
            updateValues.put("title", title);
            contentResolver.update(uri, updateValues, null, null);
        }

        return result;
    }

    /**
     * Same rename as renameItemOnWorkspace, but the target is the open folder's anchor view or its
     * appitem_textview child, found as in applyIconToAppView.
     */
    private static boolean renameItemInDrawer(Launcher launcher, final Intent data) {
        boolean result = false;
        View tmpView;
        try {
            tmpView = launcher.getFolderController().getFolderView().getAnchorView();
            if (tmpView == null)
                return result;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return result;
        }

        String title = data.getStringExtra("name");
        final long id = data.getLongExtra("id", -1);
        if (StringUtils.isEmpty((CharSequence) title))
            return result;

        AppMaskTextView appMaskTextView = null;
        if (tmpView instanceof AppMaskTextView) {
            appMaskTextView = (AppMaskTextView) tmpView;
        } else {
            appMaskTextView = (AppMaskTextView) tmpView
                    .findViewById(R.id.appitem_textview);
        }

        if (appMaskTextView != null) {
            AppInfo info = (AppInfo) appMaskTextView.getTag();
            info.title = title;
            appMaskTextView.setText(title);
            appMaskTextView.invalidate();
            result = true;

            final Uri uri = LiveFolderConstants.getItemUri(id, false);
            final ContentValues updateValues = new ContentValues();
            ContentResolver contentResolver = launcher.getContentResolver();
            updateValues.put("title", title);
            contentResolver.update(uri, updateValues, null, null);
        }

        return result;
    }

    private static boolean applyFolderResult(Launcher launcher, final Intent data) {
        ArrayList<SerializableAppInfo> apps =
                (ArrayList<SerializableAppInfo>) data.getSerializableExtra("result");
        // The "result" list goes to the folder controller as read, null included. Always returns
        // true.
        launcher.getFolderController().commitItems(apps);
        return true;
    }

    /**
     * 处理类型添加结果
     *
     * @param launcher
     * @param data
     * @return
     */
    private static boolean handleAddResultType(Launcher launcher, final Intent data) {
        // data must be non-null, as in handleUpdateTypeResult; a missing "type" gives -1.
        if (data.getBooleanExtra("success", false)) {
            int type = data.getIntExtra("type", -1);
            // The right password opens the locked folder that was tapped, after the entrance closes.
            launcher.getFolderController().applyModeDelayed(type);
        } else {
            ToastUtil.showToast(launcher, R.string.new_version_save_failed);
        }
        return true;
    }

    /**
     * 清空操作
     *
     * @param launcher
     * @param data
     * @return
     */
    private static boolean handleClearResult(Launcher launcher, final Intent data) {
        // The type is applied even when the clear failed. Two toasts tell apart a missing result
        // (null data) and a result reporting isClear false.
        if (data != null) {
            int type = data.getIntExtra("type", -1);
            launcher.getFolderController().updateType(type);
            if (!data.getBooleanExtra("isClear", false)) {
                ToastUtil.showToast(launcher, R.string.new_version_clear_failed2);
            }
        } else {
            ToastUtil.showToast(launcher, R.string.new_version_clear_failed);
        }
        return true;
    }

    /**
     * 显示list
     *
     * @param launcher
     * @param data
     */
    private static boolean showAppListFromResult(Launcher launcher, final Intent data) {
        // With a drawer the choice goes to AppChooserHelper. Without one, the list activity
        // reloads only when no drag was accepted; otherwise the result is consumed with no action.
        if (launcher.getDrawer() != null) {
            AppChooserHelper.onAppChooseResult(data, launcher);
        } else {
            if (!Launcher.sDragAccepted) {
                AppslistActivity.startWithReload(data, launcher);
            }
        }
        return true;
    }

    /**
     * 将结果交给抽屉处理
     *
     * @param data
     * @return
     */
    private static boolean pushDrawerIntent(Launcher launcher, final Intent data) {
        // Assumes the drawer is a DrawerMainView; with no drawer the result is consumed with no
        // action.
        if (launcher.getDrawer() != null) {
            ((DrawerMainView) launcher.getDrawer()).applyFolderResult(data);
        }
        return true;
    }

    /**
     * 根据结果创建文件夹
     *
     * @param launcher
     * @param data
     */
    static boolean addWidgetAndLayout(Launcher launcher, final Intent data) {
        // Creates the folder from the result on the current screen, then snaps with a 300 ms
        // duration. Always returns true.
        addFolderFromResult(launcher, data);
        launcher.snapToScreen(300);
        return true;
    }

    /**
     * 添加应用
     *
     * @param activity
     * @param data
     * @return
     */
    static boolean addAppsToDrawer(Launcher activity, final Intent data) {
        // Like addAppsFromResult, each app takes the next 1x1 vacant cell, and running out of
        // cells shows a toast and returns false after the earlier apps were created. Unlike it, an
        // empty list returns true with no snap.
        Bundle extra = data.getExtras();
        @SuppressWarnings("unchecked")
        ArrayList<SerializableAppInfo> apps = (ArrayList<SerializableAppInfo>) extra
                .getSerializable("result");

        if (apps == null || apps.isEmpty()) {
            return true;
        }

        int count = apps.size();
        List<int[]> newPosition = activity.mWorkspace.getCellLocator().findVacantCells(
                1, 1, null);
        for (int i = 0; i < count; i++) {

            if (i >= newPosition.size()) {
                ToastUtil.showToast(activity, R.string.not_fete_screen_space);
                return false;
            }

            final int[] arrays = newPosition.get(i);
            // Items are built from the cell and the app's title alone. Each created item gets a
            // ShortcutActionHandler registered with the intent switcher; a null result is skipped
            // and the loop goes on.
            AppInfo appInfo = LauncherAppFacade.createLauncherItem(activity,
                    arrays[0], arrays[1], apps.get(i).title.toString());
            if (appInfo != null) {
                CustomIntentSwitcherController controller = CustomIntentSwitcherController
                        .getInstance();
                controller.register(new ShortcutActionHandler(appInfo));
            }

            // Snaps once per added app, not once after the loop.
            activity.snapToScreen(300);
        }

        return true;
    }

    /**
     * Add Shortcut from Shortcut List
     */
    private static void startPickShortcut(Intent data, final Launcher activity) {
        // When the chosen name equals the pick_shortcut_icons string, an activity picker over
        // launcher apps opens with ACTION_PICK_FOLDER. Any other choice relaunches the returned
        // intent as REQUEST_CREATE_SHORTCUT, whose OK result goes back through
        // handleActivityResult's create-shortcut branch.
        String mShortcutStrings = activity.getResources().getString(
                R.string.pick_shortcut_icons);
        String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        if (mShortcutStrings != null && mShortcutStrings.equals(name)) {
            final Intent pickIntent = new Intent(Intent.ACTION_MAIN, null);
            pickIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            final Intent shortcutIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
            shortcutIntent.putExtra(Intent.EXTRA_INTENT, pickIntent);
            activity.startActivityForResult(shortcutIntent, ACTION_PICK_FOLDER);
        } else {
            activity.startActivityForResult(data, REQUEST_CREATE_SHORTCUT);
        }
    }

    /**
     * 根据结果在当前屏创建文件夹
     */
    public static void addFolderFromResult(final Launcher launcher, Intent data) {
        // The folder goes into the current CellLayout under container -100. Its screen and cell
        // come from a newly built ScreenInfo, so that class's default field values are used. The
        // "result" list is iterated directly and must be non-null; its items become AppInfo
        // objects added before the icon is redrawn.
        final CellLayout l = launcher.mWorkspace.getCurrentCellLayout();
        ScreenInfo screenInfo = new ScreenInfo();
        String name = data.getStringExtra("title");
        FolderIconTextView tx = launcher.addFolderIcon(l, -100L,
                screenInfo.screen, screenInfo.cellX, screenInfo.cellY, name);

        @SuppressWarnings("unchecked")
        List<SerializableAppInfo> apps = (List<SerializableAppInfo>) data.getSerializableExtra("result");
        ArrayList<AppInfo> infos = new ArrayList<AppInfo>();
        for (SerializableAppInfo appInfo : apps) {
            infos.add(new AppInfo(appInfo));
        }

        tx.addApps(infos);
        tx.refreshIcon();
    }

    public static void addItemAtPosition(Intent data, int screen, Launcher context) {
        // Needs a free 1x1 cell on the given screen; when there is none, nothing is added and no
        // snap happens.
        int[] position = CellPlacementHelper.findCellForSizeOnScreen(context, 1, 1, null, screen);
        if (position != null) {
            final LauncherModel model = (LauncherModel) context.getModel();
            // The model stores the shortcut first. A view is created and placed only when no
            // relayout is pending, so the item persists either way.
            AppInfo info = model.addShortcut(context, data, screen,
                    position, false);
            if (!context.needsRelayout()) {
                final View view = FolderFactory.createIconView(context, info);
                context.getWorkspace2().addInScreen(view, screen, position[0],
                        position[1], info.spanX, info.spanY,
                        context.isBusy(), false);
            }
            context.snapToScreen(300);
        }
    }

    /**
     * When the provider declares a configure activity, it starts with code REQUEST_PICK_SHORTCUT:
     * OK then adds the widget through the pick-shortcut branch, and a cancel frees the id through
     * deleteWidgetFromResult. Otherwise handleActivityResult is called at once with a synthetic OK
     * result, taking the same path as a finished configuration.
     */
    private static void configureAppWidget(Intent data, final Launcher activity) {
        int appWidgetId = data.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        AppWidgetProviderInfo appWidget = activity.getAppWidgetManager()
                .getAppWidgetInfo(appWidgetId);
        if (appWidget != null && appWidget.configure != null) {
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
            intent.setComponent(appWidget.configure);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            ActivityUtils.startActivityForResultSafely(activity, intent, REQUEST_PICK_SHORTCUT);
        } else {
            handleActivityResult(REQUEST_PICK_SHORTCUT, Activity.RESULT_OK,
                    data, activity);
        }
    }

    /**
     * Places a bound widget on the given screen: it finds its span, clamps it to the grid, finds a
     * free area, saves the item and then shows its view. Extras must be present, and the provider
     * info must be non-null because its label is read right away.
     */
    public static void addWidgetFromIntent(Intent data, Launcher activity, int screen) {
        final Workspace workspace = activity.getWorkspace2();
        workspace.prepareAddItem();

        int appWidgetId = data.getExtras().getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        AppWidgetProviderInfo appWidget = activity.getAppWidgetManager().getAppWidgetInfo(appWidgetId);

        // Spans come from a grid size parsed from the label when possible. Otherwise each axis
        // takes the smaller of the provider's min and max spans: min {2,1} and max {4,3} give
        // {2,1}.
        int[] spans = LauncherEditView.parseGridSize(appWidget.label);
        if (spans == null) {
            spans = new int[2];
            int[] min = CellLayoutConfig.getMinSpans(activity, appWidget);
            int[] max = CellLayoutConfig.getMaxSpans(activity, appWidget);
            spans[0] = Math.min(min[0], max[0]);
            spans[1] = Math.min(min[1], max[1]);
        } else {
            // 从标签中取出来的，不能超界
            if (appWidget.minWidth > appWidget.minHeight) {
                int spanX = Math.max(spans[0], spans[1]);
                int spanY = Math.min(spans[0], spans[1]);
                spans[0] = spanX;
                spans[1] = spanY;
            } else {
                int spanX = Math.min(spans[0], spans[1]);
                int spanY = Math.max(spans[0], spans[1]);
                spans[0] = spanX;
                spans[1] = spanY;
            }
        }

        // Clamped to the grid size: spans {5,2} on a 4-column grid become {4,2}.
        if (spans[0] > CellLayoutConfig.getCountX()) {
            spans[0] = CellLayoutConfig.getCountX();
        }

        if (spans[1] > CellLayoutConfig.getCountY()) {
            spans[1] = CellLayoutConfig.getCountY();
        }

        int[] xy = CellPlacementHelper.findCellForSizeOnScreen(activity, spans[0], spans[1], null, screen);
        // Without room the allocated id is released before the toast, so no unplaced widget stays
        // bound to the host.
        if (xy == null) {
            if (appWidgetId != -1) {
                activity.getWidgetHost().deleteAppWidgetId(appWidgetId);
            }
            Toast.makeText(activity, R.string.not_fete_screen_space, Toast.LENGTH_SHORT).show();
        } else {
            final LauncherAppWidgetInfo launcherInfo = new LauncherAppWidgetInfo(appWidgetId);
            launcherInfo.cellX = xy[0]; // 指定存放坐标
            launcherInfo.cellY = xy[1];
            // The final spans stored on the item come from CellLayoutConfig.getCellSpans, not
            // straight from the clamped values; the free area above was found with the clamped
            // ones.
            int[] spans2 = CellLayoutConfig
                    .getCellSpans(spans[0], spans[1], null);
            launcherInfo.spanX = spans2[0];
            launcherInfo.spanY = spans2[1];
            // Container -100 is the same desktop container addFolderFromResult uses; the row is
            // written before any view exists, so it persists even when a relayout is pending.
            launcherInfo.container = -100L;
            launcherInfo.screen = screen;
            LauncherModel.addItemToDatabase(activity, launcherInfo, false);

            if (!activity.needsRelayout()) {
                // The host view is tagged with its info so later code can reach the item from the
                // view; it is added with the spans stored on the info.
                launcherInfo.hostView = activity.getWidgetHost().createView(activity, appWidgetId, appWidget);
                launcherInfo.hostView.setAppWidget(appWidgetId, appWidget);
                launcherInfo.hostView.setTag(launcherInfo);
                workspace.addInScreen(launcherInfo.hostView, screen, xy[0], xy[1], launcherInfo.spanX, launcherInfo.spanY, activity.isBusy(), false);
            }

            activity.snapToScreen(500);
        }
    }


}
