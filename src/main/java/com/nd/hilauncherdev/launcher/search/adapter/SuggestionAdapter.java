/*
 * Shows a list of SearchSourceInfo suggestions, each as an icon and a title. The text colour is
 * black unless the three-argument constructor gives another. Rows are recycled through a
 * ResultViewHolder2 in the view tag, and the font and colour are applied only when a row is first
 * inflated.
 */
package com.nd.hilauncherdev.launcher.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.FontUtils;
import com.nd.hilauncherdev.launcher.search.model.SearchSourceInfo;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends BaseAdapter {

    private Context context;
    /**
     * Either constructor replaces this empty list with the caller's list, which is used directly.
     * A null list makes getCount throw.
     */
    private List items = new ArrayList();

    private int textColor = 0xff000000;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public SuggestionAdapter(Context ctx, List suggestions) {
        context = ctx;
        items = suggestions;
    }

    public SuggestionAdapter(Context ctx, List suggestions, int textColor) {
        context = ctx;
        items = suggestions;
        this.textColor = textColor;
    }

    /**
     * A position at or past the end yields null instead of throwing, but a negative position still
     * reaches List.get.
     */
    public SearchSourceInfo getItemAt(int position) {
        SearchSourceInfo info = null;
        if (position < getCount()) {
            info = (SearchSourceInfo) items.get(position);
        }
        return info;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResultViewHolder2 holder = null;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.hilauncher_search_restext_row, null);
            holder = new ResultViewHolder2();
            holder.iconView = (ImageView) view.findViewById(R.id.ts_result_icon);
            holder.titleView = (TextView) view.findViewById(R.id.ts_result_title);
            FontUtils.applyFont(holder.titleView.getPaint());
            holder.titleView.setTextColor(this.textColor);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (ResultViewHolder2) convertView.getTag();
        }

        SearchSourceInfo suggestion = getItemAt(position);
        if (suggestion != null) {
            // The source's type is used directly as the drawable resource id. When getItemAt
            // returns null, a recycled row keeps its previous icon and title.
            holder.iconView.setImageResource(suggestion.type);
            holder.titleView.setText(suggestion.label);
        }
        return convertView;
    }

}
