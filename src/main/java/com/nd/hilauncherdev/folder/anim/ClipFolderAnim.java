/*
 * Lays out a folder panel that opens by clipping around the tapped folder icon. On attach it asks
 * the folder controller, a FolderAnimCallback, to hide its content and measure the screen. It then
 * works out how far the folder view reaches above and below the icon, and passes those distances,
 * the clip height and a top margin to the FolderAnimatable host view. One host view, found once in
 * initViews, serves as the content view, the FolderAnimatable and the FolderSwitchLayout handed to
 * the ClipAnimationView. refresh recomputes the layout for closing through applyClose, and
 * onAnimStateChanged, registered as the host's listener, turns clicks back on and syncs the folder
 * at state 2.
 */
package com.nd.hilauncherdev.folder.anim;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.folder.AnimListener;
import com.nd.hilauncherdev.folder.FolderAnimatable;
import com.nd.hilauncherdev.folder.ui.base.BaseFolderPanel;
import com.nd.hilauncherdev.folder.view.ClipAnimationView;
import com.nd.hilauncherdev.folder.view.FolderSwitchLayout;
import com.nd.hilauncherdev.folder.view.FolderView;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.settings.SettingsPreferences;

public class ClipFolderAnim extends BaseFolderPanel implements AnimListener {

    /**
     * Pixels of the folder view placed above the clip line; the defaults of 50 and 100 only hold
     * until attach recomputes both.
     */
    private int topDistance = 50;
    private int bottomDistance = 100;
    /**
     * Closing counterparts of topDistance and bottomDistance, filled by computeCloseDistances and
     * copied back into them by applyClose.
     */
    private int endTopDistance = 0;
    private int endBottomDistance = 0;
    /**
     * Screen y of the icon's bottom edge (anchorTop plus the anchor height), used as the line the
     * folder grows from.
     */
    private int clipHeight = 0;

    private FolderView folderView;
    /**
     * Reused buffers filled by measureFrame in attach; tmpRect.top is read again by both distance
     * calculations, so they give meaningful results only after attach has measured.
     */
    private Rect tmpRect = new Rect();
    private int[] tmpLocation = new int[2];

    private FolderAnimatable folderLayout;
    private ClipAnimationView clipView;

    /**
     * Top of the anchor icon relative to the top of the visible window frame.
     */
    private int anchorTop;
    private LinearLayout.LayoutParams contentParams;

    /**
     * Despite its name this is the panel controller: it supplies the anchor view, folder height,
     * mode and the FolderAnimCallback.
     */
    private FolderPanelController folderInfo;

    /**
     * Smallest gap kept between the window top and the folder; the 38 default is replaced from a
     * dimension resource in the constructor.
     */
    private int minMargin = 38;
    private int screenHeight;

    public ClipFolderAnim(Launcher launcher, FolderPanelController folderHost) {
        super(launcher);
        this.folderInfo = folderHost;
        // Screen height is read once here, and every distance calculation uses this cached value.
        screenHeight = ScreenUtil.getScreenSize()[1];
        minMargin = this.launcher.getResources().getDimensionPixelSize(R.dimen.folderview_min_margin);
        // Must run before attach, because attach, bindData and the other callbacks use
        // folderLayout and folderView set up here.
        initViews();
    }

    @Override
    public void attach() {
        // When the controller has no callback, attach does nothing and the host keeps its previous
        // distances.
        FolderAnimCallback animCallback = folderInfo.getFolderController();
        if(animCallback != null) {
            animCallback.hideContent();
            int[] location = tmpLocation;
            Rect frame = tmpRect;
            // Fills tmpLocation with the content's screen position and tmpRect with the visible
            // window frame.
            animCallback.measureFrame(location, frame, true);
            folderLayout.setFolderHelper(animCallback);

            //文件夹快照的顶部
            anchorTop = location[1] - frame.top;

            //文件夹快照的底部
            clipHeight = anchorTop + folderInfo.anchorView.getHeight();

            // 计算出开始动画的距离
            computeOpenDistances();

            folderLayout.setClipHeight(clipHeight);
            folderLayout.setTopDistance(topDistance);
            folderLayout.setBottomDistance(bottomDistance);

            // 重新计算参数
            contentParams = (LinearLayout.LayoutParams) folderView.getLayoutParams();
            if (contentParams != null) {
                // The folder view starts topDistance above the clip line and is exactly as tall as
                // both parts; with topDistance 0 and bottomDistance 600 it gets topMargin 330 and
                // height 600, so it sits right under the icon.
                contentParams.topMargin = clipHeight - topDistance;
                contentParams.height = topDistance + bottomDistance;
                folderLayout.setTopMargin(contentParams.topMargin);
            }

            // Reports the opening state to the callback; for DockFolderAnim this hides the
            // launcher.
            animCallback.onAnimStateChanged(0);

            int animType = folderLayout.getAnimState();
            folderLayout.setAnimState(animType);
        }
    }

    @Override
    public void detach() {
        int animType = folderLayout.getAnimState();
        folderLayout.setAnimState(animType);
    }

    @Override
    public void bindData() {
        if (folderLayout != null) {
            // Each bind resets the host to animation type 0.
            folderLayout.setAnimType(0);
        }
    }

    @Override
    public void refresh() {
        // 关闭时重新计算
        applyClose();
    }

    @Override
    public View createView() {
        return contentView;
    }

    /**
     * 初始化view和操作类
     */
    private void initViews() {
        if(contentView == null) {
            contentView = dragLayer.findViewById(R.id.folder_port_host);
            clipView = (ClipAnimationView) contentView.findViewById(R.id.folder_clip_image);
            folderLayout = (FolderAnimatable)contentView;
            folderLayout.setmAnimListener(this);
            clipView.setFolderSwitchLayout((FolderSwitchLayout)contentView);
            folderView = (FolderView)contentView.findViewById(R.id.folder_layout);
        }
    }


    /** 计算开始到结束的各个距离
     */
    private void computeOpenDistances() {
        // Refreshes folderHeight first, so the split below uses the current item count.
        folderInfo.computeHeight();
        int tableHeight = folderInfo.folderHeight;
        // This local shadows the field: it is the icon's bottom edge, the same value as
        // clipHeight.
        int anchorTop = this.anchorTop + folderInfo.anchorView.getHeight();
        int safeHeight = launcher.getResources().getDimensionPixelSize(R.dimen.folder_safe_dock_height)
                + launcher.getResources().getDimensionPixelSize(R.dimen.folder_mini_safe_height);
        // If the whole folder fits below the icon, it opens fully downward. Example: screen 1920,
        // safe height 200, icon bottom 330 and folder 800 give 1130 < 1720, so bottom is 800 and
        // top is 0.
        if (anchorTop + tableHeight < screenHeight-safeHeight) {
            bottomDistance = tableHeight;
            topDistance = 0;
        } else {
            // Otherwise the folder is split in proportion to how far down the icon sits. Example:
            // icon bottom 1500 on a 1920 screen gives 0.78125, so 625 above and 175 below an
            // 800-pixel folder.
            float percent = 1.0f * anchorTop/screenHeight;
            topDistance = (int) (percent * tableHeight);
            // An upward part taller than the space above the icon is dropped to 0.
            if (topDistance > this.anchorTop) {
                topDistance = 0;
            }
            bottomDistance = tableHeight - topDistance;
            // When the lower part exceeds the room below the icon (floored at 0), it is cut to the
            // screen height minus the icon bottom minus the icon height, and the remainder goes
            // above.
            if (bottomDistance > Math.max(0, screenHeight - anchorTop - tmpRect.top)) {
                bottomDistance = screenHeight - anchorTop - folderInfo.anchorView.getHeight();
                topDistance = tableHeight - bottomDistance;
            }

            // Space left under a fully downward folder; the dock setting reserves an extra minimum
            // margin from it.
            int marginHeight = screenHeight - anchorTop - tableHeight;
            if(SettingsPreferences.getInstance2().isPandaDockEnabled()){ // 显示dock栏
                marginHeight -=  launcher.getResources().getDimensionPixelSize(R.dimen.folderview_min_margin);
            }
            //模式2下如果剩下的空间不足，则完全往上弹出
            if (folderInfo.mode == 2 && marginHeight < safeHeight) {
                bottomDistance = 0;
                topDistance = tableHeight;
            }
        }

        // Final clamp: since clipHeight minus the icon height equals anchorTop, topDistance
        // becomes anchorTop - minMargin. Example: anchorTop 250 and minMargin 38 turn 625 into
        // 212, and bottom becomes 588 for an 800 folder.
        if (this.anchorTop - minMargin < topDistance) {
            topDistance = clipHeight - folderInfo.anchorView.getHeight() - minMargin;
            bottomDistance = tableHeight - topDistance;
        }

    }

    /** 计算结束到开始的各个距离
     */
    private void computeCloseDistances() {
        // Same rules as computeOpenDistances, written to the end fields; it reuses anchorTop,
        // clipHeight and tmpRect from the last attach.
        folderInfo.computeHeight();
        int tableHeight = folderInfo.folderHeight;
        int anchorTop = this.anchorTop + folderInfo.anchorView.getHeight();
        int safeHeight = launcher.getResources().getDimensionPixelSize(R.dimen.folder_safe_dock_height)
                + launcher.getResources().getDimensionPixelSize(R.dimen.folder_mini_safe_height);
        if (anchorTop + tableHeight < screenHeight-safeHeight){
            endBottomDistance = tableHeight;
            endTopDistance = 0;
        } else {
            float percent = 1.0f * anchorTop/screenHeight;
            endTopDistance = (int) (percent * tableHeight);
            if (endTopDistance > this.anchorTop) {
                endTopDistance = 0;
            }
            endBottomDistance = tableHeight - endTopDistance;
            if (endBottomDistance > Math.max(0, screenHeight - anchorTop - tmpRect.top)){
                endBottomDistance = screenHeight - anchorTop - folderInfo.anchorView.getHeight();
                endTopDistance = tableHeight - endBottomDistance;
            }
            int marginHeight = screenHeight - anchorTop - tableHeight;
            if(SettingsPreferences.getInstance2().isPandaDockEnabled()){ // 显示dock栏
                marginHeight -=  launcher.getResources().getDimensionPixelSize(R.dimen.folderview_min_margin);
            }
            //模式2下如果剩下的空间不足，则完全往上弹出
            if (folderInfo.mode == 2 && marginHeight < safeHeight) {
                endBottomDistance = 0;
                endTopDistance = tableHeight;
            }
        }

        if (this.anchorTop - minMargin < endTopDistance) {
            endTopDistance = clipHeight - folderInfo.anchorView.getHeight() - minMargin;
            endBottomDistance = tableHeight - endTopDistance;
        }
    }
    
    @Override
    public void setAlpha(int state) {
        // Ignores the argument and only makes the folder view unclickable until the next
        // onAnimStateChanged.
        folderView.setClickable(false);
    }

    @Override
    public void onAnimStateChanged(int state) {
        // Refresh and sync happen only at state 2 while the panel is still attached to a parent.
        if (state == 2 && contentView != null && contentView.getParent() != null) {
            // 刷新文件夹内容
            folderInfo.refreshDrawer();

            // 同步界面数据
            FolderAnimCallback callback = folderInfo.getFolderController();
            if(callback != null){
                callback.onItemStateChanged(folderInfo.getItemInfo(), folderInfo.animated);
            }
        }
        // Clicks are turned back on for every state, including the ones that skip the refresh.
        folderView.setClickable(true);
    }

    protected void applyClose() {
        FolderInfo folderInfo = this.folderInfo.getItemInfo();
        // A folder with no items is dismissed instead of re-laid out; if there is no item info,
        // the method recomputes as usual.
        if (folderInfo != null && folderInfo.getItemCount() <= 0){
            this.folderInfo.dismiss(true);
        } else {
            computeCloseDistances();
            
            folderLayout.setClipHeight(clipHeight);
            folderLayout.setTopDistance(endTopDistance);
            folderLayout.setBottomDistance(endBottomDistance);
            contentParams = (LinearLayout.LayoutParams) folderView.getLayoutParams();
            if (contentParams != null) {
                contentParams.topMargin = clipHeight - endTopDistance;
                contentParams.height = endTopDistance + endBottomDistance;
                folderLayout.setTopMargin(contentParams.topMargin);
            }
            // Keeps the open distances equal to the layout just applied.
            this.topDistance = endTopDistance;
            this.bottomDistance = endBottomDistance;
            
            //调整完布局后重新布局
            this.folderView.requestRelayout();

            // Below ICE_CREAM_SANDWICH the clip view is also invalidated so it redraws with the
            // new clip.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
                if(clipView != null){
                    clipView.invalidate();
                }
            }
        }
    }

}
