/*
 * Animates a folder opening and closing over the app drawer by drawing bitmaps instead of live
 * views. measureFrame must run first: it captures the folder content view and the launcher's top
 * bar, current sliding page, bottom bar and footer, and records each part's on-screen top and
 * height. drawOpening and drawClosing then repaint the drawer background and paste those captures
 * at their recorded tops, with the content capture at the inherited location. onItemStateChanged
 * ends the cycle: it restores visibility, sorts the items on close, and drops the captures and
 * drawing caches. The remaining callbacks pass folder edits, title changes and refreshes on to the
 * drawer view.
 */
package com.nd.hilauncherdev.folder.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.drawer.view.DrawerSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonViewHolder;
import com.nd.hilauncherdev.framework.view.draggersliding.DrawerLayout;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.EditableIconView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文件夹抽屉合成动画：截取抽屉各部分的图片，在动画过程中合成绘制
 */
public class DrawerFolderTransition extends FolderAnimBase {

    /**
     * Supplies the background painted under the captures; onAnimStateChanged(0) hides it and
     * onItemStateChanged shows it again.
     */
    private DrawerMainView drawerView = null;

    /**
     * Capture of contentView from measureFrame, drawn last in both draw methods and recycled in
     * onItemStateChanged.
     */
    private Bitmap drawerSnapshot = null;

    /**
     * For each captured part, the view, its screen y from getLocationOnScreen and its height are
     * recorded in measureFrame; the draw methods use them as destination top and source height.
     */
    private LinearLayout topBar;
    private int topTop;
    private int topHeight;
    private Bitmap topSnapshot = null;

    /**
     * Only the sliding view's child at its current page is captured, not the whole sliding view.
     */
    private DrawerLayout slidingLayout;
    private int slidingTop;
    private int slidingHeight;
    private Bitmap slidingSnapshot = null;

    private View bottomBar;
    private int bottomTop;
    private int bottomHeight;
    private Bitmap bottomSnapshot = null;

    private RelativeLayout footer;
    private int footerTop;
    private int footerHeight;
    private Bitmap footerSnapshot = null;

    public DrawerFolderTransition(Launcher launcher, DrawerMainView drawerView) {
        // Sets the inherited alpha before init(launcher) runs.
        alpha = 60;
        this.init(launcher);
        this.drawerView = drawerView;
    }

    @Override
    public Bitmap measureFrame(int[] focusedLocation, Rect mFolderDockInDrawerIconRect, boolean isPortrait) {
        super.measureFrame(focusedLocation, mFolderDockInDrawerIconRect, isPortrait);

        DrawerSlidingView drawerTouch = (DrawerSlidingView) drawerView.findViewById(2131165758);
        // In edit mode, icons on the holder's page leave edit mode for the capture. They are put
        // back after the last snapshot, so every snapshot shows them out of edit mode.
        boolean b = drawerTouch.isEditMode();
        // holder.screen chooses the page whose icons change edit mode; the content view's tag must
        // be a CommonViewHolder.
        CommonViewHolder holder = (CommonViewHolder) contentView.getTag(2131165189);
        if (b) {
            setEditModeForPage(drawerTouch, holder.screen, false);
        }

        // Taken with ScreenUtil.captureView, whereas the four bars come from
        // getDrawingCacheBitmap, whose views have their drawing caches disabled and destroyed in
        // onItemStateChanged.
        drawerSnapshot = ScreenUtil.captureView(contentView);

        // This local array shadows the inherited location the draw methods read, so those values
        // are left alone. It is reused for all four getLocationOnScreen calls, and only index 1,
        // the screen y, is kept each time.
        int[] location = new int[2];
        topBar = (LinearLayout) launcherView.findViewById(2131165746);
        topBar.getLocationOnScreen(location);
        topTop = location[1];
        topHeight = topBar.getHeight();
        topSnapshot = ScreenUtil.getDrawingCacheBitmap(topBar);

        // Looked up under launcherView with the same id that drawerTouch was found by under
        // drawerView.
        DrawerSlidingView launcherSlidingView = (DrawerSlidingView) launcherView.findViewById(2131165758);
        slidingLayout = (DrawerLayout) launcherSlidingView.getChildAt(launcherSlidingView.getCurrentPage());
        slidingLayout.getLocationOnScreen(location);
        slidingTop = location[1];
        slidingHeight = slidingLayout.getHeight();
        slidingSnapshot = ScreenUtil.getDrawingCacheBitmap(slidingLayout);

        bottomBar = launcherView.findViewById(2131165757);
        bottomBar.getLocationOnScreen(location);
        bottomTop = location[1];
        bottomHeight = bottomBar.getHeight();
        bottomSnapshot = ScreenUtil.getDrawingCacheBitmap(bottomBar);

        footer = (RelativeLayout) launcherView.findViewById(2131165752);
        footer.getLocationOnScreen(location);
        footerTop = location[1];
        footerHeight = footer.getHeight();
        footerSnapshot = ScreenUtil.getDrawingCacheBitmap(footer);

        if (b) {
            setEditModeForPage(drawerTouch, holder.screen, true);
        }

        return null;
    }

    @Override
    public void onAnimStateChanged(int animState) {
        if (animState == 0) {
            drawerView.setVisibility(View.INVISIBLE);
        }
        container.requestFocus();
        container.setVisibility(View.VISIBLE);
        container.findViewById(2131166096).setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemStateChanged(final FolderInfo folderInfo, boolean opening) {

        contentView.setVisibility(View.VISIBLE);
        drawerView.setVisibility(View.VISIBLE);

        container.setVisibility(View.GONE);
        container.findViewById(2131166096).setVisibility(View.GONE);
        container.setFocusable(false);
        if (!opening) {
            sortFolderItems(folderInfo);
        }

        // folderIconView may be null; it is redrawn only when present.
        if (folderInfo.folderIconView != null) {
            folderInfo.folderIconView.invalidate();
        }

        // Only the content capture is recycled. The top and sliding captures are just dropped
        // below, and the bar views' drawing caches are turned off and destroyed.
        if (drawerSnapshot != null && !drawerSnapshot.isRecycled()) {
            drawerSnapshot.recycle();
        }

        drawerSnapshot = null;
        topSnapshot = null;
        slidingSnapshot = null;

        // Each view stays null until the first measureFrame, so these guards let this method run
        // before any capture.
        if (topBar != null) {
            topBar.setDrawingCacheEnabled(false);
            topBar.destroyDrawingCache();
        }

        if (slidingLayout != null) {
            slidingLayout.setDrawingCacheEnabled(false);
            slidingLayout.destroyDrawingCache();
        }

        if (bottomBar != null) {
            bottomBar.setDrawingCacheEnabled(false);
            bottomBar.destroyDrawingCache();
        }

        if (footer != null) {
            footer.setDrawingCacheEnabled(false);
            footer.destroyDrawingCache();
        }

        // 故意加个GC
        System.gc();
    }

    /**
     * Sets edit mode on every child of the given page. Each child must carry a CommonViewHolder
     * tag and be an EditableIconView: a wrong type throws ClassCastException, and a missing tag
     * throws NullPointerException at holder.item.
     */
    private void setEditModeForPage(DrawerSlidingView drawerTouch, int page, boolean isEdit) {
        ViewGroup layout = (ViewGroup) drawerTouch.getChildAt(page);
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = layout.getChildAt(i);
            CommonViewHolder holder = (CommonViewHolder) v.getTag(2131165189);
            if (holder.item instanceof AppInfo && ((AppInfo) holder.item).extraFlags == 1) {
                // items flagged 1 keep their edit mode
            } else {
                EditableIconView eiv = (EditableIconView) v;
                eiv.setEditMode(isEdit);
            }
        }
    }

    private void sortFolderItems(FolderInfo folderInfo) {
        // A null anchor view gives a null anchor, which is not an ItemInfo, so only the size check
        // applies then.
        Object anchor = folderInfo.getAnchorView() == null ? null : folderInfo.getAnchorView().getTag();
        // Returns without sorting when the anchor's tag is an ItemInfo or the folder holds fewer
        // than two items. Otherwise folderInfo.items is sorted in place by position, lowest first;
        // for example, positions 3, 1, 2 become 1, 2, 3.
        if ((anchor instanceof ItemInfo) || folderInfo.items.size() < 2) {
            return;
        }

        // A separate copy, so when ClearListTask clears its list, folderInfo.items keeps its
        // sorted contents.
        final List items = new ArrayList();
        // sort
        Collections.sort(folderInfo.items, new PositionComparator2(this));
        items.addAll(folderInfo.items);
        ThreadUtil2.execute(new ClearListTask(this, items));
    }

    @Override
    public void onItemsChanged(FolderInfo folderInfo, ArrayList items) {
        // Hands the new item list to the drawer view unchanged.
        drawerView.updateFolderItems(folderInfo, items);
    }

    @Override
    public void onTitleChanged(FolderInfo folderInfo, String title) {
        this.saveTitle(folderInfo, title);
    }

    private void saveTitle(FolderInfo folderInfo, String title) {
        // The model and the icon text change at once on the calling thread, and the stored title
        // is written by SaveTitleTask through ThreadUtil2.execute. Unlike onItemStateChanged, this
        // method does not check folderIconView for null.
        folderInfo.title = title;
        folderInfo.folderIconView.setText(title);
        folderInfo.folderIconView.invalidate();
        ThreadUtil2.execute(new SaveTitleTask(this, title, folderInfo));
    }

    @Override
    public void postRefresh(int index) {
        drawerView.postOpenFolder(index);
    }

    @Override
    public void removeClickedFolder() {
        drawerView.removeSelectedFolder();
    }

    @Override
    public void refreshPasswordState() {
        drawerView.refreshSelectedFolderFlag();
    }

    @Override
    public void drawOpening(Canvas canvas, Rect dirty, int dHeight, int translateY, int progress) {
        // Each frame draws the base content first. Then, shifted down by dHeight and clipped to
        // dirty, it draws the drawer background, the top bar at topTop, the visible part of the
        // sliding page and the content capture.
        super.drawOpening(canvas, dirty, dHeight, translateY, progress);
        canvas.save();
        canvas.translate(0, dHeight);
        canvas.clipRect(dirty);
        drawBackground(canvas);

        // srcRect and dstRect are inherited scratch rects shared by every part, so every edge is
        // set again before each draw.
        srcRect.left = 0;
        srcRect.top = 0;
        srcRect.right = frameWidth;
        srcRect.bottom = topHeight;
        dstRect.left = 0;
        dstRect.top = topTop;
        dstRect.right = frameWidth;
        dstRect.bottom = dstRect.top + topHeight;

        if (topSnapshot != null) {
            canvas.drawBitmap(topSnapshot, srcRect, dstRect, paint);
        }

        srcRect.left = 0;
        srcRect.top = 0;
        srcRect.right = frameWidth;
        // The source height is the dirty height minus slidingTop. Example: dirty 0..1000 and
        // slidingTop 150 give source rows 0..850, drawn at y 150..1000.
        srcRect.bottom = dirty.bottom - dirty.top - slidingTop;
        dstRect.left = 0;
        dstRect.top = slidingTop;
        dstRect.right = frameWidth;
        dstRect.bottom = dstRect.top + srcRect.bottom;

        if (slidingSnapshot != null) {
            canvas.drawBitmap(slidingSnapshot, srcRect, dstRect, paint);
        }
        // 绘制文件夹合成位置的时候，需要减去windowFrame.top
        if (drawerSnapshot != null) {
            // Drawn with a null paint, unlike the bars, which use the inherited paint.
            canvas.drawBitmap(drawerSnapshot, location[0], location[1] - windowFrame.top, null);
        }
        canvas.restore();
    }

    @Override
    public void drawClosing(Canvas canvas, Rect dirty, int dHeight, int translateY, int progress) {
        // Same frame setup as drawOpening, but it draws the sliding page from the dirty top down,
        // then the bottom bar and footer at their recorded tops. The content capture comes last,
        // on top, and the top bar is not drawn.
        super.drawClosing(canvas, dirty, dHeight, translateY, progress);
        canvas.save();
        canvas.translate(0, dHeight);
        canvas.clipRect(dirty);
        drawBackground(canvas);

        srcRect.left = 0;
        srcRect.right = frameWidth;
        // The source starts at the page row that sits at dirty.top on screen. Example: dirty.top
        // 400, slidingTop 150 and slidingHeight 900 copy rows 250..900 to y 400..1050.
        srcRect.top = dirty.top - slidingTop;
        srcRect.bottom = slidingHeight;
        dstRect.left = 0;
        dstRect.top = dirty.top;
        dstRect.right = frameWidth;
        dstRect.bottom = dstRect.top + srcRect.bottom - srcRect.top;

        if (slidingSnapshot != null) {
            canvas.drawBitmap(slidingSnapshot, srcRect, dstRect, paint);
        }

        srcRect.left = 0;
        srcRect.right = frameWidth;
        srcRect.top = 0;
        srcRect.bottom = bottomHeight;

        dstRect.left = 0;
        dstRect.right = frameWidth;
        dstRect.top = bottomTop;
        dstRect.bottom = dstRect.top + srcRect.bottom;

        if (bottomSnapshot != null) {
            canvas.drawBitmap(bottomSnapshot, srcRect, dstRect, paint);
        }

        srcRect.left = 0;
        srcRect.right = frameWidth;
        srcRect.top = 0;
        srcRect.bottom = footerHeight;

        dstRect.left = 0;
        dstRect.right = frameWidth;
        dstRect.top = footerTop;
        dstRect.bottom = dstRect.top + srcRect.bottom;

        if (footerSnapshot != null) {
            canvas.drawBitmap(footerSnapshot, srcRect, dstRect, paint);
        }

        if (drawerSnapshot != null) {
            canvas.drawBitmap(drawerSnapshot, location[0], location[1] - windowFrame.top, null);
        }

        canvas.restore();
    }

    private void drawBackground(Canvas canvas) {
        // Stretches the drawer's background drawable over the whole frame; nothing is drawn when
        // the drawer has no background.
        Drawable bg = drawerView.getBackground();
        if (bg != null) {
            bg.setBounds(0, 0, frameWidth, frameHeight);
            bg.draw(canvas);
        }
    }
}
