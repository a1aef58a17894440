/*
 * Custom view that draws rising bubbles. Construction decodes one bubble drawable at half and at
 * third size and starts a BubblingThread, which appends BubbleParticle objects to the shared
 * synchronized list. Each onDraw walks that list under its lock, drops bubbles that reach the top
 * or a side edge, moves the rest up by their speed, draws a large and a small bitmap for each, and
 * requests the next frame. stop clears the running flag that the thread's loop checks.
 */
package com.nd.hilauncherdev.recommend.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 冒泡水泡自定义View
 * 
 */
public class ShowBubblingView extends View {

	/**
	 * Shared by the spawning thread and onDraw. Iterating must hold the list's own lock, as onDraw
	 * does. Single add and remove calls lock internally.
	 */
	List bubbles = Collections.synchronizedList(new ArrayList());

	Random random = new Random();

	private Paint paint;

	/**
	 * BubblingThread checks this on each pass, so setting it to false ends the loop after the
	 * current sleep and spawn.
	 */
	boolean running = false;

	/**
	 * Set in onMeasure. Before the first measure both are 0, so a bubble spawned earlier starts at
	 * (0, 0) and is removed on the next draw.
	 */
	int viewWidth;

	int viewHeight;

	private Thread thread;

	private Bitmap bubbleBitmap = null;

	private Bitmap smallBubbleBitmap = null;

	PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	
	public ShowBubblingView(Context context) {
		super(context);
		init();
	}

	public ShowBubblingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ShowBubblingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init(){
		Bitmap defaultBubble = BitmapFactory.decodeResource(getResources(), 2130837614);
		bubbleBitmap = Bitmap.createScaledBitmap(defaultBubble, defaultBubble.getWidth()/2, 
				defaultBubble.getHeight()/2, false);
		smallBubbleBitmap = Bitmap.createScaledBitmap(defaultBubble, defaultBubble.getWidth()/3, 
				defaultBubble.getHeight()/3, false);
		paint = new Paint();
		
		startBubbling();
	}
	
	public void stop(){
		// The interrupt cuts a pending sleep short. Clearing the field means the next
		// getOrCreateThread call builds a new thread, since a Thread can be started only once.
		if(thread != null && thread.isAlive()) {
			try {
				thread.interrupt();
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			}
			thread = null;
		}
		running = false;
	}
	
	private Thread getOrCreateThread() {
		if (thread != null)
			return thread;
		
		thread = new BubblingThread(this);
		thread.setName("hellobubble");
		return thread;
	}

	private void startBubbling(){
		// The flag guard keeps a repeated call from starting the same thread twice, which would
		// throw IllegalThreadStateException.
		if(!running) {
			running = true;
			getOrCreateThread().start();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.setDrawFilter(drawFilter);
		
		paint.reset();
		paint.setColor(0x669999);
		paint.setAlpha (100);

		synchronized (bubbles) {
		// Walking from the end lets remove drop the current element without shifting the elements
		// not yet visited.
		for (int i = bubbles.size() - 1; i >= 0; i--) {
			BubbleParticle b = (BubbleParticle) bubbles.get(i);

			// A bubble at y 3 with speed 2 moves to 1. On the next frame 1 - 2 <= 0, so it is
			// removed.
			if (b.getY() - b.getSpeed() <= 0) {
				bubbles.remove(b);
				continue;
			} 

			if(b.getX() - b.getRadius() <= 0){
				bubbles.remove(b);
				continue;
			}

			if(b.getX() + b.getRadius() >= viewWidth){
				bubbles.remove(b);
				continue;
			}

			// x is clamped to stay one radius inside either edge when x plus drift would cross it.
			// Otherwise x keeps its value.
			if(b.getX() + b.getDrift() <= b.getRadius()){
				b.setX(b.getRadius());
			} else if(b.getX() + b.getDrift() >= viewWidth - b.getRadius()){
				b.setX(viewWidth - b.getRadius());
			} else {
				b.setX(b.getX());
			}
			b.setY(b.getY() - b.getSpeed());
			b.setRadius(b.getRadius());

			canvas.drawBitmap(bubbleBitmap, (int) b.getX(), (int) b.getY(), paint);
			// The small bubble is drawn two large-bitmap widths to the right of the large one and
			// two small-bitmap heights above it.
			canvas.drawBitmap(smallBubbleBitmap, (int) b.getX() + bubbleBitmap.getWidth() * 2, (int) b.getY() - smallBubbleBitmap.getHeight() * 2, paint);
		}
		}

		// Invalidating from onDraw requests another frame at once, so the bubbles keep moving
		// while the view is shown.
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
	}

}
