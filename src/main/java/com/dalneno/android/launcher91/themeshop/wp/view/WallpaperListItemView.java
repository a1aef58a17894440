/*
 * One wallpaper cell stacks three children: a center-cropped preview image, a single-line white
 * info text and a selection mask. The text and the mask start hidden. init adds the mask last so
 * it is drawn over the other two. The getters hand the children out for callers to fill and show.
 */
package com.dalneno.android.launcher91.themeshop.wp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.nd.hilauncherdev.framework.view.FontableTextView;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

/**
 * 壁纸列表条目视图
 * 由子元素 壁纸图片，信息文本，选中遮罩 组成
 *
 */
public class WallpaperListItemView extends RelativeLayout {

    private ImageView mPreview;

    private View mMaskView; //选中后的遮罩

    private TextView mInfoView;

    public WallpaperListItemView(Context context) {
        super(context);
        init();
    }

    public WallpaperListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WallpaperListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPreview = new ImageView(getContext());
        mPreview.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder background stays visible behind the image until a picture covers it.
        mPreview.setBackgroundResource(R.drawable.theme_shop_v6_theme_no_find_small);
        addView(mPreview);

        mInfoView = new FontableTextView(getContext());
        mInfoView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mInfoView.setGravity(Gravity.CENTER);
        // 设置padding
        int padding = ScreenUtil.dpToPx(getContext(), 3);
        mInfoView.setPadding(padding, padding, padding, padding);
        mInfoView.setSingleLine();
        mInfoView.setTextColor(Color.WHITE);
        mInfoView.setVisibility(View.GONE);
        // TextView.setTextSize(float) reads the value as scaled pixels, so the text follows the
        // user's font scale.
        mInfoView.setTextSize(15);

        addView(mInfoView);
        mMaskView = new View(getContext());
        mMaskView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMaskView.setBackgroundResource(R.drawable.ic_ts_edit_check_mask);
        mMaskView.setVisibility(View.GONE);
        addView(mMaskView);
    }

    private void setInfoViewVisibility(int visibility) {
        mInfoView.setVisibility(visibility);
    }

    private void setMaskVisibility(int visibility) {
        mMaskView.setVisibility(visibility);
    }

    public TextView getInfoView() {
        return mInfoView;
    }

    public View getMaskView() {
        return mMaskView;
    }

    public ImageView getPreview() {
        return mPreview;
    }

}
