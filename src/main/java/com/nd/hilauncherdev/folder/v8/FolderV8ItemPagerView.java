/*
 * A folder page that wraps a scroll view holding a draggable grid of the folder's app views, a
 * background image and the bottom control bar. The constructor inflates the layout, binds the bar
 * to this page and attaches click, scroll and touch listeners, but no item views exist until
 * loadItems runs, which the tab pager calls the first time a page is shown. dispatchTouchEvent
 * sends vertical drags to the grid while the scroll view is at its top, and onMeasure sizes the
 * background to the grid's content height. Edit mode, drop handling and recycle keep the extra
 * entry item and the folder controller's edit state in step.
 */
package com.nd.hilauncherdev.folder.v8;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.android.launcherbussinesssdk.ad.util.AdLauncher;
import com.nd.hilauncherdev.app.CustomIntentSwitcherController;
import com.nd.hilauncherdev.app.ShortcutActionHandler;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.folder.v8.viewpage.Folder8DraggableGridView;
import com.nd.hilauncherdev.folder.view.FolderView;
import com.nd.hilauncherdev.framework.view.commonview.CommonAppView;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.view.BaseDeleteZoneTextView;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.AppMaskTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文件夹样式8---文件夹翻页容器项
 */
public class FolderV8ItemPagerView extends CommonAppView implements DragSource {

    private Context context; // 上下文
    FolderInfo folderInfo; // 文件夹数据
    public MainScrollView scrollView; // 主滚动容器
    private RelativeLayout contentLayout; // 内容项布局
    private Folder8DraggableGridView gridView; // 内容项表格控件
    private ImageView backgroundView; // 背景视图
    /**
     * After loadItems this is the same list object as folderInfo.items, so sorting it reorders the
     * folder's own items.
     */
    private List apps; // 应用数据
    /**
     * Built once by loadItems and then reused; edit mode removes it from the grid and hides it,
     * normal mode shows it and adds it back.
     */
    public View firstItemView; // 额外入口项
    public FolderV8BottomControlBar bottomBar; // 底部控制窗口
    private LayoutInflater inflater; // 转换器
    private boolean editMode = false;

    public FolderV8ItemPagerView(Context context, FolderInfo info) {
        super(context);
        this.context = context;
        this.folderInfo = info;
        // initViews must run before bindListeners, which attaches listeners to the grid and scroll
        // view that initViews looks up.
        initViews();
        bindListeners();
    }

    /**
     * touchDownY holds the y of the last down event, and pullDragging records whether the last
     * move past the slop found the scroll view at its top.
     */
    private float touchDownY;
    private boolean pullDragging = false;

    private void initViews() {
        inflater = LayoutInflater.from(context);
        scrollView = (MainScrollView) inflater.inflate(2130903197, null);

        contentLayout = (RelativeLayout) scrollView.findViewById(R.id.item_content_layout_include_rl);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        // The content area is the screen's long side less 10 dp, e.g. 1920 - 30 = 1890 px when 10
        // dp is 30 px.
        params.height = ScreenUtil.getLongSide(getContext()) - ScreenUtil.dpToPx(getContext(), 10.0F);
        ((RelativeLayout) scrollView.findViewById(R.id.scroll_content_layout)).updateViewLayout(contentLayout, params);

        gridView = (Folder8DraggableGridView) scrollView.findViewById(R.id.my_gridview);
        backgroundView = (ImageView) scrollView.findViewById(R.id.bg);
        gridView.setFolderV8ItemPagerView(this);
        bottomBar = (FolderV8BottomControlBar) scrollView.findViewById(R.id.bottom_control_bar);
        bottomBar.bindPager(this);
        addView(scrollView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // getAction is not masked, so down and up events of additional fingers match no case and
        // go straight to the default dispatch.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                touchDownY = 0;
                if (pullDragging) {
                    // When moves were in the pull state, the grid also receives the up event so it
                    // sees the gesture end.
                    gridView.dispatchTouchEvent(event);
                }
                pullDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int scaledEdgeSlop = ViewConfiguration.get(getContext()).getScaledEdgeSlop();
                // Moves within the edge slop of the down point change nothing, so small jitters
                // are not treated as drags.
                if (Math.abs(event.getY() - touchDownY) < scaledEdgeSlop) {
                    // 滑动距离未超过阈值，不做处理

                } else {
                    // 滚动容器在顶部且表格控件可滑动时，把事件交给表格控件
                    boolean scrollHere;
                    // A positive difference means the finger moved down the screen; canScroll is
                    // asked with false then and with true for upward moves.
                    if (event.getY() - touchDownY > 0.000001) {
                        scrollHere = gridView.canScroll(false);
                    } else {
                        scrollHere = gridView.canScroll(true);
                    }
                    // Set on every move past the slop, whether or not the grid takes it, and read
                    // on up to decide forwarding.
                    pullDragging = scrollView.getScrollY() == 0;
                    if (scrollHere && pullDragging) {
                        // When both hold, the move goes only to the grid and the scroll view never
                        // receives it.
                        return gridView.dispatchTouchEvent(event);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Leaving edit mode here also updates the folder controller; the grid and bar are then cleared
     * and the scroll view returned to the top so the page can be filled again.
     */
    @Override
    public void recycle() {
        super.recycle();
        setEditMode(false);
        gridView.removeAllViews();
        bottomBar.clear();
        scrollView.scrollTo(0, 0);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A content height of 0 means the grid has nothing to measure yet, so the background keeps
        // its current params.
        int gridheight = gridView.getContentHeight();
        if (gridheight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Content taller than the grid gets a full-height background; otherwise it wraps the
        // content plus 10 dp, e.g. 600 px of content with 10 dp as 30 px gives 630 px.
        if (gridheight > gridView.getHeight()) {
            contentLayout.updateViewLayout(backgroundView, fullHeightParams);
        } else {
            wrapParams.height = gridheight + ScreenUtil.dpToPx(getContext(), 10.0F);
            contentLayout.updateViewLayout(backgroundView, wrapParams);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Rebuilds every grid child from folderInfo.items and returns false in every case; when the
     * item list is null only the bar is hidden.
     */
    @Override
    public boolean loadItems() {
        // 隐藏底部控制栏
        bottomBar.setVisibility(View.GONE);

        List<View> gridItems = new ArrayList<View>();
        apps = folderInfo.items;
        if (apps != null) {
            // 对应用进行一次排序
            Collections.sort(apps, new ItemOrderComparator(FolderV8ItemPagerView.this));
            for (Object anApp : apps) {
                gridItems.add(createItemView((AppInfo) anApp));
            }
            // 满足条件时在末尾追加一个额外入口项
            if (folderInfo.itemType == 2 && ChannelUtil.channelType != 2
                    && !LauncherUtils.isAdsHidden(getContext())) {
                AppInfo appInfo = new AppInfo();
                appInfo.iconBitmap = BitmapFactory.decodeResource(context.getResources(), 2130838181);
                appInfo.itemId = 2130838181L;
                appInfo.extraFlags = 1;
                appInfo.customIcon = true;
                appInfo.visibleInLauncher = false;
                if (firstItemView == null) {
                    firstItemView = createItemView(appInfo);
                    gridItems.add(firstItemView);
                } else if (firstItemView.getVisibility() == View.VISIBLE) {
                    gridItems.add(firstItemView);
                }
            }
            // A non-empty grid is emptied and its scroll set to 0 first; both paths add the same
            // views in the same order.
            if (gridView.getChildCount() == 0) {
                for (View view : gridItems) {
                    gridView.addView(view);
                }
            } else {
                gridView.removeAllViews();
                gridView.setScroll(0);
                for (View view : gridItems) {
                    gridView.addView(view);
                }
            }
            // Requests a new layout so onMeasure recomputes the background height for the new
            // content.
            requestLayout();

        }
        return false;
    }

    private void bindListeners() {
        gridView.setOnItemClickListener(new ItemClickListener(this)); // 表格项点击监听
        scrollView.setOnScrollListener(new ScrollBottomListener(this)); // 滚动容器滚动监听
        scrollView.setOnTouchListener(new ItemTouchListener(this));
    }

    /**
     * 根据数据来生成合适的子项视图
     */
    public View createItemView(AppInfo appInfo) {
        // Both branches build the same view; the mask setting is applied inside createAppView.
        if (FolderView.isMaskFolder(folderInfo)) {
            return createAppView(appInfo);
        } else { // 应用项显示
            return createAppView(appInfo);
        }
    }

    /**
     * 加载应用项视图
     */
    private View createAppView(AppInfo appInfo) {
        final AppMaskTextView view = new AppMaskTextView(getContext());
        view.setText(appInfo.title);
        // The AppInfo travels as the view's tag, which highlightItem and onDropCompleted read
        // back.
        view.setTag(appInfo);
        view.setIconBitmap(appInfo.iconBitmap);
        view.setLazy(appInfo.fromSerializable);
        if (FolderView.isMaskFolder(folderInfo)) {
            view.getConfig().setMaskMode(true);
        }
        return view;
    }

    /**
     * 设置模式，true为编辑，false为普通
     */
    public void setEditMode(boolean editMode) {
        // Edit mode tints the background translucent white and takes the extra entry out of the
        // grid; normal mode makes the tint transparent and restores the entry, and the folder
        // controller is told the new mode either way.
        if (editMode) {
            backgroundView.setBackgroundColor(Color.parseColor("#19ffffff"));
            if (firstItemView != null) {
                gridView.removeView(firstItemView);
                firstItemView.setVisibility(View.GONE);
            }
        } else {
            backgroundView.setBackgroundColor(Color.parseColor("#00ffffff"));
            if (firstItemView != null) {
                firstItemView.setVisibility(View.VISIBLE);
                // The parent check avoids adding a view that is already attached, which addView
                // rejects with an exception.
                if (firstItemView.getParent() == null) {
                    gridView.addView(firstItemView);
                }
            }
        }
        LauncherImageUtil.getLauncher().getFolderController().setEditMode(editMode);
    }

    /**
     * 删除某一项，同时更新好folderInfo的数据
     */
    public void removeItem(AppInfo appInfo) {
        // A null item is ignored; otherwise it is removed from the folder's list and the folder
        // icon refreshed, while the grid's views are left unchanged.
        if (appInfo != null) {
            folderInfo.items.remove(appInfo);
            if (folderInfo.folderIconView != null) {
                folderInfo.folderIconView.refresh();
            }
        }
    }

    public void reportClick(View view) {
        // Only a non-null view on channel types other than 2 launches and submits the event; the
        // resource string must parse as an integer or NumberFormatException is thrown.
        if (view != null && com.nd.hilauncherdev.kitset.util.ChannelUtil.channelType != 2) {
            AdLauncher.launch(getContext(), Integer.parseInt(getResources().getString(2131297997)), 2131296497);
            HiAnalytics.submitEvent(getContext(), 67900501);
        }
    }

    /**
     * Every null along the chain yields false, so only type 2015 items whose intent action equals
     * the menu action string match.
     */
    final boolean isOpenMenuItem(AppInfo appInfo) {
        return appInfo != null && appInfo.itemType == 2015 && appInfo.intent != null
                && appInfo.intent.getAction() != null && appInfo.intent.getAction().equals("com.nd.android.launcher91.OPEN_DESKTOP_MENU");
    }

    final void launchItem(AppInfo appInfo) {
        CustomIntentSwitcherController mSwitcherController = CustomIntentSwitcherController.getInstance();
        // The handler for this item is registered with the shared switcher before the intent is
        // handled against the launcher.
        mSwitcherController.register(new ShortcutActionHandler(appInfo));
        mSwitcherController.handleIntent(LauncherImageUtil.getLauncher(), appInfo, 0);
    }

    /**
     * The same item type 2 that enables the extra entry in loadItems makes this return false.
     */
    public boolean isFolderMode() {
        return folderInfo.itemType != 2;
    }

    @Override
    public void onDropCompleted(View v, boolean success) {
        if (success && v instanceof BaseDeleteZoneTextView) {
            int type = ((BaseDeleteZoneTextView) v).zoneType;
            if (type == 0) {
                gridView.removeDragView();
                LauncherImageUtil.getLauncher().getFolderController().onDragEnd();
            } else if (type == 2) {
                View deleteItemView = gridView.getDragView();
                if (deleteItemView != null) {
                    gridView.removeDragView();
                    final AppInfo deleteItemInfo = (AppInfo) deleteItemView.getTag();
                    if (deleteItemInfo != null) {
                        // 提示
                        DialogBuilder dialogBuilder = new DialogBuilder(getContext());
                        dialogBuilder.setButtons(
                                new ConfirmOpenClickListener(this, deleteItemView, deleteItemInfo),
                                new DismissClickListener(this)
                        ).create().show();
                    }
                }
            }
        }
    }

    void onItemDrop(View dragedView, AppInfo dragedAppInfo) {
    }

    public FolderInfo getFolderInfo() {
        return folderInfo;
    }

    public Folder8DraggableGridView getGridView() {
        return gridView;
    }

    /**
     * Background params used when the grid's content is taller than the grid.
     */
    private RelativeLayout.LayoutParams fullHeightParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);

    /**
     * Background params whose height onMeasure overwrites on each pass.
     */
    RelativeLayout.LayoutParams wrapParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);

    public boolean needsRefresh = false;

    /**
     * 设置项的高亮
     */
    public void highlightItem(AppInfo appInfo) {
        // Marks only the first child whose tagged AppInfo has an equal component name and stops;
        // appInfo must not be null once the grid has children.
        for (int i = 0; i < gridView.getChildCount(); i++) {
            View view = gridView.getChildAt(i);
            AppInfo tempInfo = (AppInfo) view.getTag();
            if (tempInfo != null && tempInfo.componentName != null && tempInfo.componentName.equals(appInfo.componentName)) {
                view.setBackgroundResource(2130839250);
                view.setSelected(true);
                gridView.invalidate();
                break;
            }
        }
    }

    /**
     * Messages sent to this handler are processed by ResetFlagCallback on the thread that created
     * the view.
     */
    Handler messageHandler = new Handler(new ResetFlagCallback(this));

}
