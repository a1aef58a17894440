/*
 * Shows the app drawer as a paged, draggable grid of app icons, folders, widget previews and a
 * "myPhone" group. getItemView builds each cell's view according to its group type, and the drag
 * callbacks reorder apps, merge them into folders and save positions through AppDrawerDataManager.
 * selectedItems is the shared multi-selection: toggleSelection fills it, findSelectedItem queries
 * it and resetSelection empties it, and folder icons are disabled while it is non-empty. isAtEdge
 * records an action that onScrollSettled carries out once a page scroll ends, followed by any
 * pending screen, entry or folder focus.
 */
package com.nd.hilauncherdev.drawer.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.app.view.AppDrawerIconMaskTextView;
import com.nd.hilauncherdev.app.view.IconCallback;
import com.nd.hilauncherdev.drawer.data.AppDrawerDataManager;
import com.nd.hilauncherdev.drawer.data.NewInstallTracker;
import com.nd.hilauncherdev.drawer.widget.DrawerItemInfo;
import com.nd.hilauncherdev.drawer.widget.WidgetInfo;
import com.nd.hilauncherdev.drawer.view.appmarket.model.ListEntry;
import com.nd.hilauncherdev.folder.view.FolderSlidingView;
import com.nd.hilauncherdev.framework.DragAnimationCallback;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.effect.EffectManager;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLayout;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonViewHolder;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.framework.view.dialog.AppDialog;
import com.nd.hilauncherdev.framework.view.draggersliding.DraggedItemHolder;
import com.nd.hilauncherdev.framework.view.draggersliding.DraggerLayout;
import com.nd.hilauncherdev.framework.view.draggersliding.DrawerLayout;
import com.nd.hilauncherdev.framework.view.folderdraggersliding.FolderDraggerSlidingView;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.PackageLauncher;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.SlidingDragController;
import com.nd.hilauncherdev.launcher.UnreadBadgeManager;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.settings.preference.AppConfigAccessor;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.view.DragView;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.EditableIconView;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DrawerSlidingView extends FolderDraggerSlidingView {

    /**
     * editMode holds one of these values, set through setEditModeAt; isEditMode counts every value
     * except MODE_NONE and MODE_DETAIL as editing, so MODE_EDIT, MODE_SORT and MODE_MOVE all allow
     * the delete and remove dialogs.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_EDIT = 1; // 普通编辑模式
    public static final int MODE_SORT = 2; // 排序模式
    public static final int MODE_MOVE = 3; // 移动模式
    public static final int MODE_DETAIL = 4; // 应用详情模式

    Context appContext;
    private Launcher launcher;
    private LayoutInflater inflater;

    /**
     * -999 means no destination screen is pending; onScrollSettled selects the stored screen in
     * the drawer and then puts this value back.
     */
    private int destScreen = -999;
    /**
     * The single icon drawn as selected; setFocusedView clears the previous one through
     * moveDropIndexLeft before marking a new one.
     */
    private View focusedView = null;
    /**
     * Holds DraggedItemHolder entries pairing an AppInfo with its icon view, which may be null
     * (toggleFolderSelection adds holders without views). Order matters: bindDelegate keeps the
     * entry at index 0 in place and reinserts entries from index 1 right after the dragged item,
     * and onScrollSettled hands the view of entry 0 to dragIntoGroup.
     */
    private ArrayList selectedItems = new ArrayList();
    private SlidingItem clickItem;
    private AppDialog confirmDialog;
    /**
     * Folder to focus after the next scroll settles; set when apps are added to a folder as a
     * group or a folder is created from the dragging list, and cleared by moveDropIndexLeft when a
     * focused view exists.
     */
    private FolderInfo pendingFolder;

    /**
     * Set true when a deferred multi-item drag starts in onScrollSettled and false in startDrag;
     * bindDelegate copies it into the controller's needRelayout flag when the dragged item did not
     * move.
     */
    private boolean dragRelayout = false;
    /**
     * 0 while visible and 1 otherwise, kept in step by setVisibility.
     */
    private int state = 0; //抽屉状态

    /**
     * Written by isAtEdge; onScrollSettled acts on 2 (start a deferred drag) and 3 (focus
     * clickItem), then resets it to 0.
     */
    private int pendingAction = 0; //记录将要执行的操作：触发scroll
    ProgressDialog progressDialog;
    /**
     * Consumed by onScrollSettled only when the scroll offset does not line up with the current
     * page; otherwise it stays set for a later settle.
     */
    private boolean scrollToCurrentScreen = false;
    /**
     * True while more than one selected app is being dragged together, so the group must be
     * re-laid out on drop; while set, getItemView hides freshly built views of selected apps.
     */
    private boolean needRelayoutAfterDrop = false;
    private boolean inAnimation = false; // 滑动页动画中标志位
    /**
     * Filled by createFolderWithItems in dragging-list order, so entry i is the earlier position
     * of the i-th app; read back only when the database insert fails.
     */
    private List hintValues = new ArrayList();  // 创建文件夹前各应用的原位置
    /**
     * Read by the isEditMode, isEditModeNormal, isSortMode, isMoveMode and isDetailMode checks.
     */
    private int editMode = MODE_NONE; // 编辑模式

    /**
     * Entry that onScrollSettled asks DrawerMainView to reveal once scrolling ends; cleared after
     * use.
     */
    private ListEntry destPositionInfo;
    /**
     * Passed to every app icon view built in getItemView, so it must be set through
     * setAppCatchedIconCallback before pages are bound.
     */
    private IconCallback iconCallback;

    public DrawerSlidingView(Context context) {
        super(context);
    }

    public DrawerSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerSlidingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context) {
        // The inflater is created from the context after super.init, and getItemView uses it to
        // inflate every cell.
        super.init(context);
        appContext = context;
        inflater = LayoutInflater.from(appContext);
        // drawerMode is an inherited field; setting it here marks this instance as the drawer
        // variant before any page is built.
        drawerMode = true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Adds anti-aliasing and bitmap filtering to every draw in this pass, so icons stay smooth
        // while page effects scale or rotate them.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Each scroll step re-applies the drawer page effect for the new x offset, using the page
        // width to work out how far each page has moved.
        EffectManager.layPages(this, EffectManager.DRAWER_LOOKS, l, pageWidth);
    }

    @Override
    public View getItemView(SlidingCallback dataSourceProvider, int index) {
        View view = null;
        String type = dataSourceProvider.getType();
        if ("app".equals(type)) {
            SlidingItem model = (SlidingItem) dataSourceProvider.getItems().get(index);
            // Inside the "app" group, plain apps and folders get different layouts and bindings.
            if (!model.isFolder()) {
                AppDrawerIconMaskTextView appItemView = (AppDrawerIconMaskTextView) inflater
                        .inflate(2130903152, this, false);
                view = appItemView;
                AppInfo appInfo = (AppInfo) model;
                appItemView.setText(appInfo.title);
                appItemView.setTag(appInfo);
                appItemView.setIconBitmap(appInfo.iconBitmap);
                appItemView.setLazy(appInfo.lazy);
                appItemView.setIconCallback(iconCallback);

                appItemView.setCommonSlidingView(this);

                // The new-install mark is looked up by package and class name, and only when a
                // component name exists; otherwise the mark is cleared.
                if (appInfo.componentName != null && NewInstallTracker.getInstance().isNewInstall(appInfo.componentName.getPackageName(), appInfo.componentName.getClassName())) {
                    appItemView.setIsNewInstall(true);
                } else {
                    appItemView.setIsNewInstall(false);
                }
                // Icons show edit decorations only in MODE_EDIT, not in sort or move mode.
                if (isEditModeNormal()) {
                    appItemView.setEditMode(true);
                } else {
                    appItemView.setEditMode(false);
                }

                // Pages are rebuilt while a group drag is pending. The default findSelectedItem
                // treats a single selection as none, so only members of a multi-selection are
                // rebound to the new view and hidden until the relayout shows them. Otherwise, a
                // selected app keeps its chosen look on its new view.
                if (needRelayoutAfterDrop) {
                    DraggedItemHolder dragHolder = findSelectedItem(appInfo);
                    if (dragHolder != null) {
                        dragHolder.setView(view);
                        // 设置为隐藏状态
                        appItemView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (selectedItems != null && selectedItems.size() > 0) {
                        DraggedItemHolder itemHolder = findSelectedItem(appInfo, false);
                        if (itemHolder != null) {
                            // 被跨页移动的图标，重建 View 复用，绑定至新建的 View
                            itemHolder.setView(view);
                            // 设置被选中状态为真
                            appItemView.setChoosed(true);
                        }
                    }
                }

                // 设置图标的角标显示
                UnreadBadgeManager.getInstance().updateBadge(appInfo, view);
            } else {
                FolderInfo folderInfo = (FolderInfo) dataSourceProvider.getItems().get(index);
                FolderIconTextView folderIconView = (FolderIconTextView) inflater
                        .inflate(2130903153, this, false);
                view = folderIconView;
                folderIconView.setText(folderInfo.title);
                folderIconView.setTag(folderInfo);

                folderIconView.setShowTextBackground(false);

                folderIconView.setUserFolderInfo(folderInfo);
                folderIconView.launcher = launcher;
                folderIconView.setCommonSlidingView(this);
                // The folder keeps a reference to its current icon view, which is replaced each
                // time the page is rebuilt.
                folderInfo.setFolderIconView(folderIconView);
                // In detail mode the hint number comes from DrawerMainView.sSharedCache keyed by
                // folder title, and a positive value also marks the folder selected. A missing or
                // zero value leaves selected as it was. Outside detail mode the hint is set to -1
                // and the folder is deselected.
                if (isDetailMode()) {
                    Integer hintValue = (Integer) DrawerMainView.sSharedCache.get(folderInfo.title);
                    if (hintValue != null && hintValue > 0) {
                        folderIconView.setHintValue(hintValue);
                        folderInfo.selected = true;
                    }
                } else {
                    folderIconView.setHintValue(-1);
                    folderInfo.selected = false;
                }
                if (isEditModeNormal()) {
                    folderIconView.setEditMode(true);
                } else {
                    folderIconView.setEditMode(false);
                }
                // Folders are disabled while any app is selected, the same rule that
                // setFolderDisable applies to views already on screen.
                if (selectedItems != null && selectedItems.size() > 0) {
                    folderIconView.setDisable(true);
                } else {
                    folderIconView.setDisable(false);
                }

                UnreadBadgeManager.getInstance().updateBadge(folderInfo, view);
            }
        } else if ("widget".equals(type)) {
            int numGrids = dataSourceProvider.getColumnCount();
            // A one-column widget group gets a separate layout with no tag or item binding.
            if (numGrids == 1) {
                view = inflater.inflate(2130903162, this, false);
            } else {
                SlidingItem model = (SlidingItem) dataSourceProvider.getItems().get(index);
                int[] pageRange = getPageRange(dataSourceProvider);
                // Page of this widget, for example pageRange[0]=5, 2 columns × 3 rows, index 7
                // gives 5 + 7/6 = 6. Previews off the current page are marked for lazy loading.
                int currentScreen = pageRange[0] + index / (dataSourceProvider.getColumnCount() * dataSourceProvider.getRowCount());
                WidgetPreviewView widgetView = (WidgetPreviewView) inflater
                        .inflate(2130903161, this, false);
                view = widgetView;
                if (getCurrentPage() != currentScreen) {
                    widgetView.setLazyLoad(true);
                }

                DrawerItemInfo drawerItemInfo = (DrawerItemInfo) model;
                widgetView.setTag(drawerItemInfo);
            }
        } else if ("myPhone".equals(type)) {
            AppInfo appInfo = (AppInfo) dataSourceProvider.getItems().get(index);
            AppDrawerIconMaskTextView itemView = (AppDrawerIconMaskTextView) inflater
                    .inflate(2130903157, this, false);
            view = itemView;
            itemView.setText(appInfo.title);
            itemView.setIconBitmap(appInfo.iconBitmap);
            itemView.setTag(appInfo);
            // The new-function mark is only ever set here, never cleared, because every call
            // inflates a fresh view.
            if (LauncherPreferences.getInstance().isNewFunction(appInfo.componentName.getClassName())) {
                itemView.setIsNewFunction(true);
            }
            // Entries in this group show the edit state and carry selection only in move mode.
            if (isMoveMode()) {
                itemView.setEditMode(true);
                // 取得已被选中状态中的所有View，用来更新新绑定View的状态
                if (selectedItems != null && selectedItems.size() > 0) {
                    DraggedItemHolder itemHolder = findSelectedItem(appInfo, false);
                    if (itemHolder != null) {
                        itemHolder.setView(view);
                        // 被跨页移动的图标，重建View复用，绑定至新建的View
                        itemView.setChoosed(true);
                    }
                }
            } else {
                itemView.setEditMode(false);
            }
        }
        return view;
    }

    /**
     * 弹出删除文件夹确认对话框
     *
     * @param fi
     * @param dataSourceProvider
     */
    public void showDeleteFolderDialog(FolderInfo fi, SlidingCallback dataSourceProvider) {
        // Opens the dialog only in an editing mode. The positive button text depends on whether
        // the folder is open, and ItemRemoveDialogListener does the removal.
        if (isEditMode()) {
            boolean isOpen = fi.opened;
            String szNo = launcher.getString(2131296556);
            String szOk = isOpen ? launcher.getString(2131296555) : szNo;
            confirmDialog = ViewFactory.createSimpleDialog(appContext,
                    appContext.getText(2131296557),
                    szOk,
                    new ItemRemoveDialogListener(this, fi, dataSourceProvider));

            confirmDialog.show();
        }
    }

    public void showRemoveAppDialog(List deletedFolders, AppInfo appInfo, SlidingCallback currentPageProvider) {
        if (isEditMode()) {
            // If the package is still installed, the app is launched instead of being removed.
            // Only a missing package gets the confirm dialog, whose listener receives
            // deletedFolders.
            if (PackageUtils.isInstalled(appContext, appInfo.componentName.getPackageName())) {
                // 应用仍在
                PackageLauncher.launchApp(launcher, appInfo.componentName.getPackageName());
            } else {
                confirmDialog = ViewFactory.createSimpleDialog(appContext,
                        appContext.getText(2131296559),
                        appContext.getText(2131296558),
                        new ShortcutRemoveDialogListener(this, currentPageProvider, appInfo, deletedFolders));
                confirmDialog.show();
            }
        }
    }

    /**
     * 拖放到图标上时合并为文件夹
     */
    @Override
    protected int finishMerge(View dragView, View lastDragOverView, DragView dragObject) {
        // Returns 0 after a single-app merge, 2 after a multi-app add (this method has already
        // refreshed the page and cancelled the selection), and 1 when the dragged item is a folder
        // or the new folder row cannot be stored.
        int result = 0;
        CommonViewHolder view = (CommonViewHolder) lastDragOverView.getTag(R.id.common_view_holder);
        SlidingItem item = view.item;

        CommonViewHolder draggedView = (CommonViewHolder) this.draggedView.getTag(R.id.common_view_holder);
        SlidingItem dragViewModel = draggedView.item;
        if (dragViewModel.isFolder()) {
            return 1;
        }
        // 拖入已有文件夹
        if (item.isFolder() && (selectedItems == null || selectedItems.size() <= 1 || null == findSelectedItem((AppInfo) dragViewModel))) {
            FolderInfo fi = (FolderInfo) item;
            fi.items.add((AppInfo) dragViewModel);
            // The app's position becomes its index inside the folder, and it is then removed from
            // the drawer list before the folder link is saved.
            dragViewModel.setPosition(fi.items.indexOf(dragViewModel));
            ((AppInfo) dragViewModel).container = fi.itemId;
            currentData.getItems().remove(dragViewModel);
            List apps = new ArrayList();
            apps.add((AppInfo) dragViewModel);
            AppDrawerDataManager.addToFolder(appContext, fi.itemId, apps);
            apps.clear();

        } else if (item.isFolder() && null != selectedItems && selectedItems.size() > 1) {
            // 文件夹里添加多个app
            List dataList = currentData.getItems();
            List list = new ArrayList();
            FolderInfo fi = (FolderInfo) item;
            // Every selected app is appended to the folder in selection order, gets its folder
            // index as position and leaves the drawer list. All of them are then saved in one
            // addToFolder call.
            for (int i = 0; i < selectedItems.size(); i++) {
                DraggedItemHolder itemHolder = (DraggedItemHolder) selectedItems.get(i);
                AppInfo appInfo = itemHolder.getItem();
                fi.items.add(appInfo);
                appInfo.setPosition(fi.items.indexOf(appInfo));
                appInfo.container = fi.itemId;
                dataList.remove(appInfo);
                list.add(appInfo);
            }

            AppDrawerDataManager.addToFolder(appContext, fi.itemId, list);
            list.clear();

            SlidingCallback dataSourceProvider = getDataForPage(getCurrentPage());
            int[] pageRange = getPageRange(dataSourceProvider);
            // 将dragView remove
            DraggerLayout currentPage = (DraggerLayout) getChildAt(originPage);
            currentPage.removeView(dragView);
            pendingFolder = fi;
            refreshPage(dataSourceProvider, pageRange);

            cancelPendingMove();

            result = 2;
        } else {
            // 创建文件夹
            FolderInfo fi = new FolderInfo();
            fi.title = appContext.getText(2131296627);
            // The new folder takes the target's grid position. The dragged app comes first and the
            // target second, so their positions become 0 and 1 before addFolder stores them.
            fi.setPosition(item.getPosition());
            fi.flags = 0;
            fi.items.add((AppInfo) dragViewModel);
            fi.items.add((AppInfo) item);

            // begin 修改application item id和发生变化的item position
            int oldDragPosition = dragViewModel.getPosition();
            int oldPosition = item.getPosition();
            dragViewModel.setPosition(fi.items.indexOf(dragViewModel));
            item.setPosition(fi.items.indexOf(item));
            // end
            long newId = AppDrawerDataManager.addFolder(appContext, fi);

            // On a failed insert both apps get back their grid positions and nothing is added to
            // the list.
            if (newId == -1) { // 新增一行失败
                // begin 如果新增一行失败，恢复application item id和发生变化的item position
                dragViewModel.setPosition(oldDragPosition);
                item.setPosition(oldPosition);
                // end
                return 1;
            }
            ((AppInfo) dragViewModel).container = newId;
            ((AppInfo) item).container = newId;
            // The folder is inserted at the target's index, then both apps are removed. Example:
            // [A,B,C] with C dropped on B becomes [A,fi,B,C], then [A,fi].
            List list = currentData.getItems();
            list.add(list.indexOf(item), fi);
            list.remove(dragViewModel);
            list.remove(item);

        }

        if (lastDragOverView instanceof ViewGroup) {
            // The drop animation plays on the target's inner container view, not on the outer
            // view, when that view implements DragAnimationCallback.
            View animationView = lastDragOverView.findViewById(R.id.task_container_view);
            if (animationView != null && animationView instanceof DragAnimationCallback) {
                ((DragAnimationCallback) animationView).onDropAni(dragObject);
            }
        }
        return result;
    }

    @Override
    protected void dropIntoFolder(View dragView, View lastDragOverView, DragView dragObject) {
        // Dropping into a folder only plays the enter animation; the data work is done in
        // finishMerge.
        if (lastDragOverView != null && lastDragOverView instanceof DragAnimationCallback) {
            ((DragAnimationCallback) lastDragOverView).onEnterAni(dragObject);
        }
    }

    @Override
    protected void dropBesideItem(View dragView, View lastDragOverView, DragView dragObject) {
        CommonViewHolder view = (CommonViewHolder) dragView.getTag(R.id.common_view_holder);
        CommonViewHolder lastview = (CommonViewHolder) lastDragOverView.getTag(R.id.common_view_holder);
        // The enter animation is skipped when the dragged app belongs to a multi-selection or the
        // hovered app is selected at all.
        if (findSelectedItem((AppInfo) view.item) == null
                && findSelectedItem((AppInfo) lastview.item, false) == null) {
            if (lastDragOverView != null && lastDragOverView instanceof DragAnimationCallback) {
                ((DragAnimationCallback) lastDragOverView).onEnterAni(dragObject);
            }
        }
    }

    @Override
    protected void handleDragDrop(View dragView, View lastDragOverView, DragView dragObject) {
        CommonViewHolder view = (CommonViewHolder) dragView.getTag(R.id.common_view_holder);
        CommonViewHolder lastview = (CommonViewHolder) lastDragOverView.getTag(R.id.common_view_holder);
        // When an app is dragged off another app, the exit animation is skipped if either one is
        // selected. In all other cases it plays only when the dragged view is an app icon.
        if (dragView instanceof AppDrawerIconMaskTextView && lastview.item instanceof AppInfo) {
            if (findSelectedItem((AppInfo) lastview.item, false) == null
                    && findSelectedItem((AppInfo) view.item) == null) {
                if (lastDragOverView != null && lastDragOverView instanceof DragAnimationCallback) {
                    ((DragAnimationCallback) lastDragOverView).onExitAni(dragObject);
                }
            }

        } else {
            if (lastDragOverView != null && lastDragOverView instanceof DragAnimationCallback &&
                    dragView instanceof AppDrawerIconMaskTextView) {
                ((DragAnimationCallback) lastDragOverView).onExitAni(dragObject);
            }
        }

    }

    /**
     * 拖拽
     */
    @Override
    public void startDrag(View v, int origX, int origY, Object dragObject,
                          ArrayList arrayList) {
        // Clears the group-drag flag and re-enables folders before the base drag starts, so
        // folders can take the drop.
        dragRelayout = false;
        setFolderDisable(false);
        super.startDrag(v, origX, origY, dragObject, arrayList);
    }

    /**
     * 拖拽中触发
     */
    @Override
    public void onDragOver(DragSource dragSource, int x, int y, int xOffset,
                           int yOffset, DragView dragView, Object dragObject) {
        // needRelayoutAfterDrop is recomputed on every move, and is true only when the dragged app
        // belongs to a selection of more than one.
        if (dragObject instanceof AppInfo) {
            if (selectedItems != null && selectedItems.size() > 1
                    && this.findSelectedItem((AppInfo) dragObject) != null) {
                needRelayoutAfterDrop = true;
            } else {
                needRelayoutAfterDrop = false;
            }
        } else {
            needRelayoutAfterDrop = false;
        }
        View curView = findTargetView(x, y, xOffset, yOffset, dragView);
        if (needRelayoutAfterDrop) {
            CommonViewHolder holder = (CommonViewHolder) draggedView.getTag(R.id.common_view_holder);
            // Hovering a folder while a merge is in progress goes through the base handler, so the
            // whole group can drop into the folder without a relayout.
            if (curView != null && curView instanceof FolderIconTextView && isMerging) {
                super.onDragOver(dragSource, x, y, xOffset, yOffset, dragView, dragObject);
                needRelayoutAfterDrop = false;
            } else {

                // If the dragged item still sits at its bound index there is nothing to re-lay
                // out. Otherwise the controller's drag handling is disabled while the group move
                // is pending.
                if (holder.position == currentData.getItems().indexOf(holder.item)) {
                    needRelayoutAfterDrop = false;
                } else {
                    SlidingDragController slidingDragController = (SlidingDragController) dragController;
                    slidingDragController.setDragDisabled(true);
                }
            }
        } else {
            // Skipping the base handler over a selected icon stops it from reordering or merging
            // against members of the selection.
            if (curView != null) {
                CommonViewHolder viewHolder = (CommonViewHolder) curView.getTag(R.id.common_view_holder);
                if (viewHolder.item instanceof AppInfo) {
                    if (findSelectedItem((AppInfo) viewHolder.item, false) != null) {
                        //跨页拖放逻辑，当前Page图标动画交给movePage处理
                        return;
                    }
                }
            }
            super.onDragOver(dragSource, x, y, xOffset, yOffset, dragView, dragObject);
        }
    }

    /**
     * 拖拽结束或drop到目标之后的
     */
    @Override
    public void onDragFinished(View target, boolean success) {
        // The holder is read before draggedView is cleared at the end of this method, and its
        // position is compared with the item's current index in the data.
        CommonViewHolder holder = (CommonViewHolder) draggedView.getTag(R.id.common_view_holder);
        if (success) {
            // A drop back onto the drawer itself goes through bindDelegate, which saves the new
            // order.
            if (target == this) {
                // 重新绑定数据
                bindDelegate(currentData, holder);
            } else {
                // 设置重新排列flag false
                if (needRelayoutAfterDrop) {
                    // 关闭重新排列显示flag
                    needRelayoutAfterDrop = false;
                }
                if (currentData.getItems().indexOf(holder.item) != -1 && holder.position != currentData.getItems().indexOf(holder.item)) {
                    reLayout();
                }

                // Drops elsewhere and failed drops both turn off the animate-back on the
                // controller.
                SlidingDragController slidingDragController = (SlidingDragController) dragController;
                slidingDragController.setCanAnimateBack(false);
            }

        } else {
            // A failed drop on the workspace shows a toast.
            if (target == launcher.getWorkspace2()) {
                Toast.makeText(getContext(), getContext().getString(2131297101), Toast.LENGTH_SHORT).show();
            }
            // 设置重新排列flag false
            if (needRelayoutAfterDrop) {
                // 关闭重新排列显示flag
                needRelayoutAfterDrop = false;
            }
            // Widget previews are never re-laid out after a failed drop.
            if (!(draggedView instanceof WidgetPreviewView)) {
                if (currentData.getItems().indexOf(holder.item) != -1 && holder.position != currentData.getItems().indexOf(holder.item)) {
                    reLayout();
                }
            }
            SlidingDragController slidingDragController = (SlidingDragController) dragController;
            slidingDragController.setCanAnimateBack(false);
            slidingDragController.setNeedRelayout(false);

        }
        // Moved, or merged into a folder while held over another app: the pages show the list as it
        // now stands.
        if (holder.position != currentData.getItems().indexOf(holder.item)) {
            reLayout();
        }

        // Ending a drag that came from the drawer may remove the workspace's last page. This
        // happens only when the config flag asks for it and that page exists with no children, and
        // the flag is cleared only then.
        if (launcher.isDraggingFromDrawer()) {
            launcher.onDrawerDragEnd();
            if (AppConfigAccessor.getInstance().isNeedRemoveEmptyPage()) {
                Workspace workspace = (Workspace) launcher.mWorkspace;
                int lastPageIndex = workspace.getChildCount() - 1;
                if (workspace.getCellLayoutAt(lastPageIndex) != null) {
                    if (workspace.getCellLayoutAt(lastPageIndex).getChildCount() == 0) {
                        workspace.removeScreen(lastPageIndex);
                        AppConfigAccessor.getInstance().setNeedRemoveEmptyPage(false);
                    }
                }
            }
        }

        // Folder icons stay disabled while a selection remains after the drag.
        if (selectedItems == null || selectedItems.size() == 0) {
            setFolderDisable(false);
        } else {
            setFolderDisable(true);
        }

        draggedView = null;

        // 无论如何将拖拽区域至于拖拽详情
        SlidingDragController slidingDragController = (SlidingDragController) launcher.getDragController();
        // The first details zone that is not already in DETAIL mode is switched back to it, and
        // the loop stops there.
        ArrayList<DropTarget> dropTargets = (ArrayList<DropTarget>) slidingDragController.getDropTargets();
        for (DropTarget dropTarget : dropTargets) {
            if (dropTarget instanceof ShowAppDetailsZone) {
                ShowAppDetailsZone showAppDetailsZone = (ShowAppDetailsZone) dropTarget;
                if (showAppDetailsZone.getModel() != ShowAppDetailsZone.Model.DETAIL) {
                    showAppDetailsZone.setModel(ShowAppDetailsZone.Model.DETAIL);
                    break;
                }
            }
        }

        // The controller's dragging list is emptied so the next drag starts without a group.
        if (null != slidingDragController.getDraggingList()) {
            slidingDragController.getDraggingList().clear();
        }

    }

    /**
     * 根据新的数据源绑定数据
     */
    @Override
    public void bindDelegate(SlidingCallback dataSourceProvider, CommonViewHolder viewholder) {
        // When no group relayout is pending and the dragged item kept its index, nothing is saved.
        // Only the controller's needRelayout flag is set from dragRelayout.
        if (!needRelayoutAfterDrop && viewholder.position == currentData.getItems().indexOf(viewholder.item)) {
            if (dragRelayout) {
                SlidingDragController slidingDragController = (SlidingDragController) dragController;
                slidingDragController.setNeedRelayout(true);
            } else {
                SlidingDragController slidingDragController = (SlidingDragController) dragController;
                slidingDragController.setNeedRelayout(false);
            }
            return;
        } else {
            if ("app".equals(dataSourceProvider.getType())) {
                // The "app" group is sorted by stored position before the selection is regrouped
                // around the dragged item.
                Collections.sort(dataSourceProvider.getItems(), new SlidingPositionComparator(this));
                List list = dataSourceProvider.getItems();
                // Entries from index 1 of the selection are taken out, then reinserted right after
                // the dragged item. Example: list [A,B,X,C,D] with selection [X,B,D] becomes
                // [A,X,C], then [A,X,B,C], then [A,X,B,D,C], and each position is renumbered from
                // 0.
                if (list.indexOf(viewholder.item) != -1 && viewholder.item instanceof AppInfo && null != findSelectedItem((AppInfo) viewholder.item)) {
                    for (int i = 1; i < selectedItems.size(); i++) {
                        DraggedItemHolder dragHolder = (DraggedItemHolder) selectedItems.get(i);
                        AppInfo drawerItemInfo = dragHolder.getItem();
                        list.remove(drawerItemInfo);
                    }

                    for (int i = 1; i < selectedItems.size(); i++) {
                        DraggedItemHolder dragHolder = (DraggedItemHolder) selectedItems.get(i);
                        AppInfo drawerItemInfo = dragHolder.getItem();
                        list.add(list.indexOf(viewholder.item) + i, drawerItemInfo);
                    }

                    for (int i = 0; i < list.size(); i++) {
                        SlidingItem itemInfo = (SlidingItem) list.get(i);
                        itemInfo.setPosition(i);
                    }
                } else if (list.indexOf(viewholder.item) == -1 && viewholder.item instanceof AppInfo && null != findSelectedItem((AppInfo) viewholder.item, false)) {
                    cancelPendingMove();
                }
                // Positions are saved for every item in the group. A pending group relayout
                // refreshes the pages 200 ms later.
                AppDrawerDataManager.updatePositions(appContext, dataSourceProvider.getItems());
                if (needRelayoutAfterDrop) {
                    handler.postDelayed(new SlidingRefreshRunnable(this), 200);
                }
            }
        }
    }

    /**
     * @param launcher the launcher
     */
    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }

    /**
     * @param state the state to set
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * @return the state
     */
    public int getState() {
        return state;
    }

    /**
     * 取消操作
     */
    public void cancelPendingMove() {
        // Clears both the chosen and in-drag marks on every held view.
        resetSelection(null, true, true);
    }

    /**
     * 重置选中状态
     */
    public void resetSelection(View exceptView, boolean chgCanDrag, boolean chgDragging) {
        // Views other than exceptView lose the chosen mark when chgCanDrag is set and the in-drag
        // mark when chgDragging is set. Held views that are not app icons are left as they are.
        // The list is always emptied and folders are re-enabled.
        needRelayoutAfterDrop = false;
        Iterator ite = selectedItems.iterator();
        while (ite.hasNext()) {
            DraggedItemHolder itemHolder = (DraggedItemHolder) ite.next();
            View view = itemHolder.getView();
            if ((view != null) && (view != exceptView)) {
                if (view instanceof AppDrawerIconMaskTextView) {
                    if (chgCanDrag) {
                        ((AppDrawerIconMaskTextView) view).setChoosed(false);
                    }
                    if (chgDragging) {
                        ((AppDrawerIconMaskTextView) view).setInDrag(false);
                    }
                    view.postInvalidate();
                }
            }
        }
        selectedItems.clear();
        setFolderDisable(false);
    }

    /**
     * 设置指定页范围内图标的编辑模式
     */
    public void setEditMode(boolean editMode, int[] range) {
        // Leaving edit mode first drops any selection. range[0] is the first page index and
        // range[1] is one past the last.
        if (!editMode) {
            cancelPendingMove();
        }

        for (int j = range[0]; j < range[1]; j++) {
            DraggerLayout subList = (DraggerLayout) getChildAt(j);
            for (int i = 0; i < subList.getChildCount(); i++) {
                if ((subList.getChildAt(i)) instanceof EditableIconView) {
                    EditableIconView editableIconView = (EditableIconView) (subList.getChildAt(i));
                    if (editMode) {
                        editableIconView.setEditMode(true);
                    } else {
                        editableIconView.setEditMode(false);
                        // Any running edit animation is cleared when the mode is turned off.
                        editableIconView.clearAnimation();
                    }
                }
            }
        }
    }


    /**
     * 清除当前焦点图标
     */
    public void moveDropIndexLeft() {
        // Clears focus only when a view is focused. pendingFolder is cleared with it, so a queued
        // folder focus is dropped once the user touches the drawer.
        if (focusedView != null) {
            focusedView.setSelected(false);
            focusedView = null;
            pendingFolder = null;
        }
    }

    public void setFocusedView(View v) {
        // v must not be null when it differs from the current focus, because it is marked selected
        // right away.
        if (focusedView != v) {
            moveDropIndexLeft();
            focusedView = v;
            focusedView.setSelected(true);
            focusedView.invalidate();
        }
    }

    public void setEditModeAt(int editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        // MODE_DETAIL is excluded, so detail mode does not allow the delete and remove dialogs.
        return editMode != MODE_NONE && editMode != MODE_DETAIL;
    }

    public boolean isEditModeNormal() {
        return editMode == MODE_EDIT;
    }

    public boolean isSortMode() {
        return editMode == MODE_SORT;
    }

    public boolean isMoveMode() {
        return editMode == MODE_MOVE;
    }

    public boolean isDetailMode() {
        return editMode == MODE_DETAIL;
    }

    /**
     * 正在拖动图标
     */
    public boolean isInDragMode() {
        // draggedView is non-null from the start of a drag until onDragFinished clears it.
        return draggedView != null;
    }

    /**
     * 取消选中，清除焦点图标
     */
    public void resetState() {
        cancelPendingMove();
        moveDropIndexLeft();
    }

    /**
     * 滑到该分组的第一页
     */
    public void snapToGroup(SlidingCallback group) {
        // Uses the group's first page index and scrolls there with animation.
        snapToScreen(getGroupRange(group)[0]);
    }

    /**
     * 各分组的图标是否可拖动
     */
    public void setDragEnabled(boolean enabled) {
        // The flag is set on every group, app, widget and myPhone alike.
        for (Object group : getGroups()) {
            ((SlidingCallback) group).setDragEnabled(enabled);
        }
    }

    /**
     * 文件夹里的应用逐个切换选中状态
     */
    public void toggleFolderSelection(FolderInfo folder, SlidingCallback dataProvider) {
        // Each folder app is toggled separately, so apps that are already selected become
        // deselected. No view is passed, and additions stop at one page's worth of items.
        for (Object item : folder.items) {
            toggleSelection(dataProvider, null, (AppInfo) item);
        }
    }

    /***
     * 重写父类方法
     */
    @Override
    public void setVisibility(int v) {
        super.setVisibility(v);
        // Visibility also drives state, and hiding closes any open confirm dialog so it does not
        // outlive the drawer.
        if (v == View.VISIBLE) {
            setState(0);
        } else {
            setState(1);
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
        }
    }

    @Override
    protected void onScrollSettled() {
        super.onScrollSettled();
        // scroll 动画结束后需要执行的操作

        if (pendingAction == 2) {
            originPage = getCurrentPage();
            Object obj = dragController.getDragData();
            if (obj != null) {
                // With more than one selected app, the other selected views are marked in drag,
                // the selection becomes the controller's dragging list, and dragRelayout records
                // the group drag for bindDelegate.
                if (selectedItems != null && selectedItems.size() > 1) {
                    needRelayoutAfterDrop = true;
                    setFolderDisable(false);

                    Iterator<DraggedItemHolder> ite = selectedItems.iterator();
                    while (ite.hasNext()) {
                        DraggedItemHolder itemHolder = ite.next();
                        AppInfo info = itemHolder.getItem();
                        AppDrawerIconMaskTextView view_old = (AppDrawerIconMaskTextView) itemHolder.getView();
                        // dragData still holds its earlier value here, because the new drag object
                        // is stored only after this loop.
                        if (info != dragData && view_old != null) {

                            view_old.setInDrag(true);
                        }
                    }
                    SlidingDragController slidingDragController = (SlidingDragController) dragController;
                    slidingDragController.setDraggingList(selectedItems);

                    dragRelayout = true;

                }

                // 找出拖动的view
                dragData = obj;
                // findDraggedView also hides that view and registers it as the drag source, so it
                // must run after dragData is set.
                draggedView = findDraggedView(dragData);
            }
            // Registration and the drag-start callback happen even when the controller has no drag
            // data.
            dragController.registerSource(DrawerSlidingView.this);
            launcher.getDrawerDragHelper().onDragStart();

        } else if (pendingAction == 3) {
            // Action 3 focuses the clicked item within the "app" group.
            focusItem(clickItem, getDataByType("app"));
        }

        // Only one follow-up runs per settle, checked in order: a stored destination screen, then
        // re-aligning to the current page, then revealing destPositionInfo, then focusing
        // pendingFolder, and otherwise applying the drawer's pending package.
        if (destScreen != -999) {
            DrawerMainView drawerMainView = (DrawerMainView) launcher.getDrawer();
            drawerMainView.selectScreen(destScreen);
            // 刷新新安装的应用
            NewInstallTracker newInstallTracker = NewInstallTracker.getInstance();
            newInstallTracker.clearShowNewMarkInDock();
            destScreen = -999;
        } else {
            // Re-aligns when the offset is not a whole page. For example, page 2 with width 720
            // expects scrollX 1440, and any other value with the flag set selects page 2.
            if (getCurrentPage() * getPageWidth() != getScrollX() && scrollToCurrentScreen) {
                // 把抽屉定位至当前屏幕
                DrawerMainView drawerMainView = (DrawerMainView) launcher.getDrawer();
                drawerMainView.selectScreen(getCurrentPage());
                scrollToCurrentScreen = false;
            } else {
                if (destPositionInfo != null) {
                    DrawerMainView drawerMainView = (DrawerMainView) launcher.getDrawer();
                    drawerMainView.revealEntry(destPositionInfo);
                    destPositionInfo = null;
                } else if (pendingFolder != null) {
                    // 聚焦到新的文件夹
                    focusItem((SlidingItem) pendingFolder, getDataByType("app"));
                } else {
                    DrawerMainView drawerMainView = (DrawerMainView) launcher.getDrawer();
                    drawerMainView.applyPendingPackage();
                }
            }
        }
        // 设置重新排列flag false
        if (needRelayoutAfterDrop && pendingAction != 2) {
            // 关闭重新排列显示flag
            needRelayoutAfterDrop = false;
            // A group relayout still pending after a settle that was not a deferred drag start
            // passes the first selected view to the controller for the current page.
            SlidingDragController slidingDragController = (SlidingDragController) dragController;
            slidingDragController.dragIntoGroup(getCurrentPage(), ((DraggedItemHolder) selectedItems.get(0)).getView(), this);
        }
        // Cleared after use so the same action does not run on a later settle.
        pendingAction = 0;

        //sliding window 循环切换后恢复
        if (!isMyPhonePageEmpty()) {
            // Unless the check below returns true, the sliding pages are reloaded 500 ms after the
            // scroll settles.
            handler.postDelayed(new SlidingReloadRunnable(this), 500);
        }
    }

    /**
     * Looks at the third group only. It returns true with fewer than three groups, false when that
     * group is not "myPhone", and true when the last page has no child and the group has no items.
     * Otherwise it returns true only when the last page's first view still shows an item that is
     * in the group's list.
     */
    private boolean isMyPhonePageEmpty() {
        if (dataList == null || dataList.size() < 3) {
            return true;
        }
        SlidingCallback dataSourceProvider = (SlidingCallback) dataList.get(2);
        String type = dataSourceProvider.getType();
        if (!"myPhone".equals(type)) {
            return false;
        }
        DraggerLayout view = (DraggerLayout) getChildAt(getChildCount() - 1);
        List items = dataSourceProvider.getItems();
        View dragedView = view.getChildAt(0);
        if (dragedView == null && (items == null || items.size() == 0)) {
            return true;
        }
        if (dragedView == null && items.size() > 0) {
            return false;
        }
        CommonViewHolder viewholder = (CommonViewHolder) dragedView.getTag(R.id.common_view_holder);
        return !(dataSourceProvider.getItems().indexOf(viewholder.item) < 0);
    }

    public void setDestScreen(int destScreen) {
        this.destScreen = destScreen;
    }

    public void setDestPositionInfo(ListEntry destPositionInfo) {
        this.destPositionInfo = destPositionInfo;
    }

    public void setScrollToCurrentScreen(boolean scrollToCurrentScreen) {
        this.scrollToCurrentScreen = scrollToCurrentScreen;
    }

    /**
     * Looks only in the "app" group. The item's list index goes into startX and its child index
     * within the page into lastIndex, and the matching view becomes the drag source and the drag
     * layer's dragging view and is hidden. Returns null if the item is not found.
     */
    private View findDraggedView(Object view) {
        int childCount = getChildCount();
        View result = null;

        List appItems = getDataByType("app").getItems();
        if (appItems.contains(view)) {
            startX = appItems.indexOf(view);
            for (int i = 0; i < childCount; i++) {
                ViewGroup sub = (ViewGroup) getChildAt(i);
                int childCount1 = sub.getChildCount();
                for (int j = 0; j < childCount1; j++) {
                    result = sub.getChildAt(j);
                    // Cells are matched by the tag on their inner container view, compared with
                    // equals.
                    Object obj = result.findViewById(R.id.task_container_view).getTag();

                    if (obj != null && obj.equals(view)) {
                        lastIndex = j;

                        dragController.setDragSourceView(result);
                        dragController.getDragLayer().setDragingView(
                                result);
                        result.setVisibility(View.GONE);
                        return result;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 记录滚动结束后要执行的操作并刷新布局
     */
    public void isAtEdge(int dragViewX) {
        // The argument is stored as the pending action code for onScrollSettled, not as a
        // coordinate, and the layout is updated.
        pendingAction = dragViewX;
        updateLayout();
    }

    @Override
    public boolean canAcceptDrag(DragSource dragSource, int x, int y,
                                 int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        // Drags from a different FolderSlidingView are accepted whatever the position or data; all
        // other sources use the base rule.
        if (dragSource != this && dragSource instanceof FolderSlidingView) {
            return true;
        }
        return super.canAcceptDrag(dragSource, x, y, xOffset, yOffset, dragView, dragInfo);
    }

    public void setAppCatchedIconCallback(IconCallback iconCallback) {
        this.iconCallback = iconCallback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Every intercepted touch first clears the focused icon, so focus set by focusItem lasts
        // only until the next touch.
        this.moveDropIndexLeft();

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * @param screen
     */
    public void scrollToScreen(int screen) {
        // Jumps straight to the page without animation, unlike snapToScreen, and points
        // currentData at the group that owns that page.
        setCurrentPage(screen);
        scrollTo(pageWidth * screen, 0);
        // 记录当前的数据源
        currentData = getDataForPage(screen);
    }

    /**
     * The progress dialog is created once and reused. The move runs on ThreadUtil2's executor, and
     * the dialog is not dismissed in this method.
     */
    void deleteFolderAsync(FolderInfo folderInfo, SlidingCallback dataProvider) {
        // 异步处理
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(appContext);
            progressDialog.setMessage(appContext.getText(2131296554));
            progressDialog.setIndeterminate(true);
        }
        progressDialog.show();

        ThreadUtil2.execute(new DrawerItemMoveTask(
                this, dataProvider, folderInfo));
    }

    /**
     * Both layout factory methods return this, so every page is a DrawerLayout set up against this
     * view; onScreenDetached relies on that cast.
     */
    protected DrawerLayout createDrawerLayout() {
        DrawerLayout drawerLayout = new DrawerLayout(this.getContext(), this);
        drawerLayout.setup();
        return drawerLayout;
    }

    @Override
    public void onScreenMoved(int fromScreen, int toScreen) {
        super.onScreenMoved(fromScreen, toScreen);
    }

    @Override
    protected DraggerLayout createDraggerLayout() {
        return createDrawerLayout();
    }

    @Override
    protected void onScreenDetached(int screenIndex) {
        // The page releases its resources before the base class detaches it.
        DrawerLayout drawerLayout = (DrawerLayout) getChildAt(screenIndex);
        drawerLayout.release();
        super.onScreenDetached(screenIndex);
    }

    @Override
    protected CommonLayout createCommonLayout() {
        return createDrawerLayout();
    }

    /**
     * 设置点击的图标
     *
     * @param icon
     */
    public void setClickItem(SlidingItem icon) {
        clickItem = icon;
    }

    /**
     * 获取点击的图标
     *
     * @return
     */
    public SlidingItem getClickItem() {
        return clickItem;
    }


    /**
     * 聚焦应用（文件夹）图标
     *
     * @param item
     * @param dataProvider
     */
    public void focusItem(SlidingItem item, SlidingCallback dataProvider) {
        // Searches the group in order. A folder matches by itemId when the target is a folder,
        // apps inside folders and plain items match by identity, and a hit inside a folder focuses
        // that folder's cell.
        moveDropIndexLeft();
        boolean found = false;
        List list = dataProvider.getItems();
        FolderInfo openedFolder = null;
        int position = 0;
        int openedPosition = 0;
        int itemPosition = 0;
        for (int i = 0; i < list.size(); i++) {
            ItemInfo itemInfo = (ItemInfo) list.get(i);
            if (itemInfo instanceof FolderInfo) {
                FolderInfo folderInfo = (FolderInfo) itemInfo;
                if (item instanceof FolderInfo && ((FolderInfo) item).itemId == folderInfo.itemId) {
                    openedFolder = folderInfo;
                    openedPosition = i;
                    // Page of list index i. For example, 4 columns × 5 rows gives 20 per page, so
                    // pageRange[0]=3 and i=45 give page 3 + 2 = 5, and the cell index is 45 % 20 =
                    // 5.
                    position = getPageRange(dataProvider)[0] + i / (dataProvider.getColumnCount() * dataProvider.getRowCount());
                    found = true;
                    break;
                } else {
                    for (int j = 0; j < folderInfo.items.size(); j++) {
                        ItemInfo appInfo = (ItemInfo) folderInfo.items.get(j);
                        if (appInfo == item) {
                            openedFolder = folderInfo;
                            openedPosition = i;
                            position = getPageRange(dataProvider)[0] + i / (dataProvider.getColumnCount() * dataProvider.getRowCount());
                            found = true;
                            break;
                        }
                    }
                }
            } else if (itemInfo == item) {
                itemPosition = i;
                position = getPageRange(dataProvider)[0] + i / (dataProvider.getColumnCount() * dataProvider.getRowCount());
                found = true;
                break;
            }
        }

        if (found) {
            DraggerLayout draggerLayout = (DraggerLayout) getChildAt(
                    position);
            // A plain item scrolls there with animation, while a folder, or an app inside one,
            // jumps straight to the page.
            if (openedFolder == null) {
                snapToScreen(position);
                int displayPosition = itemPosition % (dataProvider.getColumnCount()
                        * dataProvider.getRowCount());
                View v = draggerLayout.getChildAt(displayPosition);
                setFocusedView(v);
            } else {
                scrollToScreen(position);
                int displayPosition = openedPosition % (dataProvider.getColumnCount()
                        * dataProvider.getRowCount());
                View v = draggerLayout.getChildAt(displayPosition);
                setFocusedView(v);
            }

        }
    }

    @Override
    public void setDataProvider(SlidingCallback dataProvider) {
        // A null provider is ignored. A running scroll is stopped and the pending next screen is
        // reset first.
        if (dataProvider != null) {
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
                nextScreen = -999;
            }
            resetAnimation();
            this.currentData = dataProvider;
            // Switching to a group lands on its first page, unless the drawer is already on that
            // first page, in which case it lands on the last one. Example: with range [3,6), page
            // 3 goes to 5 and any other page goes to 3.
            if (getCurrentPage() == getPageRange(this.currentData)[0]) {
                setCurrentPage(getPageRange(this.currentData)[1] - 1);
            } else {
                setCurrentPage(getPageRange(this.currentData)[0]);
            }
            // pendingAction is cleared, so no deferred action runs on the next settle.
            // onScrollSettled acts only on the values 2 and 3.
            isAtEdge(0);
            scrollTo(getCurrentPage() * pageWidth, getScrollY());
            if (scrollListener != null) {
                scrollListener.onScreenChanged(getCurrentPage());
            }
            if (pageChangeListener != null) {
                // Listeners get the page number relative to the start of the group.
                pageChangeListener.onPageChanged(this.currentData.getLabel(), getCurrentPage() - getPageRange(this.currentData)[0]);
            }
            if (scrollPositionListener != null) {
                scrollPositionListener.onScrollChanged(getCurrentPage() * pageWidth);
            }
        }
    }

    /**
     * 选中或取消应用
     *
     * @param dataProvider
     * @param view
     * @param dragedItem
     * @return
     */
    public boolean toggleSelection(SlidingCallback dataProvider, AppDrawerIconMaskTextView view, AppInfo dragedItem) {

        // An app already in the list is removed, matched by identity. Otherwise it is added only
        // while fewer than one page's worth of items is selected. Returns true on either change
        // and false when the limit blocks an add.
        boolean isSuccess = false;
        boolean isDelete = false;
        for (DraggedItemHolder holder : (ArrayList<DraggedItemHolder>) selectedItems) {
            //如果要拖拽的项已经包含在已选中列表中，则将该项从选中列表中删除
            if (holder.getItem() == dragedItem) {
                selectedItems.remove(holder);
                if (view != null)
                    view.setChoosed(false);
                isDelete = true;
                isSuccess = true;
                break;
            }
        }

        // Example: 4 rows × 5 columns allows 20 selected apps, so a 21st add is refused and
        // returns false.
        int maxSize = dataProvider.getRowCount() * dataProvider.getColumnCount();

        //如果要拖拽的项并没有包含在已选中列表中，则将该项加入选中列表中
        if (!isDelete && selectedItems.size() < maxSize) {
            isSuccess = true;
            DraggedItemHolder itemHolder = new DraggedItemHolder(view, dragedItem);
            selectedItems.add(itemHolder);
            if (view != null)
                view.setChoosed(true);
        }
        if (view != null)
            view.postInvalidate();

        // Folder icons are enabled only when the selection is empty.
        if (selectedItems == null || selectedItems.size() == 0) {
            setFolderDisable(false);
        } else {
            setFolderDisable(true);
        }
        return isSuccess;
    }

    /**
     * 文件夹处于可操作状态设定
     *
     * @param disable
     */
    public void setFolderDisable(boolean disable) {

        // Only pages of the "app" group are visited, because the other groups hold no folder
        // icons.
        int[] range = getPageRange(getDataByType("app"));

        for (int i = range[0]; i < range[1]; i++) {
            DraggerLayout subList = (DraggerLayout) getChildAt(i);
            for (int j = 0; j < subList.getChildCount(); j++) {
                if ((subList.getChildAt(j)) instanceof FolderIconTextView) {
                    FolderIconTextView folderTextView = (FolderIconTextView) (subList.getChildAt(j));
                    folderTextView.setDisable(disable);
                    folderTextView.invalidate();
                }
            }
        }

    }

    /**
     * 在当前已选中列表中查找指定的应用
     *
     * @param dragInfo
     * @return
     */
    public DraggedItemHolder findSelectedItem(AppInfo dragInfo) {
        // Uses state true, so a selection holding a single app reports no match.
        return findSelectedItem(dragInfo, true);
    }

    /**
     * 在当前已选中列表中查找指定的应用
     *
     * @param dragInfo
     * @return
     */
    public DraggedItemHolder findSelectedItem(AppInfo dragInfo, boolean state) {
        if (selectedItems == null || selectedItems.size() == 0)
            return null;

        // With state true, a selection of one counts as no group, which is how callers tell a
        // multi-item drag apart from a single one.
        if (state && selectedItems.size() == 1) {
            return null;
        }

        Iterator ite = selectedItems.iterator();
        while (ite.hasNext()) {
            DraggedItemHolder itemHolder = (DraggedItemHolder) ite.next();
            if (itemHolder.getItem() == dragInfo) {
                return itemHolder;
            }

        }
        return null;
    }

    /**
     * 获取当前的选中列表
     *
     * @return
     */
    public ArrayList getSelectedItems() {
        // Returns the live list, so callers that change it change this view's selection.
        return selectedItems;
    }

    /**
     * 获取Drop时重新排列flag
     *
     * @return
     */
    public boolean isNeedRelayoutAfterDrop() {
        return needRelayoutAfterDrop;
    }

    /**
     * 设置Drop重新排列flag
     *
     * @param needRelayoutAfterDrop
     */
    public void setNeedRelayoutAfterDrop(boolean needRelayoutAfterDrop) {
        this.needRelayoutAfterDrop = needRelayoutAfterDrop;
    }

    /**
     * 取得滑动页切换动画中标志位
     *
     * @return
     */
    public boolean isInAnimation() {
        return inAnimation;
    }

    /**
     * 设置滑动页动画中标志位
     *
     * @param inAnimation
     */
    public void setInAnimation(boolean inAnimation) {
        this.inAnimation = inAnimation;
    }


    /**
     * 获取当前页第一个App图标的位置
     *
     * @return
     */
    public Rect getFirstAppIconRect() {
        Rect firstIconRc = new Rect();
        ViewGroup pageLayout = (ViewGroup) getChildAt(getCurrentPage());
        // The first four children of the current page are skipped. The result is the on-screen
        // rectangle of the first app icon after them, or an empty Rect if there is none.
        int lockItemCount = 4;
        if (pageLayout.getChildCount() > lockItemCount) {
            int[] location = new int[2];
            for (int i = lockItemCount; i < pageLayout.getChildCount(); i++) {
                View view = pageLayout.getChildAt(i);
                if (view instanceof AppDrawerIconMaskTextView) {
                    view.getLocationOnScreen(location);
                    firstIconRc.set(location[0], location[1],
                            location[0] + view.getWidth(), location[1]
                                    + view.getHeight());
                    break;
                }
            }
        }
        return firstIconRc;
    }

    /**
     * 根据移动的应用集合创建新文件夹
     */
    public int createFolderWithItems(AppInfo appInfo) {
        // Builds a folder at appInfo's position from the controller's dragging list. It returns 1
        // and restores positions if the insert fails, and 0 on success.
        int result = 0;
        // 创建新文件夹
        FolderInfo folderInfo = new FolderInfo();
        folderInfo.title = appContext.getText(2131296627);
        folderInfo.setPosition(appInfo.getPosition());
        folderInfo.flags = 0;
        //放入文件夹中的应用集合
        hintValues.clear();
        SlidingDragController controller = (SlidingDragController) launcher.getDragController();
        for (AppInfo item : (ArrayList<AppInfo>) controller.getDraggingList()) {
            folderInfo.items.add(item);
            hintValues.add(item.getPosition());
        }
        // Each app's position becomes its index inside the folder before the folder is stored.
        for (AppInfo item : (ArrayList<AppInfo>) controller.getDraggingList()) {
            item.setPosition(folderInfo.items.indexOf(item));
        }

        //更新数据库
        long newId = AppDrawerDataManager.addFolder(appContext, folderInfo);

        if (newId == -1) { // 新增一行失败，恢复application item id和发生变化的item position
            // Restoration pairs selectedItems entry i with hintValues entry i, so both lists must
            // be in the same order as the dragging list.
            for (int i = 0; i < selectedItems.size(); i++) {
                AppInfo info = ((DraggedItemHolder) selectedItems.get(i)).getItem();
                info.setPosition((Integer) hintValues.get(i));
            }
            result = 1;
        } else {
            //根据原focus的位置确定新文件夹的放置位置
            List list = currentData.getItems();
            int oldPosition = list.indexOf(appInfo);
            // The folder is inserted where appInfo sat, and only if appInfo is still in the list.
            // The moved apps are then removed, pendingFolder is set for focusing, and the layout
            // is rebuilt.
            if (oldPosition != -1) {
                list.add(oldPosition, folderInfo);
            }

            //删除原有应用
            for (AppInfo item : (ArrayList<AppInfo>) controller.getDraggingList()) {
                item.container = newId;
                list.remove(item);
            }
            // The dragging list is emptied only on success.
            controller.getDraggingList().clear();
            pendingFolder = folderInfo;
            updateLayout();
        }
        return result;
    }

    /**
     * 对抽屉Layout资源释放
     */
    @Override
    protected void onLayoutUpdated() {
        super.onLayoutUpdated();
        // Drawing caches are cleared after every layout update.
        clearDrawingCaches();
    }


    /**
     * 释放多页抽屉view-cache
     */
    void clearDrawingCaches() {
        //目前只对特效列表中12，13，14的特效类型做处理
        int effectType = EffectManager.getEffectType();
        // Only effect types 12 to 14 trigger clearing, and only widget cells that already have a
        // cache are destroyed.
        if (effectType >= 12 && effectType <= 14) {
            int childCount = getChildCount();

            for (int i = 0; i < childCount; i++) {
                DrawerLayout page = (DrawerLayout) getChildAt(i);
                int pageChildrenCount = page.getChildCount();
                for (int j = 0; j < pageChildrenCount; j++) {
                    View child = page.getChildAt(j);
                    if (detachFromParent(child) && child.getDrawingCache() != null) {
                        child.destroyDrawingCache();
                    }
                }
            }
        }
    }

    // 判断该图标是否为小部件
    private boolean detachFromParent(View child) {
        // Returns true only for cells whose bound item is a WidgetInfo; a null view gives false.
        if (child == null) {
            return false;
        }
        CommonViewHolder appHolder = (CommonViewHolder) child.getTag(R.id.common_view_holder);
        return appHolder.item instanceof WidgetInfo;
    }
}
