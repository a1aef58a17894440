/*
 * Holds the data for one bubble and links it both ways with its LauncherBubbleView. BubbleManager
 * reads the title to create that view and stores the view back here.
 */
package com.nd.hilauncherdev.framework.view.bubble;

import android.content.Intent;
import android.view.View;

/**
 * 气泡item
 */
public class BubbleItem {

    /**
     * Set by BubbleManager.showBubble once the view exists; releasing the bubble on replace or
     * dismiss goes through this reference.
     */
    private LauncherBubbleView bubbleView;
    private Intent intent;
    private long showTime;

    public View view;
    /**
     * showBubble sets this flag and skips the item on any later call, so showing it again needs
     * the flag reset first.
     */
    public boolean shown = false;
    private String title;
    private String summary;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public LauncherBubbleView getBubbleView() {
        return bubbleView;
    }

    public void setBubbleView(LauncherBubbleView bubbleView) {
        this.bubbleView = bubbleView;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }
    
    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

}
