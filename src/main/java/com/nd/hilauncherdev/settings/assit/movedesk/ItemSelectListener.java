/*
 * Records the tapped position as the selected desk, refreshes the list so the selection redraws,
 * and enables bottom button 1 so Next passes its selection check.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.view.View;
import android.widget.AdapterView;

/**
 * 移动桌面选中事件处理类
 *
 * */
class ItemSelectListener implements AdapterView.OnItemClickListener {
    final MoveDeskItemPreActivity activity;

    ItemSelectListener(MoveDeskItemPreActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onItemClick(AdapterView parent, View view, int position,long id) {
    	//设置已选中的桌面
        this.activity.adapter.setSelectedPosition(position);
        //请求选择页面适配器重新加载
        this.activity.adapter.notifyDataSetChanged();
        //启用底部按钮
        this.activity.footerView.setBottomEnabled(1, true);
    }
}
