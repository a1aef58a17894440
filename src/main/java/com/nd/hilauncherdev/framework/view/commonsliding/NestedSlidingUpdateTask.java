/*
 * Runnable that reports a NestedSlidingView's state to each listener that is set: the page count
 * with the current screen, the page within the current data's range, and the scroll offset as
 * current screen times page width.
 */
package com.nd.hilauncherdev.framework.view.commonsliding;

/**
 * 嵌套滑动视图更新任务
 */
class NestedSlidingUpdateTask implements Runnable {

	final NestedSlidingView slidingView;
	
	NestedSlidingUpdateTask(NestedSlidingView view) {
		slidingView = view;
	}
	
	@Override
	public void run() {
		// 当前窗口总数的回调
		if (slidingView.pageCountListener != null) {
			slidingView.pageCountListener.onPageCountChanged(slidingView.getPageCount(), slidingView.currentScreen);
		}
		// 当前数据所在页的回调
		if (slidingView.pageChangeListener != null) {
			slidingView.pageChangeListener.onPageChanged(slidingView.currentData.getTag(), slidingView.currentScreen
			        - slidingView.getPageRange(slidingView.currentData)[0]);
		}
		
		if (slidingView.scrollListener != null) {
			slidingView.scrollListener.onScroll(slidingView, slidingView.currentScreen * slidingView.pageWidth);
		}
		
		
	}
	
}
