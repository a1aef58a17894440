package com.nd.hilauncherdev.framework.view.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.pandahome2.R;

/**
 * 底部按钮栏: 一排等宽的按钮, 每个按钮是图标加文字
 */
public class FooterView extends LinearLayout {

	/**
	 * 按钮中文字视图的id
	 */
	public static final int BUTTON_TEXT_ID = 299;

	private Context context;

	public FooterView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public FooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundResource(R.drawable.common_bottom_bg);
	}

	/**
	 * 按给出的文字、图标和点击监听重建按钮
	 * @param texts 按钮文字
	 * @param icons 按钮图标, 为null或取值为0时不显示图标
	 * @param listeners 点击监听, 与文字一一对应
	 */
	public void setBottomButtons(String[] texts, int[] icons, View.OnClickListener[] listeners) {
		removeAllViews();
		for (int i = 0; i < texts.length; i++) {
			addButton(texts[i], icons == null ? 0 : icons[i], listeners == null ? null : listeners[i]);
		}
	}

	public void setButtons(String[] texts, int[] icons, View.OnClickListener[] listeners) {
		setBottomButtons(texts, icons, listeners);
	}

	public void setBottomButton(String text, int icon, View.OnClickListener listener) {
		setBottomButtons(new String[] { text }, new int[] { icon }, new View.OnClickListener[] { listener });
	}

	/**
	 * 在末尾加一个按钮
	 */
	public void addButton(String text, int icon, View.OnClickListener listener) {
		LinearLayout button = new LinearLayout(context);
		button.setOrientation(HORIZONTAL);
		button.setGravity(Gravity.CENTER);
		button.setBackgroundResource(R.drawable.common_bottom_button_bg);
		button.setOnClickListener(listener);
		if (icon != 0) {
			ImageView iconView = new ImageView(context);
			iconView.setImageResource(icon);
			button.addView(iconView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		TextView textView = new TextView(context);
		textView.setId(BUTTON_TEXT_ID);
		textView.setText(text);
		textView.setTextColor(getResources().getColor(R.color.common_bottom_text));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		textView.setGravity(Gravity.CENTER);
		button.addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
		addView(button, new LayoutParams(0, height, 1));
	}

	/**
	 * 第index个按钮, 没有时为null
	 */
	public View getBottomView(int index) {
		return getChildAt(index);
	}

	/**
	 * 按钮不可用时变暗且不响应点击
	 */
	public void setBottomEnabled(int index, boolean enabled) {
		View button = getChildAt(index);
		if (button == null) {
			return;
		}
		button.setEnabled(enabled);
		button.setClickable(enabled);
		button.setAlpha(enabled ? 1f : 0.4f);
	}

	public void setBottomText(int index, String text) {
		View button = getChildAt(index);
		if (button != null) {
			((TextView) button.findViewById(BUTTON_TEXT_ID)).setText(text);
		}
	}

	public void setBottomVisibility(int index, int visibility) {
		View button = getChildAt(index);
		if (button != null) {
			button.setVisibility(visibility);
		}
	}
}
