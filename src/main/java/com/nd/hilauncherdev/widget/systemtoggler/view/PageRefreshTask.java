package com.nd.hilauncherdev.widget.systemtoggler.view;

class PageRefreshTask implements Runnable {
    final SystemSwitchMainView mainView;
    final int pageIndex;

    PageRefreshTask(final SystemSwitchMainView mainView, final int dataLoadIndex){
        this.mainView = mainView;
        pageIndex = dataLoadIndex;
    }

    @Override
    public void run(){
        // Index 0 rebuilds the first sliding view; any other value rebuilds the second. Views are
        // cleared first so reLayout builds fresh ones.
        if(pageIndex == 0) {
            mainView.firstSlidingView.clearViews();
            mainView.firstSlidingView.reLayout();
        } else {
            mainView.secondSlidingView.clearViews();
            mainView.secondSlidingView.reLayout();
        }
    }
}
