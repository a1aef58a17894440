/*
 * Handles the Next button by the activity's current step; clicks are ignored while the activity is
 * not idle. In state 10000 it checks the selection and either loads the newly chosen desk or goes
 * straight to the preview state 10002; in 10002 and 10003 it starts the move through the
 * presenter.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.view.View;

import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.ToastUtil;

/**
 * 下一步点击事件处理类
 *
 * */
class NextStepClickListener implements View.OnClickListener {
    final MoveDeskItemPreActivity activity;

    NextStepClickListener(MoveDeskItemPreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    	if (this.activity.isIdle)
            switch (this.activity.state) {
                default:
                    break;
                case 10000:
                	//判断当前是否选择了桌面
                	if (activity.adapter.getSelectedItem() == null) {
                        ToastUtil.showToast(activity.context, activity.context.getText(2131297297));
                        return;
                    }
                	//判断当前选择的桌面是否与已加载的不同
                    if (activity.bottomOptionHandler != activity.adapter.getSelectedItem()) {
                    	activity.presenter.notifyCallback();
                        activity.dataLoaded = false;
                        // A first move reads from LauncherInfoLoader with no default screen (-1);
                        // later moves use MoveDeskManager and the saved default screen from
                        // LauncherPreferences.
                        if (activity.isFirstMoveDesk){
                        	activity.dataSource = new LauncherInfoLoader(activity.context);
                            activity.defaultScreenIndex = -1;
                        }
                        else {
                        	activity.dataSource = new MoveDeskManager(activity.context);
                        	activity.defaultScreenIndex = LauncherPreferences.getInstance().getDefaultScreen();
                        }
                        // The new data source is set before apply so the presenter loads the
                        // selected desk from it.
                        activity.presenter.setDataSource(activity.dataSource);
                        activity.presenter.apply(activity.adapter.getSelectedItem());
                        activity.bottomOptionHandler = activity.adapter.getSelectedItem();
                        activity.showProgress();
                    } else{
                        activity.state = 10002;
                        activity.updateViewsForState();
                    }
                    break;

                case 10002:
                    //执行移动桌面
                	activity.sendFinishMessage();
                    // A first move skips state 10003 and reloads at once with false as the second
                    // argument; otherwise state 10003 is shown first.
                    if (this.activity.isFirstMoveDesk) {
                        this.activity.presenter.reloadWithSource(this.activity.previewListener, false);
                    } else {
                        activity.state = 10003;
                        activity.updateViewsForState();
                    }
                    break;
                case 10003:
                    //执行移动桌面
                	activity.presenter.reloadWithSource(this.activity.previewListener, activity.showAgainCheckBox.isChecked());
                    break;
            }
    }
}
