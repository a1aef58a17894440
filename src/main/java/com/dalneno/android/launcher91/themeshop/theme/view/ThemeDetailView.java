/*
 * Shows one theme's detail screen: a horizontal pager of preview images, title, author and size
 * info, a list of companion apps that are not yet installed, up to three related themes, and a
 * download/apply button. Loading is a chain of three queued requests: the 2005 reply supplies the
 * detail and triggers 3013 for companion apps, whose reply (success or not) triggers 2021 for
 * related themes, and every 2021 reply ends in onSuccess, which fills the views. Download and
 * install progress arrives through a broadcast receiver registered at construction and
 * unregistered on detach, matched against the loaded detail's id. initInentData must run before
 * initData, because the server theme id sent in every request is read from the intent there.
 */
package com.dalneno.android.launcher91.themeshop.theme.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.theme.activity.ThemeDetailActivity;
import com.dalneno.android.launcher91.themeshop.theme.activity.ThemePreviewActivity;
import com.dalneno.android.launcher91.themeshop.theme.helper.ThemeAidlServiceHelper;
import com.dalneno.android.launcher91.themeshop.theme.helper.ThemeHelper;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeAppItem;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeDetail;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeItem;
import com.dalneno.android.launcher91.themeshop.util.WpUtils;
import com.dalneno.android.launcher91.themeshop.view.ApplyWaitingDialog;
import com.dalneno.android.launcher91.themeshop.view.IViewPager;
import com.dalneno.android.launcher91.themeshop.view.OnLoadDataListener;
import com.dalneno.android.launcher91.themeshop.wp.view.ThemeFloatingButtonView;
import com.dalneno.http.control.BusinessAware;
import com.dalneno.http.control.BusinessResult;
import com.dalneno.http.control.MessageEntity;
import com.dalneno.http.control.MessageQueueManager;
import com.dalneno.http.model.ServerResult;
import com.nd.hilauncherdev.stat.StatConfig;
import com.nd.hilauncherdev.ad.AdShowConfig;
import com.nd.hilauncherdev.framework.view.commonview.WrapContentHeightViewPager;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.facebook.FBAnalytics;
import com.nd.hilauncherdev.kitset.d.PlayStoreLauncher;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.theme.db.DowningTaskDao;
import com.nd.hilauncherdev.theme.db.DowningTaskItem;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.ResultCallback;
import com.nd.hilauncherdev.webconnect.downloadmanage.notification.DownloadActions;
import com.seldazo.view.TriggerIconView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 主题详情界面
 *
 */
public class ThemeDetailView extends FrameLayout implements View.OnClickListener, IViewPager, BusinessAware {
    private final String TAG = "ThemeDetailView";
    /**
     * Set only after the first page of data has been applied in addData; hasLoaded reports it.
     */
    private boolean mHasLoaded = false;
    protected OnLoadDataListener mOnLoadDataListener;

    /**
     * initData and onRefresh both reset this to 1, and addData fills the views only while it is 1.
     */
    private int pageIndex = 1;

    private PreviewAdapter mAdapter;
    private WrapContentHeightViewPager ts_theme_detail_viewpager;
    private View ts_theme_detail_info_ll;
    private ThemeDetailAppView ts_theme_detail_app_view;
    private View ts_theme_detail_like_ll;
    ThemeFloatingButtonView ts_download_btn;
    /**
     * Null until a successful 2005 reply; the click handlers, the receiver and the update methods
     * all check it before use.
     */
    ThemeDetail mThemeDetail;
    /**
     * Companion apps from the 3013 reply, with apps already installed on the device removed.
     */
    private List mThemeAppItemList;
    /**
     * Related themes from the 2021 reply; only the first three are shown.
     */
    private List mThemeRelative;
    /**
     * Local id looked up from DowningTaskDao for serThemeId in initInentData; when non-empty the
     * button shows complete, and a tap applies the theme instead of downloading it.
     */
    private String mThemeId;

    /**
     * Each entity is built on its first post and then reused, with a fresh time-based identity on
     * every send; onDestroy replaces their callbacks with null.
     */
    private MessageEntity mEntity2005 = null;
    private MessageEntity mEntity2021 = null;
    private MessageEntity mEntity3013 = null;
    /**
     * Time of the last handled or dropped click, used by the 200 ms guard in onClick.
     */
    private long lastClickTime;
    /**
     * Opens another detail screen for the related theme stored in the tapped cell's tag by
     * updateThemeLike; cells without a tag do nothing.
     */
    private View.OnClickListener onThemeLikeItemClickListener = new OnClickListener() {
        public void onClick(View v) {
            ThemeItem tag = (ThemeItem) v.getTag();
            if (tag != null) {
                Intent intent = new Intent().setClass(getContext(), ThemeDetailActivity.class);
                // CLEAR_TOP removes any activities above an existing detail activity in the task
                // instead of stacking more; NEW_TASK allows the start from a non-activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                // These extra keys match what initInentData reads, so the new screen loads the
                // related theme.
                intent.putExtra("themeid", tag.getId());
                intent.putExtra("themesp", StatConfig.LEVEL_107);
                ActivityUtils.startActivitySafely(getContext(), intent);
                HiAnalytics.submitEvent(ThemeDetailView.this.getContext(),
                        61700603, "3");
                HiAnalytics.submitEvent(ThemeDetailView.this.getContext(),
                        66500611, "6");
            }
        }
    };
    private boolean isFromLocal = false;
    /**
     * Sent as the theme parameter in all three requests and written onto mThemeDetail, so
     * broadcasts and download lookups keyed by it match.
     */
    private String serThemeId;//服务器上主题id
    private String iconPath = "";
    private String localtitle = "";
    private int placeId = -1;
    private ListView theme_shop_theme_list_daily;
    private int mThemeSP = StatConfig.LEVEL_DEFAULT;
    /**
     * Handles three actions: install failure and install success are matched on the
     * "serverThemeID" extra, and download progress is matched on the "identification" extra, each
     * against the loaded detail's id.
     */
    private BroadcastReceiver themeDownloadStateReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {

            // Both install results return early, so only the download-state action reaches the
            // progress code below.
            if ("nd.pandahome.response.theme.apt.install.fail".equalsIgnoreCase(intent.getAction())) {
                String themeID = intent.getStringExtra("serverThemeID");
                if (mThemeDetail != null) {
                    if (!TextUtils.isEmpty(themeID) && themeID.equals(mThemeDetail.getId())) {
                        String themeid = intent.getStringExtra("themeid");
                        ts_download_btn.fail();
                    }
                }
                return;
            } else if ("nd.pandahome.response.theme.apt.install".equalsIgnoreCase(intent.getAction())) {
                String themeID = intent.getStringExtra("serverThemeID");
                if (mThemeDetail != null) {
                    if (!TextUtils.isEmpty(themeID) && themeID.equals(mThemeDetail.getId())) {
                        String themeid = intent.getStringExtra("themeid");
                        // Progress reaches 100 only once the install is confirmed; plain download
                        // progress is held at 99 below.
                        ts_download_btn.setProgress(100);
                        ts_download_btn.complete();
                    }
                }
                return;
            }
            // Any other action is the download-state action added in registerReceiver.
            String identification = intent.getStringExtra("identification");
            if (mThemeDetail != null) {
                if (!TextUtils.isEmpty(identification) && identification.equals(mThemeDetail.getId())) {
                    // A missing state defaults to 6, which matches neither branch below, so only
                    // progress changes; state 3 is folded into 0 and shown as running. Example:
                    // state 3 with progress 40 gives setProgress(40) then start().
                    int state = intent.getIntExtra("state", 6);
                    if (state == 3) {
                        state = 0;
                    }
                    String total_size = intent.getStringExtra("total_size");
                    String download_size = intent.getStringExtra("download_size");
                    int progress = intent.getIntExtra("progress", 0);
                    // A finished download shows 99 so the button does not look done until the
                    // install broadcast sets 100 and calls complete().
                    if (progress == 100) {
                        ts_download_btn.setProgress(99);
                    } else {
                        ts_download_btn.setProgress(progress);
                    }
                    if (state == 1) {
                        ts_download_btn.pause();
                    } else if (state == 0) {
                        ts_download_btn.start();
                    }
                }
            }


        }

    };

    /**
     * Every constructor delegates to init, so inflation, view lookup and receiver registration
     * happen on each creation path.
     */
    public ThemeDetailView(Context context) {
        super(context);
        init(context);

    }

    public ThemeDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public ThemeDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation must come before setupViews, whose findViewById calls need the layout; the
     * page-start event pairs with the page-end event in onDestroy.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_ts_theme_detail, this);
        BussinessAnalytics.submitPageStartEvent(getContext(), 41010002);
        setupViews();
        registerReceiver();
    }

    private void setupViews() {
        ts_theme_detail_viewpager = (WrapContentHeightViewPager) findViewById(R.id.ts_theme_detail_viewpager);
        ts_theme_detail_info_ll = findViewById(R.id.ts_theme_detail_info_ll);
        ts_theme_detail_app_view = (ThemeDetailAppView) findViewById(R.id.ts_theme_detail_app_view);
        ts_theme_detail_like_ll = findViewById(R.id.ts_theme_detail_like_ll);

        ts_download_btn = (ThemeFloatingButtonView) findViewById(R.id.ts_download_btn);
        ts_download_btn.setOnClickListener(this);

        ts_gp_btn = (ImageView) findViewById(R.id.ts_gp_btn);
        ts_gp_btn.setOnClickListener(this);

        triggerIconView = (TriggerIconView) findViewById(R.id.trigger_icon);
        // The trigger icon is shown only when AdShowConfig allows this placement, and a show event
        // is recorded; dispatchTouchEvent counts taps only while it is visible.
        if (AdShowConfig.get().willShowAd(getContext(), 5)) {
            triggerIconView.setVisibility(VISIBLE);
            BussinessAnalytics.submitShowEvent(getContext().getApplicationContext(), 41010002, 41010022, 0, 1, 2);
        } else {
            triggerIconView.setVisibility(GONE);
        }


        // Three empty URLs give the pager three placeholder pages until updateThemeDetail replaces
        // the adapter with the real preview list.
        ArrayList urlList = new ArrayList();
        urlList.add("");
        urlList.add("");
        urlList.add("");
        PreviewAdapter adapter = new PreviewAdapter(urlList);
        ts_theme_detail_viewpager.setAdapter(adapter);
        ts_theme_detail_viewpager.setCurrentItem(0);
        // An offscreen limit equal to the page count keeps every page attached, so no page is
        // destroyed and rebuilt while swiping.
        ts_theme_detail_viewpager.setOffscreenPageLimit(adapter.getCount());
    }


    @Override
    public boolean isVisible() {
        // Fixed answer for the IViewPager contract; the show, hide and scroll methods nearby do
        // nothing.
        return false;
    }

    @Override
    public void show(Object bean) {

    }

    @Override
    public void hide() {

    }

    @Override
    public String getIdentity() {
        return null;
    }

    /**
     * Same effect as initData: restarts the whole request chain from the detail request.
     */
    public void onRefresh() {
        pageIndex = 1;
        loadData(pageIndex);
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
        // The request chain is asynchronous; the result reaches mOnLoadDataListener later through
        // onSuccess or onFailure.
        pageIndex = 1;
        loadData(pageIndex);
        return true;
    }

    @Override
    public void setSwipeLayout(SwipeRefreshLayout swipeLayout) {

    }

    @Override
    public void setOnLoadDataListener(OnLoadDataListener listener) {
        this.mOnLoadDataListener = listener;
    }

    private void showProgress() {
    }

    private void hideProgress() {
    }

    private void showLoadFailMsg() {
    }

    /**
     * Called only from the 2021 branch of onBusinessPost, the last step of the chain, so the
     * detail and companion apps are already stored.
     */
    public void onSuccess() {
        hideProgress();
        addData();
        if (null != mOnLoadDataListener) {
            mOnLoadDataListener.onInitDataSuccessfully();
        }
    }

    /**
     * Called only from the 2005 branch; no later request is sent, so the views keep their
     * placeholders.
     */
    public void onFailure(String code, Exception error) {
        hideProgress();
        showLoadFailMsg();
        if (null != mOnLoadDataListener) {
            mOnLoadDataListener.onInitDataFailed();
        }
    }

    private void addData() {
        // updateThemeDetail runs first because the later steps read the same mThemeDetail; each
        // update method returns early when its data is missing.
        if (pageIndex == 1) {
            updateThemeDetail();
            updateDownloadBtnState();
            updateThemeAppView();
            updateThemeLike();
            mHasLoaded = true;
        }
    }

    private void updateThemeAppView() {
        // The section is shown only while at least one uninstalled companion app remains; the two
        // analytics values record which case happened.
        if (mThemeAppItemList != null && mThemeAppItemList.size() > 0) {
            ts_theme_detail_app_view.setVisibility(View.VISIBLE);
            ts_theme_detail_app_view.update(mThemeAppItemList);
            HiAnalytics.submitEvent(this.getContext(), 61700603, "401");
        } else {
            ts_theme_detail_app_view.setVisibility(View.GONE);
            HiAnalytics.submitEvent(this.getContext(), 61700603, "402");
        }
    }

    /**
     * Picks the button state in three cases: APK themes toggle between the store button and a
     * complete button by install state; a known local id means complete; otherwise the state comes
     * from the download manager's record.
     */
    private void updateDownloadBtnState() {
        if (mThemeDetail == null) {
            return;
        }
        if (mThemeDetail.isAPKTheme()) {
            // For APK themes the download URL field is passed to the install check as a package
            // name.
            if (PackageUtils.isAppInstalled(getContext(), mThemeDetail.getDownloadUrl())) {
                ts_gp_btn.setVisibility(View.GONE);
                ts_download_btn.setVisibility(View.VISIBLE);
                ts_download_btn.complete();
            } else {
                ts_gp_btn.setVisibility(View.VISIBLE);
                ts_download_btn.setVisibility(View.GONE);
            }
            return;
        }

        if (!TextUtils.isEmpty(mThemeId)) {
            ts_download_btn.complete();
            return;
        }


        // The callback does nothing when no record exists, leaving the button in its default
        // state; state 1 shows paused, 0 running, and any other state failed.
        DownloadManager.getInstance().getDownloadInfo(mThemeDetail.getId(), new ResultCallback() {
            @Override
            public void getResult(Object param1T) {
                BaseDownloadInfo info = (BaseDownloadInfo) param1T;
                if (info != null) {
                    if (ts_download_btn != null) {
                        ts_download_btn.setProgress(info.progress);
                        // 判断是什么状态码来决定界面如何显示
                        int state = info.getState();
                        if (state == 1) {
                            ts_download_btn.pause();
                        } else if (state == 0) {
                            ts_download_btn.start();
                        } else {
                            //下载失败
                            ts_download_btn.fail();
                        }
                    }
                }
            }
        });

    }

    /**
     * Fills up to three fixed grid cells in order and hides the unused ones. Example: two related
     * themes fill cells one and two, and the loop below makes cell three INVISIBLE so the grid
     * keeps its spacing.
     */
    private void updateThemeLike() {
        if (mThemeRelative == null || mThemeRelative.size() == 0) {
            ts_theme_detail_like_ll.setVisibility(View.GONE);
            return;
        }
        List gridItemViewList = new ArrayList();
        View grid_item_one = ts_theme_detail_like_ll.findViewById(R.id.grid_item_one);
        View grid_item_two = ts_theme_detail_like_ll.findViewById(R.id.grid_item_two);
        View grid_item_three = ts_theme_detail_like_ll.findViewById(R.id.grid_item_three);

        gridItemViewList.add(grid_item_one);
        gridItemViewList.add(grid_item_two);
        gridItemViewList.add(grid_item_three);
        for (int i = 0; i < mThemeRelative.size(); i++) {
            // Reaching index 3 means the list has at least four items, so all three cells are
            // filled and the hiding loop below would have nothing to hide.
            if (i > 2) {
                return;
            }
            ThemeItem item = (ThemeItem) mThemeRelative.get(i);
            View view = (View) gridItemViewList.get(i);
            ImageView imgTheme = (ImageView) view.findViewById(R.id.imgTheme);
            TextView theme_shop_item_title = (TextView) view.findViewById(R.id.theme_shop_item_title);
            ImageLoader.loadImage(getContext(), imgTheme, item.getLargePostersUrl());
            theme_shop_item_title.setText(item.getName());

            view.setTag(item);
            view.setOnClickListener(onThemeLikeItemClickListener);

            ImageView ivMark = (ImageView) view.findViewById(R.id.theme_item_apk_flag);
            // INVISIBLE rather than GONE keeps the cell layout the same whether or not the mark is
            // shown.
            if(item.isAPKTheme()){
            ivMark.setVisibility(View.VISIBLE);
            }else {
                ivMark.setVisibility(View.INVISIBLE);

            }

        }
        // Starts at the list size, so only cells with no theme are hidden; with three or more
        // themes it does not run.
        for (int i = mThemeRelative.size(); i < 3; i++) {
            ((View) gridItemViewList.get(i)).setVisibility(View.INVISIBLE);
        }

    }

    private void updateThemeDetail() {
        if (mThemeDetail == null) {
            return;
        }
        // The cast requires getPreviewList to return an ArrayList at run time, otherwise it throws
        // ClassCastException.
        PreviewAdapter adapter = new PreviewAdapter((ArrayList) mThemeDetail.getPreviewList());
        ts_theme_detail_viewpager.setAdapter(adapter);
        ts_theme_detail_viewpager.setCurrentItem(0);
        ts_theme_detail_viewpager.setOffscreenPageLimit(adapter.getCount());

        TextView theme_shop_theme_title = (TextView) ts_theme_detail_info_ll.findViewById(R.id.theme_shop_theme_title);
        TextView theme_shop_theme_author = (TextView) ts_theme_detail_info_ll.findViewById(R.id.theme_shop_theme_author);
        TextView theme_shop_theme_size_downnum = (TextView) ts_theme_detail_info_ll.findViewById(R.id.theme_shop_theme_size_downnum);
        theme_shop_theme_title.setText(mThemeDetail.getName());
        theme_shop_theme_author.setText(mThemeDetail.getAuthor());
        // APK themes show a store-download label in a highlight color in place of size and
        // download count.
        if (mThemeDetail.isAPKTheme()) {
            theme_shop_theme_size_downnum.setTextColor(Color.parseColor("#00aefd"));
            theme_shop_theme_size_downnum.setText(R.string.theme_shop_theme_download_from_gp);
        } else {
            // The size is a byte count held as a string; null or empty counts as zero, while
            // non-numeric text makes Float.parseFloat throw NumberFormatException.
            String size = mThemeDetail.getSize();
            if (null == size || "".equals(size)) {
                size = "0.0";
            }
            float sizefloat = Float.parseFloat(size) / (1024 * 1024);

            // Rounds megabytes half-up to two places. Example: "1234567" bytes is 1.17737 MB,
            // shown as 1.18MB; "3145728" becomes 3.0MB.
            BigDecimal b = new BigDecimal(sizefloat);
            float roundedSizeMb = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

            // The download count is joined with a localized suffix, giving text like "1.18MB / "
            // plus count and suffix.
            String downloadsText = mThemeDetail.getDownloads() + getResources().getString(R.string.theme_shop_theme_downloading);
            theme_shop_theme_size_downnum.setText(roundedSizeMb + "MB / " + downloadsText);
        }

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
        // Forwards the resume to the companion-app view so it can refresh.
        if (ts_theme_detail_app_view != null) {
            ts_theme_detail_app_view.onResume();
        }

        // Rechecks the APK install on every resume, so coming back after installing from the store
        // switches to the apply button; the store button becomes INVISIBLE and keeps its space.
        if (mThemeDetail != null && mThemeDetail.isAPKTheme() && PackageUtils.isAppInstalled(getContext(), mThemeDetail.getDownloadUrl())) {
            ts_gp_btn.setVisibility(View.INVISIBLE);
            ts_download_btn.setVisibility(View.VISIBLE);
            ts_download_btn.complete();
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // The apply dialog is dismissed first so no showing dialog outlives the host.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Each entity that was built gets a null callback, so this view is no longer its callback;
        // post methods set it again on every send.
        if (null != mEntity3013) {
            mEntity3013.callback(null);
        }
        if (null != mEntity2005) {
            mEntity2005.callback(null);
        }
        if (null != mEntity2021) {
            mEntity2021.callback(null);
        }
        // Closes the page event opened in init.
        BussinessAnalytics.submitPageEndEvent(getContext().getApplicationContext(), 41010002);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void setExtraParameter(String name, String param) {

    }

    /**
     * 加载数据
     */
    public void loadData(int pageIndex) {
        // Progress is shown only for the first page; every call, whatever the page, restarts with
        // the detail request.
        if (pageIndex == 1) {
            showProgress();
        }
        post2005();
    }

    /**
     * Second request of the chain, sent only after a detail arrived; asks for companion apps of
     * this theme and channel.
     */
    private void post3013() {
        if (mEntity3013 == null) {
            mEntity3013 = MessageEntity.build(-1, this);
        }
        // callback(this) is set again on each post because onDestroy clears it.
        mEntity3013.callback(this).businessCode(3013)
                .setParamter("resid", serThemeId)
                .setParamter("channel", ChannelUtil.channel)
                .identity(System.currentTimeMillis() + "recommendapp");
        MessageQueueManager.getInstance().sendMessage(mEntity3013);

    }

    /**
     * First request of the chain; the identity suffix differs per request type, and the time
     * prefix makes each send unique.
     */
    private void post2005() {
        if (mEntity2005 == null) {
            mEntity2005 = MessageEntity.build(-1, this);
        }
        mEntity2005.callback(this).businessCode(2005)
                .setParamter("themeid", serThemeId)
                .setParamter("GetWebp", WpUtils.webP())
                .identity(System.currentTimeMillis() + "detail");
        MessageQueueManager.getInstance().sendMessage(mEntity2005);
    }

    /**
     * Third request; page 1 with size 3 matches the three related-theme cells.
     */
    private void post2021() {
        if (mEntity2021 == null) {
            mEntity2021 = MessageEntity.build(-1, this);
        }
        mEntity2021.callback(this).businessCode(2021)
                .setParamter("resid", "" + serThemeId)
                .setParamter("pageindex", 1)
                .setParamter("pagesize", 3)
                .setParamter("GetWebp", WpUtils.webP())
                .identity(System.currentTimeMillis() + "like");
        MessageQueueManager.getInstance().sendMessage(mEntity2021);
    }


    @Override
    public void onBusinessPost(BusinessResult businessResult) {
        // Replies with other business codes are for other listeners and are ignored.
        if (businessResult.mBussnessCode != 2005 &&
                businessResult.mBussnessCode != 2021 &&
                businessResult.mBussnessCode != 3013) {
            return;
        }
        if (businessResult.mBussnessCode == 2005) {
            if (businessResult.mServerResultCode == 0) {
                ServerResult serverResult = (ServerResult) businessResult.mResult;
                // An empty reply counts as failure; otherwise only the first item is used as the
                // detail.
                if (serverResult == null || serverResult.itemList.size() <= 0) {
                    onFailure("ThemeCataItem list null", null);
                } else {
                    mThemeDetail = (ThemeDetail) serverResult.itemList.get(0);
                    // The id is overwritten with the server id from the intent so receiver matches
                    // and download-manager lookups use the same key.
                    mThemeDetail.setId(serThemeId);
                    post3013();
                }
            } else {
                onFailure("fail", null);
            }
        } else if (businessResult.mBussnessCode == 2021) {
            // Every 2021 outcome ends in onSuccess; mThemeRelative is replaced only when the reply
            // has items, so a failure leaves it unchanged.
            if (businessResult.mServerResultCode == 0) {
                ServerResult serverResult = (ServerResult) businessResult.mResult;
                if (serverResult != null && serverResult.itemList.size() > 0) {
                    mThemeRelative = serverResult.itemList;
                    onSuccess();
                } else {
                    onSuccess();
                }
            } else {
                onSuccess();
            }
        } else if (businessResult.mBussnessCode == 3013) {
            if (businessResult.mServerResultCode == 0) {
                ServerResult serverResult = (ServerResult) businessResult.mResult;
                // Installed apps are gathered first and removed with removeAll after the loop,
                // since removing inside the for-each would throw ConcurrentModificationException.
                if (serverResult != null && serverResult.itemList.size() > 0) {
                    mThemeAppItemList = serverResult.itemList;

                    List noneeds = new ArrayList();
                    for (ThemeAppItem themeAppItem : (List<ThemeAppItem>) mThemeAppItemList) {
                        if (PackageUtils.isAppInstalled(getContext(), themeAppItem.pkgname)) {
                            noneeds.add(themeAppItem);
                        }
                    }
                    mThemeAppItemList.removeAll(noneeds);
                }
                // Companion apps are optional, so a failed 3013 reply still moves the chain on to
                // 2021.
                post2021();
            } else {
                post2021();
            }
        }
    }

    public void initInentData(Intent intent) {
        // Reads all extras before any request is sent; the "themeid" and "themesp" keys match
        // those set by the related-theme click handler.
        isFromLocal = intent.getBooleanExtra("fromlocal", false);
        iconPath = intent.getStringExtra("iconpath");
        localtitle = intent.getStringExtra("localtitle");
        serThemeId = intent.getStringExtra("themeid");
        mThemeSP = intent.getIntExtra("themesp", StatConfig.LEVEL_DEFAULT);
        // The level is stored on StatConfig itself, not only on this view.
        StatConfig.setLevel(mThemeSP);

        // Looks up whether this server theme already exists locally; updateDownloadBtnState and
        // startDownloadTheme both branch on the result.
        mThemeId = DowningTaskDao.getInstance(getContext()).getEffectiveThemeId(serThemeId);



    }

    @Override
    public void onClick(View v) {
        // A click within 200 ms of the last one is dropped and still moves the timer, so steady
        // rapid taps stay dropped until a 200 ms gap. Example: taps at 0, 150 and 300 ms handle
        // only the first.
        if (System.currentTimeMillis() - lastClickTime < 200) {//防连点处理
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // Both buttons are ignored until the detail request has succeeded.
        if (mThemeDetail == null) {
            return;
        }
        if (v == ts_gp_btn) {
            HiAnalytics.submitEvent(getContext(), 61700603, "5");
            PlayStoreLauncher.openPlayStoreDetails(getContext(), mThemeDetail.getDownloadUrl());
            return;
        }

        if (v == ts_download_btn) {
            // An installed APK theme is applied directly, with the download URL used as its id.
            if (mThemeDetail.isAPKTheme() && PackageUtils.isAppInstalled(getContext(), mThemeDetail.getDownloadUrl())) {
                applyTheme(mThemeDetail.getDownloadUrl());
                return;
            }
            // State 2 pauses the running download; states 1, 3 and any other value all call
            // startDownloadTheme.
            if (ts_download_btn.getDownloadState() == 1)
            {
                startDownloadTheme();
            } else if (ts_download_btn.getDownloadState() == 2)
            {
                // serThemeId equals the detail id after the 2005 reply, so this pauses the same
                // task the receiver tracks.
                DownloadManager.getInstance().pauseDownload(serThemeId, null);
            } else if (ts_download_btn.getDownloadState() == 3)
            {
                startDownloadTheme();
            } else
            {
                startDownloadTheme();
            }
        }
    }

    @Override
    public void onNetworkChanged(int networkStatus) {
    }

    private void applyThemeMaybeShowDialog(String themeId) {
        applyTheme(themeId);
    }

    /**
     * Exceptions from applying are printed and not rethrown; the analytics event is sent only when
     * the apply call returns normally.
     */
    private void applyTheme(String themeId) {
        try {
            applyThemeWithDialog(getContext(), themeId);//应用主题
            HiAnalytics.submitEvent(getContext(), 61700603, "2");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes one of three paths: apply a theme known locally, apply a theme whose package was
     * already downloaded, or start a new download.
     */
    private void startDownloadTheme() {
        DowningTaskItem donedTaskItem = null;
        if (mThemeId != null) {//app里面有这个主题，直接应用
            mThemeDetail.setId(serThemeId);
            try {
                donedTaskItem = DowningTaskDao.getInstance(getContext()).queryByThemeId(mThemeDetail.getId());
                // When no record exists, donedTaskItem is null and the field access throws
                // NullPointerException, which is caught below, so nothing is applied.
                applyThemeMaybeShowDialog(donedTaskItem.newThemeID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // 判断是否有重复下载用的主题zip包
        if (ThemeHelper.hasDownloadedForEventPlan(getContext(), mThemeDetail)) {
            try {
                donedTaskItem = DowningTaskDao.getInstance(getContext()).queryByThemeId(mThemeDetail.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (donedTaskItem != null) {//已经下载过这个主题，直接应用
                applyThemeMaybeShowDialog(donedTaskItem.newThemeID);
            }
            return;
        }

        // The id is reset before the detail goes to the downloader so broadcast identifications
        // match it.
        mThemeDetail.setId(serThemeId);
        ThemeHelper.downloadTheme(getContext(), mThemeDetail);
        HiAnalytics.submitEvent(getContext(), 61700603, "1");

        //FB统计
        List<ThemeDetail.FacebookStat> facebookStats = mThemeDetail.getFacebookStatsList();
        if (facebookStats != null && !facebookStats.isEmpty()) {
            for (ThemeDetail.FacebookStat facebookStat : facebookStats) {
                FBAnalytics.submitEvent(getContext(), "download_theme_resource", facebookStat.cataName);
            }
        }


    }

    /**
     * Built on the first apply and then reused; onDestroy dismisses it if it is showing.
     */
    private Dialog mDialog;

    private void applyThemeWithDialog(final Context context, final String themeId) {
        if (null == mDialog) {
            // The builder is given the cross-process apply as its runnable, so the dialog shows
            // while the theme is applied.
            mDialog = new ApplyWaitingDialog.Builder(context)
                    .setMessage(context.getString(R.string.tab1_apply_theme))
                    .setRunnableRunOnThread(new Runnable() {

                        public void run() {
                            ThemeAidlServiceHelper.applyThemeWithoutDialogCrossProcess(context, themeId);
                        }
                    })
                    .create();
        }
        mDialog.show();

        //loading广告
        AdShowConfig.logLauncherResumeInfo(context, context.getPackageName(), 3, true);
        // setPackage limits delivery of the loading request to receivers in this app's own
        // package.
        Intent str = new Intent("com.dalneno.android.launcher.START_LOADING_AD");
        str.setPackage(context.getPackageName());
        str.putExtra("requestADType", 3);
        context.sendBroadcast(str);
    }


    /**
     * Called once from init; listens for download state plus install success and failure, and any
     * registration error is only printed.
     */
    public void registerReceiver() {
        try {
            IntentFilter filter = new IntentFilter(DownloadActions.APK_DOWNLOAD_STATE_ACTION);
            filter.addAction("nd.pandahome.response.theme.apt.install");
            filter.addAction("nd.pandahome.response.theme.apt.install.fail");
            getContext().registerReceiver(themeDownloadStateReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterDownloadProgressReceiver() {
        try {
            getContext().unregisterReceiver(themeDownloadStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Pairs with the registration made in init; unregisterReceiver throws IllegalArgumentException
     * for a receiver not registered, which the catch absorbs.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterDownloadProgressReceiver();
    }


    /**
     * Builds one page view per URL in the constructor; each image is 71.8% of screen height with
     * width height/1.67, and getPageWidth returns that width as a share of screen width. Example:
     * on 1080x1920 the image is 1378 high and 825 wide, a page width of about 0.764.
     */
    public class PreviewAdapter extends android.support.v4.view.PagerAdapter {
        private List imgUrlList;
        private int pageWidth;

        private List mAdapterView;

        @SuppressWarnings("unchecked")
        public PreviewAdapter(ArrayList urlList) {
            this.imgUrlList = urlList;
            if (mAdapterView == null) {
                mAdapterView = new ArrayList();
            }
            mAdapterView.clear();
            for (int i = 0; i < urlList.size(); i++) {
                View imageLayout = LayoutInflater.from(ThemeDetailView.this.getContext()).inflate(R.layout.view_ts_theme_detail_large_image, null);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageLayout.findViewById(R.id.largePreImg).getLayoutParams();
                layoutParams.height = (int) (ScreenUtil.getScreenSize()[1] * 0.718f);
                layoutParams.width = (int) (layoutParams.height / 1.67f);
                // Every page has the same size, so the last value stands; with an empty list no
                // page is built, pageWidth stays 0 and getCount returns 0.
                pageWidth = layoutParams.width;
                imageLayout.findViewById(R.id.largePreImg).setLayoutParams(layoutParams);
                mAdapterView.add(imageLayout);
            }
        }

        @Override
        public float getPageWidth(int position) {
            //宽度占屏幕的百分比
            int i = ScreenUtil.getScreenSize()[0];
            return (float) pageWidth / i;
        }

        @Override
        public int getCount() {
            return mAdapterView == null ? 0 : mAdapterView.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so identity comparison is enough.
            return arg0 == arg1;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // getCount equals the list size, so the modulo leaves positions unchanged; removeView
            // detaches a view still held by the container before addView, which throws for a child
            // that already has a parent.
            int realPosition = position % mAdapterView.size();
            View v = (View) mAdapterView.get(realPosition);
            if (v.getParent() != null) {
                container.removeView(v);
            }
            container.addView(v);
            ImageView view = (ImageView) ((View) mAdapterView.get(position)).findViewById(R.id.largePreImg);
            ImageLoader.loadImageWithFlag(ThemeDetailView.this.getContext(), view, (String) imgUrlList.get(position), true);
            // The URL stored in the tag is what mItemOnClickListener reads to find the tapped
            // image's index.
            view.setTag(R.id.ts_theme_list_item_data, imgUrlList.get(position));
            view.setOnClickListener(mItemOnClickListener);
            return mAdapterView.get(realPosition);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in mAdapterView for reuse by instantiateItem.
            container.removeView((View) object);
        }


    }

    /**
     * Shared by every preview image and fed by the tag set in instantiateItem.
     */
    protected View.OnClickListener mItemOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            String url = (String) v.getTag(R.id.ts_theme_list_item_data);

            // 启动预览页面
            if (url != null && mThemeDetail != null) {
                // Opens the full preview at the index of the tapped image. Nothing happens when
                // the tag is null or the detail has not loaded.
                int position = mThemeDetail.getPreviewList().indexOf(url);

                // With duplicate URLs indexOf returns the first match; the list cast needs an
                // ArrayList at run time.
                Intent intent = new Intent(getContext(), ThemePreviewActivity.class);
                intent.putStringArrayListExtra("imageUrlList", (ArrayList<String>) mThemeDetail.getPreviewList());
                intent.putExtra("position", position);
                ActivityUtils.startActivitySafely(getContext(), intent);


            }
        }
    };

    private TriggerIconView triggerIconView;
    private ImageView ts_gp_btn;
    /**
     * True from ACTION_DOWN until any ACTION_MOVE, so even a small drag stops the tap from being
     * counted.
     */
    private boolean recordClick = false;
    private Rect triggerViewRect = new Rect();
    private int loc[] = new int[2];

    /**
     * Only observes touches: a tap released inside the trigger icon's screen rectangle records a
     * click event, and every event still goes to super so children handle it normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            recordClick = true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            recordClick = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (recordClick && triggerIconView.getVisibility() == VISIBLE) {

                // Raw coordinates are screen-based, matching getLocationOnScreen in
                // updateClcikViewRect.
                int actionX = (int) event.getRawX();
                int actionY = (int) event.getRawY();
                recordClick = false;

                updateClcikViewRect();

                if (triggerViewRect.contains(actionX, actionY)) {
                    BussinessAnalytics.submitClickEvent(getContext(), 41010002, 41010022, 0, 1, 2);
                }

            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Recomputed on each tap because the icon's screen position can change. Example: location
     * (900, 1500) with size 120x120 gives the rectangle 900, 1500, 1020, 1620.
     */
    private void updateClcikViewRect() {
        triggerIconView.getLocationOnScreen(loc);
        triggerViewRect.left = loc[0];
        triggerViewRect.top = loc[1];
        triggerViewRect.right = triggerViewRect.left + triggerIconView.getWidth();
        triggerViewRect.bottom = triggerViewRect.top + triggerIconView.getHeight();
    }

}
