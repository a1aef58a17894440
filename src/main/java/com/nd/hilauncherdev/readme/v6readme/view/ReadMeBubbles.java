/*
 * Plays the bubble effects for the first two guide pages. A lazily created shared instance builds
 * each page's list of WobbleBubbleViews from fixed drawables, sizes and positions. It adds them to
 * the given parent, starts their disappear animations, and also starts that page's center view
 * animations. A flag for each page makes showPage run only once until reset clears the flags and
 * drops the lists. Every size and coordinate goes through scaleDimen, which multiplies raw values
 * on low-density screens and otherwise converts them with ScreenUtil.dpToPx.
 */
package com.nd.hilauncherdev.readme.v6readme.view;

import android.content.Context;
import android.view.ViewGroup;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页气泡动画
 */
public class ReadMeBubbles{

    /**
     * The one shared instance, created on the first getInstance call and never set back to null
     * here, so its lists and flags stay in place between pages.
     */
    private static ReadMeBubbles instance;

    //页面一的气泡列表
    private List<WobbleBubbleView> page1Bubbles;
    //页面二的气泡列表
    private List<WobbleBubbleView> page2Bubbles;

    //页面一是否已动画
    private boolean page1Shown = false;
    //页面二是否已动画
    private boolean page2Shown = false;

    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private ReadMeBubbles() {
    }

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static ReadMeBubbles getInstance(){
        if (instance == null) {
            instance = new ReadMeBubbles();
        }
        return instance;
    }

    /**
     * Runs page one's effects at most once: it starts the center view's animations, adds the
     * bubbles, then marks the page shown. parent must hold a ReadMePage1CenterView with id
     * readme_bubble_pow, or the cast or the call fails.
     */
    public void showPage1(Context context, ViewGroup parent) {
        if(!page1Shown){
            ReadMePage1CenterView pow =  (ReadMePage1CenterView) parent.findViewById(R.id.readme_bubble_pow);
            pow.startAnimations();
            addPage1Bubbles(context, parent);
            // The flag is set only after both steps return, so if either throws, a later call
            // tries again.
            page1Shown = true;
        }
    }

    public void showPage2(Context context, ViewGroup parent) {
        if(!page2Shown){
            // Page two looks up the same readme_bubble_pow id but casts to ReadMePage2CenterView,
            // so the given parent must be page two's layout and not page one's.
            ReadMePage2CenterView bow =  (ReadMePage2CenterView) parent.findViewById(R.id.readme_bubble_pow);
            bow.startAnimations();
            addPage2Bubbles(context, parent);
            page2Shown = true;
        }
    }

    /**
     * Clears both flags so the next showPage calls replay their animations, and drops both lists
     * so fresh bubble views are built then; views already added to a parent stay there.
     */
    public void reset(){
        page1Shown = false;
        page2Shown = false;

        // The lists are null until their page is first shown, so each is checked before clearing.
        if(page1Bubbles != null){
            page1Bubbles.clear();
            page1Bubbles = null;
        }
        if(page2Bubbles != null){
            page2Bubbles.clear();
            page2Bubbles = null;
        }
    }

    private void addPage1Bubbles(Context context, ViewGroup parent) {
        buildPage1Bubbles(context);
        //页面一气泡
        for(WobbleBubbleView bubble : page1Bubbles){
            // Index 0 puts each bubble behind the parent's existing children; since every bubble
            // goes in at 0, later bubbles end up behind earlier ones.
            parent.addView(bubble, 0);
            // Page one bubbles pass 560 to disappear, while page two passes 640.
            bubble.disappear(560);
        }
    }

    private void addPage2Bubbles(Context context, ViewGroup parent) {
        buildPage2Bubbles(context);
        //页面二气泡
        for(WobbleBubbleView bubble : page2Bubbles){
            parent.addView(bubble, 0);
            bubble.disappear(640);
        }
    }

    /**
     * 页面一气泡坐标、大小
     */
    private void buildPage1Bubbles(Context context) {
        // The list is built only while it is null, so the same views are reused until reset drops
        // them.
        if(page1Bubbles == null){
            page1Bubbles = new ArrayList<>();

            //气泡直径-x-y
            BubbleParams params = new BubbleParams(R.drawable.readme_bubble_yellow_big, scaleDimen(context, 20), scaleDimen(context, 20), scaleDimen(context, 329), scaleDimen(context, 452));
            // Page one gets ten bubbles in the order listed, and that order decides their stacking
            // once they are inserted at index 0. Each BubbleParams receives the diameter value
            // twice, followed by x and y.
            page1Bubbles.add(new WobbleBubbleView(context, params));

            params = new BubbleParams(R.drawable.readme_bubble_yellow_big, scaleDimen(context, 44), scaleDimen(context, 44), scaleDimen(context, 349), scaleDimen(context, 460));
            page1Bubbles.add(new WobbleBubbleView(context, params));

            params = new BubbleParams(R.drawable.readme_bubble_red_big, scaleDimen(context, 10), scaleDimen(context, 10), scaleDimen(context, 302), scaleDimen(context, 281));
            page1Bubbles.add(new WobbleBubbleView(context, params));

            params = new BubbleParams(R.drawable.readme_bubble_red_big, scaleDimen(context, 46), scaleDimen(context, 46), scaleDimen(context, 302), scaleDimen(context, 235));
            page1Bubbles.add(new WobbleBubbleView(context, params));

            params = new BubbleParams(R.drawable.readme_bubble_red_big, scaleDimen(context, 109), scaleDimen(context, 109), scaleDimen(context, 350), scaleDimen(context, 196));
            page1Bubbles.add(new WobbleBubbleView(context, params));

            params = new BubbleParams(R.drawable.readme_bubble_green_big, scaleDimen(context, 24), scaleDimen(context, 24), scaleDimen(context, 82), scaleDimen(context, 427));
            page1Bubbles.add(new WobbleBubbleView(context, params));

            params = new BubbleParams(R.drawable.readme_bubble_green_middle, scaleDimen(context, 17), scaleDimen(context, 17), scaleDimen(context, 86), scaleDimen(context, 415));
            page1Bubbles.add(new WobbleBubbleView(context, params));

            params = new BubbleParams(R.drawable.readme_bubble_green_small, scaleDimen(context, 12), scaleDimen(context, 12), scaleDimen(context, 86), scaleDimen(context, 345));
            page1Bubbles.add(new WobbleBubbleView(context, params));

            params = new BubbleParams(R.drawable.readme_bubble_blue_big, scaleDimen(context, 10), scaleDimen(context, 10), scaleDimen(context, 82), scaleDimen(context, 256));
            page1Bubbles.add(new WobbleBubbleView(context, params));

            params = new BubbleParams(R.drawable.readme_bubble_orange_big, scaleDimen(context, 35), scaleDimen(context, 35), scaleDimen(context, 18), scaleDimen(context, 198));
            page1Bubbles.add(new WobbleBubbleView(context, params));

        }
    }

    private void buildPage2Bubbles(Context context) {
        // The same null guard as page one, so page two's views are also built once per reset.
        if(page2Bubbles == null){
            page2Bubbles = new ArrayList<>();
            //气泡直径-x-y
            BubbleParams params = new BubbleParams(R.drawable.readme_bubble_yellow_big, scaleDimen(context, 16), scaleDimen(context, 16), scaleDimen(context, 327), scaleDimen(context, 449));
            // Page two has nine bubbles, one fewer than page one, with all values scaled the same
            // way.
            page2Bubbles.add(new WobbleBubbleView(context, params));

            params = new BubbleParams(R.drawable.readme_bubble_yellow_big, scaleDimen(context, 34), scaleDimen(context, 34), scaleDimen(context, 340), scaleDimen(context, 463));
            page2Bubbles.add(new WobbleBubbleView(context, params));

            params = new BubbleParams(R.drawable.readme_bubble_red_big, scaleDimen(context, 18), scaleDimen(context, 18), scaleDimen(context, 298), scaleDimen(context, 264));
            page2Bubbles.add(new WobbleBubbleView(context, params));

            params = new BubbleParams(R.drawable.readme_bubble_red_big, scaleDimen(context, 44), scaleDimen(context, 44), scaleDimen(context, 319), scaleDimen(context, 232));
            page2Bubbles.add(new WobbleBubbleView(context, params));

            params = new BubbleParams(R.drawable.readme_bubble_green_big, scaleDimen(context, 24), scaleDimen(context, 24), scaleDimen(context, 68), scaleDimen(context, 439));
            page2Bubbles.add(new WobbleBubbleView(context, params));

            params = new BubbleParams(R.drawable.readme_bubble_green_middle, scaleDimen(context, 17), scaleDimen(context, 17), scaleDimen(context, 73), scaleDimen(context, 427));
            page2Bubbles.add(new WobbleBubbleView(context, params));

            params = new BubbleParams(R.drawable.readme_bubble_green_small, scaleDimen(context, 12), scaleDimen(context, 12), scaleDimen(context, 50), scaleDimen(context, 350));
            page2Bubbles.add(new WobbleBubbleView(context, params));

            params = new BubbleParams(R.drawable.readme_bubble_blue_big, scaleDimen(context, 37), scaleDimen(context, 37), scaleDimen(context, 63), scaleDimen(context, 225));
            page2Bubbles.add(new WobbleBubbleView(context, params));

            params = new BubbleParams(R.drawable.readme_bubble_orange_big, scaleDimen(context, 91), scaleDimen(context, 91), scaleDimen(context, 30), scaleDimen(context, 194));
            page2Bubbles.add(new WobbleBubbleView(context, params));

        }


    }

    /**
     * 低分辨率放大2倍或3倍，否则按dp换算
     */
    private int scaleDimen(Context context, int valuePx){
        // The wide check runs first, so a screen that matches both low-density checks gets the
        // doubled value. For example, 20 becomes 40 on a wide low-density screen, 60 on a large
        // low-density one, and ScreenUtil.dpToPx(context, 20) on any other screen.
        if (ScreenUtil.isWideLowDensity()){
            valuePx = valuePx * 2;
        }else if (ScreenUtil.isLargeLowDensity()){
            valuePx = valuePx * 3;
        } else {
            valuePx = ScreenUtil.dpToPx(context, valuePx);
        }
        return valuePx;
    }
}
