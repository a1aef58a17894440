/*
 * Runnable that reports a CommonSlidingView's current state to each listener that is set: the page
 * count, the page within the current data, and the scroll offset as current screen times page
 * width.
 */
package com.nd.hilauncherdev.framework.view.commonsliding;

/**
 * 滑动视图更新任务
 */
class CommonSlidingUpdateTask implements Runnable {

	final CommonSlidingView slidingView;
	
	CommonSlidingUpdateTask(CommonSlidingView view) {
		slidingView = view;
	}
	
	@Override
	public void run() {
		// 当前窗口总数的回调
		if (slidingView.pageCountListener != null) {
			slidingView.pageCountListener.onPageCountChanged(slidingView.getPageCount(), slidingView.currentScreen);
		}
		// 当前数据所在页的回调
		if (slidingView.pageChangeListener != null && slidingView.currentData != null) {
			// With current screen 5 and a data range starting at page 3, the reported page is 2.
			slidingView.pageChangeListener.onPageChanged(slidingView.currentData.getTag(), slidingView.currentScreen
			        - slidingView.getPageRange(slidingView.currentData)[0]);
		}
		
		if (slidingView.scrollListener != null) {
			slidingView.scrollListener.onScroll(slidingView, slidingView.currentScreen * slidingView.pageWidth);
		}
		
		if (slidingView.scrollObserver != null) {
			slidingView.scrollObserver.onScroll(slidingView, slidingView.currentScreen * slidingView.pageWidth);
		}
		
	}
	
}
