/*
 * Plain mutable holder for a resource's title, url, progress and total, with final getters and
 * setters and no checks between the fields.
 */
package com.nd.hilauncherdev.download.info;

public class ResourceInfo {
    private String title = null;
    private String url = null;
    /**
     * Progress and total both start at 0 and are stored as given, so nothing here keeps progress
     * within total.
     */
    private int progress = 0;
    private int total = 0;
    public final String getTitle() {
        return title;
    }
    public final void setTitle(String title) {
        this.title = title;
    }
    public final String getUrl() {
        return url;
    }
    public final void setUrl(String url) {
        this.url = url;
    }
    public final int getProgress() {
        return progress;
    }
    public final void setProgress(int progress) {
        this.progress = progress;
    }

	 public final int getTotal() {
	        return total;
	    }

	 public final void setTotal(int total) {
	        this.total = total;
	    }
    
}
