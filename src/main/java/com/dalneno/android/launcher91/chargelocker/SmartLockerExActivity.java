/*
 * Runs the full-screen charge locker screen. onCreate either just starts the battery service and
 * exits, or builds the layout, starts the shimmer timer, finds the main pager and search view, and
 * registers three receivers; onDestroy removes them. Battery broadcasts go through
 * BatteryChangeReceiver into onReceiver, which derives capacity, charge level and time values and
 * pushes them to each view in mBatteryChangeViews. The settings button opens a popup whose
 * shutdown row leads to a confirmation dialog. A fling down or a clean result swaps the main pager
 * for the search view, and SearchVisibilityListener swaps it back.
 */
package com.dalneno.android.launcher91.chargelocker;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalneno.android.launcher91.chargelocker.battery.service.ChargeLockerBatteryService;
import com.dalneno.android.launcher91.chargelocker.battery.service.IBatteryChange;
import com.dalneno.android.launcher91.chargelocker.battery.util.ChargeLockerSP;
import com.dalneno.android.launcher91.chargelocker.battery.util.SystemSettingUtil;
import com.dalneno.android.launcher91.chargelocker.module.LockerThemeMetaData;
import com.dalneno.android.launcher91.chargelocker.search.SmartLockSearchView;
import com.dalneno.android.launcher91.chargelocker.theme.ThemeChangeManager;
import com.dalneno.android.launcher91.chargelocker.util.Utils;
import com.dalneno.android.launcher91.chargelocker.view.ADCardView;
import com.dalneno.android.launcher91.chargelocker.view.MainPager;
import com.dalneno.android.launcher91.chargelocker.view.ViewPager;
import com.dalneno.android.launcher91.chargelocker.view.recycleview.adapter.AdRecyclerViewAdapter;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.nd.hilauncherdev.ad.AdShowConfig;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.dialog.AppDialog;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.fingerprint.FingerprintAuthenticator;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

import java.util.ArrayList;

public class SmartLockerExActivity extends AppCompatActivity implements View.OnClickListener, MainPager.OnGestureListener, AdRecyclerViewAdapter.OnItemClickListener {
    /**
     * Kept so unRegisterReceiver can tell whether registration ever happened, and so the receiver
     * can be recycled.
     */
    private BatteryChangeReceiver mReceiver;
    ShimmerFrameLayout shimmerContent;
    MainPager mMainPager;
    SmartLockSearchView mSearchView;
    private BroadcastReceiver mShutdownReceiver;
    /**
     * Created on the first screen-on broadcast and never reset here, so its non-null value blocks
     * a second authentication.
     */
    FingerprintAuthenticator mFingerHelper;
    /**
     * Holds the latest shutdown confirmation dialog; both dialog button listeners dismiss it
     * through this field.
     */
    AppDialog mCommonDialog;
    /**
     * Reused buffer that receives the settings button's window coordinates when the popup is
     * placed.
     */
    int[] loc = new int[2];
    /**
     * Views told about battery changes. The raw list is cast to IBatteryChange when iterated in
     * onReceiver, so only IBatteryChange implementations may be added.
     */
    private ArrayList mBatteryChangeViews = new ArrayList(3);
    /**
     * Main-thread handler that carries ShimmerRunnable's repeated posts.
     */
    final Handler handler = new Handler();
    /**
     * Built on the first settings tap and reused for every later one.
     */
    PopupWindow mPopupWindow;
    private View.OnClickListener mMenuClickListener = new MenuClickListener(this);
    private boolean mFirstResume = true;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extra "type" is 0, the activity only starts the battery service and finishes
        // before any view or receiver is set up.
        if (getIntent().getIntExtra("type", -1) == 0) {
            startService(new Intent(this, ChargeLockerBatteryService.class));
            finish();
            return;
        }

        AdShowConfig.get().logEventCounts(10);
        ThemeChangeManager.getInstance().reset();

        Utils.openImmerseStatasBarMode(this);

        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_cl_scrolling_main_ex);

        mViewPager = (ViewPager) findViewById(R.id.act_root_view);
        mViewPager.setActvity(this);

        findViewById(R.id.act_settings).setOnClickListener(this);

        initShimmer();

        mMainPager = (MainPager) findViewById(R.id.view_main_page);
        mMainPager.setOnGestureListener(this);
        // Adding the pager here makes it a target of every onReceiver update.
        mBatteryChangeViews.add(mMainPager);

        // The search view is looked up before the receivers are registered, so
        // CleanAnimExitReceiver normally finds mSearchView set.
        initSearchView();


        // Receivers are registered last, after the views they update exist.
        registerReceiver();
        ask4Theme();

    }

    private void initShimmer() {
        shimmerContent = (ShimmerFrameLayout) findViewById(R.id.shimmerContent);
        // Each shimmer sweep lasts 2500 ms with no tilt; the toggling runnable first runs 5 s
        // later.
        shimmerContent.setDuration(2500);
        shimmerContent.setTilt(0);
        handler.postDelayed(new ShimmerRunnable(this), 5000);
    }

    /**
     * Called on every screen-on broadcast. Only the first call creates an authenticator and starts
     * authentication; later calls return at once.
     */
    final void monitorFingerPrint() {
        if (mFingerHelper == null) {
            mFingerHelper = new FingerprintAuthenticator(this);
        } else {
            return;
        }

        mFingerHelper.authenticate(new FingerprintCallback(this));
    }

    private void ask4Theme() {
        Intent intent = new Intent("com.nd.android.pandahome.ASK_THEME");
        // FLAG_INCLUDE_STOPPED_PACKAGES lets apps in the stopped state receive the theme request
        // too.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.putExtra("packageName", LockerThemeMetaData.getModuleName());
        sendBroadcast(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        int capacity = ChargeLockerSP.getInstance(getApplicationContext()).getInt("key_battery_capacity", 0);
        long timePart1 = SystemSettingUtil.computeChargeTime(capacity);
        long timePart2 = ChargeLockerSP
                .getInstance(getApplicationContext()).getLong("key_trickle_charge_time", 0);

        if (mFirstResume) {
            mFirstResume = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unregistration step guards itself for the early-finish path in onCreate.
        unRegisterReceiver();

        if (mFingerHelper != null) {

            mFingerHelper.cancel();
        }


        Log.e("jordanlee", "MainActivity#onDestroy");
    }


    /**
     * Called by BatteryChangeReceiver for each battery broadcast. allTime adds the time computed
     * from capacity to the broadcast's charging-time extra; for example, 40 computed plus 10 from
     * the extra gives 50.
     */
    void onReceiver(Intent intent) {
        boolean isTrickle = intent.getBooleanExtra("extra_is_trikle", false);
        SystemSettingUtil.readChargingStstusFromIntent(intent);

        int arcColor = SystemSettingUtil.readChargeTypeFromIntent(intent);
        int batteryCapacity = SystemSettingUtil.readCapacityInfoFromIntent(intent);

        long timePart1 = SystemSettingUtil.computeChargeTime(batteryCapacity);
        // A missing extra counts as 0, so allTime is then just the computed part.
        long timePart2 = intent.getLongExtra("extra_charging_time", 0);
        long allTime = timePart1 + timePart2;

        int chargeLevel = SystemSettingUtil.getChargeLevelByCapacity(batteryCapacity);

        long detalTime = SystemSettingUtil.getDetalTimeByLevel(chargeLevel, batteryCapacity, timePart2);

        for (IBatteryChange view : (ArrayList<IBatteryChange>) mBatteryChangeViews) {
            view.onBatteryCapacityChange(batteryCapacity, allTime);
            // Each view receives the new level together with mOldChargingLevel, which is then
            // overwritten. With the single registered view, the next broadcast therefore passes
            // this one's level as the previous level.
            view.onBatteryChargeLevelChange(chargeLevel, mOldChargingLevel, detalTime);
            mOldChargingLevel = chargeLevel;
            view.onBatteryStatusChange(isTrickle, arcColor);
        }

    }

    /**
     * Stays -1 until the first battery broadcast, so the first level change reports no previous
     * level.
     */
    private int mOldChargingLevel = -1;

    /**
     * Created when the field is initialised but registered only in registerReceiver.
     */
    private BroadcastReceiver mBroadcastReceiver = new CleanAnimExitReceiver(this);

    private void registerReceiver() {
        // The same activity is passed twice; recycle clears only the second reference.
        mReceiver = new BatteryChangeReceiver(this, this);
        registerReceiver(mReceiver, new IntentFilter(
                "com.dalneno.launcher.component.ssaver_BATTERY_CHANGE"));

        mShutdownReceiver = new ShutdownReceiver(this);
        // One filter covers both screen-on and shutdown, and ShutdownReceiver tells them apart by
        // action.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction("com.dalneno.launcher.component.ssaver_SHUTDOWN");
        registerReceiver(mShutdownReceiver, filter);

        registerReceiver(mBroadcastReceiver, new IntentFilter("com.dalneno.android.launcher91.CLEAN_ANIM_EXIT"));
    }


    private void unRegisterReceiver() {
        // Receivers are not registered when onCreate finished early
        if (mReceiver == null) {
            return;
        }
        // Unregistering before recycle means no broadcast can reach the receiver after its
        // activity reference is cleared.
        unregisterReceiver(mReceiver);
        mReceiver.recycle();
        unregisterReceiver(mShutdownReceiver);
        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_settings) {
            showSettingWindows(v);

            // The analytics event is recorded on every settings tap, even when the popup is
            // already showing.
            HiAnalytics.submitEvent(SmartLockerExActivity.this, 68900602, "more");
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void showSettingWindows(View targetView) {
        if (mPopupWindow == null) {
            View v = getLayoutInflater().inflate(
                    R.layout.view_cl_more_menu, null);

            // Full height is 2 × 40 dp. For example, at 2 px per dp that is 160 px.
            int spread = (int) (ScreenUtil.dpToPx(this, 40) * 2);
            mPopupWindow = new PopupWindow(this);

            mPopupWindow.setHeight(spread);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setContentView(v);

            TextView shutdown = (TextView) v
                    .findViewById(R.id.view_more_menu_diable);
            shutdown.setOnClickListener(mMenuClickListener);
            // Width comes from the wider of the two labels; Math.max with 0 keeps a negative
            // measure out.
            int tw = Math.max(0, (int) Utils.getTextWidth(shutdown.getTextSize(), shutdown.getText().toString()));

            TextView contactUs = (TextView) v.findViewById(R.id.view_more_contact_us);
            // The label is looked up by resource name at runtime and passed to setText as a
            // resource id.
            contactUs.setText(getResources().getIdentifier("settings_about_contact_us", "string", getPackageName()));
            contactUs.setOnClickListener(mMenuClickListener);
            tw = Math.max(tw, (int) Utils.getTextWidth(contactUs.getTextSize(), contactUs.getText().toString()));

            // For example, labels measuring 200 px and 260 px plus 35 dp (70 px at 2 px per dp)
            // give a width of 330 px.
            mPopupWindow.setWidth(tw + ScreenUtil.dpToPx(this, 35));

            // When the switch cannot be turned off, the shutdown row and its divider are hidden
            // and the height halves, to 80 px in the example above.
            if (!ChargeLockerSP.getInstance(this).canSwitchOff()) {
                v.findViewById(R.id.view_more_menu_spilit).setVisibility(View.GONE);
                v.findViewById(R.id.view_more_menu_diable).setVisibility(View.GONE);
                mPopupWindow.setHeight(spread / 2);
            }
        }

        // Taps while the popup is showing do nothing. The x offset is measured from the screen's
        // short side, because the popup is anchored top-right, and fixed pixel offsets are applied
        // to both axes.
        if (!mPopupWindow.isShowing()) {
            targetView.getLocationInWindow(loc);
            mPopupWindow.showAtLocation(targetView, Gravity.TOP | Gravity.RIGHT, ScreenUtil.getShortSide(this) - loc[0] - 25, loc[1] + targetView.getHeight() - 10);
        }
    }

    /**
     * ctx is the activity that the shutdown button finishes. Each call builds a new dialog and
     * replaces mCommonDialog.
     */
    final void showShutdownConfirmDialog(final Activity ctx) {
        mCommonDialog = ViewFactory.createTitledDialogWithButtons(this, -1,
                getString(R.string.common_button_close), getString(R.string.battery_setting_disable_msg),
                getString(R.string.battery_setting_close_negative), getString(R.string.common_button_close),
                new CancelClickListener(this), new ShutdownClickListener(this, ctx));

        mCommonDialog.show();

    }

    @Override
    public void onItemClick(ADCardView view, int position) {

    }

    /**
     * super is never called, so Back never closes the locker; it only hides the search view and
     * the popup.
     */
    @Override
    public void onBackPressed() {
        if (mSearchView != null && mSearchView.getVisibility() == View.VISIBLE) {
            mSearchView.hide();
        }

        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * A downward fling on the main pager hides the pager and shows search; the visibility listener
     * restores the pager when search hides.
     */
    @Override
    public void onFlingDown() {
        initSearchView();
        mSearchView.setVisibility(View.VISIBLE);
        mMainPager.setVisibility(View.INVISIBLE);
        mSearchView.showSearch();
    }

    /**
     * Safe to call repeatedly; only the first call looks up the view and attaches the visibility
     * listener.
     */
    private void initSearchView() {
        if (mSearchView == null) {
            mSearchView = (SmartLockSearchView) findViewById(R.id.view_search_root_view);
            mSearchView.setVisibilityListener(new SearchVisibilityListener(this));
        }
    }

    /**
     * The main pager stays invisible until the search view reports that it has been hidden.
     */
    public void showCleanAd(String pkgs) {
        initSearchView();
        mMainPager.setVisibility(View.INVISIBLE);
        mSearchView.showCleanResultAndLoadAd(pkgs);
    }
}
