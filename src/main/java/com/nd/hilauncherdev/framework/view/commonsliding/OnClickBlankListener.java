package com.nd.hilauncherdev.framework.view.commonsliding;

/**
 * 点击空白处的监听
 */
public interface OnClickBlankListener {

	void onClickBlank();
}
