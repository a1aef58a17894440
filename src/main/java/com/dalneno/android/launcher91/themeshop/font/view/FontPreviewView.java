/*
 * Shows one font's preview. setFont keeps the font, loads its icon URL into the image view and
 * hands the same font to the bottom bar, which fills the name, style and action button. The child
 * views are bound in onFinishInflate, so setFont has to be called after inflation.
 */
package com.dalneno.android.launcher91.themeshop.font.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.font.model.Font;
import com.nd.hilauncherdev.kitset.util.ImageLoader;

public class FontPreviewView extends RelativeLayout {
	
	private ImageView mPreview;
	private PreviewBottomView mBottomView;
	
	private Font mFont;

	public FontPreviewView(Context context) {
		super(context);
	}

	public FontPreviewView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FontPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		mPreview = (ImageView) findViewById(R.id.view_ts_font_preview);
		mBottomView = (PreviewBottomView) findViewById(R.id.view_ts_font_bottom_view);
	}
	
	public Font getFont() {
		return mFont;
	}

	public void setFont(Font font) {
		this.mFont = font;
		fillFontData(font);
	}
	
	private void fillFontData(Font font) {
		// The icon is loaded at original size using the application context, and the bottom bar is
		// filled from the same font object.
		ImageLoader.loadImageOriginal(getContext().getApplicationContext(), mPreview, font.urlOfIcon);
		mBottomView.setFont(font);
	}
}
