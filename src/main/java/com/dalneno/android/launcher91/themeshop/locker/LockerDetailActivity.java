/*
 * Shows one theme module passed in the launching intent and lets the user download it or apply it.
 * onCreate binds the views and sizes the preview. It then reads the module and its downloaded
 * state from the theme database and fills the views; onBusinessPost can swap in the first item of
 * a server result. The download button either starts a background download into a per-module
 * folder, with progress shown on the button from the UI thread, or, once the module is downloaded,
 * applies it after an optional confirmation and closes the screen.
 */
package com.dalneno.android.launcher91.themeshop.locker;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneno.android.launcher91.chargelocker.battery.util.ChargeLockerSP;
import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.activity.TSBaseActivity;
import com.dalneno.android.launcher91.themeshop.db.ThemeDataBaseHelper;
import com.dalneno.android.launcher91.themeshop.locker.util.LockerThemeDownloader;
import com.dalneno.android.launcher91.themeshop.locker.view.RatingStarView;
import com.dalneno.android.launcher91.themeshop.performance.AvoidLeakHandler;
import com.dalneno.android.launcher91.themeshop.theme.model.ModuleItem;
import com.dalneno.android.launcher91.themeshop.util.Constants;
import com.dalneno.android.launcher91.themeshop.util.ThemeUtil;
import com.dalneno.android.launcher91.themeshop.util.WpUtils;
import com.dalneno.http.control.BusinessAware;
import com.dalneno.http.control.BusinessResult;
import com.dalneno.http.control.MessageEntity;
import com.dalneno.http.model.ServerResult;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.ToastUtil;

import java.io.File;

public class LockerDetailActivity extends TSBaseActivity implements View.OnClickListener,
        BusinessAware {

    private TextView mNameView;
    private TextView mAuthorView;
    private TextView mSizeView;
    private TextView mDescView;
    private ImageView mPreviewView;
    TextView mDownloadView;
    /**
     * Created in onCreate; appTheme uses it to delay finish().
     */
    private Handler mHandler;

    private RatingStarView mRatingStarView;
    /**
     * Module on display; stays null when the intent has no "module" extra, and then the views stay
     * empty and taps on the download button do nothing.
     */
    ModuleItem mThemeInfo;
    private MessageEntity mEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ts_locker_detail);

        mHandler = new AvoidLeakHandler(this);
        mNameView = (TextView) findViewById(R.id.act_theme_detail_name);
        mAuthorView = (TextView) findViewById(R.id.act_theme_detail_author);
        mSizeView = (TextView) findViewById(R.id.act_theme_detail_size);
        mDescView = (TextView) findViewById(R.id.act_theme_detail_desc);
        mRatingStarView = (RatingStarView) findViewById(R.id.act_theme_detail_rating_star);
        mDownloadView = (TextView) findViewById(R.id.act_theme_detail_download);
        mPreviewView = (ImageView) findViewById(R.id.act_theme_detail_preview);

        mDownloadView.setOnClickListener(this);
        findViewById(R.id.act_theme_detail_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must run after mPreviewView is looked up, because it rewrites that view's layout params.
        adjustPreviewViewLayout();
        loadThemeInfo();
    }

    private void loadThemeInfo() {
        Intent intent = getIntent();
        mThemeInfo = intent.getParcelableExtra("module");
        if (mThemeInfo != null) {
            final ThemeDataBaseHelper dbHelper = new ThemeDataBaseHelper(this);
            // The downloaded flag comes from the local database, keyed by the module id as a
            // string, and it decides whether the button offers Apply or Download.
            mThemeInfo.hasDownloaded = dbHelper.hasDownload(String.valueOf(mThemeInfo.moduleId));
            initLockerInfo();
        }
    }

    private void adjustPreviewViewLayout() {
        int shortSide = ScreenUtil.getShortSide(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPreviewView
                .getLayoutParams();
        // The cast needs the preview's parent to be a RelativeLayout. Width fills the short side
        // minus both margins and height keeps a fixed ratio: a short side of 1080 with 20 px
        // margins gives width 1040 and height (int)(1040 / 0.6069364) = 1713.
        int width = shortSide - params.leftMargin - params.rightMargin;
        params.width = width;
        params.height = (int) (width / 0.6069364f);
        mPreviewView.setLayoutParams(params);
    }

    @Override
    public void onBusinessPost(BusinessResult businessResult) {
        // A null or invalid result shows a slow-network toast and closes the screen. A valid one
        // replaces the module with the first entry of itemList, which must hold at least one item,
        // and redraws.
        ServerResult mResult = (ServerResult) businessResult.mResult;
        if (mResult != null && mResult.isValidateResult()) {
            mThemeInfo = (ModuleItem) mResult.itemList.get(0);
            initLockerInfo();
        } else {
            Toast.makeText(this, R.string.frame_viewfacotry_net_slowly_text, Toast.LENGTH_SHORT)
                    .show();
            finish();
        }

    }

    private void initLockerInfo() {
        // A themeId of "0" is treated as unset and replaced by the moduleId before any view or
        // later call reads the module.
        if ("0".equals(mThemeInfo.themeId))
            mThemeInfo.themeId = mThemeInfo.moduleId;

        mNameView.setText(mThemeInfo.moduleName);
        mAuthorView.setText(mThemeInfo.author);
        // The ts_detail_info string formats the size, converted by WpUtils.bytes2kb, together with
        // the download count.
        mSizeView.setText(getString(R.string.ts_detail_info,
                WpUtils.bytes2kb(mThemeInfo.size),
                ((ModuleItem) mThemeInfo).downloadNum));

        // 评分标识
        mRatingStarView.setStars(mThemeInfo.stars);
        mDescView.setText(mThemeInfo.desc);

        // The big preview is preferred and the small one is the fallback; if both are empty no
        // image is loaded.
        String url = mThemeInfo.previewBigUrl;
        if (TextUtils.isEmpty(url)) {
            url = mThemeInfo.previewSmallUrl;
        }
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImage(this, mPreviewView, url);
        }

        if (mThemeInfo.hasDownloaded) {
            mDownloadView.setText(R.string.common_button_apply);
        } else {
            mDownloadView.setText(R.string.common_button_download);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mDownloadView) {
            if (mThemeInfo != null) {
                if (mThemeInfo.hasDownloaded) {
                    showApplyConfirmDialog();
                } else {
                    // Files go under CHARGING_THEME_PATH/<moduleId>/. The folder is made first so
                    // the zip written inside it has a parent directory.
                    final File file = new File(Constants.CHARGING_THEME_PATH,
                            String.valueOf(mThemeInfo.moduleId));
                    if (!file.exists()) {
                        file.mkdirs();
                    }

                    // The button is disabled until the download reports done or fails, so a second tap
                    // cannot start another download of the same module.
                    mDownloadView.setEnabled(false);
                    mDownloadView.setText(R.string.common_button_downloading);
                    final LockerThemeDownloader downloader = new LockerThemeDownloader();
                    // The download runs off the UI thread; an exception thrown out of donwloadApt
                    // takes the same path as the listener's onFailure.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                donwloadApt(downloader, file);
                            } catch (Exception e) {
                                downloadFailed();
                            }
                        }
                    }).start();
                }
            }
        }
    }

    /**
     * On a download error the button is restored so the user can retry.
     */
    final void downloadFailed() {
        // Posting to the UI thread lets the worker thread and the download listener call this
        // method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDownloadView.setEnabled(true);
                mDownloadView.setText(R.string.common_button_download);
                Toast.makeText(LockerDetailActivity.this,
                        R.string.frame_viewfacotry_net_slowly_text,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void donwloadApt(LockerThemeDownloader downloader, File file) {
        // The target file is <module folder>/<moduleId>.zip and the source is the module's
        // downloadUrl.
        downloader.download(mThemeInfo.downloadUrl, file.getAbsolutePath() + "/" +
                        mThemeInfo.moduleId + ".zip",
                new LockerThemeDownloader.ProgressListener() {
                    @Override
                    public void update(final long bytesRead, final long contentLength,
                            final boolean done) {
                        // On completion the database record is written and the refresh broadcast
                        // sent on the calling thread, before the UI update is posted, so the saved
                        // state exists by the time the button reads Apply.
                        if (done) {
                            final ThemeDataBaseHelper dbHelper =
                                    new ThemeDataBaseHelper(LockerDetailActivity.this);
                            dbHelper.insertOrUpdate(mThemeInfo);
                            Intent intent = new Intent(
                                    "com.dalneno.launcher.ssaver_THEME_REFRESH");
                            sendBroadcast(intent);
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (done) {
                                    // Setting hasDownloaded makes the next tap go to
                                    // showApplyConfirmDialog instead of starting another download.
                                    mDownloadView.setEnabled(true);
                                    mDownloadView.setText(R.string.common_button_apply);
                                    mThemeInfo.hasDownloaded = true;
                                } else {
                                    // Progress is a whole percentage in long arithmetic: 512 of
                                    // 2048 bytes gives 100 * 512 / 2048 = 25, shown as "25%". An
                                    // unknown length (0 or less) leaves the text unchanged and
                                    // avoids dividing by zero.
                                    if (contentLength > 0) {
                                        mDownloadView.setText(String.format("%d%%",
                                                100 * bytesRead / contentLength));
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

    public void showApplyConfirmDialog() {
        if (mThemeInfo != null) {
            // With the ChargeLockerSP switch already on, the theme is applied at once. Otherwise a
            // dialog asks first, and its listener turns the switch on before applying, so the
            // dialog appears only until the switch has been set.
            if (ChargeLockerSP.getSwitch(getBaseContext())) {
                appTheme();
            } else {
                ViewFactory
                        .createSimpleDialog(
                                this,
                                getString(R.string.wallpaper_delete_dialot_title),
                                getString(R.string.ts_cl_asyn_theme_tip),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ChargeLockerSP.setSwitch(getBaseContext(), true);
                                        appTheme();
                                    }
                                }).show();
            }
        }
    }

    final void appTheme() {
        // After the theme is applied and the toast shown, the screen closes 1500 ms later through
        // mHandler.
        ThemeUtil.applyTheme(this, mThemeInfo);
        ToastUtil.showToast(this, R.string.ts_apply_successfully);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the rating view's resources once the activity is destroyed.
        mRatingStarView.recycle();
    }
}
