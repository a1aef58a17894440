package com.nd.hilauncherdev.menu.topmenu.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.nd.android.launcherbussinesssdk.ad.AdDispatcher;
import com.nd.android.launcherbussinesssdk.ad.AdSetCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.android.launcherbussinesssdk.ad.request.AdParamsBuilder;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController;
import com.nd.hilauncherdev.menu.topmenu.view.ListViewADView;
import com.nd.hilauncherdev.menu.topmenu.view.ListViewItemView;

import java.util.Set;

/**
 * 广告卡片（类型 1、2）：首次绑定时请求一条广告，取到后以 ListViewADView 显示；
 * 没有广告时卡片保持空白
 */
public class AdItem implements TypedMenuItem, AdSetCallback {

    public int type;
    private AdBean ad;
    private boolean requested;
    private ViewGroup container;

    @Override
    public void prepare(ViewGroup container) {
    }

    @Override
    public void bind(ViewGroup container, ListViewItemView view) {
        this.container = container;
        container.removeAllViews();
        if (ad != null) {
            showAd();
        } else if (!requested) {
            requested = true;
            CustomADObtainController.AdPidConfig config = CustomADObtainController.getInstance().getAdPidConfig(container.getContext(), 12);
            AdDispatcher.getInstance().loadAd(new AdParamsBuilder(container.getContext())
                    .setSourceType(config.getDuPidInt())
                    .setPosition(1)
                    .setPlacementId(config.batmobiPid)
                    .setTimeout(3)
                    .setHeight(config.customPid)
                    .setListener(this)
                    .build());
        }
    }

    private void showAd() {
        container.removeAllViews();
        ListViewADView adView = (ListViewADView) LayoutInflater.from(container.getContext()).inflate(R.layout.topmenu_list_ad, container, false);
        container.addView(adView);
        adView.bindAd(ad, container);
    }

    @Override
    public int getCardType() {
        return type;
    }

    @Override
    public void onAdSetLoaded(Set ads) {
        if (ads != null && !ads.isEmpty()) {
            ad = (AdBean) ads.iterator().next();
            showAd();
        }
    }

    @Override
    public void onErrorCallBack(int cause) {
    }

    @Override
    public void onClickCallBack(AdSlot ad) {
    }
}
