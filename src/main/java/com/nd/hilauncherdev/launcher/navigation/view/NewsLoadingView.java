/*
 * Shows a placeholder for the news area in one of four modes. Two are loading looks: a static card
 * image or an animated nine-grid loader. Two are static states, network error and no data, which
 * share one image-and-text layout. Child views are looked up in onFinishInflate, so the view must
 * be inflated from a layout with those ids before setMode or setVisibility is used. setMode skips
 * a repeated mode, and hiding the whole view stops the nine-grid animation.
 */
package com.nd.hilauncherdev.launcher.navigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.commonview.NineGridLoadingView;

public class NewsLoadingView extends RelativeLayout {

    public final static int MODE_CARD_LOADING = 1;
    public final static int MODE_LIST_LOADING = 2;
    public final static int MODE_NETWORK_ERROR = 4;
    /**
     * 2 << 2 is 8, so the four modes are the distinct values 1, 2, 4 and 8.
     */
    public final static int MODE_NO_DATA = 2 << 2;

    private View mLoadingLayout;
    private NineGridLoadingView mNineGridLoadingView;
    private View mCardLoadingImage;

    private View mStaticLayout;
    private ImageView mHolderImageView;
    private TextView mModeDescView;

    /**
     * Starts at 0, which matches no mode, so the first setMode call with any of the four constants
     * is applied.
     */
    private int mMode;

    public NewsLoadingView(Context context) {
        super(context);
    }

    public NewsLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLoadingLayout = findViewById(R.id.news_loading_layout);
        mCardLoadingImage = findViewById(R.id.loading_image);
        mNineGridLoadingView = (NineGridLoadingView) findViewById(R.id.nine_loading);
        mNineGridLoadingView.setBgColor(getResources().getColor(R.color.news_loading_view_bg_color));
        mNineGridLoadingView.setLoadingText(getContext().getString(R.string.loading_text));

        mStaticLayout = findViewById(R.id.holder_layout);
        mHolderImageView = (ImageView) findViewById(R.id.holder_image_view);
        mModeDescView = (TextView) findViewById(R.id.mode_desc);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only stops the animation. Showing the view again does not restart it; only
        // setMode(MODE_LIST_LOADING) does, and that call returns early if the mode is already list
        // loading.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            mNineGridLoadingView.stopAnimation();
        }
    }

    public void setMode(int mode) {
        // A repeated mode returns here without touching any view. An unknown value is still stored
        // in mMode and falls to default, so the views stay as they were.
        if (mode == mMode) {
            return;
        }
        mMode = mode;
        switch (mode) {
            case MODE_CARD_LOADING:
                mStaticLayout.setVisibility(GONE);
                mLoadingLayout.setVisibility(VISIBLE);
                mNineGridLoadingView.setVisibility(GONE);
                mCardLoadingImage.setVisibility(VISIBLE);
                break;
            case MODE_LIST_LOADING:
                mStaticLayout.setVisibility(GONE);
                mLoadingLayout.setVisibility(VISIBLE);
                mCardLoadingImage.setVisibility(GONE);
                mNineGridLoadingView.setVisibility(VISIBLE);
                mNineGridLoadingView.startAnimation();
                break;
            case MODE_NETWORK_ERROR:
                // Stops the animation directly because only the parent layout is set GONE below,
                // not the nine-grid view itself.
                mNineGridLoadingView.stopAnimation();
                mLoadingLayout.setVisibility(GONE);
                mStaticLayout.setVisibility(VISIBLE);
                mHolderImageView.setImageResource(R.drawable.news_error_img);
                mModeDescView.setText(R.string.news_error_desc);
                break;
            // Uses the same static layout as the error case; only the image and the text differ.
            case MODE_NO_DATA:
                mNineGridLoadingView.stopAnimation();
                mLoadingLayout.setVisibility(GONE);
                mStaticLayout.setVisibility(VISIBLE);
                mHolderImageView.setImageResource(R.drawable.news_empty_bg);
                mModeDescView.setText(R.string.news_empty_note);
                break;
            default:
                break;
        }
    }

    public int getMode() {
        return mMode;
    }
}
