/*
 * Draws one ad bubble. A background bitmap, scaled to 80% at load, has a circular crop of the app
 * icon composited into it, and the app name is wrapped beneath. The crop and composite are built
 * lazily in onDraw and cached. setAppIconUrl replaces them at once when the loader returns a
 * drawable, or passes BubbleImageLoadCallback otherwise. An endlessly reversing 1.0–1.1 animator
 * reports to BubbleScaleListener. onDraw scales the bubble by scaleX, horizontally only, or
 * uniformly from the top when expanded. release recycles the bitmaps and drops the animator.
 */
package com.nd.hilauncherdev.recommend.ad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.search.e.SearchConfig;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * 气泡形式显示应用图标
 * 
 */
@SuppressLint("NewApi")
public class ShowBubbleAppView extends View {
	
	private Context context;
	
	Bitmap background = null;
	
	Bitmap defaultIcon = null;
	
	Bitmap circleIcon;
	
	private ValueAnimator animator;
	
	private Rect clipRect;
	
	private int width;
	private int height;

	/** 应用名称 */
	private String appName;
	
	private Paint textMeasurePaint;
	
	private int textPaddingDp = 3;
	
	private int textSizeDp = 8;
	
	/**
	 * When true, onDraw scales uniformly with the pivot at the top; otherwise it scales only
	 * horizontally around the middle.
	 */
	public boolean expanded = false;
	
	private float iconScale = 0.8f;

	private BubbleScaleListener animListener;
	
	public ShowBubbleAppView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public ShowBubbleAppView(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	private void init() {
		appName = "";
		
		// The background is scaled first because every size method below, and the grid in
		// ShowBubbleAppRandomView, reads its dimensions.
		background = scaleBitmap(BitmapFactory.decodeResource(getResources(), 2130837608));
		defaultIcon = BitmapFactory.decodeResource(getResources(), 2130839442);
		animListener = new BubbleScaleListener(this);
		// Pulsing begins as soon as the view is constructed.
		startAnimation();
	}
	
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs. Width is 1.5 times the background width, so 100 px gives 150.
        width = (int) (getIconWidth() * 1.5);
		height = getBubbleHeight();
        setMeasuredDimension(width, height);
    }
    
    public void release() {
    	if (BitmapUtils.isValidBitmap(background)) {
    		background.recycle();
    	}
    	if (BitmapUtils.isValidBitmap(defaultIcon)) {
    		defaultIcon.recycle();
    	}
    	if (BitmapUtils.isValidBitmap(composedBitmap)) {
    		composedBitmap.recycle();
    	}
    	if (BitmapUtils.isValidBitmap(circleIcon)) {
    		circleIcon.recycle();
    	}
    	// Nulling the animator makes a later startAnimation build a new one instead of restarting
    	// this one.
    	if (animator != null) {
			animator.cancel();
			animator.removeAllUpdateListeners();
			animator.removeAllListeners();
    		animator = null;
    	}
    	animListener = null;
    }
    
    PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
			Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    Bitmap composedBitmap;

    /**
     * onDraw uses this as the scale factor. It starts at 0, which collapses the bubble drawing
     * until a value is assigned.
     */
    float scaleX;
    private float scaleY;
    
	@Override
	protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        canvas.setDrawFilter(drawFilter);
        
        // An invisible view skips all drawing, including building the cached bitmaps.
        if (getVisibility() == View.INVISIBLE) {
        	return;
        }
        	
        if (circleIcon == null) {
			// The radius is half the background width minus 8 px, so a 100 px background gives an
			// 84 px circle.
			circleIcon = circleCrop(defaultIcon, (int)(background.getWidth()/2- 8));
		}
        
        if (composedBitmap == null) {
			composedBitmap = overlay(background, circleIcon);
		}
        
        // Clipping to the measured size cuts off scaled growth beyond the view's bounds.
        clipRect = new Rect();
		clipRect.set(0, 0, width, height);
		canvas.save();
		canvas.clipRect(clipRect);
        
		if (expanded) {
			canvas.save();
			scaleY = scaleX;
			canvas.scale(scaleX, scaleY, composedBitmap.getWidth() / 2, 0);
	        if (BitmapUtils.isValidBitmap(composedBitmap)) {
	        	// The bitmap is drawn horizontally centered in the view and aligned to the top.
	        	canvas.drawBitmap(composedBitmap, width/2 - composedBitmap.getWidth()/2, 0, null);
			}
			canvas.restore();
		} else {
			canvas.save();
			canvas.scale(scaleX, 1.0f,
					composedBitmap.getWidth() / 2, 
					composedBitmap.getHeight()/ 2);
	        if (BitmapUtils.isValidBitmap(composedBitmap)) {
	        	canvas.drawBitmap(composedBitmap, width/2 - composedBitmap.getWidth()/2, 0, null);
			}
			canvas.restore();
		}
		canvas.restore();

        canvas.save();
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.parseColor("#00e4ff"));
		
        textPaint.setTextSize(ScreenUtil.dpToPx(context, textSizeDp));
        StaticLayout layout = new StaticLayout(appName, textPaint, 
        		composedBitmap.getWidth(),
        		Layout.Alignment.ALIGN_CENTER, 1f,0f,true);
        // A quarter of the background width matches the bitmap's left edge. For example, with a
        // 100 px background the view is 150 px wide, the bitmap is drawn at 75 − 50 = 25, and the
        // text starts at 25. The layout width equals the bitmap width, so the name is centered
        // under the bubble.
        canvas.translate((int)(getIconWidth()*0.5)/2, composedBitmap.getHeight() + ScreenUtil.dpToPx(context, textPaddingDp));
        layout.draw(canvas);
        canvas.restore();
        
	}

	/**
	 * 获得气泡宽度
	 */
	public int getIconWidth() {
		return background.getWidth();
	}
	
	/**
	 * 获得气泡高度
	 */
	public int getBubbleHeight() {
		// Reserves room for the background, the 3dp gap, and two lines of name text.
		return background.getHeight() + ScreenUtil.dpToPx(context, textPaddingDp) + getTextHeight() * 2;
	}

	/**
	 * 获得文字的高度
	 */
	private int getTextHeight() {
		if (textMeasurePaint == null) {
			textMeasurePaint = new Paint();
			textMeasurePaint.setTextSize(ScreenUtil.dpToPx(context, textSizeDp));
		}
		
		Paint.FontMetrics fm = textMeasurePaint.getFontMetrics();  
		// Rounds the font's ascent-to-descent span up to whole pixels.
		int textHeight = (int) Math.ceil(fm.descent - fm.ascent);  
		return textHeight;
	}
	
	/**
	 * 设置应用名称
	 */
	public void setAppName(String name) {
		appName = name;
	}
	
	/**
	 * 设置应用图标地址
	 */
	public void setAppIconUrl(String url) {
		// Requests an icon of twice four fifths of the background width: 100 px gives 100·4/5·2 =
		// 160.
		Drawable drawable = SearchConfig.getInstance().loadDrawable(context, url, new BubbleImageLoadCallback(this),
				background.getWidth() * 4/5 * 2, background.getWidth() * 4/5 * 2);
		if (drawable != null) {
			defaultIcon = ((BitmapDrawable)drawable).getBitmap();
			// The radius here is four fifths of half the width, so a 100 px background gives an 80
			// px circle, not the 84 px that onDraw uses.
			circleIcon = circleCrop(defaultIcon, (int)(background.getWidth()/2 * 4/5));
			composedBitmap = overlay(background, circleIcon);
			invalidate();
		}

	}
	
	public void startAnimation() {
		// The animator is built once and then only restarted.
		if (animator == null) {
			animator = ValueAnimator.ofFloat(new float[] { 1.0f, 1.1f });
			animator.setDuration(1000L);
			
			animator.setInterpolator(new DecelerateInterpolator());
			animator.setRepeatCount(ValueAnimator.INFINITE);
			animator.setRepeatMode(ValueAnimator.REVERSE);
			animator.addUpdateListener(animListener);
		}
		animator.start();
		invalidate();
	}
	
	public void resetAnimation() {
		expanded = false;
		startAnimation();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		// 失去焦点时如果处于展开状态，重新开启动画
		if (!hasWindowFocus && expanded) {
			// Losing focus while expanded clears expanded and resumes pulsing.
			resetAnimation();
		}
	}

	/**
	 * 将两张图片合并
	 */
	public Bitmap overlay(Bitmap base, Bitmap top) {
		// The result is as large as the larger of each dimension. The base is drawn first, and the
		// top image is centered with DST_OVER, so it goes behind the base and shows only through
		// the base's transparent areas. If either bitmap is invalid, the result stays blank.
		Bitmap result = Bitmap.createBitmap(
				base.getWidth() > top.getWidth()? base.getWidth():top.getWidth(),
				base.getHeight() > top.getHeight()? base.getHeight():top.getHeight(),
				Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();

	    Xfermode mode = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);
	    paint.setXfermode(mode);
	    
	    Canvas canvs = new Canvas(result);
	    if (BitmapUtils.isValidBitmap(base) && BitmapUtils.isValidBitmap(top)) {
	    	canvs.drawBitmap(base, 0, 0, null);
			canvs.drawBitmap(top, (int)(base.getWidth()/2 - top.getWidth()/2), (int)(base.getHeight()/2 - top.getHeight()/2),  paint);
		}
	    return result;
	}
	
	/**
	 * 对Bitmap进行圆形剪裁
	 * 
	 * @param src
	 *            原图
	 * @param radius
	 *            半径
	 */
	public Bitmap circleCrop(Bitmap src, int radius) {
		
		// Center-crops to a square, scales it to 2·radius, and masks it to a circle. For example,
		// 120x80 is cut from x = 20 to 80x80, then scaled to 84x84 for radius 42.
		int len = 2 * radius;
		int width = src.getWidth();
		int height = src.getHeight();

		// 取src的最小边，裁剪成正方形
		if (height > width) {
			src =  Bitmap.createBitmap(src, 0, ((height - width) / 2), width, width);
		} else if (height < width) {
			src =  Bitmap.createBitmap(src, ((width - height) / 2), 0, height, height);
		}
		// 缩放到指定大小
		if (src.getWidth() != len || src.getHeight() != len) {
			src =  Bitmap.createScaledBitmap(src, len, len, true);
		}

		// 绘制成圆形图片
		Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, src.getWidth(), src.getHeight());

		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		canvas.drawARGB(0, 0, 0, 0);

		canvas.drawCircle(
				src.getWidth() / 2, src.getHeight() / 2, src.getWidth() / 2, paint);
		
		// SRC_IN keeps the bitmap's pixels only where the circle was already drawn.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		if (BitmapUtils.isValidBitmap(src)) {
			canvas.drawBitmap(src, rect, rect, paint);
		}
		
		return result;
	}

	private Bitmap scaleBitmap(Bitmap orignal) {
		Matrix matrix = new Matrix();
		// Makes a filtered copy at iconScale, so 100x100 becomes 80x80.
		matrix.postScale(iconScale, iconScale);
		// 缩放
		return Bitmap.createBitmap(orignal, 0, 0, orignal.getWidth(),
				orignal.getHeight(), matrix, true);
	}
}
