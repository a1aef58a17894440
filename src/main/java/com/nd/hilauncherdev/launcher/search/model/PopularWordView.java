/*
 * Draws one hot-word row inside a fixed rectangle and reports whether a touch point falls inside
 * it. The highlighted flag is fixed at construction and selects the layout. Collapsed rows draw an
 * icon, left-aligned dark text and a bottom divider. Highlighted rows draw red centred text with
 * an arrow just left of it. Offsets are converted from dp and text size from sp through
 * DipToPxHelper.
 */
package com.nd.hilauncherdev.launcher.search.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.kitset.util.FontUtils;
import com.nd.hilauncherdev.launcher.search.helper.DipToPxHelper;

public class PopularWordView {
	/**
	 *  热词bar显示样式，true 为展开
	 */
	private boolean highlighted;
	
	private PopularWordInfo wordInfo;
	private Rect bounds;
	private Paint paint;
	private Rect tmpRect;
	private Rect iconBounds;
	private Drawable icon;
	private Context context;
	
	public PopularWordView(Context context, PopularWordInfo wordInfo, Rect bounds, boolean highlighted) {
		super();
		this.wordInfo = wordInfo;
		this.bounds = bounds;
		this.highlighted = highlighted;
		
		/** 绘制热词用的画笔 **/
		paint = new Paint();
		// Width 3 applies until the first collapsed draw sets it to 1, and it then stays 1.
		paint.setStrokeWidth(3);
		paint.setAntiAlias(true);

		FontUtils.setupPaint(paint);

		this.context = context;
		// The icon is loaded once here and reused on every draw. Only its bounds change.
		icon = context.getResources().getDrawable(R.drawable.bg_hotword);
		iconBounds = new Rect();
		tmpRect = new Rect();
	}

	public void draw(Canvas canvas) {
		if(!highlighted){
			paint.setStyle(Paint.Style.FILL);
			
			/** 图标区域 */
			iconBounds.set(bounds.left + DipToPxHelper.dip2px(context, 14),
						   bounds.top + bounds.height() / 2 - DipToPxHelper.dip2px(context, 9.5f),
						   bounds.left + DipToPxHelper.dip2px(context, 33),
						   bounds.top + bounds.height() / 2 + DipToPxHelper.dip2px(context, 9.5f));
			canvas.drawRect(tmpRect, paint);
			icon.setBounds(iconBounds);
			icon.setCallback(null);
			icon.draw(canvas);
			
			/** 折叠状态下文字绘制  */
			paint.setColor(Color.parseColor("#434343"));
			paint.setTextSize(DipToPxHelper.sp2px(context, 14));
			Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
			// Places the baseline so the glyph box is vertically centred. Example: top 0, bottom
			// 100, font top -30, font bottom 8 gives (100 - 8 - 30) / 2 = 31, then 31 + 30 = 61.
			// The text spans 31 to 69, which is centred on 50.
			int middle = bounds.top + (bounds.bottom - bounds.top - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
			canvas.drawText(wordInfo.getWordsText(), bounds.left + DipToPxHelper.dip2px(context, 43), middle, paint);
		}
		/** 展开状态下文字绘制  热词居中  并绘制左侧箭头 */
		else{
			paint.setColor(Color.parseColor("#e04d41"));
			// Centre alignment stays set on the shared paint, which is safe because highlighted
			// never changes for this object.
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(DipToPxHelper.sp2px(context, 14));
			Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
			int middle = bounds.top + (bounds.bottom - bounds.top - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
			canvas.drawText(wordInfo.getWordsText(), bounds.left + bounds.width() / 2, middle, paint);
			
			//计算热词文字长度 根据文字长度计算箭头在文字左侧的位置
			float wordLen = paint.measureText(wordInfo.getWordsText());
			Drawable arrow=context.getResources().getDrawable(R.drawable.bg_hotword_arrow);
			arrow.setCallback(null);
			// The arrow's right edge sits 7 dp left of the text's left edge, and the arrow is 19
			// dp wide and 19 dp tall, centred vertically.
			arrow.setBounds(bounds.left + bounds.width() / 2 - (int)(wordLen) / 2 - DipToPxHelper.dip2px(context, 26),
							bounds.top+ bounds.height() / 2 - DipToPxHelper.dip2px(context, 9.5f),
							bounds.left + bounds.width() / 2 - (int)(wordLen) / 2 - DipToPxHelper.dip2px(context, 7),
							bounds.top + bounds.height() / 2 + DipToPxHelper.dip2px(context, 9.5f));
			arrow.draw(canvas);
		}
		
		/** 绘制热词切割线 **/
		if(!highlighted){
			paint.setColor(Color.parseColor("#30000000"));
			paint.setStrokeWidth(1);
			canvas.drawLine(bounds.left + DipToPxHelper.dip2px(context, 10), bounds.bottom, bounds.right - DipToPxHelper.dip2px(context, 10), bounds.bottom, paint);
		}
		
	}

	/**
	 * 判断坐标是否落在热词bar区域内
	 */
	public boolean contains(float x, float y) {
		// Coordinates are truncated to int before the test. Rect.contains includes the left and
		// top edges but not the right and bottom.
		return bounds.contains((int) x, (int) y);
	}

	public PopularWordInfo getWordInfo() {
		return wordInfo;
	}

}
