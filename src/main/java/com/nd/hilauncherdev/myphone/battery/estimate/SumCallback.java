/*
 * Turns a per-key count map from an asynchronous result into a total for the
 * BatteryScoreCalculator that created it.
 */
package com.nd.hilauncherdev.myphone.battery.estimate;

import com.nd.hilauncherdev.kitset.util.MapResultCallback;

import java.util.Map;
import java.util.Set;

/**
 * 用户进程统计通过回调返回结果，这里汇总计数并唤醒等待的线程
 */
class SumCallback implements MapResultCallback {

    final BatteryScoreCalculator calculator;

    boolean done = false;

    SumCallback(BatteryScoreCalculator calculator) {
        this.calculator = calculator;
    }

    /**
     * Sums every Long value in the map. Then, under calculator.callback's lock, it sets done,
     * stores the total in customAppCount and calls notifyAll.
     */
    @Override
    public void onResult(Map counters) {
        long total = 0;
        for (Map.Entry<String, Long> e : (Set<Map.Entry<String, Long>>) counters
                .entrySet()) {
            total += e.getValue();
        }

        synchronized (calculator.callback) {
            done = true;
            calculator.customAppCount = total;
            notifyAll();
        }
    }
}
