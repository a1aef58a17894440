/*
 * The bottom bar of a wallpaper preview screen: a quit button finishes the hosting activity, and a
 * second button either downloads the wallpaper or, once its file exists, applies it. setWallpaper
 * stores the wallpaper and place id and calls checkWp, which chooses the button state from three
 * sources: a file on disk, a pending HTTP call tagged with the wallpaper id, or neither. download
 * enqueues a file request under that tag into the same path checkWp looks for, and its callbacks
 * flip mDownloading, mHasDownloaded and the button text. applyWallpaper runs the apply work behind
 * a waiting dialog, then posts either the return-to-launcher runnable or the error runnable. Bus
 * events for download success or failure re-run checkWp, and detaching tears down the dialog, the
 * posted runnables, the request and the subscription.
 */
package com.dalneno.android.launcher91.themeshop.wp.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.util.Constants;
import com.dalneno.android.launcher91.themeshop.util.WpUtils;
import com.dalneno.android.launcher91.themeshop.view.ApplyWaitingDialog;
import com.dalneno.android.launcher91.themeshop.wp.model.Wallpaper;
import com.dalneno.http.Corgi;
import com.dalneno.http.core.RequestCall;
import com.dalneno.http.core.callback.FileCallback;
import com.nd.hilauncherdev.ad.AdShowConfig;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.facebook.FBAnalytics;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;
import com.nd.hilauncherdev.stat.StatConfig;

import java.io.File;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 壁纸预览的底部操作栏
 */
public class WallpaperPreviewFunBar extends RelativeLayout {
    Wallpaper mWallpaper;
    TextView mDownloadView;
    private TextView mQuitView;
    /**
     * True while a download request is pending; download() refuses to enqueue another request
     * while it is set.
     */
    boolean mDownloading = false;
    /**
     * True once the wallpaper file is on disk, at which point the button applies instead of
     * downloading and localPath is filled in.
     */
    boolean mHasDownloaded = false;
    /**
     * Created on the first apply and reused after that; it is closed by the progress runnable, the
     * error runnable or onDetachedFromWindow.
     */
    Dialog mDialog;
    private Runnable mErrorRunnable;
    private Runnable mApplyWpRunnable;
    private Subscription mSubscription;
    
    /**
     * A positive value is written into the download URL as placeid and reported after a successful
     * download; zero or a negative value leaves the URL unchanged.
     */
    int mPlaceId;

    public WallpaperPreviewFunBar(Context context) {
        super(context);
    }

    public WallpaperPreviewFunBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WallpaperPreviewFunBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both views must exist in the inflated layout, because the listeners below are attached
        // to them without a null check.
        mQuitView = (TextView) findViewById(R.id.act_ts_wp_preview_quit);
        mDownloadView = (TextView) findViewById(R.id.act_ts_wp_preview_download);
        // Quitting assumes the view's context is an Activity, since the context is cast to one.
        mQuitView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
        mDownloadView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // mHasDownloaded is set by checkWp or by the download callback, so this one button
                // serves both actions.
                if (mHasDownloaded) {
                    applyWallpaper();
                } else {
                    download();
                }
            }
        });

        // Listens on the shared event bus on the main thread so that download results reported
        // elsewhere refresh this bar; the subscription is ended in onDetachedFromWindow.
        mSubscription = RxBusHolder.getInstance()
            .toObservable(RxEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<RxEvent>() {
                @Override
                public void call(RxEvent rxEvent) {
                    // Every other event type is ignored.
                    if (rxEvent == RxEvent.WP_DOWNLOAD_FAILED || rxEvent == RxEvent.WP_DOWNLOAD_SUCC) {
                        checkWp();
                    }
                }
            });
    }


    /**
     * Call this only after inflation, because checkWp writes to mDownloadView, which is set in
     * onFinishInflate.
     */
    public void setWallpaper(Wallpaper wp, int placeId) {
        mWallpaper = wp;
        mPlaceId = placeId;
        checkWp();
    }

    /**
     * 判断壁纸下载还是进行中还是应用
     */
    final void checkWp() {
        // A null wallpaper leaves the button as it is.
        if (mWallpaper != null) {
            // Uses the same directory and encoded-id file name that download() passes to
            // FileCallback, so a finished download is found here.
            File tfile = new File(Constants.PICTURE, LauncherUtils.encodeText(String.valueOf(mWallpaper.idOfWallpaper)));
            if (tfile.exists()) {
                mHasDownloaded = true;
                mWallpaper.localPath = tfile.getAbsolutePath();
                mDownloadView.setText(R.string.common_button_apply);
                mDownloadView.setEnabled(true);
            } else if (isRunning()) {
                mDownloadView.setText(R.string.common_button_downloading);
                mDownloadView.setEnabled(false);
                mDownloading = true;
            } else {
                mDownloadView.setText(R.string.common_button_download);
                mHasDownloaded = false;
                mDownloadView.setEnabled(true);
            }
        }
    }

    /**
     * 网络加载是否运行
     */
    private boolean isRunning() {
        // Scans the shared OkHttp dispatcher, queued calls first and then running calls, and
        // compares each request tag with the wallpaper id as a string, the same string download()
        // uses as its tag. A null client counts as not running.
        OkHttpClient okHttpClient = Corgi.getInstance().getOkHttpClient();
        if (okHttpClient != null) {
            String wpId = String.valueOf(mWallpaper.idOfWallpaper);
            for (Call call : okHttpClient.dispatcher().queuedCalls()) {
                Log.e("pdw", "queuedCall:" + call.request().tag());
                if(wpId.equals(call.request().tag())){
                    return true;
                }
            }

            for (Call call : okHttpClient.dispatcher().runningCalls()) {
                Log.e("pdw", "runningCall:" + call.request().tag());
                if(wpId.equals(call.request().tag())){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 壁纸应用操作
     */
    final void applyWallpaper(){
        // Nothing happens until a local path is known; checkWp or the download callback sets it.
        if(mWallpaper!=null && !TextUtils.isEmpty(mWallpaper.localPath)){
            // Disabled to block repeat taps, and re-enabled by the success or error runnable once
            // the apply finishes.
            mDownloadView.setEnabled(false);
            // The runnable is built only once and keeps the path captured on the first call; later
            // calls reuse it.
            final String localPath = mWallpaper.localPath;
            if(mApplyWpRunnable ==null){
                mApplyWpRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The outcome goes back through this view's message queue: success posts
                        // the return-to-launcher runnable, and failure posts the shared error
                        // runnable.
                        if(WpUtils.applyWallpaperCatchable(getContext(), localPath)){
                            post(mProgressRunnable);
                        }else{
                            post(buildErrorRunnable());
                        }
                    }
                };
            }
            // Built once with auto-dismiss off, so only the result runnables or detaching close
            // it.
            if(mDialog==null){
                 mDialog = new ApplyWaitingDialog.Builder(getContext())
                        .setRunnableRunOnThread(mApplyWpRunnable)
                        .setAutoDismiss(false)
                        .setMessage(getContext().getString(R.string.wallpaper_apply_loading))
                        .create();
            }
            mDialog.show();
            // 发送应用壁纸动作，控制Launcher退出将显示广告
            AdShowConfig.logLauncherResumeInfo(getContext(), getContext().getPackageName(), 4, true);
            // The broadcast is limited to this app's own package and carries the same request type
            // value 4 that is passed to logLauncherResumeInfo just above.
            Intent intent = new Intent("com.dalneno.android.launcher.START_LOADING_AD");
            intent.setPackage(getContext().getPackageName());
            intent.putExtra("requestADType", 4);
            getContext().sendBroadcast(intent);

            HiAnalytics.submitEvent(getContext(), 61700604, "2");
        }
    }
    
    /**
     * 壁纸下载
     */
    final void download(){
        // mDownloading prevents a second request from being enqueued while one is pending.
        if(mWallpaper!=null && !mDownloading){
            FBAnalytics.submitEvent(getContext(), "download_resource_begin");
            FBAnalytics.submitEvent(getContext(), "download_wallpaper_resource", mWallpaper.fbStateName);
            try {
                    //BQS统计：下载壁纸
                    HiAnalytics.submitEvent(getContext(), 61700604, "1");
                    // For example, with mPlaceId 7 the URL's placeid parameter becomes "7"; with 0
                    // the stored URL is used as it is.
                    String url = mWallpaper.urlOfDownload;
                    if(mPlaceId>0){
                        url = WpUtils.replaceParameter(url, "placeid", String.valueOf(mPlaceId));
                    }
                    // The tag lets isRunning find this call and onDetachedFromWindow cancel it,
                    // and the target file is the one that checkWp checks.
                    Corgi.get()
                        .tag(String.valueOf(mWallpaper.idOfWallpaper))
                        .url(url)
                        .build()
                        .enqueue(new FileCallback(Constants.PICTURE, LauncherUtils.encodeText(String.valueOf(mWallpaper.idOfWallpaper))) {
                            @Override
                            public void onError(RequestCall call, int code, String msg, Exception exp) {
                                // Clearing the flag and re-enabling the button lets a later tap
                                // retry the download.
                                mDownloading = false;
                                mDownloadView.setEnabled(true);
                                LauncherUtils.submitLowMemoryEvent(getContext(), exp);
                            }

                            @Override
                            public void onResponse(Object result, String tag) {
                                super.onResponse(result, tag);
                                File response = (File) result;
                                mDownloading = false;
                                mHasDownloaded = true;
                                // If the callback gives no existing file, localPath keeps its
                                // earlier value, and applyWallpaper does nothing while that value
                                // is empty.
                                if(response!=null && response.exists()){
                                    mWallpaper.localPath = response.getAbsolutePath();
                                }
                                mDownloadView.setText(R.string.common_button_apply);
                                mDownloadView.setEnabled(true);
                                StatConfig.reportSource(String.valueOf(mWallpaper.idOfWallpaper), 4, String.valueOf(mPlaceId));
                            }

                            @Override
                            public void beforeExecute(RequestCall request, String tag) {
                                super.beforeExecute(request, tag);
                                // Locks the button before any bytes arrive.
                                mDownloading = true;
                                mDownloadView.setEnabled(false);
                            }

                            @Override
                            public void onProgress(long bytesWritten, long contentLength, String tag) {
                                super.onProgress(bytesWritten, contentLength, tag);
                                // Computes the percentage of bytes written over the total length;
                                // for example, 512000 of 1024000 bytes gives 50. A zero length
                                // with bytes written makes the float quotient infinite, so the
                                // clamp below turns it into 100.
                                int progress = (int)((bytesWritten*1f/contentLength)*100);
                                if(progress>100){
                                    progress=100;
                                }
                                mDownloadView.setText(progress+"%");
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Runs after a successful apply. It touches the UI only while the window token's binder is
     * alive, but it starts the launcher intent either way.
     */
    Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (getWindowToken() != null && getWindowToken().isBinderAlive()) {
                mDownloadView.setEnabled(true);
                if (mDialog != null & mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
            //返回桌面
            Intent gotoLauncher = new Intent(Intent.ACTION_MAIN);
            gotoLauncher.addCategory(Intent.CATEGORY_LAUNCHER);
            gotoLauncher.setPackage(getContext().getPackageName());
            getContext().startActivity(gotoLauncher);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes the dialog so it does not outlive the view's window.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Removes pending result runnables so they do not run after detach.
        removeCallbacks(mProgressRunnable);
        if (mErrorRunnable != null) {
            removeCallbacks(mErrorRunnable);
        }

        if(mWallpaper!=null){
            // Cancels any request carrying this wallpaper's tag, the same tag that isRunning looks
            // for.
            Corgi.getInstance().cancel(String.valueOf(mWallpaper.idOfWallpaper));
        }

        if(mSubscription != null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
    }

    /**
     * Creates the error runnable lazily and returns the same instance on every call, so
     * onDetachedFromWindow can remove the copy that was posted.
     */
    final Runnable buildErrorRunnable() {
        if (mErrorRunnable == null) {
            mErrorRunnable = new Runnable() {
                @Override
                public void run() {
                    if (getWindowToken() != null && getWindowToken().isBinderAlive()) {
                        ToastUtils.showToast(getContext(), R.string.ts_common_error);
                        mDownloadView.setEnabled(true);
                        if (mDialog != null & mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }
                    // Logged even when the window is gone, with false where the apply path logged
                    // true.
                    AdShowConfig.logLauncherResumeInfo(getContext(), getContext().getPackageName(), 4, false);
                }
            };
        }

        return mErrorRunnable;
    }
}
