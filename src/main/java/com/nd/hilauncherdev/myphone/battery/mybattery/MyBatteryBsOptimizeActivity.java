/*
 * Shows a gauge value taken from KillProcessManager.getMemoryThreshold, a list fed by the
 * manager's kill list and a two-button action area, and rebuilds the tip text from the change in
 * the EstimatorDelegate time estimate. onCreate runs loadData before initViews, so the adapter and
 * the value exist before any view reads them, and onStart registers a receiver for two broadcast
 * actions. Background reloads go through refreshLevel, which hands BsOptimizeLoadTask to
 * ThreadUtil2 with a message code. BsOptimizeHandler, shared with the adapter, and the listener
 * classes each receive this activity so they can act on its fields.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;
import com.nd.hilauncherdev.myphone.battery.estimate.CurveEstimator;
import com.nd.hilauncherdev.myphone.battery.estimate.EstimatorDelegate;
import com.nd.hilauncherdev.myphone.battery.mybattery.item.AbstractBatteryItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.KillProcessManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyBatteryBsOptimizeActivity extends HiActivity
{

    private ImageView batteryIcon;
    private HeaderView headerView;
    ImageView ringIcon;
    private TextView levelText;
    private ListView listView;
    Button actionButton;
    Button secondaryButton;
    TextView tipText;
    Context context;
    private BatteryItemAdapter adapter;
    ArrayList items;
    private static final int FULL_LEVEL = 100;
    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVE = 1;
    public static final int STATE_SCANNING = 2;
    public static final int STATE_DONE = 3;
    Animation rotateAnimation;
    /**
     * Filled from getMemoryThreshold in loadData; shown with a suffix string and compared with
     * FULL_LEVEL to choose icons and texts.
     */
    int batteryLevel;
    boolean firstLaunch;
    /**
     * Minutes added to the estimate difference in updateBatteryInfo before the rate is derived;
     * starts at 0.
     */
    long extraMinutes;
    boolean refreshing;
    /**
     * Level passed in the "intNowLevel" intent extra, 0 when absent; every estimate here is asked
     * for this same level.
     */
    private int startLevel;
    /**
     * Estimate from the previous call, treated as milliseconds since updateBatteryInfo divides by
     * 1000 and 60 to get minutes; each updateBatteryInfo call replaces it.
     */
    private long startTime;
    String title;
    private EstimatorDelegate powerMonitor;
    List levelList;
    KillProcessManager batteryUtil;
    private BroadcastReceiver receiver;
    /**
     * Given to the adapter in loadData, so adapter rows and this activity post to one handler.
     */
    final Handler handler = new BsOptimizeHandler(this);
    int counter;
    int repeatCount;
    int tick;
    public static final String ACTION_OPTIMIZE_REFRESH = "com.android.nd.pandahome2.bs.optimize.refresh.optimizeAdapter";
    private static final int REFRESH_DELAY_MS = 5000;
    AbstractBatteryItem statsHelper;


    public MyBatteryBsOptimizeActivity()
    {
        items = new ArrayList();
        batteryLevel = 0;
        firstLaunch = true;
        extraMinutes = 0L;
        refreshing = true;
        startLevel = 0;
        startTime = 0L;
        title = "";
        counter = 0;
        repeatCount = 14;
        tick = 0;
        receiver = new BsOptimizeReceiver(this);
    }


    final void refreshLevel(int message)
    {
        // The load runs off the UI thread; message goes to BsOptimizeLoadTask unchanged, and
        // onWindowFocusChanged passes 3, the value of STATE_DONE.
        ThreadUtil2.execute(new BsOptimizeLoadTask(this, message));
    }


    final void refreshList()
    {
        adapter.setItems(levelList);
        adapter.notifyDataSetChanged();
    }


    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // It must be requested before setContentView, or the
        // framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2130903301);
        context = this;
        // context must be set first, since loadData and updateLevelView read it.
        initData();
    }


    protected void onStart()
    {
        super.onStart();
        IntentFilter filter = new IntentFilter("com.android.pandahome2.bs.optimize.phone.speed");
        // These two actions equal MyBatteryPowerAppActivity.ACTION_PHONE_SPEED and this class's
        // ACTION_OPTIMIZE_REFRESH.
        filter.addAction("com.android.nd.pandahome2.bs.optimize.refresh.optimizeAdapter");
        registerReceiver(receiver, filter);
    }


    private void initData()
    {
        startLevel = getIntent().getIntExtra("intNowLevel", 0);
        loadData();
        initViews();
    }


    private void loadData()
    {
        // getInstance is only called while the field is null; onDestroy clears this field, not the
        // shared instance.
        if (batteryUtil == null)
            batteryUtil = KillProcessManager.getInstance();
        powerMonitor = new EstimatorDelegate(new CurveEstimator(context));
        // Baseline estimate for startLevel; updateBatteryInfo compares later estimates for the
        // same level against it.
        startTime = powerMonitor.estimateFromLevel(startLevel);
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the icon turns about its own centre,
        // three full turns (1080 degrees) per 1200 ms run at constant speed.
        rotateAnimation = new RotateAnimation(0.0F, 1080F, 1, 0.5F, 1, 0.5F);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1200L);
        // A repeat count of 15 means 16 runs, about 19.2 seconds in all;
        // BsOptimizeAnimationListener gets this activity for the start, repeat and end callbacks.
        rotateAnimation.setRepeatCount(repeatCount + 1);
        rotateAnimation.setAnimationListener(new BsOptimizeAnimationListener(this));
        adapter = new BatteryItemAdapter(context, handler);
        batteryLevel = batteryUtil.getMemoryThreshold();
        levelList = batteryUtil.getKillList();
        // refreshList needs both adapter and levelList, so it must follow them; the ListView only
        // gets the adapter later in initViews.
        refreshList();
    }


    private void initViews()
    {
        headerView = (HeaderView) findViewById(2131165864);
        headerView.setTitle(getString(2131296937));
        headerView.setGoBackListener(new BsOptimizeCloseClickListener(this));
        batteryIcon = (ImageView) findViewById(2131166383);
        ringIcon = (ImageView) findViewById(2131165690);
        levelText = (TextView) findViewById(2131165691);
        tipText = (TextView) findViewById(2131166384);
        actionButton = (Button) findViewById(2131166385);
        secondaryButton = (Button) findViewById(2131166386);
        // Views must be found before updateLevelView, which writes to levelText, both icons,
        // tipText and actionButton.
        updateLevelView();
        bindOptimizeButton();
        bindCancelButton();
        listView = (ListView) findViewById(2131166387);
        listView.setAdapter(adapter);
    }


    final void updateBatteryInfo()
    {
        double powerRate = 0.0D;
        refreshing = true;
        java.text.DecimalFormat df = new DecimalFormat("#0.00");
        String levelDesp = (new StringBuilder()).append(batteryLevel).append(context.getString(2131297095)).toString();
        levelText.setText(levelDesp);
        long estimatedTime = powerMonitor.estimateFromLevel(startLevel);
        // Minutes of change since the previous estimate plus extraMinutes: with startTime
        // 3,600,000 and estimatedTime 4,200,000 this is 600,000 / 1000 / 60 = 10.
        int diffMin = (int) (((estimatedTime - startTime) / 1000L / 60L) + extraMinutes);
        int times[] = DeviceToggles.splitHoursMinutes(estimatedTime);
        DeviceToggles.clampDigits(times);
        // A zero estimate would divide by zero, so powerRate then stays 0.0. For the example, 10 *
        // 60 * 1000 * 100 / 4,200,000 / 100 gives about 0.1429.
        if (estimatedTime != 0L)
            powerRate = ((diffMin * 60 * 1000 * 100D) / estimatedTime) / 100D;
        // Moving the baseline makes the next call report only the change since this one.
        startTime = estimatedTime;
        // Values below 0.01, including zero and negative changes, become 1.0, which is shown as
        // "1%".
        if (powerRate < 0.01000000000000000D)
            powerRate = 1.0D;
        String powerRateDesp = "1%";
        try
        {
            // Rounds to two places, then scales to a whole percentage: 0.1429 formats as "0.14",
            // parses as 0.14 and prints "14%". The comma replace covers locales whose
            // DecimalFormat writes a decimal comma that Double.parseDouble rejects; any failure
            // keeps "1%".
            powerRateDesp = powerRate != 1.0D ? (new StringBuilder()).append((int) (100D * Double.parseDouble(df.format(powerRate).replace(',', '.')))).append("%").toString() : "1%";
        }
        catch (Exception e)
        {
        }
        // The first two entries of times are joined as the second argument and the last two as the
        // third, so {0,1,3,0} gives "01" and "30".
        String info = String.format(context.getString(2131296940), new Object[]{
                powerRateDesp, (new StringBuilder()).append("").append(times[0]).append(times[1]).toString(), (new StringBuilder()).append("").append(times[2]).append(times[3]).toString()
        });
        actionButton.setVisibility(View.VISIBLE);
        secondaryButton.setVisibility(View.INVISIBLE);
        // At FULL_LEVEL the formatted rate text is dropped for a fixed string, and the button text
        // changes too.
        if (batteryLevel == FULL_LEVEL)
        {
            actionButton.setText(2131296939);
            info = getString(2131296943);
        }
        else
        {
            actionButton.setText(context.getString(2131296944));
        }
        // info is parsed as HTML, so the format string can carry markup.
        tipText.setText(Html.fromHtml(info));

        updateLevelView();
    }


    private void bindOptimizeButton()
    {
        actionButton.setOnClickListener(new BsOptimizeStartClickListener(this));
    }


    private void bindCancelButton()
    {
        secondaryButton.setOnClickListener(new BsOptimizeCancelClickListener(this));
    }


    public void updateLevelView()
    {
        String levelDesp = (new StringBuilder()).append(batteryLevel).append(context.getString(2131297095)).toString();
        levelText.setText(levelDesp);

        // Three bands, 1 to 60, 61 to 80 and 81 to 100, share one battery icon and differ in ring
        // icon and text colour; 0 or less, or above 100, changes only the text and keeps the
        // previous icons and colour.
        if (batteryLevel > 0 && batteryLevel < 61)
        {
            batteryIcon.setImageResource(2130838778);
            ringIcon.setImageResource(2130838784);
            levelText.setTextColor(getResources().getColor(2131689639));
        }
        else if (batteryLevel > 60 && batteryLevel < 81)
        {
            batteryIcon.setImageResource(2130838778);
            ringIcon.setImageResource(2130838782);
            levelText.setTextColor(getResources().getColor(2131689638));
        }
        else if (batteryLevel > 80 && batteryLevel < 101)
        {
            batteryIcon.setImageResource(2130838778);
            ringIcon.setImageResource(2130838780);
            levelText.setTextColor(getResources().getColor(2131689637));
            // At 100 this sets the same full text and button text as updateBatteryInfo, but leaves
            // secondaryButton as it is.
            if (batteryLevel == FULL_LEVEL)
            {
                actionButton.setVisibility(View.VISIBLE);
                tipText.setText(2131296943);
                actionButton.setText(2131296939);
            }
        }
    }


    public void onWindowFocusChanged(boolean hasFocus)
    {
        // Only regained focus with hasBluetoothChanged true starts a reload.
        if (hasFocus && batteryUtil.hasBluetoothChanged(context))
            refreshLevel(3);
    }


    protected void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(receiver);
        if (batteryUtil != null)
            batteryUtil = null;
    }
}
