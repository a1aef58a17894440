/*
 * Shows a list of ResolveInfo entries as icon-and-label rows for the shortcut picker, reusing row
 * views through a view holder.
 */
package com.nd.hilauncherdev.launcher.addboot;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

class ShortcutListAdapter extends BaseAdapter {
    final PickShortcutActivity activity;
    private List items;
    private LayoutInflater inflater;
    private PackageManager packageManager;

    public ShortcutListAdapter(PickShortcutActivity activity, Context context, List items) {
        this.activity = activity;
        // Keeps a reference to the caller's list, not a copy, so the count and rows follow changes
        // to it.
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.packageManager = context.getPackageManager();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int id) {
        // The row id is simply the position.
        return id;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ShortcutViewHolder holder;
        // New rows are inflated with the parent but not attached, and the holder is stored as the
        // tag. Recycled rows reuse their holder, which skips the findViewById calls.
        if (convertView == null) {
            holder = new ShortcutViewHolder(activity);
            convertView = inflater.inflate(R.layout.all_applications_edit_item, viewGroup, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.edit_item_icon);
            holder.label = (TextView) convertView.findViewById(R.id.edit_item_label);
            convertView.setTag(holder);
        } else {
            holder = (ShortcutViewHolder) convertView.getTag();
        }

        ResolveInfo item = (ResolveInfo) items.get(i);
        // The icon and label are loaded through the package manager on every bind.
        holder.icon.setImageDrawable(item.activityInfo.loadIcon(packageManager));
        holder.label.setText(item.activityInfo.loadLabel(packageManager).toString());

        return convertView;
    }
}
