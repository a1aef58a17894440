/*
 * One list row holds two full-size children stacked in a RelativeLayout: a horizontal strip of
 * wallpaper cells and an ad container that starts hidden. generatePreviewView builds the cells,
 * one per column of the given recycler view, and getPreviewViews returns them only after that has
 * run. The two buildup methods inflate a large or small ad layout into the ad container, fill it
 * from an AdBean and bind it. Callers switch which child shows with the show and hide methods; the
 * buildup methods only show the ad side.
 */
package com.dalneno.android.launcher91.themeshop.wp.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.view.AbstractRecyclerView;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.hilauncherdev.kitset.util.ImageLoader;

/**
 * 壁纸列表项子布局容器
 */
public class WallpaperListItemLayout extends RelativeLayout {

    private LinearLayout mPreviewLayout;

    private ListView mRecycleView;

    /**
     * Built once by generatePreviewView; its length is the column count at that first call.
     */
    private WallpaperListItemView[] mWallpaperListItemViews;

    private LinearLayout mADLayout;

    private View mAdView;

    public WallpaperListItemLayout(Context context) {
        super(context);
        init();
    }

    public WallpaperListItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WallpaperListItemLayout(Context context, AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Both children are added with MATCH_PARENT and no layout rules, so they overlap and
     * visibility decides which one is seen.
     */
    private void init() {
        mPreviewLayout = new LinearLayout(getContext());
        mPreviewLayout.setOrientation(LinearLayout.HORIZONTAL);
        mPreviewLayout.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPreviewLayout);

        mADLayout = new LinearLayout(getContext());
        mADLayout.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        //默认隐藏广告视图
        mADLayout.setVisibility(GONE);
        addView(mADLayout);
    }

    public WallpaperListItemView[] generatePreviewView(
            AbstractRecyclerView recycleView) {
        mRecycleView = recycleView;
        int span = recycleView.getColumns();
        // Cells are built only once. After the first build the same array comes back, even if the
        // column count differs later.
        if (mPreviewLayout.getChildCount() == span) {
            return mWallpaperListItemViews;
        }
        if (mWallpaperListItemViews != null) {
            return mWallpaperListItemViews;
        }
        mWallpaperListItemViews = new WallpaperListItemView[span];
        int paddingLeft = mRecycleView.getPaddingLeft();
        int paddingRight = mRecycleView.getPaddingRight();
        int listSpacing = getContext().getResources().getDimensionPixelSize(R.dimen.ts_wp_list_spacing);
        for (int i = 0; i < span; i++) {
            WallpaperListItemView itemView = new WallpaperListItemView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Weight 1 on every cell splits the row width equally between the columns.
            layoutParams.weight = 1;
            // Each cell gets half the list spacing on each side, and an outer edge gets none when
            // the recycler view has no padding on that side. Example: spacing 10px, 2 columns, no
            // padding gives margins 0/5 and 5/0, a 10px gap in the middle and flush outer edges.
            int leftMargin = listSpacing / 2;
            int rightMargin = listSpacing / 2;
            if (i == 0 && paddingLeft == 0) {
                leftMargin = 0;
            }
            if (i == span - 1 && paddingRight == 0) {
                rightMargin = 0;
            }
            layoutParams.rightMargin = rightMargin;
            layoutParams.leftMargin = leftMargin;
            itemView.setLayoutParams(layoutParams);
            mPreviewLayout.addView(itemView);
            mWallpaperListItemViews[i] = itemView;
        }
        return mWallpaperListItemViews;
    }

    /**
     * Must be called after generatePreviewView; before that it throws.
     */
    public WallpaperListItemView[] getPreviewViews() {
        if (mWallpaperListItemViews == null) {
            throw new IllegalArgumentException("has not init yet");
        }
        return mWallpaperListItemViews;
    }

    /**
     * Fills the large ad layout. Old ad views are removed first, so binding again replaces the
     * previous ad. The preview strip is not hidden here.
     */
    public void buildupAdBannerView(AdBean adBean, boolean isRecycleView) {
        showAdLayout();
        mADLayout.removeAllViews();
        inflate(getContext(), R.layout.launcher_ad_large_view, mADLayout);
        // The root of the inflated layout is the view handed to the AdBean for binding.
        mAdView = mADLayout.getChildAt(0);
        RelativeLayout mLargeTopLayout = (RelativeLayout) mADLayout.findViewById(R.id.TopLayout);
        //广告没有图标地址时不显示顶部栏
        if (TextUtils.isEmpty(adBean.getIconUrl())) {
            mLargeTopLayout.setVisibility(View.GONE);
        } else {
            ImageView mLargeSmallIcon = (ImageView) mADLayout.findViewById(R.id.largeSmallIcon);
            ImageLoader.loadImageWithFlag(getContext(), mLargeSmallIcon, adBean.getIconUrl(), true);
            TextView mLargeTitle = (TextView) mADLayout.findViewById(R.id.largeTitle);
            mLargeTitle.setText(adBean.getTitle());
        }
        ImageView mLargeIcon = (ImageView) mADLayout.findViewById(R.id.largeIcon);
        ImageLoader.loadImageWithFlag(getContext(), mLargeIcon, adBean.getImageUrl(), true);
        TextView mLargeDesc = (TextView) mADLayout.findViewById(R.id.largeDesc);
        mLargeDesc.setText(adBean.getDesc());
        TextView mLargeGoBtn = (TextView) mADLayout.findViewById(R.id.largeGoBtn);
        // An empty button text falls back to the shared download string.
        mLargeGoBtn.setText(TextUtils.isEmpty(adBean.getButtonText()) ? getResources().getString(com.nd.android.pandahome2.R.string.common_button_download) : adBean.getButtonText());
        // Inside a recycler view the ad binds to its own view; otherwise it binds with the ad
        // container as parent.
        if (isRecycleView) {
            adBean.bindAdView(mAdView);
        } else {
            adBean.bindAdViewInParent(mADLayout, mAdView, null);
        }
    }

    /**
     * Same flow as the large ad with the small layout. It has no top bar, always loads the icon
     * and always shows the button.
     */
    public void buildupAdIconView(AdBean adBean, boolean isRecycleView) {
        showAdLayout();
        mADLayout.removeAllViews();
        inflate(getContext(), R.layout.launcher_ad_small_view, mADLayout);
        mAdView = mADLayout.getChildAt(0);
        ImageView mSmallImg = (ImageView) mADLayout.findViewById(R.id.smallADIcon);
        ImageLoader.loadImageWithFlag(getContext(), mSmallImg, adBean.getIconUrl(), true);
        TextView mSmallTitle = (TextView) mADLayout.findViewById(R.id.smallADName);
        mSmallTitle.setText(adBean.getTitle());
        TextView mSmallDesc = (TextView) mADLayout.findViewById(R.id.smallDesc);
        mSmallDesc.setText(adBean.getDesc());
        TextView mSmallBtn = (TextView) mADLayout.findViewById(R.id.smallGoBtn);
        mSmallBtn.setVisibility(View.VISIBLE);
        mSmallBtn.setText(TextUtils.isEmpty(adBean.getButtonText()) ? getResources().getString(com.nd.android.pandahome2.R.string.common_button_download) : adBean.getButtonText());
        if (isRecycleView) {
            adBean.bindAdView(mAdView);
        } else {
            adBean.bindAdViewInParent(mADLayout, mAdView, null);
        }
    }

    /**
     * Visibility is set only when it changes, so repeated calls while binding rows do no extra
     * work.
     */
    public void hideWallpaperLayout() {
        if (mPreviewLayout.getVisibility() != GONE) {
            mPreviewLayout.setVisibility(GONE);
        }
    }

    public void showWallpaperLayout() {
        if (mPreviewLayout.getVisibility() != VISIBLE) {
            mPreviewLayout.setVisibility(VISIBLE);
        }
    }

    public void hideADLayout() {
        if (mADLayout.getVisibility() != GONE) {
            mADLayout.setVisibility(GONE);
        }
    }

    public void showAdLayout() {
        if (mADLayout.getVisibility() != VISIBLE) {
            mADLayout.setVisibility(VISIBLE);
        }
    }
}
