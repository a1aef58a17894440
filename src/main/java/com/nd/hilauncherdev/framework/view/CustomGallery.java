/*
 * Gallery that leaves mostly vertical drags to its children and moves exactly one item per fling
 * by sending key events instead of scrolling by velocity.
 */
package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class CustomGallery extends Gallery {
	
	public CustomGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomGallery(Context context) {
		super(context);
	}
	
    private float downX;   
    private float downY;   
      
    @Override   
    public boolean onInterceptTouchEvent(MotionEvent ev) {   
        switch (ev.getAction()) {   
        case MotionEvent.ACTION_DOWN:   
            // 记录按下时的坐标   
            downX = ev.getX();   
            downY = ev.getY();   
             
            // The down event is also fed to Gallery's own touch handling, so its gesture state is
            // ready if a later move is intercepted; the down itself is never intercepted.
            super.onTouchEvent(ev);
            break;     
        case MotionEvent.ACTION_MOVE:   
           float moveX = Math.abs(ev.getX()-downX);   
           float moveY = Math.abs(ev.getY()-downY);   
            // 仅在以横向滑动为主时拦截   
            if((moveY * 2f)>= moveX){   
               return false;   
            }
            return true;
         }   
           
        return false;
    }

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A fling to the right selects the previous item (DPAD_LEFT) and any other fling selects
		// the next one. super.onFling is not called, so there is no velocity-based scroll.
		if(e2.getX() > e1.getX()){  
            onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);  
        }else{  
            onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);  
        }  
		return false;
	}  
}
