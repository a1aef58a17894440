/*
 * Draws a row of rain-chance items, one per child layout, each with a date, a raindrop image
 * chosen by percentage, and the percentage text with a small superscript percent sign. setData
 * labels the children with dates starting from yesterday and resets each item. It then fills the
 * item from the percent array or marks it as having no data, and finally turns on tracking in the
 * DropWaterAnimator. The RefreshListener calls go straight to that animator, which receives this
 * view in its constructor.
 */
package com.nd.hilauncherdev.weather.app.view;

import com.dalneno.android.launcher91.weather.R;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.weather.app.refresh.RefreshListener;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class ViewDropWater extends LinearLayout implements RefreshListener {

	public ViewDropWater(Context context) {
		super(context);
		initAnimator();
	}

	public ViewDropWater(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimator();
	}

	/**
	 * Eleven raindrop levels indexed by percentToIconIndex. Entry 0 serves no-data items and
	 * percentages of zero or out of range, and entry 10 is the top level.
	 */
	private final int[] raindropDrawableIds = {R.drawable.weather_view_drop_water_raindrop0,
											   R.drawable.weather_view_drop_water_raindrop1,
											   R.drawable.weather_view_drop_water_raindrop2,
											   R.drawable.weather_view_drop_water_raindrop3,
											   R.drawable.weather_view_drop_water_raindrop4,
											   R.drawable.weather_view_drop_water_raindrop5,
											   R.drawable.weather_view_drop_water_raindrop6,
											   R.drawable.weather_view_drop_water_raindrop7,
											   R.drawable.weather_view_drop_water_raindrop8,
											   R.drawable.weather_view_drop_water_raindrop9,
											   R.drawable.weather_view_drop_water_raindrop10};

	private DropWaterAnimator animator;

	private void initAnimator() {
		animator = new DropWaterAnimator(this, this);
	}

	/**
	 * Each tenth that has begun moves up one image: 5 gives 0+1=1, 95 gives 9+1=10, and exactly
	 * 100 also gives 10. Zero, negatives and anything above 100 give 0.
	 */
	private int percentToIconIndex(int percent) {
		int index = 0;
		if (percent <= 0 || percent > 100) {
			index = 0;
		} else if (percent == 100) {
			index = 10;
		} else {
			index = (percent / 10) + 1;
		}
		return index;
	}

	/**
	 * Items are reused across setData calls, so the alpha and scale left by setNoDataItem must be
	 * undone before the item is filled again.
	 */
	private void resetDropItem(LinearLayout item) {
		ImageView img = (ImageView) item.findViewById(R.id.activity_main_dropwater_pic);
		img.setImageResource(raindropDrawableIds[0]);
		img.setAlpha(255);
		TextView txt = (TextView) item.findViewById(R.id.activity_main_dropwather_percent);
		ViewHelper.setAlpha(txt, 1.0f);
		ViewHelper.setScaleX(txt, 1.0f);
		ViewHelper.setScaleY(txt, 1.0f);
	}

	private void setNoDataItem(LinearLayout item) {
		ImageView img = (ImageView) item.findViewById(R.id.activity_main_dropwater_pic);
		img.setImageResource(raindropDrawableIds[0]);
		img.setAlpha(150);
		TextView txt = (TextView) item.findViewById(R.id.activity_main_dropwather_percent);
		txt.setText(getContext().getResources().getString(R.string.weather_view_drop_water_no_data));
		// A one-millisecond animation applies the dimmed 0.5 alpha and the 0.8 scale to the text.
		ViewPropertyAnimator.animate(txt).alpha(0.5f).scaleX(0.8f).scaleY(0.8f).setDuration(1L).start();
	}


	public void setData(int[] percents) {
		int len = getChildCount();
		// Dates are month/day labels for yesterday through three days ahead; child i gets days[i].
		String days[] = {
				DateFormat.format("MM/dd", System.currentTimeMillis() - 1000 * 60 * 60 * 24).toString(), //昨天
				DateFormat.format("MM/dd", System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 0).toString(), //今天
				DateFormat.format("MM/dd", System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 1).toString(), //明天
				DateFormat.format("MM/dd", System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 2).toString(), //后天
				DateFormat.format("MM/dd", System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 3).toString(), //大后天
		};

		for (int i = 0; i < len; i++) {
			LinearLayout itemView = (LinearLayout)getChildAt(i);
			TextView date = (TextView) itemView.findViewById(R.id.activity_main_dropwater_date);
			// The first item, yesterday, uses the translucent white color for its date and text
			// and a raindrop alpha of 150.
			date.setTextColor(getResources().getColor(i == 0 ? R.color.weather_text_alpha_white : R.color.weather_text_white));
			date.setText(days[i]);
			resetDropItem(itemView);
			// A null array, a position past its end or a value of -1 each show the no-data item.
			if (percents != null && i < percents.length && percents[i] != -1) {
				ImageView img = (ImageView)itemView.findViewById(R.id.activity_main_dropwater_pic);
				TextView txt = (TextView)itemView.findViewById(R.id.activity_main_dropwather_percent);
				txt.setTextColor(getResources().getColor(i == 0 ? R.color.weather_text_alpha_white : R.color.weather_text_white));
				img.setAlpha(i == 0 ? 150 : 255);
				img.setImageResource(raindropDrawableIds[percentToIconIndex(percents[i])]);
				StringBuffer buffer = new StringBuffer();
				buffer.append(percents[i]).append("%");;
				// Only the last character, the percent sign, is raised and shrunk: 40 becomes
				// "40%" with the spans over index 2 to 3.
				txt.setText(superscriptRange(buffer.toString(), buffer.length()-1, buffer.length()));
			} else {
				setNoDataItem(itemView);
			}
		}
		// Tracking is switched on after every item is set, whether or not any data was given.
		animator.setTracking(true);
	}

	public SpannableString superscriptRange(final String source, final int from, final int to)
	{
		final SpannableString sp = new SpannableString(source);
		sp.setSpan(new SuperscriptSpan(), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		//relative size makes perfect font placement
		sp.setSpan(new RelativeSizeSpan(0.465f), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sp;
	}

	@Override
	public void refresh() {
		animator.refresh();
	}

	@Override
	public void setNoInitedState() {
		animator.setNoInitedState();
	}

	@Override
	public void setNoShowingState() {
		animator.setNoShowingState();
	}


}
