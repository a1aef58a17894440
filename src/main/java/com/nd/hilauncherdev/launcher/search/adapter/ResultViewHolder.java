/*
 * Holds the child views of one SearchResultAdapter row, so getView can bind a recycled row without
 * looking each view up again.
 */
package com.nd.hilauncherdev.launcher.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.commonview.MaterialLinearLayout;

public class ResultViewHolder {
    public LinearLayout contentLayout;
    public LinearLayout rootLayout;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView actionIcon;
    public ImageView iconView;
    public ImageView smsIcon;
    public ImageView callIcon;
    public View smsArea;
    public View callArea;
    public MaterialLinearLayout materialLayout;
    public Object tag;
}
