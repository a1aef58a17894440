package com.nd.hilauncherdev.framework.view.commonview;

/**
 * 切换到第position项(如标签页)时的监听
 */
public interface ItemClickListener {

	void onItemClick(int position);
}
