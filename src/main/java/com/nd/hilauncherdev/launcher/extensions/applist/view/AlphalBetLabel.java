/*
 * Draws a section letter. Unless the letter is empty, it first draws a faint outlined and filled
 * circle of radius labelRadius, centred horizontally and labelRadius plus labelTopOffset from the
 * top. "@" and "&" are drawn as bitmaps decoded from resources on first use and scaled into a
 * square around that centre. Any other value is drawn as white text.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hilauncherdev.launcher.extensions.applist.AppslistActivity;

public class AlphalBetLabel extends View {

	private Context context;
	private String alphabet = "";
	private int centerY = 0;
	private int iconRadius = 0;
	Bitmap atIcon;
	Bitmap ampIcon;
	Rect iconBounds = new Rect();
	private Paint paint = new Paint();

	public AlphalBetLabel(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(5.0f);
		paint.setTextAlign(Paint.Align.CENTER);
		this.context = context;
		centerY = AppslistActivity.labelRadius + AppslistActivity.labelTopOffset;
		// The icon half-size is three fifths of the label radius; a radius of 25 gives 15, so the
		// icon fills a 30x30 px square.
		iconRadius = (int) (3*AppslistActivity.labelRadius/5.0);
	}

	public void setAlphalBet(String alphabet) {
		// Storing null as an empty string makes onDraw skip the circle and draw no visible text.
		if (alphabet != null) {
			this.alphabet = alphabet;
		} else {
			this.alphabet = "";
		}
		invalidate();
	}

	private Bitmap getAtIcon() {
		// Decoded once and kept in the field for later draws.
		if (atIcon == null) {
			Resources res = context.getResources();
			atIcon = android.graphics.BitmapFactory.decodeResource(res,
					R.drawable.applist_icon_top);
		}
		return atIcon;
	}

	private Bitmap getAmpIcon() {
		if (ampIcon == null) {
			Resources res = context.getResources();
			ampIcon = android.graphics.BitmapFactory.decodeResource(res,
					R.drawable.app_list_hash_icon);
		}
		return ampIcon;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!"".equals(alphabet)) {
			paint.setColor(Color.parseColor("#19ffffff"));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2.0f);
			canvas.drawCircle(getWidth() / 2, centerY, AppslistActivity.labelRadius,
					paint);
			
			paint.setStrokeWidth(5.0f);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.parseColor("#0Dffffff"));
			canvas.drawCircle(getWidth() / 2, centerY, AppslistActivity.labelRadius,
					paint);
		}
		if ("@".equals(alphabet)) {
			paint.setColor(Color.WHITE);
			Bitmap iconImg = getAtIcon();
			if (iconImg != null) {
				iconBounds.set(getWidth() / 2 - iconRadius, centerY - iconRadius,
						getWidth() / 2 + iconRadius, centerY + iconRadius);
				canvas.drawBitmap(iconImg, null, iconBounds, paint);
			}
		} else if ("&".equals(alphabet)) {
			paint.setColor(Color.WHITE);
			Bitmap iconImg = getAmpIcon();
			if (iconImg != null) {
				iconBounds.set(getWidth() / 2 - iconRadius, centerY - iconRadius,
						getWidth() / 2 + iconRadius, centerY + iconRadius);
				canvas.drawBitmap(iconImg, null, iconBounds, paint);
			}
		} else {
			paint.setColor(Color.WHITE);
			// The text size is a third of the width and the baseline moves down by an eighth; a 96
			// px wide view draws 32 px text at centerY + 12.
			paint.setTextSize(getWidth() / 3);
			canvas.drawText(alphabet, getWidth() / 2,centerY + getWidth()/8, paint);
		}

		super.onDraw(canvas);
	}

}
