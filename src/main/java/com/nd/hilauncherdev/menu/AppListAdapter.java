/*
 * Adapts a raw list of MenuItem2 objects into grid cells, each inflated from
 * apps_more_gridview_item and showing the item's icon bitmap and title. The list comes from
 * setItems and is held by reference. getView casts each element to MenuItem2, so every element
 * must be of that type.
 */
package com.nd.hilauncherdev.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nd.hilauncherdev.R;
import com.nd.hilauncherdev.app.view.FontableTextView;

import java.util.List;

public class AppListAdapter extends BaseAdapter {

    private LayoutInflater myInflater;
    /**
     * Raw list that stays null until setItems is called; in that state getCount reports 0.
     */
    private List items;

    public AppListAdapter(Context context) {
        initInflater(context);
    }

    private void initInflater(Context context) {
        myInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
        View localView = convertView;
        // A view is inflated only when there is no recycled one; a recycled convertView already
        // has this layout and is just rebound.
        if (localView == null) {
            localView = myInflater.inflate(R.layout.apps_more_gridview_item, null);
        }
        MenuItem2 menuItem = (MenuItem2) items.get(position);
        ImageView imageView = (ImageView) localView.findViewById(R.id.icon_img);
        FontableTextView labelTextView = (FontableTextView) localView.findViewById(R.id.title_add_tv);
        imageView.setImageBitmap(menuItem.icon);
        // The item's key becomes the view tag and replaces whatever tag the recycled view carried.
        localView.setTag(menuItem.key);
        labelTextView.setText(menuItem.title, true);
        return localView;
    }

    public List getItems() {
        return items;
    }

    /**
     * Keeps the given list object itself and does not notify the adapter, so callers need
     * notifyDataSetChanged for a grid on screen to update.
     */
    public void setItems(List localList) {
        items = localList;
    }
}
