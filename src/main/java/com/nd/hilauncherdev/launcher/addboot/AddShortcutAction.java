/*
 * Places the pending item on the desktop. It finds a free cell in the preview page and builds a
 * record with that position and the item's span. The record is saved through LauncherModel, and a
 * view for it is then added to the live workspace.
 */
package com.nd.hilauncherdev.launcher.addboot;

import android.view.View;

import com.nd.hilauncherdev.launcher.FolderFactory;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.LauncherModel;

class AddShortcutAction extends AddItemAction {
    final LauncherAddMainView view;

    AddShortcutAction(LauncherAddMainView view){
        this.view = view;
    }

    @Override
    public void execute() {
        final LauncherAddPreviewCell previewCell =  view.previewWorkspace.getPreviewCell();
        // cellXY holds the vacant column at index 0 and the row at index 1, and both are copied
        // into the record below.
        int[] cellXY = view.previewWorkspace.findVacantCell(previewCell, item);

        ItemInfo itemInfo = new ItemInfo();
        itemInfo.itemType = 5;
        // liveFolderType comes from the model2 item type; itemType itself is always set to 5.
        itemInfo.liveFolderType = this.toItemType(item);
        itemInfo.cellX = cellXY[0];
        itemInfo.cellY = cellXY[1];
        itemInfo.spanX = item.spanX;
        itemInfo.spanY = item.spanY;
        // The screen index is taken from the preview cell's spanType field, not from the item
        // being added.
        itemInfo.screen = previewCell.spanType;

        // desktop container
        itemInfo.container = -100L;

        LauncherModel.addItem(view.launcher, itemInfo, false);

        View itemView =  FolderFactory.createView(view.launcher, itemInfo);
        // createView may return null; the record is then still saved by addItem, but nothing is
        // added to the workspace.
        if(null != itemView){
            view.launcher.mWorkspace.addInScreen(itemView, itemInfo.screen, itemInfo.cellX, itemInfo.cellY, itemInfo.spanX, itemInfo.spanY);
        }
    }

    /**
     * Types 5 and 6 map to ITEM_TYPE_ONE and ITEM_TYPE_TWO, while 13 and every other value fall to
     * ITEM_TYPE_THREE.
     */
    private int toItemType(com.nd.hilauncherdev.launcher.model2.ItemInfo info){
        switch (info.itemType){
            case 5:
                return ItemInfo.ITEM_TYPE_ONE;
            case 6:
                return ItemInfo.ITEM_TYPE_TWO;
            case 13:
                return ItemInfo.ITEM_TYPE_THREE;
            default:
                return ItemInfo.ITEM_TYPE_THREE;
        }
    }
}
