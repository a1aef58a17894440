/*
 * Supplies top-menu items to an Android list view. setItems replaces the whole list and redraws.
 * getView reuses or inflates a ListViewItemView row, lets the item bind itself with both layouts,
 * then applies the app font. Rows at positions 4, 9, 14, 19 and 24 also submit an analytics event
 * each time they are drawn.
 */
package com.nd.hilauncherdev.menu.topmenu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.menu.topmenu.TopMenuContentLayout;
import com.nd.hilauncherdev.menu.topmenu.TopMenuMainLayout;
import com.nd.hilauncherdev.menu.topmenu.item.TypedMenuItem;
import com.nd.hilauncherdev.menu.topmenu.view.ListViewItemView;

import java.util.ArrayList;
import java.util.List;

public class TopMenuAdapter extends BaseAdapter {

    private Context context;
    private TopMenuMainLayout mainLayout;
    private TopMenuContentLayout contentLayout;

    /**
     * Raw list whose entries must all be TypedMenuItem, because getView casts each one.
     */
    private ArrayList items = new ArrayList();

    public TopMenuAdapter(Context context, TopMenuMainLayout mainLayout, TopMenuContentLayout contentLayout) {
        this.context = context;
        this.mainLayout = mainLayout;
        this.contentLayout = contentLayout;
    }

    /**
     * The entries are copied, so later edits to the caller's list are not shown until setItems
     * runs again.
     */
    public void setItems(List list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getView runs every time a row is drawn, so these events repeat whenever the row scrolls
        // back into view; the position is sent as text, e.g. "9".
        switch (position) {
            case 4:
                HiAnalytics.submitEvent(context, 67100307, position + "");
                break;
            case 9:
                HiAnalytics.submitEvent(context, 67100307, position + "");
                break;
            case 14:
                HiAnalytics.submitEvent(context, 67100307, position + "");
                break;
            case 19:
                HiAnalytics.submitEvent(context, 67100307, position + "");
                break;
            case 24:
                HiAnalytics.submitEvent(context, 67100307, position + "");
                break;
        }
        TypedMenuItem item = (TypedMenuItem) items.get(position);
        View view = convertView;
        // A recycled row is reused as it is. A new row is inflated only when none is offered, and
        // the layout root must be a ListViewItemView for the cast below.
        if (convertView == null)
            view = LayoutInflater.from(context).inflate(R.layout.topmenu_item, null);
        ListViewItemView itemView = (ListViewItemView) view;
        itemView.bindItem(item, mainLayout, contentLayout);
        LauncherUtils.applyFontToTextViews(itemView);
        return itemView;
    }
}
