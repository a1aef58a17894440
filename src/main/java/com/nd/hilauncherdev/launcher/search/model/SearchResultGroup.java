/*
 * Bundles a list of search result items under an integer type, together with a flag for more
 * results and an optional icon. getLabel maps the type to a display label, mostly taken from
 * string resources, and caches it on first use.
 */
package com.nd.hilauncherdev.launcher.search.model;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

/**
 * 搜索结果分组类别
 *
 */
public class SearchResultGroup {

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    /**
     * link
     */
    public static final int TYPE_LINK = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;

    /**
     * Same value as TYPE_LINK, so either constant gets the "link" label.
     */
    public static final int TYPE_LINK_COMPAT = 7;


    private String label;

    public boolean hasMore;
    public Bitmap icon;
    public List items;
    public int type;

    public SearchResultGroup(int type, List items) {
        this.type = type;
        this.items = items;
    }

    public SearchResultGroup(int type, boolean hasMore, List items) {
        this.type = type;
        this.hasMore = hasMore;
        this.items = items;
    }

    public String getLabel(Context context) {
        // A label is resolved only when none is cached, so the first Context passed decides the
        // text. Type 8 and unknown types map to empty, which counts as uncached and is resolved
        // again on each call.
        if (label == null || "".equals(label)) {
            switch (type) {
                case TYPE_1:
                    label = context.getString(R.string.search_group_query);
                    break;
                case TYPE_2:
                    label = context.getString(R.string.search_group_market);
                    break;
                case TYPE_3:
                    label = context.getString(R.string.search_group_downloadable);
                    break;
                case TYPE_4:
                    label = context.getString(R.string.search_group_recommend);
                    break;
                case TYPE_5:
                    label = context.getString(R.string.search_group_app);
                    break;
                case TYPE_6:
                    label = context.getString(R.string.search_group_engine);
                    break;
                case TYPE_LINK:
                    // The link and suggestion types get fixed literal strings rather than resource
                    // text.
                    label = "link";
                    break;
                case TYPE_9:
                    label = context.getString(R.string.search_group_word);
                    break;
                case TYPE_10:
                    label = "se_suggestion";
                    break;
                default:
                    label = "";
                    break;
            }
        }

        return label;
    }
}
