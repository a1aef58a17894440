/*
 * Drives MoveDeskItemPreActivity through the move-desk steps. onLoaded reads the available desks
 * from the presenter and either closes, applies the only one directly, or shows a selection list
 * in state 10000. onRefresh builds a mover for the chosen desk, loads its screens and shows the
 * preview in state 10002; onComplete moves to state 10004 and records an analytics event. Each
 * state change here is followed by updateViewsForState so the views match the new step.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.util.Log;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.settings.assit.movedesk.deskmove.DeskMigrator;

import java.util.HashMap;
import java.util.Map;

class MoveDeskCallback2 implements MoveDeskCallback {
    /**
     * Holds the screens returned by the mover; it is created once, cleared at each refresh, then
     * replaced by getScreens.
     */
    private Map itemMap;

    final MoveDeskItemPreActivity activity;

    MoveDeskCallback2(MoveDeskItemPreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        this.activity.previewPages = activity.presenter.getItems();
        //判断当前是否有可移动桌面
        if ((activity.previewPages == null) || (activity.previewPages.size() == 0)) {
            ToastUtil.showToast(activity.context, activity.context.getString(2131297305));
            activity.finish();
        } else if (activity.previewPages.size() == 1) {
            //只有一个可移动桌面
            activity.showProgress();
            // bottomOptionHandler remembers the applied desk; Next compares it with the list
            // selection to decide whether to reload.
            activity.bottomOptionHandler = ((AppInfo) this.activity.previewPages.get(0));
            activity.presenter.apply(activity.bottomOptionHandler);
        } else {
            //有多个可移动桌面，显示选择列表
            activity.state = 10000;
            activity.setupAdapter();
            activity.updateViewsForState();
        }
    }

    @Override
    public void onRefresh() {
        //初始化图标集合
        if (itemMap == null){
            itemMap = new HashMap();
        } else {
            itemMap.clear();
        }
        try {
        	//创建并准备所选桌面的迁移对象
            activity.previewListener = DeskMigrator.createMover(activity.context, activity.bottomOptionHandler, null);
            activity.previewListener.load();
            itemMap = activity.previewListener.getScreens();
        } catch (Exception e) {
            Log.e("com.nd.hilauncherdev", "desktop move failed!", e);
        }
        if ((itemMap == null) || (itemMap.size() == 0)) {
            //没有可移动的图标
            ToastUtil.showToast(activity.context, activity.context.getText(2131297306));
            activity.finish();
        } else {
            //获取默认屏和屏幕行列数
            activity.defaultScreenIndex = activity.previewListener.getCurrentScreen();
            int i = activity.previewListener.getCellCols();
            int j = activity.previewListener.getCellRows();
            //初始化执行移动桌面预览
            if ((activity.resourceHolder == null) || (!(activity.resourceHolder instanceof MoveDeskPreviewBinder))) {
                activity.resourceHolder = new MoveDeskPreviewBinder(activity.context, activity.isFirstMoveDesk);
            }
            // State and dataLoaded change only when showPreview reports success; otherwise the
            // activity stays in its current state.
            if (activity.showPreview(itemMap, i, j)) {
                activity.state = 10002;
                activity.dataLoaded = true;
                activity.updateViewsForState();
            }
        }
    }

    @Override
    public void onComplete() {
        activity.state = 10004;
        HiAnalytics.submitEvent(activity.context, 61701701, "2");
        activity.updateViewsForState();
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void notifyFinished() {
    	activity.sendFinishMessage();
    }
}
