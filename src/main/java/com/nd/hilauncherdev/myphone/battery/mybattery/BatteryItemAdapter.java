/*
 * List adapter that renders battery-optimization entries and tracks which are picked through the
 * KillProcessManager selection. Each entry is a BatteryItemEntry wrapping an AbstractBatteryItem.
 * setItems supplies the list, and getView binds the title, the summary and one of three status
 * indicators, then attaches the check and row listeners. Those listeners call toggleItem, which
 * flips the entry in the selection, sends message 2 to the handler given at construction and
 * redraws the list.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.hilauncherdev.myphone.battery.mybattery.item.AbstractBatteryItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.BatteryItemEntry;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.KillProcessManager;

import java.util.List;

public class BatteryItemAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;

    /**
     * Raw list expected to hold BatteryItemEntry objects, because getView casts each element to
     * that type.
     */
    private List items;

    private Handler handler;

    private Context context;

    /**
     * Selection obtained from KillProcessManager.getInstance(). Check state is read from it on
     * every bind rather than stored in the adapter.
     */
    private KillProcessManager selection;

    public BatteryItemAdapter(Context context, Handler handler) {
        this.inflater = LayoutInflater.from(context);
        this.handler = handler;
        this.context = context;
        if (selection == null) {
            selection = KillProcessManager.getInstance();
        }
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // Returns 0 when items is null or empty, so the list can be shown before setItems is
        // called.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (items != null && items.size() > 0) ? items.get(position)
                : items;
    }

    @Override
    public long getItemId(int id) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {

        BatteryItemViewHolder holder;

        // Rows are recycled: a new row is inflated and its holder stored as the tag only when the
        // list offers no view to reuse.
        if (view == null) {
            view = inflater.inflate(R.layout.battery_list_item, null);
            holder = new BatteryItemViewHolder(this, view);
            view.setTag(holder);
        } else {
            holder = (BatteryItemViewHolder) view.getTag();
        }

        BatteryItemEntry entry = (BatteryItemEntry) items.get(position);

        AbstractBatteryItem item = entry.item;

        holder.title.setText(item.getTitle());

        // The summary shows only for enabled entries, and GONE collapses its space so the title
        // alone fills the row.
        if (entry.enabled) {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(entry.summary);
        } else {
            holder.subtitle.setVisibility(View.GONE);
        }

        // Recommended items show the check icon, pinned ones show the not-checked icon, and only
        // the rest get a tappable checkbox. Recommended wins if both flags are set.
        if (item.isRecommended()) {
            holder.checkBox.setVisibility(View.GONE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.battery_item_check));
        } else if (entry.pinned) {
            holder.checkBox.setVisibility(View.GONE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.battery_item_check_not));
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.GONE);
        }

        // Checkbox state is reset on every bind from the selection, since a recycled row still
        // carries the previous entry's state.
        if (selection.getSelectedList().contains(entry)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // New listeners are created on each bind so that a recycled row acts on its current entry.
        holder.checkBox.setOnClickListener(new BatteryItemCheckListener(this, entry));
        holder.container.setOnClickListener(new BatteryItemClickListener(this, entry, item));

        return view;
    }

    /**
     * Toggling relies on contains, so a match depends on BatteryItemEntry's equality. Message 2
     * tells the constructor's handler that the selection changed, before notifyDataSetChanged
     * redraws the rows.
     */
    void toggleItem(BatteryItemEntry entry) {
        if (selection.getSelectedList().contains(entry)) {
            selection.removeSelected(entry);
        } else {
            selection.addSelected(entry);
        }
        handler.sendEmptyMessage(2);
        notifyDataSetChanged();
    }

}
