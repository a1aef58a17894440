/*
 * A list view that shows theme categories in rows of two cells, loaded by two chained server
 * requests. Business code 2011 fetches the categories; when it succeeds, 2012 fetches tags, which
 * are grouped by category id in cataTagMap before the categories reach the adapter through
 * onSuccess and addData. Clicking a cell reads its ThemeCataItem from the view tag, joins that
 * category's tag ids, and opens ThemeListActivity. setSwipeLayout must be called before initData
 * or onRefresh, because showProgress and hideProgress call the refresh widget directly.
 */
package com.dalneno.android.launcher91.themeshop.theme.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.theme.activity.ThemeListActivity;
import com.dalneno.android.launcher91.themeshop.theme.model.TagItem;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeCataItem;
import com.dalneno.android.launcher91.themeshop.view.OnLoadDataListener;
import com.dalneno.android.launcher91.themeshop.view.TSListView;
import com.dalneno.http.control.BusinessAware;
import com.dalneno.http.control.BusinessResult;
import com.dalneno.http.control.MessageEntity;
import com.dalneno.http.control.MessageQueueManager;
import com.dalneno.http.model.ServerResult;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.analytics.StatConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ThemeCategoryView extends TSListView implements BusinessAware {

    private final String TAG = "ThemeCategoryView";

    protected OnLoadDataListener mOnLoadDataListener;
    private SwipeRefreshLayout swipe_refresh_widget;

    CategoryAdapter mAdapter;
    /**
     * addData hands this same list object to the adapter, so later appends show after
     * notifyDataSetChanged without calling setDate again.
     */
    private List mData = new ArrayList();// 存放列表数据源
    private boolean mHasLoaded = false;
    /**
     * Next page number: reset to 1 by initData and onRefresh, and raised by one at the end of each
     * addData. A value of 1 makes addData replace the list rather than append.
     */
    int pageIndex = 1;

    /**
     * Each request entity is built once and then reconfigured and resent on every call.
     */
    private MessageEntity mEntity = null;
    private MessageEntity mEntity2012 = null;

    private ArrayList cataList = new ArrayList();
    private ArrayList tagList = new ArrayList();
    /**
     * Keyed by the category id turned into a string, such as "7", so every lookup must build its
     * key the same way.
     */
    private HashMap cataTagMap = new HashMap();

    @Override
    public void initConfig() {
        super.initConfig();
        // Zero padding here makes getView's width calculation subtract nothing for the owner's
        // padding.
        setPadding(0, 0, 0, 0);
    }

    public ThemeCategoryView(Context context) {
        super(context);
        init(context);
    }

    public ThemeCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeCategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setupViews();
    }

    /**
     * 初始化
     */
    private void setupViews() {
        // The adapter holds this view as its owner so that cells can reach the context and the
        // shared click listener.
        mAdapter = new CategoryAdapter(this);
        setAdapter(mAdapter);
        setOnScrollListener(mOnScrollListener);
    }

    /**
     * 滚动条监听
     */
    private OnScrollListener mOnScrollListener = new OnScrollListener() {

        // 翻页标记
        private int lastVisibleItem;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // 滚动结束后判断是否翻页
            if (scrollState == SCROLL_STATE_IDLE) {
                // 如果最后一条已显示，触发下一页
                if (lastVisibleItem + 1 == mAdapter.getCount()
                        && mAdapter.isShowFooter()) {
                    // With 7 rows and the last one at index 6, 6 + 1 == 7, so reaching the bottom
                    // while the footer shows requests the next page. loadData sends the same
                    // category request for any page; the number only decides whether the spinner
                    // shows.
                    loadData(pageIndex + 1);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {
            // Index of the last visible row. For example, a first row of 3 with 4 rows visible
            // gives 6.
            this.lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        }
    };

    /**
     * Joins the tag ids stored for this category into a comma list. Tags 3 and 9 under key "7"
     * give "3,9"; a category with no entry gives "".
     */
    final String getTagids(ThemeCataItem themeCataItem) {
        String tagIds = "";
        ArrayList al = (ArrayList) cataTagMap.get("" + themeCataItem.catId);
        if (al != null) {
            for (int i = 0; i < al.size(); i++) {
                TagItem ti = (TagItem) al.get(i);
                if (i == 0)
                    tagIds += ti.tagId;
                else
                    tagIds += "," + ti.tagId;
            }
        }
        return tagIds;
    }

    protected OnClickListener mItemOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the ThemeCataItem set by ItemCache.initViewData, so views that never went
            // through it are ignored.
            final ThemeCataItem themeCataItem = (ThemeCataItem) v.getTag();
            if (null != themeCataItem) {
                String themeCatName = themeCataItem.catName;
                String themeTagIds = getTagids(themeCataItem);
                Intent mainListIntent = new Intent(getContext(),
                        ThemeListActivity.class);
                mainListIntent.putExtra("title", themeCatName);
                mainListIntent.putExtra("catid", "" + themeCataItem.catId);
                mainListIntent.putExtra("key", themeTagIds);
                mainListIntent.putExtra("placeId", 50000140);
                // The category id is added to themeSpBase times 1000, so any id below 1000 fills
                // the last three digits of the result.
                mainListIntent.putExtra("themesp", StatConfig.themeSpBase * 1000
                        + themeCataItem.catId);
                ActivityUtils.startActivity(getContext(), mainListIntent);

                HiAnalytics.submitEvent(getContext(),
                        61700605, "" + themeCataItem.catId);
            }
        }

    };

    /**
     * Lays out the flat category list as rows of columnNum cells, with one optional loading footer
     * row at the end.
     */
    public class CategoryAdapter extends BaseAdapter {
        private static final int TYPE_ITEM = 0;
        private static final int TYPE_FOOTER = 1;

        private List mAdapterData;
        private boolean mShowFooter = false;
        /**
         * isShowFooter(boolean) changes mShowFooter only while this flag is true.
         */
        private boolean mAllowSetShowFooter = false;

        final ThemeCategoryView owner;

        // 一行放几个
        private int columnNum = 2;

        public CategoryAdapter(ThemeCategoryView owner) {
            this.owner = owner;
        }

        @Override
        public int getCount() {
            // Rows are the ceiling of items divided by columns, plus one for the footer. Five
            // items in two columns give 3 rows, or 4 with the footer.
            int count = mShowFooter ? 1 : 0;
            if (mAdapterData != null) {
                count += mAdapterData.size() % columnNum == 0 ? mAdapterData
                        .size() / columnNum : mAdapterData.size() / columnNum + 1;
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return mAdapterData == null ? null : (ThemeCataItem) mAdapterData
                    .get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // When the footer is on, only the last position is the footer; every other position is
            // a row of cells.
            return mShowFooter && position + 1 == this.getCount() ? TYPE_FOOTER
                    : TYPE_ITEM;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            int itemType = getItemViewType(position);
            View view = convertView;
            // 根据条目的类型去实例化view,创建出viewHolder(并获取他的view内的控件)
            if (itemType == TYPE_ITEM) {
                List<ItemCache> cacheList;
                // A recycled row is reused only if its stored type matches. Footer views carry the
                // footer type, so they are never treated as item rows.
                if (convertView != null
                        && (Integer) convertView
                                .getTag(R.id.ts_theme_list_item_type) == itemType) {
                    // The ItemCache list stored on the row when it was first built, one entry per
                    // column in left-to-right order.
                    cacheList = (List<ItemCache>) convertView.getTag();
                } else {

                    view = new LinearLayout(owner.getContext());
                    ((LinearLayout) view).setOrientation(LinearLayout.HORIZONTAL);

                    // 每个item view 算上分割线
                    final int screenWidth = ScreenUtil.getScreenSize()[0]
                            - owner.getPaddingLeft() - owner.getPaddingRight();
                    // The divider width is converted from dp so that the gap looks the same on
                    // screens of any density.
                    final int dividerWidth = ScreenUtil.dpToPx(
                            owner.getContext(), 4f);
                    // The division is on ints before the multiply by 1f. A 1080-pixel width with a
                    // 12-pixel divider gives (1080 - 12) / 2 = 534 pixels per cell.
                    final int itemViewWidth = (int) ((screenWidth - (columnNum - 1)
                            * dividerWidth) / columnNum * 1f);
                    // item view
                    LinearLayout.LayoutParams itemViewLayoutParams = new LinearLayout.LayoutParams(
                            itemViewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // divider
                    LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(
                            dividerWidth, LinearLayout.LayoutParams.MATCH_PARENT);

                    cacheList = new ArrayList<>();
                    // convertview add views
                    for (int i = 0; i < columnNum; i++) {
                        // The i < columnNum test always holds inside the loop, so a divider goes
                        // before every cell except the first. Two columns give cell, divider,
                        // cell.
                        if (i != 0 && i < columnNum) { // add divider
                            View vDivider = new View(owner.getContext());
                            vDivider.setBackgroundColor(owner.getContext()
                                    .getResources()
                                    .getColor(R.color.colorContent));
                            ((LinearLayout) view).addView(vDivider,
                                    dividerLayoutParams);
                        }
                        // add theme item view
                        View vCon = (View) LayoutInflater.from(owner.getContext())
                                .inflate(
                                        R.layout.view_ts_theme_category_grid_item,
                                        null);
                        // Cache entries are added in the same order as the cells, so
                        // cacheList.get(i) matches column i.
                        cacheList.add(new ItemCache(this, vCon));
                        ((LinearLayout) view).addView(vCon,
                                itemViewLayoutParams);
                    }
                    view.setTag(cacheList);
                }
                // 设置对应类型
                view.setTag(R.id.ts_theme_list_item_type, itemType);

                // 重复利用当前条目中的控件显示对应的数据
                int lastFilled = 0;
                for (int i = 0; i < columnNum; i++) {
                    // Data index is row times columns plus column. For row 2 of five items, cell 0
                    // takes index 4 and cell 1 would need index 5, so the loop stops there.
                    if (columnNum * position + i >= mAdapterData.size()) {
                        break;
                    }
                    int dataPos = columnNum * position + i;
                    ThemeCataItem w = (ThemeCataItem) mAdapterData.get(dataPos);

                    ItemCache cache = cacheList.get(i);
                    cache.initViewData(w);
                    lastFilled = i;
                }

                // 如果没有元素设置隐藏
                for (int i = lastFilled + 1; i < columnNum; i++) {
                    // Leftover cells in a short last row are hidden with INVISIBLE, so they keep
                    // their width and the filled cell stays in its column.
                    cacheList.get(i).gone();
                }

            } else if (itemType == TYPE_FOOTER) {

                // The footer is inflated again each time rather than taken from convertView.
                view = LayoutInflater.from(owner.getContext()).inflate(
                        R.layout.view_ts_loading_more, null);
                // 设置对应类型
                view.setTag(R.id.ts_theme_list_item_type, itemType);
            }

            return view;
        }

        /**
         * The list is stored by reference, not copied, and notifyDataSetChanged makes the view
         * rebuild its rows.
         */
        public void setDate(List data) {
            mAdapterData = data;
            this.notifyDataSetChanged();
        }

        public void isShowFooter(boolean showFooter) {
            if (mAllowSetShowFooter) {
                mShowFooter = showFooter;
            }
        }

        public boolean isShowFooter() {
            return mShowFooter;
        }

        class ItemCache {

            private View mView;
            public ImageView mImg;
            public TextView mName;

            final CategoryAdapter adapter;

            public ItemCache(final CategoryAdapter adapter, View view) {
                this.adapter = adapter;
                mImg = (ImageView) view.findViewById(R.id.img);
                mName = (TextView) view.findViewById(R.id.name);

                mView = view;
            }

            public void initViewData(ThemeCataItem w) {
                // Makes the cell visible again, undoing gone() from an earlier short row that used
                // the same recycled view.
                mView.setVisibility(View.VISIBLE);
                mView.setOnClickListener(adapter.owner.mItemOnClickListener);
                // The click listener reads this tag to find the category it should open.
                mView.setTag(w);

                ImageLoader.loadImageOriginal(adapter.owner.getContext(), mImg, w.coverUrl);
                mName.setText(w.catName);
            }

            public void gone() {
                mView.setVisibility(View.INVISIBLE);
            }

        }

    }

    // ==========================================================================================
    // business and data

    @Override
    public void onPause() {
    }

    /**
     * Like onPause, this and the following lifecycle and visibility callbacks do nothing.
     * isVisible reports false and getIdentity reports null.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public void show(Object params) {
    }

    @Override
    public void hide() {
    }

    @Override
    public String getIdentity() {
        return null;
    }

    @Override
    public void scroll2Position(int position) {
    }

    @Override
    public boolean hasLoaded() {
        return mHasLoaded;
    }

    @Override
    public boolean initData() {
        // Always restarts from the first page and reports true without waiting for the result.
        pageIndex = 1;
        loadData(pageIndex); // 第一页
        return true;
    }

    /**
     * 加载数据
     */
    public void loadData(int pageIndex) {
        // Only a first-page load shows the pull-to-refresh spinner; later pages rely on the footer
        // row.
        if (pageIndex == 1) {
            showProgress();
        }

        post2011();
    }

    private void showProgress() {
        swipe_refresh_widget.setRefreshing(true);
    }

    private void addData(List src) {
        // The setter changes the footer flag only while the adapter permits it, so this call has
        // no effect otherwise.
        mAdapter.isShowFooter(true);
        if (mData == null)
            mData = new ArrayList();
        // First-page results replace everything shown; later pages append.
        if (pageIndex == 1 && mData != null)
            mData.clear();
        mData.addAll(src);
        if (pageIndex == 1) {
            mAdapter.setDate(mData);
            mHasLoaded = true;
        } else {
            // An empty later page turns the footer off, which stops the scroll listener from
            // asking for more.
            if (src == null || src.size() == 0)
                mAdapter.isShowFooter(false);

            mAdapter.notifyDataSetChanged();
        }
        // Runs after both branches, so the page just added is counted before the next scroll
        // triggers a request.
        pageIndex++;
    }

    private void hideProgress() {
        swipe_refresh_widget.setRefreshing(false);
    }

    public void onRefresh() {
        pageIndex = 1;
        // The shared list is emptied at once, before the new first page arrives.
        if (mData != null)
            mData.clear();
        loadData(pageIndex);
    }

    public void onSuccess(List data) {
        hideProgress();
        addData(data);

        // The listener hears about success only after the adapter already holds the new data.
        if (mOnLoadDataListener != null)
            mOnLoadDataListener.onInitDataSuccessfully();
    }

    public void onFailure(String message, Exception error) {
        hideProgress();
        showLoadFailMsg();

        if (mOnLoadDataListener != null)
            mOnLoadDataListener.onInitDataFailed();
    }

    private void showLoadFailMsg() {
        // Acts only when pageIndex is 0; any other page leaves the footer and list unchanged.
        if (pageIndex == 0) {
            mAdapter.isShowFooter(false);
            mAdapter.notifyDataSetChanged();
        }
    }

    // ==========================================================================================
    // networking

    private void post2011() {
        if (mEntity == null) {
            // Built lazily on first use and reused for every later category request.
            mEntity = MessageEntity.build(-1, this);
        }

        // The identity string is rebuilt from the current time on every send.
        mEntity.callback(this).businessCode(2011).setParamter("catatype", 4)
                .identity(System.currentTimeMillis() + "category");

        MessageQueueManager.getInstance().sendMessage(mEntity);
    }

    private void post2012(int cataId) {
        if (mEntity2012 == null) {
            mEntity2012 = MessageEntity.build(-1, this);
        }

        mEntity2012.callback(this).businessCode(2012);
        // A value of 0 or below omits cataid, so the post2012(-1) call from onBusinessPost
        // requests tags for all categories at once.
        if (cataId > 0) {
            mEntity2012.setParamter("cataid", cataId);
        }

        mEntity2012.setParamter("catatype", 4).identity(
                System.currentTimeMillis() + "cateid");

        MessageQueueManager.getInstance().sendMessage(mEntity2012);
    }

    @Override
    public void onBusinessPost(BusinessResult result) {
        if (result.mBussnessCode == 2011 || result.mBussnessCode == 2012) {
            if (result.mBussnessCode == 2011) {// 分类
                if (result.mServerResultCode == 0) {
                    ServerResult mResult = (ServerResult) result.mResult;
                    if (mResult != null && mResult.itemList.size() > 0) {
                        // The categories are kept but not shown yet; they reach the adapter only
                        // after the tag request in post2012 succeeds.
                        cataList = mResult.itemList;
                        post2012(-1);
                    } else {
                        onFailure("ThemeCataItem list null", null);
                    }
                } else {
                    // A nonzero server code, or an empty or missing list at either step, ends the
                    // chain in onFailure, so nothing is added.
                    onFailure("fail", null);
                }
            } else if (result.mBussnessCode == 2012) {// Tag
                if (result.mServerResultCode == 0) {
                    ServerResult mResult = (ServerResult) result.mResult;
                    if (mResult != null && mResult.itemList.size() > 0) {
                        tagList = mResult.itemList;
                        // 前端Tag Map化
                        for (int i = 0; i < tagList.size(); i++) {
                            TagItem tagItem = (TagItem) tagList.get(i);

                            // A list is created the first time a category id appears and appended
                            // to afterward. The map is kept from one response to the next.
                            ArrayList al = (ArrayList) cataTagMap.get(""
                                    + tagItem.cataId);
                            if (al == null) {
                                al = new ArrayList();
                                cataTagMap.put("" + tagItem.cataId, al);
                            }

                            al.add(tagItem);
                        }
                        // Only now, with tags grouped, are the categories from the first step
                        // passed on for display.
                        onSuccess(cataList);

                    } else {
                        onFailure("TagItem list null", null);
                    }
                } else {
                    onFailure("fail", null);
                }
            }
        }

    }

    @Override
    public void setSwipeLayout(SwipeRefreshLayout swipe_refresh_widget) {
        // Must be set before any load: showProgress and hideProgress call this widget without a
        // null check.
        this.swipe_refresh_widget = swipe_refresh_widget;
    }

    @Override
    public void setOnLoadDataListener(OnLoadDataListener listener) {
        mOnLoadDataListener = listener;
    }

    @Override
    public void setExtraParameter(String key, String value) {
    }

}
