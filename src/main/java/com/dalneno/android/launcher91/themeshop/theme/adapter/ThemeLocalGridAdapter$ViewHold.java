package com.dalneno.android.launcher91.themeshop.theme.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ThemeLocalGridAdapter$ViewHold {
	public ImageView themePreview;
	public TextView themeName;
	public ImageView themeUsingMask;
	private View mLayout;

    /**
     * Only the root layout is kept; the public view fields are not assigned here.
     */
    public void setupViews(View view) {
        this.mLayout = view;
    }
}
