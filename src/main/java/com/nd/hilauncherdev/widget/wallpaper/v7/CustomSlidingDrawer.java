/*
 * A SlidingDrawer that lets presses on chosen child views through and declines to intercept a
 * press that starts outside its handle. onInterceptTouchEvent shifts each event into screen
 * coordinates and tests it against screen-space rectangles from getHitRectOnScreen; returning
 * false leaves the event to the children. onMeasure sizes the drawer to fit handle, topOffset and
 * content along the sliding axis, and setTouchableIds supplies the exempt views.
 */
package com.nd.hilauncherdev.widget.wallpaper.v7;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * 壁纸换壁纸抽屉控件
 */
public class CustomSlidingDrawer extends SlidingDrawer {

    /**
     * Ids of views inside this drawer whose presses bypass interception; null exempts none. Each
     * id is expected to resolve through findViewById.
     */
    private int[] touchableIds = null;
    private boolean tapCandidate = true; // 是否认为当前是点击事件 滑动超过5像素则认为不是点击事件
    private long touchTime = 0; // 触摸时间
    private boolean vertical; // 布局是否是竖直排列
    private int topOffset; // 偏移

    /**
     * Screen x of the previous DOWN or MOVE; only horizontal travel is measured against it.
     */
    private float lastX;

    public CustomSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The array order fixes the indices read below; vertical orientation and a zero offset are
        // the defaults when unset.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.orientation, android.R.attr.topOffset});
        int orientation = a.getInt(0, SlidingDrawer.ORIENTATION_VERTICAL);
        topOffset = a.getDimensionPixelSize(1, 0);
        a.recycle();
        vertical = (orientation == SlidingDrawer.ORIENTATION_VERTICAL);
    }

    public CustomSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.orientation, android.R.attr.topOffset});
        int orientation = a.getInt(0, SlidingDrawer.ORIENTATION_VERTICAL);
        topOffset = a.getDimensionPixelSize(1, 0);
        a.recycle();
        vertical = (orientation == SlidingDrawer.ORIENTATION_VERTICAL);
    }

    public void setTouchableIds(int[] touchableIds) {
        this.touchableIds = touchableIds;
    }

    /**
     * getHitRect is relative to the parent, so the parent's screen position is added: a rect (10,
     * 20)-(60, 70) in a parent at (0, 400) becomes (10, 420)-(60, 470). With no View parent the
     * child's own position is added instead. A new Rect is built per call.
     */
    public Rect getHitRectOnScreen(View child) {
        final Rect frame = new Rect();
        View p = child;
        if (child.getParent() instanceof View) {
            p = (View) child.getParent();
        }

        // 命中区域相对于父控件，需加上父控件在屏幕上的位置
        int[] location = new int[2];
        p.getLocationOnScreen(location);
        child.getHitRect(frame);

        final Rect extendedHit = frame;
        extendedHit.offset(location[0], location[1]);
        return extendedHit;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        int[] pos = new int[2];
        getLocationOnScreen(pos);

        x += pos[0];
        y += pos[1];

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;

                tapCandidate = true;
                touchTime = System.currentTimeMillis();

                // Returning false for a press on an exempt view leaves it to that view instead of
                // the drawer.
                if (touchableIds != null) {
                    for (int id : touchableIds) {
                        View child = findViewById(id);
                        if (getHitRectOnScreen(child).contains(x, y)) {
                            return false;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // moveX is the travel since the previous event, so a drift of 5 px or less per
                // event keeps the tap; e.g. x going from 100 to 94 gives 6 and ends it.
                int moveX = (int) (lastX - x);
                if (moveX > 5 || moveX < -5) {
                    tapCandidate = false; // 滑动超过5像素，按正常滑动处理
                }

                lastX = x;

                if (touchableIds != null) {
                    for (int id : touchableIds) {
                        View child = findViewById(id);
                        if (getHitRectOnScreen(child).contains(x, y)) {
                            return false;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:

                // A release is left to an exempt view only for a tap: no event moved more than 5
                // px and the press lasted under 1000 ms.
                if (tapCandidate && System.currentTimeMillis() - touchTime < 1000) {
                    if (touchableIds != null) {
                        for (int id : touchableIds) {
                            View child = findViewById(id);

                            if (getHitRectOnScreen(child).contains(x, y)) {
                                return false;
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }

        // Only a DOWN that hit no exempt view reaches here; outside the handle it is not
        // intercepted.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!getHitRectOnScreen(getHandle()).contains(x, y)) {
                return false; // 不在手柄x,y坐标内
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthSpec);
        int widthSpecSize = MeasureSpec.getSize(widthSpec);

        int heightSpecMode = MeasureSpec.getMode(heightSpec);
        int heightSpecSize = MeasureSpec.getSize(heightSpec);

        final View handle = getHandle();
        final View content = getContent();

        // The handle is measured with the drawer's own specs first, because the content gets what
        // the handle and topOffset leave.
        measureChild(handle, widthSpec, heightSpec);

        int width = 0;
        int height = 0;
        if (vertical) {
            // E.g. a 800 px height spec, a 60 px handle and a 40 px topOffset give the content 700
            // px in the original mode; the drawer is then 100 px plus the content's measured
            // height tall, and as wide as the wider of content and handle.
            final int contentHeight = (heightSpecSize - handle.getMeasuredHeight() - topOffset);
            content.measure(widthSpec, MeasureSpec.makeMeasureSpec(contentHeight, heightSpecMode));

            height = handle.getMeasuredHeight() + topOffset + content.getMeasuredHeight();
            width = content.getMeasuredWidth();

            if (handle.getMeasuredWidth() > width) {
                width = handle.getMeasuredWidth();
            }
        } else {
            // The horizontal case mirrors it: content gets the width left after handle and
            // topOffset, and the height is the taller of content and handle.
            final int contentWidth = (widthSpecSize - handle.getMeasuredWidth() - topOffset);
            getContent().measure(MeasureSpec.makeMeasureSpec(contentWidth, widthSpecMode), heightSpec);

            width = handle.getMeasuredWidth() + topOffset + content.getMeasuredWidth();
            height = content.getMeasuredHeight();

            if (handle.getMeasuredHeight() > height) {
                height = handle.getMeasuredHeight();
            }
        }

        setMeasuredDimension(width, height);
    }

}
