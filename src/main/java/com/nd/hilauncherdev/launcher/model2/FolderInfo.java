/*
 * Holds a folder: its title, the AppInfo entries inside it and the icon view that shows it on
 * screen. copy and copyFolder give a folder with a new item list holding copies of the apps, while
 * the copy constructor on its own shares the same list. The anchor view, or failing that the icon
 * view, supplies the folder's on-screen top and bottom. dissolve uses the icon view's parent and
 * launcher to replace the folder both on screen and in the database.
 */
package com.nd.hilauncherdev.launcher.model2;

import android.content.ContentValues;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.support.IconViewFactory;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;

import java.util.ArrayList;
import java.util.List;

public class FolderInfo extends ItemInfo implements SlidingItem {

    public static final long NO_ID = -1;

    /**
     * The folder's name or title.
     */
    public CharSequence title = "";

    public CharSequence label;

    public boolean opened = false;

    /**
     * The apps and shortcuts
     */
    public List items = new ArrayList();

    public FolderIconTextView folderIconView = null;

    public boolean expanded;

    public boolean selected = false;

    public boolean dirty = false;

    public long createTime = 0;

    /** The drawer folder is locked with a password. */
    public boolean encrypted;

    /**
     * Represents a folder.
     */
    public FolderInfo() {
        itemType = 2;
    }

    /**
     * Shares the items list and the icon view with the source, so item changes on one folder show
     * in the other. anchorView, dirty and label are not carried over.
     */
    public FolderInfo(FolderInfo folderInfo) {
        super(folderInfo);
        expanded = folderInfo.expanded;
        title = folderInfo.title;
        folderIconView = folderInfo.folderIconView;
        position = folderInfo.position;
        createTime = folderInfo.createTime;
        items = folderInfo.items;
        opened = folderInfo.opened;
        selected = folderInfo.selected;
        encrypted = folderInfo.encrypted;
    }

    public FolderInfo copyFolder() {
        FolderInfo localFolderInfo = new FolderInfo(this);
        // A new list replaces the one shared by the copy constructor before the items are copied,
        // so the copy's items can change without touching this folder's. Each element must be an
        // AppInfo.
        localFolderInfo.items = new ArrayList();
        for (AppInfo localApplicationInfo : (List<AppInfo>) items) {
            localFolderInfo.addItem(localApplicationInfo.copyApp());
        }
        return localFolderInfo;
    }

    public void addItem(AppInfo item) {
        items.add(item);
    }

    /**
     * 清除文件夹内所有item
     */
    public void clearItems() {
        items.clear();
    }

    public int getItemCount() {
        return items.size();
    }

    public void removeItem(AppInfo item) {
        // Removes the first element equal under AppInfo.equals, so a different object for the same
        // component also matches.
        items.remove(item);
    }

    public void removeItems(ArrayList items) {
        // The parameter shadows the field; this.items is the folder's own list.
        this.items.removeAll(items);
    }

    @Override
    public void fillValues(ContentValues values) {
        super.fillValues(values);
        // title must not be null here, since toString is called on it.
        values.put("title", title.toString());
    }

    public int position;

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int i) {
        position = i;
    }

    @Override
    public ItemInfo copy() {
        return copyFolder();
    }

    @Override
    public boolean isFolder() {
        return true;
    }

    public View anchorView;

    public View getAnchorView() {
        return anchorView;
    }

    public void setFolderIconView(FolderIconTextView folderIconView) {
        this.folderIconView = folderIconView;
    }

    public int getAnchorBottom() {
        // Prefers the anchor view, then the folder icon, and gives 0 when neither is set.
        return anchorView != null ? anchorView.getBottom() : folderIconView != null ? folderIconView
                .getBottom() : 0;
    }

    public int getAnchorTop() {
        return anchorView != null ? anchorView.getTop() : folderIconView != null ? folderIconView
                .getTop() : 0;
    }

    public void refreshFolderIcon() {
        if (folderIconView != null) {
            folderIconView.refreshIcon();
        }
    }

    public void invalidateFolderIcon() {
        if (folderIconView != null) {
            folderIconView.invalidate();
        }
    }

    /**
     * Takes a folder left with one app or none off its screen: the folder's row and icon go, and
     * its remaining app takes the folder's cell on the workspace (-100) or the dock (-101).
     */
    public void dissolve() {
        // With the icon view detached there is nothing on screen to replace, so neither the
        // database nor the views change.
        if (folderIconView == null || !(folderIconView.getParent() instanceof ViewGroup)) {
            return;
        }
        BaseLauncher launcher = folderIconView.launcher;
        ViewGroup parent = (ViewGroup) folderIconView.getParent();
        AppInfo last = items.isEmpty() ? null : (AppInfo) items.get(0);
        if (last != null) {
            // Moved out first, so the folder delete below, which takes its contents too, keeps it.
            last.screen = screen;
            last.cellX = cellX;
            last.cellY = cellY;
            LauncherModel.moveItemInDatabase(launcher, last, container);
        }
        LauncherModel.deleteFolderFromDatabase(launcher, this);
        // The index and layout params are taken before removal, so the app view goes into the
        // folder's slot with the same layout.
        int index = parent.indexOfChild(folderIconView);
        ViewGroup.LayoutParams params = folderIconView.getLayoutParams();
        parent.removeView(folderIconView);
        if (last != null) {
            // The dock (-101) needs its own cell view; any other container uses the launcher's
            // standard view.
            View appView = container == -101 ? IconViewFactory.createDockbarCell(launcher, last) : launcher.createView(last);
            parent.addView(appView, index, params);
        }
        // Emptying the list last leaves this object holding no apps after the dissolve.
        items.clear();
    }
}
