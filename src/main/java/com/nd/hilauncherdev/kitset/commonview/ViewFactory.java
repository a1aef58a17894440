/*
 * Builds two kinds of shared UI. createTip overloads show loading tip dialogs through
 * LoadingDialog.show with a text and a cancelable flag. createErrorView inflates one layout for
 * slow network, broken network or empty results and picks its image, text and buttons by type.
 * Given a RelativeLayout or LinearLayout parent, it also adds the view there with parent-specific
 * layout params.
 */
package com.nd.hilauncherdev.kitset.commonview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.commonlibrary.R;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

/**
 * 视图工厂
 *
 */
public class ViewFactory {

    /**
     * Error-view types accepted by createErrorView; any other value leaves the inflated layout as
     * it is.
     */
    public static final int TYPE_NET_SLOW = 0;
    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_NET_BREAK = 2;

    /**
     * 创建一个提示框
     */
    public static LoadingDialog createTip(Context context, String tip) {
        // The overloads without a flag pass false for cancelable.
        return LoadingDialog.show(context, tip, false);
    }

    /**
     * 创建一个提示框，可自定义消失
     */
    public static LoadingDialog createTip(Context context, String tip, boolean cancleable) {
        return LoadingDialog.show(context, tip, cancleable);
    }

    /**
     * 创建一个提示框
     */
    public static LoadingDialog createTip(Context context, int tipRes) {
        return LoadingDialog.show(context, context.getString(tipRes), false);
    }

    /**
     * 创建一个提示框，可自定义消失
     */
    public static LoadingDialog createTip(Context context, int tipRes, boolean cancleable) {
        return LoadingDialog.show(context, context.getString(tipRes), cancleable);
    }

    /**
     * 创建网络错误视图
     * @param type 错误类型
     */
    public static View createErrorView(final Context context, View viewParent, int type) {

        // Inflated with a null root, so the view has no layout params until a parent adds it.
        View errorView = LayoutInflater.from(context).inflate(R.layout.common_viewfactory_error_layout, null);
        ImageView errImg = (ImageView) errorView.findViewById(R.id.common_viewfactory_err_img);
        TextView errText = (TextView) errorView.findViewById(R.id.common_viewfactory_err_textview);
        MaterialTextView refreashButton = (MaterialTextView) errorView
                .findViewById(R.id.common_viewfactory_refresh);
        MaterialTextView settingButton = (MaterialTextView) errorView
                .findViewById(R.id.common_viewfactory_settingNet);
        switch (type) {
            case TYPE_NET_BREAK:
                errImg.setBackgroundResource(R.drawable.frame_viewfacotry_net_break_img);
                errText.setText(R.string.frame_viewfacotry_net_break_text);
                refreashButton.setVisibility(View.GONE);
                settingButton.setVisibility(View.VISIBLE);
                // Broken network shows only the settings button, wired to open system settings.
                settingButton.setMaterialEffectsOnClickListener(new BreakNetSettingsAction(context));
                break;
            case TYPE_NET_SLOW:
                errImg.setBackgroundResource(R.drawable.frame_viewfacotry_net_break_img);
                errText.setText(R.string.frame_viewfacotry_net_slowly_text);
                // Slow network shows both buttons. The refresh button gets no handler here; it is
                // stored as the view's tag so the caller can fetch it with getTag and attach its
                // own.
                refreashButton.setVisibility(View.VISIBLE);

                settingButton.setVisibility(View.VISIBLE);
                settingButton.setMaterialEffectsOnClickListener(new SlowNetSettingsAction(context));
                errorView.setTag(refreashButton);
                break;
            case TYPE_EMPTY:
                errImg.setBackgroundResource(R.drawable.frame_viewfacotry_search_null_img);
                errText.setText(R.string.frame_viewfacotry_download_null);
                // Empty results show only the image and text, with both buttons hidden.
                settingButton.setVisibility(View.GONE);
                refreashButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // With a null parent, or one of neither layout type, the view is returned unattached for
        // the caller to place.
        if (viewParent != null) {
            if (viewParent instanceof RelativeLayout) {
                ((RelativeLayout) viewParent).addView(errorView);
                // addView must come first: it gives the view default params, which this copy
                // constructor needs because the inflated view had none. The copy is then centered
                // in the parent.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(errorView.getLayoutParams());
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                errorView.setLayoutParams(params);
            } else if (viewParent instanceof LinearLayout) {
                ((LinearLayout) viewParent).addView(errorView);
                // In a LinearLayout the view fills the parent, with a top margin taken from dpToPx
                // of 0 dp.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                int os = ScreenUtil.dpToPx(context, 0.0f);
                params.topMargin = os;
                errorView.setLayoutParams(params);
            }
        }
        return errorView;
    }


}
