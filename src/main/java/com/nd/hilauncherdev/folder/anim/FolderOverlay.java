package com.nd.hilauncherdev.folder.anim;

import android.view.View;

import com.nd.hilauncherdev.folder.ui.base.BaseFolderPanel;
import com.nd.hilauncherdev.folder.view.FolderFooter;
import com.nd.hilauncherdev.folder.view.FolderView;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 文件夹浮层：在当前界面上淡入打开，淡出关闭，关闭后同步文件夹数据.
 */
public class FolderOverlay extends BaseFolderPanel {

    final FolderPanelController folderHost;
    FolderView folderView;
    FolderFooter footerView;
    private View bottomView;

    /**
     * 上次绑定的文件夹，-1表示下次打开时重新绑定图标
     */
    long lastItemId = -1L;

    private long duration;

    public FolderOverlay(Launcher launcher, FolderPanelController folderHost) {
        super(launcher);
        this.folderHost = folderHost;
        this.duration = launcher.getResources().getInteger(2131623939);
        this.contentView = dragLayer.findViewById(R.id.folder_common_mode);
        this.folderView = (FolderView) contentView.findViewById(2131166096);
        this.footerView = folderView.getFolderFooter();
        this.bottomView = contentView.findViewById(2131166098);
    }

    @Override
    public View createView() {
        return contentView;
    }

    /**
     * 换了文件夹才重新绑定图标
     */
    @Override
    public void bindData() {
        FolderInfo info = folderHost.getItemInfo();
        if (info != null && info.itemId != lastItemId) {
            lastItemId = info.itemId;
            folderView.refreshItems();
        }
    }

    @Override
    public void attach() {
        bindData();
        contentView.setVisibility(View.VISIBLE);
        contentView.bringToFront();
        footerView.setVisibility(View.INVISIBLE);
        setBottomViewVisibility(View.INVISIBLE);
        Animator animator = ObjectAnimator.ofFloat(folderView, "alpha", 0f, 1f);
        animator.setDuration(duration);
        animator.addListener(new FolderOpenListener(this));
        animator.start();
    }

    @Override
    public void detach() {
        folderHost.refreshDrawer();
        Animator animator = ObjectAnimator.ofFloat(folderView, "alpha", 1f, 0f);
        animator.setDuration(duration);
        animator.addListener(new FolderCloseListener(this));
        animator.start();
    }

    @Override
    public void refresh() {
        folderHost.dismiss(true);
    }

    public void setBottomViewVisibility(int visibility) {
        bottomView.setVisibility(visibility);
    }

    /**
     * 拖动结束后文件夹图标数可能变了
     */
    public void resetItemCount() {
        folderView.refreshItems();
    }
}
