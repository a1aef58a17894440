/*
 * Shows a loading state with two drawings, chosen by the showing flag. While showing, a center
 * bitmap is shifted vertically by offsetY while an endlessly reversing animator runs, with a title
 * centered beneath it. After hide, it paints a translucent backdrop, the center bitmap with two
 * side bitmaps, and a wrapped, centered message. The constructor loads the bitmaps, strings, paint
 * and text layout, creates the update listener, and then starts the animation. cancelAnimation
 * stops the motion without leaving the showing state.
 */
package com.nd.hilauncherdev.recommend.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nineoldandroids.animation.ValueAnimator;

public class LoadingSubmarineView extends View {

    private Context context;
    private boolean showing = true;
    private String message;
    private String title;
    private Paint textPaint;
    private StaticLayout textLayout;
    
    private Bitmap centerBitmap;
    private Bitmap leftBitmap;
    private Bitmap rightBitmap;
	private LoadingSubmarineUpdateListener listener;
    
    public LoadingSubmarineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }
    
    private void initViews() {
        centerBitmap = BitmapFactory.decodeResource(getResources(), 2130837626);
        leftBitmap = BitmapFactory.decodeResource(getResources(), 2130837622);
        rightBitmap = BitmapFactory.decodeResource(getResources(), 2130837609);
        
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#73c1e3"));
        textPaint.setTextSize(ScreenUtil.dpToPx(context, 14));
        
        TextPaint tp = new TextPaint(textPaint);
        title = getResources().getString(2131297422);
        message = getResources().getString(2131297045);
		
		listener = new LoadingSubmarineUpdateListener(this);
		
		// The wrap width is the screen's short side minus 60dp, which matches the 30dp left margin
		// onDraw applies, so the text is centered with about 30dp on each side. Line spacing is
		// 1.3 times normal.
		textLayout = new StaticLayout(message, tp, ScreenUtil.getShortSide(getContext()) - ScreenUtil.dpToPx(getContext(), 60), Layout.Alignment.ALIGN_CENTER, 1.3f, 0f, true);
        
		// showing is initialised to true, so the animation always starts at construction; the
		// listener must already exist because startAnimation registers it.
		if(showing) {
			startAnimation();
		}
    }
    
    PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
			Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        // Integer division happens before the float conversion. For example, width 401 and a 100
        // px bitmap give 200 - 50 = 150.
        float left = getWidth() / 2 - centerBitmap.getWidth() / 2;
        // offsetY adds the animated vertical shift, but only the showing branch uses this top.
        float top = getHeight() / 2 - centerBitmap.getHeight() / 2 + offsetY;
        if(showing) {
            if (centerBitmap != null) {
                canvas.drawBitmap(centerBitmap, left, top, null);
            }
            // Centers the title horizontally, nudged 10 px left. The baseline sits 25dp below the
            // point that is half the center bitmap's width past the vertical middle.
            float x = getWidth() / 2 - textPaint.measureText(title) / 2f - 10;
            float y = getHeight() / 2 + centerBitmap.getWidth() / 2 + ScreenUtil.dpToPx(context, 25);
            canvas.drawText(title, x, y, textPaint);
        } else {
            // The translucent color covers the whole view before any bitmap is drawn, so it lies
            // behind them.
            canvas.drawColor(Color.parseColor("#8000195c"));
            // The left bitmap ends 10 px inside the center bitmap's left edge, and its top is at
            // the vertical middle.
            left = getWidth() / 2 - centerBitmap.getWidth() / 2 - leftBitmap.getWidth() + 10;
            top = getHeight() / 2;
            if (leftBitmap != null) {
                canvas.drawBitmap(leftBitmap, left, top, null);
            }
            left = getWidth() / 2 - centerBitmap.getWidth() / 2;
            top = getHeight() / 2 - centerBitmap.getHeight() / 2;
            if (centerBitmap != null) {
                canvas.drawBitmap(centerBitmap, left, top, null);
            }
            // The right bitmap is drawn after the center one, so it overlaps it. It is centered on
            // the center bitmap's left edge plus 10 px, and vertically centered 10 px below the
            // middle.
            left = getWidth() / 2 - centerBitmap.getWidth() / 2 - rightBitmap.getWidth() / 2 + 10;
            top = getHeight() / 2 - rightBitmap.getHeight() / 2 + 10;
            if (rightBitmap != null) {
                canvas.drawBitmap(rightBitmap, left, top, null);
            }
            float y = getHeight() / 2 + centerBitmap.getWidth() / 2 + ScreenUtil.dpToPx(context, 25);
            int marginX = ScreenUtil.dpToPx(getContext(), 30);
            
			// StaticLayout draws at the canvas origin, so the canvas is moved to the text position
			// and moved back so later drawing is not offset.
			canvas.translate(marginX, y);
			textLayout.draw(canvas);
			canvas.translate(-marginX, -y);
        }
    }

	private ValueAnimator animator = null;
	float offsetY;
	
	/**
	 * 开启动画
	 */
	public void startAnimation() {
		showing = true;
		// Goes 0 to 15 px in 550 ms and then back, repeating forever, with a decelerating curve on
		// each pass.
		animator = ValueAnimator.ofFloat(new float[] { 0, 15 });
		animator.setDuration(550L);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.REVERSE);
		animator.addUpdateListener(listener);
		animator.start();
		invalidate();
	}
	
	public void hide() {
		showing = false;
		// Only a running animator is cancelled. offsetY keeps its last value, but the hidden
		// branch of onDraw ignores it.
		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}
		invalidate();
	}
	
	public boolean isShowing() {
		return showing;
	}
	
	/**
	 * Leaves showing true, so the title drawing stays but freezes at the last offset.
	 */
	public void cancelAnimation() {
		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}
	}
    
}
