/*
 * Banner pager that fetches promotional entries off the main thread, shows one per page and
 * auto-advances when there is more than one. load() emits a null ad, expands it through
 * getBannerNormalData() on an io thread and delivers the AdBean list on the main thread. There the
 * list replaces mAdList, the reusable item views grow and the load listener is notified. Item
 * views are shared by page index modulo the cache size and are bound on selection. setIndicator()
 * must be called before load() delivers data.
 */
package com.dalneno.android.launcher91.themeshop.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.solvelia.ad.AdvertSDKManager;
import com.dalneno.android.launcher91.themeshop.util.AutoTroller;
import com.dalneno.android.launcher91.themeshop.view.viewpager.ViewPagerV4;
import com.dalneno.location.util.LocSP;
import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.android.launcherbussinesssdk.ad.data.CustomNativeAd;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.bean.CustomAD;
import com.nd.android.launcherbussinesssdk.ad.server.sdk.AdvertHelper;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLightbar;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.rxjava.RxSubscriptionManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 商店轮播条(图)
 *
 */
public class TSBannerView extends ViewPagerV4 implements AutoTroller.TriggerListener{

    /**
     * Upper bound on banner entries built per load and on the number of cached item views.
     */
    int mMaxCount = 5;

    List mAdList;
    /**
     * Item views, created lazily in onNext and never removed, so the cache can be larger than a
     * later, shorter list.
     */
    List mViewCache;
    PagerAdapter mAdapter;
    AutoTroller mAutoTroller;

    CommonLightbar mIndicator;
    TSBannerLayout.OnLoadBannerListener mOnLoadBannerListener;

    public TSBannerView(Context context) {
        super(context);
        init();
    }

    public TSBannerView(Context context,AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        mAdList = new ArrayList();
        mViewCache = new ArrayList();
        mAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return mAdList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Uses the same modulo mapping as instantiateItem, so the view removed is the one
                // that was added for this position.
                container.removeView((TSBannerItemView)mViewCache.get(position % mViewCache.size()));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Maps positions onto cached views; with 3 cached views, position 4 reuses view 1.
                // The position is stored for click analytics.
                TSBannerItemView itemView = (TSBannerItemView)mViewCache.get(position % mViewCache.size());
                container.addView(itemView);
                itemView.setPosition(position);
                return itemView;
            }

        };
        setAdapter(mAdapter);
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Binds the selected page's AdBean only now, so later pages get their image when first
            // shown; it also passes the current time to the auto-scroller and moves the indicator.
            @Override
            public void onPageSelected(int position) {
                ((TSBannerItemView) mViewCache.get(position%mViewCache.size())).display((AdBean) mAdList.get(position));
                if (mAutoTroller != null){
                    mAutoTroller.setTriggerTime(System.currentTimeMillis());
                }
                if (mIndicator != null){
                    mIndicator.setCurrentLighter(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void load(){
        // The source emits a single null ad, so the banner list comes from server entries alone.
        Subscription observer =  Observable.create(new Observable.OnSubscribe<AdBean>() {
            @Override
            public void call(Subscriber<? super AdBean> subscriber) {
                //不加载广告, 直接以空值加载宣传位
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())

        .observeOn(Schedulers.io())

        .flatMap((Func1) new Func1<AdBean, Observable>() {
            @Override
            public Observable call(AdBean ad) {
                //加载广告(宣传)数据
                return getBannerNormalData(ad);
            }
        })

        .observeOn(AndroidSchedulers.mainThread())

        .subscribe(new Subscriber<List>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (mOnLoadBannerListener != null){
                    mOnLoadBannerListener.onError(e);
                }
            }

            @Override
            public void onNext(List data) {
                // Data here is never empty: getBannerNormalData() fails instead of emitting an
                // empty list when there is neither an ad nor a server entry.
                mAdList.clear();
                mAdList.addAll(data);
                // Grows the cache up to min(data size, mMaxCount); for example, 2 cached views and
                // 4 entries adds views 2 and 3.
                for (int i = mViewCache.size(); i < data.size() && i < mMaxCount; i++){
                    mViewCache.add(new TSBannerItemView(getContext()));
                }
                // Only the first page is bound here, because onPageSelected does not fire for the
                // initial page; the indicator is reset with page 0 lit.
                if (mViewCache.size() > 0){
                    ((TSBannerItemView)mViewCache.get(0)).display((AdBean) data.get(0));
                    mIndicator.refresh(mViewCache.size(),0);
                }
                mAdapter.notifyDataSetChanged();
                //启动自动滚动
                if (mAdList.size() > 1){
                    startTrigger();
                }
                if (mOnLoadBannerListener != null){
                    mOnLoadBannerListener.onCompleted(data);
                }
            }
            // Creates the auto-scroller on first use, with this view as its trigger listener, and
            // reuses it on later loads.
            private void startTrigger() {
                if (mAutoTroller == null){
                    try {
                        mAutoTroller = new AutoTroller(5L,TSBannerView.this);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                mAutoTroller.start();
            }
        });


        // Registered under the class's simple name, so onDetachedFromWindow can remove it by the
        // same key.
        RxSubscriptionManager.getInstance().addSubscription(getClass().getSimpleName(), observer);
    }

    /**
     * 处理宣传位
     */
    final Observable getBannerNormalData(final AdBean ad){
        // Synchronously queries the server for banner slot 15 with the stored country code and
        // channel type, running on the io thread chosen in load(). It fails with IOException only
        // when the server list is empty and no ad was passed. Otherwise it emits one list, with
        // the ad first and then server entries as AdBeans, capped at mMaxCount; for example, no ad
        // and 7 entries give 5.
        return Observable.create(new Observable.OnSubscribe<List>() {
            @Override
            public void call(Subscriber<? super List> subscriber) {
                //请求服务器 宣传位列表 15
                List customList = AdvertHelper.queryAds(getContext(),
                        String.valueOf(15),
                        LocSP.getInstance(getContext()).getCountryCode(),
                        String.valueOf(ChannelUtil.channelType));
                if (customList == null || customList.size() == 0){
                    if (ad == null){
                        subscriber.onError(new IOException("no ad"));
                        return;
                    }
                }
                List<AdBean> list = new ArrayList();
                if (ad != null){
                    //处理广告
                    list.add(ad);
                }
                AdvertSDKManager.AdvertInfo advertInfo;
                if (customList != null && customList.size() > 0){
                    for (int i = 0; i < customList.size() && list.size() < mMaxCount; i++) {
                        advertInfo = (AdvertSDKManager.AdvertInfo) customList.get(i);
                        CustomAD customAD =  new CustomAD(advertInfo);
                        //处理广告
                        list.add(new AdBean(new CustomNativeAd(customAD, null, getContext().getApplicationContext())));
                    }
                }
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        });
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the load subscription under the key used in load().
        RxSubscriptionManager.getInstance().removeSubscription(getClass().getSimpleName());
    }

    /**
     * Called by the auto-scroller: advances one page with animation, or jumps from the last page
     * back to the first without animation. For example, with 3 pages, index 1 goes smoothly to 2
     * and index 2 jumps to 0.
     */
    @Override
    public void onTrigger() {
        //滚动
        int count = mAdapter.getCount();
        int index = getCurrentItem();
        int position = 0;
        boolean isSmooth = false;

        if (index >= count - 1){
            //第一条
            position = 0;
        } else {
            //下一条
            position = index + 1;
            isSmooth = true;
        }
        setCurrentItem(position,isSmooth);
    }

    /**
     * 停止自动滚动
     */
    public void stopTroll(){
        if (mAutoTroller != null){
            mAutoTroller.stop();
        }
    }

    /**
     * 开启自动滚动
     */
    public void startTroll(){
        // Restarts only when there are at least two pages, which is also the condition under which
        // onNext creates mAutoTroller.
        if (mAdapter.getCount() > 1){
            mAutoTroller.start();
        }
    }


    public TSBannerView setIndicator(CommonLightbar indicator){
        mIndicator = indicator;
        return this;
    }

    public TSBannerView setOnLoadBannerListener(TSBannerLayout.OnLoadBannerListener listener){
        mOnLoadBannerListener = listener;
        return this;
    }

    /**
     * 注意不要造成内存泄露, 使用弱引用, 取消订阅
     *
     */
    static class NativeCallback implements AdLoadCallback{
        /**
         * Weak reference, so a pending ad callback does not keep the banner view alive.
         */
        private WeakReference mRef;
        private Subscriber mSubscriber;

        NativeCallback(TSBannerView view, Subscriber subscriber){
            mRef = new WeakReference(view);
            mSubscriber = subscriber;
        }

        @Override
        public void onLoadCallBack(AdBean adBean) {
            // When the view has been collected, the subscriber is unsubscribed and the ad is
            // dropped.
            if (mRef.get() == null){
                if (!mSubscriber.isUnsubscribed()){
                    mSubscriber.unsubscribe();
                }
                return;
            }
            // An ad without an image URL is passed on as null, the same as a failed load.
            if (adBean != null && TextUtils.isEmpty(adBean.getImageUrl())){
                adBean = null;
            }
            if (mSubscriber != null){
                mSubscriber.onNext(adBean);
                mSubscriber.onCompleted();
            }
        }

        @Override
        public void onErrorCallBack(int errorCode) {
            // A failed ad load still completes the stream, with a null ad instead of an error.
            mSubscriber.onNext(null);
            mSubscriber.onCompleted();
        }

        @Override
        public void onClickCallBack(AdSlot param) {

        }
    }
}
