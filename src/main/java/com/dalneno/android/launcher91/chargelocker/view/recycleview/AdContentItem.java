/*
 * Binds one ad from the business SDK into a list row, choosing the large layout when the ad has a
 * large image URL and the small one otherwise. bindViewHolder looks up the row's views by the ids
 * of the chosen layout and fills in the icon, title, description and button text. It then reports
 * an exposure for the row and, when the ad asks for it, hands those views to the ad for click
 * binding. The row view itself comes from ContentItem.getView for the same type.
 */
package com.dalneno.android.launcher91.chargelocker.view.recycleview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher91.chargelocker.R;
import com.nd.android.launcherbussinesssdk.model.Pair2;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

public class AdContentItem extends ContentItem {

    private AdBean launcherAD;

    public AdContentItem(AdBean launcherAD) {
        this.launcherAD = launcherAD;
    }

    @Override
    public AbsListView.LayoutParams getLayoutParams(Context mContext) {
        return null;
    }

    @Override
    public void bindViewHolder(Context context, View targetView, RecyclerView view) {
        ImageView mAdSmallIcon;
        TextView mAdSmallName;
        TextView mAdSmallDesc;
        TextView mAdSmallGoBtn;

        ImageView mAdIcon;

        // 5 dp is converted to pixels and used as the left and right padding of the large image
        // only.
        int padding = ScreenUtil.dpToPx(context, 5.0F);
        // getType is derived from the ad, so these ids must match the layout that getView inflated
        // for that type.
        if (getType() == ContentItem.TYPE_AD_LARGE) {
            mAdSmallIcon = (ImageView) targetView.findViewById(R.id.largeSmallIcon);
            mAdSmallName = (TextView) targetView.findViewById(R.id.largeTitle);
            mAdSmallDesc = (TextView) targetView.findViewById(R.id.largeDesc);
            mAdSmallGoBtn = (TextView) targetView.findViewById(R.id.largeGoBtn);

            mAdIcon = (ImageView) targetView.findViewById(R.id.largeIcon);
            mAdIcon.setPadding(padding, 0, padding, 0);

            ImageLoader.loadImageWithFlag(context, mAdIcon, launcherAD.getLargeImageUrl(), false);
        } else if (getType() == ContentItem.TYPE_AD_SMALL) {
            mAdSmallIcon = (ImageView) targetView.findViewById(R.id.smallADIcon);
            mAdSmallName = (TextView) targetView.findViewById(R.id.smallADName);
            mAdSmallDesc = (TextView) targetView.findViewById(R.id.smallDesc);
            mAdSmallGoBtn = (TextView) targetView.findViewById(R.id.smallGoBtn);

            mAdIcon = null;
        } else {
            // getType below returns only the small or large type, so this branch is not reached
            // through it.
            mAdSmallIcon = null;
            mAdSmallName = null;
            mAdSmallDesc = null;
            mAdSmallGoBtn = null;

            mAdIcon = null;
        }

        mAdSmallName.setTextColor(Color.WHITE);// TODO 根据主题设置颜色
        mAdSmallDesc.setTextColor(Color.WHITE);// TODO 根据主题设置颜色

        ImageLoader.loadImageWithFlag(context, mAdSmallIcon, launcherAD.getIconUrl(), false);
        mAdSmallName.setText(launcherAD.getTitle());
        mAdSmallDesc.setText(launcherAD.getDesc());
        // After the texts are filled in, the row reports its exposure, which requires the row view
        // to be a ViewGroup whose first child is the ad layout inside the wrapper getView creates.
        mAdSmallGoBtn.setText(launcherAD.getButtonText());
        // 曝光
        launcherAD.reportExposure((ViewGroup) targetView, ((ViewGroup) targetView).getChildAt(0), new Pair2(46100001, 0));
        if (launcherAD.shouldBindClickViews()) {
            launcherAD.bindIconView(mAdSmallIcon);
            launcherAD.bindTitleView(mAdSmallName);
            launcherAD.bindDescView(mAdSmallDesc);
            launcherAD.bindButtonView(mAdSmallGoBtn);
            //绑定图片点击
            if (mAdIcon != null) {
                // The large image exists only in the large layout, so only there is it bound for
                // clicks.
                launcherAD.bindLargeIconView(mAdIcon);
            }
        }
    }

    @Override
    public boolean removeable() {
        return true;
    }

    @Override
    public int getType() {
        // A null or empty large image URL means a small ad.
        return TextUtils.isEmpty(launcherAD.getLargeImageUrl()) ? ContentItem.TYPE_AD_SMALL : ContentItem.TYPE_AD_LARGE;
    }


}
