/*
 * Builds the dialog's app and shortcut choice lists once the main thread is idle. Each AppInfo is
 * wrapped in a ChooseItem, marked selected when it appears in the activity's selected list, and
 * counted. Both lists are then sorted with NAME_COMPARATOR, appended to their adapters and
 * redrawn, and the progress dialog is dismissed.
 */
package com.nd.hilauncherdev.framework.choosedialog;

import android.os.MessageQueue;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

import java.util.ArrayList;
import java.util.Collections;

class ListPopulateHandler implements MessageQueue.IdleHandler {

	final AppChooseDialogActivity activity;

	ListPopulateHandler(AppChooseDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean queueIdle() {
		activity.selectedEntries = new ArrayList<ChooseItem>();
		// Both loops below add to this count, so it starts from zero before updateConfirmButton
		// runs.
		activity.selectedCount = 0;
		for (AppInfo _item : activity.appList) {
			ChooseItem _entry = new ChooseItem();
			_entry.app = _item;
			for (AppInfo selectedItem : activity.selectedAppList) {
				// Apps match only when they are equal and the selected entry has itemType 0, while
				// shortcuts below match by contains alone.
				if (selectedItem.equals(_item)
						&& selectedItem.itemType == 0) {
					_entry.selected = true;
					activity.selectedCount++;
					break;
				}
			}
			activity.selectedEntries.add(_entry);
		}
		activity.selectedShortcutList = new ArrayList<ChooseItem>();
		for (AppInfo _item : activity.shortcutList) {
			ChooseItem _entry = new ChooseItem();
			_entry.app = _item;
			if (activity.selectedAppList.contains(_item)) {
				_entry.selected = true;
				activity.selectedCount++;
			} 
			activity.selectedShortcutList.add(_entry);
		}
		activity.updateConfirmButton();
		Collections.sort(activity.selectedEntries, AppChooseDialogActivity.NAME_COMPARATOR);
		// addAll appends to whatever the adapter already holds; reLayout and then refresh redraw
		// the view with the new items.
		activity.appAdapter.getDataList().addAll(activity.selectedEntries);
		activity.appListView.reLayout();
		activity.appListView.refresh();

		Collections.sort(activity.selectedShortcutList, AppChooseDialogActivity.NAME_COMPARATOR);
		activity.shortcutAdapter.getDataList().addAll(activity.selectedShortcutList);
		activity.shortcutListView.reLayout();
		activity.shortcutListView.refresh();

		activity.progressDialog.dismiss();
		// Returning false unregisters this idle handler, so the lists are built once.
		return false;
	}

}
