/*
 * Shows themes as a paged grid of three items per row, loading pages from a business request.
 * initData or onRefresh start at page 1. loadData sends request 2013 through MessageQueueManager,
 * and onBusinessPost works out pageCount from the total record count before handing the items to
 * onSuccess and addData. When scrolling stops on the last row, the next page is requested;
 * pageIndex, pageCount and mLoading are shared by the scroll listener and this request path.
 * CategoryAdapter packs the items into rows and can add a loading footer as the last row; tapping
 * a cell opens ThemeDetailActivity.
 */
package com.dalneno.android.launcher91.themeshop.theme.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.stat.StatConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题列表
 */
public class ThemeListView extends TSListView implements IViewPager, BusinessAware{
    private final String TAG = "ThemeListView";
    CategoryAdapter mAdapter;
    /**
     * Holds the items of every page loaded so far; on page 1 this same list object is given to the
     * adapter, so items added for later pages show up after notifyDataSetChanged.
     */
    private List mData = new ArrayList();
    private boolean mHasLoaded = false;

    /**
     * One-based number of the next page to request; addData raises it only after a page arrives,
     * and onRefresh and initData reset it to 1.
     */
    int pageIndex = 1;
    private int pagesize = 12;
    /**
     * Total page count reported by the server; it starts at 1 so the first request passes the
     * scroll listener's pageIndex <= pageCount check.
     */
    int pageCount = 1;
    /**
     * Set by loadData and cleared in onBusinessPost by any 2013 result, so the scroll listener
     * never starts a second request while one is pending.
     */
    private boolean mLoading = false;

    private MessageEntity mEntity = null;
    private ArrayList cataList = new ArrayList();
    protected OnLoadDataListener mOnLoadDataListener;
    /**
     * Must be supplied through setSwipeLayout before any load, because showProgress and
     * hideProgress dereference it.
     */
    private SwipeRefreshLayout swipe_refresh_widget;
    /**
     * Sent as the tagids request parameter; when non-empty, item clicks also submit an analytics
     * event.
     */
    String tagids;

    public ThemeListView(Context context) {
        super(context);
        init(context);
    }

    public ThemeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ThemeListView setTagIds(String tagids) {
        this.tagids = tagids;
        return this;
    }

    private void init(Context context) {
        setupViews();
    }

    /**
     * Adds 8dp padding on the left, top and right only, and turns off clipping so rows scroll
     * through the padding; the adapter subtracts the side padding when sizing cells.
     */
    @Override
    public void initConfig() {
        super.initConfig();
        int p = ScreenUtil.dpToPx(getContext(), 8.0F);
        setPadding(p, p, p, 0);
        setClipToPadding(false);
    }

    private void setupViews() {
        mAdapter = new CategoryAdapter(this);
        setAdapter(mAdapter);
        setOnScrollListener(mOnScrollListener);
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

    /**
     * Clears the items and notifies the adapter first, so old rows disappear while page 1 reloads.
     */
    public void onRefresh() {
        pageIndex = 1;
        if (mData != null){
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        loadData(pageIndex);
    }

    private void showProgress() {
        swipe_refresh_widget.setRefreshing(true);
    }

    /**
     * Merges one page into the list and decides whether the footer stays. Example with pageCount
     * 3: after page 1 the footer stays and pageIndex becomes 2; after page 2 it stays because 3 >
     * 3 is false; after page 3, 4 > 3 hides it.
     */
    private void addData(List list) {
        // Re-shows the footer first, so each page decides the footer afresh.
        mAdapter.isShowFooter(true);
        if (mData == null){
            mData = new ArrayList<>();
        }
        if (pageIndex == 1){
            mData.clear();
        }

        mData.addAll(list);
        if (pageIndex == 1) {
            if (pageIndex + 1 > pageCount)
                mAdapter.isShowFooter(false);

            mAdapter.setDate(mData);
            mHasLoaded = true;
        } else {
            if (list == null || list.size() == 0)
                mAdapter.isShowFooter(false);

            if (pageIndex + 1 > pageCount)
                mAdapter.isShowFooter(false);

            mAdapter.notifyDataSetChanged();
        }
        pageIndex++;
    }

    private void hideProgress() {
        swipe_refresh_widget.setRefreshing(false);
    }

    /**
     * Hides the footer only when page 1 failed. After a later page fails, pageIndex is unchanged
     * and the footer stays, so scrolling to the end again retries the same page.
     */
    private void showLoadFailMsg() {
        if (pageIndex == 1) {
            mAdapter.isShowFooter(false);
            mAdapter.notifyDataSetChanged();
        }
    }

    private OnScrollListener mOnScrollListener = new OnScrollListener() {
        private int lastVisibleItem;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The footer is the last row, so this test means the footer is visible once scrolling
            // stops.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && lastVisibleItem + 1 == mAdapter.getCount()) {
                //进行翻页，加载数据
                if (mAdapter.isShowFooter() && pageIndex <= pageCount && !mLoading)
                    loadData(pageIndex);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // Index of the last visible row; for example, first row 4 with 3 rows visible gives 6.
            lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        }
    };

    /**
     * The IViewPager members below do nothing or return fixed values; only hasLoaded, initData and
     * the setters carry state.
     */
    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public void show(Object var) {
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
     * Starts loading from page 1 and always reports true.
     */
    @Override
    public boolean initData() {
        pageIndex = 1;
        loadData(pageIndex);
        return true;
    }

    @Override
    public void setSwipeLayout(SwipeRefreshLayout swipe_refresh_widget) {
        this.swipe_refresh_widget = swipe_refresh_widget;
    }

    @Override
    public void setOnLoadDataListener(OnLoadDataListener onLoadDataListener) {
        this.mOnLoadDataListener = onLoadDataListener;
    }

    @Override
    public void setExtraParameter(String key, String value) {
    }

    /**
     * Notifies the listener through onInitDataSuccessfully for every page that arrives, not only
     * the first.
     */
    public void onSuccess(List list) {
        hideProgress();
        addData(list);
        if (mOnLoadDataListener != null) {
            mOnLoadDataListener.onInitDataSuccessfully();
        }
    }

    /**
     * The error text and exception are not used; only the page-1 footer and the listener react.
     */
    public void onFailure(String error, Exception e) {
        hideProgress();
        showLoadFailMsg();
        if (mOnLoadDataListener != null){
            mOnLoadDataListener.onInitDataFailed();
        }
    }

    /**
     * Only the page-1 check uses the parameter; post2013 reads the pageIndex field.
     */
    public void loadData(int pageIndex) {
        mLoading = true;
        if (pageIndex == 1) {
            showProgress();
            // A later page still on its way must not land as the new first page.
            if (mEntity != null)
                mEntity.callback(null);
            mEntity = null;
        }
        post2013();
    }

    /**
     * Reuses one MessageEntity for every page and gives each request a new identity built from the
     * current time plus "list".
     */
    private void post2013() {
        if (mEntity == null)
            mEntity = MessageEntity.build(-1, this);
        mEntity.callback(this).businessCode(2013)
                .setParamter("tagids", tagids)
                .setParamter("pageindex", pageIndex)
                .setParamter("pagesize", pagesize)
                .setParamter("restype", 20004)
                .setParamter("GetWebp", WpUtils.webP())
                .identity(System.currentTimeMillis() + "list");
        MessageQueueManager.getInstance().sendMessage(mEntity);
    }

    /**
     * A non-zero server code or an empty item list is treated as failure. pageCount is the total
     * divided by the page size, rounded up: 25 records with a page size of 12 gives 2 plus 1, that
     * is 3 pages, while 24 records gives 2.
     */
    @Override
    public void onBusinessPost(BusinessResult result) {
        if (result.mBussnessCode == 2013) {
            mLoading = false;
            switch (result.mBussnessCode) {
                case 2013:
                    if (result.mServerResultCode == 0) {
                        ServerResult szFontItem = (ServerResult) result.mResult;
                        if (szFontItem != null && szFontItem.itemList.size() > 0) {
                            if (szFontItem.getPageInfo().totalRecordNums % pagesize == 0) {
                                pageCount = szFontItem.getPageInfo().totalRecordNums / pagesize;
                            } else {
                                pageCount = szFontItem.getPageInfo().totalRecordNums / pagesize + 1;
                            }
                            // Keeps the most recent page's items, which onSuccess then appends to
                            // mData.
                            cataList = szFontItem.itemList;
                            onSuccess(cataList);
                        } else {
                            onFailure("ThemeCataItem list null", null);
                        }
                    } else {
                        onFailure("fail",null);
                    }
                    break;
            }
        }
    }

    /**
     * Passed to ThemeDetailActivity as the themesp extra.
     */
    int mThemeSp = StatConfig.LEVEL_DEFAULT;
    public void setThemeSp(int themesp) {
        this.mThemeSp = themesp;
    }

    private String catid = "";
    public void setCatId(String pid) {
        this.catid = pid;
    }

    /**
     * Reads the ThemeItem that initViewData set as the cell's tag, so cells that were never bound
     * (null tag) do nothing.
     */
    protected OnClickListener mItemOnClickListener = new OnClickListener() {

        public void onClick(View v) {
            ThemeItem item = (ThemeItem) v.getTag();
            if (item != null){
                Intent intent = new Intent().setClass(getContext(), ThemeDetailActivity.class);
                intent.putExtra("themeid", item.getId());
                intent.putExtra("themesp",mThemeSp);
                ActivityUtils.startActivity(getContext(), intent);
                if (!TextUtils.isEmpty(tagids)){
                    HiAnalytics.submitEvent(getContext(), 66500611, "5");
                }
            }
        }
    };

    /**
     * 主题列表
     */
    public static class CategoryAdapter extends BaseAdapter {

        /**
         * A footer row is always the final position, and only while mShowFooter is set.
         */
        private final static int TYPE_ITEM = 0;
        private final static int TYPE_FOOTER = 1;
        final ThemeListView listView;

        private boolean mShowFooter = true;
        /**
         * isShowFooter(boolean) only changes mShowFooter while this flag is true.
         */
        private boolean mAllowSetShowFooter = true;
        private List mAdapterData;

        public CategoryAdapter(ThemeListView listView) {
            super();
            this.listView = listView;
        }

        /**
         * Number of items per row; getCount, the cell-width math and the binding loop all derive
         * from it.
         */
        private int columnNum = 3;

        /**
         * Counts rows, not items: 7 items give 7 / 3 = 2 rows plus 1 for the remainder, so 3 rows,
         * plus 1 for the footer, making 4; 6 items give exactly 2 rows.
         */
        @Override
        public int getCount() {
            int count = 0;
            if(mShowFooter){
                count++;
            }
            if (mAdapterData != null){
                count += (mAdapterData.size() % columnNum == 0) ? (mAdapterData.size() /columnNum) : (mAdapterData.size() /columnNum + 1);
            }
            return count;
        }

        @Override
        public Object getItem(int position) {

            return mAdapterData == null ? null : (ThemeItem)mAdapterData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return (mShowFooter && (position + 1 == getCount())) ? TYPE_FOOTER : TYPE_ITEM;
        }

        @SuppressWarnings("unchecked")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final int type = getItemViewType(position);

            if (type == TYPE_ITEM){
                // A recycled view is reused only if it was built as an item row; footer views
                // carry TYPE_FOOTER in the same tag key, so a new row is built instead.
                if (convertView == null || (Integer)convertView.getTag(R.id.ts_theme_list_item_type) != type){
                    LinearLayout container = new LinearLayout(listView.getContext());
                    container.setOrientation(LinearLayout.HORIZONTAL);
                    convertView = container;

                    // Width per cell after removing padding and the spacers between cells. At
                    // density 3 on a 1080px screen: ww = 1080 - 48 = 1032, pd = 12, itemWidth =
                    // (1032 - 24) / 3 = 336.
                    int ww = ScreenUtil.getScreenSize()[0] - listView.getPaddingRight() - listView.getPaddingLeft();
                    int pd = ScreenUtil.dpToPx(listView.getContext(), 4.0F);
                    int itemWidth = (ww - (columnNum - 1) * pd)/ columnNum;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(pd, LinearLayout.LayoutParams.MATCH_PARENT);

                    List<ItemCache> items = new ArrayList<ItemCache>();
                    for (int i = 0; i < columnNum; i++){
                        // Puts a pd-wide coloured spacer before every cell except the first, so a
                        // row holds three cells and two spacers.
                        if (i != 0 && i < columnNum){
                            View alpha = new View(listView.getContext());
                            alpha.setBackgroundColor(listView.getContext().getResources().getColor(R.color.colorContent));
                            container.addView(alpha, params2);
                        }

                        View item = LayoutInflater.from(listView.getContext()).inflate(R.layout.view_ts_theme_list_item, null);
                        items.add(new ItemCache(this, item));
                        container.addView(item, params);
                    }

                    // The untyped tag holds the cell caches, while the row type is stored under
                    // its own resource-id key.
                    container.setTag(items);
                }

                convertView.setTag(R.id.ts_theme_list_item_type, type);
                List<ItemCache> items = (List<ItemCache>) convertView.getTag();
                int lastIndex = 0;
                // Row p covers items 3p to 3p+2 and stops at the end of the list. With 7 items,
                // row 2 binds only index 6, so lastIndex stays 0 and cells 1 and 2 are hidden
                // below.
                for (int i = 0; i < columnNum && columnNum * position + i < mAdapterData.size(); i++){
                    int realIndex = i + columnNum * position;
                    items.get(i).initViewData((ThemeItem)mAdapterData.get(realIndex));
                    lastIndex = i;
                }
                // 本行剩余的空位隐藏
                for (int j = lastIndex + 1; j < columnNum; j++){
                    items.get(j).gone();
                }
            } else if (type == TYPE_FOOTER) {
                // The footer is inflated fresh each time rather than recycled.
                convertView = LayoutInflater.from(listView.getContext()).inflate(R.layout.view_ts_loading_more, null);
                convertView.setTag(R.id.ts_theme_list_item_type, type);
            }

            return convertView;
        }

        /**
         * Stores the given list itself, so later changes to it by the view reach the adapter.
         */
        public void setDate(List ab) {
            mAdapterData = ab;
            notifyDataSetChanged();
        }

        public void isShowFooter(boolean flag) {
            if(mAllowSetShowFooter){
                mShowFooter = flag;
            }
        }

        public boolean isShowFooter() {
            return mShowFooter;
        }

        /**
         * Holds the child views of one cell so rebinding skips findViewById.
         */
        static class ItemCache{
            final CategoryAdapter adapter;

            public ImageView imgIcon;
            public TextView tvwTitle;
            public TextView tvwPrice;
            public ImageView themeApkFlag;

            private View mLayout;

            public ItemCache(CategoryAdapter adapter, View layout) {
                this.adapter = adapter;
                this.mLayout = layout;

                imgIcon = (ImageView) layout
                        .findViewById(R.id.imgTheme);
                tvwTitle = (TextView) layout
                        .findViewById(R.id.theme_shop_item_title);
                tvwPrice = (TextView) layout
                        .findViewById(R.id.theme_shop_item_price);
                themeApkFlag = (ImageView) layout.findViewById(R.id.theme_item_apk_flag);
            }

            /**
             * Makes the cell visible again in case gone() hid it on an earlier reuse, and tags it
             * with the item that the click listener reads.
             */
            public void initViewData(ThemeItem bean) {
                mLayout.setVisibility(View.VISIBLE);
                mLayout.setTag(bean);
                mLayout.setOnClickListener(adapter.listView.mItemOnClickListener);
                tvwTitle.setText(bean.getName());
                ImageLoader.loadImage(adapter.listView.getContext(), imgIcon,
                        bean.getLargePostersUrl());

                if(bean.isAPKTheme()){
                    themeApkFlag.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the flag's space, so the cell layout does not shift between
                    // APK and other themes.
                    themeApkFlag.setVisibility(View.INVISIBLE);
                }
            }

            /**
             * Uses INVISIBLE instead of GONE so empty slots keep their width and the remaining
             * cells stay aligned in their columns.
             */
            public void gone(){
                mLayout.setVisibility(View.INVISIBLE);
            }
        }
    }
}
