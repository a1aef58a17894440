/*
 * Lists the estimated remaining use time for each BatteryUtil.TimeEnum entry at the battery level
 * passed in the "intLevel" extra. onCreate builds the container, reads the level and then calls
 * initTimeList. initTimeList turns each entry's time into hour and minute text and fills an
 * AvailableTimeAdapter.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryUtil;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

import java.util.ArrayList;
import java.util.List;

public class MyBatteryAvailableTimeActivity extends HiActivity {
    ListView timeList;

    private MyphoneContainer container;
    private String logTag = "MyBatteryAvailableTimeActivity";
    private AvailableTimeAdapter adapter;
    int level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        container = new MyphoneContainer(this);
        setContentView(container);
        container.initContainer(getString(2131296909), LayoutInflater.from(this).inflate(2130903296, null), 0);
        container.setGoBackListener(new TimeAvailableGoBackListener(this));

        setContentView(container);
        
        Bundle extraBundle = getIntent().getExtras();
        // Without the extra, level keeps its default of 0.
        if (extraBundle != null && extraBundle.containsKey("intLevel")) {
        	level = extraBundle.getInt("intLevel");
        }
        initTimeList();
    }


    /**
     * 预计可用时间简略显示
     */
    private void initTimeList() {
        this.timeList = (ListView) findViewById(2131166329);
        // 预计手机耗电时间
        adapter = new AvailableTimeAdapter(this);
        List items = new ArrayList();
        BatteryUtil.TimeEnum[] values = BatteryUtil.TimeEnum.values();
        for (int i=0; i<values.length; i++) {
            // Failures are caught per entry, so one failing entry is logged and skipped while the
            // others are still listed.
            try {
                BatteryUtil.TimeEnum item = values[i];
                long time = item.getTime(this,level);
                // The four returned numbers are concatenated in pairs: for {0, 2, 3, 5} the text
                // is "02" plus the hour unit and "35" plus the minute unit.
                int[] progress = DeviceToggles.splitHoursMinutes(time);
                String h = "" + progress[0] + progress[1] + getString(2131297093);
                String m = "" + progress[2] + progress[3] + getString(2131297095);
                items.add(new TimeItem(adapter, item.getName(this) + "", h + m, true));
            } catch (Exception e) {
                Log.e(logTag, e.toString());
                e.printStackTrace();
            }
        }
        // The items are set before the adapter is attached, so the list starts out full.
        adapter.setItems(items);
        timeList.setAdapter(adapter);
    }
}
