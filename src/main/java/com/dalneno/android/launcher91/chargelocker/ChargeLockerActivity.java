/*
 * Shows a full-screen charging screen with the battery percentage drawn as a wave-filled number, a
 * capacity view and a one-item ad list, and keeps them updated from package-specific battery
 * broadcasts. onCreate either only starts ChargeLockerBatteryService and finishes, or builds the
 * UI, registers three receivers, schedules an ad load and broadcasts a theme request. Each battery
 * broadcast goes through BatteryChangeReceiver into onReceiver, which derives capacity,
 * time-to-full and charge level and passes them to every view in mBatteryChangeViews. onResume
 * redraws from the capacity last stored in ChargeLockerSP. The settings popup leads to a confirm
 * dialog whose close button broadcasts the shutdown action, which this activity also listens for
 * and answers by finishing.
 */
package com.dalneno.android.launcher91.chargelocker;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalneno.android.launcher91.chargelocker.battery.service.ChargeLockerBatteryService;
import com.dalneno.android.launcher91.chargelocker.battery.service.IBatteryChange;
import com.dalneno.android.launcher91.chargelocker.battery.util.ChargeLockerSP;
import com.dalneno.android.launcher91.chargelocker.battery.util.SystemSettingUtil;
import com.dalneno.android.launcher91.chargelocker.module.LockerThemeMetaData;
import com.dalneno.android.launcher91.chargelocker.theme.ThemeChangeManager;
import com.dalneno.android.launcher91.chargelocker.util.ADUtil;
import com.dalneno.android.launcher91.chargelocker.util.Utils;
import com.dalneno.android.launcher91.chargelocker.view.ADCardView;
import com.dalneno.android.launcher91.chargelocker.view.BatteryCapacityView;
import com.dalneno.android.launcher91.chargelocker.view.ThemeChangableImageView;
import com.dalneno.android.launcher91.chargelocker.view.ViewPager;
import com.dalneno.android.launcher91.chargelocker.view.chargelevel.ChargeLevelView;
import com.dalneno.android.launcher91.chargelocker.view.recycleview.ADRecyclerView;
import com.dalneno.android.launcher91.chargelocker.view.recycleview.adapter.AdRecyclerViewAdapter;
import com.dalneno.android.launcher91.chargelocker.view.recycleview.adapter.AdRecyclerViewAdapter.OnItemClickListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.dalneno.android.launcher91.chargelocker.view.wave.TextDrawable;
import com.dalneno.android.launcher91.chargelocker.view.wave.WaveDrawable;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.dialog.AppDialog;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.ActivityStyleUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

/**
 * <br/>功能简述: 充电锁屏主类
 */
public class ChargeLockerActivity extends Activity implements View.OnClickListener, OnItemClickListener {
    /**
     * Minimum gap between successful ad loads, in milliseconds: 3,000,000 ms is 50 minutes,
     * checked against mLastLoadADDataTime in loadAdData.
     */
    public static final long EXPIRE_TIME_AD = 3000000L;
    /**
     * Set true only at the end of the UI branch of onCreate and false in onDestroy, so code
     * elsewhere can check for a live screen without holding an instance.
     */
    public static boolean mAlive = false;
    /**
     * 充电锁屏电量
     */
    private BatteryCapacityView mBatteryCapacityView;
    /**
     * 锁屏RecyclerView
     */
    ADRecyclerView mRecyclerView;
    /**
     * 充电时候，潘达泡泡的背景
     */
    private ThemeChangableImageView mPandaSsaverDecoration;
    /**
     * 充电时候，潘达泡泡
     */
    private ThemeChangableImageView mPandaSsaverAnim;
    /**
     * 锁屏默认视图
     */
    private LinearLayout mDefaultLayout;
    /**
     * 右上角设置列表
     */
    PopupWindow mPopupWindow;
    /**
     * 电量变化集合
     */
    private ArrayList mBatteryChangeViews = new ArrayList(3);
    /**
     * 上次充电档位
     */
    private int mOldChargingLevel = -1;
    /**
     * Shared by the repeating shimmer runnable, the delayed ad load and the adapter; onDestroy
     * removes all of its callbacks, which is what ends the otherwise endless shimmer loop.
     */
    private Handler mHandler = new Handler();
    private boolean mIsCharging;
    /**
     * Starts at 0, so the first loadAdData call always passes the expiry check; it is updated only
     * when an ad actually arrives.
     */
    long mLastLoadADDataTime;
    private BatteryChangeReceiver mReceiver;
    private BroadcastReceiver mScreenActionReceiver;
    private BroadcastReceiver mShutdownReceiver;
    private BroadcastReceiver mThemeChangeReceiver;
    /**
     * Reused buffer filled by getLocationInWindow each time the settings popup is placed.
     */
    int[] loc = new int[2];
    AdRecyclerViewAdapter mAdapter;
    AppDialog mCommonDialog;
    /**
     * Replaced on every setBatteryCapacityText call and null until the first one, hence the null
     * check in onReceiver.
     */
    private WaveDrawable mWaveDrawable;
    private TextDrawable mTextDrawable;
    private ImageView waveView;
    private ViewPager mViewPager;

    /**
     * Reacts only to the disable entry of the settings popup: the popup is closed first so the
     * confirmation dialog is not shown over it.
     */
    private View.OnClickListener mMenuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.view_more_menu_diable) {
                mPopupWindow.dismiss();
                showShutdownConfirmDialog(ChargeLockerActivity.this);
            }
        }
    };
    ShimmerFrameLayout shimmerContent;

    /**
     * 是否第一次resume
     */
    private boolean mFirstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launches without the extra get -1 and show the screen; only type 0 takes the
        // service-only path.
        int type = getIntent().getIntExtra("type", -1);
        if (type == 0) {
            //启动电池服务后退出
            startService(new Intent(this, ChargeLockerBatteryService.class));
            // Finishing here skips registerReceiver, so mReceiver stays null, which
            // unRegisterReceiver checks during onDestroy.
            finish();
        } else {
            // Records that the charge locker is switched on; showShutdownConfirmDialog sets it
            // back to false.
            ChargeLockerSP.setSwitch(this.getBaseContext(), true);
            boolean openImmerseStatasBarMode = Utils.openImmerseStatasBarMode(this);
            // Window features must be requested before setContentView, which is why this comes
            // ahead of the layout inflation below.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //初始化换肤
            ThemeChangeManager.getInstance().reset();
            setContentView(R.layout.activity_cl_scrolling_main);
            mViewPager = (ViewPager) findViewById(R.id.act_root_view);
            // Gives the custom ViewPager a reference to this activity.
            mViewPager.setActvity(this);
            mRecyclerView = (ADRecyclerView) findViewById(R.id.act_recycler_view);
            this.findViewById(R.id.act_settings).setOnClickListener(
                    this);
            //初始化动画
            mPandaSsaverDecoration =
                    (ThemeChangableImageView) findViewById(R.id.panda_ssaver_decoration);
            mPandaSsaverAnim = (ThemeChangableImageView) findViewById(R.id.panda_ssaver_anim);
            //默认视图
            mDefaultLayout = (LinearLayout) findViewById(R.id.default_layout_num);
            waveView = (ImageView) findViewById(R.id.wave_view);
            mTextDrawable = new TextDrawable(this);
            mTextDrawable.setTextColor(Color.WHITE);
            // Together with setTextScaleX(0.7f) this gives a large, horizontally narrowed
            // percentage figure that the wave drawable wraps.
            mTextDrawable.setTextSize(125);
            mTextDrawable.setTextScaleX(0.7f);
            //闪光动画初始化
            shimmerContent = (ShimmerFrameLayout) findViewById(R.id.shimmerContent);
            shimmerContent.setDuration(2500);
            shimmerContent.setTilt(0);
            final Handler handler = mHandler;
            // First fires after 5 s, then re-posts itself every 12.5 s, toggling the shimmer on or
            // off each time, so the 2.5 s sweep runs during alternate 12.5 s periods.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (shimmerContent != null && shimmerContent.isAnimationStarted()) {
                        shimmerContent.stopShimmerAnimation();
                    } else {
                        shimmerContent.startShimmerAnimation();
                    }
                    handler.postDelayed(this , 12500);
                }
            }, 5000);
            // Applied after the content view exists and only when Utils reports immersive status
            // bar mode is available.
            if (openImmerseStatasBarMode) {
                ActivityStyleUtils.applyImmersiveStatusBar(this);
            }
            //初始化充电电量视图
            mBatteryCapacityView = (BatteryCapacityView) findViewById(R.id.act_charging_state_zoom);
            // Order of this list sets the order in which onReceiver notifies the views: capacity
            // view first, then the ad list.
            mBatteryChangeViews.add(mBatteryCapacityView);
            mBatteryChangeViews.add(mRecyclerView);
            //注册广播
            registerReceiver();
            // Must run before the delayed loadAdData, because its callback writes into mAdapter
            // created here.
            activeRecyclerView();
            //延迟加载广告
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Posted 450 ms after creation on mHandler; if the activity is destroyed
                    // first, onDestroy removes it.
                    loadAdData();
                }
            }, 450);
            // Broadcast ask for the current locker theme, sent once per screen creation.
            ask4Theme();
            mAlive = true;
            Log.d("ChargeLocker", "MainActivity#onCreate");
        }
    }

    private void ask4Theme() {
        //主动去问皮肤
        Intent i = new Intent("com.nd.android.pandahome.ASK_THEME");
        // The theme request also reaches packages that are in the stopped state.
        i.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // Identifies this module so the answering side can tell which component asked.
        i.putExtra("packageName", LockerThemeMetaData.getModuleName());
        sendBroadcast(i);
    }

    /**
     * 加载锁屏广告
     */
    final void loadAdData() {
        // Throttle: with a success at minute 0, a screen-on at minute 10 returns here, while one
        // at minute 51 requests again.
        if (System.currentTimeMillis() - mLastLoadADDataTime < EXPIRE_TIME_AD) {
            return;
        }
        // With no network nothing is requested and the timestamp is left unchanged, so the next
        // screen-on or creation retries.
        if (DeviceUtils.isNetworkAvailable(this)) {
            ADUtil.requestAd(this, 23, new AdLoadCallback() {
                @Override
                public void onErrorCallBack(int errorCode) {

                }

                @Override
                public void onClickCallBack(AdSlot adSlot) {

                }

                @Override
                public void onLoadCallBack(AdBean adBean) {
                    // A null window token means the list is no longer attached, so a late result
                    // is dropped instead of touching a detached adapter.
                    if (mRecyclerView.getWindowToken() == null) {
                        return;
                    }
                    if (adBean == null) {
                        return;
                    }
                    // The list holds at most one ad: any previous one is replaced, not appended.
                    mAdapter.clear();
                    mAdapter.add(adBean);
                    mAdapter.notifyDataSetChanged();
                    // Timestamp is taken only here, so failed or empty loads never start the
                    // 50-minute wait.
                    mLastLoadADDataTime = System.currentTimeMillis();
                }
            });
        }
    }

    /**
     * 初始化ListView
     */
    private void activeRecyclerView() {
        mRecyclerView.setCacheColorHint(0);
        mAdapter = new AdRecyclerViewAdapter(new ArrayList(), mHandler);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        final int margingTop = getResources().getDimensionPixelSize(
                R.dimen.ad_item_marging_top);
        final int margingLeft = getResources().getDimensionPixelSize(
                R.dimen.ad_item_marging_left);
        final int margingRight = getResources().getDimensionPixelSize(
                R.dimen.ad_item_marging_right);

        // Side padding comes from dimens; vertical spacing between items comes from the
        // transparent divider using the top-margin dimension as its height.
        mRecyclerView.setPadding(margingLeft, 0, margingRight, 0);
        mRecyclerView.setDivider(new ColorDrawable(0));
        mRecyclerView.setDividerHeight(margingTop);
        mRecyclerView.setVerticalScrollBarEnabled(false);
        mRecyclerView.setOnScrollListener(new AbsListView.OnScrollListener() {
            View mFirstView ;
            int mFirstViewHeight = 0;
            boolean mRestore;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // onScroll can fire before any child is laid out; getChildAt would return null
                // then.
                if (view.getChildCount() == 0) {
                    return;
                }
                // Scaling applies only while item 0 is the first visible row; once it scrolls out,
                // the else branch restores it.
                if (firstVisibleItem == 0) {
                    mFirstView = view.getChildAt(firstVisibleItem);
                    mFirstViewHeight = mFirstView.getHeight();
                    if (mFirstView instanceof ChargeLevelView) {
                        // moveY is how far the row's top has gone above the list; width is 90% of
                        // its height after integer division, e.g. height 305 gives 30 * 9 = 270.
                        // With top -135 the scale is 0.5, so the row draws at half size; past 270
                        // it shrinks to zero.
                        int moveY = Math.abs(mFirstView.getTop());
                        int width = mFirstViewHeight / 10 * 9;
                        float scale = 0f;
                        if (moveY > width) {
                            scale = 1f;
                        } else {
                            scale = moveY / (width * 1.0f);
                        }
                        ViewHelper.setScaleX(mFirstView, 1f - scale);
                        ViewHelper.setScaleY(mFirstView, 1f - scale);
                        // Re-arms the one-time reset below for the next time item 0 leaves the
                        // screen.
                        mRestore = false;
                    }
                } else {
                    // Runs once per exit of item 0, setting the last remembered first row back to
                    // full size so a recycled view does not keep a shrunken scale.
                    if (!mRestore) {
                        ViewHelper.setScaleX(mFirstView, 1f);
                        ViewHelper.setScaleY(mFirstView, 1f);
                    }
                    mRestore = true;
                }
            }
        });

    }

    /**
     * 显示电量
     */
    private void setBatteryCapacityText(int batteryCapacity) {
        mTextDrawable.setText(batteryCapacity + "");
        // A new WaveDrawable wraps the updated text each time and replaces the image, so wave
        // settings must be reapplied below.
        mWaveDrawable = new WaveDrawable(mTextDrawable);
        waveView.setImageDrawable(mWaveDrawable);
        // Three fill bands on the 0-10000 drawable level scale: up to 30% gives 3000, 31-60% gives
        // 5000, above 60% gives 6650; e.g. 45% fills to 5000.
        if (batteryCapacity <= 30) {
            mWaveDrawable.setLevel((int) (10000 * 0.3));
        } else if (batteryCapacity > 60) {
            mWaveDrawable.setLevel((int) (10000 * 0.665));
        } else {
            mWaveDrawable.setLevel((int) (10000 * 0.5));
        }
        mWaveDrawable.setWaveAmplitude(30);
        mWaveDrawable.setWaveLength(600);
        mWaveDrawable.setWaveSpeed(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Capacity last saved in ChargeLockerSP, 0 if nothing has been stored yet.
        int batteryCapacity = ChargeLockerSP.getInstance(this.getApplicationContext()).getInt("key_battery_capacity", 0);
        //充满需要的时间
        final long chargeTime = SystemSettingUtil.computeChargeTime(batteryCapacity) + ChargeLockerSP.getInstance(this.getApplicationContext()).getLong("key_trickle_charge_time", 0);
        //初始化电量
        setBatteryCapacityText(batteryCapacity);
        // Every resume resets to the default layout with both panda views hidden.
        mPandaSsaverDecoration.setVisibility(View.GONE);
        mPandaSsaverAnim.setVisibility(View.GONE);
        mDefaultLayout.setVisibility(View.VISIBLE);
        // Only the capacity view is refreshed here; the ad list gets its updates from onReceiver.
        mBatteryCapacityView.onBatteryCapacityChange(batteryCapacity,chargeTime);
        // The flag is only cleared; nothing else in this class reads it.
        if (mFirstResume) {
            mFirstResume = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销广播
        unRegisterReceiver();
        // Clears the shimmer loop and any pending ad load so neither runs against a destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null);
        Log.e("ChargeLocker", "MainActivity#onDestroy");
        mAlive = false;
    }

    void onReceiver(Intent intent) {
        //是否涓流充电
        boolean isTrickCharge = intent.getBooleanExtra("extra_is_trikle", false);
        //充电状态
        mIsCharging = SystemSettingUtil.readChargingStstusFromIntent(intent);
        //充电类型
        int changrType = SystemSettingUtil.readChargeTypeFromIntent(intent);
        // Capacity drives everything below: wave text, time to full, current charge level and time
        // to the next level.
        int batteryCapacity = SystemSettingUtil.readCapacityInfoFromIntent(intent);
        //充满需要的时间
        final long chargeTime = SystemSettingUtil.computeChargeTime(batteryCapacity) + intent.getLongExtra("extra_charging_time",0L);
        //当前充电档位
        final int chargeLevel = SystemSettingUtil.getChargeLevelByCapacity(batteryCapacity);
        //到下一档充电档位的时间
        final long chargeTimeNextLevel = SystemSettingUtil.getDetalTimeByLevel(chargeLevel, batteryCapacity,intent.getLongExtra("extra_charging_time",0L));
        //设置电量
        setBatteryCapacityText(batteryCapacity);
        // Every registered view gets the same three callbacks; mOldChargingLevel still holds the
        // previous broadcast's level during this loop and is replaced only after it.
        for (IBatteryChange batteryChange : (ArrayList<IBatteryChange>) mBatteryChangeViews) {
            //电量变化
            batteryChange.onBatteryCapacityChange(batteryCapacity,chargeTime);

            /* 充电档位变化*/
            batteryChange.onBatteryChargeLevelChange(chargeLevel, mOldChargingLevel,chargeTimeNextLevel);
            //充电状态变化
            batteryChange.onBatteryStatusChange(isTrickCharge, changrType);
        }
        mOldChargingLevel = chargeLevel;
        // The wave moves only during trickle charging; otherwise it is stopped and given a 10000
        // wavelength, which flattens its shape.
        if (mWaveDrawable != null) {
            if (isTrickCharge) {
                mWaveDrawable.start();
            } else {
                mWaveDrawable.stop();
                mWaveDrawable.setWaveLength(10000);
            }
        }
    }

    /**
     * Holds the activity explicitly rather than using the implicit outer reference, so recycle can
     * drop it when the receiver is unregistered.
     */
    class BatteryChangeReceiver extends BroadcastReceiver {
        private ChargeLockerActivity mMainActivity;

        BatteryChangeReceiver(ChargeLockerActivity mainActivity) {
            mMainActivity = mainActivity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            mMainActivity.onReceiver(intent);
        }

        public void recycle() {
            mMainActivity = null;
        }
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        mReceiver = new BatteryChangeReceiver(ChargeLockerActivity.this);
        // Battery data arrives only through this package-specific action, not the system battery
        // broadcast.
        IntentFilter batteryFilter = new IntentFilter("com.dalneno.launcher.component.ssaver_BATTERY_CHANGE");
        registerReceiver(mReceiver, batteryFilter);

        // Each screen-on tries an ad load, still subject to the 50-minute throttle in loadAdData.
        mScreenActionReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                //亮屏时加载广告
                loadAdData();
            }
        };

        // Closes the screen when the shutdown action arrives, including the one sent by this
        // activity's own confirm dialog.
        mShutdownReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };

        registerReceiver(mScreenActionReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        registerReceiver(mShutdownReceiver, new IntentFilter("com.dalneno.launcher.component.ssaver_SHUTDOWN"));
    }

    /**
     * 注销广播
     */
    private void unRegisterReceiver() {
        //启动服务后直接退出时未注册广播
        if (mReceiver == null) {
            // Nothing was registered on the service-only path, and unregistering an unknown
            // receiver would throw.
            return;
        }
        unregisterReceiver(mReceiver);
        // Drops the receiver's activity reference after it can no longer be called.
        mReceiver.recycle();
        unregisterReceiver(mScreenActionReceiver);
        unregisterReceiver(mShutdownReceiver);
    }

    /**
     * Empty override: the back key does not leave the charging screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(final View view) {

        switch (view.getId()) {
            case R.id.act_settings:
                showSettingWindows(view);
                break;
        }
    }

    /**
     * Empty override: tapping an ad card triggers nothing here.
     */
    @Override
    public void onItemClick(ADCardView item, final int position) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void showSettingWindows(View view) {

        // The popup is built once, on first use, and reused afterwards.
        if (mPopupWindow == null) {
            View popupWindowView = getLayoutInflater().inflate(
                    R.layout.view_cl_more_menu, null);
            // Room for two 40 dp rows.
            int height = ScreenUtil.dpToPx(this, 40) * 2;
            mPopupWindow = new PopupWindow(this);
            mPopupWindow.setHeight(height);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setContentView(popupWindowView);
            mPopupWindow.setTouchable(true);

            TextView diable = (TextView) popupWindowView
                    .findViewById(R.id.view_more_menu_diable);
            diable.setOnClickListener(mMenuClickListener);
            // Width is the measured text width of the disable entry plus 12 dp, clamped so a
            // failed measurement cannot go negative.
            int textSize = Math.max(
                    0,
                    (int) Utils.getTextWidth(diable.getTextSize(), diable
                            .getText().toString()));
            int width = textSize + ScreenUtil.dpToPx(this, 12);
            mPopupWindow.setWidth(width);
        }

        // A second tap while the popup is open does nothing; outside touches dismiss it.
        if (!mPopupWindow.isShowing()) {
            view.getLocationInWindow(loc);
            // With TOP|RIGHT gravity the x offset counts from the right edge: short side minus the
            // button's left x minus 25, e.g. 1080 - 1000 - 25 = 55 px. The y offset puts the popup
            // 10 px above the button's bottom.
            mPopupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, ScreenUtil.getShortSide(this) - loc[0] - 25, loc[1] + view.getHeight() - 10);
        }
    }

    final void showShutdownConfirmDialog(final Activity activity) {
        // Negative button only closes the dialog; the positive button performs the shutdown
        // sequence.
        mCommonDialog = ViewFactory.createTitledDialogWithButtons(this, -1, getString(R.string.common_button_close), getString(R.string.battery_setting_disable_msg), getString(R.string.battery_setting_close_negative), getString(R.string.common_button_close),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCommonDialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCommonDialog.dismiss();
                        Intent intent = new Intent("com.dalneno.launcher.component.ssaver_SHUTDOWN");
                        // Limits the shutdown broadcast to this package, where mShutdownReceiver
                        // also picks it up.
                        intent.setPackage(activity.getPackageName());
                        activity.sendBroadcast(intent);
                        // Saves the switch as off before finishing, so the stored state already
                        // reflects the user's choice.
                        ChargeLockerSP.setSwitch(getBaseContext(), false);
                        activity.finish();
                    }
                });
        mCommonDialog.show();
    }

}
