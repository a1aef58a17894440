/*
 * Opens and closes a folder panel in the drag layer as a zoom centred on the folder's anchor icon.
 * attach sizes and places the folder view, fades out and enlarges the anchor icon, and zooms the
 * folder in from the icon's centre. detach zooms the folder out about the same pivot and brings
 * the icon back. attach stores that pivot in tmpLocation, so detach must follow an attach. The
 * animation length comes from an integer resource.
 */
package com.nd.hilauncherdev.folder.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.folder.ui.base.BaseFolderPanel;
import com.nd.hilauncherdev.folder.view.FolderView;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.settings.SettingsPreferences;

public class FolderZoomAnimator extends BaseFolderPanel {
    FolderPanelController folder;
    /**
     * Starts at 350 ms but is replaced from an integer resource in the constructor.
     */
    private long duration = 350;
    private FolderView folderView;
    private LinearLayout.LayoutParams folderParams;
    /**
     * location receives the anchor icon's screen position; tmpLocation keeps the zoom pivot from
     * attach until detach.
     */
    private int[] location = new int[2];
    private int[] tmpLocation = new int[2];

    public FolderZoomAnimator(Launcher launcher, FolderPanelController folder) {
        super(launcher);
        this.folder = folder;
        this.launcher = launcher;
        this.dragLayer = this.launcher.getDragLayer();
        this.duration = (long) this.launcher.getResources().getInteger(2131623939);
        initViews();
    }

    private void initViews() {
        // Looks the views up only once; later calls keep the views already found.
        if (this.contentView == null) {
            this.contentView = this.dragLayer.findViewById(2131166094);
            this.folderView = (FolderView) this.contentView.findViewById(2131166096);
        }
    }

    @Override
    public void attach() {
        int folderWidth = this.folder.computeHeight();
        // The folder height is the controller's computeHeight result plus ScreenUtil.dpToPx(10).
        int folderHeight = ScreenUtil.dpToPx(this.launcher, 10.0f) + folderWidth;
        this.folderParams = (LinearLayout.LayoutParams) this.folderView.getLayoutParams();
        this.folderParams.topMargin = computeFolderTop(this.location, folderHeight, this.tmpLocation);
        this.folderParams.height = folderHeight;
        // The anchor icon starts fading out before the callback receives state 1.
        fadeOutView(this.folder.anchorView);
        FolderAnimCallback folderController = this.folder.getFolderController();
        if (folderController != null) {
            folderController.onAnimStateChanged(1);
        }
        // Shown again after the last close hid it, then brought to the front so the folder draws
        // over the rest of the drag layer.
        this.contentView.setVisibility(View.VISIBLE);
        this.contentView.bringToFront();
        animateFolderIn(this.folderView, this.tmpLocation[0], this.tmpLocation[1]);
    }

    @Override
    public void detach() {
        animateFolderOut(this.folderView, this.tmpLocation[0], this.tmpLocation[1]);
        animateViewIn(this.folder.anchorView);
    }

    @Override
    public void refresh() {
        // Refreshing closes the folder through dismiss(true) instead of rebinding data.
        this.folder.dismiss(true);
    }

    @Override
    public void bindData() {
    }

    @Override
    public View createView() {
        return this.contentView;
    }

    // centres the folder on the icon, kept below the top limit and above the bottom bars
    private int computeFolderTop(int[] iconLocation, int folderHeight, int[] drawerItemBound) {
        this.folder.anchorView.getLocationOnScreen(iconLocation);
        // Despite their names, iconTopPadding is the icon's horizontal centre and iconLeftPadding
        // its vertical centre, both in screen pixels.
        int iconTopPadding = iconLocation[0] + (this.folder.anchorView.getWidth() / 2);
        int iconLeftPadding = iconLocation[1] + (this.folder.anchorView.getHeight() / 2);
        // Centres the folder vertically on the icon. Example: icon centre y 1600 and folder height
        // 420 give top 1390 and bottom 1810.
        int folderTop = iconLeftPadding - (folderHeight / 2);
        int folderBottom = iconLeftPadding + (folderHeight / 2);
        // The top limit is 5 dp, plus one dimension when the bar offset setting is on and another
        // when the folder mode is 2.
        int topLimit = ScreenUtil.dpToPx(this.launcher, (float) 5);
        if (SettingsPreferences.getInstance2().isBarOffsetEnabled()) {
            topLimit += this.launcher.getResources().getDimensionPixelSize(2131427773);
        }
        if (2 == this.folder.mode) {
            topLimit += this.launcher.getResources().getDimensionPixelSize(2131427612);
        }
        // The bottom limit is the long screen side minus two dimensions. An icon whose centre lies
        // below that limit gets the full long side instead.
        int bottomOffset = ScreenUtil.getLongSide(this.launcher) - (this.launcher.getResources().getDimensionPixelSize(2131427343) + this.launcher.getResources().getDimensionPixelSize(2131427341));
        if (iconLeftPadding > bottomOffset) {
            bottomOffset = ScreenUtil.getLongSide(this.launcher);
        }
        // Only one side is clamped: a folder above topLimit is pinned to it, and otherwise a
        // folder past the bottom is moved up so its bottom meets bottomOffset. Example:
        // bottomOffset 1700, centre 1600 and height 420 give bottom 1810, so top becomes 1280.
        if (folderTop < topLimit) {
            folderTop = topLimit;
        } else if (folderBottom > bottomOffset) {
            folderTop = bottomOffset - folderHeight;
        }
        // The pivot is the icon's horizontal centre on screen and the icon centre's y measured
        // from the folder top; in the example above, 1600 − 1280 = 320.
        drawerItemBound[0] = iconTopPadding;
        drawerItemBound[1] = iconLeftPadding - folderTop;
        return folderTop;
    }

    private void fadeOutView(View drawerItem) {
        // Null-safe; the scale-up and the fade-out play together over duration.
        if (drawerItem != null) {
            AnimationSet animSet = new AnimationSet(true);
            AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            // The icon grows to 150% about its own centre. The
            // listener hides it at the start, so it stays hidden once the animation ends.
            animSet.addAnimation(new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
            animSet.addAnimation(fadeOut);
            animSet.setDuration(this.duration);
            animSet.setAnimationListener(new HideOnStartListener(this, drawerItem));
            drawerItem.startAnimation(animSet);
        }
    }

    private void animateViewIn(View drawerItem) {
        // Reverses fadeOutView: the icon shrinks from 150% to full size about its centre (1 is
        // Animation.RELATIVE_TO_SELF) while fading in, and ShowOnStartListener makes it visible at
        // the start.
        if (drawerItem != null) {
            AnimationSet animSet = new AnimationSet(true);
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            animSet.addAnimation(new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, 1, 0.5f, 1, 0.5f));
            animSet.addAnimation(fadeIn);
            animSet.setDuration(this.duration);
            animSet.setAnimationListener(new ShowOnStartListener(this, drawerItem));
            drawerItem.startAnimation(animSet);
        }
    }

    private void animateFolderIn(FolderView folderView, int pivotX, int pivotY) {
        if (folderView != null) {
            AnimationSet animSet = new AnimationSet(true);
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            // The pivot is given in pixels inside the folder view. The view
            // scales from nothing to full size.
            animSet.addAnimation(new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.ABSOLUTE, (float) pivotX, Animation.ABSOLUTE, (float) pivotY));
            animSet.addAnimation(fadeIn);
            animSet.setDuration(this.duration);
            // Clicks on the folder stay blocked until the zoom-in ends.
            animSet.setAnimationListener(new ClickableToggleListener(this, folderView));
            folderView.startAnimation(animSet);
        }
    }

    private void animateFolderOut(View folderView, int pivotX, int pivotY) {
        // Refreshes the drawer before the exit animation, which shrinks only to 80% while fading
        // out. Here 0 is Animation.ABSOLUTE, so the pivot is in pixels, as in animateFolderIn, and
        // FolderAnimEndListener receives the end.
        if (folderView != null) {
            this.folder.refreshDrawer();
            AnimationSet animSet = new AnimationSet(true);
            AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            animSet.addAnimation(new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, 0, (float) pivotX, 0, (float) pivotY));
            animSet.addAnimation(fadeOut);
            animSet.setDuration(this.duration);
            animSet.setAnimationListener(new FolderAnimEndListener(this));
            folderView.startAnimation(animSet);
        }
    }
}
