/*
 * Scroll view for one weather frame that adds pull-down from the top and reports scroll changes. A
 * pull starts only when a touch begins at scroll 0 and first moves downward. From then on, moves
 * are consumed and their distance goes to the pull callback, and the final distance is handed over
 * on release. Every release also posts a delayed message to ScrollStateHandler, and each
 * constructor turns off over-scroll reflectively.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import java.lang.reflect.Method;

import com.nd.hilauncherdev.weather.app.refresh.ScrollListener;

/**
 * 组合天气视图scrollview
 *
 */
public class WeatherScrollView extends ScrollView {
    /**
     * Same value as View.OVER_SCROLL_NEVER.
     */
    public static final int OVER_SCROLL_NEVER = 2;
	/**
	 * Receives the delayed message posted on each ACTION_UP.
	 */
	Handler handler = new ScrollStateHandler(this);
    int pendingOffset;
    private ScrollCallback pullRefreshListener;
    private ViewWeatherFrame weatherFrame;
    private boolean isDragging;
    private float lastTouchY;
    private int scrollStartY;
    
    ScrollListener scrollListener;
    
	public WeatherScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		disableOverScroll();
	}

	public WeatherScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		disableOverScroll();
	}

	public WeatherScrollView(Context context) {
		super(context);
		disableOverScroll();
	}

    /**
     * 禁止过度滚动
     */
    private void disableOverScroll(){
        try {
            // If setOverScrollMode cannot be found or called, the exception is only printed and
            // over-scroll keeps its default.
            Method method = WeatherScrollView.class.getMethod("setOverScrollMode", int.class);
            method.invoke(this, OVER_SCROLL_NEVER);
        } catch (Exception e){
            e.printStackTrace();
        }

    }
	
	public void setOnScrollViewListener(ScrollListener scrollListener){
		this.scrollListener = scrollListener;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
            // Each gesture records where it started, both the finger position and the scroll
            // position.
            isDragging = false;
            lastTouchY = ev.getRawY();
            scrollStartY = getScrollY();
			break;
		case MotionEvent.ACTION_MOVE:
            if (isDragging) {
                // 下拉中
                float mDist = ev.getRawY() - lastTouchY;
                if (pullRefreshListener != null) {
                    pullRefreshListener.setScrollProgress(mDist);
                }

                return true;
            }

            // scrollStartY of 0 means the gesture began at the top. Setting it to 1 below, on an
            // upward first move, ends pull detection for the rest of the gesture, while a
            // zero-distance move keeps checking.
            if (scrollStartY == 0 && pullRefreshListener != null && !pullRefreshListener.isShowing()) {
                // 顶部下拉开始判断
                float distance = ev.getRawY() - lastTouchY;

                if (distance > 0) {
                    // 下拉开始
                    lastTouchY = ev.getRawY();

                    if (pullRefreshListener!=null) {
                        // setWeatherFrame must have been called, since weatherFrame is
                        // dereferenced here.
                        pullRefreshListener.setTitle(weatherFrame.getCity().getKey());
                    }

                    isDragging = true;
                    return true;
                } else if (distance < 0) {
                    // 不是下拉操作，继续
                    scrollStartY = 1;
                }
            }

			break;
		case MotionEvent.ACTION_UP:
			// Posted on every release, including the end of a pull, with a 5 ms delay.
			handler.sendMessageDelayed(handler.obtainMessage(), 5);
            if (isDragging) {
                // 结束下拉或开始刷新
                float mDist = ev.getRawY() - lastTouchY;
                if (pullRefreshListener!=null) {
                    // The final pull distance is handed over on release, and the event is consumed
                    // so the base class does not scroll.
                    pullRefreshListener.setOffset(mDist);
                }

                return true;
            }
			break;
		}
		// Gestures that are not pulls fall through to normal ScrollView handling.
		return super.onTouchEvent(ev);
	}
	
	/**
	 * 滚动回调
	 */
	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		// Every scroll change goes to the listener after the base class has updated.
		if(null != scrollListener){
			scrollListener.onScrolled(this,x,y,oldx,oldy);
		}
	}

    public void setWeatherFrame(ViewWeatherFrame frame) {
        weatherFrame = frame;
    }
    
    public void setPullRefreshEventListener(ScrollCallback listener){
        pullRefreshListener = listener;
    }
}
