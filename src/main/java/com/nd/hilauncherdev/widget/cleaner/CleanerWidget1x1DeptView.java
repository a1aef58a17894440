/*
 * Offline panel of the result view. After inflation it fills a fixed icon and two strings. Once
 * enableClick has been called, a tap submits an analytics event, opens a cleaner activity in a new
 * task and asks the result view to close. The activity is chosen at tap time, and the close step
 * is skipped while no result view is set.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.DeviceInfo;
import com.nd.hilauncherdev.menu.power.MenuConfig;
import com.nd.hilauncherdev.myphone.mycleaner.MyCleanerActivity;
import com.nd.hilauncherdev.myphone.mycleaner.MycleanerMemoryActivity2;

/**
 * 挂件一加一第二部分，离线部门显示
 */
public class CleanerWidget1x1DeptView extends RelativeLayout implements View.OnClickListener {

    private CleanerWidget1x1ResultView resultView;

    public CleanerWidget1x1DeptView(Context context, AttributeSet attrs) {
        super(context, attrs);;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ((ImageView)findViewById(R.id.widget_clean_entry)).setImageResource(R.drawable.launcher_widget_icon);
        ((TextView)findViewById(R.id.widget_clean_dept_x)).setText(getContext().getString(R.string.mobile_dept1x2));
        ((TextView)findViewById(R.id.widget_clean_dept_y)).setText(getContext().getString(R.string.ldialertdialog_member_count10107));
    }


    /**
     * Called by the container on every switch to offline, so this always points to the current
     * result view.
     */
    public void setCleanerWidget1x1ResultView(CleanerWidget1x1ResultView resultView){
        this.resultView = resultView;
    }

    /**
     * Until this runs the layout has no click listener, so taps do nothing.
     */
    public void enableClick(){
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // 打点：离线状态下的点击
        HiAnalytics.submitEvent(getContext(), 63100510, "1");
        // MyCleanerActivity is the default. It is replaced only when DeviceInfo.isSupported() and
        // MenuConfig.isSuperShellAvailable() are both true.
        Intent intent = new Intent();
        intent.setClassName(getContext(),
                MyCleanerActivity.class.getName());

        if(DeviceInfo.isSupported()){
            if(MenuConfig.isSuperShellAvailable()){
                intent = new Intent();
                intent.setClassName(getContext(), MycleanerMemoryActivity2.class.getName());
            }
        }
        // Android requires this flag when starting an activity from a context that is not an
        // Activity, which getContext() may be here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(getContext(), intent);
        // The close request runs only after the activity start, and only once a result view has
        // been set.
        if(resultView != null){
            resultView.onResultClosed();
        }
    }
}
