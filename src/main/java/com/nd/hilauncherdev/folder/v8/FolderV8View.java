/*
 * Shows every folder as a tab with its own page, and lets the user rename, sort, extract from or
 * drop into the folder on the current tab. bindFolder rebuilds the tabs from the folder list,
 * reusing one cached page per folder icon view, selects the requested folder and fades the view
 * in. hideFolder hides it, recycles every cached page, and deletes any folder left empty from the
 * workspace and the database. folderItems is read with the tab bar's current index, so that index
 * picks the folder for renaming, sorting and extraction. Drag-over and drop events go to the grid
 * of the current page.
 */
package com.nd.hilauncherdev.folder.v8;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.drawer.util.SortComparators;
import com.nd.hilauncherdev.folder.anim.FolderControllerManager;
import com.nd.hilauncherdev.folder.anim.FolderAnimCallback;
import com.nd.hilauncherdev.folder.v8.viewpage.Folder8ViewPageTab;
import com.nd.hilauncherdev.framework.view.commonview.CommonAppView;
import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.SlidingDragController;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.FolderFactory;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.view.DragView;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件夹视图，以标签页切换显示各文件夹
 */
public class FolderV8View extends CommonAppView implements DropTarget {
    private Context context;

    Folder8ViewPageTab tabBar; // 页面切换
    private FolderV8TabViewPager viewPager;

    private TextView confirmButton; // 重命名文件夹
    EditText nameEdit;
    ImageView clearButton;
    private RelativeLayout renameContainer;

    /**
     * Mirrors the last setEditMode call; the pager cannot be swiped while it is true.
     */
    private boolean editMode = false; // 编辑模式，用于判别滚屏
    /**
     * Folder list from the last bindFolder, read by tab index; it is null until bindFolder has
     * run.
     */
    List folderItems;
    /**
     * Item to highlight when bindFolder next opens the folder on its initial tab; hideFolder
     * clears it.
     */
    private AppInfo pendingInfo = null;
    /**
     * Page views keyed by each folder's icon view; entries are reused on every bind and are only
     * recycled, never removed, on hide.
     */
    private Map pagerViews = new HashMap();

    public FolderV8View(Context context) {
        super(context);
        this.context = context;
        SlidingDragController dragController = (SlidingDragController) LauncherImageUtil.getLauncher().getDragController();
        // The launcher's drag controller is cast to SlidingDragController and given this view
        // through isFolderTarget.
        dragController.isFolderTarget(this);

        initViews();
        // Starting hidden also runs hideFolder once, so the folder-closed callback fires if the
        // launcher and its listener exist.
        hideFolder();
    }

    private void initViews() {
        // The inflated folder layout fills this view, and every findViewById below searches it.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        View autoLayout = inflate(context, R.layout.folder_v8_view, null);
        addView(autoLayout, lp);

        // tab
        tabBar = (Folder8ViewPageTab) findViewById(R.id.folder_tab);
        viewPager = (FolderV8TabViewPager) findViewById(R.id.folder_view_pager);

        renameContainer = (RelativeLayout) findViewById(R.id.rename_container);
        clearButton = (ImageView) findViewById(R.id.clear_button);
        nameEdit = (EditText) findViewById(R.id.rename_edit);
        confirmButton = (TextView) findViewById(R.id.confirm_button);

        ViewGroup.LayoutParams tabBarLp = tabBar.getLayoutParams();
        // The tab bar is made exactly as tall as its indicator.
        tabBarLp.height = tabBar.getIndicatorHeight();
        tabBar.setLayoutParams(tabBarLp);

        // The rename confirm, clear-text and text-change handlers each receive this view so they
        // can act on its fields.
        confirmButton.setOnClickListener(new RenameClickListener(this));

        clearButton.setOnClickListener(new ClearTextClickListener(this));

        nameEdit.addTextChangedListener(new NameTextWatcher(this));
    }

    private void showFolder() {
        // The launcher's folder state listener is notified before the view appears, but only when
        // both the launcher and the listener exist.
        if (LauncherImageUtil.getLauncher() != null && LauncherImageUtil.getLauncher().folderStateListener != null) {
            LauncherImageUtil.getLauncher().folderStateListener.onFolderOpened();
        }

        this.setVisibility(View.VISIBLE);
        // Fades from fully transparent to opaque over 200 ms.
        AlphaAnimation aa = new AlphaAnimation(0.f, 1.f);
        aa.setDuration(200);
        this.startAnimation(aa);
        LauncherAnimationHelp.displayAnimation(LauncherImageUtil.getLauncher(), true, false);
        // Each opening starts out of edit mode, so the pager can be swiped again.
        setEditMode(false);
    }

    public void hideFolder() {
        // Clearing the pending item means a highlight request does not survive a close.
        pendingInfo = null;
        this.setVisibility(View.GONE);
        hideRenameInput();

        LauncherAnimationHelp.blankAnimation(LauncherImageUtil.getLauncher(), true, false);
        // Every cached page is recycled, and a folder whose item list is now empty is removed from
        // the workspace and the database. The pages themselves stay cached for the next
        // bindFolder.
        for (Object o : pagerViews.values()) {
            FolderV8ItemPagerView pagerView = (FolderV8ItemPagerView) o;
            pagerView.recycle();
            removeIfEmpty(pagerView.getFolderInfo());
        }
        if (LauncherImageUtil.getLauncher() != null && LauncherImageUtil.getLauncher().folderStateListener != null) {
            LauncherImageUtil.getLauncher().folderStateListener.onFolderClosed();
        }
    }

    /**
     * A null folder leaves the view unchanged. Example: with folders [A, B, C] and bindFolder(B),
     * tab 1 becomes the initial tab. Only B's page loads its items here, and all three pages are
     * attached to the pager in list order.
     */
    public void bindFolder(FolderInfo folderInfo) {
        if (folderInfo != null) {
            tabBar.clearTabs();
            viewPager.reset();
            // The folder list is fetched from FolderIconFinder on every call, so the tabs follow
            // the folders it currently holds.
            folderItems = FolderIconFinder.getInstance().getAllItems();
            if (!folderItems.contains(folderInfo)) { // 不存在
                // A folder missing from that list is added only when its anchor view's tag is an
                // ItemInfo. It then gets a new icon view carrying its title and tag, item type 5
                // and the first position, so it becomes tab 0.
                if (folderInfo.anchorView != null && folderInfo.anchorView.getTag() instanceof ItemInfo) { // 有anchorview
                    FolderIconTextView folderIconView = new FolderIconTextView(context);
                    folderIconView.label = folderInfo.title;
                    folderIconView.setTag(folderInfo);
                    folderInfo.folderIconView = folderIconView;
                    folderInfo.itemType = 5;
                    folderItems.add(0, folderInfo); // 放在list第一位
                }
            }
            String[] names = new String[folderItems.size()];
            // 载入每个folder数据，第一个folderInfo用于定位
            for (int i = 0; i < folderItems.size(); i++) {
                FolderInfo info = (FolderInfo) folderItems.get(i);
                // An entry without an icon view gets no page and no name here, because the icon
                // view is the cache key.
                if (info != null && info.folderIconView != null) {
                    Object objPagers = pagerViews.get(info.folderIconView);
                    FolderV8ItemPagerView pagerView;
                    if (objPagers == null) {
                        pagerView = new FolderV8ItemPagerView(context, info);
                        pagerViews.put(info.folderIconView, pagerView);
                    } else {
                        pagerView = (FolderV8ItemPagerView) objPagers;
                    }
                    // The requested folder is matched by itemId, not by object identity.
                    if (folderInfo.itemId == info.itemId) {
                        tabBar.setInitTab(i);
                        pagerView.loadItems();
                        if (pendingInfo != null) {
                            pagerView.highlightItem(pendingInfo);
                        }
                    }
                    names[i] = info.title.toString();
                    // A cached page may still be attached from an earlier bind, and a view can
                    // have only one parent, so it is detached before addView.
                    if (pagerView.getParent() != null) {
                        ((ViewGroup) pagerView.getParent()).removeView(pagerView);
                    }
                    viewPager.addView(pagerView);
                }
            }
            tabBar.setTabNames(names);
            tabBar.setViewpager(viewPager);
            viewPager.setTab(tabBar);
            // The pager starts on the tab that the tab bar chose in setInitTab.
            viewPager.setInitTab(tabBar.getCurrentIndex());
            tabBar.requestLayout();

            showFolder();
        }
    }

    /**
     * 设置EditMode，同时设置滚屏
     */
    public void setEditMode(boolean editMode) {
        // Swiping between folders is turned off while editing.
        viewPager.setScrollable(!editMode);
        if (editMode) {
            this.editMode = true;
        } else {
            this.editMode = false;
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    /****************** public and package ****************************/

    public FolderV8TabViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 批量迁移应用
     */
    public void extractApps(ArrayList data) {
        // Applies a selection to the folder on the current tab. Entries with launchType 1 are apps
        // to keep, matched by timestamp against item ids; all other entries are passed as
        // shortcuts to the folder controller's onItemsChanged. Every type-1 item in the folder
        // whose itemId matches no kept timestamp leaves the folder and is placed on the workspace.
        FolderAnimCallback folderViewManager = new FolderControllerManager(LauncherImageUtil.getLauncher()).getController(1);
        ArrayList shortcuts = new ArrayList();
        ArrayList<SerializableAppInfo> apppackages = new ArrayList<SerializableAppInfo>();
        ArrayList<AppInfo> removeItems = new ArrayList<AppInfo>(); // 将要被移除的项目

        for (Object item : data) {
            SerializableAppInfo info = (SerializableAppInfo) item;
            if (info.launchType == 1) {
                apppackages.add(info);
            } else {
                shortcuts.add(info);
            }
        }

        // The tab index selects both the folder and, through its icon view, its cached page.
        FolderInfo info = (FolderInfo) folderItems.get(tabBar.getCurrentIndex());
        FolderV8ItemPagerView pagerView = (FolderV8ItemPagerView) pagerViews.get(((FolderInfo) folderItems.get(tabBar.getCurrentIndex())).folderIconView);
        for (AppInfo appInfo : (List<AppInfo>) info.items) {
            if (appInfo.itemType == 1) {
                boolean find = false;
                for (SerializableAppInfo appPackageInfo : apppackages) {
                    // Example: kept timestamps {11, 12} against folder apps with itemIds 11, 12
                    // and 13 put only item 13 into removeItems.
                    if (appPackageInfo.timestamp == appInfo.itemId) {
                        find = true;
                        break;
                    }
                }
                if (!find) { // 需要被删除
                    removeItems.add(appInfo);
                }
            }
        }
        if (folderViewManager != null && folderItems != null) {
            folderViewManager.onItemsChanged(info, shortcuts);
        }
        // Removals are applied only after the scan over info.items has finished.
        for (AppInfo i : removeItems) {
            pagerView.removeItem(i);
            // 移动到Workspace
            View unFolderView = FolderFactory.createView(LauncherImageUtil.getLauncher(), i);
            Workspace workspace = LauncherImageUtil.getLauncher().getWorkspace();
            CellLayout currentScreen = workspace.getCurrentCellLayout();
            int currentScreenIndex = workspace.getCurrentScreen();
            // Looks for a free 1x1 cell on the current screen first.
            int[] coordinates = currentScreen.findVacantCell(1, 1, null, true);
            int nextScreen = 0;
            int nextx = 0;
            int nexty = 0;
            // Otherwise each later screen is tried in order; screens before the current one are
            // not searched.
            if (coordinates == null) {
                currentScreenIndex++;
                int childCount = workspace.getChildCount();
                while (currentScreenIndex < childCount) {
                    CellLayout workspacescreen = workspace.getCellLayoutAt(currentScreenIndex);
                    coordinates = workspacescreen.findVacantCell(1, 1, null, true);
                    if (coordinates == null) {
                        currentScreenIndex++;
                    } else {
                        nextScreen = currentScreenIndex;
                        nextx = coordinates[0];
                        nexty = coordinates[1];
                        break;
                    }
                }
                // Example: from screen 2 of screens 0 to 3, with screens 2 and 3 full, the item
                // gets screen 4 and cell (0, 0), one past the last existing screen.
                if (coordinates == null) { // 没有空位，放到最后一屏之后的新屏
                    nextScreen = childCount;
                }
            } else {
                nextScreen = currentScreenIndex;
                nextx = coordinates[0];
                nexty = coordinates[1];
            }

            // The position is written to the item before addInScreen and the database update, so
            // both use the new screen and cell.
            i.screen = nextScreen;
            i.cellX = nextx;
            i.cellY = nexty;
            workspace.addInScreen(unFolderView, nextScreen, nextx, nexty, 1, 1);
            BaseLauncherModel.updateItemInDatabase(context, i);
            // 重新加入到数据库
        }
        // 刷新
        pagerView.loadItems();
    }

    public void showRenameInput() {
        // INVISIBLE keeps the tab bar's space in the layout while the rename box is shown.
        tabBar.setVisibility(View.INVISIBLE);
        renameContainer.setVisibility(View.VISIBLE);

        // The edit box is filled with the current tab's folder title, and the cursor is placed at
        // its end.
        nameEdit.setText(((FolderInfo) folderItems.get(tabBar.getCurrentIndex())).title);
        nameEdit.setSelection(nameEdit.getText().length());
        nameEdit.setFocusable(true);
        nameEdit.requestFocus();
        // The soft keyboard is shown for the edit box once it has focus.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(nameEdit, 0);
    }


    /**
     * @return 是否隐藏了input框,否则无效
     */
    public boolean hideRenameInput() {
        // Only a visible rename box counts. When the box is hidden, nothing changes and the result
        // is false, so a caller can tell whether the call closed anything.
        boolean ret = false;
        // 如果处于重命名模式，清空重命名空间
        if (renameContainer.getVisibility() == View.VISIBLE) {
            tabBar.setVisibility(View.VISIBLE);
            renameContainer.setVisibility(View.GONE);

            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
            ret = true;
        }
        return ret;
    }

    public void sortItems(int sortType) {
        // Does nothing before bindFolder has set folderItems, or when the current folder has no
        // items.
        if (folderItems == null || tabBar == null) {
            return;
        }
        FolderInfo info = (FolderInfo) folderItems.get(tabBar.getCurrentIndex());

        List data = info.items;
        if (data == null || data.size() == 0) {
            return;
        }
        // Type 1 sorts by name and type 2 by a metric in descending order. Any other type keeps
        // the current order but still renumbers the items and saves them.
        if (sortType == 1) {
            Collections.sort(data, SortComparators.FOLDER_FIRST_NAME_COMPARATOR);
        } else if (sortType == 2) {
            Collections.sort(data, SortComparators.FOLDER_FIRST_METRIC_DESC_COMPARATOR);
        }
        // 刷新数据
        for (int i = 0; i < data.size(); i++) {
            AppInfo appInfo = (AppInfo) data.get(i);
            // The screen field holds each item's position in the folder. Example: after sorting to
            // [X, Y, Z], X gets 0, Y gets 1 and Z gets 2, and each is saved.
            appInfo.screen = i;
            LauncherModel.updateItemInDatabase(getContext(), appInfo);
        }
        ((FolderV8ItemPagerView) viewPager.getChildAt(viewPager.getCurrentPageIndex())).loadItems();
    }

    /**
     * 删除空文件夹
     */
    private void removeIfEmpty(FolderInfo info) {
        // Only a folder whose item list exists and is empty is removed; a null list counts as not
        // empty. Its views are found on every workspace screen by comparing each child's tag with
        // the folder by identity. The folder is then deleted from the database and updated there.
        if (info != null && info.items != null && info.items.size() == 0) {
            Workspace workspace = LauncherImageUtil.getLauncher().getWorkspace();
            // 自视图查找
            for (int i = 0; i < workspace.getChildCount(); i++) {
                CellLayout layout = workspace.getCellLayoutAt(i);
                for (int j = 0; j < layout.getChildCount(); j++) {
                    View view = layout.getChildAt(j);
                    if (info == view.getTag()) {
                        layout.removeView(view);
                    }
                }
            }
            // 数据库
            LauncherModel.deleteFolderFromDatabase(getContext(), info);
            LauncherModel.updateItemInDatabase(getContext(), info);
        }
    }

    private FolderV8ItemPagerView getCurrentPager() {
        // Returns the pager child at the current page index, or null when the pager has no child
        // there.
        return (FolderV8ItemPagerView) viewPager.getChildAt(viewPager.getCurrentPageIndex());
    }

    /**
     * Reloads the items of the folder on the current tab, after a shortcut was added to it.
     */
    public void refresh() {
        FolderV8ItemPagerView pagerView = getCurrentPager();
        // With no current page there is nothing to reload.
        if (pagerView != null) {
            pagerView.loadItems();
        }
    }

    public void setPendingInfo(AppInfo info) {
        // The item is highlighted only if bindFolder runs after this call and before hideFolder,
        // which clears it.
        pendingInfo = info;
    }

    /****************************** DropTarget ********************************/

    @Override
    public int getScope() {
        return 0;
    }

    @Override
    public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
    }

    @Override
    public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
    }

    @Override
    public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        // The drag position reaches the current page's grid only when both the page and its grid
        // exist.
        if (getCurrentPager() != null && getCurrentPager().getGridView() != null) {
            getCurrentPager().getGridView().handleDragOver(x, y);
        }
    }

    /**
     * Always accepts the drop, even when there is no current grid.
     */
    @Override
    public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        return true;
    }

    @Override
    public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        // The drop is handled by the current grid; with no grid, the accepted drop has no effect
        // here.
        if (getCurrentPager() != null && getCurrentPager().getGridView() != null) {
            getCurrentPager().getGridView().handleDrop();
        }
    }

}
