package com.dalneno.android.launcher91.chargelocker.battery.service;

/**
 * 电池状态改变监听接口
 */
public interface IBatteryChange {
    
    /**
     * 快速充电
     */
    public static final int CHARGE_LEVEL_QUICK = 1;
    /**
     * 连续充电
     */
    public static final int CHARGE_LEVEL_CONTINUOUS = 1<<1;
    /**
     * 涓流充电
     */
    public static final int CHARGE_LEVEL_TRICKLE = 1<<2;
    /**
     * 充电频率未知
     */
    public static final int CHARGE_LEVEL_UNKNOWN = -1;
    
    /**
     * 电池状态改变，充电中或者未充电
     * @param key		是否充电中
     * @param value		电池电量百分比
     */
    public void onBatteryStatusChange(boolean key, int value);

    /**
     * 电池电量百分比改变
     * @param key		电池电量百分比
     * @param value		电池充满时间
     */
    public void onBatteryCapacityChange(int key, long value);
    
    /**
     * 电池充电频率改变
     * @param key		电池电量百分比
     * @param value		充电频率
     * @param left		电池充满时间
     */
    public void onBatteryChargeLevelChange(int key, int value, long left);
}
