/*
 * One page of a three-page wallpaper preview, chosen by type. LEFT keeps only the weather widget,
 * and RIGHT hides every listed view. MIDDLE shows four ad items and the ad widget, gives them
 * offsets 0 to 4, and collects them in mAdItemList. The constructor subscribes to Set events on
 * the Rx bus. setupAd turns each set into an AdBean array, and each slot loads the bean at its
 * offset or hides. onDestroy removes the subscription by class simple name.
 */
package com.dalneno.android.launcher91.themeshop.wp.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalneno.android.launcher91.personality.R;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxSubscriptionManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Set;

import rx.functions.Action1;
import rx.Subscription;

public class WpPreviewPageView extends TSPageView implements View.OnClickListener {

    private int mType;

    public static final int LEFT = 0;

    public static final int MIDDLE = 1;

    public static final int RIGHT = 2;

    private WpPreviewADWidget mAdWidget;

    /**
     * Filled only for MIDDLE. On other pages setupAd loops over an empty list and changes nothing.
     */
    private ArrayList mAdItemList;

    private WpAdItemView mItemView;
    private WpAdItemView mItemView2;
    private WpAdItemView mItemView3;
    private WpAdItemView mItemView4;

    private RelativeLayout mWeatherWidget;

    /**
     * A type other than LEFT, MIDDLE or RIGHT matches no case, so every view keeps its visibility
     * from the layout.
     */
    public WpPreviewPageView(Context context, int type) {
        super(context);

        mType = type;
        mAdItemList = new ArrayList();

        View.inflate(getContext(), R.layout.view_ts_wp_preview_page_view, this);

        mWeatherWidget = (RelativeLayout) findViewById(R.id.view_ts_wp_preview_pageview_weather);

        mAdWidget = (WpPreviewADWidget) findViewById(R.id.view_ts_wp_preview_pageview_ad_widget);
        mItemView = (WpAdItemView) findViewById(R.id.view_ts_wp_preview_pageview_ad_item);
        mItemView2 = (WpAdItemView) findViewById(R.id.view_ts_wp_preview_pageview_ad_item2);
        mItemView3 = (WpAdItemView) findViewById(R.id.view_ts_wp_preview_pageview_ad_item3);
        mItemView4 = (WpAdItemView) findViewById(R.id.view_ts_wp_preview_pageview_ad_item4);

        // Gives each ad item 2dp of padding on the left, right and bottom.
        setPaddingMarging(mItemView);
        setPaddingMarging(mItemView2);
        setPaddingMarging(mItemView3);
        setPaddingMarging(mItemView4);

        mItemView.setOnClickListener(this);
        mItemView2.setOnClickListener(this);
        mItemView3.setOnClickListener(this);
        mItemView4.setOnClickListener(this);

        switch (type) {
            case LEFT:
                mAdWidget.setVisibility(GONE);
                mItemView.setVisibility(GONE);
                mItemView2.setVisibility(GONE);
                mItemView3.setVisibility(GONE);
                mItemView4.setVisibility(GONE);

                loadPageLeft();
                break;
            case MIDDLE:
                mWeatherWidget.setVisibility(GONE);

                // Offsets index the AdBean array built in setupAd. The widget takes the fifth
                // bean.
                mItemView.setAdOffset(0);
                mItemView2.setAdOffset(1);
                mItemView3.setAdOffset(2);
                mItemView4.setAdOffset(3);
                mAdWidget.setAdOffset(4);

                mAdItemList.add(mItemView);
                mAdItemList.add(mItemView2);
                mAdItemList.add(mItemView3);
                mAdItemList.add(mItemView4);
                mAdItemList.add(mAdWidget);

                loadPageMiddle();
                break;
            case RIGHT:
                mAdWidget.setVisibility(GONE);
                mWeatherWidget.setVisibility(GONE);
                mItemView.setVisibility(GONE);
                mItemView2.setVisibility(GONE);
                mItemView3.setVisibility(GONE);
                mItemView4.setVisibility(GONE);

                loadPageRight();
                break;
        }

        // Any Set posted on the bus reaches setupAd. Its elements must be AdBean, since they are
        // copied into an AdBean array.
        Subscription subscription =  RxBusHolder.getBus().ofType(Set.class)
                .subscribe(new Action1<Set>() {
                    @Override
                    public void call(Set set) {
                        setupAd(set);
                    }
                });
        // The key is the simple class name, so every instance of this class shares it. onDestroy
        // removes entries under the same key.
        RxSubscriptionManager.getInstance().addSubscription(this.getClass().getSimpleName(),subscription);


    }

    private void setPaddingMarging(WpAdItemView itemView) {
        itemView.setPadding(ScreenUtil.dpToPx(getContext(), 2.0F), 0, ScreenUtil.dpToPx(getContext(), 2.0F), ScreenUtil.dpToPx(getContext(), 2.0F));
    }

    final void setupAd(Set list) {
        // A null or empty set leaves every slot as it is, without hiding anything.
        if (list == null || list.size() == 0) {
            return;
        }
        AdBean[] adBeanList = 
        new AdBean[list.size()];
        // The array follows the set's iteration order, and that order decides which ad lands in
        // which slot.
        list.toArray(adBeanList);

        for (Object obj : mAdItemList) {
                // Every entry is a WpPreviewAD, because only the four items and the widget are
                // added.
                WpPreviewAD ad = (WpPreviewAD)obj;
                int offset = ad.getAdOffset();
                // With 3 beans, offsets 0 to 2 load ads and offsets 3 and 4 hide.
                if (offset >= adBeanList.length) {
                    ad.hide();
                } else {
                    AdBean bean = adBeanList[offset];
                    ad.load(bean);

                    // 提交预览页广告的展示事件
                    BussinessAnalytics.submitShowEvent(
                            getContext(),
                            41010004,
                            0,

                            bean.getAdDetail().position, // 广告 ID
                            1,
                            bean.getAdDetail().sourceId);
                }
        }
    }

    private void loadPageMiddle() {
    }

    private void loadPageRight() {
    }

    private void loadPageLeft() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxSubscriptionManager.getInstance().removeSubscription(this.getClass().getSimpleName());
    }


    private String getAppName(String name) {
        String appName = null;
        try {
            Class cls = Class.forName(getContext().getPackageName() + ".R$string");
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            int resId = field.getInt(null);
            if (resId > 0) {
                appName = getContext().getString(resId);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return appName;
    }

}
