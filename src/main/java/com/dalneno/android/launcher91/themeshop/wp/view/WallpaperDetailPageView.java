/*
 * Shows one wallpaper as a scrollable detail page inside a pager, with a large preview, a circular
 * download button and crop and preview buttons. init picks the wallpaper, preferring a cached
 * copy, and asks the server for details only when no cached copy exists; the reply arrives in
 * onBusinessPost, which swaps in the server item and rechecks disk state. checkWp looks for a file
 * named after the wallpaper id, which is the same name downloadWp saves to, and sets the button
 * and crop view from that. Applying a downloaded wallpaper runs off the UI thread inside a waiting
 * dialog and posts a success or error runnable back to the view. onFinishInflate must run before
 * init, because init and checkWp use the views it looks up.
 */
package com.dalneno.android.launcher91.themeshop.wp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.ad.view.TSADLayoutView;
import com.dalneno.android.launcher91.themeshop.cache.WallpaperCache;
import com.dalneno.android.launcher91.themeshop.util.Constants;
import com.dalneno.android.launcher91.themeshop.util.WpUtils;
import com.dalneno.android.launcher91.themeshop.view.ApplyWaitingDialog;
import com.dalneno.android.launcher91.themeshop.view.IViewPager;
import com.dalneno.android.launcher91.themeshop.view.OnLoadDataListener;
import com.dalneno.android.launcher91.themeshop.wp.activity.WallpaperPreviewActivity;
import com.dalneno.android.launcher91.themeshop.wp.model.Wallpaper;
import com.dalneno.android.launcher91.themeshop.wp.view.listener.OnViewPagerScrollListener;
import com.dalneno.http.Corgi;
import com.dalneno.http.control.BusinessAware;
import com.dalneno.http.control.BusinessResult;
import com.dalneno.http.control.MessageEntity;
import com.dalneno.http.control.MessageQueueManager;
import com.dalneno.http.core.RequestCall;
import com.dalneno.http.core.callback.FileCallback;
import com.dalneno.http.model.ServerResult;
import com.nd.hilauncherdev.ad.AdShowConfig;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.facebook.FBAnalytics;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;
import com.nd.hilauncherdev.rxjava.RxSubscriptionManager;
import com.nd.hilauncherdev.stat.StatConfig;

import java.io.File;

/**
 * Most pager-page callbacks are empty here; onResume, onScrollStop and the BusinessAware reply are
 * the ones that do work.
 */
public class WallpaperDetailPageView extends ScrollView implements View.OnClickListener, IViewPager, OnViewPagerScrollListener, BusinessAware {

    /**
     * Current wallpaper: init may set it to a cached instance, and onBusinessPost replaces it with
     * the server item; checkWp and a successful download fill in its localPath.
     */
    Wallpaper mWallpaper;
    private ImageView mPreviewButton;
    /**
     * Progress 0 means not downloaded, 1 is set when a request starts, and 100 means the file is
     * on disk.
     */
    TSCircleProgressView mDownloadButton;
    private ImageView mPreviewView;
    private WpGuessLikeView mGuessLikeView;
    private TSADLayoutView mADLayout;
    /**
     * Shown only while a local file exists, because its click handler edits mWallpaper.localPath.
     */
    View mCropView;
    Dialog mDialog;

    /**
     * Taken from the wallpaper passed to init; its string form is the tag used to cancel the
     * download request.
     */
    private int mIdOfWallpaper;
    private int mPosition;
    private View mBottomView;
    /**
     * Built once with request code 4004 and reused for every detail request; onDestroy clears its
     * callback so a late reply no longer reaches this view.
     */
    private MessageEntity mMessageEntity = MessageEntity.build(4004, this);
    /**
     * When non-empty it replaces the wallpaper's own download URL, and its placeid query parameter
     * feeds mPlaceId for the preview screen.
     */
    private String originalDownloadUrl;
    private int mTranslationX = 0;

    /**
     * Together with mDownloading this picks the download button's action in onClick: cancel while
     * downloading, apply once downloaded, otherwise download.
     */
    boolean mHasDownloaded;
    boolean mDownloading;

    /**
     * Created once and handed to the dialog builder; the volatile path lets the runnable see the
     * value written on the UI thread when it runs elsewhere.
     */
    private Runnable mApplyWpRunnable;
    private volatile String mApplyWpPath;
    private Runnable mErrorRunnable;
    /**
     * Ad placement id; a positive value rewrites the placeid parameter of the download URL and is
     * sent with the preview intent and the download report.
     */
    int mPlaceId;

    public WallpaperDetailPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WallpaperDetailPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WallpaperDetailPageView(Context context) {
        super(context);
    }

    /**
     * Must be set before downloadWp or a preview click to take effect there.
     */
    public void setOriginalDownloadUrl(String originalDownloadUrl) {
        this.originalDownloadUrl = originalDownloadUrl;
    }

    /**
     * Does nothing for null or for the same id as the current wallpaper, so calling init twice
     * with id 12 loads only once.
     */
    public void init(Wallpaper wallpaper) {
        if (wallpaper != null && (mWallpaper == null || mWallpaper.idOfWallpaper != wallpaper.idOfWallpaper)) {
            boolean isNew = false;
            // A cached instance already carries its details, so only an uncached wallpaper
            // triggers loadWallpaperDetail below.
            Wallpaper preWallpaper = (Wallpaper) WallpaperCache.get().get(wallpaper.getKey());
            if (preWallpaper == null) {
                mWallpaper = wallpaper;
                isNew = true;
            } else {
                mWallpaper = preWallpaper;
            }
            // The id comes from the argument even when the cached instance is used.
            mIdOfWallpaper = wallpaper.idOfWallpaper;
            mPreviewView = (ImageView) findViewById(R.id.act_wp_detail_preview);
            ImageLoader.loadImageOriginalWithFlag(getContext(), mPreviewView, mWallpaper.urlOfIconLarge, true);
            ((BottomLayoutView) this.findViewById(R.id.act_wp_detail_bottom_view)).setWallpaper(mWallpaper);
            if (isNew) {
                loadWallpaperDetail(mWallpaper.idOfWallpaper);
            }

            // Relies on mCropView and mDownloadButton from onFinishInflate being non-null.
            checkWp();

            mGuessLikeView.load(mIdOfWallpaper);
        }
    }

    /**
     * The file name is the encoded id under Constants.PICTURE, the same name the FileCallback in
     * downloadWp writes, so a finished download is detected here on the next check.
     */
    private void checkWp() {
        if (null != mWallpaper) {
            File file = new File(Constants.PICTURE, LauncherUtils.encodeText(String.valueOf(mWallpaper.idOfWallpaper)));
            if (file.exists()) {
                mHasDownloaded = true;
                mWallpaper.localPath = file.getAbsolutePath();
                if (mDownloadButton != null) {
                    mDownloadButton.setProgress(100);
                }
                mCropView.setVisibility(View.VISIBLE);
            } else {
                mCropView.setVisibility(View.GONE);
                mDownloadButton.setProgress(0);
                mHasDownloaded = false;
            }
        }
    }

    /**
     * The reply comes back through onBusinessPost; policyversion is fixed at 1 and GetWebp comes
     * from WpUtils.
     */
    private void loadWallpaperDetail(int wpId) {
        mMessageEntity.callback(this)
                .setParamter("PicId", wpId)
                .setParamter("GetWebp", WpUtils.webP())
                .setParamter("policyversion", 1);

        MessageQueueManager.getInstance().sendMessage(mMessageEntity);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each view lookup here must succeed, since later methods dereference these fields without
        // null checks.
        mDownloadButton = (TSCircleProgressView) this.findViewById(R.id.act_wp_floating_button_download);
        mPreviewButton = (ImageView) this.findViewById(R.id.act_wp_floating_button_preview);
        mDownloadButton.setOnClickListener(this);
        mPreviewButton.setOnClickListener(this);
        mBottomView = this.findViewById(R.id.act_wp_detail_bottom_view);
        mGuessLikeView = (WpGuessLikeView) findViewById(R.id.act_wp_detail_guess_view);
        mADLayout = (TSADLayoutView) findViewById(R.id.act_wp_detail_ad_view);
        mADLayout.setBannerModeActived(false);
        mCropView = findViewById(R.id.act_wp_detail_crop);
        mCropView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v == mDownloadButton) {
            if (mDownloading) {
                // Cancels by the id string, the same tag that downloadWp gives the request.
                Corgi.getInstance().cancel(String.valueOf(mIdOfWallpaper));
            } else if (mHasDownloaded) {
                applyWallpaper();
            } else {
                downloadWp(mWallpaper);
            }
        } else if (v == mCropView) {
            WpUtils.editWallPaper(getContext(), mWallpaper.localPath, false);
            HiAnalytics.submitEvent(getContext(), 61700604, "5");
        } else if (v == mPreviewButton) {
            Intent intent = new Intent(getContext(), WallpaperPreviewActivity.class);
            intent.putExtra("wallpaper", mWallpaper);
            try {
                // Parses only when no positive id was set; for a URL ending in "?placeid=7"
                // mPlaceId becomes 7, while a missing parameter makes parseInt throw and leaves
                // mPlaceId unchanged.
                if (mPlaceId <= 0 && !TextUtils.isEmpty(originalDownloadUrl)) {
                    //从原来的大图url中解析广告位ID
                    mPlaceId = Integer.parseInt(Uri.parse(originalDownloadUrl).getQueryParameter("placeid"));
                }
            } catch (Exception e) {
            }
            intent.putExtra("placeid", mPlaceId);
            getContext().startActivity(intent);
        }
    }

    /**
     * Does nothing without a local path; the button stays disabled until the success or error
     * runnable re-enables it.
     */
    private void applyWallpaper() {
        if (mWallpaper != null && !TextUtils.isEmpty(mWallpaper.localPath)) {
            mDownloadButton.setEnabled(false);
            // The runnable is built only once and reads the localPath stored by the latest apply.
            final String wallp = mWallpaper.localPath;
            mApplyWpPath = wallp;
            if (mApplyWpRunnable == null) {
                mApplyWpRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the dialog's worker thread, so results go back to the UI thread
                        // through View.post.
                        if (WpUtils.applyWallpaperCatchable(getContext(), mApplyWpPath)) {
                            post(mProgressRunnable);
                        } else {
                            post(buildErrorRunnable());
                        }
                    }
                };
            }

            // The dialog is built once around the single runnable, so later applies reuse both.
            if (mDialog == null) {
                mDialog = new ApplyWaitingDialog.Builder(getContext())
                        .setRunnableRunOnThread(mApplyWpRunnable)
                        .setAutoDismiss(false)
                        .setMessage(getContext().getString(R.string.wallpaper_apply_loading))
                        .create();
            }
            mDialog.show();
            //附加加载广告类型并发送广播过滤广告类型
            AdShowConfig.logLauncherResumeInfo(getContext(), getContext().getPackageName(), 4, true);
            Intent intent = new Intent("com.dalneno.android.launcher.START_LOADING_AD");
            intent.setPackage(getContext().getPackageName());
            intent.putExtra("requestADType", 4);
            getContext().sendBroadcast(intent);
            HiAnalytics.submitEvent(getContext(), 61700604, "2");
        }
    }

    /**
     * URL choice: with no originalDownloadUrl the wallpaper's urlOfDownload is used, and if
     * mPlaceId is 5 its placeid parameter is replaced with "5".
     */
    public void downloadWp(final Wallpaper wallpaper) {
        FBAnalytics.submitEvent(getContext(), "download_resource_begin");
        FBAnalytics.submitEvent(getContext(), "download_wallpaper_resource", wallpaper.fbStateName);
        try {
            HiAnalytics.submitEvent(getContext(), 61700604, "1");
            String url;
            if (TextUtils.isEmpty(originalDownloadUrl)) {
                url = wallpaper.urlOfDownload;
            } else {
                url = originalDownloadUrl;
            }
            if (mPlaceId > 0) {
                url = WpUtils.replaceParameter(url, "placeid", String.valueOf(mPlaceId));
            }

            // The file goes to the path checkWp looks for, and the tag lets onClick and onDestroy
            // cancel the request.
            Corgi.get().tag(String.valueOf(wallpaper.idOfWallpaper)).url(url).build().
                    enqueue(new FileCallback(Constants.PICTURE, LauncherUtils.encodeText(String.valueOf(wallpaper.idOfWallpaper))) {
                        @Override
                        public void onError(RequestCall requestCall, int errorCode, String message, Exception e) {
                            // Resetting progress to 0 with both flags false makes the next click
                            // start a new download.
                            mDownloading = false;
                            LauncherUtils.submitLowMemoryEvent(getContext(), e);
                            RxBusHolder.get().post(RxEvent.WP_DOWNLOAD_FAILED);
                            mDownloadButton.setProgress(0);
                        }

                        @Override
                        public void onProgress(long current, long total, String tag) {
                            super.onProgress(current, total, tag);
                            // For 512 of 2048 bytes this gives 0.25 * 100 = 25; a total of 0 makes
                            // the float division Infinity or NaN, which the cast turns into
                            // Integer.MAX_VALUE or 0, shown as 100 or 0.
                            int progress = (int) (current * 1f / total * 100);
                            mDownloadButton.setProgress(Math.min(progress, 100));
                            Log.e("http-lib", "progress:" + Math.min(progress, 100));
                        }

                        @Override
                        public void beforeExecute(RequestCall requestCall, String tag) {
                            super.beforeExecute(requestCall, tag);
                            // Setting progress to 1 moves the button out of its not-downloaded
                            // look as soon as the request begins.
                            mDownloading = true;
                            mDownloadButton.setProgress(1);
                        }

                        @Override
                        public void onResponse(Object result, String tag) {
                            super.onResponse(result, tag);
                            File response = (File) result;
                            mDownloading = false;
                            // mHasDownloaded becomes true for any response, but localPath and the
                            // crop view are updated only when the returned file exists.
                            mHasDownloaded = true;
                            if (response != null && response.exists()) {
                                mWallpaper.localPath = response.getAbsolutePath();
                                mCropView.setVisibility(View.VISIBLE);
                            }
                            RxBusHolder.get().post(RxEvent.WP_DOWNLOAD_SUCC);
                            // Reports the download with source type 4 and the current place id.
                            StatConfig.reportSource(String.valueOf(mWallpaper.idOfWallpaper), 4, String.valueOf(mPlaceId));
                        }
                    });
        } catch (Exception e) {
            // Failures while building or queueing the request post the same failure event as
            // onError.
            e.printStackTrace();
            RxBusHolder.get().post(RxEvent.WP_DOWNLOAD_FAILED);
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
        // Rechecks the disk so that a file saved or removed while the page was paused updates the
        // button and crop view.
        checkWp();
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public void show(Object data) {

    }

    @Override
    public void hide() {

    }

    @Override
    public void scroll2Position(int pos) {

    }

    @Override
    public void setSwipeLayout(SwipeRefreshLayout swipeRefreshLayout) {

    }

    @Override
    public void setOnLoadDataListener(OnLoadDataListener listener) {

    }

    @Override
    public void setExtraParameter(String key, String value) {
    }

    @Override
    public String getIdentity() {
        return null;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    @Override
    public boolean hasLoaded() {
        return false;
    }

    @Override
    public boolean initData() {
        return false;
    }

    @Override
    public void onNetworkChanged(int networkType) {

    }

    @Override
    public void onScroll(int position, int pixel, float offset, int scrollValue, int absoluteValue) {

    }

    @Override
    public void onScrollStop(int position) {
        // Clears the stored horizontal offset once paging stops.
        mTranslationX = 0;
    }

    @Override
    public void onBusinessPost(BusinessResult result) {
        // Only the first item is used; an empty list leaves the page unchanged.
        ServerResult mResult = (ServerResult) result.mResult;
        if (mResult.itemList.size() > 0) {
            Wallpaper wallpaper = (Wallpaper) mResult.itemList.get(0);
            // The preview and bottom bar are redrawn only if the current wallpaper had no large
            // icon URL, which avoids reloading an image already shown.
            if (TextUtils.isEmpty(mWallpaper.urlOfIconLarge)) {
                ImageLoader.loadImageOriginal(getContext(), mPreviewView, wallpaper.urlOfIconLarge);
                ((BottomLayoutView) this.findViewById(R.id.act_wp_detail_bottom_view)).setWallpaper(wallpaper);
            }
            mWallpaper = wallpaper;
            checkWp();
            // Posts the updated wallpaper on the event bus after checkWp has set its localPath.
            RxBusHolder.get().post(mWallpaper);
        }
    }

    @Override
    public void onStop() {

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onDestroy() {
        // Clearing the callback first stops a pending detail reply from touching views being torn
        // down; then the download, subscriptions, posted runnables, dialog and ad layout are
        // released.
        mMessageEntity.callback(null);
        if (mPreviewView != null && mPreviewView.getDrawable() != null) {
            mPreviewView.getDrawable().setCallback(null);
        }
        Corgi.getInstance().cancel(String.valueOf(mIdOfWallpaper));
        RxSubscriptionManager.getInstance().removeSubscription(getClass().getName());
        removeCallbacks(mProgressRunnable);
        if (mErrorRunnable != null) {
            removeCallbacks(mErrorRunnable);
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mADLayout != null) {
            mADLayout.recycle();
        }
    }

    /**
     * Created lazily once and reused, so onDestroy can remove exactly the instance that was
     * posted.
     */
    final Runnable buildErrorRunnable() {
        if (mErrorRunnable == null) {
            mErrorRunnable = new Runnable() {

                @Override
                public void run() {
                    // The toast, button and dialog are touched only while the view is still
                    // attached to a live window; the ad log line below runs either way and records
                    // type 4 as false.
                    if (getWindowToken() != null && getWindowToken().isBinderAlive()) {
                        ToastUtils.showToast(getContext(), R.string.ts_common_error);
                        mDownloadButton.setEnabled(true);
                        if (mDialog != null & mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }
                    AdShowConfig.logLauncherResumeInfo(getContext(), getContext().getPackageName(), 4, false);
                }
            };
        }
        return mErrorRunnable;
    }

    /**
     * Success path of an apply: it shows a toast, re-enables the button and closes the dialog when
     * attached, then always starts this package's launcher activity.
     */
    Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (getWindowToken() != null && getWindowToken().isBinderAlive()) {
                Toast.makeText(getContext(), R.string.ts_wp_apply_successfully, Toast.LENGTH_SHORT).show();
                mDownloadButton.setEnabled(true);
                if (mDialog != null & mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(getContext().getPackageName());
            getContext().startActivity(intent);
        }
    };

    @Override
    public void onNewIntent(Intent intent) {

    }


    /**
     * A positive value takes precedence over the placeid parsed in onClick and rewrites the
     * download URL in downloadWp.
     */
    public void setPlaceId(int placeId) {
        this.mPlaceId = placeId;
    }
}
