/*
 * Draws a list of saved search records plus a final clear row straight onto the canvas, without
 * child views, and turns taps on those rows into a callback, a confirmation dialog or click
 * analytics. setRecordListString stores the records, makes recordItems one slot longer than the
 * list and requests layout. onMeasure sizes the view from the record count, onLayout builds a
 * PopularWordView for each record and for the clear row in stacked rectangles, and onDraw paints
 * the background and every item. onTouchEvent compares down and up positions and times against the
 * system touch slop and tap timeout to decide whether a release is a tap.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.commonview.CommonDialog;
import com.nd.hilauncherdev.launcher.search.e.SearchEngine;
import com.nd.hilauncherdev.launcher.search.helper.DipToPxHelper;
import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索扫描记录View
 */
public class PopularScanRecordView extends View {

    private Context context;

    private List records; // 搜索扫描记录的数据

    PopularScrollListener clickListener; // 定击回调

    private Drawable background; // 背景

    /**
     * Both heights are in dp and are converted with DipToPxHelper wherever they are used.
     */
    private float itemHeightDp = 45.0f; // 搜索扫描记录条目高度
    private float footerHeightDp = 49.0f; // 搜索扫描的清空多高度

    private com.nd.hilauncherdev.launcher.search.model.PopularWordView[] recordItems;

    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    private int enterFrom; // 进入方式

    /**
     * Y position and time of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a
     * drag.
     */
    private float downY = -1;
    private float downTime = 0;

    private float touchSlop; // 识别为“移动”的最小距离
    private float tapTimeout; // 识别为“点击”的最长时长

    public PopularScanRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        tapTimeout = ViewConfiguration.getTapTimeout();
        background = this.context.getResources().getDrawable(2130838693);
        // Drawable is drawn by hand in onDraw, so it is given no callback to this view.
        background.setCallback(null);
    }

    public void setRecordEnterFrom(int from) {
        this.enterFrom = from;
    }

    /**
     * A null or empty list only hides the view and leaves the earlier records, listener and items
     * in place. A non-empty list replaces them and allocates records.size() + 1 slots, the last
     * one for the clear row; the slots are filled on the next layout pass.
     */
    public void setRecordListString(ArrayList newRecords, PopularScrollListener listener) {
        if (newRecords == null || newRecords.size() == 0) {
            setVisibility(GONE);
        } else {
            // 将扫描数据保存在全局变量 records 中
            this.records = newRecords;
            this.clickListener = listener;
            recordItems = new com.nd.hilauncherdev.launcher.search.model.PopularWordView[records.size() + 1]; // 须加上清空按钮
            setVisibility(VISIBLE);
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (records != null && records.size() != 0) {
            paddingLeft = getPaddingLeft();
            paddingTop = getPaddingTop();
            paddingRight = getPaddingRight();
            paddingBottom = getPaddingBottom();

            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            // Height is item height times the record count, plus the footer, the vertical padding
            // and 10 dp of shadow: 3 records give 135 + 49 + 10 = 194 dp plus padding.
            int heightSize = DipToPxHelper.dip2px(getContext(), itemHeightDp)
                    * records.size()
                    + DipToPxHelper.dip2px(getContext(), footerHeightDp)
                    + paddingTop
                    + paddingBottom
                    + DipToPxHelper.dip2px(getContext(), 10.0f);//背景的阴影控制
            setMeasuredDimension(widthSize, heightSize);
        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        if (records != null && records.size() > 0) {
            // 每个条目的初始尺寸
            Rect rect = new Rect(paddingLeft, paddingTop,
                    getWidth() - paddingRight, DipToPxHelper.dip2px(getContext(), itemHeightDp) + paddingTop);

            // Each row gets its own copy of the rect, and the shared rect then moves down one item
            // height, so row i starts at paddingTop + i * item height.
            for (int i = 0; i < records.size(); i++) {
                recordItems[i] = new com.nd.hilauncherdev.launcher.search.model.PopularWordView(context, (PopularWordInfo) records.get(i), new Rect(rect), false);
                rect.offset(0, DipToPxHelper.dip2px(getContext(), itemHeightDp));
                rect.left = paddingLeft;
            }

            // Clear row starts at item height times the record count and ends one footer height
            // further down.
            Rect footRect = new Rect(paddingLeft,
                    DipToPxHelper.dip2px(getContext(), itemHeightDp)
                            * records.size(),
                    getWidth() - paddingRight,
                    DipToPxHelper.dip2px(getContext(), itemHeightDp)
                            * records.size()
                            + DipToPxHelper.dip2px(getContext(), footerHeightDp)
                            + paddingTop);

            // Last slot holds the clear row, built with a string resource as its text and the
            // final flag set to true.
            recordItems[records.size()] = new com.nd.hilauncherdev.launcher.search.model.PopularWordView(context,
                    new PopularWordInfo(context.getString(2131296765)), new Rect(footRect), true);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (records != null && records.size() > 0) {
            // Background is drawn from the top-left corner over the record rows and the footer,
            // without padding.
            Rect bounds = new Rect(0, 0, getWidth(), DipToPxHelper.dip2px(getContext(),
                    itemHeightDp) * records.size() + DipToPxHelper.dip2px(getContext(), footerHeightDp));
            background.setBounds(bounds);
            background.draw(canvas);

            for (int i = 0; i < records.size() + 1; i++) {
                // Slots stay null between setRecordListString and the next onLayout, so those are
                // skipped.
                if (null != recordItems[i]) {
                    recordItems[i].draw(canvas);
                }
            }
        }

        super.onDraw(canvas);
    }

    
    @Override  
    public boolean onTouchEvent(MotionEvent event) {
        // While hidden or gone, the view leaves touches to the default View handling.
        if (getVisibility() != VISIBLE) {
            return super.onTouchEvent(event);
        }

        int ev = event.getAction();
        float x = event.getX();
        float y = event.getY();
        float currentTime = System.currentTimeMillis();

        Log.i("onLayout", x + " :" + y);
        switch (ev) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on ACTION_DOWN is what lets this view receive the later MOVE and
                // UP events of the gesture.
                downY = y;
                downTime = currentTime;
                return true;
            case MotionEvent.ACTION_MOVE:
                Log.i("onLayout", touchSlop + "");
                break;
            case MotionEvent.ACTION_CANCEL:
                break;

            case MotionEvent.ACTION_UP:
                if (getVisibility() != GONE) {

                    if (recordItems != null && recordItems.length > 0) {
                        for (int i = 0; i < recordItems.length; i++) {

                            if (recordItems[i] != null
                                    && recordItems[i].contains(x, y)) {
                                // A release counts as a tap only within tapTimeout ms of the down
                                // and less than touchSlop px away from it vertically; horizontal
                                // movement is not checked. The last index is the clear row and
                                // opens the dialog; any other index passes its item to
                                // clickListener and reports the click.
                                if (currentTime - downTime <= tapTimeout
                                        && Math.abs(y - downY) < touchSlop) {
                                    if (i == recordItems.length - 1) {
                                        Log.i("onLayout", "remove");
                                        showRemoveDialog();
                                    } else {
                                        Log.i("onLayout", "skip_" + i);
                                        clickListener.onRecordSelected(recordItems[i]);
                                        reportClick();
                                    }
                                }
                            }
                        }
                    }
                }
                // UP is consumed whether or not an item was hit.
                return true;
        }
        return super.onTouchEvent(event);
    }
    
    
    /**
     * Shows a dialog built from title and message resources; the first listener is a
     * ScanRecordClearListener made with this view, and the second listener argument is null.
     */
    public void showRemoveDialog() {
        CommonDialog.showDialog(context,
                2131296764,
                2131296770,
                new ScanRecordClearListener(this), null).show();
    }

    /**
     * 扫描历史搜索词
     */
    public void reportClick() {
        // Sends the engine type with each click; the event id pair depends on enterFrom, and
        // values outside 1 to 4 report nothing.
        int engine = SearchEngine.getEngineSettingType();
        switch (enterFrom) {
            case 1:
                BussinessAnalytics.submitClickEvent(context, 45010201, 45010205, engine, 12);
                break;
            case 2:
                BussinessAnalytics.submitClickEvent(context, 44010201, 44010205, engine, 12);
                break;
            case 3:
                BussinessAnalytics.submitClickEvent(context, 45010101, 45010105, engine, 12);
                break;
            case 4:
                BussinessAnalytics.submitClickEvent(context, 45010301, 45010305, engine, 12);
        }
    }
}
