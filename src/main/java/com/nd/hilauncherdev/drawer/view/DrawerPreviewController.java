/*
 * Controls the screen-preview strip and top bar that it adds to the launcher's drag layer while
 * the drawer is open. It holds two DrawerMode objects and picks one on each isOpen or show call,
 * depending on whether the drawer is in app edit mode; the modes call back into initTopBar and
 * initPreviewPanel and set its shared flags. attachLauncher must run before other methods, because
 * it fills the launcher, workspace, inflater, drag controller and drag layer they use. The strip
 * shows one placeholder per workspace screen. Clicking one closes the drawer and moves the
 * workspace to that screen, and page snaps switch the strip's arrows.
 */
package com.nd.hilauncherdev.drawer.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.nd.hilauncherdev.folder.anim.FolderPanelController;
import com.nd.hilauncherdev.framework.view.commonsliding.OnCommonSlidingViewClickListener;
import com.nd.hilauncherdev.framework.view.commonsliding.OnSnapToScreenListener;
import com.nd.hilauncherdev.framework.view.commonsliding.data.CommonSlider;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.SlidingDragController;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.DragLayer;
import com.nd.hilauncherdev.settings.SettingsPreferences;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The preview and menu controller for the scroll body of the drawer main view
 * The drawer main view should asks this class should show menu and preview panel and so on
 */
public class DrawerPreviewController implements OnCommonSlidingViewClickListener, OnSnapToScreenListener {

    /**
     * Page index given to the preview slider when the strip's list is first created.
     */
    public static int DEFAULT_PAGE = 1;

    /**
     * Number of screen placeholders on each page of the strip; more screens than this shows the
     * right arrow.
     */
    public static int MAX_ITEMS_PER_PAGE = 5;
    
    Workspace workspace;
    
    Launcher launcher;
    
    SlidingDragController launcherCore;

    private LayoutInflater inflater;
    
    /**
     * Starts true and is reset to true by each mode hide. scrollToScreen sets it false, so the
     * next hide skips the slide-down animation.
     */
    boolean isPanelHidden = true;

    /**
     * Set by initTopBar and cleared by PreviewDrawerMode.hide; it is half of that mode's open
     * test.
     */
    boolean isTopBarAdded = false;

    /**
     * True while the panel is on screen. It guards initPreviewPanel, so the panel is attached and
     * animated in only once per show.
     */
    boolean isPreviewShown = false;

    RelativeLayout previewPanel;

    DrawerPreviewWorkspace previewWorkspace;
    
    View indicatorView;
    
    RelativeLayout topBar;
    
    private FolderPanelController folderDialog;
    
    /**
     * Holds the empty-item background weakly; getBitmap decodes it again after it is collected.
     */
    private WeakReference bitmapCache;

    private View rightArrow;
    
    private View leftArrow;
    
    /**
     * Screen whose preview image RefreshPreviewTask redraws.
     */
    int pendingPage;
    
    private DrawerMode previewMode;
    
    private DrawerMode simpleMode;
    
    /**
     * Mode chosen by the last updateMode call. It stays null until isOpen or show runs, and hide
     * relies on it having been set.
     */
    private DrawerMode mode;

    /**
     * Mirrors the visibility of the top bar's left layout, so updateArrows changes the layout only
     * when the state flips.
     */
    private boolean isArrowVisible = true;
    
    DrawerMainView drawerView;
    
    private DragLayer dragLayer;
    
    /**
     * Both modes are built here and share this controller; updateMode decides later which one is
     * live.
     */
    public DrawerPreviewController(DrawerMainView view) {
        drawerView = view;
        previewMode = new PreviewDrawerMode(this);
        simpleMode = new SimpleDrawerMode(this);
    }
    
    /**
     * App edit mode selects the preview mode (top bar and strip); any other state selects the
     * simple mode (strip only).
     */
    private void updateMode() {
        if (drawerView.isAppEditMode()) {
            mode = previewMode;
        } else {
            mode = simpleMode;
        }
    }
    
    public DrawerMode getMode() {
        return this.mode;
    }
    
    /**
     * Picks the mode again first, so the result follows the current edit state rather than the
     * state at show time.
     */
    public boolean isOpen() {
        updateMode();
        return mode.isOpen();
    }

    /**
     * Does nothing unless the launcher reports an extra view.
     */
    public void show() {
        if (launcher.hasExtraView()) {
            updateMode();
            mode.show();
        }
    }

    /**
     * Does not pick the mode again, so it hides whichever mode the last isOpen or show chose. The
     * strip's drop targets are unregistered first.
     */
    public void hide() {
        if (launcher.hasExtraView()) {
            previewWorkspace.unregisterDropTargets();
            mode.hide();
        }
    }

    /**
     * Clears isPanelHidden so the next mode hide skips the slide-down animation, closes any open
     * folder dialog and the drawer, then snaps the workspace to the screen.
     */
    public void scrollToScreen(int screen) {
        isPanelHidden = false;
        dismissFolderDialog();
        launcher.closeDrawer(false);
        workspace.snapToScreen(screen, 0, false, true, true);
    }

    public void dismissFolderDialog() {
        if (folderDialog != null) {
            if (folderDialog.isShowing()) {
                folderDialog.dismiss(false);
            }
        }
    }

    /**
     * Inflates the panel once, then on every call rebuilds the strip's items as one placeholder
     * per workspace screen. The first call creates a single CommonSlider with 47x60 dp cells.
     * Later calls refill that slider's list in place, notify the change and jump to page 0.
     * Example: 7 screens at 5 per page hide the left arrow and show the right one.
     */
    final void initPreviewPanel() {
        if (previewPanel == null) {
            previewPanel = (RelativeLayout) inflater.inflate(R.layout.app_drawer_preview_panel, null);
            previewWorkspace = (DrawerPreviewWorkspace) previewPanel.findViewById(R.id.drawer_preview_workspace);

            leftArrow = previewPanel.findViewById(R.id.arrow_left);
            rightArrow = previewPanel.findViewById(R.id.arrow_right);

            // Ensure that the workspace is not repeated.
            previewWorkspace.setEndlessScrolling(false);
            previewWorkspace.setDrawerEditZoneController(this);
            previewWorkspace.setOnItemClickListener(this);
            previewWorkspace.setOnSnapToScreenListener(this);
        }
        List<PlaceholderSlidingItem> items = new ArrayList<PlaceholderSlidingItem>();
        int size = workspace.getChildCount();
        for (int i = 0; i < size; i++) {
            items.add(new PlaceholderSlidingItem());
        }
        List<SlidingCallback> slidingList = previewWorkspace.getSlidingList();
        if (slidingList == null) {
            int w = ScreenUtil.dpToPx(launcher, 47.0F);
            int h = ScreenUtil.dpToPx(launcher, 60.0F);
            CommonSlider slot = new CommonSlider(w, h, MAX_ITEMS_PER_PAGE, DEFAULT_PAGE, items);
            List<SlidingCallback> list = new ArrayList<SlidingCallback>();
            list.add(slot);
            previewWorkspace.setList(list);

            if(items.size() > MAX_ITEMS_PER_PAGE)
            {
                leftArrow.setVisibility(View.GONE);
                rightArrow.setVisibility(View.VISIBLE);
            }
        } else {
            previewWorkspace.unregisterDropTargets();
            List oldItems = slidingList.get(0).getItems();
            oldItems.clear();
            oldItems.addAll(items);
            previewWorkspace.notifyListChanged();
            previewWorkspace.scrollToScreen(0);

            if(items.size() > MAX_ITEMS_PER_PAGE)
            {
                leftArrow.setVisibility(View.GONE);
                rightArrow.setVisibility(View.VISIBLE);
            }else{
                leftArrow.setVisibility(View.GONE);
                rightArrow.setVisibility(View.GONE);
            }
        }

        // The panel is attached to the drag layer, 92 dp high at the bottom, only the first time.
        // Later shows just make it visible again, and every show plays the rise animation.
        if (!isPreviewShown) {
            if (dragLayer.indexOfChild(previewPanel) == -1) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        ScreenUtil.dpToPx(launcher, 92.0F));
                lp.gravity = Gravity.BOTTOM;
                dragLayer.addView(previewPanel, lp);
            } else {
                previewPanel.setVisibility(View.VISIBLE);
            }
            previewPanel.startAnimation(AnimationUtils.loadAnimation(launcher, R.anim.down_2_up));
            isPreviewShown = true;
        }
    }

    /**
     * Hides the drawer's page indicator while the top bar is up and uses the drawer's details
     * layout as the top bar. When the top menu setting is on, a bar height H and padding P give a
     * bar H+P high, with both side layouts pushed down by P.
     */
    final void initTopBar() {
        indicatorView = drawerView.findViewById(R.id.indicator_view);
        if (indicatorView != null && indicatorView.getVisibility() == View.VISIBLE) {
            indicatorView.setVisibility(View.INVISIBLE);
        }

        if (topBar == null) {
            topBar = (RelativeLayout) drawerView.getDetailsLayout();
        }
        int paddingTop; 
        if (SettingsPreferences.getInstance2().isTopMenu()) {
            paddingTop = launcher.getResources().getDimensionPixelSize(R.dimen.desktop_title_bar_padding_top);
        } else {
            paddingTop = 0;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.height = launcher.getResources().getDimensionPixelSize(R.dimen.desktop_title_bar_height_v2)
                + paddingTop;
        topBar.setLayoutParams(params);

        View leftLayout = topBar.findViewById(R.id.left_layout);
        View rightLayout = topBar.findViewById(R.id.right_layout);
        leftLayout.setPadding(leftLayout.getPaddingLeft(), paddingTop, leftLayout.getPaddingRight(), leftLayout.getPaddingBottom());
        rightLayout.setPadding(rightLayout.getPaddingLeft(), paddingTop, rightLayout.getPaddingRight(), rightLayout.getPaddingBottom());
        if (!isTopBarAdded) {
            // The test uses the launcher's drag layer while the add uses the cached dragLayer;
            // attachLauncher takes both from the same launcher.
            if (launcher.getDragLayer().indexOfChild(topBar) == -1) {
                topBar.setGravity(Gravity.TOP);
                dragLayer.addView(topBar);
            } else {
                topBar.setVisibility(View.VISIBLE);
            }
            isTopBarAdded = true;
        }
    }

    @Override
    public void onItemClick(View v, int pos, int realPos, int pagePos, SlidingCallback slot) {
        scrollToScreen(pos);
    }

    @Override
    public void onPageSnapped(List slidings, int oldScreen, int newScreen) {

        int pages = ((SlidingCallback) slidings.get(0)).getPageCount();
        if (newScreen == 0 && pages > 1) {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.VISIBLE);
        } else if (newScreen == pages - 1 && pages > 1) {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
        } else {
            if (pages > 1) {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
            } else {
                leftArrow.setVisibility(View.GONE);
                rightArrow.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Returns early without an extra view or before initTopBar has set topBar. If the preview is
     * closed and the left layout is hidden, the layout is shown again. Otherwise it is hidden when
     * there is more than one sliding list and shown when there is one or none. Calling isOpen here
     * also picks the mode again.
     */
    public void updateArrows(List<SlidingCallback> slidings) {
        if (!launcher.hasExtraView()) {
            return;
        }
        if (topBar == null) {
            return;
        }
        View leftLayout = topBar.findViewById(R.id.left_layout);
        if (leftLayout != null) {
            if (!isOpen() && !isArrowVisible) {
                leftLayout.setVisibility(View.VISIBLE);
                isArrowVisible = true;
            } else if (slidings.size() > 1) {
                if (isArrowVisible) {
                    leftLayout.setVisibility(View.GONE);
                    isArrowVisible = false;
                }
            } else if (!isArrowVisible) {
                leftLayout.setVisibility(View.VISIBLE);
                isArrowVisible = true;
            }

        }
    }

    /**
     * Shows the left layout again if it is gone and updates isArrowVisible to match; does nothing
     * before the top bar exists.
     */
    public void restoreLeftArrow() {
        if (topBar != null) {
            View leftLayout = topBar.findViewById(R.id.left_layout);
            if (leftLayout != null && leftLayout.getVisibility() == View.GONE) {
                leftLayout.setVisibility(View.VISIBLE);
                isArrowVisible = true;
            }
        }
        
    }
    
    /**
     * Decodes the empty-item background on first use and again whenever the collector has cleared
     * the weak reference. The returned bitmap can still be collected once no caller holds it.
     */
    public Bitmap getBitmap() {
        if (bitmapCache == null) {
            bitmapCache = new WeakReference(BitmapFactory.decodeResource(launcher.getResources(),
                    R.drawable.empty_item_bg));
        }
        if (bitmapCache.get() == null) {
            bitmapCache.clear();
            bitmapCache = null;
            bitmapCache = new WeakReference(BitmapFactory.decodeResource(launcher.getResources(),
                    R.drawable.empty_item_bg));
        }
        return (Bitmap) bitmapCache.get();
    }

    /**
     * Runs RefreshPreviewTask on the launcher's workspace loader after 600 ms. Set pendingPage
     * first, because the task reads it when it runs.
     */
    public void postPreviewRefresh() {
        launcher.mWorkspaceLoader.postDelayed(new RefreshPreviewTask(this), 600);
    }

    public void setPendingPage(int pendingPage) {
        this.pendingPage = pendingPage;
    }

    /**
     * Whether the screen has a free area of spanX by spanY cells.
     */
    public boolean hasVacantCell(int screen, int spanX, int spanY) {
        // A non-null result from findVacantCell counts as a free area; screen must index an
        // existing workspace child.
        return ((CellLayout) workspace.getChildAt(screen)).findVacantCell(spanX, spanY, null) != null;
    }

    /**
     * Checks whether the given cell of a screen is empty.
     * @param screen the screen index
     * @param cellX the cell x
     * @param cellY the cell y
     * @return Whether or not the cell is occupied true: empty, false: full.
     */
    public boolean isCellEmpty(final int screen, final int cellX, final int cellY) {
        final CellLayout targetLayout = (CellLayout) workspace.getChildAt(screen);
        if (targetLayout.getViewAt(cellX, cellY, null) == null) {
            return true;
        }
        return false;
    }

    /**
     * Must run before show, hide or any preview method. It caches the launcher's workspace,
     * inflater, drag controller (cast to SlidingDragController) and drag layer.
     */
    public void attachLauncher(Launcher launcher) {
        this.launcher = launcher;
        workspace = launcher.getWorkspace2();
        inflater = launcher.getLayoutInflater();
        launcherCore = (SlidingDragController) this.launcher.getDragController();
        dragLayer = launcher.getDragLayer();
    }
    
    /**
     * The dialog set here is the one scrollToScreen dismisses.
     */
    public void setFolderDialog(FolderPanelController folderDialog) {
        this.folderDialog = folderDialog;
    }
    
    public Launcher getLauncher() {
        return launcher;
    }
    
    public SlidingDragController getLauncherCore() {
        return launcherCore;
    }
}
