package com.nd.hilauncherdev.paint.refresh;

/**
 * 字体、颜色等画笔设置改变后重画
 */
public interface PaintRefreshListener {

	void refreshPaintAndView();
}
