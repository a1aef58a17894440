/*
 * Shows a paged list of daily theme recommendations, with an optional banner row, one inserted ad
 * row and a loading footer, fed by two server requests. Loading page 1 first sends the banner
 * request (code 2023). Its reply, whether it succeeds or fails, then sends the list request (code
 * 2010); later pages send only 2010, once the scroll listener finds the footer in view.
 * onBusinessPost turns each list reply into AbstractThemeInfo rows, and addData merges them into
 * mData, which the adapter shares after the first page, then advances pageIndex. addAd places the
 * ad row after each batch or when the ad bus reports readiness, at most once until page 1 is
 * rebuilt.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.theme.activity.ThemeDetailActivity;
import com.dalneno.android.launcher91.themeshop.theme.model.AbstractThemeInfo;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeBannerInfo;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeDailyItem;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeItem;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeRecomment;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeRecommentListItem;
import com.dalneno.android.launcher91.themeshop.uri.UriIntents;
import com.dalneno.android.launcher91.themeshop.util.WpUtils;
import com.dalneno.android.launcher91.themeshop.view.IViewPager;
import com.dalneno.android.launcher91.themeshop.view.OnLoadDataListener;
import com.dalneno.android.launcher91.themeshop.view.TSListView;
import com.dalneno.http.control.BusinessAware;
import com.dalneno.http.control.BusinessResult;
import com.dalneno.http.control.MessageEntity;
import com.dalneno.http.control.MessageQueueManager;
import com.dalneno.http.model.ServerResult;
import com.dalneno.location.util.LocSP;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.hilauncherdev.ad.AdPolicy;
import com.nd.hilauncherdev.ad.AdShowConfig;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;
import com.nd.hilauncherdev.stat.StatConfig;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Holds all paging state for the list. Of the IViewPager lifecycle hooks, only onDestroy does
 * anything here, and it must run to drop the ad bus subscription.
 */
public class ThemeDailyRecommentView extends TSListView implements IViewPager, BusinessAware {

    private final String TAG = "ThemeDailyRecommentView";

    /**
     * Rows in display order: an optional banner at index 0, then day rows, with the ad row
     * inserted among them. After the first page this same list object is the adapter's data, so
     * changes to it show after notifyDataSetChanged.
     */
    private List mData = new ArrayList();
    protected OnLoadDataListener mOnLoadDataListener;
    private boolean mHasLoaded = false;
    /**
     * True while a next-page request is out, so that further idle scroll events do not start a
     * second one. onSuccess, onFailure and onFailureNoData each clear it.
     */
    private boolean mLoadingMore = false;
    private Subscription mRxSubscription;
    /**
     * Number of the next page to request. It starts at 1, and addData raises it by one after each
     * delivered batch.
     */
    int pageIndex = 1;
    /**
     * Sent to the server as the page size and used as the divisor when the page count is derived.
     */
    private int pagesize = 4;
    /**
     * Total pages, derived from the server's record count and capped at clientMaxPage. The scroll
     * listener stops loading more once pageIndex passes it.
     */
    int pageCount = 1;
    private final int clientMaxPage = 20;
    /**
     * The single ad row view, created lazily in getView. It is dropped on refresh so that a new
     * one is built.
     */
    TSListAdView mAdView;
    /**
     * The single banner row view, inflated on first use and refilled on every draw.
     */
    View mThemeBanner;
    /**
     * The latest non-empty banner entries from a 2023 reply. They feed the banner row, the ad
     * offset in addAd and the themesp index on banner clicks.
     */
    List mThemeBannerInfoList = new ArrayList<ThemeBannerInfo>();
    /**
     * Request entity for the list request (2010). It is reused across later pages and discarded
     * when page 1 reloads.
     */
    private MessageEntity mEntity = null;
    /**
     * Request entity for the banner request (2023), built once and then reused.
     */
    private MessageEntity mEntity2023 = null;
    ThemeDailyRecommentView.RecommentAdapter mAdapter;
    private SwipeRefreshLayout swipe_refresh_widget;
    private long starDate;
    /**
     * Localized month and day names, indexed by month minus one and day minus one in
     * setRdDatetime.
     */
    String[] mMonthArray = null;
    String[] mDayArray = null;
    /**
     * Row kinds stored in AbstractThemeInfo. They are separate from the adapter's own item and
     * footer view types.
     */
    private final int TYPE_ITEM_BANNER = 1;
    private final int TYPE_ITEM_NORMAL = 2;
    private final int TYPE_ITEM_AD = 3;

    /**
     * Each constructor runs init after the superclass setup, so the adapter and the scroll
     * listener exist before any data call.
     */
    public ThemeDailyRecommentView(Context context) {
        super(context);
        init(context);
    }

    public ThemeDailyRecommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeDailyRecommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public void initConfig() {
        super.initConfig();
        // remove separator
        setDividerHeight(0);
    }

    /**
     * Loads the month and day name arrays used by the date titles and subscribes to the ad bus. It
     * sends no request; loading waits for initData or onRefresh.
     */
    private void init(Context context) {
        setupViews();
        starDate = System.currentTimeMillis();
        mMonthArray = context.getResources().getStringArray(R.array.date_month);
        mDayArray = context.getResources().getStringArray(R.array.date_day);
        initRxBus();
    }

    /**
     * Only AD_READY matters. The ad row is inserted if the data already reaches its slot, and then
     * the list is redrawn.
     */
    private void initRxBus(){
        mRxSubscription = RxBusHolder.getInstance().toObservable(RxEvent.class).subscribe(new Action1<RxEvent>() {
            @Override
            public void call(RxEvent rxEvent) {
                if(rxEvent == RxEvent.AD_READY){
                    addAd();
                    if(mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The adapter starts with no data, so until the first page arrives getCount reports only the
     * footer row.
     */
    private void setupViews() {
        mAdapter = new ThemeDailyRecommentView.RecommentAdapter();
        this.setAdapter(mAdapter);
        this.setOnScrollListener(mOnScrollListener);
    }

    /**
     * @description 滑动加载数据监听器
     */
    private OnScrollListener mOnScrollListener = new OnScrollListener() {
        // Index of the last visible row, updated on every scroll so the idle check can compare it
        // with the adapter count.
        private int lastVisibleItem;

        public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
            // The next page loads only when scrolling stops with the last adapter row (the footer)
            // visible, the footer is shown, and pages remain.
            if ((paramInt == OnScrollListener.SCROLL_STATE_IDLE)
                    && (this.lastVisibleItem + 1 == mAdapter.getCount())
                    && (mAdapter.isShowFooter())
                    && (pageIndex <= pageCount)
                    && !mLoadingMore) {
                // Set before the request so that later idle events are ignored until a reply
                // clears the flag.
                mLoadingMore = true;
                loadData(pageIndex);
            }
        }

        public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {
            // First visible index plus the visible count minus one. For example, five rows visible
            // from index 3 give 3 + 5 - 1 = 7.
            this.lastVisibleItem = paramInt1 + paramInt2 - 1;
        }
    };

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
        // Stops ad bus events from reaching this view after it is destroyed.
        if (mRxSubscription != null && !mRxSubscription.isUnsubscribed()) {
            mRxSubscription.unsubscribe();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public void show(Object param) {

    }

    @Override
    public void hide() {

    }

    @Override
    public String getIdentity() {
        return null;
    }

    @Override
    public void scroll2Position(int index) {

    }

    /**
     * Starts over from page 1. The ad row and its view are dropped so addAd can place a fresh one,
     * and the old rows are cleared and redrawn at once, before the new request is sent.
     */
    public void onRefresh() {
        hasAddAd = false;
        mAdView = null;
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

    private void hideProgress() {
        swipe_refresh_widget.setRefreshing(false);
    }

    /**
     * Must be called before the first page loads, because showProgress and hideProgress use the
     * stored layout directly.
     */
    @Override
    public void setSwipeLayout(SwipeRefreshLayout swipe_refresh_widget) {
        this.swipe_refresh_widget = swipe_refresh_widget;
    }

    private void showLoadFailMsg() {
        if (pageIndex == 0) {
            this.mAdapter.isShowFooter(false);
            this.mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setOnLoadDataListener(OnLoadDataListener onLoad) {
        mOnLoadDataListener = onLoad;
    }

    @Override
    public boolean hasLoaded() {
        return mHasLoaded;
    }

    @Override
    public boolean initData() {
        pageIndex = 1;
        loadData(pageIndex);
        return true;
    }

    @Override
    public void setExtraParameter(String type, String value) {

    }

    /**
     * Merges one batch of rows. Page 1 replaces everything and hands mData to the adapter; later
     * pages append and redraw. The footer stays shown unless the next page would exceed pageCount
     * or a later page came back empty.
     */
    private void addData(List data) {
        this.mAdapter.isShowFooter(true);
        if (mData == null) {
            mData = new ArrayList();
        }
        // On page 1, earlier rows and the ad placement are discarded so the new first page starts
        // clean.
        if (pageIndex == 1) {
            if(mData != null){
                mData.clear();
                hasAddAd = false;
                mAdView = null;
            }
        }
        mData.addAll(data);
        // The ad slot may be reached only after this batch, so placing the ad is retried on every
        // merge.
        addAd();
        if (pageIndex == 1) {
            this.mAdapter.setDate(mData);
            mHasLoaded = true;
            // For example, a pageCount of 1 hides the footer at once, since 1 + 1 > 1. With a
            // pageCount of 3 the footer stays, so page 2 can be requested.
            if (pageIndex + 1 > pageCount) {
                this.mAdapter.isShowFooter(false);
            }
        } else {
            if (data == null || data.size() == 0) {
                this.mAdapter.isShowFooter(false);
            }
            if (pageIndex + 1 > pageCount) {
                this.mAdapter.isShowFooter(false);
            }
            this.mAdapter.notifyDataSetChanged();
        }
        // Advances after every merge, including empty ones, so the next request asks for the
        // following page.
        pageIndex++;
    }

    /**
     * Called from onBusinessPost once a list reply has been turned into rows. It clears the
     * loading flag and the spinner before merging, then notifies the listener.
     */
    public synchronized void onSuccess(List data) {
        mLoadingMore = false;
        hideProgress();
        addData(data);
        if (mOnLoadDataListener != null) {
            mOnLoadDataListener.onInitDataSuccessfully();
        }
    }

    /**
     * Clears the loading flag and the spinner and tells the listener that loading failed. Rows
     * already shown stay in place.
     */
    public void onFailure(String errorMessage, Exception error) {
        mLoadingMore = false;
        hideProgress();
        showLoadFailMsg();
        if (mOnLoadDataListener != null) {
            mOnLoadDataListener.onInitDataFailed();
        }

    }

    /**
     * Page 1 shows the spinner and goes through the banner request, whose reply sends the list
     * request; any other page sends the list request directly. post2010 reads the field pageIndex
     * rather than this argument, and every caller here passes pageIndex itself.
     */
    public synchronized void loadData(int pageindex) {
        if (pageindex == 1) {
            showProgress();
        }
        if (pageindex == 1) {
            // A later page still on its way must not land as the new first page.
            if (mEntity != null)
                mEntity.callback(null);
            // With the entity cleared, post2010 builds a fresh one for the new page 1.
            mEntity = null;
            post2023();
        } else {
            post2010();
        }
    }

    /**
     * A single MessageEntity is reused for every list request until page 1 is loaded again. The
     * identity is made from the current time, so each send differs.
     */
    private void post2010() {
        if (mEntity == null)
            mEntity = MessageEntity.build(-1, this);
        mEntity.callback(ThemeDailyRecommentView.this).businessCode(2010)
                .setParamter("startdate", System.currentTimeMillis()).setParamter("restype", 20004)
                .setParamter("musthasnumber", 6).setParamter("pageindex", pageIndex).setParamter("pagesize", pagesize)
                .setParamter("GetWebp", WpUtils.webP())
                .setParamter("country", LocSP.getInstance(getContext()).getCountryCode())
                .identity(System.currentTimeMillis() + "recomment");
        MessageQueueManager.getInstance().sendMessage(mEntity);
    }

    /**
     * Asks for the banner entries with CType 62. Only a page-1 load sends this request.
     */
    private void post2023() {
        if (mEntity2023 == null)
            mEntity2023 = MessageEntity.build(-1, this);
        mEntity2023.callback(ThemeDailyRecommentView.this).businessCode(2023)
                .setParamter("CType", 62).identity("" + System.currentTimeMillis());
        MessageQueueManager.getInstance().sendMessage(mEntity2023);
    }

    /**
     * Handles replies to both requests. Replies with any other business code are ignored.
     */
    @Override
    public void onBusinessPost(BusinessResult result) {
        if ((result.mBussnessCode == 2010)
                || (result.mBussnessCode == 2023)) {
            if (result.mBussnessCode == 2010) {
                if (result.mServerResultCode == 0) {
                    ServerResult recommentResult = (ServerResult)result.mResult;
                    if ((recommentResult != null) && (recommentResult.itemList.size() > 0)) {
                        List dailyThemeList = setDataToListView(recommentResult.itemList);
                        // Rounds the page count up. For example, 10 records / 4 is 2 with
                        // remainder 2, so there are 3 pages; 100 records give 25, which is then
                        // capped to 20.
                        if ((recommentResult).getPageInfo().totalRecordNums % pagesize == 0) {
                            pageCount = (recommentResult).getPageInfo().totalRecordNums / pagesize;
                        } else {
                            pageCount = (recommentResult).getPageInfo().totalRecordNums / pagesize + 1;
                        }
                        if (pageCount > clientMaxPage) {
                            pageCount = clientMaxPage;
                        }

                        // On the first page, the themes of the first day get the LEVEL_106 stat
                        // value, which mItemOnClickListener later passes on as themesp.
                        if (pageIndex == 1) {
                            if ((dailyThemeList != null) && (dailyThemeList.size() > 0)) {
                                ThemeRecommentListItem rl = (ThemeRecommentListItem) dailyThemeList.get(0);
                                for (ThemeRecomment item : (List<ThemeRecomment>) rl.getmListTheme()) {
                                    int theme_sp = StatConfig.LEVEL_106;
                                    item.setThemeSp(theme_sp);
                                }
                            }
                        }

                        List data = new ArrayList();
                        // banner
                        if ((pageIndex == 1) && (mThemeBannerInfoList.size() > 0)) {
                            data.add(new AbstractThemeInfo(mThemeBannerInfoList, TYPE_ITEM_BANNER));
                        }
                        // list item
                        for (int i = 0; i < dailyThemeList.size(); i++) {
                            // Each day becomes one normal row. For example, a banner plus 4 days
                            // gives 5 rows for page 1.
                            data.add(new AbstractThemeInfo(dailyThemeList.get(i), TYPE_ITEM_NORMAL));
                        }
                        onSuccess(data);
                    } else {
                        // A reply with an empty item list counts as having no data: the loading
                        // state is cleared, but the listener is not told of a failure.
                        if (recommentResult != null) {
                            onFailureNoData("fail", null);
                        } else {
                            onFailure("fail", null);
                        }
                    }
                } else {
                    onFailure("fail", null);
                }
            } else if (result.mBussnessCode == 2023) {
                if (result.mServerResultCode == 0) {
                    ServerResult bannerResult = (ServerResult)result.mResult;
                    if ((bannerResult != null) && (bannerResult.itemList.size() > 0)) {
                        // An empty banner reply leaves the earlier banner entries in place.
                        mThemeBannerInfoList = bannerResult.itemList;
                    }
                    // request the list after the banner
                    if (pageIndex == 1) {
                        post2010();
                    }
                } else {
                    // The list request follows even when the banner request fails, so page 1 still
                    // loads, just without fresh banners.
                    if (pageIndex == 1) {
                        post2010();
                    }
                }
            }
        }
    }

    /**
     * Clears only the loading flag and the spinner. The footer and the listener are left as they
     * are.
     */
    public void onFailureNoData(String msg, Exception error) {
        mLoadingMore = false;
        hideProgress();
    }

    /**
     * Set once the ad row is in mData. It is reset on refresh and when page 1 is merged.
     */
    private boolean hasAddAd = false;

    /**
     * 添加Ad
     */
    final void addAd() {
        if (LauncherUtils.isAdsHidden(getContext()))
            return;
        if(hasAddAd)
            return;
        AdPolicy policy = AdShowConfig.get().getPolicy(9);
        int positionIndex = 0;
        if (policy != null && policy.pos >= 0) {
            positionIndex = policy.pos;
        }

        if (mData != null) {
            int offset = 0;
            if (mThemeBannerInfoList != null && mThemeBannerInfoList.size() > 0) {
                offset++;
            }
            int adIndex = positionIndex + offset;
            if (mData.size() > adIndex) {
                final AbstractThemeInfo infoAtAdIndex = (AbstractThemeInfo) mData
                        .get((adIndex));
                if (!(infoAtAdIndex.getObject() instanceof AdBean)) {
                    AdBean adBean = new AdBean(null);
                    if (adBean != null) {
                        mData.add(adIndex, new AbstractThemeInfo(adBean, TYPE_ITEM_AD));
                        hasAddAd = true;
                    }
                }
            }
        }
    }

    /**
     * Shows the rows of mRecommentData plus one trailing footer while mShowFooter is set. Each
     * row's AbstractThemeInfo type chooses between a banner, day or ad view.
     */
    public class RecommentAdapter extends BaseAdapter {
        /** item view types: 0 normal item, 1 footer */
        private static final int TYPE_ITEM = 0;
        private static final int TYPE_FOOTER = 1;
        private List mRecommentData;

        private boolean mShowFooter = true;

        public RecommentAdapter() {
            super();
        }

        @Override
        public int getCount() {
            // For example, 5 rows with the footer shown give 6. With no data yet the count is 1,
            // the footer alone.
            int total = mShowFooter ? 1 : 0;
            return mRecommentData != null ? mRecommentData.size() + total : total;
        }

        @Override
        public Object getItem(int position) {
            return mRecommentData == null ? null : (AbstractThemeInfo) mRecommentData.get(position);
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public int getItemViewType(int position) {
            final int count = getCount();
            // The last position is the footer only while the footer is shown; every other position
            // is a data row.
            final int currentType = (mShowFooter && (position + 1) == count) ? TYPE_FOOTER : TYPE_ITEM;
            return currentType;
        }

        /**
         * Requires setDate to have supplied a list first.
         */
        public void addRecomentData(List data) {
            mRecommentData.addAll(data);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final int currentViewType = this.getItemViewType(position);
            if (currentViewType == TYPE_ITEM) {
                int type = ((AbstractThemeInfo) mRecommentData.get(position)).getType();
                if (type == TYPE_ITEM_BANNER) {
                    // The banner view is inflated once and handed out for every banner row, then
                    // refilled each time it is drawn.
                    if (mThemeBanner == null) {
                        mThemeBanner = LayoutInflater.from(getContext()).inflate(R.layout.view_ts_theme_banner, null);
                    }
                    convertView = mThemeBanner;
                    initBannerData(mThemeBanner);
                    convertView.setTag(R.id.ts_theme_list_item_type, Integer.valueOf(type));
                } else if (type == TYPE_ITEM_NORMAL) {
                    ListItemCache currentCache = null;
                    if ((convertView != null) && ((Integer) convertView.getTag(R.id.ts_theme_list_item_type)) == currentViewType) { // reuse
                        currentCache = (ListItemCache) convertView.getTag();
                    } else { // create
                        convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_ts_theme_recommend_item, null);
                        currentCache = new ListItemCache(convertView);
                        convertView.setTag(currentCache);
                    }
                    convertView.setTag(R.id.ts_theme_list_item_type, Integer.valueOf(type));
                    // Guards against a position past the data; the footer position was already
                    // handled as TYPE_FOOTER.
                    if (position < mRecommentData.size()) {
                        ThemeRecommentListItem dateItem = (ThemeRecommentListItem) ((AbstractThemeInfo) mRecommentData
                                .get(position)).getObject();
                        currentCache.initTitle(dateItem);
                        // Fills at most six slots. For example, 4 themes fill slots 0 to 3, and
                        // the loop below hides slots 4 and 5.
                        for (int j = 0; (j < dateItem.getmListTheme().size()) && (j < 6); j++) {
                            currentCache.initRecomment(j, (ThemeRecomment) dateItem.getmListTheme().get(j));
                        }

                        for (int j = dateItem.getmListTheme().size(); j < 6; j++) {
                            currentCache.invisible(j);
                        }
                    }
                } else if (type == TYPE_ITEM_AD) {
                    // One ad view, built on the application context, is reused for the ad row. It
                    // is detached from any previous parent first, because an Android view can have
                    // only one parent.
                    if (mAdView == null)
                        mAdView = new TSListAdView((getContext().getApplicationContext()));
                    if (mAdView.getParent() != null)
                        ((ViewGroup) mAdView.getParent()).removeView(mAdView);
                    // Position 1, right after the banner when one is shown, gets top and bottom
                    // padding; other positions get bottom padding only.
                    if (position == 1) {
                        mAdView.setPadding(0, ScreenUtil.dpToPx(getContext(), 4.0F), 0, ScreenUtil.dpToPx(getContext(), 4.0F));
                    } else {
                        mAdView.setPadding(0, 0, 0, ScreenUtil.dpToPx(getContext(), 4.0F));
                    }
                    convertView = mAdView;
                    convertView.setTag(R.id.ts_theme_list_item_type, Integer.valueOf(type));
                }
            } else if (currentViewType == TYPE_FOOTER) { // footer view
                // The footer view is inflated anew on each call.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_ts_loading_more, null);
                convertView.setTag(R.id.ts_theme_list_item_type, Integer.valueOf(currentViewType));
            }
            return convertView;
        }

        /**
         * Holds the views of one day row: a date or title header and six theme slots. Slots 4 to 6
         * sit in dailyBottom, which invisible collapses once all three are hidden.
         */
        class ListItemCache {
            public ThemeRecomment themeItem_1;
            public ThemeRecomment themeItem_2;
            public ThemeRecomment themeItem_3;
            public ThemeRecomment themeItem_4;
            public ThemeRecomment themeItem_5;
            public ThemeRecomment themeItem_6;
            public String mThemeId;

            private View mLayout;

            public TextView date_month;
            public TextView date_day;

            public RelativeLayout layout_1;
            public ImageView imgTheme_1;
            public TextView theme_shop_item_title_1;
            public ImageView apk_flag_1;

            public RelativeLayout layout_2;
            public ImageView imgTheme_2;
            public TextView theme_shop_item_title_2;
            public ImageView apk_flag_2;

            public RelativeLayout layout_3;
            public ImageView imgTheme_3;
            public TextView theme_shop_item_title_3;
            public ImageView apk_flag_3;

            public RelativeLayout layout_4;
            public ImageView imgTheme_4;
            public TextView theme_shop_item_title_4;
            public ImageView apk_flag_4;

            public RelativeLayout layout_5;
            public ImageView imgTheme_5;
            public TextView theme_shop_item_title_5;
            public ImageView apk_flag_5;

            public RelativeLayout layout_6;
            public ImageView imgTheme_6;
            public TextView theme_shop_item_title_6;
            public ImageView apk_flag_6;

            public LinearLayout dailyTop;
            public LinearLayout dailyBottom;
            private RelativeLayout top_title_rl;

            private String rdDatetime;

            public ListItemCache(View layout) {
                mLayout = layout;
                top_title_rl = (RelativeLayout)mLayout.findViewById(R.id.top_title_rl);
                dailyBottom = (LinearLayout)mLayout.findViewById(R.id.dailyBottom);
                dailyTop = (LinearLayout)mLayout.findViewById(R.id.dailyTop);
                date_month = (TextView)mLayout.findViewById(R.id.date_month);
                date_day = (TextView)mLayout.findViewById(R.id.date_day);

                layout_1 = (RelativeLayout)mLayout.findViewById(R.id.theme_layout_1);
                imgTheme_1 = (ImageView)mLayout.findViewById(R.id.imgTheme_1);
                theme_shop_item_title_1 = (TextView)mLayout.findViewById(R.id.theme_shop_item_title_1);
                apk_flag_1 = (ImageView)mLayout.findViewById(R.id.theme_item_apk_flag_1);

                layout_2 = (RelativeLayout)mLayout.findViewById(R.id.theme_layout_2);
                imgTheme_2 = (ImageView)mLayout.findViewById(R.id.imgTheme_2);
                theme_shop_item_title_2 = (TextView)mLayout.findViewById(R.id.theme_shop_item_title_2);
                apk_flag_2 = (ImageView)mLayout.findViewById(R.id.theme_item_apk_flag_2);

                layout_3 = (RelativeLayout)mLayout.findViewById(R.id.theme_layout_3);
                imgTheme_3 = (ImageView)mLayout.findViewById(R.id.imgTheme_3);
                theme_shop_item_title_3 = (TextView)mLayout.findViewById(R.id.theme_shop_item_title_3);
                apk_flag_3 = (ImageView)mLayout.findViewById(R.id.theme_item_apk_flag_3);

                layout_4 = (RelativeLayout)mLayout.findViewById(R.id.theme_layout_4);
                imgTheme_4 = (ImageView)mLayout.findViewById(R.id.imgTheme_4);
                theme_shop_item_title_4 = (TextView)mLayout.findViewById(R.id.theme_shop_item_title_4);
                apk_flag_4 = (ImageView)mLayout.findViewById(R.id.theme_item_apk_flag_4);

                layout_5 = (RelativeLayout)mLayout.findViewById(R.id.theme_layout_5);
                imgTheme_5 = (ImageView)mLayout.findViewById(R.id.imgTheme_5);
                theme_shop_item_title_5 = (TextView)mLayout.findViewById(R.id.theme_shop_item_title_5);
                apk_flag_5 = (ImageView)mLayout.findViewById(R.id.theme_item_apk_flag_5);

                layout_6 = (RelativeLayout)mLayout.findViewById(R.id.theme_layout_6);
                imgTheme_6 = (ImageView)mLayout.findViewById(R.id.imgTheme_6);
                theme_shop_item_title_6 = (TextView)mLayout.findViewById(R.id.theme_shop_item_title_6);
                apk_flag_6 = (ImageView)mLayout.findViewById(R.id.theme_item_apk_flag_6);
            }

            public String getRdDatetime() {
                return rdDatetime;
            }

            /**
             * Expects a value that splits on '-' into three parts, the second being the month and
             * the third the day. For example, parts 3 and 7 pick mMonthArray[2] and mDayArray[6].
             * A non-number or an out-of-range index blanks the day and leaves only '/' for the
             * month. A value without three parts leaves both texts unchanged. The title bar is
             * hidden in every case.
             */
            public void setRdDatetime(String date) {
                rdDatetime = date;
                String[] strArray = date.split("-");
                if (strArray.length == 3) {
                    try {
                        int dayString = Integer.valueOf(strArray[2]);
                        int monthString = Integer.valueOf(strArray[1]);
                        date_day.setText(mDayArray[dayString - 1]);
                        date_month.setText("/" + mMonthArray[monthString - 1]);
                    } catch (Exception e) {
                        date_day.setText("");
                        date_month.setText("/");
                    }
                }
                top_title_rl.setVisibility(View.GONE);
            }

            /**
             * Maps slot index 0 to 5 to that slot's views; any other index does nothing.
             */
            public void initRecomment(int currentPosition, ThemeRecomment clickItem) {
                if (currentPosition == 0) {
                    initViewData(clickItem, layout_1, imgTheme_1, theme_shop_item_title_1, apk_flag_1);
                } else if (currentPosition == 1) {
                    initViewData(clickItem, layout_2, imgTheme_2, theme_shop_item_title_2, apk_flag_2);
                } else if (currentPosition == 2) {
                    initViewData(clickItem, layout_3, imgTheme_3, theme_shop_item_title_3, apk_flag_3);
                } else if (currentPosition == 3) {
                    initViewData(clickItem, layout_4, imgTheme_4, theme_shop_item_title_4, apk_flag_4);
                } else if (currentPosition == 4) {
                    initViewData(clickItem, layout_5, imgTheme_5, theme_shop_item_title_5, apk_flag_5);
                } else if (currentPosition == 5) {
                    initViewData(clickItem, layout_6, imgTheme_6, theme_shop_item_title_6, apk_flag_6);
                }
            }

            private void initViewData(ThemeRecomment clickItem, View parentLayout, ImageView imageView,
                                      TextView textView, ImageView flagImageView) {
                // A slot hidden earlier by invisible becomes visible again here.
                parentLayout.setVisibility(View.VISIBLE);
                String themeName = clickItem.getName();
                clickItem.getId();
                // The slot carries its ThemeRecomment as a tag, which mItemOnClickListener reads
                // back on click.
                parentLayout.setTag(R.id.ts_theme_list_item_data, clickItem);
                parentLayout.setOnClickListener(mItemOnClickListener);

                textView.setText(themeName);
                String url = clickItem.getLargePostersUrl();
                ImageLoader.loadImage(getContext(), imageView, url);
                // The flag marks APK themes. INVISIBLE rather than GONE keeps the flag's space in
                // the layout.
                if(clickItem.isAPKTheme()){
                    flagImageView.setVisibility(View.VISIBLE);
                }else {
                    flagImageView.setVisibility(View.INVISIBLE);
                }
            }

            /**
             * Shows the newest-theme label in place of a date, as initTitle does for a non-empty
             * title.
             */
            public void setNewestDay() {
                date_day.setText(getContext().getString(R.string.theme_shop_v6_theme_new_theme));
                date_month.setText("");
                top_title_rl.setVisibility(View.VISIBLE);
            }

            public void invisible(int currentPosition) {
                if (currentPosition == 0)
                    layout_1.setVisibility(View.INVISIBLE);
                else if (currentPosition == 1)
                    layout_2.setVisibility(View.INVISIBLE);
                else if (currentPosition == 2)
                    layout_3.setVisibility(View.INVISIBLE);
                else if (currentPosition == 3)
                    layout_4.setVisibility(View.INVISIBLE);
                else if (currentPosition == 4)
                    layout_5.setVisibility(View.INVISIBLE);
                else if (currentPosition == 5)
                    layout_6.setVisibility(View.INVISIBLE);
                // For example, a day with 3 themes hides slots 4 to 6, so the whole bottom
                // container is removed from the layout.
                if (layout_4.getVisibility() != View.VISIBLE
                        && layout_5.getVisibility() != View.VISIBLE
                        && layout_6.getVisibility() != View.VISIBLE) {
                    dailyBottom.setVisibility(View.GONE);
                }
            }

            /**
             * A non-empty title, such as the newest-theme label on page 1's first day, is shown
             * together with the title bar. An empty title falls back to the date.
             */
            public void initTitle(ThemeRecommentListItem dateItem) {
                String title = dateItem.getTitle();
                if (TextUtils.isEmpty(title)) {
                    setRdDatetime(dateItem.getDrDatatime());
                } else {
                    date_day.setText(title);
                    date_month.setText("");
                    top_title_rl.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Treats the whole given layout as the title TextView, so the layout must itself be a
         * TextView for the cast to succeed.
         */
        class RecommentItemHolder {
            public TextView mTitle;

            public RecommentItemHolder(View layout) {
                mTitle = (TextView)layout;
            }

        }

        /**
         * Keeps the given list itself rather than a copy, so later changes to it appear after
         * notifyDataSetChanged.
         */
        public void setDate(List data) {
            mRecommentData = data;
            this.notifyDataSetChanged();
        }

        /**
         * Only stores the flag; callers redraw the list afterwards.
         */
        public void isShowFooter(boolean flag) {
            mShowFooter = flag;
        }

        public boolean isShowFooter() {
            return mShowFooter;
        }
    }

    /**
     * Turns server day entries into ThemeRecommentListItem rows after dropping days without
     * themes, and rewrites the input list in place with the kept days. It returns null only for
     * null or empty input; if every day is dropped, the result is an empty list.
     */
    public List setDataToListView(ArrayList list) {
        List dailyThemeList = null;
        if ((list != null) && (list.size() > 0)) {
            ArrayList _list = cleanData(list);
            list.clear();
            list.addAll(_list);
            dailyThemeList = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                ThemeRecommentListItem dateRecomment = new ThemeRecommentListItem();
                ThemeDailyItem dailyTheme = (ThemeDailyItem) list.get(i);
                if (dailyTheme != null) {
                    dateRecomment.setDrDateTime(dailyTheme.day);
                    if ((pageIndex == 1) && (i == 0)) {// 第一页的第一天显示“最新主题”
                        dateRecomment.setTitle(getContext().getString(R.string.theme_shop_v6_theme_new_theme));
                    } else {
                        dateRecomment.setTitle("");
                    }

                    dateRecomment.setmListTheme(converToRecomment(dailyTheme.themes, dailyTheme.day));
                    dailyThemeList.add(dateRecomment);
                }
            }
        }

        return dailyThemeList;
    }

    /**
     * Keeps, in their original order, the days whose themes list is non-null and non-empty.
     */
    private ArrayList cleanData(ArrayList list) {
        ArrayList curlist = new ArrayList();
        if ((list != null) && (list.size() > 0)) {
            for (int i = 0; i < list.size(); i++) {
                if ((((ThemeDailyItem) list.get(i)).themes != null)
                        && (((ThemeDailyItem) list.get(i)).themes.size() > 0)) {
                    curlist.add(list.get(i));
                }
            }
        }
        return curlist;
    }

    /**
     * Copies each ThemeItem's fields into a new ThemeRecomment stamped with the day. A null list
     * gives null, and an empty list gives an empty list.
     */
    public ArrayList converToRecomment(List listItem, String day) {
        ArrayList mListTheme = null;
        if (listItem != null) {
            mListTheme = new ArrayList();
            for (int i = 0; i < listItem.size(); i++) {
                ThemeItem item = (ThemeItem) listItem.get(i);
                ThemeRecomment recommentItem = new ThemeRecomment();
                recommentItem.setRecommentDate(day);
                recommentItem.setId(item.getId());
                recommentItem.setName(item.getName());
                recommentItem.setRating(item.getRating());
                recommentItem.setPrice(item.getPrice());
                recommentItem.setLargePostersUrl(item.getLargePostersUrl());
                recommentItem.setDownloadUrl(item.getDownloadUrl());
                recommentItem.setAPKTheme(item.isAPKTheme());
                mListTheme.add(recommentItem);
            }
        }
        return mListTheme;
    }

    // banner
    private List<ImageView> bannerList = new ArrayList<ImageView>();

    /**
     * Fills the four banner image slots from the first four stored entries that are valid. The
     * slot views are looked up once and cached in bannerList, which holds up because the banner
     * view itself is inflated only once.
     */
    final void initBannerData(View bannerView) {
        if (bannerView != null) {
            if (bannerList.size() <= 0) {
                ImageView one_img = (ImageView) bannerView.findViewById(R.id.one_img);
                ImageView two_img = (ImageView) bannerView.findViewById(R.id.two_img);
                ImageView three_img = (ImageView) bannerView.findViewById(R.id.three_img);
                ImageView four_img = (ImageView) bannerView.findViewById(R.id.four_img);
                bannerList.add(one_img);
                bannerList.add(two_img);
                bannerList.add(three_img);
                bannerList.add(four_img);
            }
            List validBannerList = new ArrayList<ThemeBannerInfo>();
            for (int i = 0; (i < mThemeBannerInfoList.size()) && (i < 4); i++) {
                ThemeBannerInfo curBannerInfo = (ThemeBannerInfo) mThemeBannerInfoList.get(i);
                if ((curBannerInfo != null) && (curBannerInfo.isValid())) {
                    validBannerList.add(curBannerInfo);
                }
            }

            for (int i = 0; (i < validBannerList.size()) && (i < 4); i++) {
                ThemeBannerInfo curBannerInfo = (ThemeBannerInfo) validBannerList.get(i);
                if ((curBannerInfo != null) && (curBannerInfo.isValid())) {
                    bannerList.get(i).setVisibility(View.VISIBLE);
                    bannerList.get(i).setTag(R.id.ts_theme_list_item_data, curBannerInfo);
                    bannerList.get(i).setOnClickListener(mBannerItemOnClickListener);
                    ImageLoader.loadImageWithFlag(getContext(), bannerList.get(i), curBannerInfo.BannerUrl, true);
                } else {
                    bannerList.get(i).setVisibility(View.INVISIBLE);
                }
            }
            // Unused slots are hidden; for example, 3 valid entries hide only slot 3.
            for (int i = validBannerList.size(); i < 4; i++) {
                bannerList.get(i).setVisibility(View.INVISIBLE);
            }

            // Slots 0 and 1, and slots 2 and 3, form pairs, and a pair with neither image visible
            // collapses. With 2 valid entries, slots 2 and 3 become GONE; with 3, slot 3 stays
            // INVISIBLE and keeps its place beside slot 2.
            if ((bannerList.get(0).getVisibility() != View.VISIBLE)
                    && (bannerList.get(1).getVisibility() != View.VISIBLE)) {
                bannerList.get(0).setVisibility(View.GONE);
                bannerList.get(1).setVisibility(View.GONE);
            }
            if ((bannerList.get(2).getVisibility() != View.VISIBLE)
                    && (bannerList.get(3).getVisibility() != View.VISIBLE)) {
                bannerList.get(2).setVisibility(View.GONE);
                bannerList.get(3).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens a target chosen by the banner's CType: 4 or 32 opens a campaign link, 2 a theme list
     * by tag, 8 a theme detail and 16 a wallpaper detail. Any other value does nothing.
     */
    protected OnClickListener mBannerItemOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            ThemeBannerInfo curBannerInfo = (ThemeBannerInfo)v.getTag(R.id.ts_theme_list_item_data);
            if (curBannerInfo == null)
                return;

            if ((curBannerInfo.CType == 4)
                    || (curBannerInfo.CType == 32)) {
                Intent intent = UriIntents.getCompaignIntent(ThemeDailyRecommentView.this.getContext(),
                        curBannerInfo.linkUrl);
                ThemeDailyRecommentView.this.getContext().startActivity(intent);
            } else {
                if (curBannerInfo.CType == 2) {
                    Intent intent = UriIntents.getThemeListByTagIdIntent(ThemeDailyRecommentView.this.getContext(),
                            curBannerInfo.mName, curBannerInfo.tagId);
                    // themesp is the stat level times 1000 plus the banner's index in the stored
                    // list. For example, index 2 gives LEVEL_110 * 1000 + 2.
                    intent.putExtra("themesp", (StatConfig.LEVEL_110 * 1000) + mThemeBannerInfoList.indexOf(curBannerInfo));
                    ActivityUtils.startActivityIntent(ThemeDailyRecommentView.this.getContext(), intent);
                    HiAnalytics.submitEvent(ThemeDailyRecommentView.this.getContext(), 66500611, "1");
                } else if (curBannerInfo.CType == 8) {
                    Intent intent = UriIntents.getThemeDetailIntent(ThemeDailyRecommentView.this.getContext(),
                            curBannerInfo.tagId, 0);
                    ActivityUtils.startActivityIntent(ThemeDailyRecommentView.this.getContext(), intent);
                } else if (curBannerInfo.CType == 16) {
                    // tagId must be a decimal integer here, since Integer.parseInt throws
                    // NumberFormatException otherwise.
                    Intent intent = UriIntents.getWallpaperDetailIntent(ThemeDailyRecommentView.this.getContext(),
                            Integer.parseInt(curBannerInfo.tagId), 0);
                    ActivityUtils.startActivityIntent(ThemeDailyRecommentView.this.getContext(), intent);
                }
            }
        }
    };

    /**
     * Opens ThemeDetailActivity for the ThemeRecomment tagged on the clicked slot, passing its
     * stat value and id, then records the click event.
     */
    protected OnClickListener mItemOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            ThemeRecomment mResult = (ThemeRecomment) v.getTag(R.id.ts_theme_list_item_data);
            if (mResult != null) {
                Intent intent = new Intent().setClass(ThemeDailyRecommentView.this.getContext(),
                        ThemeDetailActivity.class);
                intent.putExtra("themesp", mResult.getThemeSp());
                intent.putExtra("themeid", mResult.getId());
                intent.putExtra("placeId", 50000110);
                intent.putExtra("fromDR", true);
                ActivityUtils.startActivityIntent(ThemeDailyRecommentView.this.getContext(), intent);
                HiAnalytics.submitEvent(ThemeDailyRecommentView.this.getContext(), 66500611, "2");
            }
        }
    };
}
