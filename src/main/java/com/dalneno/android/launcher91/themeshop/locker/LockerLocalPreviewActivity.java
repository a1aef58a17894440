/*
 * Shows a large preview of one charging-locker theme, passed in the launching Intent as a
 * ModuleItem, and lets the user download, apply or delete it. onCreate decides whether the theme
 * is already on the device, either from a local preview path or from a database record for online
 * items, and labels the button Apply or Download to match. Downloading runs on a plain thread and
 * writes a zip into a per-module folder. It then records the theme in the database, broadcasts a
 * refresh and switches the button to Apply on the UI thread. Applying runs on an RxJava io
 * scheduler behind a modal progress dialog and closes the screen when done; onDestroy cancels that
 * subscription and dismisses the dialog.
 */
package com.dalneno.android.launcher91.themeshop.locker;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneno.android.launcher91.chargelocker.battery.service.ChargeLockerBatteryService;
import com.dalneno.android.launcher91.chargelocker.battery.util.ChargeLockerSP;
import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.activity.TSBaseActivity;
import com.dalneno.android.launcher91.themeshop.db.ThemeDataBaseHelper;
import com.dalneno.android.launcher91.themeshop.locker.util.LockerThemeDownloader;
import com.dalneno.android.launcher91.themeshop.performance.AvoidLeakHandler;
import com.dalneno.android.launcher91.themeshop.theme.model.ModuleItem;
import com.dalneno.android.launcher91.themeshop.util.Constants;
import com.dalneno.android.launcher91.themeshop.util.ThemeUtil;
import com.dalneno.android.launcher91.themeshop.view.SimpleActionBarListener;
import com.dalneno.android.launcher91.themeshop.view.ThemeActionBar;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.stat.StatConfig;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LockerLocalPreviewActivity extends TSBaseActivity implements View.OnClickListener {

    ImageView mPreview;
    TextView mDownloadView;
    ProgressDialog mProgressDialog;
    /**
     * Theme parceled under "module". Its hasDownloaded flag is set in onCreate, set to true after
     * a finished download, and decides whether the button applies or downloads.
     */
    ModuleItem mModuleItem;
    Handler mHandler;
    View mDelView;
    /**
     * Image source for the preview: the local preview path when there is one, otherwise the big
     * online preview URL, falling back to the small one.
     */
    private String mUri;
    /**
     * Kept so onDestroy can stop an apply that is still running from calling back into this
     * activity.
     */
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ts_locker_local_preview);
        initActionBar();
        mPreview = (ImageView) findViewById(R.id.act_ts_locker_local_pre_image);
        mDownloadView = (TextView) findViewById(R.id.act_ts_locker_local_pre_btn_apply);
        mDelView = findViewById(R.id.act_ts_locker_local_pre_delete);
        findViewById(R.id.act_ts_locker_local_pre_delete).setOnClickListener(this);
        mDownloadView.setOnClickListener(this);

        // The "module" extra is required: without it mModuleItem is null and the next line throws.
        mModuleItem = getIntent().getParcelableExtra("module");

        mUri = mModuleItem.localPreview;
        // A non-empty local preview path is taken to mean the theme is installed, so no database
        // lookup is made.
        if (!TextUtils.isEmpty(mUri)) { // local
            mModuleItem.hasDownloaded = true;
        } else { // online
            mModuleItem.hasDownloaded = new ThemeDataBaseHelper(this).hasDownload(String.valueOf(mModuleItem.moduleId));
            // previewBigUrl is used when set; for example, an empty big URL with a non-empty small
            // URL shows the small image.
            mUri = TextUtils.isEmpty(mModuleItem.previewBigUrl) ? mModuleItem.previewSmallUrl : mModuleItem.previewBigUrl;
            HiAnalytics.submitEvent(this, 67900601, "4");
        }

        // With no image source at all, the screen closes at once instead of showing an empty
        // preview.
        if (TextUtils.isEmpty(mUri)) {
            finish();
        } else {
            ImageLoader.loadImageSmartDefault(this, mPreview, mUri);

            // Used only to delay finish() after a delete.
            mHandler = new AvoidLeakHandler(this);
            // Delete is hidden for the theme currently in use, whose id matches the stored locker
            // theme id, and for items whose themeId is 0.
            if (ChargeLockerSP.getInstance(getApplication()).getThemeId().equals(String.valueOf(mModuleItem.moduleId)) || "0".equals(String.valueOf(mModuleItem.themeId))){
                mDelView.setVisibility(View.GONE);
            }
            if (mModuleItem.hasDownloaded) {
                mDownloadView.setText(R.string.common_button_apply);
            } else {
                mDownloadView.setText(R.string.common_button_download);
                // An item that is not downloaded has nothing to delete, so delete is hidden
                // whatever the check above decided.
                mDelView.setVisibility(View.GONE);
            }
        }
    }

    private void initActionBar() {
        ThemeActionBar actionBar = (ThemeActionBar) findViewById(R.id.act_ts_locker_local_pre_actionbar);
        actionBar.setActionBarListener(new SimpleActionBarListener() {
            @Override
            public void onFinish() {
                super.onFinish();
                finish();
            }
        });
        actionBar.setReturnViewResource(R.drawable.ic_ts_return_white_48);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_ts_locker_local_pre_delete){
            ViewFactory.createTitledDialogWithButtons(this, -1, getString(R.string.wallpaper_delete_dialot_title),
                    getString(R.string.wallpaper_delete_dialot_content), getString(R.string.common_button_confirm), getString(R.string.common_button_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The delete runs asynchronously, so the success toast is shown
                            // without waiting for it to finish.
                            ThemeUtil.deleteThemeAsyn(LockerLocalPreviewActivity.this.getApplication(), mModuleItem);
                            Toast.makeText(LockerLocalPreviewActivity.this, R.string.ts_delete_successfully, Toast.LENGTH_SHORT).show();
                            // The 250 ms delay lets the toast appear before the screen closes.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 250L);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else if (v.getId() == R.id.act_ts_locker_local_pre_btn_apply) {
            if (mModuleItem.hasDownloaded) {
                applyTheme();
            } else {
                downloadTheme();
            }
        }
    }

    private void downloadTheme() {

        // The target folder is CHARGING_THEME_PATH/<moduleId> and is created if missing; the zip
        // goes inside it as <moduleId>.zip.
        final File file = new File(Constants.CHARGING_THEME_PATH, String.valueOf(mModuleItem.moduleId));
        if (!file.exists()) {
            file.mkdirs();
        }
        // Disabling the button keeps a second tap from starting another download thread. Only the
        // done callback or a failed download enables it again.
        mDownloadView.setEnabled(false);
        mDownloadView.setText(R.string.common_button_downloading);
        final LockerThemeDownloader downloader = new LockerThemeDownloader();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This catch only covers exceptions thrown directly out of donwloadApt;
                    // failures the downloader reports through its listener reach downloadFailed
                    // via onFailure.
                    donwloadApt(downloader, file);
                } catch (Exception e) {
                    downloadFailed();
                }
            }
        }).start();
    }

    /**
     * Posts to the UI thread because it is called from the worker thread or from the downloader
     * callback. It restores the Download label and re-enables the button so the user can retry.
     */
    final void downloadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDownloadView.setEnabled(true);
                mDownloadView.setText(R.string.common_button_download);
                ToastUtils.showToast(LockerLocalPreviewActivity.this, R.string.ts_common_error);
            }
        });
    }

    /**
     * Reports a start event (code 1) before handing the URL and destination path to the
     * downloader; code 4 is reported once the download is done.
     */
    public void donwloadApt(LockerThemeDownloader downloader, final File file) {
        StatConfig.reportResourceAlt(mModuleItem.moduleId, 1, mModuleItem.placeId);
        downloader.download(mModuleItem.downloadUrl,
                file.getAbsolutePath() + "/" + mModuleItem.moduleId + ".zip",
                new LockerThemeDownloader.ProgressListener() {
                    @Override
                    public void update(final long bytesRead, final long contentLength, final boolean done) {
                        // The database insert and the refresh broadcast run on the callback's own
                        // thread, before the UI update is posted. The broadcast action is one
                        // LockerLocalThemeGridview listens for, so the local grid reloads.
                        if (done) {
                            ThemeDataBaseHelper dbHelper = new ThemeDataBaseHelper(LockerLocalPreviewActivity.this);
                            dbHelper.insertOrUpdate(mModuleItem);

                            Intent intent = new Intent("com.dalneno.launcher.ssaver_THEME_REFRESH");
                            sendBroadcast(intent);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (done) {
                                    mDownloadView.setEnabled(true);
                                    mDownloadView.setText(R.string.common_button_apply);
                                    mModuleItem.hasDownloaded = true;
                                    mDelView.setVisibility(View.VISIBLE);
                                    StatConfig.reportResourceAlt(mModuleItem.moduleId, 4, mModuleItem.placeId);
                                } else {
                                    // Progress shows as a whole percentage only when the length is
                                    // known. For example, 512 of 2048 bytes gives 100*512/2048 =
                                    // 25, shown as "25%". Multiplying first keeps integer division
                                    // from cutting every partial value to 0, and a length of 0 or
                                    // less leaves the label unchanged.
                                    if (contentLength > 0) {
                                        mDownloadView.setText(String.format("%d%%", 100L * bytesRead / contentLength));
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        downloadFailed();
                    }
                });
    }

    private void applyTheme() {
        // When the locker switch is off the user must confirm first; confirming turns the switch
        // on and starts the battery service before the theme is applied.
        if (ChargeLockerSP.getSwitch(getBaseContext())) {
            applyLocalLocker();
        } else {
            ViewFactory.createSimpleDialog(this, getString(R.string.wallpaper_delete_dialot_title),
                    getString(R.string.ts_cl_asyn_theme_tip2),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ChargeLockerSP.setSwitch(getBaseContext(), true);
                            startService(new Intent(LockerLocalPreviewActivity.this, ChargeLockerBatteryService.class));
                            applyLocalLocker();
                            HiAnalytics.submitEvent(LockerLocalPreviewActivity.this, 67500604, "3");
                        }
                    }).show();
        }
    }

    /**
     * The progress dialog is built once and reused on later applies.
     */
    final void applyLocalLocker() {
        if (null == mProgressDialog) {
            mProgressDialog = new ProgressDialog(LockerLocalPreviewActivity.this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage(getString(R.string.wallpaper_apply_loading));
        }

        // ThemeUtil.applyTheme runs on the io scheduler, and all results arrive on the main
        // thread.
        mSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                ThemeUtil.applyTheme(getApplication(), mModuleItem);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted comes after onNext, so the dialog is dismissed and the
                        // success toast shown before the activity closes.
                        LockerLocalPreviewActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed only while the preview's window token is still
                        // present and alive, that is, while the activity window is still attached.
                        if (mPreview.getWindowToken() != null && mPreview.getWindowToken().isBinderAlive()) {
                            mProgressDialog.dismiss();
                        }
                        ToastUtils.showToast(LockerLocalPreviewActivity.this, R.string.ts_common_error);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (mPreview.getWindowToken() != null && mPreview.getWindowToken().isBinderAlive()) {
                            mProgressDialog.dismiss();
                        }
                        if (aBoolean) {
                            ToastUtils.showToast(LockerLocalPreviewActivity.this, LockerLocalPreviewActivity.this.getString(R.string.ts_apply_successfully));
                        } else {
                            ToastUtils.showToast(LockerLocalPreviewActivity.this, R.string.ts_common_error);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        mProgressDialog.show();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops results from being delivered to this destroyed activity.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        if(mProgressDialog!=null&&mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
    }
}
