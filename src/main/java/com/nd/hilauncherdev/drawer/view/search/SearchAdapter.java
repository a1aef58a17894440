package com.nd.hilauncherdev.drawer.view.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Rows are maps; the value under from[i] is shown in the TextView to[i] of the row layout.
 * SearchFilter narrows the rows to those whose label words start with the typed text.
 */
public class SearchAdapter extends BaseAdapter implements Filterable {

    private final LayoutInflater inflater;
    private final int resource;
    final String[] from;
    final int[] to;
    List data;
    ArrayList allData;
    private SearchFilter filter;

    public SearchAdapter(Context context, List data, int resource, String[] from, int[] to) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.resource = resource;
        this.from = from;
        this.to = to;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView == null ? inflater.inflate(resource, parent, false) : convertView;
        Map row = (Map) data.get(position);
        for (int i = 0; i < to.length; i++) {
            Object value = row.get(from[i]);
            ((TextView) view.findViewById(to[i])).setText(value == null ? "" : value.toString());
        }
        return view;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new SearchFilter(this);
        }
        return filter;
    }
}
