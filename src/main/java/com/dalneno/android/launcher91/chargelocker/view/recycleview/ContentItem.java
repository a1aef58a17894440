/*
 * Base for list rows: each item reports a type constant, and the static getView builds a fresh row
 * view for a type, which the item then fills in bindViewHolder.
 */
package com.dalneno.android.launcher91.chargelocker.view.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.dalneno.android.launcher91.chargelocker.R;

public abstract class ContentItem {

    public static final int TYPE_TOOL = 1;
    public static final int TYPE_NEWS = 2;
    public static final int TYPE_AD_SMALL = 3;
    public static final int TYPE_AD_LARGE = 4;
    public static final int TYPE_PUSH = 5;
    public static final int TYPE_FOOTER = 6;

    /**
     * Ad layouts are inflated into a new LinearLayout so that the inflated root becomes child 0,
     * and that child's own background is cleared; an unknown type returns null.
     */
    public static View getView(Context context, int type) {
        View view = null;
        switch (type) {
            case TYPE_TOOL:
                view = View.inflate(context, R.layout.view_mem_flash_tool, null);
                break;
            case TYPE_NEWS:
            // News and push rows share the same layout.
            case TYPE_PUSH:
                view = View.inflate(context, R.layout.view_push, null);
                break;
            case TYPE_AD_SMALL:
                view = new LinearLayout(context);
                View.inflate(context, R.layout.launcher_ad_small_view, (ViewGroup) view);
                ((ViewGroup) view).getChildAt(0).setBackgroundDrawable(null);
                break;
            case TYPE_AD_LARGE:
                view = new LinearLayout(context);
                View.inflate(context, R.layout.launcher_ad_large_view, (ViewGroup) view);
                ((ViewGroup) view).getChildAt(0).setBackgroundDrawable(null);
                break;
            case TYPE_FOOTER:
                view = View.inflate(context, R.layout.view_footer_view, null);
                break;
        }
        //FIXME：背景目前没有根据主题改变
        if (view != null && type != TYPE_FOOTER) {
            // Every row except the footer gets the shared item background on its outer view.
            view.setBackgroundResource(R.drawable.ic_smart_lock_item_background);
        }
        return view;
    }

    public abstract AbsListView.LayoutParams getLayoutParams(Context mContext);

    public abstract void bindViewHolder(Context mContext, View itemView, RecyclerView recyclerView);

    /**
     * Returns one of the TYPE_ constants above; both getView and the binding code switch on it.
     */
    public abstract int getType();

    /**
     * 是否可从列表中移除
     */
    public abstract boolean removeable();
}
