/*
 * Prefix filter for SearchAdapter's list of maps. performFiltering works on a snapshot of the
 * adapter's full data and keeps each map in which any word of any bound label field starts with
 * the lowercased query. publishResults then swaps the result into the adapter's data and notifies
 * it.
 */
package com.nd.hilauncherdev.drawer.view.search;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class SearchFilter extends Filter {

    final SearchAdapter adapter;

    SearchFilter(SearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence prefix) {

        FilterResults results = new FilterResults();

        // The first pass copies the current data into allData, so later queries always filter the
        // full list rather than an earlier result.
        if (adapter.allData == null) {
            adapter.allData = new ArrayList(adapter.data);
        }
        if (prefix != null && prefix.length() != 0) {
            String keyword = prefix.toString().toLowerCase();
            ArrayList values = adapter.allData;
            int resultCount = values.size();
            ArrayList newValues = new ArrayList(resultCount);
            for (int i = 0; i < resultCount; ++i) {
                Map value = (Map) values.get(i);
                if (value != null) {
                    // Only the first to.length keys of from are checked, one for each bound view.
                    int viewCount = adapter.to.length;
                    labelLoop:
                    for (int j = 0; j < viewCount; ++j) {
                        String labelText = (String) value.get(adapter.from[j]);
                        // Words are split on single spaces and compared in lowercase, so the query
                        // "Ma" matches the label "Google Maps" through "maps".
                        for (String match : labelText.split(" ")) {
                            if (match.toLowerCase().startsWith(keyword)) {
                                newValues.add(value);
                                // Leaving both loops keeps a map from being added twice when
                                // several words or fields match.
                                break labelLoop;
                            }
                        }
                    }
                }
            }
            results.values = newValues;
            results.count = newValues.size();
        } else {
            ArrayList values = adapter.allData;
            results.values = values;
            results.count = values.size();
        }
        return results;
    }


    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.data = (List) results.values;
        // An empty result invalidates the data set instead of reporting a change.
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
