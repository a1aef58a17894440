/*
 * Image view that acts as a checkbox by swapping its background between two drawables chosen
 * through XML attributes. A single boolean holds the state. After every change, updateBackground
 * reapplies the matching drawable and then notifyListener reports the new state. Both toggle and
 * setChecked notify the listener, even when setChecked receives the value already held.
 */
package com.nd.hilauncherdev.framework.view.commonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalneno.android.launcher91.commonlibrary.R;

public class ImageViewCheckBox  extends ImageView {
    
    private boolean checked = false;
    
    /**
     * Holds 0 when the attribute is missing, and setBackgroundResource(0) then clears the
     * background.
     */
    private int checkedResId;
    
    private int uncheckedResId;

    private CheckedChangeListener listener;
    
    /**
     * When attrs is null, every styled attribute falls back to its default.
     */
    public ImageViewCheckBox(final Context context) {
        this(context, null);
    }

    public ImageViewCheckBox(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }  

    public ImageViewCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);        
    }
    
    private void readAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ImageViewCheckBox);
        checked = array.getBoolean(R.styleable.ImageViewCheckBox_checked, false);
        checkedResId = array.getResourceId(R.styleable.ImageViewCheckBox_checked_src, 0);
        uncheckedResId = array.getResourceId(R.styleable.ImageViewCheckBox_unchecked_src, 0);
        updateBackground();
        // Installed while the view is being constructed; a later setOnClickListener call replaces
        // it.
        setOnClickListener(new ImageViewCheckBoxClickListener(this));
        array.recycle();
    }
    
    public void toggle() {
        checked = !checked;
        updateBackground();
        notifyListener();
    }
    
    private void updateBackground() { 
        if (checked) {
            setBackgroundResource(checkedResId);
        } else {
            setBackgroundResource(uncheckedResId);
        }       
    }
    
    /**
     * The listener is told even if the state did not change.
     */
    public void setChecked(final boolean checked) {
        this.checked = checked;
        updateBackground();
        notifyListener();
    }
    
    /**
     * Only one listener is kept; passing null stops notifications.
     */
    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        this.listener = listener;
    }
    
    private void notifyListener() {
        if (listener != null) {
            // Reports the state after the change, not the state before it.
            if (checked) {
                listener.onCheckedChanged(true);
            } else {
                listener.onCheckedChanged(false);
            }
        }        
    }
    
    public boolean isChecked() {
        return this.checked;
    }    
}
