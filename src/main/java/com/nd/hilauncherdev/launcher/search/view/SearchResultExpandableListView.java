/*
 * Wraps an ExpandableListView found in its inflated layout and forwards adapter, listener and
 * layout-animation calls to it, so callers can treat this layout as the list. getListView exposes
 * the inner list for direct expand and collapse calls.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

public class SearchResultExpandableListView extends RelativeLayout {

    private Context context;

    private ExpandableListView listView;
    private View headerView;
    private View emptyView;

    private View loadingView;

    public SearchResultExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        // The inner list is looked up only after inflation, so every forwarding method must wait
        // until onFinishInflate has run; earlier calls find listView null.
        listView = (ExpandableListView) this
                .findViewById(R.id.search_result_listview);
        super.onFinishInflate();
    }

    public void setAdapter(ExpandableListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    /**
     * Both adapter getters return the same adapter, the one held by the inner list.
     */
    public ExpandableListAdapter getExpandableAdapter() {
        return listView.getExpandableListAdapter();
    }

    public ExpandableListAdapter getListAdapter() {
        return listView.getExpandableListAdapter();
    }

    public void setOnChildClickListener(ExpandableListView.OnChildClickListener listener) {
        listView.setOnChildClickListener(listener);
    }

    public void setOnGroupClickListener(ExpandableListView.OnGroupClickListener listener) {
        listView.setOnGroupClickListener(listener);
    }

    public ExpandableListView getListView() {
        return listView;
    }

    /**
     * Overridden so layout animations run on the list rows instead of on this container.
     */
    @Override
    public void setLayoutAnimation(LayoutAnimationController controller) {
        listView.setLayoutAnimation(controller);
    }
}
