/*
 * Lays its children out as side-by-side, full-width pages and scrolls between them with a
 * Scroller, snapping to the nearest page when a touch ends. Every touch goes first to a
 * GestureDetector built on GestureListener. Each page change records currentPage, starts the lazy
 * thumbnail load for that page and reports the page to the FocusIndicator.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.scene.R;

public class ScenePreivewContainer extends ViewGroup {

    public static final String TAG = "ScenePreivewsContainer";

    private Scroller scroller;
    /**
     * Page most recently passed to scrollToScreen; it is set when the scroll starts, not when the
     * scroll ends.
     */
    int currentPage;

    /**
     * Told the new page index on every scrollToScreen call; may be null.
     */
    private FocusIndicator scrollCallback;
    OnClickCallback clickCallback;

    /**
     * Checked and reset on every ACTION_UP; this class never sets it to true.
     */
    boolean scrollInProgress;
    private GestureDetector gestureDetector;

    public void setOnClickCallback(OnClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void setScrollToScreenCallback(FocusIndicator scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    public ScenePreivewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScroller(context);
    }

    public ScenePreivewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    public ScenePreivewContainer(Context context) {
        super(context);
        initScroller(context);
    }

    private void initScroller(Context context) {
        this.scroller = new Scroller(context);
        // GestureListener receives this container and the context.
        this.gestureDetector = new GestureDetector(new GestureListener(this, context));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Child i spans from i times the width to (i+1) times the width; at width 720, child 2
        // sits at 1440 to 2160. Every child is forced visible on each layout.
        int childLeft = 0;
        final int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            child.setVisibility(View.VISIBLE);
            child.measure(r - l, b - t);
            child.layout(childLeft + getWidth() * i, 0,
                    childLeft + getWidth() + getWidth() * i, getHeight());
        }
    }

    @Override
    public void computeScroll() {
        // While the Scroller is running, each frame moves to its current x and asks for another
        // frame until the animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector sees every event first. Returning true keeps the view receiving the
        // rest of the gesture.
        gestureDetector.onTouchEvent(event);

        switch (event.getAction()) {

            case MotionEvent.ACTION_CANCEL:
                break;

            case MotionEvent.ACTION_UP:
                // Snaps only when no scroll is in progress; the flag is then cleared for the next
                // touch.
                if (!scrollInProgress) {
                    snapToNearestScreen();
                }

                scrollInProgress = false;
                break;

        }

        return true;
    }

    public void scrollToScreen(int whichScreen) {
        // Focus is cleared only when the focused child is the page being left.
        if (getFocusedChild() != null && whichScreen != currentPage && (getFocusedChild() == getChildAt(currentPage))) {
            getFocusedChild().clearFocus();
        }

        // Duration is twice the distance in milliseconds: at width 720 and scrollX 300, moving to
        // page 1 gives a delta of 420 and takes 840 ms.
        final int delta = whichScreen * getWidth() - getScrollX();
        scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
        invalidate();

        currentPage = whichScreen;
        loadThumbnailIfNeeded(currentPage);
        if (scrollCallback != null) {
            scrollCallback.setFocus(currentPage);
        }
    }

    private void snapToNearestScreen() {
        // Rounds to the nearest page: at scrollX 1000 and width 720, (1000 + 360) / 720 gives page
        // 1.
        final int whichScreen = (getScrollX() + getWidth() / 2) / getWidth();
        scrollToScreen(whichScreen);
    }

    /**
     * Thumbnails load lazily. A tag "false" under sceneloaded marks a pending image whose path is
     * in the default tag. It loads in the background. If loading returns null, the tag stays
     * "false" and the load is retried on the next visit.
     */
    private void loadThumbnailIfNeeded(int page) {
        // Ignores page indexes outside the children, because scrollToScreen does not check its
        // target.
        if (page > getChildCount() - 1 || page < 0) {
            return;
        }

        View child = getChildAt(page);
        if (child != null && child instanceof ImageView) {
            final ImageView imageView = (ImageView) child;
            String loaded = (String) imageView.getTag(R.id.sceneloaded);
            // Only children tagged "false" start a load; "true" or a missing tag means there is
            // nothing to fetch.
            if ("false".equals(loaded)) {
                final String path = (String) imageView.getTag();
                // The path may be a URL, so it loads off the UI thread and is set back on it.
                ThreadUtil2.runInBackground(new Runnable() {
                    public void run() {
                        final Drawable d = LauncherImageUtil.loadDrawableFromPathOrUrl(path);
                        ThreadUtil2.runOnMainThread(new Runnable() {
                            public void run() {
                                if (d != null) {
                                    imageView.setImageDrawable(d);
                                    imageView.setTag(R.id.sceneloaded, "true");
                                }
                            }
                        });
                    }
                });
            }
        }
    }

}
