/*
 * Builds a BubbleItem fluently. The constructor creates the item and sets its anchor view, each
 * with* method sets one field on that same item and returns the builder, and getItem returns that
 * same instance.
 */
package com.nd.hilauncherdev.framework.view.bubble;

import android.content.Intent;
import android.view.View;

/**
 * 气泡创建
 */
public class BubbleBuilder {
    
    private BubbleItem item;
    
    public BubbleBuilder(View view) {
        this.item = new BubbleItem();
        item.setView(view);
    }
    
    public BubbleItem getItem() {
        return this.item;
    }

    public BubbleBuilder withIntent(Intent intent) {
        this.item.setIntent(intent);
        return this;
    }
    
    public BubbleBuilder withShowTime(long showTime) {
        this.item.setShowTime(showTime);
        return this;
    }
    
    public BubbleBuilder withTitle(String title) {
        this.item.setTitle(title);
        return this;
    }

}
