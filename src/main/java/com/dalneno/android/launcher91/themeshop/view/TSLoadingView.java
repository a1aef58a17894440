/*
 * Shows one of four states for a content area: either an animated nine-grid loading indicator, or
 * a static panel with a placeholder image, a hint text and an action button. setMode switches
 * between these two halves and fills in the panel. onClick makes the button open Wi-Fi settings or
 * ask the registered listener to reload, depending on the current mode. The child views are looked
 * up in onFinishInflate, so the view must be inflated from XML before the other methods can use
 * them.
 */
package com.dalneno.android.launcher91.themeshop.view;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.nd.hilauncherdev.kitset.commonview.NineGridLoadingView;

/**
 * Loading视图，用于加载状态的展示
 */
public class TSLoadingView extends RelativeLayout implements View.OnClickListener {

    /** 加载模式 */
    public final static int MODE_LOADING = 1;
    /** 网络错误模式 */
    public final static int MODE_NETWORK_ERROR = 2;
    /** 无数据模式 */
    public final static int MODE_NO_DATA = 4;
    /** 有网络连接模式 */
    public final static int MODE_NETWORK_CONNECTED = 8;

    /** 九宫格加载的界面 */
    private NineGridLoadingView mNineGridLoadingView;

    /** 负责显示错误提示（网络错误，无数据）的UI */
    private View mStaticLayout;
    /** 占位图标 */
    private ImageView mHolderImageView;
    /** 模式描述 */
    private TextView mModeDescView;
    /** 交互动作 */
    private TextView mActionView;

    /**
     * Starts at 0, which is none of the modes, so the first setMode call with any listed mode
     * always applies.
     */
    private int mMode;

    public TSLoadingView(Context context) {
        super(context);
    }

    public TSLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each child is looked up once here, and every other method assumes these fields are set.
        mStaticLayout = this.findViewById(R.id.view_loading_static_layout);
        mNineGridLoadingView = (NineGridLoadingView) this.findViewById(R.id.view_loading_nine_grid);
        mNineGridLoadingView.setBgColor(getResources().getColor(R.color.colorContent));
        mNineGridLoadingView.setLoadingText(getContext().getString(R.string.ts_txt_loading));
        mHolderImageView = (ImageView) this.findViewById(R.id.view_loading_holder_image);
        mModeDescView = (TextView) this.findViewById(R.id.view_loading_holder_desc);
        mActionView = (TextView) this.findViewById(R.id.view_loading_holder_action);
        // Only the action button gets this view as its click listener, which is why onClick checks
        // for it.
        mActionView.setOnClickListener(this);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding the view stops the loading animation so it does not keep running off-screen.
        // Showing it again does not restart the animation; only setMode(MODE_LOADING) coming from
        // another mode does.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            mNineGridLoadingView.stopAnimation();
        }
    }

    /**
     * 设置模式
     * @param mode
     */
    public void setMode(int mode) {
        // A call with the current mode returns here without touching any view. For example,
        // showLoadingView after stopLoadingView leaves the animation stopped.
        if (mode == mMode) return;
        mMode = mode;
        // The three static modes share one panel and differ only in image, button text and hint. A
        // value outside the four constants still replaces mMode but changes no view.
        switch (mMode) {
            case MODE_LOADING:
                mStaticLayout.setVisibility(View.GONE);
                mNineGridLoadingView.setVisibility(VISIBLE);
                mNineGridLoadingView.startAnimation();
                break;
            case MODE_NETWORK_ERROR:
                mNineGridLoadingView.stopAnimation();
                mNineGridLoadingView.setVisibility(GONE);
                mStaticLayout.setVisibility(View.VISIBLE);
                mHolderImageView.setImageResource(R.drawable.ic_network_error);
                mActionView.setVisibility(View.VISIBLE);
                mActionView.setText(com.nd.android.pandahome2.R.string.common_button_set);
                mModeDescView.setText(R.string.ts_loading_check_network_hint);
                break;
            case MODE_NO_DATA:
                mNineGridLoadingView.stopAnimation();
                mNineGridLoadingView.setVisibility(GONE);
                mStaticLayout.setVisibility(View.VISIBLE);
                mHolderImageView.setImageResource(R.drawable.ic_no_data);
                mActionView.setVisibility(View.VISIBLE);
                mActionView.setText(R.string.ts_retry);
                mModeDescView.setText(R.string.ts_click_to_retry);
                break;
            case MODE_NETWORK_CONNECTED:
                mNineGridLoadingView.stopAnimation();
                mNineGridLoadingView.setVisibility(GONE);
                mStaticLayout.setVisibility(View.VISIBLE);
                // Resource id 0 clears the placeholder image, so this mode shows only the hint and
                // the button.
                mHolderImageView.setImageResource(0);
                mActionView.setVisibility(View.VISIBLE);
                mActionView.setText(R.string.ts_retry);
                mModeDescView.setText(R.string.ts_network_connected);
            default:
                break;
        }
    }

    /**
     * 交互动作监听
     * @param v
     */
    @Override
    public void onClick(View v) {
        if (v == mActionView) {
            switch (mMode) {
                case MODE_NETWORK_ERROR:
                    //网络设置界面
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    // The new-task flag lets startActivity work when the context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    break;
                // Both retry modes share the same reload callback. Clicks in MODE_LOADING fall
                // through to default and do nothing.
                case MODE_NETWORK_CONNECTED:
                case MODE_NO_DATA:
                    //重新获取数据
                    if (mListener != null) {
                        mListener.onReloadDataActionClick();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private OnLoadingViewListener mListener;
    public void setOnLoadingViewListener(OnLoadingViewListener listener) {
        mListener = listener;
    }

    public int getMode() {
        return mMode;
    }


    public void showLoadingView() {
        setMode(MODE_LOADING);
    }

    /**
     * Only stops the animation; mode and visibility stay as they are.
     */
    public void stopLoadingView() {
        mNineGridLoadingView.stopAnimation();
    }


    /**
     * Implemented by the owner to refetch data when the button is pressed in MODE_NO_DATA or
     * MODE_NETWORK_CONNECTED.
     */
    public interface OnLoadingViewListener {
        void onReloadDataActionClick();
    }

}
