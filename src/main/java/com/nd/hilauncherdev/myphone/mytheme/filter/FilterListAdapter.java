/*
 * Feeds a ListView in which each row shows two filters. Pages of FilterItem arrive through
 * addItems, which drops any id already recorded in the activity's filterMap, appends the rest to
 * items and keeps itemIds in the same order. getCount turns the item count into a row count, and
 * getView maps row i to items 2i and 2i+1, hiding a cell that has no item. The adapter installs
 * its own ListScrollListener on the list, which reads lastVisibleIndex to decide when to load the
 * next page.
 */
package com.nd.hilauncherdev.myphone.mytheme.filter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.myphone.mytheme.net.ThemeImageLoader;

import java.util.ArrayList;
import java.util.List;

class FilterListAdapter extends BaseAdapter {

    final FilterWallPaperActivity activity;
    /**
     * Flat list of items in arrival order; it is also published as activity.listResult.itemList,
     * so both names refer to the same list object.
     */
    private final List items = new ArrayList();
    /**
     * Ids at the same positions as items, passed to bindCategoryView along with each cell's flat
     * index.
     */
    private final ArrayList itemIds = new ArrayList();
    private ThemeImageLoader imageLoader;
    private ListView listView;
    /**
     * Row index of the last visible row, written by ListScrollListener.onScroll.
     */
    int lastVisibleIndex = 0;
    AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);

    public FilterListAdapter(FilterWallPaperActivity filterwallpaperactivity, ListView listview) {
        super();
        activity = filterwallpaperactivity;
        listView = listview;
        imageLoader = new ThemeImageLoader();
        this.listView.setOnScrollListener(scrollListener);
    }

    public void addItems(List list) {
        list = filterNewItems(list);
        items.addAll(list);
        for(int i = 0; i < list.size(); i++) {
            itemIds.add(((FilterItem)list.get(i)).id);
        }
        // Shares the list object rather than a copy, so listResult reflects every page added so
        // far.
        activity.listResult.itemList = items;
    }

    private List filterNewItems(List list) {
        ArrayList arraylist = new ArrayList();
        for(int i = 0; i < list.size(); i++) {
            FilterItem localfilteritem = (FilterItem)list.get(i);
            String s = localfilteritem.id;
            // The id is recorded before the item is kept, so a repeat of the same id within one
            // page is also dropped; filterMap lives on the activity, so the check spans every
            // page.
            if(activity.filterMap.get(s) == null) {
                activity.filterMap.put(s, s);
                arraylist.add(localfilteritem);
            }
        }

        return arraylist;
    }

    @Override
    public int getCount() {
        if (items.size() == 0) {
            return 0;
        } else {
            // Two items per row, rounding up: 5 items give 5/2+1 = 3 rows, and the last row holds
            // only a left cell.
            return items.size() % 2 == 0 ? items.size() / 2 : items.size() / 2 + 1;
        }
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        FilterItemHolder holder;
        if (view == null) {
            view = activity.inflater.inflate(R.layout.filter_list_item, null);
            holder = new FilterItemHolder(activity, view);
            // Each cell is half the screen's short side wide, with a height of width/1.2: a short
            // side of 720 gives a width of 360 and a height of 300.
            int width = ScreenUtil.getShortSide(activity.context) / 2;
            LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) holder.leftContainer.getLayoutParams();
            leftParams.weight = width;
            leftParams.height = (int) (width / 1.2f);
            holder.leftContainer.setLayoutParams(leftParams);

            LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) holder.rightContainer.getLayoutParams();
            rightParams.weight = width;
            rightParams.height = (int) (width / 1.2f);
            holder.rightContainer.setLayoutParams(rightParams);

            // Sizing happens only when a row is first inflated; recycled rows keep their
            // parameters and get the holder back from the tag.
            view.setTag(holder);
        } else {
            holder = (FilterItemHolder) view.getTag();
        }
        // Row i shows flat item 2i on the left. With 3 items, row 1 shows item 2 on the left and
        // hides its right cell.
        if (items.size() - 1 >= i * 2) {
            holder.leftItem = (FilterItem) items.get(i * 2);
            holder.leftImage.setVisibility(View.VISIBLE);
            holder.leftTitle.setVisibility(View.VISIBLE);
            String name = holder.leftItem.name;
            String title = name;
            // Outside Chinese locales, the name is replaced by its entry in categoryNames when one
            // exists; otherwise the raw name is shown.
            if(!AppContext.isZh() && activity.categoryNames.containsKey(name)){
                title = (String) activity.categoryNames.get(name);
            }
            holder.leftTitle.setText(title);
            String thumbUrl = holder.leftItem.thumbUrl.toString();
            activity.bindCategoryView(holder.leftImage, thumbUrl, listView, imageLoader, holder.leftItem.id, itemIds, i * 2);
        } else {
            holder.leftImage.setVisibility(View.INVISIBLE);
            holder.leftTitle.setVisibility(View.INVISIBLE);
        }
        if (items.size() - 1 >= i * 2 + 1) {
            holder.rightItem = (FilterItem) items.get(i * 2 + 1);
            holder.rightImage.setVisibility(View.VISIBLE);
            holder.rightTitle.setVisibility(View.VISIBLE);
            String name = holder.rightItem.name;
            String title = name;
            if(!AppContext.isZh() && activity.categoryNames.containsKey(name)){
                title = (String) activity.categoryNames.get(name);
            }
            holder.rightTitle.setText(title);
            String thumbUrl = holder.rightItem.thumbUrl.toString();
            activity.bindCategoryView(holder.rightImage, thumbUrl, listView, imageLoader, holder.rightItem.id, itemIds, i * 2 + 1);
        } else {
            holder.rightImage.setVisibility(View.INVISIBLE);
            holder.rightTitle.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
