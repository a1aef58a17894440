/*
 * Pushes the stored download-percent string into a widget preview view and invalidates the view so
 * it redraws. The target view and the percent can both be replaced, so run uses whichever values
 * were set last.
 */
package com.nd.hilauncherdev.drawer.view;

/**
 * 预览图image更新
 */

class WidgetPreviewUpdater implements Runnable{
    private WidgetPreviewView view;
    private String downloadPercent;
    public WidgetPreviewUpdater(WidgetPreviewView view){
        this.view = view;
    }
    public void setView(WidgetPreviewView view) {
        this.view = view;
    }
    public String getDownloadPercent() {
        return downloadPercent;
    }
    public void setDownloadPercent(String downloadPercent) {
        this.downloadPercent = downloadPercent;
    }
    @Override
    public void run() {
        view.setmDownloadPercent(downloadPercent);
        view.invalidate();
    }
}
