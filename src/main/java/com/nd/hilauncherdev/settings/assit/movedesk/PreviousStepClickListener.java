/*
 * Handles the Previous button while the activity is idle: from preview state 10002 it returns to
 * selection state 10000, from 10003 it returns to 10002, and other states ignore it. No data is
 * reloaded; only updateViewsForState runs.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.view.View;

/**
 * 上一步点击事件处理类
 *
 * */
class PreviousStepClickListener implements View.OnClickListener {
    final MoveDeskItemPreActivity activity;

    PreviousStepClickListener(MoveDeskItemPreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //判断当前是否空闲
        if (this.activity.isIdle)
            switch (this.activity.state) {
                default:
                    break;
                case 10002:
                	//移动桌面预览页返回移动桌面选择页
                	activity.state = 10000;
                    activity.updateViewsForState();
                	break;
                case 10003:
                    activity.state = 10002;
                    activity.updateViewsForState();
                	 break;
            }
    }
}
