/*
 * Shows a wallpaper's name, its author or source line, and a size-and-downloads summary in three
 * text views looked up after inflation. setWallpaper stores the Wallpaper and fills all three
 * views, so it must be called after onFinishInflate has run. When the wallpaper has a source URL
 * but no positive source id, the author name becomes a colored clickable link backed by a single
 * reused SourceClickSpan. Otherwise the author name is plain text.
 */
package com.dalneno.android.launcher91.themeshop.wp.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.wp.model.Wallpaper;

public class BottomLayoutView extends LinearLayout implements View.OnClickListener {

    private TextView mNameView;

    private TextView mSrcView;

    private TextView mInfoView;

    private Wallpaper mWallpaper;

    private SourceClickSpan mSourceClickSpan;

    public BottomLayoutView(Context context) {
        super(context);
        init();
    }

    public BottomLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setWallpaper(Wallpaper wallpaper) {
        mWallpaper = wallpaper;
        fillWallpaperInfo(wallpaper);
    }

    private void init() {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups expect the inflated layout to contain all three ids, and the fields stay
        // null until this runs.
        mNameView = (TextView) findViewById(R.id.act_wp_detail_name);
        mSrcView = (TextView) findViewById(R.id.act_wp_detail_src);
        mInfoView = (TextView) findViewById(R.id.act_wp_detail_info);
    }

    @Override
    public void onClick(View v) {

    }

    private void fillWallpaperInfo(Wallpaper wp) {
        mNameView.setText(wp.nameOfWallpaper);

        setSourceText(wp);

        // The format string receives the size string and the download count as its two arguments.
        mInfoView.setText(getContext().getString(R.string.ts_detail_info, wp.sizeAsString, wp.downloadNum));

    }

    private void setSourceText(Wallpaper wp) {

        // An empty author is replaced on the Wallpaper object itself with the application name
        // plus " Team". The model keeps that name for later calls.
        if (TextUtils.isEmpty(wp.nameOfAuthor)) {
            wp.nameOfAuthor = getContext().getResources().getString(R.string.application_name) + " Team";
        }

        // A link is made only when a URL exists and sourceId is zero or negative. For example, a
        // URL with sourceId 5 still shows plain text.
        if (!TextUtils.isEmpty(wp.sourceUrl) && wp.sourceId <= 0) {
            // The span is created once and reused for every wallpaper; only its URL changes here.
            if (mSourceClickSpan == null) {
                mSourceClickSpan = new SourceClickSpan(this, getContext());
            }
            mSourceClickSpan.setUrl(wp.sourceUrl);
            SpannableString s = new SpannableString(wp.nameOfAuthor);
            // Both spans cover the whole name, from 0 to its length. EXCLUSIVE_EXCLUSIVE keeps
            // them from growing over text inserted at either edge.
            s.setSpan(mSourceClickSpan, 0, wp.nameOfAuthor.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#00aeff")), 0, wp.nameOfAuthor.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSrcView.setText(s);
            // ClickableSpan taps reach onClick only with LinkMovementMethod. The else branch
            // clears it so plain text does not keep link handling from a previous wallpaper.
            mSrcView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            mSrcView.setText(wp.nameOfAuthor);
            mSrcView.setMovementMethod(null);
        }
    }
}
