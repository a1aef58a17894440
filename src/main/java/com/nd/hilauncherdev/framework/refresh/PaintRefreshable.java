package com.nd.hilauncherdev.framework.refresh;

/**
 * 字体等绘制设置改变后需要重画的视图
 */
public interface PaintRefreshable {

	void refreshPaintAndView();
}
