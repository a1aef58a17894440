/*
 * A TextView that shows the current hot words as a row of clickable spans and swaps them in with a
 * fade. While attached, it listens for a hot-word update broadcast, and when one arrives it
 * cross-fades the text to the new list. Each word becomes a HotWordSpan that reads itemColor from
 * this view when it is drawn. New users get no animation and no words.
 */
package com.nd.hilauncherdev.widget.baidu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.launcher.search.helper.SearchWidgetHandleHelper;
import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.Iterator;

public class WidgetHotView extends TextView {

    Context context;

    /**
     * Set to this only by the constructor that takes an AttributeSet. It is the view that
     * showHotWords writes into.
     */
    WidgetHotView hotView;

    /**
     * Colour that every HotWordSpan reads when it is not selected.
     */
    int itemColor;

    private TextView hotWordsTextView;
    
    /**
     * Doubles as the "already registered" flag. A non-null value stops a second registration, and
     * unregistering resets it.
     */
    private IntentFilter intentFilter = null;
    private BroadcastReceiver hotKeyReceiver;
    
    public WidgetHotView(Context context) {
        super(context);
        this.context = context;
    }

    public WidgetHotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.hotView = this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The receiver is registered before the initial update is requested, so a broadcast sent
        // in reply finds the receiver already in place.
        registerHotKeyReceiver(context);
        SearchWidgetHandleHelper.getInstance().actionToUpdateHotKey(getContext(), "search_hot_key_init_batch_action");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterHotKeyReceiver(context);
    }
        
    private void registerHotKeyReceiver(Context context) {
        if (intentFilter == null) {
            intentFilter = new IntentFilter();
            intentFilter.addAction("search_hot_key_update_batch_action");
            hotKeyReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context receiverContext, Intent intent) {
                    if (intent.getAction().equals("search_hot_key_update_batch_action")) {
                        // The extra is expected to be a list of PopularWordInfo, because
                        // showHotWords casts each element to that type.
                        ArrayList hotKey = (ArrayList) intent.getSerializableExtra("hotKey");
                        animateHotWords(hotView, hotKey);
                    }
                }
            };
            context.registerReceiver(hotKeyReceiver, intentFilter);
        }
    }
    
    
    /**
     * Clears both the receiver and the filter, so the next attach registers a fresh receiver.
     */
    private void unregisterHotKeyReceiver(Context context) {
        if (hotKeyReceiver != null) {
            context.unregisterReceiver(hotKeyReceiver);
            hotKeyReceiver = null;
            intentFilter = null;
        }
    }

    /**
     * invalidate makes the spans redraw and pick up the new colour.
     */
    public void setItemColor(int color) {
        this.itemColor = color;
        this.invalidate();
    }

    public void setmHotWordsText(TextView go) {
        this.hotWordsTextView = go;
    }

    /**
     * A shadow of radius 1 with a 1,1 offset is used in the default theme. A radius of 0 removes
     * the shadow layer.
     */
    public void setItemShadow(boolean showShadow) {
        TextPaint tp = this.getPaint();

        if (showShadow) {
            tp.setShadowLayer(1, 1, 1, this.getResources().getColor(2131689735));
        } else {
            tp.setShadowLayer(0, 0, 0, this.getResources().getColor(2131689735));
        }
        this.invalidate();
    }

    /**
     * Alpha runs 0.5 → 0 → 0.8 over 1000 ms at linear speed, so it falls to 0 at 500 ms. Alpha is
     * below 0.1 from about 400 ms to 562 ms, and the words are replaced during that window, while
     * the text is nearly invisible.
     */
    final void animateHotWords(final TextView go, final ArrayList hotKey) {
        if(LauncherPreferences.getInstance().isNewUser()){
            return;
        }
        
        ObjectAnimator animator = ObjectAnimator.ofFloat(go, "alpha", new float[] { 0.5f, 0f, 0.8f});
        // 淡出到接近透明时替换热词
        animator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // This runs on every frame inside the low-alpha window, so the spans may be
                // rebuilt several times with the same list.
                if (((Float)animation.getAnimatedValue()).floatValue() < 0.1) {
                    showHotWords(hotKey);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                super.onAnimationEnd(animation);
                    
                // Called again at the end, so the final text reflects hotKey even if no frame fell
                // inside the low-alpha window.
                showHotWords(hotKey);
                    
                go.requestLayout();
            }

        });
        
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    private void showHotWords(ArrayList hotKey) {
        // The text is cleared first, so a null or empty list leaves the view blank.
        hotView.setText("");
        if (hotKey == null || hotKey.size() == 0) {
            return;
        }
        String displayHot = "";
        // Words are joined with two spaces. For example, ["ab", "c"] gives "ab  c", with spans
        // [0,2) and [4,5).
        for(int i=0; i<hotKey.size(); i++){
            displayHot += ((PopularWordInfo)hotKey.get(i)).getWordsText();
            if(i != hotKey.size()-1){
                displayHot += "  ";
            }
        }
        SpannableString spanString = new SpannableString(displayHot);

        for (Iterator iterator = hotKey.iterator(); iterator
                .hasNext();) {
            PopularWordInfo keyword = (PopularWordInfo) iterator.next();
            // Each span starts at the first occurrence of its word's text. A repeated word, or a
            // word that appears inside an earlier word, gets a span over that earlier text instead
            // of its own place.
            int start = displayHot.indexOf(keyword.getWordsText());
            int end = start + keyword.getWordsText().length();
            HotWordSpan clickableSpan = new HotWordSpan(this, keyword);
            spanString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        hotView.setText(spanString);
        // A highlight colour of 0 means a tapped span shows no highlight.
        hotView.setHighlightColor(0);
        hotView.setMovementMethod(new HotWordsMovementMethod(this));
    }

}
