/*
 * A RelativeLayout ad slot. load fills its inflated logo, name, description and action views from
 * an AdBean, hands itself to the bean, and becomes visible. hide sets it to GONE. The offset picks
 * which bean WpPreviewPageView gives it.
 */
package com.dalneno.android.launcher91.themeshop.wp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.hilauncherdev.kitset.util.ImageLoader;

/**
 * 描述: 广告小工具<br>
 */
@Deprecated
public class WpPreviewADWidget extends RelativeLayout implements WpPreviewAD {

    public WpPreviewADWidget(Context context) {
        super(context);
    }

    public WpPreviewADWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WpPreviewADWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * -1 until setAdOffset is called. WpPreviewPageView sets it to 4.
     */
    private int mAdOffset = -1;

    @Override
    public int getAdOffset() {
        return mAdOffset;
    }

    @Override
    public void setAdOffset(int offset) {
        mAdOffset = offset;
    }

    @Override
    public void load(AdBean bean) {
        // The views are looked up on every call. The inflated content must contain children with
        // these four ids.
        ImageView logo = (ImageView) findViewById(R.id.view_ts_wp_preview_pageview_ad_widget_logo);
        TextView name = (TextView) findViewById(R.id.view_ts_wp_preview_pageview_ad_widget_name);
        TextView desc = (TextView) findViewById(R.id.view_ts_wp_preview_pageview_ad_widget_desc);
        TextView action = (TextView) findViewById(R.id.view_ts_wp_preview_pageview_ad_widget_action);

        ImageLoader.loadImageOriginalWithFlag(getContext(), logo, bean.getIconUrl(), true);
        name.setText(bean.getTitle());
        desc.setText(bean.getDesc());
        action.setText(bean.getActionText());
        // The bean is given this view after its fields are filled.
        bean.registerView(this);
        // Made visible only after the content is set.
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }
}
