/*
 * Shows theme search results as a list whose rows each hold three theme cells, loaded page by page
 * from server business request 2002, with a loading footer row at the end. The host sets the
 * search key through setExtraParameter and the refresh widget through setSwipeLayout, then calls
 * initData, which starts page 1 through loadData and post2002. The reply comes back in
 * onBusinessPost, which works out the page count and passes the items through onSuccess to
 * addData, or reports onFailure. addData merges the items into mData, which the adapter shares by
 * reference, then advances pageIndex and decides whether the footer stays. When scrolling stops on
 * the footer row, the scroll listener requests the next page, and mLoadingMore keeps it from
 * asking twice.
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
import com.dalneno.android.launcher91.themeshop.theme.activity.ThemeDetailActivity;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeItem;
import com.dalneno.android.launcher91.themeshop.util.WpUtils;
import com.dalneno.android.launcher91.themeshop.view.ISearch;
import com.dalneno.android.launcher91.themeshop.view.IViewPager;
import com.dalneno.android.launcher91.themeshop.view.OnLoadDataListener;
import com.dalneno.android.launcher91.themeshop.view.TSListView;
import com.dalneno.http.control.BusinessAware;
import com.dalneno.http.control.BusinessResult;
import com.dalneno.http.control.MessageEntity;
import com.dalneno.http.control.MessageQueueManager;
import com.dalneno.http.model.ServerResult;
import com.nd.hilauncherdev.analytics.StatConfig;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ThemeSearchListView extends TSListView implements ISearch, IViewPager, BusinessAware {

    private final String TAG = "ThemeListView";
    /**
     * Holds every item received across all pages. After the first page the adapter holds this same
     * list, so clearing or adding here changes what the adapter shows once notifyDataSetChanged
     * runs.
     */
    private List mData = new ArrayList();
    /**
     * Becomes true once a first page has been merged, and hasLoaded reports it.
     */
    private boolean mHasLoaded = false;
    private String searchKey;
    private SwipeRefreshLayout swipe_refresh_widget;

    /**
     * The 1-based number of the next page to request. addData increments it after each page it
     * merges, and failures leave it unchanged.
     */
    int pageIndex = 1;
    private int pagesize = 12;
    /**
     * Total page count worked out from the server's record count. It starts at 1 so that page 1
     * passes the scroll listener's pageIndex <= pageCount check.
     */
    int pageCount = 1;
    private MessageEntity mEntity = null;
    /**
     * Set when a scroll starts a page request and cleared when any 2002 result arrives, so
     * repeated idle scroll events at the bottom send only one request.
     */
    private boolean mLoadingMore = false;


    /**
     * The item list of the most recent successful reply.
     */
    private ArrayList cataList = new ArrayList();

    protected OnLoadDataListener mOnLoadDataListener;

    CategoryAdapter mAdapter;


    public ThemeSearchListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ThemeSearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeSearchListView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setupViews();
    }

    @Override
    public void initConfig() {
        super.initConfig();
        int padding = ScreenUtil.dpToPx(getContext(), 8.0F);
        // Gives 8dp padding on the left, top and right sides but none at the bottom. getView
        // subtracts the same left and right padding when it sizes the cells.
        setPadding(padding, padding, padding, 0);
        // Lets rows scroll through the padding area instead of being clipped at it.
        setClipToPadding(false);
    }

    private void setupViews() {
        mAdapter = new CategoryAdapter();
        setAdapter(mAdapter);
        setOnScrollListener(mOnScrollListener);
    }

    @Override
    public void emptySearchKey() {
        // Clearing the remembered key makes the next initData reload even if the search key has
        // not changed.
        lastSearchKey = "";
    }

    /**
     * onScroll records the index of the last visible row. When scrolling stops on the final
     * adapter row while the footer is shown, the next page loads. For example, 30 items give 10
     * rows plus a footer, making 11; lastVisibleItem 10 gives 10 + 1 == 11.
     */
    private OnScrollListener mOnScrollListener = new OnScrollListener() {
        private int lastVisibleItem;

        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                if (lastVisibleItem + 1 == mAdapter.getCount() && mAdapter.isShowFooter()) {
                    if (pageIndex <= pageCount && !mLoadingMore) {
                        mLoadingMore = true;
                        loadData(pageIndex);
                    }
                }
            }
        }

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        }
    };


    /**
     * Starts over from page 1. Because mData is shared with the adapter, clearing it empties the
     * visible list before the reload.
     */
    public void onRefresh() {
        pageIndex = 1;
        if (mData != null) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        loadData(pageIndex);
    }

    /**
     * Each adapter position is a row of columnNum cells, and the cell in column i shows data index
     * columnNum * position + i.
     */
    public class CategoryAdapter extends BaseAdapter {
        private List mAdapterData;
        private static final int TYPE_ITEM = 0;
        private static final int TYPE_FOOTER = 1;
        private boolean mShowFooter = true;
        private boolean mAllowSetShowFooter = true;
        private int columnNum = 3;

        /**
         * Row count is the item count divided by three and rounded up, plus one for the footer.
         * For example, 7 items give 7 / 3 + 1 = 3 rows, and with the footer getCount returns 4.
         */
        public int getCount() {
            int count = 0;
            if (mShowFooter) {
                count++;
            }
            if (mAdapterData != null) {
                if (mAdapterData.size() % columnNum == 0) {
                    count += mAdapterData.size() / columnNum;
                } else {
                    count += mAdapterData.size() / columnNum + 1;
                }
            }
            return count;
        }

        public Object getItem(int position) {
            return mAdapterData == null ? null : (ThemeItem) mAdapterData.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public int getItemViewType(int position) {
            // When the footer is shown it is always the final position.
            return mShowFooter && position + 1 == getCount() ? TYPE_FOOTER : TYPE_ITEM;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            if (type == TYPE_ITEM) {
                List<ItemCache> itemCaches;
                // A recycled view is reused only if its type tag says it is an item row. Footer
                // views carry the footer type, so they are never filled as item rows.
                if (convertView != null && (Integer) convertView.getTag(R.id.ts_theme_list_item_type) == type) {
                    itemCaches = (List<ItemCache>) convertView.getTag();
                } else {
                    convertView = new LinearLayout(getContext());
                    LinearLayout linearLayout = (LinearLayout) convertView;
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    // Cell width is the screen width minus the list's horizontal padding and the
                    // two gaps, divided by three. The division is integer division done before the
                    // multiplication by 1f. For example, 1032 usable pixels with 30-pixel gaps
                    // gives (1032 - 60) / 3 = 324.
                    int ContainerWidth = ScreenUtil.getScreenSize()[0] - getPaddingRight() - getPaddingLeft();
                    int playWidth = (int) getResources().getDimension(R.dimen.ts_list_item_horizontal_gap);
                    int itemWidth = (int) ((ContainerWidth - playWidth * (columnNum - 1)) / columnNum * 1f);
                    LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    LinearLayout.LayoutParams playLayoutParams = new LinearLayout.LayoutParams(playWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                    itemCaches = new ArrayList<>();
                    for (int i = 0; i < columnNum; i++) {
                        //ADD距离
                        if (i != 0 && i < columnNum) {
                            View spaceView = new View(getContext());
                            linearLayout.addView(spaceView, playLayoutParams);
                        }
                        //ADD 数据
                        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_ts_theme_list_item, null);
                        ItemCache itemCache = new ItemCache(itemView);
                        itemCaches.add(itemCache);
                        linearLayout.addView(itemView, itemLayoutParams);
                    }
                    // The default tag holds the cell caches in column order, which is the order
                    // the binding loop below indexes them.
                    convertView.setTag(itemCaches);
                }
                convertView.setTag(R.id.ts_theme_list_item_type, type);
                // last ends as the last column that received data. For example, with 7 items, row
                // 2 fills only index 6 at column 0, so the loop breaks and columns 1 and 2 are
                // hidden. Cells hidden on an earlier bind show again because initViewData sets
                // them visible.
                int last = 0;
                for (int i = 0; i < columnNum; i++) {
                    if (columnNum * position + i < mAdapterData.size()) {
                        int index = columnNum * position + i;
                        itemCaches.get(i).initViewData((ThemeItem) mAdapterData.get(index));
                        last = i;
                    } else {
                        break;
                    }
                }
                for (int i = last + 1; i < columnNum; i++) {
                    itemCaches.get(i).gone();
                }
                return convertView;
            } else if (type == TYPE_FOOTER) {
                // The footer is inflated fresh on every call and is not recycled.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_ts_loading_more, null);
                convertView.setTag(R.id.ts_theme_list_item_type, type);
                return convertView;
            }
            return convertView;
        }

        public void setDate(List data) {
            // Keeps the caller's list reference, so later changes to that list show after the next
            // notifyDataSetChanged.
            mAdapterData = data;
            notifyDataSetChanged();
        }

        /**
         * The setter takes effect only while mAllowSetShowFooter is true.
         */
        public void isShowFooter(boolean show) {
            if (mAllowSetShowFooter) {
                mShowFooter = show;
            }
        }

        public boolean isShowFooter() {
            return mShowFooter;
        }

        //每个条目的ItemCache
        class ItemCache {
            private View mLayout;
            public ImageView imgIcon;
            public TextView tvwTitle; //主题名
            public TextView tvwPrice; //价格
            public ImageView themeApkFlag;//APK主题标识

            public ItemCache(View layout) {
                this.mLayout = layout;
                imgIcon = (ImageView) layout.findViewById(R.id.imgTheme);
                tvwTitle = (TextView) layout.findViewById(R.id.theme_shop_item_title);
                tvwPrice = (TextView) layout.findViewById(R.id.theme_shop_item_price);
                themeApkFlag = (ImageView) layout.findViewById(R.id.theme_item_apk_flag);
            }

            /**
             * 初始化数据到控件
             */
            public void initViewData(ThemeItem tcItem) {
                mLayout.setVisibility(VISIBLE);
                // The clicked cell's tag carries the item, and mItemOnClickListener reads it from
                // there.
                mLayout.setTag(tcItem);
                mLayout.setOnClickListener(mItemOnClickListener);
                tvwTitle.setText(tcItem.getName());
                ImageLoader.loadImage(getContext(), imgIcon, tcItem.getLargePostersUrl());
                if (tcItem.isAPKTheme()) {
                    themeApkFlag.setVisibility(VISIBLE);
                } else {
                    themeApkFlag.setVisibility(INVISIBLE);
                }
            }

            public void gone() {
                // INVISIBLE keeps the cell's width, so the cells that remain stay lined up with
                // the grid of full rows.
                mLayout.setVisibility(INVISIBLE);
            }
        }
    }


    /**
     * Every merge first turns the footer on, and the checks below may turn it off again. Page 1
     * replaces earlier data. Items already present by equals are skipped.
     */
    private void addData(List data) {
        mAdapter.isShowFooter(true);
        if (mData == null) {
            mData = new ArrayList();
        }
        if (pageIndex == 1) {
            mData.clear();
        }
        for (Object obj : data) {
            if (!mData.contains(obj)) {
                mData.add(obj);
            }
        }
        if (pageIndex == 1) {
            mAdapter.setDate(mData);
            mHasLoaded = true;
            // This hides the footer when no later page exists. For example, 20 records at 12 per
            // page give pageCount 2. After page 1, 2 > 2 is false and the footer stays; after page
            // 2, 3 > 2 hides it.
            if (pageIndex + 1 > pageCount) {
                mAdapter.isShowFooter(false);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (data == null || data.size() == 0) {
                mAdapter.isShowFooter(false);
            }
            if (pageIndex + 1 > pageCount) {
                mAdapter.isShowFooter(false);
            }
            mAdapter.notifyDataSetChanged();
        }
        pageIndex++;
    }

    private void showProgress() {
        // setSwipeLayout must have been called first, because this uses the stored widget.
        swipe_refresh_widget.setRefreshing(true);
    }

    private void hideProgress() {
        swipe_refresh_widget.setRefreshing(false);
    }

    private void showLoadFailMsg() {
        // Only a failed first page hides the footer. A failed later page keeps it and keeps
        // pageIndex, so the next idle scroll at the bottom asks for the same page again.
        if (pageIndex == 1) {
            mAdapter.isShowFooter(false);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the detail screen for the tapped cell's theme id and passes the statistics level value
     * under the key "themesp".
     */
    protected OnClickListener mItemOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            ThemeItem tcItem = (ThemeItem) v.getTag();
            if (tcItem != null) {
                Intent intent = new Intent().setClass(getContext(), ThemeDetailActivity.class);
                intent.putExtra("themesp", StatConfig.LEVEL_105);
                intent.putExtra("themeid", tcItem.getId());
                ActivityUtils.startActivity(getContext(), intent);
            }

        }


    };

    /**
     * The page lifecycle and visibility callbacks below do nothing. isVisible always returns false
     * and getIdentity returns null.
     */
    @Override
    public void onPause() {
    }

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
    public void show(Object extraData) {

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

    /**
     * Key of the last search started. initData compares against it to skip repeating the same
     * search.
     */
    private String lastSearchKey = "";

    /**
     * Returns false and stops the spinner when the key has not changed; otherwise it records the
     * key and loads page 1. setExtraParameter("key", ...) should run before this.
     */
    @Override
    public boolean initData() {
        if (lastSearchKey.equals(searchKey)) {
            hideProgress();
            return false;
        }
        lastSearchKey = searchKey;
        pageIndex = 1;
        loadData(pageIndex);
        return true;
    }

    @Override
    public void setSwipeLayout(SwipeRefreshLayout refresh_widget) {
        this.swipe_refresh_widget = refresh_widget;
    }

    @Override
    public void setOnLoadDataListener(OnLoadDataListener onLoadDataListener) {
        this.mOnLoadDataListener = onLoadDataListener;
    }

    @Override
    public void setExtraParameter(String key, String value) {
        // Only the "key" parameter is used, and any other key is ignored.
        if ("key".equals(key)) {
            searchKey = value;
        }
    }

    /**
     * The listener is told of success for every merged page, not only the first.
     */
    public void onSuccess(List themeTs_HotlistItems) {
        hideProgress();
        addData(themeTs_HotlistItems);
        if (mOnLoadDataListener != null) {
            mOnLoadDataListener.onInitDataSuccessfully();
        }
    }

    /**
     * The listener hears of failures for later pages too.
     */
    public void onFailure(String error, Exception e) {
        hideProgress();
        showLoadFailMsg();
        if (mOnLoadDataListener != null) {
            mOnLoadDataListener.onInitDataFailed();
        }
    }

    /**
     * The request itself reads the pageIndex field; the index argument only decides whether this
     * is a fresh first page.
     */
    public void loadData(int index) {
        if (index == 1) {
            showProgress();
            // A later page still on its way must not land as the new first page.
            if (mEntity != null) {
                mEntity.callback(null);
            }
            mEntity = null;
        }
        post2002();
    }

    private void post2002() {
        // One MessageEntity is built at each first page and reused for every later page request.
        if (mEntity == null) {
            mEntity = MessageEntity.build(-1, this);
        }
        // The identity is built from the current time in milliseconds, so each send gets its own
        // identity even when the entity is reused.
        mEntity.callback(this).businessCode(2002)
                .setParamter("key", searchKey)
                .setParamter("pageindex", pageIndex)
                .setParamter("pagesize", pagesize)
                .setParamter("restype", 20004)
                .setParamter("MainRestype", 1)
                .setParamter("GetWebp", WpUtils.webP())
                .identity(System.currentTimeMillis() + "search");
        MessageQueueManager.getInstance().sendMessage(mEntity);
    }

    /**
     * Only results for business code 2002 are handled. mLoadingMore is cleared for success and
     * failure alike.
     */
    @Override
    public void onBusinessPost(BusinessResult businessResult) {
        if (businessResult.mBussnessCode == 2002) {
            mLoadingMore = false;
            if (businessResult.mBussnessCode == 2002) {
                if (businessResult.mServerResultCode == 0) {
                    ServerResult serverResult = (ServerResult) businessResult.mResult;
                    if (serverResult != null && serverResult.itemList.size() > 0) {
                        // Page count is the total record count divided by the page size, rounded
                        // up. For example, 25 records give 25 / 12 + 1 = 3 pages, and 24 records
                        // give exactly 2.
                        if (serverResult.getPageInfo().totalRecordNums % pagesize == 0) {
                            pageCount = serverResult.getPageInfo().totalRecordNums / pagesize;
                        } else {
                            pageCount = serverResult.getPageInfo().totalRecordNums / pagesize + 1;
                        }
                        cataList = serverResult.itemList;
                        onSuccess(cataList);
                    } else {
                        // A successful reply with no items is handled as a failure, so addData
                        // never receives an empty page from here.
                        onFailure("ThemeCataItem list null", null);
                    }
                } else {
                    onFailure("fail", null);
                }

            }
        }
    }
}
