/*
 * Shows the newest themes in a paged, pull-to-refresh list with three themes per row, fetched
 * through a message-queue request with business code 2003. initData or onRefresh resets to page 1
 * and calls loadData, which sends the request. onBusinessPost works out the page count from the
 * total record number and passes the items to onSuccess, whose addData appends them and advances
 * pageIndex. Scrolling until the footer row is visible and the list is idle fetches the next page,
 * and clicking a cell opens the theme detail screen. setSwipeLayout must be called before any
 * load, because showProgress and hideProgress use that layout.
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
import com.dalneno.android.launcher91.themeshop.view.IViewPager;
import com.dalneno.android.launcher91.themeshop.view.OnLoadDataListener;
import com.dalneno.android.launcher91.themeshop.view.TSListView;
import com.dalneno.http.control.BusinessAware;
import com.dalneno.http.control.BusinessResult;
import com.dalneno.http.control.MessageEntity;
import com.dalneno.http.control.MessageQueueManager;
import com.dalneno.http.model.ServerResult;
import com.nd.hilauncherdev.constant.StatConstants;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ThemeNewestView extends TSListView implements IViewPager, BusinessAware {
    private final String TAG = "ThemeNewestView";
    CategoryAdapter mAdapter;
    /**
     * Flat list of every loaded theme. On page 1 the adapter receives this same list through
     * setDate, so later addAll calls show up after notifyDataSetChanged.
     */
    private List mData = new ArrayList();
    protected OnLoadDataListener mOnLoadDataListener;
    private boolean mHasLoaded = false;
    /**
     * Set only by scroll-triggered loads and cleared by every 2003 reply, it stops the scroll
     * listener from sending a second page request while one is pending.
     */
    private boolean mLoading = false;
    /**
     * Total pages reported by the server. It starts at 1, so before the first reply only page 1
     * passes the scroll listener's pageIndex <= pageCount check.
     */
    int pageCount;
    /**
     * Next page to request. The request reads this field rather than loadData's argument, and
     * addData increments it after each page it accepts.
     */
    int pageIndex = 1; //第几页
    private int pagesize = 12; //每一页个数
    private SwipeRefreshLayout swipe_refresh_widget;
    /**
     * Request entity reused for every page until a new first-page load drops it.
     */
    private MessageEntity mEntity = null;
    private ArrayList cataList = new ArrayList();
    public ThemeNewestView(Context context) {
        super(context);
        pageCount = 1;
        init(context);
    }

    public ThemeNewestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageCount = 1;
        init(context);
    }

    public ThemeNewestView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pageCount = 1;
        init(context);
    }

    @Override
    public void initConfig() {
        super.initConfig();
        // Padding is 8 dp on the left, top and right with none at the bottom.
        // setClipToPadding(false) lets rows scroll through the padded area. The adapter subtracts
        // this horizontal padding when it sizes the cells.
        int paddingSize = ScreenUtil.dpToPx(getContext(), 8.0F);
        this.setPadding(paddingSize, paddingSize, paddingSize, 0);
        this.setClipToPadding(false);
    }

    private void init(Context context) {
        setupViews();
    }

    private void setupViews() {
        mAdapter = new CategoryAdapter(this);
        setAdapter(mAdapter);
        setOnScrollListener(mOnScrollListener);
    }

    public void onRefresh() {
        // The list is emptied at once, so old themes are not shown while page 1 is loading.
        pageIndex = 1;
        if (mData != null) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        loadData(pageIndex);
    }

    private void showProgress() {
        swipe_refresh_widget.setRefreshing(true);
    }
    /**
     * Page 1 replaces the contents and hands the list to the adapter, while later pages are
     * appended. The footer is first shown and then hidden once no further page exists, and
     * pageIndex then moves on by one.
     */
    private void addData(List datalist) {
        mAdapter.isShowFooter(true);
        if (mData == null) {
            mData = new ArrayList();
        }
        if (pageIndex == 1) {
            mData.clear();
        }
        mData.addAll(datalist);
        if (pageIndex == 1) {
            mAdapter.setDate(mData);
            mHasLoaded = true;
            // With 12 items per page and 10 records in total, pageCount is 1, so 1 + 1 > 1 and the
            // footer is hidden right after the first page.
            if ((pageIndex + 1) > pageCount) {
                mAdapter.isShowFooter(false);
            }
        } else {
            if (datalist == null || datalist.size() == 0) {
                mAdapter.isShowFooter(false);
            }
            // With pageCount 3, after page 3 the check 4 > 3 hides the footer, which also stops
            // the scroll listener from loading more.
            if ((pageIndex + 1) > pageCount) {
                mAdapter.isShowFooter(false);
            }
            mAdapter.notifyDataSetChanged();
        }
        pageIndex++;
    }

    /**
     * 隐藏加载进度条
     */
    private void hideProgress() {
        swipe_refresh_widget.setRefreshing(false);
    }

    /**
     * 显示加载失败信息
     */
    private void showLoadFailMsg() {
        if (pageIndex == 0){
            mAdapter.isShowFooter(false);
            mAdapter.notifyDataSetChanged();
        }
    }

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
    public void show(Object o) {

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
        // Becomes true once the first page has been added.
        return mHasLoaded;
    }

    @Override
    public boolean initData() {
        // Restarts at page 1, and loadData shows the spinner and discards any earlier request
        // entity.
        pageIndex = 1;
        loadData(pageIndex);
        return true;
    }

    @Override
    public void setSwipeLayout(SwipeRefreshLayout layout) {
        swipe_refresh_widget = layout;
    }

    @Override
    public void setOnLoadDataListener(OnLoadDataListener listener) {
        mOnLoadDataListener = listener;
    }

    @Override
    public void setExtraParameter(String key, String value) {

    }


    /**
     * Maps the flat theme list onto rows of columnNum cells, with one optional loading-footer row
     * after them.
     */
    public static class CategoryAdapter extends BaseAdapter {
        private List mAdapterData;
        final ThemeNewestView themeView;
        private boolean mShowFooter = true;
        private boolean mAllowSetShowFooter = true;
        private static final int TYPE_ITEM = 0;
        private static final int TYPE_FOOTER = 1;
        private int columnNum = 3;

        public CategoryAdapter(ThemeNewestView context) {
            super();
            this.themeView = context;
        }

        // 每行显示 columnNum 个主题，另加一行底部加载项
        @Override
        public int getCount() {
            // For example, 14 themes and 3 columns give 14 % 3 = 2, so 14 / 3 + 1 = 5 rows, and
            // the footer makes 6.
            int size = mShowFooter ? 1 : 0;
            if (mAdapterData != null) {
                if (mAdapterData.size() % columnNum == 0) {
                    size += mAdapterData.size() / columnNum;
                } else {
                    size += mAdapterData.size() / columnNum + 1;
                }
            }
            return size;
        }

        @Override
        public Object getItem(int position) {
            return mAdapterData == null ? null : (ThemeItem) mAdapterData
                    .get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position is the footer, and only while the footer is shown. Every
            // other position is a row of themes.
            return mShowFooter && (position + 1 == getCount()) ? TYPE_FOOTER : TYPE_ITEM;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int itemType = getItemViewType(position);
            if (itemType == TYPE_ITEM) {
                List<ItemCache> cacheList;
                // A new row is built when nothing is recycled or when the recycled view was made
                // for the other type. Both branches store the type under this tag id.
                if (convertView == null
                        || ((Integer) convertView.getTag(R.id.ts_theme_list_item_type)).intValue() != itemType) {
                    LinearLayout listItem = new LinearLayout(themeView.getContext());
                    listItem.setOrientation(LinearLayout.HORIZONTAL);
                    int width = ScreenUtil.getScreenSize()[0] - themeView.getPaddingLeft() - themeView.getPaddingRight();
                    int paddingSize = ScreenUtil.dpToPx(themeView.getContext(), 4.0F);
                    float percent = 1.00f;
                    // For example, a usable width of 1064 px and 12 px spacing give (1064 - 2 *
                    // 12) / 3 = 346 px per cell. A percent of 1.00 leaves that unchanged.
                    int itemWidthPx = (int)(percent * ((width - (columnNum - 1) * paddingSize) / columnNum));
                    LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(itemWidthPx, ViewGroup.LayoutParams.WRAP_CONTENT);
                    LinearLayout.LayoutParams spaceLP = new LinearLayout.LayoutParams(paddingSize, ViewGroup.LayoutParams.MATCH_PARENT);
                    cacheList = new ArrayList<ItemCache>();
                    for(int i = 0; i < columnNum; i++) {
                        // A spacer goes before every cell except the first, so three cells get two
                        // gaps.
                        if(i != 0 && i < columnNum) {
                            listItem.addView(new View(themeView.getContext()), spaceLP);
                        }

                        View view = LayoutInflater.from(themeView.getContext()).inflate(R.layout.view_ts_theme_list_item, null);
                        ItemCache cache = new ItemCache(this, view);
                        cacheList.add(cache);
                        listItem.addView(view, itemLp);
                    }

                    convertView = listItem;
                    // The untyped tag holds the cell caches, so a recycled row can be refilled
                    // without new lookups.
                    convertView.setTag(cacheList);
                } else {
                    cacheList = (List<ItemCache>)convertView.getTag();
                }
                convertView.setTag(R.id.ts_theme_list_item_type, itemType);
                for(int i = 0; i < columnNum; i++) {

                    // Row p covers themes columnNum * p to columnNum * p + 2. With 14 themes, row
                    // 4 holds themes 12 and 13, and its third cell becomes INVISIBLE, which keeps
                    // its width so the other cells stay aligned.
                    if(columnNum * position + i < mAdapterData.size()) {
                        int index = columnNum * position + i;
                        ItemCache cache = cacheList.get(i);
                        cache.mLayout.setVisibility(View.VISIBLE);
                        cache.initViewData(index, (ThemeItem) mAdapterData.get(index));
                    } else {
                        cacheList.get(i).mLayout.setVisibility(View.INVISIBLE);
                    }
                }
            } else if (itemType == TYPE_FOOTER) {
                // The footer is inflated anew on each call instead of reusing convertView.
                convertView = LayoutInflater.from(themeView.getContext()).inflate(R.layout.view_ts_loading_more, null);
                convertView.setTag(R.id.ts_theme_list_item_type, itemType);
            }
            return convertView;
        }
        public void setDate(List dateList) {
            this.mAdapterData = dateList;
            notifyDataSetChanged();
        }

        public void isShowFooter(boolean showFooter) {
            // A new value is stored only while mAllowSetShowFooter is true.
            if (mAllowSetShowFooter) {
                this.mShowFooter = showFooter;
            }
        }

        public boolean isShowFooter() {
            return mShowFooter;
        }


        /**
         * Holds the views of one theme cell inside a row.
         */
        static class ItemCache {
            final CategoryAdapter adapter;
            public ImageView imgIcon;
            public TextView tvwTitle;
            public TextView tvwPrice;
            public ImageView apkThemeFlag;

            private View mLayout;
            public ItemCache(CategoryAdapter adapter,View layout) {
                this.adapter = adapter;
                this.mLayout = layout;
                imgIcon = (ImageView) layout.findViewById(R.id.imgTheme);
                tvwTitle = (TextView) layout.findViewById(R.id.theme_shop_item_title);
                tvwPrice = (TextView) layout.findViewById(R.id.theme_shop_item_price);
                apkThemeFlag = (ImageView) layout.findViewById(R.id.theme_item_apk_flag);
            }

            public void initViewData(int position, ThemeItem itemData) {
                // The click listener reads the ThemeItem back from this tag to know which theme to
                // open.
                mLayout.setTag(itemData);
                mLayout.setOnClickListener(adapter.themeView.mItemOnClickListener);
                tvwTitle.setText(itemData.getName());
                ImageLoader.loadImage(adapter.themeView.getContext(), imgIcon, itemData.getLargePostersUrl());
                // INVISIBLE rather than GONE keeps the cell layout the same whether or not the
                // flag is shown.
                if (itemData.isAPKTheme()) {
                    apkThemeFlag.setVisibility(View.VISIBLE);
                } else {
                    apkThemeFlag.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * onScroll records the last visible position. When scrolling stops with the footer row last on
     * screen, the next page is requested if one remains.
     */
    private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
        private int lastVisibleItem = 0;
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE) {
                if (!mLoading && lastVisibleItem + 1 == mAdapter.getCount()
                        && mAdapter.isShowFooter() && pageIndex <= pageCount) {
                    mLoading = true;
                    loadData(pageIndex);
                }
            }
        }
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // For example, first position 3 with 4 rows visible gives a last visible position of
            // 6.
            lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        }
    };

    protected View.OnClickListener mItemOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Views without a ThemeItem tag are ignored.
            ThemeItem item = (ThemeItem) v.getTag();
            if (item != null) {
                Intent targetIntent = new Intent().setClass(getContext(), ThemeDetailActivity.class);
                // The detail screen gets the statistics level and the theme id, and the analytics
                // event is submitted after the activity is started.
                targetIntent.putExtra("themesp", StatConstants.LEVEL_109); //加入统计识别码
                targetIntent.putExtra("themeid",item.getId());
                ActivityUtils.startActivity(getContext(), targetIntent);
                HiAnalytics.submitEvent(getContext(), 66500611, "4");
            }
        }
    };

    /**
     * The spinner is hidden before the data is added. The listener is told after every accepted
     * page, not only the first.
     */
    public void onSuccess(List list) {
        hideProgress();
        addData(list);
        if (mOnLoadDataListener != null) {
            mOnLoadDataListener.onInitDataSuccessfully();
        }
    }

    public void onFailure(String content, Exception error) {
        hideProgress();
        showLoadFailMsg();
        if (mOnLoadDataListener != null) {
            mOnLoadDataListener.onInitDataFailed();
        }
    }

    public void loadData(int page) {
        // The page argument only decides whether to reset; the page actually requested is
        // pageIndex.
        if (page == 1) {
            showProgress();
            // A later page still on its way must not land as the new first page.
            if (mEntity != null) {
                // Detaching the callback and then dropping the entity makes post2003 build a fresh
                // one.
                mEntity.callback(null);
            }
            mEntity = null;
        }
        post2003();
    }
    private void post2003() {
        // One MessageEntity is built at each first page and then refilled for every request.
        if (mEntity == null) {
            mEntity = MessageEntity.build(-1, this);
        }
        // The identity is the current time plus "newest", so it differs between requests. The page
        // size is sent as 12 and pageindex comes from the field.
        mEntity.callback(this)
                .businessCode(2003)
                .setParamter("pageindex", pageIndex)
                .setParamter("pagesize", pagesize)
                .setParamter("restype", 20004)
                .setParamter("GetWebp", WpUtils.webP())
                .identity(System.currentTimeMillis()+"newest");
        MessageQueueManager.getInstance().sendMessage(mEntity);
    }

    @Override
    public void onBusinessPost(BusinessResult businessResult) {
        if (businessResult.mBussnessCode == 2003) {
            // Every 2003 reply clears the loading flag, whether it succeeded or failed, so
            // scrolling can retry.
            mLoading = false;
            if (businessResult.mBussnessCode == 2003) {
                if (businessResult.mServerResultCode == 0) {
                    ServerResult serverResult = (ServerResult) businessResult.mResult;
                    // A null result or an empty item list is treated as a failure, so nothing is
                    // appended and pageIndex does not advance.
                    if (serverResult != null && serverResult.itemList.size() > 0) {
                        // This is a ceiling division: 25 records / 12 gives 2 with remainder 1, so
                        // pageCount becomes 3.
                        if (serverResult.getPageInfo().totalRecordNums % pagesize == 0) {
                            pageCount = serverResult.getPageInfo().totalRecordNums / pagesize;
                        } else {
                            pageCount = serverResult.getPageInfo().totalRecordNums / pagesize + 1;
                        }
                        cataList = serverResult.itemList;
                        onSuccess(cataList);
                    } else {
                        onFailure("ThemeCataItem list null", null);
                    }
                } else {
                    // A non-zero server result code counts as a failure.
                    onFailure("fail", null);
                }
            }
        }
    }
}
