/*
 * Shows a RecyclerView list of shortcut-creation intents, reading each row's title, icon and
 * target intent from the standard shortcut extras. Per-position checked flags live in a
 * SparseBooleanArray, which getCheckedStates hands out directly, so callers read and change the
 * same instance the rows display. A complete row gets an ItemClickListener built with the adapter,
 * holder and position, and listener holds the OnItemClickCallback set through setListener.
 */
package com.nd.hilauncherdev.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.PendingShortcuts;

public class ShortcutListAdapter extends RecyclerView.Adapter {
	/**
	 * Positions in checkedStates and the row index both refer to this array, so it must not be
	 * reordered while the adapter is in use.
	 */
	private Intent[] intents ;
	private SparseBooleanArray checkedStates;
	private LayoutInflater inflater;
	private Context context;
	OnItemClickCallback listener;

	public ShortcutListAdapter(Intent[] itts, Context context) {
		this.intents = itts;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.checkedStates = new SparseBooleanArray();
		// Every position starts unchecked. A null array leaves the map empty and getItemCount
		// returns 0.
		initCheckedStates();
	}

	private void initCheckedStates() {
		if (intents != null){
			for (int position = 0,len=intents.length; position < len; position++)
				checkedStates.put(position, false);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// With a null parent, layout parameters on the item layout's root are not applied.
		View layoutView = inflater.inflate(R.layout.shortcut_list_item, null);
		return new AppViewHolder(this, layoutView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		AppViewHolder viewHolder = (AppViewHolder) holder;
		Intent intent = intents[position];
		Intent shortcutIntent = (Intent) intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		String shortcutName = intent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
		Parcelable shortcutIcon = intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
		// A bitmap icon comes first; an icon-resource extra is used only when no bitmap is
		// present.
		if (shortcutIcon == null) {
			shortcutIcon = intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		}
		// Rows missing an intent, name or icon are shown blank and do not respond to clicks.
		if (shortcutIntent == null || StringUtils.isEmpty(shortcutName) || shortcutIcon == null) {
			viewHolder.titleView.setText("");
			viewHolder.iconView.setImageBitmap(null);
			// Rows are recycled, so even blank rows reset every view and still show the stored
			// checked flag, or stale content from an earlier row would remain.
			viewHolder.checkBox.setChecked(checkedStates.get(position));
			viewHolder.subtitleView.setText("");
			// Removes any listener left from an earlier binding of this reused view.
			viewHolder.itemLayout.setOnClickListener(null);
			return;
		}

		Bitmap iconBitmap = PendingShortcuts.getShortcutIcon(context, shortcutIcon);
		String shortcutLabel = PendingShortcuts.getTargetLabel(context, shortcutIntent);
		viewHolder.titleView.setText(shortcutName);
		viewHolder.iconView.setImageBitmap(iconBitmap);
		viewHolder.checkBox.setChecked(checkedStates.get(position));
		// The subtitle is the shortcut_label string followed directly by the target's label.
		viewHolder.subtitleView.setText(context.getString(R.string.shortcut_label)+shortcutLabel);
		viewHolder.itemLayout.setOnClickListener(new ItemClickListener(this,viewHolder,position));
	}

	@Override
	public long getItemId(int position) {
		// Item ids are just positions.
		return position;
	}

	@Override
	public int getItemCount() {
		return (intents == null)?0:intents.length;
	}

	public SparseBooleanArray getCheckedStates() {
		// Returns the live instance, not a copy.
		return this.checkedStates;
	}

	public void setListener(OnItemClickCallback listener){
		this.listener=listener;
	}


}
