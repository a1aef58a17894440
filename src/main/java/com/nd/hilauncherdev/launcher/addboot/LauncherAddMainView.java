/*
 * Builds an add-to-home-screen panel with two parts: a tabbed pager of item sections (contentView)
 * and a strip of workspace screen previews (previewWorkspace). onFinishInflate wires and styles
 * the tabs and child views. setLauncher must run before switchMode, resetState or
 * playEntryAnimation, because those read launcher and workspace. buildDataList creates one
 * CommonSlider per section, and some of these start as one-item sliders that loadSection later
 * swaps for full grids when their tab is shown. When an item is added, the panel picks a target
 * cell, adds the item through the launcher (or posts a runnable after prepareDrop when the preview
 * cell came from the widget panel), and animates a floating copy in the launcher's drag layer. The
 * mode string records which page is showing and decides what Back does.
 */
package com.nd.hilauncherdev.launcher.addboot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.drawer.widget.DrawerItemInfo;
import com.nd.hilauncherdev.drawer.widget.WidgetInfo;
import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.drawer.view.WidgetPreviewView;
import com.nd.hilauncherdev.folder.anim.FolderAnimCallback;
import com.nd.hilauncherdev.framework.KeyDownHandler;
import com.nd.hilauncherdev.framework.view.commonsliding.BaseLineLightbar;
import com.nd.hilauncherdev.framework.view.commonsliding.OnSnapToScreenListener;
import com.nd.hilauncherdev.framework.view.commonsliding.data.CommonSlider;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.ColorUtil;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;
import com.nd.hilauncherdev.launcher.LauncherResultHandler;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.touch.DragController;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.view.DragView;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;

import java.util.ArrayList;
import java.util.List;

public class LauncherAddMainView extends RelativeLayout implements KeyDownHandler, OnSnapToScreenListener {

    /**
     * Tag set on every floating animation view, so that removeFloatingViews can find them among
     * the drag layer's children and remove them.
     */
    private static final String ADD_ANI_VIEW_TAG = "addAniView";

    /**
     * Mode values kept in mode; onKeyDownProcess compares against the literals "1", "2", "3",
     * "2.1" and "2.2", so those literals must stay equal to these constants.
     */
    public static final String MODE_DEFAULT = "0";

    public static final String MODE_PAGE_ONE = "1";

    public static final String MODE_PAGE_TWO = "2";

    public static final String MODE_PAGE_THREE = "3";

    public static final String MODE_FOLDER_LIST = "2.1";

    public static final String MODE_FOLDER_DETAIL = "2.2";


    /**
     * Tags stored on each section slider through setTypeTag, one per section built in this class.
     */
    public static final String TYPE_APP = "app";
    public static final String TYPE_MY_PHONE = "myPhone";
    public static final String TYPE_SHORTCUT_91 = "91Shortcut";
    public static final String TYPE_SYS_SHORTCUT = "sysShortcut";
    public static final String TYPE_WIDGET = "widget";

    public static final int DEFAULT_SPAN_X = 1;
    public static final int DEFAULT_SPAN_Y = 3;
    public static final int DEFAULT_PAGE_INDEX = 1;
    public static final int DEFAULT_STATE = 1;
    public static final int DEFAULT_COLUMNS = 2;

    /**
     * Column count of the section grids; onFinishInflate lowers it to 3 on screens whose width
     * from ScreenUtil.getScreenSize() is 480 or less.
     */
    private int columns = 4;
    /**
     * Row count of the section grids; onFinishInflate replaces it with
     * CellLayoutConfig.getRowCount() before any slider is built.
     */
    private int rows = 4;
    /**
     * Preview cell size in dp, turned into pixels by ScreenUtil.dpToPx in resetState, getCellScale
     * and playEntryAnimation; on narrow screens resetState shrinks both values by 0.95 once, for
     * example 105 to 99 and 150 to 142.
     */
    private int cellWidth = 105;
    private int cellHeight = 150;

    private String mode;
    private boolean allowClick = true;

    private final int COLUMNS_PER_PAGE = 2;
    /**
     * Number of workspace screens per preview page; resetState uses it to work out the page count
     * and the page that holds the current screen.
     */
    private final int ROWS_PER_PAGE = 3;

    CheckedTextView tabApp;
    CheckedTextView tabPhone;
    CheckedTextView tabShortcut91;
    CheckedTextView tabSysShortcut;
    CheckedTextView tabWidget;
    private CheckedTextView tabTitle;
    private CheckedTextView tabDetail;
    private ImageView leftArrow;
    private ImageView rightArrow;

    private View overlayView;
    View topBar;
    private View appPanel;
    private View detailPanel;
    private View widgetPanel;
    /**
     * Pager that shows the section sliders; it handles its own item clicks and long clicks and
     * acts as the drop target registered in registerDropTarget.
     */
    LauncherAddContentView contentView;
    LauncherAddPreviewWorkspace previewWorkspace;
    BaseLineLightbar lightbar;

    /**
     * Section sliders. selectTabForSlider and onPageSnapped match them by reference, so each field
     * must hold the same object that was placed in contentView's list.
     */
    CommonSlider appData;
    private CommonSlider phoneData;
    private CommonSlider shortcut91Data;
    private CommonSlider sysShortcutData;
    CommonSlider widgetData;
    /**
     * Reused list returned by buildDataList; it is cleared and refilled on each call instead of
     * being reallocated.
     */
    private List dataList;

    /**
     * Set through setIsAnimation and consumed by the next onLayout, which plays the entry
     * animation once.
     */
    boolean animationPending = false;
    /**
     * True once the matching section holds its full item list rather than the one-item slider;
     * loadSection checks these so each section is replaced only once, and updateTabs (page three)
     * and refreshData reset them.
     */
    boolean phoneLoaded = false;
    boolean shortcutLoaded = false;
    boolean sysShortcutLoaded = false;
    /**
     * Copy of DrawerMainView.sWidgetRefreshPending taken in switchMode; refreshPages writes it
     * back on close, because switchMode may clear the static flag while the panel is open.
     */
    private boolean wasDrawerOpen;
    /**
     * Origin of the panel; isFromFolder treats the value 2 as opened from a folder, and the field
     * starts at 1.
     */
    private int fromType = 1;


    Launcher launcher;
    private Workspace workspace;

    public LauncherAddMainView(Context context) {
        super(context);
    }

    public LauncherAddMainView(Context context, AttributeSet attrs) {
       super(context, attrs);
    }

    public LauncherAddMainView(Context context, AttributeSet attrs, int defStyle) {
       super(context, attrs, defStyle);
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    final boolean isFolderOpen() {
        return false;
    }

    final boolean isDragging() {
        return false;
    }

    final boolean isWidgetDragging() {
        return false;
    }

    /**
     * Looks up and styles every tab, panel, arrow and child view, then connects contentView and
     * previewWorkspace back to this view. The clickListener field is already set here, because
     * field initializers run during construction, before inflation finishes.
     */
    @SuppressLint("StringFormatInvalid")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        topBar = findViewById(2131166000);
        topBar.setBackgroundResource(2130838040);

        appPanel = findViewById(2131166003);
        tabApp = (CheckedTextView) findViewById(2131166004);
        tabPhone = (CheckedTextView) findViewById(2131166005);
        tabShortcut91 = (CheckedTextView) findViewById(2131166006);
        tabSysShortcut = (CheckedTextView) findViewById(2131166007);
        tabWidget = (CheckedTextView) findViewById(2131166008);
        tabShortcut91.setText(String.format(getResources().getString(2131296724), getResources().getString(2131297904)));

        // On screens 480 px wide or narrower, tabs use 13 dp text and sections use 3 columns
        // instead of 14 dp and 4.
        float defaultTextSize = 14;
        if (ScreenUtil.getScreenSize()[0] <= 480) {
            defaultTextSize = 13;
            columns = 3;
        }

        // Text shadow for every tab: white with alpha 200 from ColorUtil.withAlpha, at offset (1,
        // 1) and radius 1.
        int tabShadowColor = ColorUtil.withAlpha(200, 0xFFFFFFFF);
        int tabHorizontalPadding = ScreenUtil.dpToPx(getContext(), 2.0f);

        // When isLoginRequired is true the app tab is hidden, and buildDataList leaves out the app
        // section to match.
        if (isLoginRequired()) {
            tabApp.setVisibility(View.GONE);
        } else {
            tabApp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultTextSize);
            tabApp.setTextColor(0xFFFFFFFF);
            tabApp.setShadowLayer(1, 1, 1, tabShadowColor);
            tabApp.setBackgroundResource(2130838039);
            tabApp.setPadding(tabHorizontalPadding, 0, tabHorizontalPadding, 0);
            tabApp.setOnClickListener(clickListener);
        }

        // Grid rows follow the workspace's configured row count so that section pages line up with
        // it.
        rows = CellLayoutConfig.getRowCount();

        // All five section tabs get the same text size, white text, shadow, background and
        // horizontal padding.
        tabPhone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultTextSize);
        tabShortcut91.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultTextSize);
        tabSysShortcut.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultTextSize);
        tabWidget.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultTextSize);

        tabApp.setTextColor(0xFFFFFFFF);
        tabApp.setShadowLayer(1, 1, 1, tabShadowColor);
        tabPhone.setTextColor(0xFFFFFFFF);
        tabPhone.setShadowLayer(1, 1, 1, tabShadowColor);
        tabShortcut91.setTextColor(0xFFFFFFFF);
        tabShortcut91.setShadowLayer(1, 1, 1, tabShadowColor);
        tabSysShortcut.setTextColor(0xFFFFFFFF);
        tabSysShortcut.setShadowLayer(1, 1, 1, tabShadowColor);
        tabWidget.setTextColor(0xFFFFFFFF);
        tabWidget.setShadowLayer(1, 1, 1, tabShadowColor);

        tabApp.setBackgroundResource(2130838039);
        tabPhone.setBackgroundResource(2130838039);
        tabShortcut91.setBackgroundResource(2130838039);
        tabSysShortcut.setBackgroundResource(2130838039);
        tabWidget.setBackgroundResource(2130838039);

        tabApp.setPadding(tabHorizontalPadding, 0, tabHorizontalPadding, 0);
        tabPhone.setPadding(tabHorizontalPadding, 0, tabHorizontalPadding, 0);
        tabShortcut91.setPadding(tabHorizontalPadding, 0, tabHorizontalPadding, 0);
        tabSysShortcut.setPadding(tabHorizontalPadding, 0, tabHorizontalPadding, 0);
        tabWidget.setPadding(tabHorizontalPadding, 0, tabHorizontalPadding, 0);

        tabApp.setOnClickListener(clickListener);
        tabPhone.setOnClickListener(clickListener);
        tabShortcut91.setOnClickListener(clickListener);
        tabSysShortcut.setOnClickListener(clickListener);
        tabWidget.setOnClickListener(clickListener);

        // The detail and widget title panels start hidden; updateTabs and switchMode show them for
        // the folder and non-page-one modes.
        detailPanel = findViewById(2131166001);
        detailPanel.setVisibility(GONE);
        tabDetail = (CheckedTextView) findViewById(2131166002);
        tabDetail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultTextSize);
        tabDetail.setTextColor(0xFFFFFFFF);
        tabDetail.setShadowLayer(1, 1, 1, tabShadowColor);
        tabDetail.setBackgroundResource(2130838039);
        tabDetail.setPadding(tabHorizontalPadding, 0, tabHorizontalPadding, 0);

        widgetPanel = findViewById(2131166009);
        widgetPanel.setVisibility(GONE);
        tabTitle = (CheckedTextView) findViewById(2131166010);
        tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultTextSize);
        tabTitle.setTextColor(0xFFFFFFFF);
        tabTitle.setShadowLayer(1, 1, 1, tabShadowColor);
        tabTitle.setBackgroundResource(2130838039);
        tabTitle.setPadding(tabHorizontalPadding, 0, tabHorizontalPadding, 0);

        contentView = (LauncherAddContentView) findViewById(2131166016);
        lightbar = (BaseLineLightbar) findViewById(2131166015);
        contentView.setEndlessScrolling(false);
        contentView.setOnItemClickListener(contentView);
        contentView.setOnItemLongClickListener(contentView);
        contentView.setOnSnapToScreenListener(contentView);
        contentView.setLauncherAddMainView(this);
        contentView.setLineLightbar(lightbar);
        // This view's onPageSnapped is registered after contentView's own listener, so that tab
        // highlighting can follow page snaps.
        contentView.setOnSnapToScreenListener(this);

        // Preview strip of workspace screens; resetState fills it and the add methods read its
        // current preview cell.
        previewWorkspace = (LauncherAddPreviewWorkspace) findViewById(2131166013);
        previewWorkspace.setEndlessScrolling(false);
        previewWorkspace.setOnItemClickListener(previewWorkspace);
        previewWorkspace.setOnSnapToScreenListener(previewWorkspace);
        previewWorkspace.setLauncherAddMainView(this);

        leftArrow = (ImageView) findViewById(2131166012);
        rightArrow = (ImageView) findViewById(2131166014);

        // Overlay that playEntryAnimation scales, fades and moves in; its background is
        // transparent so that only its children show.
        overlayView = findViewById(2131166011);
        overlayView.setBackgroundColor(Color.TRANSPARENT);

        // With the app tab hidden, the phone tab is the first one and starts checked.
        if (isLoginRequired()) {
            tabPhone.setChecked(true);
        }

        setBackgroundDrawable(null);
    }

    /**
     * Adds contentView as a drop target; unregisterDropTarget must be called with the same
     * controller to remove it again.
     */
    public void registerDropTarget(DragController dragController) {
        dragController.addDropTarget((DropTarget) contentView);
    }

    public void unregisterDropTarget(DragController dragController) {
        dragController.removeDropTarget(contentView);
    }

    /**
     * Mode "1" shows the section tabs. Any other mode clears the tab checks, swaps in the widget
     * title panel and clears DrawerMainView.sWidgetRefreshPending after saving it. resetState then
     * rebuilds the preview strip, which needs setLauncher to have been called.
     */
    public void switchMode(String m) {
        wasDrawerOpen = DrawerMainView.sWidgetRefreshPending;
        if (MODE_PAGE_ONE.equals(m)) {
            appPanel.setVisibility(VISIBLE);
            widgetPanel.setVisibility(GONE);
        } else {
            DrawerMainView.sWidgetRefreshPending = false;
            clearTabs();
            appPanel.setVisibility(GONE);
            widgetPanel.setVisibility(VISIBLE);
        }
        setMode(m);
        resetState();
    }

    public void close() {
        closeView(true);
    }

    /**
     * Asks the launcher to close the panel, then clears previews, restores the drawer flag, resets
     * mode to "0", empties the section list and removes the blurred wallpaper.
     */
    public void closeView(boolean animated) {
        launcher.closeAddMainView(animated);
        refreshPages();
        LauncherAnimationHelp.DelBlurWallpaper(launcher);
    }

    /**
     * True only when the panel was opened from a folder and AddBootItems reports that it is not
     * loading.
     */
    public boolean isAddModeReady() {
        return isFromFolder() && !AddBootItems.isLoading();
    }

    /**
     * For folder-list mode, a ready folder-origin panel shows one widget slider of default items,
     * posts a toast runnable and returns. Otherwise the section list is emptied and shows one 320
     * dp square, one-item slider at screen 0 while ApplyListRunnable is posted. Every other mode
     * only posts ApplyListRunnable.
     */
    public void showMode(String m, ItemInfo item) {
        List list;
        // The test compares references, which matches MODE_FOLDER_LIST and the literal "2.1"
        // because both are interned compile-time constants; a String with the same text built at
        // run time would not match.
        if (MODE_FOLDER_LIST == m) {
            if (isAddModeReady()) {
                list = new ArrayList();
                list.add(getWidgetData(m, item));
                contentView.setList(list);
                updateTabs(m, item);
                post(new ShowToastRunnable(this));
                return;
            }

            if (contentView.getItemList() != null) {
                contentView.getItemList().clear();
            } else {
                contentView.setList(new ArrayList());
            }

            list = new ArrayList();
            list.add(new AppInfo());
            contentView.getItemList().add(new CommonSlider(ScreenUtil.dpToPx(getContext(), 320.0f), ScreenUtil.dpToPx(getContext(), 320.0f), 1, 1, list));
            contentView.snapToScreen(0);
            updateTabs(m, item);
        }

        post(new ApplyListRunnable(this, m, item));
    }

    /**
     * Refreshes the pager, moves the lightbar highlight to 0 and stores the mode, then sets titles
     * and panels per mode. Folder-detail mode casts item to WidgetInfo, so callers must pass a
     * WidgetInfo there.
     */
    final void updateTabs(String m, ItemInfo item) {
        contentView.notifyDataChanged();
        lightbar.moveHighLine(0);
        setMode(m);

        if (m.equals(MODE_PAGE_TWO)) {
            tabTitle.setText(2131296582);
        } else if (m.equals(MODE_FOLDER_LIST)) {
            tabTitle.setText(2131296581);
            appPanel.setVisibility(GONE);
            detailPanel.setVisibility(VISIBLE);
            tabDetail.setText(2131296581);
        } else if (m.equals(MODE_FOLDER_DETAIL)) {
            WidgetInfo widgetInfo = (WidgetInfo) item;
            tabTitle.setText(widgetInfo.getTitle());
            appPanel.setVisibility(GONE);
            detailPanel.setVisibility(VISIBLE);
            tabDetail.setText(widgetInfo.getTitle());
        } else if (m.equals(MODE_PAGE_THREE)) {
            clearTabs();
            tabWidget.setChecked(true);
            appPanel.setVisibility(VISIBLE);
            detailPanel.setVisibility(GONE);
            phoneLoaded = false;
            shortcutLoaded = false;
            sysShortcutLoaded = false;
        }
    }

    /**
     * Order is app (only when logged in), phone, shortcut91, sysShortcut, widget. For example,
     * logged in gives five entries with phone at 1 and sysShortcut at 3; logged out gives four
     * with phone at 0. loadSection computes the same indices.
     */
    final List buildDataList() {
        boolean loginRequired;
        if (dataList == null) {
            dataList = new ArrayList();
        }

        dataList.clear();

        // The local flag ends up true exactly when the app section was added. In that case the
        // phone section starts as a one-item slider; otherwise getPhoneData(false) builds the full
        // list and marks the phone section loaded.
        loginRequired = false;
        if (!isLoginRequired()) {
            dataList.add(getAppData());
            loginRequired = true;
        }

        dataList.add(getPhoneData(loginRequired));
        dataList.add(getShortcut91Data(true));
        dataList.add(getSysShortcutData(true));
        dataList.add(getWidgetData(MODE_PAGE_TWO, null));
        return dataList;
    }

    // Replaces the placeholder pages up to the requested section with real content and moves to it.
	public void loadSection(int indexToLoad) {
        // When every section is already loaded and there is no app slider, nothing needs replacing
        // or moving.
        if (phoneLoaded && shortcutLoaded && sysShortcutLoaded) {
            if (appData == null) {
                return;
            }
        }

        int phoneIndex;
        int firstIndex;
        int shortcutIndex;
        int sysShortcutIndex;
        int widgetIndex;

        // Indices start at 0 without the app section and at 1 with it. For example, logged in
        // gives phone 1, shortcut 2 and sysShortcut 3.
        phoneIndex = 0;
        firstIndex = 0;
        boolean loginRequired = isLoginRequired();
        if (!loginRequired) {
            phoneIndex = 1;
            firstIndex = 1;
        }

        shortcutIndex = firstIndex + 1;
        sysShortcutIndex = shortcutIndex + 1;
        widgetIndex = sysShortcutIndex + 1;

        int appIndexInOldList;
        // Page offsets are counted from the app slider's offset, or from 0 when there is no app
        // section.
        if (loginRequired || appData == null) {
            appIndexInOldList = 0;
        } else {
            appIndexInOldList = appData.getOffset();
        }

        int realOffset;
        int phoneOffset;

        if (indexToLoad == 1 && !phoneLoaded) {
            phoneLoaded = true;
            // The slider is removed and reinserted at the same index so that the other sections
            // keep their positions in the list.
            contentView.getItemList().remove(phoneIndex);
            contentView.getItemList().add(phoneIndex, getPhoneData(false));
            realOffset = appIndexInOldList;
            contentView.setPageOffset(realOffset);
        } else if (indexToLoad == 2 && !shortcutLoaded) {
            if (!phoneLoaded) {
                phoneLoaded = true;
                contentView.getItemList().remove(phoneIndex);
                contentView.getItemList().add(phoneIndex, getPhoneData(false));
                realOffset = appIndexInOldList;
            } else {
                // Example: app offset 3 and phone offset 2 give a shortcut page offset of 5, and
                // the pager snaps to screen 5.
                if (phoneData != null) {
                    realOffset = appIndexInOldList + phoneData.getOffset();
                } else {
                    realOffset = appIndexInOldList;
                }
            }
            shortcutLoaded = true;
            contentView.getItemList().remove(shortcutIndex);
            contentView.getItemList().add(shortcutIndex, getShortcut91Data(false));
            contentView.setPageOffset(realOffset);
            if (phoneData != null) {
                phoneOffset = appIndexInOldList + phoneData.getOffset();
            } else {
                phoneOffset = appIndexInOldList;
            }
            contentView.snapToScreen(phoneOffset);
        } else if (indexToLoad == 3 && !sysShortcutLoaded) {
            if (!phoneLoaded) {
                phoneLoaded = true;
                contentView.getItemList().remove(phoneIndex);
                contentView.getItemList().add(phoneIndex, getPhoneData(false));
                realOffset = appIndexInOldList;
            } else if (phoneData != null) {
                realOffset = appIndexInOldList + phoneData.getOffset();
            } else {
                realOffset = appIndexInOldList;
            }

            if (!shortcutLoaded) {
                shortcutLoaded = true;
                contentView.getItemList().remove(shortcutIndex);
                contentView.getItemList().add(shortcutIndex, getShortcut91Data(false));
            } else if (shortcut91Data != null) {
                // With the shortcut section already loaded, its offset is added too. For example,
                // app 3, phone 2 and shortcut 4 give 9 for the system shortcut section.
                realOffset += shortcut91Data.getOffset();
            }

            sysShortcutLoaded = true;
            contentView.getItemList().remove(sysShortcutIndex);
            contentView.getItemList().add(sysShortcutIndex, getSysShortcutData(false));
            contentView.setPageOffset(realOffset);
            if (phoneData != null) {
                phoneOffset = appIndexInOldList + phoneData.getOffset();
            } else {
                phoneOffset = appIndexInOldList;
            }
            if(shortcut91Data != null){
                phoneOffset = phoneOffset+ shortcut91Data.getOffset();
            }
            contentView.snapToScreen(phoneOffset);
        }
	}
	
	
    /**
     * Built once and cached in appData. The installed-app list gets a non-editable entry with
     * itemType 2 inserted at position 0, ahead of every app.
     */
    private CommonSlider getAppData() {
    	CommonSlider commonSlider;
    	
    	if(appData != null){
    		commonSlider = appData;
    	}else{
            List infoList = AddBootItems.getInstalledApps(getContext());

            AppInfo addAppInfo = new AppInfo();
            addAppInfo.title = getResources().getString(2131296627);
            addAppInfo.iconBitmap = BitmapFactory.decodeResource(getResources(), 2130838537);
            addAppInfo.itemType = 2;
            addAppInfo.editable = false;
            infoList.add(0, addAppInfo);
            
            Resources resources = getContext().getResources();
            int size = resources.getDimensionPixelSize(2131427340);
            
            // Grid cell size comes from one dimension resource: for example, 48 px gives a width
            // of 80 (80.64 truncated) and a height of 96.
            int width = (int) (size * 1.68f);
            int height = size * 2;
            commonSlider = new CommonSlider(width, height, rows, columns, infoList);
            appData = commonSlider;
        	appData.setTypeTag(TYPE_APP);
            appData.setDraggable(false);
    	}
    	
        return commonSlider;
    }

    /**
     * Calls LauncherImageUtil.refresh() first. With true it builds a 320 dp square 1x1 slider
     * holding one empty AppInfo; with false it builds the full visible-app grid and marks the
     * phone section loaded. Either way phoneData is replaced, so the caller must put the returned
     * slider into the pager.
     */
    public CommonSlider getPhoneData(boolean isLogin) {
    	
    	CommonSlider commonSlider;
    	LauncherImageUtil.refresh();
    	
    	if(isLogin){
    		List<AppInfo> mailList = new ArrayList<AppInfo>();
    		AppInfo appInfo = new AppInfo();
    		mailList.add(appInfo);
            
            int sliderWidth = ScreenUtil.dpToPx(getContext(), 320);
            int sliderHeight = ScreenUtil.dpToPx(getContext(), 320);
            commonSlider = new CommonSlider(sliderWidth, sliderHeight, 1, 1, mailList);
    		phoneData = commonSlider;
    	}else{
            List<AppInfo> phoneContacts = AddBootItems.getVisibleApps(getContext());
            
            Resources resources = getContext().getResources();
            int size = resources.getDimensionPixelSize(2131427340);

            int width = (int) (size * 1.68f);
            int height = size * 2;
            commonSlider = new CommonSlider(width, height, rows, columns, phoneContacts);
            phoneData = commonSlider;
            
            phoneLoaded = true;
    	}
    	
    	phoneData.setTypeTag(TYPE_MY_PHONE);
        phoneData.setDraggable(false);
        return commonSlider;
    }

    /**
     * Same scheme as getPhoneData: true gives a one-item 320 dp 1x1 slider, false gives the full
     * grid from AddBootItems.getLiveFolderItems. It does not set shortcutLoaded; loadSection does
     * that.
     */
    private CommonSlider getShortcut91Data(boolean isLogin) {
    	
    	CommonSlider commonSlider;
    	
    	if(isLogin){
    		List<AppInfo> mailList = new ArrayList<AppInfo>();
    		AppInfo appInfo = new AppInfo();
    		mailList.add(appInfo);
            
            int sliderWidth = ScreenUtil.dpToPx(getContext(), 320);
            int sliderHeight = ScreenUtil.dpToPx(getContext(), 320);
            commonSlider = new CommonSlider(sliderWidth, sliderHeight, 1, 1, mailList);
            shortcut91Data = commonSlider;
    	}
    	else{
            List<AppInfo> mailContacts = AddBootItems.getLiveFolderItems(getContext());
            
            Resources resources = getContext().getResources();
            int size = resources.getDimensionPixelSize(2131427340);

            int width = (int) (size * 1.68f);
            int height = size * 2;
            commonSlider = new CommonSlider(width, height, rows, columns, mailContacts);
            shortcut91Data = commonSlider;
    	}
    	
    	shortcut91Data.setTypeTag(TYPE_SHORTCUT_91);
    	shortcut91Data.setDraggable(false);
        return commonSlider;
    }

    /**
     * Same scheme for the system shortcut section, filled from AddBootItems.getShortcutItems when
     * false; sysShortcutLoaded is set by loadSection.
     */
    private CommonSlider getSysShortcutData(boolean isLogin) {
    	
    	CommonSlider commonSlider;
    	
    	if(isLogin){
    		List<AppInfo> mailList = new ArrayList<AppInfo>();
    		AppInfo appInfo = new AppInfo();
    		mailList.add(appInfo);
            
            int sliderWidth = ScreenUtil.dpToPx(getContext(), 320);
            int sliderHeight = ScreenUtil.dpToPx(getContext(), 320);
            commonSlider = new CommonSlider(sliderWidth, sliderHeight, 1, 1, mailList);
    		sysShortcutData = commonSlider;
    	}
    	else{
            	List mailContacts = AddBootItems.getShortcutItems(getContext());
            
                Resources resources = getContext().getResources();
                int size = resources.getDimensionPixelSize(2131427340);

                int width = (int) (size * 1.68f);
                int height = size * 2;
                commonSlider = new CommonSlider(width, height, rows, columns, mailContacts);
        		sysShortcutData = commonSlider;
       	}
    	
    	sysShortcutData.setTypeTag(TYPE_SYS_SHORTCUT);
    	sysShortcutData.setDraggable(false);
        return commonSlider;
    }

    /**
     * The item source depends on mode: widgets and plugins for page two; default items or widget
     * items for the folder list, depending on isAddModeReady; preview items for the given widget's
     * package in folder detail. Any other mode leaves the list null. Each call builds a new 320 dp
     * 2x2 slider and replaces widgetData.
     */
    final CommonSlider getWidgetData(String mode, ItemInfo info) {
    	
    	CommonSlider commonSlider;
        List widgetInfoList = null;
        if (mode.equals(MODE_PAGE_TWO)) {
            widgetInfoList = AddBootItems.getWidgetAndPluginItems(getContext());
        } else if (mode.equals(MODE_FOLDER_LIST)) {
            if (isAddModeReady()) {
                widgetInfoList = AddBootItems.getDefaultItems(getContext());
            } else {
            	widgetInfoList = AddBootItems.getWidgetItems(getContext());
            }
        } else if (mode.equals(MODE_FOLDER_DETAIL)) {
            WidgetInfo widgetInfo = (WidgetInfo) info;
        	widgetInfoList = AddBootItems.getWidgetPreviewItems(getContext(), widgetInfo.getPackageName2());
        }

        commonSlider = new CommonSlider(ScreenUtil.dpToPx(getContext(), 320), ScreenUtil.dpToPx(getContext(), 320), 2, 2, widgetInfoList);
        widgetData = commonSlider;
        
    	widgetData.setTypeTag(TYPE_WIDGET);
    	widgetData.setDraggable(false);
        return commonSlider;
    }

    /**
     * loadSection runs first so that phoneData already holds the full list when it is handed to
     * the pager.
     */
    final void showPhone(boolean scrollToDefaultPage) {
        loadSection(1);
        clearTabs();
        tabPhone.setChecked(true);
        contentView.setData(phoneData, scrollToDefaultPage);
    }

    final void showShortcut91(boolean scrollToDefaultPage) {
        loadSection(2);
        clearTabs();
        tabShortcut91.setChecked(true);
        contentView.setData(shortcut91Data, scrollToDefaultPage);
    }

    final void showSysShortcut(boolean scrollToDefaultPage) {
        loadSection(3);
        clearTabs();
        tabSysShortcut.setChecked(true);
        contentView.setData(sysShortcutData, scrollToDefaultPage);
    }

    /**
     * Puts one PlaceholderItem per workspace screen plus one more into the preview strip, capped
     * at Workspace.maxScreens. It selects the page holding the current screen and updates the
     * arrows. For example, 4 screens and a higher cap give 5 items.
     */
    private void resetState() {
        List list = new ArrayList();
        int cellCount = Math.min(Workspace.maxScreens, workspace.getChildCount() + 1);
        for (int i = 0; i < cellCount; i++) {
            list.add(new PlaceholderItem());
        }
        List dataList = previewWorkspace.getItemList();
        // The first call creates the preview slider, shrinking the dp cell size once on narrow
        // screens; later calls refill the existing item list in place and notify it.
        if (dataList == null) {
            if (ScreenUtil.getScreenSize()[0] <= 480) {
                cellWidth = (int) (cellWidth * 0.95);
                cellHeight = (int) (cellHeight * 0.95);
            }
            CommonSlider dataSource = new CommonSlider(ScreenUtil.dpToPx(launcher, cellWidth),
                    ScreenUtil.dpToPx(launcher, cellHeight), 3, 1, list);
            List previewList = new ArrayList();
            previewList.add(dataSource);
            previewWorkspace.setList(previewList);
        } else {
            List items = ((CommonSlider)dataList.get(0)).getItems();
            items.clear();
            items.addAll(list);
            previewWorkspace.notifyDataChanged();
        }

        // Page count rounds up by ROWS_PER_PAGE: 5 items give (5-1)/3+1 = 2 pages. A current
        // screen of 4 falls in 3..5, so page 1 is selected.
        int i = (cellCount - 1) / ROWS_PER_PAGE + 1;
        for (int j = 0; j < i; j++) {
            if (workspace.getCurrentScreen() >= j * 3 && workspace.getCurrentScreen() < j * 3 + ROWS_PER_PAGE) {
                previewWorkspace.scrollRequested = true;
                previewWorkspace.selectPage(j);
            }
        }
        // With 2 pages, page 0 gives left off and right on, and page 1 gives left on and right
        // off; a middle page of 3 or more gives both on.
        if (previewWorkspace.getCurrentPage() == 0 && i > 1) {
            updateArrows(new boolean[]{false, true});
        } else if (previewWorkspace.getCurrentPage() > 0 && previewWorkspace.getCurrentPage() < i - 1) {
            updateArrows(new boolean[]{true, true});
        } else if (previewWorkspace.getCurrentPage() == i - 1) {
            updateArrows(new boolean[]{true, false});
        } else {
            updateArrows(new boolean[]{false, true});
        }
    }

    /**
     * Unchecks the five section tabs and also the title and detail tabs.
     */
    final void clearTabs() {
        tabApp.setChecked(false);
        tabPhone.setChecked(false);
        tabShortcut91.setChecked(false);
        tabSysShortcut.setChecked(false);
        tabWidget.setChecked(false);
        tabTitle.setChecked(false);
        tabDetail.setChecked(false);
    }

    /**
     * Checks the tab for the slider matched by reference, and only when that tab is not already
     * checked. Matching the widget slider also switches mode to "3". A slider matching no field
     * changes nothing.
     */
    public void selectTabForSlider(CommonSlider slider) {
        if (slider == appData && !tabApp.isChecked()) {
            clearTabs();
            tabApp.setChecked(true);
        } else if (slider == phoneData && !tabPhone.isChecked()) {
            clearTabs();
            tabPhone.setChecked(true);
        } else if (slider == shortcut91Data && !tabShortcut91.isChecked()) {
            clearTabs();
            tabShortcut91.setChecked(true);
        } else if (slider == sysShortcutData && !tabSysShortcut.isChecked()) {
            clearTabs();
            tabSysShortcut.setChecked(true);
        } else if (slider == widgetData && !tabWidget.isChecked()) {
            clearTabs();
            setMode(MODE_PAGE_THREE);
            tabWidget.setChecked(true);
        }
    }

    /**
     * Called when the panel closes: drops preview content, writes back the drawer flag saved in
     * switchMode, resets mode to "0" and empties the section list.
     */
    private void refreshPages() {
        if (previewWorkspace != null) {
            previewWorkspace.clearPreviews();
        }
        DrawerMainView.sWidgetRefreshPending = wasDrawerOpen;
        setMode(MODE_DEFAULT);
        if (contentView.getItemList() != null) {
            contentView.getItemList().clear();
        }
    }

    /**
     * Rebuilds the sections in place, as when app data changed while the panel shows.
     */
    public void refreshData() {
        // The flags are cleared before the rebuild so that later showPhone, showShortcut91 and
        // showSysShortcut calls reload full lists. When login is required, buildDataList sets
        // phoneLoaded back to true.
        phoneLoaded = false;
        shortcutLoaded = false;
        sysShortcutLoaded = false;
        buildDataList();
        contentView.notifyDataChanged();
    }

    /**
     * Redraws the selected preview cell after delay.
     */
    public void refreshDelayed(long delay) {
        previewWorkspace.scrollPreviewTo(delay);
    }

    /**
     * Redraws the preview of the given workspace screen after delay.
     */
    public void refreshDelayed(int screen, long delay) {
        previewWorkspace.refreshCellDelayed(screen, delay);
    }

    public void updatePreviewItem(ItemInfo info, boolean scrollToDefaultPage) {
        previewWorkspace.updatePreviewItem(info, scrollToDefaultPage);
    }

    /**
     * Index 0 drives the left arrow image and index 1 the right; a null array or one of any other
     * length leaves both images unchanged.
     */
    public void updateArrows(boolean[] showArrows) {
        if (showArrows != null && showArrows.length == 2) {
            if (showArrows[0]) {
                leftArrow.setImageResource(2130838541);
            } else {
                leftArrow.setImageResource(2130838540);
            }
            if (showArrows[1]) {
                rightArrow.setImageResource(2130838543);
            } else {
                rightArrow.setImageResource(2130838542);
            }
        }
    }

    /**
     * A preview cell from the widget panel first needs prepareDrop, so the launch is deferred to a
     * posted runnable. Otherwise the widget is added at the current preview index, and the preview
     * scrolls back to 0 and then again after 300 ms.
     */
    public void addIntentToWorkspace(Intent intent) {
        if (previewWorkspace.getPreviewCell().fromWidgetPanel) {
            previewWorkspace.prepareDrop();
            post(new LaunchIntentRunnable(this, intent));
            return;
        }
        LauncherResultHandler.addWidgetFromIntent(intent, launcher, getCurrentCellIndex());
        resetScroll();
        scrollTo(300L);
    }

    /**
     * Returns false and shows a toast only when no target cell is found. A widget-panel preview
     * cell, or a full current page while hasEmptySlotOnPage holds, targets the fixed cell {0,
     * columns-1} (for example {0, 3} with 4 columns) and defers the add. A vacant cell found by
     * contentView is filled right away with the drop animation.
     */
    public boolean tryAddIntent(Intent intent) {
        int[] cell;
        boolean result;
        boolean shouldAddPage;
        if (previewWorkspace.getPreviewCell().fromWidgetPanel) {
            cell = new int[]{0, CellLayoutConfig.getColumnCount() - 1};
            result = true;
            shouldAddPage = true;
        } else {
            cell = contentView.findVacantCell(new AppInfo());
            if (cell == null && hasEmptySlotOnPage()) {
                cell = new int[]{0, CellLayoutConfig.getColumnCount() - 1};
                result = true;
                shouldAddPage = true;
            } else {
                result = false;
                shouldAddPage = false;
            }
        }
        if (cell == null) {
            ActivityUtils.showShortToast(getContext(), 2131296864);
            result = false;
        } else {
            if (shouldAddPage) {
                previewWorkspace.prepareDrop();
                post(new AddShortcutRunnable(this, intent));
            } else {
                LauncherResultHandler.addItemAtPosition(intent, getCurrentCellIndex(), launcher);
                animateDropIcon();
            }
            result = true;
        }
        return result;
    }

    /**
     * Chooses the cell exactly as tryAddIntent does, but the direct path goes through
     * addIntentToCell with the chosen cell, and the deferred path passes the cell to
     * DelayedAddRunnable.
     */
    public boolean tryAddIntentAtCell(Intent intent) {
        int[] cell;
        boolean result;
        boolean shouldAddPage;
        if (previewWorkspace.getPreviewCell().fromWidgetPanel) {
            cell = new int[]{0, CellLayoutConfig.getColumnCount() - 1};
            result = true;
            shouldAddPage = true;
        } else {
            cell = contentView.findVacantCell(new AppInfo());
            if (cell == null && hasEmptySlotOnPage()) {
                cell = new int[]{0, CellLayoutConfig.getColumnCount() - 1};
                result = true;
                shouldAddPage = true;
            } else {
                result = false;
                shouldAddPage = false;
            }
        }
        if (cell == null) {
            ActivityUtils.showShortToast(getContext(), 2131296864);
            result = false;
        } else {
            if (shouldAddPage) {
                previewWorkspace.prepareDrop();
                post(new DelayedAddRunnable(this, intent, cell));
            } else {
                addIntentToCell(intent, cell);
            }
            result = true;
        }
        return result;
    }

    /**
     * Uses the tag of sourceView as the item. On a new page, widgets target cell {0, 0} and other
     * items {0, columns-1}; otherwise contentView picks a vacant cell for that item. No cell gives
     * only a toast.
     */
    public void animateToWorkspace(View sourceView, AddItemAction addAction) {
		int[] cell;
		boolean shouldAddPage;
        ItemInfo data = (ItemInfo) sourceView.getTag();
        if (previewWorkspace.getPreviewCell().fromWidgetPanel) {
            if (data instanceof WidgetInfo) {
                cell = new int[]{0, 0};
            } else {
                cell = new int[]{0, CellLayoutConfig.getColumnCount() - 1};
            }
            shouldAddPage = true;
        } else {
            cell = contentView.findVacantCell(data);
            if (cell == null && hasEmptySlotOnPage()) {
                if (data instanceof WidgetInfo) {
                    cell = new int[]{0, 0};
                } else {
                    cell = new int[]{0, CellLayoutConfig.getColumnCount() - 1};
                }
                shouldAddPage = true;
            } else {
                shouldAddPage = false;
            }
        }
        if (cell == null) {
            ActivityUtils.showShortToast(getContext(), 2131296864);
        } else if (shouldAddPage) {
            previewWorkspace.prepareDrop();
            post(new DelayedAddViewRunnable(this, sourceView, addAction, cell));
        } else {
            animateIntoCell(sourceView, addAction, cell);
        }
    }

    /**
     * Compares the current preview index with the workspace screen count rounded down to a
     * multiple of 3. For example, 7 screens give 6, so index 6 returns true and index 5 returns
     * false.
     */
    public boolean hasEmptySlotOnPage() {
        return getCurrentCellIndex() >= getLauncher().getWorkspace2().getChildCount() / 3 * 3;
    }

    /**
     * Creates an empty-titled folder icon at the vacant cell of the current screen, container
     * -100, and hands the intent's "result" list to folder controller 1 for the new folder. If
     * that extra is present it must be an ArrayList, or the cast throws. VacantCellRunnable
     * follows after 200 ms.
     */
    void addIntentToCell(Intent intent, int[] vacantCell) {
        int currentCellIndex = getCurrentCellIndex();
        FolderIconTextView view = launcher.addFolderIcon(launcher.getWorkspace2().getCellLayout(currentCellIndex), -100L, currentCellIndex, vacantCell[0], vacantCell[1], "");
        FolderAnimCallback folderAnimCallback = launcher.getFolderController().getControllerManager().getController(1);
        ArrayList schemeList = (ArrayList) intent.getSerializableExtra("result");
        folderAnimCallback.onItemsChanged((FolderInfo) view.getTag(), schemeList);
        postDelayed(new VacantCellRunnable(this, vacantCell), 200);
    }

    /**
     * Does nothing unless contentView has both a clicked view and a vacant cell. The target is the
     * preview cell's screen position plus the cell's pixel offset scaled by getCellScale.
     */
    final void animateDropIcon() {
        View clickView = contentView.getClickView();
        int[] vacantCellForDrop = contentView.getVacantCell();
        if (clickView != null && vacantCellForDrop != null) {
            int[] pixel = CellLayoutConfig.cellToPixel(vacantCellForDrop[0], vacantCellForDrop[1]);
            int[] targetLocation = new int[2];
            previewWorkspace.getPreviewCell().getLocationOnScreen(targetLocation);
            float[] cellScale = getCellScale();
            targetLocation[0] = (int) (cellScale[0] * pixel[0] + targetLocation[0]);
            targetLocation[1] = (int) (pixel[1] * cellScale[1] + targetLocation[1]);
            // Outside the preview strip, the app icon flies from the clicked view with scale and
            // move; otherwise a snapshot of the clicked view fades from the drop cell.
            if (!contentView.isDropOnPreviewWorkspace()) {
                AppInfo info = (AppInfo) clickView.getTag();
                int[] origin = new int[2];
                clickView.getLocationOnScreen(origin);
                playScaleTranslate(createFloatingIcon(new BitmapDrawable(getContext().getResources(), info.iconBitmap), origin, clickView, true), clickView, targetLocation, origin, null);
                return;
            }
            vacantCellForDrop = contentView.getVacantCellForDrop();
            playFadeTranslate(createFloatingIcon(new BitmapDrawable(getContext().getResources(), ScreenUtil.captureView(clickView)), vacantCellForDrop, clickView, true), targetLocation, vacantCellForDrop, null);
        }
    }

    /**
     * Under LauncherImageUtil.isOnScene the target cell values are used directly as pixels;
     * otherwise they are converted with CellLayoutConfig.cellToPixel. App items fly their icon
     * bitmap from sourceView, and widget items fly a sized preview image.
     */
    void animateIntoCell(View sourceView, AddItemAction addAction, int[] targetCell) {
        ItemInfo data = (ItemInfo) sourceView.getTag();
        LauncherAddPreviewCell previewCell = previewWorkspace.getPreviewCell();
        int[] pixel;
        if (LauncherImageUtil.isOnScene()) {
            pixel = new int[]{targetCell[0], targetCell[1]};
        } else {
            pixel = CellLayoutConfig.cellToPixel(targetCell[0], targetCell[1]);
        }
        float[] cellScale = getCellScale();
        int[] targetLocation = new int[2];
        previewCell.getLocationOnScreen(targetLocation);
        targetLocation = new int[]{(int)(cellScale[0] * pixel[0] + targetLocation[0]), (int)(pixel[1] * cellScale[1] + targetLocation[1])};
        int[] origin = new int[2];
        View floatingIcon = null;
        if (data instanceof AppInfo) {
            AppInfo appInfo = (AppInfo) data;
            sourceView.getLocationOnScreen(origin);
            floatingIcon = createFloatingIcon(new BitmapDrawable(getContext().getResources(), appInfo.iconBitmap), origin, sourceView, true);
        } else if (data instanceof WidgetInfo) {
            floatingIcon = createWidgetFloating((WidgetPreviewView) sourceView, origin);
        }
        playScaleTranslate(floatingIcon, sourceView, targetLocation, origin, addAction);
    }

    /**
     * Replaces the drag view with a same-size snapshot; origin is rewritten to the snapshot's
     * top-left. A widget-panel preview cell needs prepareDrop first, so the finish is posted along
     * with the cell's spanType; otherwise it finishes at once.
     */
    public void onDragDrop(DragView dragView, Object dragInfoObj, int[] dropPositionCell, LauncherAddPreviewCell previewCell) {
    	
    	View floatingIcon;
        int[] origin = new int[2];
        dragView.getLocationOnScreen(origin);
        
        floatingIcon = createFloatingIcon(new BitmapDrawable(getContext().getResources(), ScreenUtil.captureView(dragView)), origin, dragView, false);
        
        if (previewCell.fromWidgetPanel) {
            int type = previewCell.spanType;
            previewWorkspace.prepareDrop();
            post(new DragDropRunnable(this, dragView, dragInfoObj, origin, dropPositionCell, type, floatingIcon));
            return;
        }
        
        finishDrop(dragView, dragInfoObj, origin, dropPositionCell, previewCell, floatingIcon);
    }

	/**
	 * Makes previewCell the target, converts the drop cell to a screen position inside the preview
	 * cell and fades the snapshot there. AddBootItems.getActionForItem picks the action run when
	 * the animation ends.
	 */
	final void finishDrop(DragView dragView, Object dragInfoObj, int[] screenPosition, int[] dropPositionCell, LauncherAddPreviewCell previewCell, View view) {
        previewWorkspace.setTargetCell(previewCell);
        float[] cellScale = getCellScale();
        int[] origin = new int[2];
        previewWorkspace.getPreviewCell().getLocationOnScreen(origin);
        int[] pixel = CellLayoutConfig.cellToPixel(dropPositionCell[0], dropPositionCell[1]);
        origin[0] = (int) (pixel[0] * cellScale[0] + origin[0]);
        origin[1] = (int) (cellScale[1] * pixel[1] + origin[1]);
        playFadeTranslate(view, origin, screenPosition, AddBootItems.getActionForItem(this, (ItemInfo) dragInfoObj));
    }

    /**
     * Runs for 300 ms and keeps the end state. Widget previews skip the scale because
     * createWidgetFloating already sized them. The scale pivot (2, 2) is in absolute pixels, and
     * the move covers the target minus source offset.
     */
    private void playScaleTranslate(View scaledView, View sourceView, int[] targetLocation, int[] sourceLocation, AddItemAction addAction) {
        float[] cellScale = getCellScale();
        AnimationSet animation = new AnimationSet(false);
        animation.setDuration(300);
        animation.setFillAfter(true);
        if (!(sourceView instanceof WidgetPreviewView)) {
            animation.addAnimation(new ScaleAnimation(1.0f, cellScale[0], 1.0f, cellScale[1], 2.0f, 2.0f));
        }
        animation.addAnimation(new TranslateAnimation(0.0f, (float) (targetLocation[0] - sourceLocation[0]), 0.0f, (float) (targetLocation[1] - sourceLocation[1])));
        animation.setAnimationListener(new ScaleFadeInListener(this, addAction, scaledView, sourceView));
        scaledView.startAnimation(animation);
    }

    private void playFadeTranslate(View sourceView, int[] targetLocation, int[] sourceLocation, AddItemAction addAction) {
        float[] cellScale = getCellScale();
        float scaleX = cellScale[0];
        float scaleY = cellScale[1];
        int countX;
        int countY;
        // For widget actions the end scale fits the widget's span in the preview: width
        // countX*spanX*cellScale[0] divided by the view's layout width, and likewise for height.
        // This relies on layout params with nonzero size, as createFloatingIcon sets.
        if (addAction != null && (addAction.item instanceof WidgetInfo)) {
            countX = launcher.mWorkspace.getCurrentCellLayout().getCountX() * addAction.item.spanX;
            countY = launcher.mWorkspace.getCurrentCellLayout().getCountY() * addAction.item.spanY;
            int width = (int) (((float) countX) * cellScale[0]);
            int height = (int) (cellScale[1] * ((float) countY));
            countX = sourceView.getLayoutParams().width;
            scaleX = ((float) width) / ((float) countX);
            scaleY = ((float) height) / ((float) sourceView.getLayoutParams().height);
        }
        AnimationSet animation = new AnimationSet(false);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.addAnimation(new ScaleAnimation(1.0f, scaleX, 1.0f, scaleY, 2.0f, 2.0f));
        animation.addAnimation(new TranslateAnimation(0.0f, (float) (targetLocation[0] - sourceLocation[0]), 0.0f, (float) (targetLocation[1] - sourceLocation[1])));
        animation.setAnimationListener(new FadeOutListener(this, addAction, sourceView));
        sourceView.startAnimation(animation);
    }

    public boolean isVisibleNow() {
        return getVisibility() == VISIBLE;
    }

    public boolean isFromFolder() {
        return getFromType() == 2;
    }

    @Override
    public boolean onKeyDownProcess(int keyCode, KeyEvent event) {
        boolean result = false;
        // While visible, Back is always consumed, even in a mode listed in none of the branches.
        if (keyCode == KeyEvent.KEYCODE_BACK && isVisibleNow()) {
            // Page modes close with animation. Folder list closes without animation when opened
            // from a folder, and otherwise returns to page three. Folder detail returns to the
            // folder list.
            if (getMode().equals("1") || getMode().equals("2") || getMode().equals("3")) {
                close();
            } else if (getMode().equals("2.1")) {
                if (isFromFolder()) {
                    closeView(false);
                } else {
                    showMode("3", null);
                }
            } else if (getMode().equals("2.2")) {
                showMode("2.1", null);
            }
            result = true;
        }
        return result;
    }

    /**
     * Ratio of preview cell pixels to workspace cell pixels. For example, 105 dp at density 2 is
     * 210 px, which against a 300 px workspace cell gives 0.7.
     */
    public float[] getCellScale() {
        return new float[]{
                (ScreenUtil.dpToPx(launcher, cellWidth) * 1.0f) / launcher.getWorkspace2().getCellWidth(),
                ((ScreenUtil.dpToPx(launcher, cellHeight) * 1.0f) / launcher.getWorkspace2().getCellHeight())
        };
    }

    /**
     * Sizes the image to the default dimension or to the source's size and centres it on the
     * source's centre. The caller's location array is overwritten with the new top-left. For
     * example, (100, 200), an 80x80 source and size 48 give (116, 216).
     */
    public View createFloatingIcon(Drawable drawable, int[] location, View source, boolean useDefaultSize) {
        ImageView imageView = new ImageView(getContext());

        float defaultSize = (float) getContext().getResources().getDimensionPixelSize(2131427340);
        float width = useDefaultSize ? defaultSize : (float) source.getWidth();
        float height = useDefaultSize ? defaultSize : (float) source.getHeight();

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) width, (int) height);

        float sourceCenterX = (float) (location[0] + (source.getWidth() / 2));
        float sourceCenterY = (float) (location[1] + (source.getHeight() / 2));
        float targetX = sourceCenterX - ((float) (lp.width / 2));
        float targetY = sourceCenterY - ((float) (lp.height / 2));
        // The margins position the view from the top.
        lp.gravity = Gravity.TOP;
        lp.setMargins((int) targetX, (int) targetY, 0, 0);
        imageView.setLayoutParams(lp);
        imageView.setImageDrawable(drawable);
        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        addFloatingView(imageView, lp);
        
        location[0] = (int) targetX;
        location[1] = (int) targetY;
        return imageView;
    }

    /**
     * Size is countX*spanX*cellScale wide and the matching product high. The caller's location
     * array is filled with the preview's screen position plus its icon bounds offset, and it later
     * serves as the animation's origin.
     */
    public View createWidgetFloating(WidgetPreviewView widgetPreview, int[] location) {
        ImageView imageView = new ImageView(getContext());
        Rect frame = widgetPreview.getIconBounds();
        DrawerItemInfo info = (DrawerItemInfo) widgetPreview.getTag();

        float[] cellScale = getCellScale();
        int targetWidthPx = (int) ((launcher.mWorkspace.getCurrentCellLayout().getCountX() * info.spanX) * cellScale[0]);
        int targetHeightPx = (int) ((info.spanY * launcher.mWorkspace.getCurrentCellLayout().getCountY()) * cellScale[1]);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(targetWidthPx, targetHeightPx);
        lp.gravity = Gravity.TOP;

        widgetPreview.getLocationOnScreen(location);
        location[0] += frame.left;
        location[1] += frame.top;

        lp.setMargins(location[0], location[1], 0, 0);
        imageView.setLayoutParams(lp);
        imageView.setImageDrawable(widgetPreview.getIconDrawableSized(targetWidthPx, targetHeightPx));
        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        addFloatingView(imageView, lp);
        
        return imageView;
    }

    /**
     * Removes any earlier floating views first, so the drag layer holds at most one tagged
     * animation view after each add.
     */
    private void addFloatingView(View floatingView, FrameLayout.LayoutParams lp) {
        removeFloatingViews();
        floatingView.setTag(ADD_ANI_VIEW_TAG);
        launcher.mDragLayer.addView(floatingView, lp);
    }

    /**
     * Views are collected before removal so that index-based iteration is not disturbed by
     * removal; any exception is printed and swallowed.
     */
    public void removeFloatingViews() {
        try {
            int childCount = launcher.mDragLayer.getChildCount();
            List viewsToRemove = new ArrayList();
            for (int i = 0; i < childCount; i++) {
                Object tagObj = launcher.mDragLayer.getChildAt(i).getTag();
                if (tagObj != null && ADD_ANI_VIEW_TAG.equals(tagObj)) {
                    viewsToRemove.add(launcher.mDragLayer.getChildAt(i));
                }
            }
            for (View v : (List<View>) viewsToRemove) {
                launcher.mDragLayer.removeView(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetScroll() {
        previewWorkspace.scrollPreviewTo(0L);
    }

    public void scrollTo(long delay) {
        previewWorkspace.scrollPreviewTo(delay);
    }

    public void scrollToPage(int page, long delay) {
        previewWorkspace.scrollPreviewToPage(page, delay);
    }

    /**
     * Locks the preview strip and posts UnlockRunnable after 500 ms.
     */
    public void lockPreview() {
        previewWorkspace.setLocked(true);
        postDelayed(new UnlockRunnable(this), 500);
    }

    /**
     * Must be called before switchMode, resetState, getCellScale or playEntryAnimation, which read
     * launcher and the cached workspace.
     */
    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
        this.workspace = launcher.getWorkspace2();
    }

    public Launcher getLauncher() {
        return launcher;
    }

    public LauncherAddPreviewWorkspace getPreviewWorkspace() {
        return previewWorkspace;
    }

    public LauncherAddContentView getContentView() {
        return contentView;
    }

    public void setAllowClick(boolean allowClick) {
        this.allowClick = allowClick;
    }

    /**
     * Clears allowClick and posts AllowClickRunnable after 500 ms.
     */
    public void disableClickTemporarily() {
        setAllowClick(false);
        postDelayed(new AllowClickRunnable(this), 500);
    }

    public boolean isAllowClick() {
        return allowClick;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * The entry animation waits for layout so that getWidth and the screen locations it reads are
     * valid, and the flag is cleared so it plays once.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (animationPending) {
            playEntryAnimation();
            animationPending = false;
        }
    }

    public void setIsAnimation(boolean isAnimation) {
        animationPending = isAnimation;
    }

    /**
     * Grows the overlay from the current screen's slot. pivotX is the centre of that screen's
     * third of the width; for example, width 1080 and screen 4 give slot 1 and pivot 180+360 =
     * 540. Scale starts at panel width over preview cell width, and at cell layout height over
     * preview cell height.
     */
    public void playEntryAnimation() {
        float previewCellWidthPx = ScreenUtil.dpToPx(launcher, cellWidth);
        float previewCellHeightPx = ScreenUtil.dpToPx(launcher, cellHeight);
        AnimationSet animationSet = new AnimationSet(true);
        int screenInPage = workspace.getCurrentScreen() % 3;
        float pivotX = getWidth() / 6.0f + screenInPage * getWidth() / 3.0f;
        float fromScaleX = getWidth() / previewCellWidthPx;
        float fromScaleY = workspace.getCurrentCellLayout().getHeight() / previewCellHeightPx;
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromScaleX, 1.0f, fromScaleY, 1.0f, pivotX, 0.0f);
        int[] targetLocation = new int[2];
        workspace.getCurrentCellLayout().getLocationOnScreen(targetLocation);
        int[] previewLocation = new int[2];
        previewWorkspace.getLocationOnScreen(previewLocation);
        // Starts vertically at the offset between the workspace cell layout and the preview strip,
        // and horizontally shifted by fromScaleX*width/6 minus pivotX, so the overlay begins over
        // the screen it grows from.
        int verticalOffset = targetLocation[1] - previewLocation[1];
        float leftOffset = 0.0f - (pivotX - fromScaleX * (getWidth() / 6.0f));
        TranslateAnimation translateAnimation = new TranslateAnimation(leftOffset, 0.0f, verticalOffset, 0.0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(300);
        animationSet.setAnimationListener(new VisibilityAnimationListener(this));
        overlayView.startAnimation(animationSet);
    }

    /**
     * Checks the tab of the snapped section, matched by reference. When a phone or shortcut
     * section holds exactly one item, a section-specific runnable is posted after 300 ms.
     */
    @Override
    public void onPageSnapped(List dataSources, int fromIndex, int targetIndex) {
        CommonSlider dataSource = (CommonSlider) contentView.getSliderAt(targetIndex);
        clearTabs();
        if (dataSource == appData && !tabApp.isChecked()) {
            tabApp.setChecked(true);
        } else if (dataSource == phoneData) {
            tabPhone.setChecked(true);
            if (phoneData.getItems().size() == 1) {
                postDelayed(new ResetPreviewRunnable(this), 300);
            }
        } else if (dataSource == shortcut91Data) {
            tabShortcut91.setChecked(true);
            if (shortcut91Data.getItems().size() == 1) {
                postDelayed(new ExitEditRunnable(this), 300);
            }
        } else if (dataSource == sysShortcutData) {
            tabSysShortcut.setChecked(true);
            if (sysShortcutData.getItems().size() == 1) {
                postDelayed(new RefreshGridRunnable(this), 300);
            }
        } else if (dataSource == widgetData) {
            tabWidget.setChecked(true);
        }
    }

    /**
     * Returns the preview cell's spanType, or 0 when there is no preview workspace or preview
     * cell.
     */
    public int getCurrentCellIndex() {
        if (previewWorkspace != null) {
            LauncherAddPreviewCell previewCell = previewWorkspace.getPreviewCell();
            if (previewCell != null) {
                return previewCell.spanType;
            }
        }
        return 0;
    }

    /**
     * True whenever LauncherImageUtil reports not logged in; this decides whether the app section
     * and app tab exist.
     */
    final boolean isLoginRequired() {
        return !LauncherImageUtil.isLoggedIn();
    }

    /**
     * Shared by every section tab, set in onFinishInflate.
     */
    private View.OnClickListener clickListener = new TabClickListener(this);

    /**
     * Item actions created with this view; each field holds its own action instance.
     */
    public AddItemAction appClickHandler = new AddMainViewAction(this);
    public AddItemAction phoneClickHandler = new AddAppAction(this);
    public AddItemAction shortcutClickHandler = new AddShortcutAction(this);
    public AddItemAction sysShortcutClickHandler = new BindWidgetAction(this);
}
