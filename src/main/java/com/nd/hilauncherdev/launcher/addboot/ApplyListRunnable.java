/*
 * Fills or refreshes the content view's list for a mode, then updates the tabs. Mode "1" rebuilds
 * the full data list, and "3" rebuilds it and clicks the widget tab. Any other mode shows the
 * single entry returned by getWidgetData.
 */
package com.nd.hilauncherdev.launcher.addboot;

import java.util.ArrayList;
import java.util.List;

import com.nd.hilauncherdev.framework.view.commonsliding.data.CommonSlider;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;

class ApplyListRunnable implements Runnable {

    final LauncherAddMainView view;
    final String mode;
    final ItemInfo item;

    ApplyListRunnable(LauncherAddMainView view, String mode, ItemInfo item){
        this.view = view;
        this.mode = mode;
        this.item = item;
    }

    @Override
    public void run() {

        List<CommonSlider> appData = view.contentView.getList();
        // With no list yet, a new one is created and set. Otherwise the existing list is cleared
        // in place before being refilled, and the view snaps back to screen 0 in every mode except
        // "3".
        if (appData == null) {
            if ("1".equals(mode)) {
                view.contentView.setList(view.buildDataList());
            } else {
                List<CommonSlider> list = new ArrayList<CommonSlider>();
                list.add(view.getWidgetData(mode, item));
                view.contentView.setList(list);
            }
        } else {
            appData.clear();
            if ("1".equals(mode)) {
                view.buildDataList();
                view.contentView.snapToScreen(0);
            } else if ("3".equals(mode)){
                view.buildDataList();
                view.tabWidget.performClick();
            }else{
                appData.add(view.getWidgetData(mode, item));
                view.contentView.snapToScreen(0);
            }
        }
        view.updateTabs(mode, item);
    }
}
