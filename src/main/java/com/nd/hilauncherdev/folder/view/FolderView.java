package com.nd.hilauncherdev.folder.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.dockshortcut.DockShortcuts;
import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.folder.activity.FolderEncriptTypeChooseActivity;
import com.nd.hilauncherdev.folder.anim.FolderItemUtil;
import com.nd.hilauncherdev.folder.anim.FolderPanelController;
import com.nd.hilauncherdev.folder.anim.FolderPasswordManager;
import com.nd.hilauncherdev.framework.DragDropCallback;
import com.nd.hilauncherdev.framework.choosedialog.AppChooseDialogActivity;
import com.nd.hilauncherdev.framework.view.commonsliding.OnCommonSlidingViewClickListener;
import com.nd.hilauncherdev.framework.view.commonsliding.OnCommonSlidingViewLongClickListener;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.framework.view.draggersliding.list.ListDraggerSlider;
import com.nd.hilauncherdev.kitset.util.ActivityLauncher;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.LauncherResultHandler;
import com.nd.hilauncherdev.launcher.SlidingDragController;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.view.DragView;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的文件夹：标题栏(可改名)、页标灯、图标分页视图、加密按钮与底部栏.
 */
public class FolderView extends LinearLayout implements OnCommonSlidingViewClickListener,
        OnCommonSlidingViewLongClickListener, DropTarget {

    /** 打开来源：桌面或dock栏上的文件夹图标 */
    public static final int SOURCE_ICON = 0;
    /** 打开来源：抽屉的dock快捷方式，锚点不是文件夹图标 */
    public static final int SOURCE_DRAWER = 1;

    Launcher launcher;
    FolderInfo folderInfo;
    View titleBar;
    View topButton;
    View bottomButton;

    private TextView titleView;
    private EditText renameInput;
    private TextView renameHint;
    private View renameConfirm;
    private CustomDrawableLightbar header;
    private FolderFooter footer;
    private FolderSlidingView slidingView;

    private SlidingDragController dragController;
    private DragDropCallback dragOutCallback;
    private DrawerMainView drawerView;

    private int maxCols = FolderPanelController.wideMaxCols;
    private int childViewHeight;
    private boolean editMode;
    private int openSource = SOURCE_ICON;
    private View clickedView;

    public FolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleBar = findViewById(R.id.folder_title_bar);
        titleView = (TextView) findViewById(R.id.folder_name);
        topButton = findViewById(R.id.folder_view_top_button);
        bottomButton = findViewById(R.id.folder_view_bottom_button);
        renameInput = (EditText) findViewById(R.id.folder_rename_input);
        renameHint = (TextView) findViewById(R.id.folder_rename_seggestion_desc);
        renameConfirm = findViewById(R.id.folder_rename_ok);
        header = (CustomDrawableLightbar) findViewById(R.id.light_bar);
        footer = (FolderFooter) findViewById(R.id.bottom_box);
        slidingView = (FolderSlidingView) findViewById(R.id.folder_sliding_view);

        FolderButtonClickListener listener = new FolderButtonClickListener(this);
        topButton.setOnClickListener(listener);
        bottomButton.setOnClickListener(listener);
        footer.setOnClickListener(listener);
        findViewById(R.id.add_more).setOnClickListener(listener);
        renameConfirm.setOnClickListener(new FolderInputConfirmListener(this, renameInput, renameHint, renameConfirm));
        slidingView.setOnItemClickListener(this);
        slidingView.setOnItemLongClickListener(this);
    }

    // ---------------------------------------------------------------- 文件夹类型

    /** 抽屉dock快捷方式打开的文件夹 */
    public static boolean isSpecialFolder(FolderInfo info) {
        return DockShortcuts.getInstance().isDrawerItem(info);
    }

    public static boolean isSpecialSource(int source) {
        return source == SOURCE_DRAWER;
    }

    /** 推荐文件夹(2029, 2030)的图标带遮罩 */
    public static boolean isMaskFolder(FolderInfo info) {
        return info != null && (info.itemType == 2029 || info.itemType == 2030);
    }

    /** 推荐文件夹里未安装的应用不直接打开 */
    public static boolean isOpenableFolder(FolderInfo info) {
        return !isMaskFolder(info);
    }

    public static boolean isFolderExpanded(FolderInfo info) {
        return info != null && info.expanded;
    }

    public static boolean isEncrypted(FolderInfo info) {
        return info != null && FolderPasswordManager.getInstance().hasPassword(info.itemId, 1);
    }

    /** 抽屉dock快捷方式的文件夹用页标灯代替标题栏 */
    public static boolean hasTitleBar(FolderInfo info) {
        return !isSpecialFolder(info);
    }

    // ---------------------------------------------------------------- 数据

    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }

    /**
     * 绑定文件夹；screen不小于0时直接显示该页
     */
    public void bindFolder(FolderInfo info, int screen) {
        this.folderInfo = info;
        this.openSource = isSpecialFolder(info) ? SOURCE_DRAWER : SOURCE_ICON;
        setTitle(String.valueOf(info.title));
        titleBar.setVisibility(hasTitleBar(info) ? View.VISIBLE : View.GONE);
        bottomButton.setVisibility(isEncrypted(info) || isMaskFolder(info) ? View.GONE : View.VISIBLE);
        setItems(info.items);
        setVisibility(View.VISIBLE);
        if (screen >= 0) {
            slidingView.setCurrentScreen(screen);
        }
    }

    public FolderInfo getFolderInfo() {
        return folderInfo;
    }

    public int getOpenSource() {
        return openSource;
    }

    public void setItems(List items) {
        List data = new ArrayList();
        ListDraggerSlider slider = new ListDraggerSlider(getWidth() / maxCols, childViewHeight, maxCols, getRowCount(items), items);
        slider.setDragging(true);
        data.add(slider);
        slidingView.setList(data);
    }

    public void refreshItems() {
        if (folderInfo != null) {
            setItems(folderInfo.items);
        }
    }

    public void setMaxCols(int maxCols) {
        this.maxCols = maxCols;
    }

    public boolean isWideLayout() {
        return maxCols > FolderPanelController.defaultMaxCols;
    }

    public void setChildViewHeight(int childViewHeight) {
        this.childViewHeight = childViewHeight;
    }

    /**
     * 显示全部图标所需的行数，至少1行
     */
    public int getRowCount() {
        return getRowCount(folderInfo == null ? null : folderInfo.items);
    }

    private int getRowCount(List items) {
        int count = items == null ? 0 : items.size();
        return Math.max(1, (count + maxCols - 1) / maxCols);
    }

    public void requestRelayout() {
        slidingView.reLayout();
        requestLayout();
    }

    public void resetPosition() {
        slidingView.setCurrentScreen(0);
    }

    // ---------------------------------------------------------------- 视图

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public CustomDrawableLightbar getHeader() {
        return header;
    }

    public FolderFooter getFolderFooter() {
        return footer;
    }

    public FolderSlidingView getSlidingView() {
        return slidingView;
    }

    /**
     * 最近点击的图标
     */
    public View getAnchorView() {
        return clickedView;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        slidingView.resetSelection(null, !editMode, !editMode);
    }

    // ---------------------------------------------------------------- 拖动

    public void setDragController(SlidingDragController dragController) {
        this.dragController = dragController;
    }

    /**
     * 让图标分页视图接入拖动控制器
     */
    public void setupDragController() {
        if (dragController != null) {
            slidingView.setDragController(dragController);
            // 同抽屉：图标分页视图随拖动让位，也是放置目标；第一次打开时接入，那时它已有数据
            if (!dragController.getDropTargets().contains(slidingView)) {
                dragController.addDragObserver(slidingView);
                dragController.addDropTarget(slidingView);
            }
        }
    }

    public void setDragOutCallback(DragDropCallback dragOutCallback) {
        this.dragOutCallback = dragOutCallback;
    }

    public void setDrawerView(DrawerMainView drawerView) {
        this.drawerView = drawerView;
    }

    /**
     * 拖动结束后：拖出的图标(拖动的数据)交给接收拖出内容的一方
     */
    public void handlePendingRemove() {
        if (dragOutCallback != null && dragController != null) {
            ArrayList items = new ArrayList();
            items.add(dragController.getDragData());
            dragOutCallback.onDragExit(folderInfo, items);
        }
    }

    /**
     * 拖出的图标已放到别处，放下处另存了一份：移出文件夹，删除它在文件夹里的记录
     */
    void handleDropOut(AppInfo item) {
        FolderItemUtil.removeItemFromInfo(folderInfo, item);
        LauncherModel.deleteItemFromDatabase(launcher, item);
        folderInfo.refreshFolderIcon();
    }

    // ---------------------------------------------------------------- 点击

    @Override
    public void onItemClick(View v, int positionInData, int positionInScreen, int screen, SlidingCallback data) {
        clickedView = v;
        Object tag = v.getTag();
        if (tag instanceof AppInfo && !editMode) {
            // the launcher's click view stays the folder icon, which updateFolderTitle renames
            View folderIcon = launcher.getClickView();
            launcher.onClick(v);
            launcher.setClickView(folderIcon);
        }
    }

    /**
     * 长按文件夹里的图标开始拖动，可拖出文件夹放到桌面
     */
    @Override
    public boolean onItemLongClick(View v, int positionInData, int positionInScreen, int screen, SlidingCallback data) {
        slidingView.startDrag(v, positionInData, positionInScreen, v.getTag());
        return true;
    }

    // ---------------------------------------------------------------- 放置目标

    /**
     * The folder stands for its icons as the shortcut menu's target (see SlidingDragController.getMenuTarget);
     * drops land on its sliding view, so it takes none itself.
     */
    @Override
    public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        return false;
    }

    @Override
    public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
    }

    @Override
    public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
    }

    @Override
    public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
    }

    @Override
    public int getScope() {
        return 0;
    }

    /**
     * 标题栏按钮：显示改名输入框
     */
    void handleTopButton(View v) {
        titleBar.setVisibility(View.GONE);
        bottomButton.setVisibility(View.GONE);
        renameInput.setText(titleView.getText());
        renameInput.setVisibility(View.VISIBLE);
        renameHint.setVisibility(View.VISIBLE);
        renameConfirm.setVisibility(View.VISIBLE);
        renameInput.requestFocus();
    }

    /**
     * 加密按钮：进入加密方式选择. The password type is the panel's mode: 1 for a desktop or dock
     * folder, 2 for a drawer folder, as the drawer asks for type 2 on opening.
     */
    void handleBottomButton(View v) {
        Intent intent = new Intent(launcher, FolderEncriptTypeChooseActivity.class);
        intent.putExtra("id", folderInfo.itemId);
        intent.putExtra("type", launcher.getFolderController().getMode());
        intent.putExtra("name", String.valueOf(folderInfo.title));
        ActivityUtils.startActivityForResult(launcher, intent, 2004);
    }

    /**
     * 添加按钮：选择放进文件夹的应用，文件夹里已有的预先选中
     */
    void handleAddMore() {
        ArrayList selected = new ArrayList();
        for (Object item : folderInfo.items) {
            selected.add(((AppInfo) item).toSerializable());
        }
        Intent intent = new Intent(launcher, AppChooseDialogActivity.class);
        intent.putExtra(AppChooseDialogActivity.EXTRA_TITLE, String.valueOf(folderInfo.title));
        intent.putExtra(AppChooseDialogActivity.EXTRA_SELECTED, selected);
        ActivityUtils.startActivityForResult(launcher, intent, LauncherResultHandler.ACTION_APPLY_FOLDER);
    }

    boolean canClose() {
        return renameInput.getVisibility() != View.VISIBLE;
    }

    void close() {
        launcher.getFolderController().closeFolder();
    }
}
