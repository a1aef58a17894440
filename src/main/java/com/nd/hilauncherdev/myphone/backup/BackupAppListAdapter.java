/*
 * Backs the list of backup records shown by BackupAppMainActivity. getView binds each BackupRecord
 * into a row, reusing recycled rows through a ViewHolder. onItemClick either toggles the row's
 * position in selectedPositions (in selection mode) or installs the APK whose path is in the
 * record's appName. The row check boxes, the select-all listener and the delete runnable share
 * selectedPositions, which holds boxed Integer positions. Each toggle tells the activity whether
 * every row is now selected. When storage is not available, both binding and clicks hand control
 * to the activity's empty state.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.datamodel.DefaultBitmapCache;
import com.nd.hilauncherdev.kitset.util.ApkUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.myphone.backup.domain.BackupRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Title: 备份应用列表
 * </p>
 */
public class BackupAppListAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	private static final String TAG = "MybackupListAdapter";
	private List items = null;
	private LayoutInflater inflater;
	/**
	 * When true, rows show their check box and a click toggles selection instead of installing.
	 */
	public boolean selectionMode = false;
	/**
	 * Boxed Integer positions of the selected rows, each an index into items at the time it was
	 * added.
	 */
	public List selectedPositions;
	BackupAppMainActivity activity;

	@Override
	public Object getItem(int i) {

		return getItemAt(i);
	}

	/**
	 * Keeps a reference to the caller's list rather than a copy, so changes the activity makes to
	 * that list show up here after notifyDataSetChanged.
	 */
	public BackupAppListAdapter(List infos, BackupAppMainActivity activity) {
		Log.i(TAG, TAG);
		this.items = infos;
		this.activity = activity;

		selectedPositions = new ArrayList();

		inflater = LayoutInflater.from(activity);

	}

	@Override
	public int getCount() {

		return this.items.size();
	}

	/**
	 * Casts without checking, so the list must hold only BackupRecord objects.
	 */
	public BackupRecord getItemAt(int position) {

		return (BackupRecord) this.items.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;



		// Only a new row is inflated and searched for its child views; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.myphone_mybackup_item,
					parent, false);
			viewHolder = new ViewHolder(this);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.item_image);
			viewHolder.titleText = (TextView) convertView
					.findViewById(R.id.item_text);
			viewHolder.sizeText = (TextView) convertView
					.findViewById(R.id.item_text1);
			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.item_text2);

			viewHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.ck_item);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Storage not available: show the empty state instead of binding the item
		if (!DeviceUtils.isSdCardAvailable()) {
			activity.showEmptyState();
		} else {
			final BackupRecord item = getItemAt(position);
			viewHolder.titleText.setText(item.packageName);
			if (item.icon != null) {
				viewHolder.icon.setImageDrawable(item.icon);
			} else {
				viewHolder.icon
						.setImageBitmap(DefaultBitmapCache.getInstance()
								.getBitmap(activity.getResources()));
			}

			if (selectionMode) {
				viewHolder.checkBox.setVisibility(View.VISIBLE);
				// contains(position) autoboxes the int, so it matches the Integer entries added by
				// clicks.
				if (selectedPositions.contains(position)) {
					viewHolder.checkBox.setChecked(true);
				} else {
					viewHolder.checkBox.setChecked(false);
				}
			} else {
				viewHolder.checkBox.setVisibility(View.GONE);
			}
            // A fresh listener on each bind ties the check box to this row's current position,
            // since the view may earlier have been bound to another position.
            viewHolder.checkBox.setOnClickListener(new ItemCheckClickListener2(this, position));
            String versionTxt = item.versionName != null ? item.versionName
					: "";
			// The size line shows the record's apkPath, and the version part falls back to an
			// empty string when versionName is null.
			viewHolder.sizeText.setText(activity.getString(R.string.myhone_wp_size) + ":"
							+ item.apkPath+" "
							+ activity.getString(R.string.myhone_backup_version)
							+ ":" + versionTxt);
			viewHolder.timeText
					.setText(activity.getString(R.string.myhone_backup_time)
							+ ":" + item.className);
		}

		return convertView;

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (!DeviceUtils.isSdCardAvailable()) {
			activity.showEmptyState();
		} else {
			if (selectionMode) {
				// remove is given an Integer object so that List.remove(Object) runs; passing the
				// int would remove by index instead.
				if (selectedPositions.contains(position)) {
					selectedPositions.remove(new Integer(position));
				} else {
					selectedPositions.add(new Integer(position));
				}
				// For example, with 3 rows and 2 already selected, selecting the third reports
				// true to the activity.
				activity.setAllSelected(selectedPositions.size() == getCount());
				notifyDataSetChanged();
			} else {
				// Outside selection mode, a click installs from the file whose path is stored in
				// the record's appName.
				BackupRecord info = (BackupRecord) items.get(position);
				File file = new File(info.appName);
				ApkUtils.installApk(activity, file);
			}
		}
	}

	public List getItems() {
		return items;
	}
}
