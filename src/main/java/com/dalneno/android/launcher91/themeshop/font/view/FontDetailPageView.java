/*
 * Detail page for one font inside a pager. init shows the preview and bottom info from the cached
 * or passed Font, asks the server for details when nothing is cached, sets the download button
 * state, and has FontGuessLikeView load for the font id. The floating button cancels while a
 * download runs, applies the font once it is on disk, and otherwise downloads the zip to the path
 * FontUtil.getFontZipPath expects. On success it unpacks the zip into FontUtil.getFontPath.
 * mDownloading and mHasDownloaded are set by the download callbacks and by checkFont. init needs
 * onFinishInflate to have run, and onDestroy detaches the request callback and cancels the
 * download tagged with the font id.
 */
package com.dalneno.android.launcher91.themeshop.font.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.cache.WallpaperCache;
import com.dalneno.android.launcher91.themeshop.font.model.Font;
import com.dalneno.android.launcher91.themeshop.font.util.FontUtil;
import com.dalneno.android.launcher91.themeshop.util.Constants;
import com.dalneno.android.launcher91.themeshop.util.WpUtils;
import com.dalneno.android.launcher91.themeshop.view.IViewPager;
import com.dalneno.android.launcher91.themeshop.view.OnLoadDataListener;
import com.dalneno.android.launcher91.themeshop.wp.view.TSCircleProgressView;
import com.dalneno.android.launcher91.themeshop.wp.view.listener.OnViewPagerScrollListener;
import com.dalneno.http.Corgi;
import com.dalneno.http.control.BusinessAware;
import com.dalneno.http.control.BusinessResult;
import com.dalneno.http.control.MessageEntity;
import com.dalneno.http.control.MessageQueueManager;
import com.dalneno.http.core.RequestCall;
import com.dalneno.http.core.callback.FileCallback;
import com.dalneno.http.model.ServerResult;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.facebook.FBAnalytics;
import com.nd.hilauncherdev.kitset.util.FileUtils2;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;
import com.nd.hilauncherdev.rxjava.RxSubscriptionManager;
import com.nd.hilauncherdev.stat.StatConfig;

import java.io.File;

/**
 * <dl>
 * <dt>FontDetailPageView.java</dt>
 * <dd>Description: 字体详情页</dd>
 * </dl>
 */
public class FontDetailPageView extends ScrollView implements View
        .OnClickListener, IViewPager, OnViewPagerScrollListener, BusinessAware {
    private int mPosition;
    private int mIdOfFont;
    private ImageView mPreviewView;
    private BottomLayoutView mBottomView;
    private FontGuessLikeView mGuessLikeView;
    /**
     * Built once with this page as listener. The same number 2015 is passed to
     * StatConfig.reportPlace below, and onDestroy clears the callback.
     */
    private MessageEntity mMessageEntity = MessageEntity.build(2015, this);

    /**
     * Replaced by the server's Font in onBusinessPost. Download and apply use whichever Font is
     * current.
     */
    Font mFont;

    TSCircleProgressView mDownloadButton;

    /**
     * 正在下载中
     */
    boolean mDownloading;

    /**
     * 是否已下载完成
     */
    boolean mHasDownloaded;

    public FontDetailPageView(Context context) {
        super(context);
    }

    public FontDetailPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontDetailPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(final Font font) {
        // A cache hit skips the detail request and displays the cached Font. mIdOfFont is always
        // taken from the argument, not from the cached object.
        Font mem = (Font) WallpaperCache.get().get(font.getKey());
        boolean loadDetail = false;
        if (mem == null) {
            loadDetail = true;
            mFont = font;
        } else {
            mFont = mem;
        }

        mIdOfFont = font.idOfFont;
        mPreviewView = (ImageView) findViewById(R.id.act_font_detail_preview);
        ImageLoader.loadImageOriginalWithFlag(getContext(), mPreviewView, mFont.urlOfPreview, true);
        mBottomView.setFont(mFont);
        if (loadDetail) {
            loadWallpaperDetail(mFont.idOfFont);
        }
        // Runs after mFont is set. FontUtil.checkFontExist may unzip a leftover archive or delete
        // an incomplete folder as a side effect.
        checkFont();
        mGuessLikeView.load(mIdOfFont);
    }

    private void checkFont() {
        if (mFont != null) {
            if (FontUtil.checkFontExist(mFont.idOfFont)) {
                mHasDownloaded = true;
                if (mDownloadButton != null) {
                    // The button shows 100 when the font is on disk and 0 otherwise. These are the
                    // two values the click handler's mHasDownloaded branch relies on.
                    mDownloadButton.setProgress(100);
                }
            } else {
                mDownloadButton.setProgress(0);
                mHasDownloaded = false;
            }
        }
    }

    /**
     * zip包详情
     */
    private void loadWallpaperDetail(int id) {
        // The shared entity is reused, and its callback is set again on each call. moduleid
        // carries the font id, and the reply arrives in onBusinessPost.
        mMessageEntity.callback(this).setParamter("typeid", "80014")
                .setParamter("moduleid", id).setParamter("GetWebp", WpUtils.webP());
        MessageQueueManager.getInstance().sendMessage(mMessageEntity);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mDownloadButton = (TSCircleProgressView) findViewById(R.id.act_font_floating_button_download);
        mDownloadButton.setOnClickListener(this);
        mBottomView = (BottomLayoutView) findViewById(R.id.act_font_detail_bottom_view);
        mGuessLikeView = (FontGuessLikeView) findViewById(R.id.act_font_detail_guess_view);
    }

    public void setOriginalDownloadUrl(String originalDownloadUrl) {
        // When non-empty, this URL overrides font.urlOfDownload in downloadFont.
        this.originalDownloadUrl = originalDownloadUrl;
    }

    public void recycleWhenContextDestroy() {
        // Does nothing if no PreviewBottomView with this id is in the page.
        PreviewBottomView previewBottomView = (PreviewBottomView) findViewById(R.id.view_ts_font_bottom_view);
        if (previewBottomView != null) {
            previewBottomView.recycleWhenContextDestroy();
        }
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public void show(Object args) {
    }

    @Override
    public void hide() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        // Rechecking here updates the button when the font was downloaded or deleted while the
        // page was paused.
        checkFont();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // The entity no longer refers to this page, and the preview drawable's callback is dropped
        // too. Downloads use the same tag form, the font id as a string, so cancel targets this
        // page's download. Subscriptions registered under this class name are removed.
        mMessageEntity.callback(null);
        if (mPreviewView != null && mPreviewView.getDrawable() != null) {
            mPreviewView.getDrawable().setCallback(null);
        }
        Corgi.getInstance().cancel(String.valueOf(mIdOfFont));
        RxSubscriptionManager.getInstance().removeSubscription(getClass().getName());
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public boolean initData() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v == mDownloadButton) {
            // The downloading state is tested first, so a tap during a download cancels it instead
            // of queueing a second one.
            if (mDownloading) {
                Corgi.getInstance().cancel(String.valueOf(mIdOfFont));
            } else if (mHasDownloaded) {
                applyFont();
            } else {
                downloadFont(mFont);
            }
        }
    }

    private void applyFont() {
        FontUtil.applyFont(getContext(), mFont.idOfFont);
        HiAnalytics.submitEvent(getContext(), 66800601, "2");
    }

    private String originalDownloadUrl;

    public void downloadFont(final Font font) {
        // Sent before the try block, so this event is recorded even when building the request
        // fails.
        FBAnalytics.submitEvent(getContext(), "download_resource_begin");

        try {
            String apkUrl = font.urlOfDownload;
            if (!TextUtils.isEmpty(originalDownloadUrl)) {
                apkUrl = originalDownloadUrl;
            }

            // The file name is the encoded id plus ".zip" in FONT_ZIP, which is the path
            // FontUtil.getFontZipPath returns. A zip left unpacked can therefore still be unzipped
            // later by checkFontExist.
            Corgi.get().tag(String.valueOf(font.idOfFont)).url(apkUrl).build().enqueue(new FileCallback
                    (Constants.FONT_ZIP, LauncherUtils.encodeText(String.valueOf(font.idOfFont)) + ".zip") {

                @Override
                public void beforeExecute(RequestCall call, String tag) {
                    super.beforeExecute(call, tag);
                    mDownloading = true;
                    // Starting at 1 rather than 0 sets the button apart from the not-downloaded
                    // state that checkFont shows.
                    mDownloadButton.setProgress(1);
                }

                @Override
                public void onProgress(long currentBytes, long totalBytes, String tag) {
                    super.onProgress(currentBytes, totalBytes, tag);
                    // Percentage in float: 300 of 1200 bytes gives 0.25 × 100 = 25, capped at 100.
                    // A total of 0 with current above 0 gives Infinity, which casts to
                    // Integer.MAX_VALUE and is capped to 100. 0 of 0 gives NaN, which casts to 0.
                    mDownloadButton.setProgress(Math.min((int) (currentBytes * 1.0f / totalBytes * 100), 100));
                }

                @Override
                public void onError(RequestCall call, int statusCode, String msg, Exception e) {
                    // Only the downloading flag is cleared here. The button keeps its last
                    // progress and mHasDownloaded is unchanged.
                    mDownloading = false;
                }

                @Override
                public void onResponse(Object result, String msg) {
                    super.onResponse(result, msg);
                    File response = (File) result;
                    mDownloading = false;
                    mHasDownloaded = true;

                    // Unzipping into FontUtil.getFontPath puts font.json where checkFontExist
                    // looks for it. The success event carries the font id for other subscribers,
                    // and place 4 is reported.
                    if (response != null && response.exists()) {
                        String unzipDir = FontUtil.getFontPath(mFont.idOfFont);
                        FileUtils2.unzip(response.getAbsolutePath(), unzipDir, false);
                    }
                    RxBusHolder.getInstance().post(RxEvent.FONT_DOWNLOAD_SUCC.value(mFont.idOfFont));
                    StatConfig.reportPlace(mFont.idOfFont, 4, 2015);
                }
            });
            // These reports run right after enqueueing, not when the download finishes.
            StatConfig.reportPlace(font.idOfFont, 1, 2015);
            HiAnalytics.submitEvent(getContext(), 66800601, "1");
        } catch (Exception e) {
            // A failure while building or enqueueing is only printed, and neither state flag
            // changes.
            e.printStackTrace();
        }
    }


    public void setPosition(int position) {
        this.mPosition = position;
    }

    @Override
    public void scroll2Position(int p) {
    }

    @Override
    public void setExtraParameter(String key, String value) {
    }

    @Override
    public void setOnLoadDataListener(OnLoadDataListener listener) {
    }

    @Override
    public void setSwipeLayout(SwipeRefreshLayout swipeLayout) {

    }

    @Override
    public boolean hasLoaded() {
        return false;
    }

    @Override
    public String getIdentity() {
        return null;
    }

    @Override
    public void onBusinessPost(BusinessResult businessResult) {
        ServerResult mResult = (ServerResult) businessResult.mResult;
        // Only the first returned item is used, and an empty list leaves the page unchanged.
        // Preview and bottom info are redrawn only when the current font had no preview URL. mFont
        // is replaced in every case, so later download and apply use the server data. The button
        // is rechecked and the new Font is posted on the Rx bus.
        if (mResult.itemList.size() > 0) {
            Font fontBean = (Font) mResult.itemList.get(0);
            if (TextUtils.isEmpty(mFont.urlOfPreview)) {
                ImageLoader.loadImageOriginal(getContext(), mPreviewView, fontBean.urlOfPreview);
                mBottomView.setFont(fontBean);
            }
            mFont = fontBean;
            checkFont();
            RxBusHolder.getInstance().post(mFont);
        }
    }

    @Override
    public void onNetworkChanged(int netWorkType) {

    }

    private int mTranslationX = 0;

    @Override
    public void onScroll(int position, int positionOffset, float positionOffsetPixels, int offsetX, int
            offsetY) {
    }

    @Override
    public void onScrollStop(int position) {
        // Reset to 0 whenever pager scrolling stops.
        mTranslationX = 0;
    }
}
