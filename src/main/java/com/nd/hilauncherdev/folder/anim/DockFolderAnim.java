/*
 * Draws the home screen behind an animating folder and keeps the folder's stored items in sync.
 * measureFrame captures bitmaps of the current cell layout, the light bar, the dock bar and the
 * content view. drawOpening and drawClosing paint those bitmaps, shifted and clipped, on each
 * frame. onAnimStateChanged records the state and hides the launcher at state 0.
 * onItemStateChanged, called when the animation ends, shows the launcher again, hides the folder
 * container, may start a background sort and, after state 0, releases the bitmaps. onItemsChanged
 * reconciles folder.items against a list of SerializableAppInfo entries, deleting unmatched rows
 * and renumbering the rest in the database.
 */
package com.nd.hilauncherdev.folder.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.ViewUtils;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherAppFacade;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.dockbar.BaseLineLightBar;
import com.nd.hilauncherdev.launcher.screens.dockbar.BaseMagicDockbar;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DockFolderAnim extends FolderAnimBase {
    /**
     * Screen geometry captured in measureFrame and used as source and destination rectangles while
     * drawing.
     */
    private int statusBarHeight;
    private int cellHeight;
    private int lightBarTop;
    private int lightBarHeight;
    private int dockbarTop;
    private int dockbarHeight;
    /**
     * Only contentSnapshot is recycled directly; the other three come from view drawing caches and
     * are released by destroying those caches.
     */
    private Bitmap contentSnapshot = null;
    private Bitmap cellSnapshot = null;
    private Bitmap dockbarSnapshot = null;
    private Bitmap lightBarSnapshot = null;
    private CellLayout cellLayout;
    private BaseLineLightBar lightBar;
    private BaseMagicDockbar magicDockbar;
    /**
     * Last state passed to onAnimStateChanged; onItemStateChanged reads it to decide on redraws
     * and cleanup.
     */
    private int animState;

    public DockFolderAnim(Launcher app) {
        // The alpha is set before init because attachToLauncher builds the Paint from this field.
        this.alpha = 60;
        init(app);
    }

    @Override
    public Bitmap measureFrame(int[] location, Rect frame, boolean landscape) {
        // The base call fills location, windowFrame and frameWidth, which the draw methods read
        // later.
        super.measureFrame(location, frame, landscape);

        contentSnapshot = ScreenUtil.captureView(contentView);

        cellLayout = launcher.getWorkspace2().getCurrentCellLayout();
        cellHeight = cellLayout.getHeight();

        statusBarHeight = launcher.getWorkspace2().getStatusBarHeight();
        // A stale layout is refreshed before its cache is grabbed, so the snapshot matches what is
        // on screen.
        if (ViewUtils.isLayoutDirty(cellLayout)) {
            launcher.getWorkspace2().refreshCellLayouts();
        }
        cellSnapshot = ScreenUtil.getDrawingCacheBitmap(cellLayout);

        // One buffer is reused for the light bar and the dock bar; each top is copied out before
        // the next call overwrites it.
        int[] tempLocation = new int[2];

        lightBar = launcher.getLightBar();
        lightBar.getLocationOnScreen(tempLocation);
        lightBarTop = tempLocation[1];
        lightBarHeight = lightBar.getHeight();
        lightBarSnapshot = ScreenUtil.getDrawingCacheBitmap(lightBar);

        magicDockbar = launcher.getDockbar();
        magicDockbar.getLocationOnScreen(tempLocation);
        dockbarTop = tempLocation[1];
        dockbarHeight = magicDockbar.getHeight();

        dockbarSnapshot = ScreenUtil.getDrawingCacheBitmap(magicDockbar);
        // Returns null; all captured bitmaps are kept in fields for the draw calls.
        return null;
    }

    @Override
    public void onAnimStateChanged(int state) {
        animState = state;

        // 打开时隐藏界面
        if (state == 0) {
            launcher.hideLauncher();
        }
        // Every state makes the folder container and its folder layout visible and gives the
        // container focus.
        container.requestFocus();
        container.setVisibility(View.VISIBLE);
        container.findViewById(R.id.folder_layout).setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemStateChanged(FolderInfo folder, boolean skipReload) {
        container.setFocusable(false);
        launcher.showLauncher();
        // On GINGERBREAD_MR1 and earlier, the workspace layer is refreshed explicitly after the
        // launcher is shown.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            launcher.getWorkspaceLayer().refreshLayer();
        }
        contentView.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
        container.findViewById(R.id.folder_layout).setVisibility(View.GONE);

        // A background sort runs only when the caller does not ask to skip reloading.
        if(!skipReload){
            sortItemsInBackground(folder);
        }

        FolderIconTextView foldTextView = folder.folderIconView;
        // The folder icon is redrawn unless the last state was 2.
        if (foldTextView != null && animState != 2) {
            foldTextView.invalidate();
        }

        // After state 0 the bitmaps are dropped, drawing caches are disabled and destroyed, and a
        // garbage collection is requested.
        if (animState == 0) {
            if (contentSnapshot != null && !contentSnapshot.isRecycled()) {
                contentSnapshot.recycle();
            }
            contentSnapshot = null;
            cellSnapshot = null;
            lightBarSnapshot = null;
            dockbarSnapshot = null;

            if (cellLayout != null) {
                cellLayout.setDrawingCacheEnabled(false);
                cellLayout.destroyDrawingCache();
            }
            if (lightBar != null) {
                lightBar.setDrawingCacheEnabled(false);
                lightBar.destroyDrawingCache();
            }
            if (magicDockbar != null) {
                magicDockbar.setDrawingCacheEnabled(false);
                magicDockbar.destroyDrawingCache();
            }
            System.gc();
        }
    }

    @Override
    public void onItemsChanged(final FolderInfo folder, final ArrayList appItems) {
        // A null list leaves the folder untouched.
        if (appItems == null)
            return;

        final FolderIconTextView foldTextView = folder.folderIconView;

        // With an empty list nothing can match, so both reconcile passes remove every candidate
        // they check; the icon is then rebuilt for the folder, or refreshed when items remain.
        if (appItems == null || appItems.size() == 0) {
            bindAppShortcuts(folder, appItems);
            bindSpecialItems(folder, appItems);
            final int itemsInFolder = folder.getItemCount();
            if (itemsInFolder < 1) {
                folder.refreshFolderIcon();
            } else {
                foldTextView.refreshIcon();
            }
        } else {
            final ArrayList itemList = new ArrayList();
            // Splits the entries by launchType. Example: [A(0), S(3), B(0)] leaves appItems as [A,
            // B] and moves S into itemList.
            for (Iterator itr = appItems.iterator(); itr.hasNext();) {
                SerializableAppInfo info = (SerializableAppInfo) itr.next();
                if (info.launchType != 0) {
                    itemList.add(info);
                    itr.remove();
                }
            }

            // Each group is either reconciled against an empty list or bound through bindItems.
            if (appItems.size() <= 0) {
                bindAppShortcuts(folder, appItems);
            } else {
                bindItems(appItems, folder, folder, foldTextView);
            }
            if (itemList.size() <= 0) {
                bindSpecialItems(folder, itemList);
            } else {
                bindItems(itemList, folder, folder, foldTextView);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void bindItems(ArrayList appItems, FolderInfo folder, FolderInfo folderTable, FolderIconTextView foldTextView) {
        // The first entry's launchType chooses the branch; onItemsChanged has already split the
        // list, so all entries in a call share one kind.
        if (appItems.size() > 0) {
            SerializableAppInfo info = (SerializableAppInfo) appItems.get(0);
            if (info.launchType != 0) {
                // Reconciling removes from appItems every entry already in the folder, so the loop
                // below only adds new items, each found by title.
                bindSpecialItems(folderTable, appItems);
                for (Iterator itr = appItems.iterator(); itr.hasNext();) {
                    SerializableAppInfo appInfo = (SerializableAppInfo) itr.next();
                    foldTextView.addItem(LauncherAppFacade.findItem(launcher, appInfo.title.toString()));
                    foldTextView.refreshIcon();
                }
            } else {
                // As above, reconciling leaves only entries missing from the folder for the loop
                // to create.
                bindAppShortcuts(folderTable, appItems);
                for (Iterator itr = appItems.iterator(); itr.hasNext();) {
                    SerializableAppInfo appInfo = (SerializableAppInfo) itr.next();
                    // App entries become 1x1 AppInfo with a default icon, saved in the folder. The
                    // icon is refreshed once after the loop.
                    AppInfo realAppInfo = new AppInfo();
                    realAppInfo.title = appInfo.title;
                    realAppInfo.spanX = 1;
                    realAppInfo.spanY = 1;
                    realAppInfo.setComponentIntent(appInfo.intent.getComponent());
                    realAppInfo.iconBitmap = BitmapUtils.getDefaultAppIcon(launcher.getResources());
                    foldTextView.addItem(realAppInfo);
                    // Each new item is stored under the folder's itemId.
                    LauncherModel.addItemToDatabase(launcher, realAppInfo, folder.itemId);
                }
                foldTextView.refreshIcon();
            }
        }
    }

    private int getLauncherVersion(){
        // Returns the first indexed setting id, or -1 when the list is null or empty; the
        // thresholds in bindSpecialItems compare against this value.
        ArrayList<Integer> launcherSetIds = LauncherPreferences.getInstance().getIndexedSettingIds();
        if(launcherSetIds != null && launcherSetIds.size() > 0){
            return launcherSetIds.get(0);
        }
        return -1;
    }

    private void bindSpecialItems(FolderInfo folder, ArrayList mItems) {
        // A null list counts as empty, so every candidate item is treated as unmatched.
        if (mItems == null) {
            mItems = new ArrayList(0);
        }

        List<AppInfo> items = folder.items;
        for (Iterator itr = items.iterator(); itr.hasNext();) {
            AppInfo item = (AppInfo) itr.next();
            String itemName = null;
            if (item.itemType == 2015) {
                // Only type-2015 items with no intent, or whose action is not enabled, are
                // candidates; all other items are kept.
                if (item.intent == null
                        || !LauncherAppFacade.isEnabled(launcher, item.intent.getAction())) {
                    SerializableAppInfo info = new SerializableAppInfo(item);

                    // A matching entry is consumed from mItems so the caller does not add it
                    // again; the folder item is kept.
                    if (mItems.contains(info)) {
                        mItems.remove(info);
                    } else {
                        itemName = item.title.toString();
                        // 低版本时保留这些系统设置项
                        if ((getLauncherVersion() != -1 && getLauncherVersion() < 6320)
                                && (itemName.equals(LauncherImageUtil.getApplicationContext().getString(R.string.sys_set_launcher_usermanual))
                                || itemName.equals(LauncherImageUtil.getApplicationContext().getString(R.string.sys_set_launcher_gotouserfeedback))
                                || itemName.equals(LauncherImageUtil.getApplicationContext().getString(R.string.sys_set_launcher_help)))
                                || (getLauncherVersion() != -1 && getLauncherVersion() < 6590)
                                && (itemName.equals(LauncherImageUtil.getApplicationContext().getString(R.string.name_recommendation))
                                || itemName.equals(LauncherImageUtil.getApplicationContext().getString(R.string.name_trash)))) {
                            continue;
                        }
                        LauncherModel.deleteItemFromDatabase(launcher, item);
                        itr.remove();
                    }
                }
            }
        }
        // Remaining items are renumbered by list order and saved, so screen matches position after
        // removals.
        for (int i = 0; i < items.size(); i++) {
            AppInfo item = items.get(i);
            item.screen = i;
            LauncherModel.updateItemInDatabase(launcher, item);
        }
    }

    @SuppressWarnings("unchecked")
    private void bindAppShortcuts(FolderInfo folder, ArrayList mItems) {
        if (mItems == null) {
            mItems = new ArrayList(0);
        }

        List<AppInfo> items = folder.items;
        for (Iterator itr = items.iterator(); itr.hasNext();) {
            AppInfo item = (AppInfo) itr.next();
            // Only type-0 items whose package is installed are checked; items of packages that are
            // not installed stay untouched.
            if (item.itemType == 0) {
                if (PackageUtils.isAppInstalled(launcher, item.componentName.getPackageName())) {
                    SerializableAppInfo info = new SerializableAppInfo(item);

                    // A match is consumed from mItems; an installed app with no matching entry is
                    // deleted from the database and the folder.
                    if (mItems.contains(info)) {
                        mItems.remove(info);
                    } else {
                        LauncherModel.deleteItemFromDatabase(launcher, item);
                        itr.remove();
                    }
                }
            }
        }
        // Screen indexes are renumbered and saved, as in bindSpecialItems.
        for (int i = 0; i < items.size(); i++) {
            AppInfo item = items.get(i);
            item.screen = i;
            LauncherModel.updateItemInDatabase(launcher, item);
        }
    }

    @Override
    public void onTitleChanged(FolderInfo folder, final String title) {
        launcher.updateFolderTitle(folder.itemId, title);
    }

    private void sortItemsInBackground(FolderInfo folder) {
        // Sorts only when the anchor view is missing or its tag is not an ItemInfo, and the folder
        // holds at least two items; the task reorders folder.items on a background thread.
        if ((folder.getAnchorView() == null || !(folder.getAnchorView().getTag() instanceof ItemInfo))
                && folder.items.size() >= 2) {
            ThreadUtil2.executeBackground(new SortItemsTask(this, folder));
        }
    }

    @Override
    public void postRefresh(final int delayMillis) {
        // Posts a FolderItemClickTask to the workspace loader's handler after the given delay.
        launcher.mWorkspaceLoader.postDelayed(new FolderItemClickTask(this), delayMillis);
    }

    @Override
    public void removeClickedFolder() {
        View view = launcher.getClickView();
        if (view != null) {
            Object tag = view.getTag();
            if (tag instanceof FolderInfo) {
                FolderInfo folder = (FolderInfo) tag;
                // -100 为桌面上的文件夹，否则在dock栏上
                if (folder.container == -100L) {
                    launcher.getWorkspace2().getCellLayoutAt(folder.screen).removeView(view);
                } else {
                    launcher.getDockbar().removeDockItem(view);
                }
                LauncherModel.deleteItemFromDatabase(launcher, folder);
                LauncherModel.deleteFolderContentsFromDatabase(launcher, folder);
                FolderPasswordManager.getInstance().removePassword(folder.itemId, 1);
            }
        }
    }

    @Override
    public void refreshPasswordState() {
        View view = launcher.getClickView();
        if (view != null) {
            Object tag = view.getTag();
            if (tag instanceof FolderInfo) {
                FolderInfo folder = (FolderInfo) tag;
                // The opened flag mirrors whether a type-1 password exists; invalidate redraws the
                // icon with the new state.
                if (FolderPasswordManager.getInstance().hasPassword(folder.itemId, 1)) {
                    folder.opened = true;
                } else {
                    folder.opened = false;
                }

                view.invalidate();
            }
        }
    }

    @Override
    public void drawOpening(Canvas canvas, Rect clip, int offsetY, int alphaScale, int alpha){
        // The base call only sets the paint alpha for this frame; save, translate and clip here
        // are undone by restore at the end.
        super.drawOpening(canvas, clip, offsetY, alphaScale, alpha);
        canvas.save();
        canvas.translate(0, offsetY);
        canvas.clipRect(clip);
        srcRect.left = 0;
        srcRect.top = 0;
        srcRect.right = frameWidth;
        // The cell snapshot is drawn at full height, shifted down by the status bar height.
        srcRect.bottom = cellHeight;

        dstRect.left = 0;
        dstRect.top = statusBarHeight;
        dstRect.right = frameWidth;
        dstRect.bottom = srcRect.bottom + statusBarHeight;

        if (cellSnapshot != null) {
            // A recycled snapshot is fetched again from the cell layout's drawing cache before
            // drawing.
            if (cellSnapshot.isRecycled()) {
                cellSnapshot = ScreenUtil.getDrawingCacheBitmap(cellLayout);
            }
            canvas.drawBitmap(cellSnapshot, srcRect, dstRect, paint);
        }

        // The light bar and dock are drawn only once the clip is taller than the cell area.
        // Example: status bar 50, cell height 1500 and a clip of 1600 give 1550 > 1500.
        if ((clip.bottom - clip.top - statusBarHeight) > cellHeight) {
            /* 绘制lightbar */
            srcRect.left = 0;
            srcRect.right = frameWidth;
            srcRect.top = 0;
            srcRect.bottom = lightBarHeight;

            dstRect.left = lightBar.getLeft();
            dstRect.top = lightBarTop;
            dstRect.right = lightBar.getRight();
            dstRect.bottom = lightBarTop + lightBarHeight;

            if (lightBarSnapshot != null){
                // With a null source rectangle the whole light bar bitmap is scaled into dstRect.
                canvas.drawBitmap(lightBarSnapshot, null, dstRect, paint);
            }

            /* 绘制dock栏 */
            srcRect.left = 0;
            srcRect.right = frameWidth;
            srcRect.top = 0;
            srcRect.bottom = dockbarHeight;

            dstRect.left = 0;
            dstRect.right = frameWidth;
            dstRect.top = dockbarTop;
            dstRect.bottom = dockbarTop + dockbarHeight;

            if (dockbarSnapshot != null) {
                canvas.drawBitmap(dockbarSnapshot, srcRect, dstRect, paint);
            }
        }

        if (contentSnapshot != null) {
            // The content is drawn at its screen position converted to window coordinates by
            // subtracting windowFrame.top; a null paint draws it at full opacity.
            canvas.drawBitmap(contentSnapshot, location[0], location[1] - windowFrame.top, null);
        }
        canvas.restore();
    }

    @Override
    public void drawClosing(Canvas canvas, Rect clip, int offsetY, int alphaScale, int alpha){
        super.drawClosing(canvas, clip, offsetY, alphaScale, alpha);
        canvas.save();
        canvas.translate(0, offsetY);
        canvas.clipRect(clip);
        srcRect.left = 0;
        // Only the part of the cell snapshot below clip.top is drawn. Example: clip.top 400 and
        // status bar 50 give source rows 350 to 1500, drawn from y 400 to 1550.
        srcRect.top = clip.top - statusBarHeight;
        srcRect.right = frameWidth;
        srcRect.bottom = cellHeight;

        dstRect.left = 0;
        dstRect.top = clip.top;
        dstRect.right = frameWidth;
        dstRect.bottom = dstRect.top + (cellHeight - srcRect.top);

        if (cellSnapshot != null) {
            canvas.drawBitmap(cellSnapshot, srcRect, dstRect, paint);
        }

        /* 绘制lightbar */
        srcRect.left = 0;
        srcRect.right = frameWidth;
        srcRect.top = 0;
        srcRect.bottom = lightBarHeight;

        dstRect.left = lightBar.getLeft();
        dstRect.top = lightBarTop;
        dstRect.right = lightBar.getRight();
        dstRect.bottom = lightBarTop + lightBarHeight;

        if (lightBarSnapshot != null){
            canvas.drawBitmap(lightBarSnapshot, null, dstRect, paint);
        }

        /* 绘制dock栏 */
        srcRect.left = 0;
        srcRect.right = frameWidth;
        srcRect.top = 0;
        srcRect.bottom = dockbarHeight;

        dstRect.left = 0;
        dstRect.top = dockbarTop;
        dstRect.right = frameWidth;
        dstRect.bottom = dockbarTop + dockbarHeight;

        if (dockbarSnapshot != null) {
            canvas.drawBitmap(dockbarSnapshot, srcRect, dstRect, paint);
        }

        if (contentSnapshot != null) {
            canvas.drawBitmap(contentSnapshot, location[0], location[1] - windowFrame.top, null);
        }

        canvas.restore();
    }
}
