/*
 * Shows a set of stacked circles with spinning dots: initCircles adds seven CircleView children
 * from largest to smallest and makes rotation animators for four of them, onLayout centers each
 * child by index with small dp offsets, and startAnimators and pauseAnimators drive all the
 * animators together. Children draw in index order, so each smaller circle sits on top of the
 * larger ones. initCircles must run before layout and before startAnimators, since onLayout casts
 * every child to CircleView and the animator list is filled only there.
 */
package com.nd.hilauncherdev.folder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

public class ChangeAppsView extends ViewGroup {


    /**
     * Raw list of ObjectAnimator; after initCircles it holds four, for the 72, 58, 45 and 30 dp
     * circles.
     */
    public ArrayList animators = new ArrayList();
    public ChangeAppsView(Context context) {
        super(context);
    }

    public ChangeAppsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each child is placed by its index and its own size field, as no onMeasure override measures
     * the children; children past index 6 get no position.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int totalWidth  = r - l;
        int totalHeight = b - t;
        int cnt = getChildCount();
        for(int i = 0 ; i < cnt ; i++) {
            CircleView child = (CircleView)getChildAt(i);
            if(i == 0 || i == 1) {
                // Centering example: in a 200 px wide view a 100 px child gets x = 100 - 50 = 50
                // and spans 50 to 150.
                int x = totalWidth / 2 - child.size / 2;
                int y = totalHeight / 2 - child.size / 2;
                child.layout(x, y, x + child.size, y + child.size);
            } else if(i == 2) {
                // Index 2 moves 4 dp left and 4 dp down; indexes 3 and 4 move 8 dp left and 2 dp
                // down or up; 5 and 6 move 4 dp left.
                int offsetX = ScreenUtil.dpToPx(this.getContext(), 4);
                int offsetY = ScreenUtil.dpToPx(this.getContext(), 4);
                int x = totalWidth / 2 - child.size / 2 - offsetX;
                int y = totalHeight / 2 - child.size / 2 + offsetY;
                child.layout(x, y, x + child.size, y + child.size);
            } else if(i == 3) {
                int offsetX = ScreenUtil.dpToPx(this.getContext(), 8);
                int offsetY = ScreenUtil.dpToPx(this.getContext(), 2);
                int x = totalWidth / 2 - child.size / 2 - offsetX;
                int y = totalHeight / 2 - child.size / 2 + offsetY;
                child.layout(x, y, x + child.size, y + child.size);
            } else if(i == 4) {
                int offsetX = ScreenUtil.dpToPx(this.getContext(), 8);
                int offsetY = ScreenUtil.dpToPx(this.getContext(), 2);
                int x = totalWidth / 2 - child.size / 2 - offsetX;
                int y = totalHeight / 2 - child.size / 2 - offsetY;
                child.layout(x, y, x + child.size, y + child.size);
            } else if(i == 5) {
                int offsetX = ScreenUtil.dpToPx(this.getContext(), 4);
                int offsetY = 0;
                int x = totalWidth / 2 - child.size / 2 - offsetX;
                int y = totalHeight / 2 - child.size / 2 - offsetY;
                child.layout(x, y, x + child.size, y + child.size);
            } else if(i == 6) {
                int offsetX = ScreenUtil.dpToPx(this.getContext(), 4);
                int offsetY = 0;
                int x = totalWidth / 2 - child.size / 2 - offsetX;
                int y = totalHeight / 2 - child.size / 2 - offsetY;
                child.layout(x, y, x + child.size, y + child.size);
            }
        }
    }


    /**
     * onLayout assigns positions by child index, so the circles must be added in this order;
     * clearing first keeps four animators per call.
     */
    public void initCircles() {
        animators.clear();
        int size1 = ScreenUtil.dpToPx(getContext(), 72);
        CircleView circle = new CircleView(this.getContext(), size1);
        circle.color  = 0x19ffd800;
        // The outermost circle is drawn as a ring, with its dot on the ring's left edge.
        circle.ringMode = true;
        circle.dotRadius = ScreenUtil.dpToPx(getContext(), 2);
        LayoutParams  params = new LayoutParams(size1, size1);
        addView(circle, params);
        addRotation(circle);
        
         int size = ScreenUtil.dpToPx(getContext(), 58);
         circle = new CircleView(this.getContext(), size);
         // Each smaller circle gets a more opaque color with the same RGB part.
         circle.color  = 0x33ffd800;
         circle.dotRadius = ScreenUtil.dpToPx(getContext(), 2);
         // A negative offset puts the dot right of center on the top edge: for a 100 px size the
         // radius is 40 and the offset -20, so the dot sits 20 right and about 34.6 up.
         circle.dotOffset = - (int)(size * 0.2);
         params = new LayoutParams(size, size);
         addView(circle, params);
         addRotation(circle);

         int size0 = ScreenUtil.dpToPx(getContext(), 45);
         circle = new CircleView(this.getContext(), size0);
         circle.color  = 0x4cffd800;
         circle.dotRadius = ScreenUtil.dpToPx(getContext(), 3.5f);
         circle.dotOffset = - (int)(size0 * 0.2);
         params = new LayoutParams(size0, size0);
         addView(circle, params);
         addRotation(circle);

         int size2 = ScreenUtil.dpToPx(getContext(), 39);
         circle = new CircleView(this.getContext(), size2);
         circle.color = 0x7fffd800;
         // No dot and no rotation for this circle, nor for the 26 and 20 dp ones.
         circle.showDot = false;
         params = new LayoutParams(size2, size2);
         addView(circle, params);
        
        size2 = ScreenUtil.dpToPx(getContext(), 30);
        circle = new CircleView(this.getContext(), size2);
        circle.color = 0x99ffd800;
        circle.dotRadius = ScreenUtil.dpToPx(getContext(), 2);
        // A positive offset puts this dot left of center instead.
        circle.dotOffset = (int)(size2 * 0.2);
        params = new LayoutParams(size2, size2);
        addView(circle, params);
        addRotation(circle);

        size2 = ScreenUtil.dpToPx(getContext(), 26);
        circle = new CircleView(this.getContext(), size2);
        circle.color  = 0xb2ffd800;
        circle.showDot = false;
        params = new LayoutParams(size2, size2);
        addView(circle, params);


        size2 = ScreenUtil.dpToPx(getContext(), 20);
        circle = new CircleView(this.getContext(), size2);
        circle.color  = 0xccffd800;
        circle.showDot = false;
        params = new LayoutParams(size2, size2);
        addView(circle, params);
    }
    
    private void addRotation(CircleView circle) {
        // Spinning the whole view carries its dot around the circle; 0 to 360 degrees with
        // infinite repeat and a linear interpolator gives a steady speed. Nothing starts until
        // startAnimators.
        ObjectAnimator xtrans = ObjectAnimator.ofFloat(circle, "rotation", new float[] {0, 360 });
        xtrans.setRepeatCount(ObjectAnimator.INFINITE);
        xtrans.setInterpolator(new LinearInterpolator());
        animators.add(xtrans);
    }
    /**
     * duration, in milliseconds, is the time of one full turn for every animator.
     */
    public void startAnimators(int duration) {
    	for(Object o : animators) {
            ((ObjectAnimator)o).setDuration(duration);
            ((ObjectAnimator)o).start();
        }
    }
    public void resumeAnimators() {
    	for(Object o : animators) {
            ((ObjectAnimator)o).end();
        }
    }
    
    public void pauseAnimators() {
        // cancel stops each rotation at its current angle.
        for(Object o : animators) {
            ((ObjectAnimator)o).cancel();
        }
    }
    
}
