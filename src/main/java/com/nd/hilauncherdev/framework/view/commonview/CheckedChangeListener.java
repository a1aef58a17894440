package com.nd.hilauncherdev.framework.view.commonview;

/**
 * ImageViewCheckBox选中状态变化的监听
 */
public interface CheckedChangeListener {

	void onCheckedChanged(boolean checked);
}
