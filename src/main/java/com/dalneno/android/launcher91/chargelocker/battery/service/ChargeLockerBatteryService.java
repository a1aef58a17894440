/*
 * Runs in the foreground, keeps the system keyguard off while the charge-locker switch is on, and
 * listens for battery changes and screen-off. Each battery change is reduced to a plugged-in flag
 * and a percentage. trickleChargingTime then turns them into an estimate of time left at full
 * charge, rebroadcasts it inside this package and caches it in ChargeLockerSP. Screen-off opens
 * SmartLockerExActivity when the switch is on and no call is active. The timing fields are static,
 * so the estimate survives a restart of the service within the same process.
 */
package com.dalneno.android.launcher91.chargelocker.battery.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;
import android.util.Log;

import com.dalneno.android.launcher91.chargelocker.SmartLockerExActivity;
import com.dalneno.android.launcher91.chargelocker.battery.util.ChargeLockerSP;
import com.dalneno.android.launcher91.chargelocker.battery.util.SystemSettingUtil;
import com.dalneno.android.launcher91.chargelocker.keygrard.KeyGuardLocker;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;

/**
 * 充电锁屏充电数据分析服务
 */
public class ChargeLockerBatteryService extends Service{

    /**提供给分析广播用于传输充电剩余时间的连接 */
    public static final String INTENT_BATTERY_CHANGE = "com.dalneno.launcher.component.ssaver_BATTERY_CHANGE";
    public static final String EXTRA_CHARGING_TIME = "extra_charging_time";
    public static final String EXTRA_IS_TRIKLE = "extra_is_trikle";

    /**充电至满需要的时间 */
    public static int mConstIntLeftTime = 25;
    /**
     * Milliseconds in a minute; multiplied by mConstIntLeftTime (25) it gives the 1,500,000 ms
     * ceiling used to reset and clamp mLongLeftMin.
     */
    public static final int mConstIntPerMin = 60 * 1000;

    /**剩余的时间 */
    private static long mLongLeftMin = mConstIntPerMin * mConstIntLeftTime;
    /**涓流，或者充电*/
    static boolean mIsTrikle;
    /**
     * Plugged-in flag from the previous battery event; trickleChargingTime compares it with the
     * new flag before overwriting it.
     */
    private boolean mLastIsTrikle;

    /**最后一次涓流时间 */
    private static long mLongLastFullTime;
    /**最后一次几乎充满时间 */
    private static long mLongLastKnobTime;

    private String TAG = "SSaver";


    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered; the service is only started.
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A failure to go foreground is caught so the keyguard and receiver setup below still run.
        try {
            //服务提高为前台，以增加优先级
            startForeground(0xFFFF, new Notification());
        }catch (Exception e) {
            e.printStackTrace();
        }
        //禁止系统锁屏
        if(ChargeLockerSP.getSwitch(this)){
            KeyGuardLocker.getInstance(this).disableKeyGuard();
        }
        //注册广播
        mBatteryChangeReceiverFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Screen-off is only delivered to receivers registered at runtime, which is why it shares
        // this dynamic filter.
        mBatteryChangeReceiverFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(batteryChangedReceiver, mBatteryChangeReceiverFilter);

        Log.e(TAG, "ChargeLockerBatteryService#onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "ChargeLockerBatteryService#onDestroy");
        unregisterReceiver(batteryChangedReceiver);
        try {
            stopForeground(true);
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Starts a new instance right after teardown; together with START_STICKY this keeps the
        // service running.
        startService(new Intent(this, this.getClass()));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "ChargeLockerBatteryService#onStartCommand");
        return START_STICKY;
    }

    private IntentFilter mBatteryChangeReceiverFilter;
    private BroadcastReceiver batteryChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if(Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())){
                    //电池电量
                    int capacity = SystemSettingUtil.readCapacityInfoFromIntent(intent);
                    //电池是否在充电
                    boolean isCharging = SystemSettingUtil.readChargingStstusFromIntent(intent);
                    //电池充电类型
                    int chargeType = SystemSettingUtil.readChargeTypeFromIntent(intent);

                    // A battery that is not reported as charging still counts as plugged when the
                    // charge type is AC, USB or wireless; a reported charging state always counts
                    // as plugged.
                    if (!isCharging) {
                        mIsTrikle = chargeType == BatteryManager.BATTERY_PLUGGED_AC || chargeType == BatteryManager.BATTERY_PLUGGED_USB
                                || chargeType == BatteryManager.BATTERY_PLUGGED_WIRELESS;
                    } else {
                        mIsTrikle = true;
                    }

                    trickleChargingTime(context, capacity, mIsTrikle, intent);
                }
                else if(Intent.ACTION_SCREEN_OFF.equals(intent.getAction())){
                    if(ChargeLockerSP.getSwitch(getBaseContext()) //充电锁屏是否打开
                            && LauncherUtils.isCallIdle(context)){ //手机空闲
                        Intent activityIntent = new Intent(ChargeLockerBatteryService.this, SmartLockerExActivity.class);
                        // NEW_TASK is required because the activity is started from a service
                        // context rather than from an activity.
                        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(activityIntent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 统计充电数据
     */
    final void trickleChargingTime(Context context, int percent,boolean isTrike, Intent intent){
        // At 100% the estimate counts down only while plugged. Plugged after plugged subtracts the
        // time since the last event, and a fresh plug restarts the clock. Unplugging marks
        // mLongLastKnobTime so the last stretch is still subtracted, and unplugged after unplugged
        // subtracts nothing.
        if(100 == percent){

            if(mLastIsTrikle && isTrike){
                mLongLastKnobTime = 0;
                if(0 == mLongLastFullTime)
                    mLongLastFullTime = System.currentTimeMillis();
            }
            if(!mLastIsTrikle && isTrike)
            {
                mLongLastFullTime = System.currentTimeMillis();
                mLongLastKnobTime = 0;
            }
            if(mLastIsTrikle && !isTrike){
                mLongLastKnobTime = System.currentTimeMillis();
            }

            if(!mLastIsTrikle && !isTrike){
                mLongLastFullTime = mLongLastKnobTime = System.currentTimeMillis();
            }
            // Example: two plugged events 2 minutes apart give usedTime 120,000, so 1,500,000
            // becomes 1,380,000; mLongLastFullTime then moves to now so the next event subtracts
            // only its own gap.
            int usedTime = (int)((0 == mLongLastKnobTime ? System.currentTimeMillis() : mLongLastKnobTime) - mLongLastFullTime);
            if(usedTime < 0)
            {
                usedTime = 0;
            }
            mLongLeftMin -= usedTime;
            mLongLastFullTime = System.currentTimeMillis();

            if(mLongLeftMin < 0) mLongLeftMin = 0;
            mLongLeftMin = Math.min(mConstIntPerMin * mConstIntLeftTime, mLongLeftMin);
        }else{
            // Any reading below 100% resets the estimate to the full 25 minutes and clears both
            // timestamps.
            mLongLeftMin = mConstIntPerMin * mConstIntLeftTime;
            mLongLastFullTime = mLongLastKnobTime = 0;
        }
        // Above 100% the broadcast always carries 0.
        if(percent > 100){
            mLongLeftMin = 0;
        }
        //将分析信息广播出去
        Intent i = new Intent(intent);
        // The copy keeps the original battery extras alongside the two added ones.
        i.setAction(INTENT_BATTERY_CHANGE);
        i.putExtra(EXTRA_CHARGING_TIME, mLongLeftMin);
        i.putExtra(EXTRA_IS_TRIKLE, isTrike);
        // Limits delivery to receivers in this app's package.
        i.setPackage(context.getPackageName());
        context.sendBroadcast(i);
        mLastIsTrikle = isTrike;
        //缓存用户当前电量与充电剩余时间
        ChargeLockerSP.getInstance(getBaseContext()).setBoolean("key_is_trickle", isTrike);
        ChargeLockerSP.getInstance(getBaseContext()).setLong("key_trickle_charge_time", mLongLeftMin);
        ChargeLockerSP.getInstance(getBaseContext()).setInt("key_battery_capacity", percent);
    }
}
