/*
 * Shows a paged ranking of themes in a list: the first theme fills a large top row, the rest fill
 * rows of three, and a loading footer sits below them. loadData sends a business-code 2001 request
 * through MessageQueueManager with this view as the callback. onBusinessPost checks the reply,
 * works out pageCount from the total record count, and hands the items to onSuccess or onFailure.
 * onSuccess appends the items through addData, which moves pageIndex forward and decides whether
 * the footer stays. The scroll listener asks for the next page when the footer is reached while
 * idle, and onRefresh or initData restart from page 1. setSwipeLayout must be called before the
 * first load, because the progress methods use that layout without a null check.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.dalneno.location.util.LocSP;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.stat.StatConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Ranked theme list that also implements the pager hooks and receives the network replies for its
 * own requests, so request state and display state live in the same fields.
 */
public class ThemeRankingView extends TSListView implements IViewPager, BusinessAware {
    private final String TAG = "ThemeRankingView";
    private SwipeRefreshLayout swipe_refresh_widget;
    /**
     * After the first page arrives, the adapter holds this same list object through setDate. Later
     * addAll and clear calls are therefore seen by the adapter once it is notified.
     */
    private List mData = new ArrayList();
    protected OnLoadDataListener mOnLoadDataListener;
    private boolean mHasLoaded = false;
    ThemeRankingView.RankAdapter mAdapter;
    /**
     * Next page to request. It starts at 1, goes back to 1 on refresh or initData, and rises only
     * after a page is added successfully.
     */
    int pageIndex = 1;
    private int pagesize = 12;
    /**
     * Total page count, worked out from the server's total record count on each successful reply.
     * It starts at 1, so the scroll listener can ask for page 1 before any reply has come in.
     */
    int pageCount = 1;
    /**
     * Request entity reused for every page until a page-1 load drops it. post2001 rebuilds it on
     * demand.
     */
    private MessageEntity mEntity = null;
    /**
     * Set just before a request is sent and cleared in both onSuccess and onFailure. The scroll
     * listener checks it so that only one next-page request is in flight at a time; onRefresh and
     * initData do not check it.
     */
    private boolean mLoading = false;
    /**
     * Remembers the last visible row from onScroll, so that onScrollStateChanged can tell whether
     * the footer row is on screen when scrolling stops.
     */
    private OnScrollListener mOnScrollListener = new OnScrollListener() {
        private int lastVisibleItem;

        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // A load fires only when scrolling has stopped, the last visible row is the last
            // adapter row (the footer), the footer is shown and pages remain.
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                    && this.lastVisibleItem + 1 == ThemeRankingView.this.mAdapter.getCount()
                    && ThemeRankingView.this.mAdapter.isShowFooter()
                    && ThemeRankingView.this.pageIndex <= ThemeRankingView.this.pageCount
                    && !ThemeRankingView.this.mLoading) {
                ThemeRankingView.this.loadData(ThemeRankingView.this.pageIndex);
            }

        }

        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // Index of the bottom-most visible row. For example, first 5 with 4 visible gives 8,
            // which matches a 9-row adapter's footer.
            this.lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        }
    };

    /**
     * Shared click handler for the top row and the three-slot cells. It reads the ThemeItem that
     * the row caches stored under ts_theme_list_item_data, and does nothing if no item was tagged.
     */
    protected OnClickListener mItemOnClickListener = new OnClickListener() {
        public void onClick(View v) {
            ThemeItem themeItem = (ThemeItem) v.getTag(R.id.ts_theme_list_item_data);
            if (themeItem != null) {
                Intent intent = new Intent()
                        .setClass(getContext(), ThemeDetailActivity.class);
                intent.putExtra("themeid", themeItem.getId());
                intent.putExtra("themesp", StatConfig.LEVEL_102);
                ActivityUtils.startActivity(getContext(), intent);
                // Logs an analytics event after opening the detail screen. The price button in the
                // top row opens the same screen without this event.
                HiAnalytics.submitEvent(getContext(), 66500611, "3");
            }
        }
    };

    public ThemeRankingView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    public ThemeRankingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public ThemeRankingView(Context context) {
        super(context);
        this.init(context);
    }

    private void init(Context context) {
        this.setupViews();
    }

    /**
     * The adapter starts with its footer shown and no data, so before the first reply the list
     * shows a single loading row.
     */
    private void setupViews() {
        this.mAdapter = new ThemeRankingView.RankAdapter(this);
        this.setAdapter(this.mAdapter);
        this.setOnScrollListener(this.mOnScrollListener);
    }

    /**
     * These IViewPager lifecycle and display hooks do nothing here. isVisible always reports false
     * and getIdentity returns null.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public boolean isVisible() {
        return false;
    }

    public void show(Object parameter) {
    }

    public void hide() {
    }

    public void setSwipeLayout(SwipeRefreshLayout layout) {
        this.swipe_refresh_widget = layout;
    }

    public String getIdentity() {
        return null;
    }

    /**
     * Empties the list at once, so old rows vanish while page 1 reloads. loadData(1) also drops
     * any request that is still in flight.
     */
    public void onRefresh() {
        this.pageIndex = 1;
        if (this.mData != null) {
            this.mData.clear();
            this.mAdapter.notifyDataSetChanged();
        }

        this.loadData(this.pageIndex);
    }

    public void setOnLoadDataListener(OnLoadDataListener onLoadDataListener) {
        this.mOnLoadDataListener = onLoadDataListener;
    }

    public void scroll2Position(int position) {
    }

    public void setExtraParameter(String intentSP, String searchContent) {
    }

    /**
     * Becomes true once page 1 is added and is never set back to false, not even by onRefresh.
     */
    public boolean hasLoaded() {
        return this.mHasLoaded;
    }

    /**
     * Always reports true: the request is only started here, and the outcome arrives later through
     * onBusinessPost.
     */
    public boolean initData() {
        this.pageIndex = 1;
        this.loadData(this.pageIndex);
        return true;
    }

    /**
     * Calls the swipe layout directly. It throws if setSwipeLayout was not called first.
     */
    private void showProgress() {
        this.swipe_refresh_widget.setRefreshing(true);
    }

    @SuppressWarnings("unchecked")
    private void addData(List listData) {
        // The footer is switched on first, then switched off below once the last page has arrived
        // or an empty later page comes back.
        this.mAdapter.isShowFooter(true);
        if (this.mData == null) {
            this.mData = new ArrayList();
        }

        // A page-1 reply replaces the whole list. This covers a reload that happens while older
        // pages are still shown.
        if (this.pageIndex == 1 && this.mData != null) {
            this.mData.clear();
        }

        this.mData.addAll(listData);
        // Only the first page calls setDate, which links the adapter to mData. Later pages are
        // already visible through that shared list and only need a notify.
        if (this.pageIndex == 1) {
            this.mAdapter.setDate(this.mData);
            this.mHasLoaded = true;
            // With a single page (pageCount 1), 1 + 1 > 1 hides the footer at once. With pageCount
            // 3 it stays until page 3 arrives, where 3 + 1 > 3.
            if (this.pageIndex + 1 > this.pageCount) {
                this.mAdapter.isShowFooter(false);
            }
        } else {
            // An empty later page also ends paging by hiding the footer, even if pageCount says
            // more pages remain.
            if (listData == null || listData.size() == 0) {
                this.mAdapter.isShowFooter(false);
            }

            if (this.pageIndex + 1 > this.pageCount) {
                this.mAdapter.isShowFooter(false);
            }

            this.mAdapter.notifyDataSetChanged();
        }

        // Moves to the next page only after a successful add. After the last page, pageIndex
        // becomes pageCount + 1, which stops the scroll listener's pageIndex <= pageCount check.
        ++this.pageIndex;
    }

    private void hideProgress() {
        this.swipe_refresh_widget.setRefreshing(false);
    }

    /**
     * Only a failed first page hides the footer, so an empty list shows no loading row. A failed
     * later page leaves the footer and pageIndex as they were, so the next idle scroll at the
     * bottom asks for the same page again.
     */
    private void showLoadFailMsg() {
        if (this.pageIndex == 1) {
            this.mAdapter.isShowFooter(false);
            this.mAdapter.notifyDataSetChanged();
        }

    }

    @SuppressWarnings("unchecked")
    public void onSuccess(List listData) {
        // mLoading is cleared before the data is added, so a scroll event during the adapter
        // update can already trigger the next page.
        this.mLoading = false;
        this.hideProgress();
        this.addData(listData);
        // The listener is told after every successful page, not only the first one.
        if (this.mOnLoadDataListener != null) {
            this.mOnLoadDataListener.onInitDataSuccessfully();
        }

    }

    public void onFailure(String msg, Exception e) {
        this.mLoading = false;
        this.hideProgress();
        this.showLoadFailMsg();
        if (this.mOnLoadDataListener != null) {
            this.mOnLoadDataListener.onInitDataFailed();
        }

    }

    /**
     * index only decides whether this is a fresh start. The page actually sent is taken from the
     * pageIndex field in post2001.
     */
    public void loadData(int index) {
        if (index == 1) {
            this.showProgress();
            // A later page still on its way must not land as the new first page.
            if (this.mEntity != null) {
                this.mEntity.callback(null);
            }
            this.mEntity = null;
        }

        // Set before sending, so the scroll listener's mLoading check blocks further next-page
        // requests until a reply arrives.
        this.mLoading = true;
        this.post2001();
    }

    private void post2001() {
        if (this.mEntity == null) {
            this.mEntity = MessageEntity.build(-1, this);
        }

        // The page sent is the current pageIndex field, not the index argument passed to loadData.
        // The entity is reused until page 1 is loaded again, and the identity gets a fresh
        // timestamp suffix on every request.
        this.mEntity.callback(this).businessCode(2001).setParamter("mo", 2).setParamter("st", 8).setParamter("musthasnumber", 6)
                .setParamter("restype", 20004).setParamter("pageindex", this.pageIndex)
                .setParamter("pagesize", this.pagesize)
                .setParamter("GetWebp", WpUtils.webP()).setParamter("country", LocSP.getInstance(getContext()).getCountryCode())
                .identity(System.currentTimeMillis() + "ranking");
        MessageQueueManager.getInstance().sendMessage(this.mEntity);
    }

    /**
     * Replies with other business codes are ignored. A 2001 reply counts as a success only when
     * the server code is 0 and the item list is not empty; every other case goes to onFailure.
     */
    public void onBusinessPost(BusinessResult businessResult) {
        if (businessResult.mBussnessCode == 2001) {
            if (businessResult.mServerResultCode == 0) {
                ServerResult sResult = (ServerResult) businessResult.mResult;
                if (sResult == null || sResult.itemList.size() <= 0) {
                    this.onFailure("fail", null);
                    return;
                }

                ArrayList list = sResult.itemList;
                if (list == null) {
                    this.onFailure("fail", null);
                } else {
                    // pageCount is the ceiling of total / pagesize. For example, 30 records with
                    // pagesize 12 leave a remainder of 6, so 30 / 12 + 1 = 3 pages; 24 records
                    // give exactly 2.
                    if (sResult.getPageInfo().totalRecordNums % this.pagesize == 0) {
                        this.pageCount = sResult.getPageInfo().totalRecordNums / this.pagesize;
                    } else {
                        this.pageCount = sResult.getPageInfo().totalRecordNums / this.pagesize + 1;
                    }
                    this.onSuccess(list);
                }
            } else {
                this.onFailure("fail", null);
            }
        }

    }

    /**
     * Maps the flat theme list onto rows. Row 0 shows item 0, each later row shows up to three
     * following items, and a loading footer can follow as the last row.
     */
    public class RankAdapter extends BaseAdapter {
        private static final int TYPE_NORMAL = 1;
        private static final int TYPE_TOP = 0;
        private static final int TYPE_FOOTER = 2;
        private List mAdapterData;
        /**
         * Starts true. It is changed only through isShowFooter(boolean), and callers must notify
         * the adapter themselves for the change to show.
         */
        private boolean mShowFooter;

        final ThemeRankingView rankingView;

        public RankAdapter(ThemeRankingView rankingView) {
            this.rankingView = rankingView;
            this.mShowFooter = true;
        }

        public int getCount() {
            // The footer takes one extra row when shown. Data rows are one top row plus the
            // remaining items divided by 3, rounded up. For example, 7 items with the footer give
            // 3 + 1 = 4.
            int count = this.mShowFooter ? 1 : 0;
            if (this.mAdapterData != null && !this.mAdapterData.isEmpty()) {
                if ((this.mAdapterData.size() - 1) % 3 == 0) {
                    count += (this.mAdapterData.size() - 1) / 3 + 1;
                } else {
                    count += (this.mAdapterData.size() - 1) / 3 + 2;
                }
            }

            return count;
        }

        public Object getItem(int position) {
            return mAdapterData == null ? null : (ThemeItem) mAdapterData
                    .get(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Position 0 is the top row and the last position is the footer when it is shown. With an
         * empty list and the footer on, the only row (position 0) is the footer, because the
         * footer test comes first.
         */
        public int getItemViewType(int position) {
            if (!this.mShowFooter) {
                return position != 0 ? TYPE_NORMAL : TYPE_TOP;
            } else {
                return position + 1 == this.getCount() ? TYPE_FOOTER
                        : (position != 0 ? TYPE_NORMAL : TYPE_TOP);
            }
        }

        /**
         * BaseAdapter reports a single view type by default, so a recycled view of another kind
         * can come back. The integer type tag is compared before reuse, and a new layout is
         * inflated when it does not match.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            int type = this.getItemViewType(position);
            if (type == TYPE_TOP) {
                RankAdapter.RankTopCache topcache;
                if (convertView == null
                        || ((Integer) convertView.getTag(R.id.ts_theme_list_item_type))
                        .intValue() != type) {
                    view = LayoutInflater.from(this.rankingView.getContext())
                            .inflate(R.layout.view_ts_theme_ranking_top_item, null);
                    topcache = this.new RankTopCache(view);
                    view.setTag(topcache);
                } else {
                    topcache = (RankAdapter.RankTopCache) view.getTag();
                }

                view.setTag(R.id.ts_theme_list_item_type, type);
                topcache.initViewData((ThemeItem) this.mAdapterData.get(position));
            } else if (type == TYPE_NORMAL) {
                RankAdapter.RankNormalCache normalcache;
                if (convertView == null
                        || ((Integer) convertView.getTag(R.id.ts_theme_list_item_type))
                        .intValue() != type) {
                    view = LayoutInflater.from(this.rankingView.getContext())
                            .inflate(R.layout.view_ts_theme_ranking_items_three, null);
                    normalcache = this.new RankNormalCache(view);
                    view.setTag(normalcache);
                } else {
                    normalcache = (RankAdapter.RankNormalCache) view.getTag();
                }

                view.setTag(R.id.ts_theme_list_item_type, type);
                normalcache.initViewData(this.mAdapterData, position);
            } else if (type == TYPE_FOOTER) {
                // The footer is inflated fresh on every call and never reused. It still gets the
                // type tag, so the other branches can reject it as a recycled view.
                view = LayoutInflater.from(this.rankingView.getContext()).inflate(
                        R.layout.view_ts_loading_more, null);
                view.setTag(R.id.ts_theme_list_item_type, type);
            }

            return view;
        }

        /**
         * Keeps the list reference itself, so changes that ThemeRankingView makes to mData later
         * are seen here after a notify.
         */
        public void setDate(List data) {
            this.mAdapterData = data;
            this.notifyDataSetChanged();
        }

        /**
         * Only stores the flag. getCount and getItemViewType read it on the next layout pass.
         */
        public void isShowFooter(boolean show) {
            this.mShowFooter = show;
        }

        public boolean isShowFooter() {
            return this.mShowFooter;
        }

        /**
         * Holds the views of the large first-row layout, so a recycled top row can be bound again
         * without looking up its children.
         */
        public class RankTopCache {
            public TextView txtDownNum;
            public Button tvwPrice;
            public TextView txtSize;
            public TextView txtName;
            private View mLayout;
            public TextView tvwTitle;
            public ImageView imgIcon;
            public ThemeItem themeItem;
            public ImageView apkThemeFlag;

            public RankTopCache(View layout) {
                this.mLayout = layout;
                this.imgIcon = (ImageView) layout.findViewById(R.id.imgTheme);
                this.tvwTitle = (TextView) layout.findViewById(R.id.theme_shop_item_title);
                this.txtSize = (TextView) layout.findViewById(R.id.theme_shop_item_size);
                this.txtDownNum = (TextView) layout.findViewById(R.id.theme_shop_down_num);
                this.tvwPrice = (Button) layout.findViewById(R.id.theme_shop_item_price);
                this.txtName = (TextView) layout.findViewById(R.id.theme_shop_item_name);
                this.apkThemeFlag = (ImageView) layout.findViewById(R.id.theme_item_apk_flag);
            }

            /**
             * Tags the row with its item for the shared click handler, then fills in the name,
             * size, download count, poster and APK badge.
             */
            public void initViewData(ThemeItem item) {
                this.themeItem = item;
                this.mLayout.setTag(R.id.ts_theme_list_item_data, item);
                this.mLayout.setOnClickListener(rankingView.mItemOnClickListener);
                this.txtName.setText(item.getName());
                String size = item.getSize();
                if (size == null || "".equals(size)) {
                    size = "0.0";
                }

                // The size string is read as bytes and shown in MB, rounded half-up to two
                // decimals. For example, "1572864" / 1048576 = 1.5 gives "1.5MB". A null or empty
                // size shows "0.0MB", and a non-numeric string makes parseFloat throw.
                float sizeMb = Float.parseFloat(size) / 1048576.0F;
                float floatTwo = (new BigDecimal(sizeMb)).setScale(2,
                        BigDecimal.ROUND_HALF_UP).floatValue();
                this.txtSize.setText(floatTwo + "MB");
                this.txtDownNum.setText(rankingView.getResources().getString(R.string.theme_shop_theme_downloading) + ":" + item.getDownloads());
                this.themeItem.getId();
                RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) this.imgIcon.getLayoutParams();
                // The poster takes one third of the list's inner width after two horizontal gaps,
                // with height 1.7 times that width. For example, width 1080, no padding and a
                // 20-pixel gap give (1080 - 40) / 3 = 346 wide and 588 high. It uses the list
                // width at bind time.
                int w = rankingView.getWidth() - rankingView.getPaddingRight() - rankingView.getPaddingLeft() - rankingView.getResources().getDimensionPixelOffset(R.dimen.ts_list_item_horizontal_gap) * 2;
                para.width = w / 3;
                para.height = (int) (para.width * 1.7F);
                this.imgIcon.setLayoutParams(para);
                ImageLoader.loadImage(rankingView.getContext(), this.imgIcon, this.themeItem.getLargePostersUrl());
                // A new listener is attached on every bind. It reads the themeItem field, which
                // holds the item of the latest bind.
                this.tvwPrice.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent().setClass(rankingView.getContext(), ThemeDetailActivity.class);
                        intent.putExtra("themeid", themeItem.getId());
                        intent.putExtra("themesp", StatConfig.LEVEL_102);
                        ActivityUtils.startActivity(rankingView.getContext(), intent);
                    }
                });
                if (this.themeItem.isAPKTheme()) {
                    this.apkThemeFlag.setVisibility(View.VISIBLE);
                } else {
                    this.apkThemeFlag.setVisibility(View.INVISIBLE);
                }

            }
        }

        /**
         * Holds one row of three grid cells together with their rank badges. The badge arrays are
         * indexed by slot 0 to 2.
         */
        public class RankNormalCache {
            private View mLayout;
            public View[] itemViews;
            public RelativeLayout[] top_number_layout;
            public TextView[] top_number_text;
            public ImageView[] top_number_img;

            public RankNormalCache(View layout) {
                this.itemViews = new View[3];
                this.top_number_layout = new RelativeLayout[3];
                this.top_number_text = new TextView[3];
                this.top_number_img = new ImageView[3];
                this.mLayout = layout;
                this.itemViews[0] = layout.findViewById(R.id.grid_item_one);
                this.itemViews[1] = layout.findViewById(R.id.grid_item_two);
                this.itemViews[2] = layout.findViewById(R.id.grid_item_three);
                this.top_number_layout[0] = (RelativeLayout) layout.findViewById(R.id.top_first);
                this.top_number_layout[1] = (RelativeLayout) layout.findViewById(R.id.top_second);
                this.top_number_layout[2] = (RelativeLayout) layout.findViewById(R.id.top_third);
                this.top_number_text[0] = (TextView) layout.findViewById(R.id.top_first_text);
                this.top_number_text[1] = (TextView) layout.findViewById(R.id.top_second_text);
                this.top_number_text[2] = (TextView) layout.findViewById(R.id.top_third_text);
                this.top_number_img[0] = (ImageView) layout.findViewById(R.id.top_first_img);
                this.top_number_img[1] = (ImageView) layout.findViewById(R.id.top_second_img);
                this.top_number_img[2] = (ImageView) layout.findViewById(R.id.top_third_img);
            }

            /**
             * For row position p, slot i shows list index (p-1)*3+i+1. For example, row 1 shows
             * items 1 to 3 and row 2 shows items 4 to 6.
             */
            public void initViewData(List<ThemeItem> themeItems, int position) {
                ThemeItem item = (ThemeItem) themeItems.get(position);
                this.top_number_layout[0].setVisibility(View.GONE);
                this.top_number_layout[1].setVisibility(View.GONE);
                this.top_number_layout[2].setVisibility(View.GONE);

                // All badges were hidden above, so a recycled row keeps no badge from an earlier
                // bind.
                for (int i = 0; i < 3; ++i) {
                    View item_view = this.itemViews[i];
                    // Same as checking that the slot's list index (p-1)*3+i+1 is below size. A
                    // last row with fewer than three items hides the empty slots.
                    if ((position - 1) * 3 + i < themeItems.size() - 1) {
                        item_view.setVisibility(View.VISIBLE);
                        // The badge shows the rank, list index + 1. Indices 1 and 2 (ranks 2 and
                        // 3) get the purple background; for example, row 1 slot 0 is index 1 and
                        // shows "2".
                        if ((position - 1) * 3 + i + 1 < 3) {
                            this.top_number_layout[i].setVisibility(View.VISIBLE);
                            this.top_number_text[i].setText((position - 1) * 3 + i + 2 + "");
                            this.top_number_img[i].setBackgroundResource(R.drawable.ic_ts_theme_ranking_purple_bj);
                        } else if ((position - 1) * 3 + i + 1 < 10) {
                            this.top_number_layout[i].setVisibility(View.VISIBLE);
                            this.top_number_text[i].setText((position - 1) * 3 + i + 2 + "");
                            this.top_number_img[i].setBackgroundResource(R.drawable.ic_ts_theme_ranking_gray_bj);
                        } else {
                            this.top_number_layout[i].setVisibility(View.GONE);
                        }

                        // A new ItemCache is built on every bind, which looks up the slot's child
                        // views again instead of keeping them in this cache.
                        ThemeRankingView.RankAdapter.RankNormalCache.ItemCache cache = this.new ItemCache(item_view);
                        cache.initViewData(themeItems, position, i);
                    } else {
                        item_view.setVisibility(View.GONE);
                    }
                }
            }

            /**
             * Binds a single grid cell: the poster, the title, the APK badge and the click tag
             * that the shared item listener reads.
             */
            class ItemCache {
                private View mLayout;
                public TextView tvwPrice;
                public TextView tvwTitle;
                public ImageView imgIcon;
                public ThemeItem themeItem;
                public ImageView apkThemeFlag;

                public ItemCache(View layout) {
                    this.mLayout = layout;
                    this.imgIcon = (ImageView) layout.findViewById(R.id.imgTheme);
                    this.tvwTitle = (TextView) layout.findViewById(R.id.theme_shop_item_title);
                    this.tvwPrice = (TextView) layout.findViewById(R.id.theme_shop_item_price);
                    this.apkThemeFlag = (ImageView) layout.findViewById(R.id.theme_item_apk_flag);
                }

                /**
                 * item is the slot number 0 to 2, and the list index is worked out the same way as
                 * in the row bind, (position-1)*3+item+1.
                 */
                public void initViewData(List<ThemeItem> themeItems, int position, int item) {
                    this.themeItem = themeItems.get(((position - 1) * 3 + item + 1));
                    int index = position * 3 + item;
                    String tag = this.themeItem.getId();
                    this.mLayout.setTag(R.id.ts_theme_list_item_data, this.themeItem);
                    this.mLayout.setOnClickListener(rankingView.mItemOnClickListener);
                    ImageLoader.loadImage(rankingView.getContext(), this.imgIcon, this.themeItem.getLargePostersUrl());
                    this.tvwTitle.setText(this.themeItem.getName());
                    if (this.themeItem.isAPKTheme()) {
                        this.apkThemeFlag.setVisibility(View.VISIBLE);
                    } else {
                        this.apkThemeFlag.setVisibility(View.INVISIBLE);
                    }

                }
            }
        }
    }
}
