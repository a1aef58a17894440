/*
 * Long-press action menu for launcher items such as apps, folders and widgets. createPopup
 * inflates a row of ten buttons that all route to onClick. onItemBound chooses the visible buttons
 * for the bound item as a bit mask, and setItemFlags strips flags for dock items and scenes that
 * forbid renaming. show hides the top pendulum, lets the base class place the popup, then shows
 * the companion LauncherShortcutMenu; PopupDismissListener undoes this through dismissShortMenu.
 * Each click runs one action against the base-class state itemInfo, tag, anchorView, touchInfo and
 * screen, then reports an analytics event.
 */
package com.nd.hilauncherdev.launcher.menu.shortcutmenu;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.themeshop.uri.UriIntents;
import com.nd.hilauncherdev.app.activity.AppRenameActivity;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.folder.activity.FolderRenameActivity;
import com.nd.hilauncherdev.folder.anim.FolderPasswordManager;
import com.nd.hilauncherdev.folder.view.FolderDialogs;
import com.nd.hilauncherdev.folder.view.FolderView;
import com.nd.hilauncherdev.framework.ShortcutActions;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonViewHolder;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.framework.view.dialog.AppDialog;
import com.nd.hilauncherdev.framework.view.dialog.DialogBuilder;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.AppDetailsUtil;
import com.nd.hilauncherdev.kitset.util.DeviceInfo;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.LiveFolderConstants;
import com.nd.hilauncherdev.launcher.MagicDockbar;
import com.nd.hilauncherdev.launcher.WidgetHelper;
import com.nd.hilauncherdev.drawer.widget.WidgetInfo;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.model2.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.model2.ResourceShortcutInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.ScreenInfo;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.myphone.mycleaner.MyCleanerActivity;
import com.nd.hilauncherdev.myphone.mycleaner.MycleanerMemoryActivity2;
import com.nd.hilauncherdev.scene.SceneData;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.settings.adapter.SettingsAdapter;
import com.nd.hilauncherdev.theme.iconreplace.IconReplaceActivity;
import com.nd.hilauncherdev.widget.variety.VarietyWidget;

import java.util.List;

/**
 * Each FLAG_ constant is a distinct single bit, so menu choices combine with | and are tested one
 * button at a time in setItemVisible.
 */
public class ShortcutMenu extends com.nd.hilauncherdev.launcher.view.ShortcutMenu {


    /**显示重新更换图标菜单
     * */
    private static final int FLAG_1 = 0x0001;
    /**显示重命名菜单
     * */
    private static final int FLAG_2 = 0x0002;
    /**显示卸载菜单
     * */
    private static final int FLAG_4 = 0x0004;
    /**显示桌面插件
     * */
    private static final int FLAG_8 = 0x0008;
    /**显示移除
     * */
    private static final int FLAG_16 = 0x0010;
    /**
     * 样式
     */
    private static final int FLAG_32 = 0x0020;
    /**
     * 清理
     */
    private static final int FLAG_64 = 0x0040;
    /**
     * 轮播壁纸
     */
    private static final int FLAG_128 = 0x0080;
    /**
     * 壁纸
     */
    private static final int FLAG_256 = 0x0100;
    /**
     * 应用信息
     */
    private static final int FLAG_512 = 0x0200;


    /**
     * Shown when FLAG_16 is set; showItems forces that flag on, while setItemFlags with needZero
     * false leaves it to the caller.
     */
    private TextView removeButton;

    /**
     * 样式，这个button显示哪种样式由ItemInfo的具体类型决定
     */
    private TextView styleButton;

    /**
     * 清理
     */
    private TextView cleanButton;

    /**
     * 壁纸
     */
    private TextView swapWallpaperButton;

    /**
     * 主题
     */
    private TextView themeButton;

    /**
     * 应用信息
     */
    private TextView appInfoButton;

    /**
     * Folder-style dialog built by showFolderStyleDialog; CloseMenuListener and
     * MenuItemClickListener dismiss it through this field.
     */
    AppDialog dialog;
    /**
     * Adapter for the folder-style list; replaced each time the style dialog is built.
     */
    private SettingsAdapter styleAdapter;

    /**
     * Companion menu fetched from the launcher on the first showMenu and reused afterwards; while
     * it shows, isShowing reports false.
     */
    private LauncherShortcutMenu shortMenu;


    public ShortcutMenu(Launcher launcher) {
        super(launcher);
    }

    /**
     * All ten buttons are found in the inflated row and wired to this class's onClick. The popup
     * window settings come after super.createPopup(), so they apply to the window the base class
     * sets up.
     */
    @Override
    public void createPopup() {
        contentView = View.inflate(launcher, 2130903377, null);
        iconButton = (TextView)contentView.findViewById(2131166638);
        renameButton = (TextView)contentView.findViewById(2131166639);
        uninstallButton = (TextView)contentView.findViewById(2131166640);
        widgetButton = (TextView)contentView.findViewById(2131166645);
        removeButton = (TextView) contentView.findViewById(2131166646);
        styleButton = (TextView) contentView.findViewById(2131166642);
        cleanButton = (TextView) contentView.findViewById(2131166641);
        swapWallpaperButton = (TextView) contentView.findViewById(2131166643);
        themeButton = (TextView) contentView.findViewById(2131166644);
        appInfoButton = (TextView) contentView.findViewById(2131166647);

        iconButton.setOnClickListener(this);
        renameButton.setOnClickListener(this);
        uninstallButton.setOnClickListener(this);
        widgetButton.setOnClickListener(this);
        removeButton.setOnClickListener(this);
        styleButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
        swapWallpaperButton.setOnClickListener(this);
        themeButton.setOnClickListener(this);
        appInfoButton.setOnClickListener(this);

        super.createPopup();

        popupWindow.setFocusable(true);
        // A non-null, almost fully transparent background lets PopupWindow dismiss on outside
        // touches and the back key without drawing anything visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x01000001));
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    @Override
    public boolean isCommonSliding(DropTarget dragTarget) {
        // Only a FolderView counts as a common sliding target; workspace and dock targets return
        // false.
        return dragTarget instanceof FolderView;
    }

    @Override
    public void onActivityMissing() {
        // showItems(0) still forces FLAG_16, so only the remove button stays visible.
        showItems(0);
    }

    /**
     * The item type branches are tested in order and the first match wins. showItems forces the
     * remove button on, while setItemFlags(..., false) shows exactly the given flags. Example: app
     * type 0, not on a scene, launcher flag unset, not built in gives 0x207, which shows icon,
     * rename, uninstall and app info but not remove.
     */
    @Override
    public void onItemBound(ItemInfo itemInfo) {
        int flag = 0;
        if (itemInfo.itemType == 0) {

            if (LauncherImageUtil.isLauncherFlagSet()) {
                showItems((LauncherImageUtil.isOnScene() ? 0 : FLAG_1) | FLAG_2 | FLAG_4);
            } else {
                // Items the delete zone reports as built in get the same buttons minus app info
                // (FLAG_512).
                if (launcher.getDeleteZone() != null && launcher.getDeleteZone().isBuiltInItem(itemInfo))
                    setItemFlags((LauncherImageUtil.isOnScene() ? 0 : FLAG_1) | FLAG_2 | FLAG_4, false);
                else
                    setItemFlags((LauncherImageUtil.isOnScene() ? 0 : FLAG_1) | FLAG_2 | FLAG_4 | FLAG_512, false);
            }
        } else if (itemInfo instanceof FolderInfo) {  //文件夹
            if (LauncherImageUtil.isLauncherFlagSet()) {
                showItems(flag);
            } else {
                // A folder gets only the remove button, and only when the launcher allows removing
                // it; otherwise the row is empty.
                flag = launcher.canRemoveFolder((FolderInfo) itemInfo) ? FLAG_16 : 0;
                setItemFlags(flag, false);
            }
        } else if (itemInfo.itemType == 1) {
            showItems((LauncherImageUtil.isOnScene() ? 0 : FLAG_1) | FLAG_2);
        } else if (itemInfo.itemType == 2015) {
            showItems(0);
        } else if (itemInfo.itemType == 2026) {
            setItemFlags(FLAG_2, false);
        } else if (!(itemInfo instanceof LauncherAppWidgetInfo) && itemInfo.itemType != 4) {
            if (itemInfo instanceof WidgetInfo) {
                showItems(0);
            } else if (itemInfo.itemType == 2012) {
                showItems((LauncherImageUtil.isOnScene() ? 0 : FLAG_1) | FLAG_2);
            } else {
                showItems(0);
            }
        } else if (itemInfo.itemType == 2024) { //清理widget
            // Widget type 2024 gets the clean button (FLAG_64) plus the forced remove button.
            flag = FLAG_64;
            showItems(flag);

        } else if(itemInfo.itemType == 2032) { // 多彩widget
            // The style button's icon and text are swapped here, since one button serves several
            // widget kinds.
            styleButton.setCompoundDrawablesWithIntrinsicBounds(0, 2130839008, 0, 0);
            styleButton.setText(2131297133);
            VarietyWidget.resetWidget(this.itemInfo);
            showItems((LauncherImageUtil.isOnScene() ? 0 : FLAG_8) | FLAG_32);

        } else if (WidgetHelper.isIweatherWidget(itemInfo)) {
            styleButton.setCompoundDrawablesWithIntrinsicBounds(0, 2130839008, 0, 0);
            showItems( (LauncherImageUtil.isOnScene() ? 0 : FLAG_8));

        } else if (itemInfo.itemType != 2031 && itemInfo.itemType != 2023 && itemInfo.itemType != 2025) {
            flag = (LauncherImageUtil.isOnScene() ? 0 : FLAG_8);
            showItems(flag);

        } else {
            showItems(0);
        }
        // 可见项之间留右边距，最后一个可见项不留
        ViewGroup viewGroup = (ViewGroup) contentView;
        // Which view is last visible is known only after the full scan, so its margin is reset
        // after the loop.
        View lastVisibleView = null;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if ( viewGroup.getChildAt(i).getVisibility() == View.VISIBLE) {
                ((ViewGroup.MarginLayoutParams)viewGroup.getChildAt(i).getLayoutParams()).rightMargin = ScreenUtil.dpToPx(launcher, 25.0F);
                lastVisibleView = viewGroup.getChildAt(i);
            }
        }
        if (lastVisibleView != null) {
            ((ViewGroup.MarginLayoutParams)lastVisibleView.getLayoutParams()).rightMargin = 0;
        }
    }

    /**
     * Shortcut for setItemFlags with needZero true, which adds the remove button to the given
     * flags.
     */
    private void showItems(int flags) {
        setItemFlags(flags, true);
    }

    /**
     * Flags are filtered in a fixed order: dock targets lose icon and rename, and a scene that
     * forbids renaming loses rename. Remove is added only after that, so neither filter can strip
     * it. itemCount is reset and then counts each button made visible. Example: 0x207 on the dock
     * becomes 0x204, so only uninstall and app info show and itemCount is 2.
     */
    private void setItemFlags(int flags, boolean needZero){
        // 剔除Dock中的替换图标和重命名属性
        if (touchInfo instanceof MagicDockbar) {
            flags &= ~FLAG_1;
            flags &= ~FLAG_2;
        }

        // 如果以主题的身份在应用主题
        if (LauncherImageUtil.isOnScene()) {
            final SceneData sceneData = SceneManager.getInstance(launcher).getAppliedScene();
            if (sceneData != null && sceneData.permissions.forbidsRename()) {
                flags &= ~FLAG_2;
            }
        }

        if (needZero) {
            flags |= FLAG_16;
        }

        itemCount = 0;
        setItemVisible(flags, FLAG_1, iconButton);
        setItemVisible(flags, FLAG_2, renameButton);
        setItemVisible(flags, FLAG_4, uninstallButton);
        setItemVisible(flags, FLAG_8, widgetButton);
        setItemVisible(flags, FLAG_16, removeButton);
        setItemVisible(flags, FLAG_32, styleButton);
        setItemVisible(flags, FLAG_64, cleanButton);
        setItemVisible(flags, FLAG_128, swapWallpaperButton);
        setItemVisible(flags, FLAG_256, themeButton);
        setItemVisible(flags, FLAG_512, appInfoButton);

    }

    /**
     * 根据标签设置菜单项目是否可见
     */
    private void setItemVisible(int flags, int filterflag, View view) {
        // Comparing with > 0 works because every flag is a low positive bit, so a set bit never
        // makes the result negative.
        if ((flags & filterflag) > 0) {
            itemCount++;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches on the same view ids that createPopup looked up, after the base class handles the
     * click. Each action then submits analytics event 61701501 with that button's label, "1" to
     * "10".
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case 2131166646:
                removeItem();
                HiAnalytics.submitEvent(v.getContext(), 61701501, "5");
                break;
            case 2131166645:
                removeWidget();
                HiAnalytics.submitEvent(v.getContext(), 61701501, "4");
                break;
            case 2131166640:
                uninstallItem();
                HiAnalytics.submitEvent(v.getContext(), 61701501, "3");
                break;
            case 2131166639:
                renameItem();
                HiAnalytics.submitEvent(v.getContext(), 61701501, "2");
                break;
            case 2131166638:
                replaceIcon();
                HiAnalytics.submitEvent(v.getContext(), 61701501, "1");
                break;
            case 2131166642:
                openStyle();
                HiAnalytics.submitEvent(v.getContext(), 61701501, "6");
                break;
            case 2131166641:
                cleanMemory();
                HiAnalytics.submitEvent(v.getContext(), 61701501, "7");
                break;
            case 2131166643:
                openSwapWallpaper();
                HiAnalytics.submitEvent(v.getContext(), 61701501, "8");
                break;
            case 2131166644:
                openThemeTab();
                HiAnalytics.submitEvent(v.getContext(), 61701501, "9");
                break;
            case 2131166647:
                openAppInfo();
                HiAnalytics.submitEvent(v.getContext(), 61701501, "10");
                break;
        }
    }

    /**
     * Only AppInfo items open the system details screen, found by the package of their component
     * name.
     */
    private void openAppInfo() {
        if (itemInfo instanceof AppInfo) {
            AppInfo appInfo = (AppInfo) itemInfo;
            AppDetailsUtil.showAppDetails((Launcher) launcher, appInfo.componentName.getPackageName());
        }

    }

    /**
     * Only app-widget items are removed here; the widget loader takes the anchored view itself.
     */
    private void removeWidget() {
        if (itemInfo != null && itemInfo instanceof LauncherAppWidgetInfo) {
            launcher.mWidgetLoader.removeWidgetView(anchorView);
        }
    }

    /**
     * Removal depends on where the menu was opened: workspace, dock or folder view. In the first
     * two, an opened folder goes through the delete dialog instead of being removed directly.
     */
    private void removeItem() {
        if (anchorView != null) {
            if (touchInfo instanceof Workspace) {

                final ItemInfo info = (ItemInfo) anchorView.getTag();
                if (info instanceof FolderInfo && ((FolderInfo) info).opened) {
                    final FolderInfo folderInfo = (FolderInfo) info;
                    FolderDialogs.showDeleteDialog((Launcher) launcher, folderInfo, 1);
                } else if (info instanceof WidgetInfo) {
                    ShortcutActions.confirmRemoveAppItem((WidgetInfo) info, screen, anchorView);
                } else if(ShortcutActions.isSpecialShortcut(info)) {
                    ShortcutActions.removeShortcutFromScreen((Launcher) launcher, screen, (AppInfo) info, anchorView);
                } else {
                    // The item's screen index selects the CellLayout child of the workspace, so
                    // info.screen has to match the workspace's child order.
                    CellLayout parent = (CellLayout) ((Workspace) touchInfo).getChildAt(info.screen);
                    parent.removeView(anchorView);
                    // Closed folders are deleted with their folder record. Other items are deleted
                    // as single rows, and app widgets have their widget released first.
                    if (info instanceof FolderInfo && !((FolderInfo) info).opened) {
                        LauncherModel.deleteFolderFromDatabase(launcher, (FolderInfo) info);
                    } else {
                        if (info instanceof LauncherAppWidgetInfo) {
                            WidgetHelper.removeWidget((Launcher) launcher, info, anchorView);
                        }
                        LauncherModel.deleteItemFromDatabase(launcher, info);
                        if (info.itemType == 2032) {
                            VarietyWidget.clearWidgetData(info);
                        }
                    }
                    // The password entry is removed for every item that reaches this generic
                    // branch, not only for folders.
                    FolderPasswordManager.getInstance().removePassword(info.itemId, 1);
                }
            } else if (touchInfo instanceof MagicDockbar) {
                ItemInfo info = (ItemInfo) anchorView.getTag();
                MagicDockbar dockbar = (MagicDockbar) touchInfo;
                if (info instanceof AppInfo) {
                    dockbar.removeItemView(anchorView);
                    LauncherModel.deleteItemFromDatabase(launcher, info);
                } else if (info instanceof FolderInfo) {
                    if (((FolderInfo) info).opened) {
                        final FolderInfo folderInfo = (FolderInfo) info;
                        FolderDialogs.showDeleteDialog((Launcher) launcher, folderInfo, 1);
                    } else {
                        dockbar.removeItemView(anchorView);
                        LauncherModel.deleteFolderFromDatabase(launcher, (FolderInfo) info);
                        FolderPasswordManager.getInstance().removePassword(info.itemId, 1);
                    }
                }
            } else if (touchInfo instanceof FolderView) {
                FolderView folderView = (FolderView) touchInfo;
                // Inside a folder view the item sits in a CommonViewHolder stored under a keyed
                // tag, not in the plain view tag.
                ItemInfo info = (ItemInfo) ((CommonViewHolder) anchorView.getTag(2131165189)).item;

                if(info instanceof AppInfo ) {
                    AppInfo appInfo = (AppInfo) info;
                    folderView.getFolderInfo().removeItem(appInfo);
                    // The sliding view's first data list is refilled from the folder's items and
                    // reloaded, so the display matches the model after the removal.
                    List sourceData = ((SlidingCallback) folderView.getSlidingView().getList().get(0)).getDataList();
                    sourceData.clear();
                    sourceData.addAll(folderView.getFolderInfo().items);
                    folderView.getSlidingView().reload();
                    LauncherModel.deleteItemFromDatabase(launcher, appInfo);
                    // A folder left with one item or none is closed and dissolved. For example,
                    // removing one app from a two-app folder leaves 1, which triggers this.
                    if(folderView.getFolderInfo().getItemCount() <= 1){
                        ((Launcher)launcher).getFolderController().closeFolder();
                        folderView.getFolderInfo().dissolve();
                    }
                }

            }

        }

    }

    /**
     * Request codes mark the source: 105 for a workspace app, 103 for a workspace folder, 106 for
     * an app inside a folder. Dock and other targets do nothing.
     */
    private void renameItem() {
        if (tag != null) {
            if (touchInfo instanceof Workspace) {
                if (tag instanceof AppInfo) {
                    AppInfo appInfo = (AppInfo) tag;
                    startRename(appInfo.itemId, appInfo.title, 105);
                } else if (tag instanceof FolderInfo) {
                    FolderInfo folderInfo = (FolderInfo) anchorView.getTag();
                    startRename(folderInfo.itemId, folderInfo.title, 103);
                }
            } else if (touchInfo instanceof FolderView && tag instanceof AppInfo) {
                AppInfo appInfo = (AppInfo) tag;
                startRename(appInfo.itemId, appInfo.title, 106);
            }
        }
    }

    /**
     * Acts only for widget type 2025 and starts the wallpaper-swap settings screen by class name.
     */
    private void openSwapWallpaper() {
        if (itemInfo != null) {
            if (itemInfo.itemType == 2025) {
                final Intent swapWallpaperIntent = new Intent();
                swapWallpaperIntent.setClassName(launcher, "com.nd.hilauncherdev.myphone.swapwallpaper.SwapWallpaperSettingActivity");
                ActivityUtils.startActivitySafely(launcher, swapWallpaperIntent);

            }
        }

    }

    private void openThemeTab() {
        // Opens the theme shop tab named "wallpaper" at index 0.
        final Intent intent = UriIntents.getThemeTabIntent(launcher, "wallpaper", 0);
        ActivityUtils.startActivitySafely(launcher, intent);
    }

    /**
     * Style actions differ by item: widget 2025 records the one-key wallpaper hint and opens the
     * wallpaper style screen, widget 2032 opens its template editor, and folders get the style
     * list dialog.
     */
    private void openStyle() {
        if (itemInfo != null) {
            if (itemInfo instanceof LauncherAppWidgetInfo) {
                if (itemInfo.itemType == 2025) {
                    LauncherPreferences.getInstance().setOneKeyChangeWallpaperHint(true);
                    final Intent wallpaperStyleIntent = new Intent();
                    wallpaperStyleIntent.setClassName(launcher, "com.nd.hilauncherdev.myphone.swapwallpaper.WallpaperStyleActivity");
                    ActivityUtils.startActivitySafely(launcher, wallpaperStyleIntent);
                } else if (itemInfo.itemType == 2032) {
                    VarietyWidget.openTemplateEditor(itemInfo);
                }

            } else if (itemInfo instanceof FolderInfo) {
                showFolderStyleDialog();
            }
        }
    }

    /**
     * Builds a list of folder styles from two string arrays, titles and summaries, backed by the
     * "settings_personal_folder_style" setting. The dialog is stored in the field before either
     * listener can fire, because both listeners dismiss it through that field.
     */
    private void showFolderStyleDialog() {
        RelativeLayout convertView = (RelativeLayout) launcher.getLayoutInflater().inflate(2130903453, null);
        ListView cfgListView = (ListView) convertView.findViewById(2131166858);
        Button close = (Button) convertView.findViewById(2131166857);
        close.setOnClickListener(new CloseMenuListener(this));

        final String[] title = launcher.getResources().getStringArray(2131361814);
        final String[] summary = launcher.getResources().getStringArray(2131361815);

        styleAdapter = new SettingsAdapter(launcher,
                title, summary, 2130903452,
                "settings_personal_folder_style");

        cfgListView.setAdapter(styleAdapter);
        DialogBuilder builder = new DialogBuilder(launcher);
        builder.setTitle(2131297390);
        builder.setCustomView(convertView);
        dialog = builder.create();

        styleAdapter.showDialog(dialog, launcher, null, Integer.valueOf(200));
        cfgListView.setOnItemClickListener(new MenuItemClickListener(this));
    }

    /**
     * Starts the cleaner for widget type 2024. When the device supports the memory cleaner, a
     * fresh intent for the memory activity replaces the default one, and NEW_TASK is set on
     * whichever intent is used.
     */
    private void cleanMemory() {
        if (itemInfo != null) {
            if (itemInfo instanceof LauncherAppWidgetInfo) {
                if (itemInfo.itemType == 2024) {
                    Intent cleanMemoryIntent = new Intent();

                    cleanMemoryIntent.setClassName(launcher, MyCleanerActivity.class.getName());

                    if (DeviceInfo.isMemoryCleanerSupported()) {
                        cleanMemoryIntent = new Intent();
                        cleanMemoryIntent.setClassName(launcher, MycleanerMemoryActivity2.class.getName());
                    }

                    cleanMemoryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    ActivityUtils.startActivitySafely(launcher, cleanMemoryIntent);

                }
            }
        }
    }

    /**
     * Request code 103 opens the folder rename screen; any other code opens the app rename screen.
     * The name and id go in as extras, and the code is passed to startActivityForResultSafely so
     * the result reaches the launcher under it. The transition override follows the start so it
     * applies to that launch.
     */
    private void startRename(long _id, CharSequence name, final int requestCode) {
        final Intent intent = requestCode == 103 ?
                new Intent(launcher, FolderRenameActivity.class) :
                new Intent(launcher, AppRenameActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("id", _id);
        ActivityUtils.startActivityForResultSafely(launcher, intent, requestCode);
        launcher.overridePendingTransition(2130968668, 0);
    }

    /**
     * Request code 11 is used for the workspace and 12 for a folder view; other targets, such as
     * the dock, start nothing.
     */
    private void replaceIcon() {
        if (tag != null) {
            if (touchInfo instanceof Workspace) {
                startIconReplace(11);
            } else if (touchInfo instanceof FolderView) {
                startIconReplace(12);
            }
        }
    }

    /**
     * The tag is cast to AppInfo, so it has to hold an app; the item's type, launch intent, title
     * and id are passed as extras.
     */
    private void startIconReplace(final int requestCode) {
        AppInfo appInfo = (AppInfo) tag;
        Intent intent = new Intent(launcher, IconReplaceActivity.class);
        intent.putExtra("itemType", appInfo.itemType);
        intent.putExtra("intent", appInfo.intent);
        intent.putExtra("name", appInfo.title);
        intent.putExtra("_id", appInfo.itemId);
        launcher.startActivityForResult(intent, requestCode);
    }

    /**
     * An ItemInfo tag whose type is neither 0 nor 1 ends the method early. After that, only an
     * AppInfo with a component name and package name is uninstalled.
     */
    private void uninstallItem() {
        if (tag instanceof ItemInfo) {
            ItemInfo itemInfo = (ItemInfo) tag;
            if (itemInfo.itemType != 0 &&
                    itemInfo.itemType != 1) {
                return;
            }
        }
        if (tag != null && tag instanceof AppInfo) {
            AppInfo appInfo = (AppInfo) tag;
            if (appInfo.componentName != null) {
                String pkgStr = appInfo.componentName.getPackageName();
                if (pkgStr != null) {
                    PackageUtils.uninstall(launcher, pkgStr);
                }
            }
        }
    }

    /**
     * Writes the app's title into the live-folder content row whose _id matches the item id.
     */
    @Deprecated
    void updateTitle(AppInfo appInfo) {
        final ContentResolver resolver = launcher.getContentResolver();
        final Uri uri = LiveFolderConstants.getContentUri();

        ContentValues values = new ContentValues();
        values.put("title", appInfo.title.toString());
        resolver.update(uri, values, "_id=?", new String[]{String.valueOf(appInfo.itemId)});
    }

    /**
     * True only for item types 2 and 3.
     */
    public static boolean isSpecialType(ItemInfo itemInfo) {
        return itemInfo.itemType == 2
                || itemInfo.itemType == 3;
    }

    /**
     * True when the folder's anchor view exists and is tagged with a WidgetInfo.
     */
    public boolean hasWidgetView(FolderInfo itemInfo) {
        return itemInfo.getAnchorView() != null && itemInfo.getAnchorView().getTag() instanceof WidgetInfo;
    }

    /**
     * The row stays INVISIBLE through the base show; ChildSlideAnimator, posted by slideOut, makes
     * it visible when the buttons slide in.
     */
    @Override
    public void show(ScreenInfo screen, View anchorView, DropTarget touchInfo) {

        if (LauncherImageUtil.getLauncher() != null && LauncherImageUtil.getLauncher().topMenuView != null) {
            LauncherImageUtil.getLauncher().topMenuView.hidePendulum();
        }

        contentView.setVisibility(View.INVISIBLE);

        super.show(screen, anchorView, touchInfo);


        showMenu(anchorView);

    }

    /**
     * Posting defers the slide to a later UI-thread message, so the child bounds read in
     * ChildSlideAnimator are taken at that later point rather than during this call.
     */
    public void slideOut(Animation.AnimationListener listener) {
        contentView.post(new ChildSlideAnimator(this, listener));
    }

    /**
     * The companion menu is fetched and linked back to this menu only once. If the launcher has
     * none, nothing more is shown. A DataRefreshTask runs 300 ms later, but only when the top menu
     * view exists.
     */
    private void showMenu(View anchorView) {
        if (shortMenu == null) {
            shortMenu = ((Launcher) launcher).getShortcutMenu();
            if (shortMenu == null)
                return;

            shortMenu.setShortMenu(this);

            shortMenu.setOnClickListener(new CloseMenuListener(this));
        }
        shortMenu.show(anchorView);
        if (LauncherImageUtil.getLauncher() != null && LauncherImageUtil.getLauncher().topMenuView != null) {
            LauncherImageUtil.getLauncher().mWorkspaceLoader.postDelayed(new DataRefreshTask(this), 300);
        }
    }

    /**
     * Counterpart of show: it hides the companion menu and brings the pendulum back. Without a
     * companion menu it does nothing.
     */
    final void dismissShortMenu() {
        if (shortMenu != null) {
            shortMenu.hide();
            if (LauncherImageUtil.getLauncher() != null && LauncherImageUtil.getLauncher().topMenuView != null) {
                LauncherImageUtil.getLauncher().topMenuView.showPendulum();
            }
        }
    }

    /**
     * Updates the popup's width and height based on the content view size.
     */
    @Override
    protected void updateSize() {
        // Measuring with AT_MOST screen bounds makes the popup wrap its buttons while never
        // exceeding the screen; the base sizing is used only when there is no content view.
        final View contentView = popupWindow.getContentView();
        if (contentView != null) {
            contentView.measure(
                    View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
            popupWindow.setWidth(contentView.getMeasuredWidth());
            popupWindow.setHeight(contentView.getMeasuredHeight());
        } else {
            super.updateSize();
        }
    }

    @Override
    protected void showPopup(int position, int x, int y, int offset) {
        // Position and offset are ignored; the popup is placed at the computed x and y in the
        // anchor view's window.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
    }

    @Override
    public boolean isShowing() {
        // Returns false while the companion menu is showing, and otherwise the base class's
        // answer.
        return shortMenu != null && shortMenu.isShowing() ? false : super.isShowing();
    }

    @Override
    protected int getOffset(int code, ItemInfo item) {
        int offset;
        // Only code 2 with the iweather panda 4x2 resource gets a fixed 10 dp offset; every other
        // case uses the base offset.
        if (code == 2 && item != null && item instanceof ResourceShortcutInfo) {
            ResourceShortcutInfo shortcutInfo = (ResourceShortcutInfo) item;
            if (shortcutInfo.iconResource != null && "iweather_widget_panda_4x2".equals(shortcutInfo.iconResource)) {
                offset = ScreenUtil.dpToPx(LauncherImageUtil.getApplicationContext(), 10.0F);
                return offset;
            }
        }
        return super.getOffset(code, item);
    }
}
