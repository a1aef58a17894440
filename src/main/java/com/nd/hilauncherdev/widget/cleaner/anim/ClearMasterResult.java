/*
 * Draws a memory-cleaned result: either a centred finish message, or a number with a unit whose
 * digits roll like an odometer. setClearMemery picks the mode and scales the value and unit, and
 * setInterpolate moves the roll and posts a redraw. Both clear dirty, and dispatchDraw recomputes
 * positions through layoutLabels only while dirty is false.
 */
package com.nd.hilauncherdev.widget.cleaner.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ClearMasterResult extends View {
	private final int labelCount = 12;
	private final String[] units = { "MB", "GB", "TB" };
	private String unit;
	/**
	 * False means the label and message positions are stale and must be recomputed on the next
	 * draw.
	 */
	private boolean dirty;
	/**
	 * Index 0 holds the unit; for the j-th character from the right, index 2j holds the shown
	 * digit and 2j+1 the next one rolling in, so twelve slots fit five characters.
	 */
	private String[] labels;
	private float[] labelX, labelY;
	private Paint labelPaint;
	private Paint messagePaint;
	private float labelSpacing;
	private boolean cleaned;
	private String message;
	private float messageX, messageY;
	private float memory;
	private float interpolation;
	private Handler handler = new Handler();

	public ClearMasterResult(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ClearMasterResult(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ClearMasterResult(Context context) {
		super(context);
		init();
	}

	private void init() {
		dirty = false;
		messagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		messagePaint.setColor(getResources().getColor(R.color.white));
		messagePaint.setTextSize(getResources().getDimension(R.dimen.clean_resultFinish));
		message = getResources().getString(R.string.c_memory_cleared);

		labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setColor(getResources().getColor(R.color.white));
		labelPaint.setTextSize(getResources().getDimension(R.dimen.clean_resultUnit));
		labelSpacing = getResources().getDimension(R.dimen.clean_resultSpace);
		labels = new String[labelCount];
		labelY = new float[labelCount];
		labelX = new float[labelCount];

		unit = units[0];
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(widthSize, heightSize);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		if (!dirty) {
			layoutLabels();
		}
		if (cleaned) {
			canvas.save();
			labelPaint.setTextSize(getResources().getDimension(R.dimen.clean_resultFinish));
			canvas.drawText(message, messageX, messageY, messagePaint);
			canvas.restore();
		} else {
			canvas.save();
			// Index 0 is the unit at title size; every later label switches to the unit size.
			labelPaint.setTextSize(getResources().getDimension(R.dimen.clean_resultTitle));
			for (int i = 0; i < labelCount; i++) {
				if (i == 1) {
					labelPaint.setTextSize(getResources().getDimension(R.dimen.clean_resultUnit));
				}
				if (labels[i] != null) {
					canvas.drawText(labels[i], labelX[i], labelY[i], labelPaint);
				}
			}
			canvas.restore();
		}
	}

	private void layoutLabels() {
		float dialWidth = this.getWidth();
		float dialHeight = this.getHeight();
		Rect bounds = new Rect();
		if (cleaned) {
			messagePaint.getTextBounds(message, 0, message.length(), bounds);
			this.messageY = ((dialHeight / 2) + (bounds.height() / 2.0F));
			messageX = dialWidth / 2 - bounds.width() / 2.0F;
		} else {

			for (int i = 0; i < labelCount; i++) {
				labels[i] = null;
			}

			DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.ENGLISH));

			String memoryString = df.format(memory);
			float width = 0;
			labelPaint.setTextSize(getResources().getDimension(R.dimen.clean_resultUnit));
			String s = new String("9");
			labelPaint.getTextBounds(s, 0, s.length(), bounds);
			// Baseline that centres a digit vertically, using the height of "9".
			float y = (dialHeight / 2) + (bounds.height() / 2);
			// digits are laid out from the last character backwards; positions 2 and 5 are not rolled
			for (int i = memoryString.length() - 1, j = 1; i >= 0; i--, j++) {
				String b = memoryString.substring(i, i + 1);
				// With the "0.0" format, j == 2 is always the decimal point, which cannot be
				// parsed as a digit.
				if (j == 2 || j == 5) {
					labelPaint.getTextBounds(b, 0, b.length(), bounds);
					// labelX holds the character width for now; the final loop turns it into an x
					// position.
					labelX[j * 2] = bounds.width();
					labelY[j * 2] = y;
					labels[j * 2] = b;
					width += labelX[j * 2] + labelSpacing;
					continue;
				}
				int number = Integer.parseInt(b);
				int n = Double.valueOf(Math.floor(interpolation * number)).intValue();
				labels[j * 2] = String.valueOf(n);
				labels[j * 2 + 1] = String.valueOf(n + 1);

				labelPaint.getTextBounds(b, 0, b.length(), bounds);

				// The baseline works out to the centre minus the fractional part of
				// interpolation*number times the height: for number 7 and interpolation 0.5, n is
				// 3, "3" sits half a height above centre and "4" half a height below, scrolling
				// upward as interpolation grows.
				float alpha = -(interpolation * number) * dialHeight;
				labelX[j * 2] = bounds.width();
				labelY[j * 2] = alpha + n * dialHeight + dialHeight / 2 + bounds.height() / 2.0F;
				labelY[j * 2 + 1] = labelY[j * 2] + dialHeight;
				width += labelX[j * 2] + labelSpacing;

			}
			labelPaint.setTextSize(getResources().getDimension(R.dimen.clean_resultTitle));
			labelPaint.getTextBounds(unit, 0, unit.length(), bounds);
			labels[0] = unit;
			// x is the right edge of the number-plus-unit block when centred horizontally; the
			// unit sits flush against it.
			float x = width + bounds.width();
			x = x / 2 + dialWidth / 2;
			labelX[0] = x - bounds.width();
			labelY[0] = y;
			// Working leftward from the unit, each character's x is its right neighbour's x minus
			// the spacing and its own width, and the next digit shares that x.
			for (int i = 1; i <= 5; i++) {
				labelX[i * 2 + 1] = labelX[i * 2 - 2] - labelSpacing - labelX[i * 2];
				labelX[i * 2] = labelX[i * 2 + 1];
			}
		}
		dirty = true;
	}

	public void setClearMemery(float memery) {
		// A zero or negative amount switches to the finish message and leaves memory unchanged.
		if (memery <= 0) {
			cleaned = true;
		} else {
			cleaned = false;
			Log.d("test", "memery = " + memery);
			int m = 0;
			// Divide by 1024 and step to the next unit until the formatted text fits five
			// characters: 2048.0 MB becomes 2.0 GB.
			while (new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.ENGLISH)).format(memery).length() > 5) {
				memery = (memery / 1024);
				m++;
			}

			unit = units[m];
			this.memory = memery;
		}
		dirty = false;

	}

	public void setInterpolate(float value) {
		// Equal values skip a relayout; otherwise the redraw runs on the looper of the thread that
		// built this view.
		if (value != this.interpolation) {
			dirty = false;
			this.interpolation = value;
			handler.post(new InvalidateResultRunnable(this));
		}
	}
}
