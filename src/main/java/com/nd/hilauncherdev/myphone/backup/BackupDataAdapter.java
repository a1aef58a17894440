/*
 * Adapter for the backup-data screen. Each row shows an app's icon, its name, a status line when a
 * backup file exists, and a check box. Selection is kept in checkedPositions as Integer positions:
 * an item that arrives with checked set is moved into that list the first time its row is drawn.
 * ItemCheckClickListener then toggles entries, updates the owning BackupDataActivity's
 * all-selected state and refreshes the optional title count.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.datamodel.DefaultBitmapCache;
import com.nd.hilauncherdev.myphone.backup.domain.BackupDataItem;
import com.nd.hilauncherdev.myphone.backup.uninstall.BackupUtil;

import java.util.ArrayList;
import java.util.List;

public class BackupDataAdapter extends BaseAdapter {

    private static final String TAG = "SysDataBackupAdapter";

    private List items = null;
    private LayoutInflater inflater;
    /**
     * 应用Context
     */
    Context context;
    /**
     * Positions of the checked rows, stored as Integer; ItemCheckClickListener and
     * SelectAllClickListener change it directly.
     */
    public List checkedPositions;
    /**
     * Backup file names are read once, in the constructor, so status lines reflect the backups
     * that existed at that time.
     */
    private List backupFiles;
    /**
     * Optional title that ItemCheckClickListener updates with the checked count; it may be null.
     */
    TextView titleView;

    @Override
    public Object getItem(int position) {
        return getBackupItem(position);
    }

    public BackupDataAdapter(List items, Context ctx) {
        Log.i(TAG, "SysDataListAdapter");
        this.items = items;
        this.context = ctx;
        this.checkedPositions = new ArrayList();
        inflater = LayoutInflater.from(context);
        backupFiles = BackupUtil.listBackupApks();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public BackupDataItem getBackupItem(int position) {
        return (BackupDataItem) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ItemViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.myphone_mybackup_backupdata_item, parent, false);
            holder = new ItemViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.item_image);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_text);
            holder.statusView = (TextView) convertView.findViewById(R.id.item_text1);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.ck_item);

            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        BackupDataItem item = getBackupItem(position);
        // The item's checked flag is used only once: its position moves into checkedPositions and
        // the flag is cleared, so redrawing the row does not add the position again.
        if (item.checked) {
            checkedPositions.add(position);
            item.checked = false;
        }
        holder.nameView.setText(item.appName);
        // A resource icon takes priority. The status line is set only for rows without one, so
        // such a row keeps whatever status visibility its recycled view already had.
        if (item.iconRes != null) {
            holder.icon.setImageResource(item.iconRes);
        } else {
            if (item.icon != null) {
                holder.icon.setImageDrawable(item.icon);
            } else {
                holder.icon.setImageBitmap(DefaultBitmapCache.getInstance().getBitmap(context.getResources()));
            }

            // A row counts as backed up when packageName + ".apk" was among the backup files read
            // at construction.
            if (backupFiles.contains(item.packageName + ".apk")) {
                holder.statusView.setVisibility(View.VISIBLE);

            } else {
                holder.statusView.setVisibility(View.GONE);
            }
        }

        if (checkedPositions.contains(position)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // A fresh listener is attached on each bind, so a recycled view always acts on the
        // position it currently shows.
        holder.checkBox.setOnClickListener(new ItemCheckClickListener(this, position));

        return convertView;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }
}
