/*
 * Renders a top-menu card with four icon slots that show either ads from the ad dispatcher or four
 * built-in app entries as a fallback. Each bind inflates a fresh layout into the container. The
 * first bind decides whether to request ads or go straight to the app grid, and later binds redraw
 * whatever state has been reached. An ad request posts a 4000 ms timeout on the container.
 * AdLoadCallback2 and AdRefreshTask then write into this object's state, container and newsAds
 * fields and call renderState to draw the result.
 */
package com.nd.hilauncherdev.menu.topmenu.item;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.launcherbussinesssdk.ad.AdDispatcher;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.request.AdParams;
import com.nd.android.launcherbussinesssdk.ad.request.AdParamsBuilder;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.search.e.SearchConfig;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.AppMaskTextView;
import com.nd.hilauncherdev.menu.topmenu.view.ListViewItemView;
import com.nd.hilauncherdev.myphone.data.MyPhoneDataFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@Deprecated
public class AdCardItem implements TypedMenuItem {
    public static final int AD_TYPE_CUSTOM = 3;
    /**
     * Passed to the ad request through setPosition in loadAd; renderState shows at most four of
     * the ads that come back.
     */
    public static final int AD_REQUEST_COUNT = 6;
    /**
     * Returned as-is by getCardType; nothing in this class assigns it, so it stays 0 unless the
     * public field is set.
     */
    public int type;

    /**
     * bind moves state from INITIAL to AD_LOADING or APP_GRID. The callbacks later write the
     * literals 4 and 8 for APP_GRID and NEWS_LIST, so these values must stay in step with
     * AdLoadCallback2 and AdRefreshTask.
     */
    private final int STATE_INITIAL = 1;
    private final int STATE_AD_LOADING = 2;
    private final int STATE_APP_GRID = 4;
    private final int STATE_NEWS_LIST = 8;

    /**
     * Package-private so the callback and the timeout task can change it; renderState draws
     * nothing while it is AD_LOADING.
     */
    int state = STATE_INITIAL;
    /**
     * Created once in the constructor and posted by loadAd; both ad callbacks remove it from the
     * container when they run before it.
     */
    Runnable timeoutRunnable;
    /**
     * Last container passed to bind; AdRefreshTask renders into it and does nothing while it is
     * still null.
     */
    ViewGroup container;
    /**
     * Filled and shuffled by AdLoadCallback2; renderState reads at most entries 0 to 3.
     */
    ArrayList newsAds;
    /**
     * The four fallback entries, built on the first app-grid render and reused on every later
     * bind.
     */
    private ArrayList appItems;
    /**
     * When true, the first bind skips the ad request and shows the app grid.
     */
    public boolean adDisabled = false;

    /**
     * Loaded by loadAdConfig right before each request; its pid fields fill the ad parameters.
     */
    private CustomADObtainController.AdPidConfig adPidConfig;

    public AdCardItem() {
        timeoutRunnable = new AdRefreshTask(this);
    }

    @Override
    public void prepare(ViewGroup container) {
    }

    @Override
    public void bind(ViewGroup container, ListViewItemView view) {
        this.container = container;
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View adView = inflater.inflate(R.layout.kitset_layout_topmenu_third, null);
        container.addView(adView);
        if (STATE_INITIAL == state) {
            // Ads are requested only for channel type 1 or 4, with a network connection and
            // adDisabled false; otherwise state becomes APP_GRID and no later bind ever starts a
            // request.
            if ((ChannelUtil.channelType == 1 || ChannelUtil.channelType == 4) && DeviceUtils.isNetworkAvailable(container.getContext()) && !adDisabled) {
                state = STATE_AD_LOADING;
                // From here on, binds call renderState, which draws nothing until a callback or
                // the timeout changes state.
                loadAd(container);
            } else {
                state = STATE_APP_GRID;
                renderState(container, state);
            }
        } else {
            renderState(container, state);
        }
    }

    @Override
    public int getCardType() {
        return type;
    }

    private void loadAd(final ViewGroup container) {
        // The timeout goes in before the request starts, so a request that never answers still
        // ends on the app grid after 4000 ms.
        container.postDelayed(timeoutRunnable, 4000);
        // Must run before the builder below, which reads adPidConfig's fields.
        loadAdConfig(container);
        AdParams adParams = new AdParamsBuilder(container.getContext())
                .setSourceType(adPidConfig.getDuPidInt())
                .setPosition(AD_REQUEST_COUNT)
                .setPlacementId(adPidConfig.batmobiPid)
                .setTimeout(3)
                .setHeight(adPidConfig.customPid)
                .setListener(new AdLoadCallback2(this, container))
                .build();
        AdDispatcher.getInstance().loadAd(adParams);
    }

    /**
     * Fills image_first, image_second, image_third and image_fouth for the given state. Any other
     * state, or the news state with a null or empty list, leaves the fresh layout untouched.
     */
    void renderState(ViewGroup container, int state) {
        // Each app slot gets the entry's title and icon, the AppInfo as its tag, and a listener
        // that starts the entry's intent.
        if (STATE_APP_GRID == state) {
            if (appItems == null) {
                appItems = buildAppItems(container);
            }

            // Slot order follows buildAppItems: theme shop, running, app manager, then power in
            // image_fouth.
            AppInfo themeApp = (AppInfo) appItems.get(0);
            AppMaskTextView themeView = (AppMaskTextView) container.findViewById(R.id.image_first);
            themeView.setText(themeApp.title);
            themeView.setTag(themeApp);
            themeView.setIconBitmap(themeApp.iconBitmap);
            themeView.setOnClickListener(new FirstAppClickListener(this, container, themeApp));
            themeView.invalidate();

            AppInfo runningApp = (AppInfo) appItems.get(1);
            AppMaskTextView runningView = (AppMaskTextView) container.findViewById(R.id.image_second);
            runningView.setText(runningApp.title);
            runningView.setTag(runningApp);
            runningView.setIconBitmap(runningApp.iconBitmap);
            runningView.setOnClickListener(new SecondAppClickListener(this, container, runningApp));
            runningView.invalidate();

            AppInfo manageApp = (AppInfo) appItems.get(2);
            AppMaskTextView manageView = (AppMaskTextView) container.findViewById(R.id.image_third);
            manageView.setText(manageApp.title);
            manageView.setTag(manageApp);
            manageView.setIconBitmap(manageApp.iconBitmap);
            manageView.setOnClickListener(new ThirdAppClickListener(this, container, manageApp));
            manageView.invalidate();

            AppInfo gameApp = (AppInfo) appItems.get(3);
            AppMaskTextView gameView = (AppMaskTextView) container.findViewById(R.id.image_fouth);
            gameView.setText(gameApp.title);
            gameView.setTag(gameApp);
            gameView.setIconBitmap(gameApp.iconBitmap);
            gameView.setOnClickListener(new FourthAppClickListener(this, container, gameApp));
            gameView.invalidate();
        } else if (STATE_NEWS_LIST == state && newsAds != null && newsAds.size() != 0) {
            // n limits the filled slots. Sizes 1 to 4 set n to the size, while larger lists leave
            // n at 0, which never equals 1, 2 or 3, so all four slots fill. For example, 3 ads
            // give n = 3 and skip the fourth slot, and 6 ads give n = 0 and fill four.
            int n = 0;
            if (newsAds != null && newsAds.size() <= 4) {
                n = newsAds.size();
            }
            // Decoded once per render and shared as the placeholder for every ad icon.
            Bitmap defaultIcon = BitmapFactory.decodeResource(container.getResources(), R.drawable.default_loading);

            AppMaskTextView firstView = (AppMaskTextView) container.findViewById(R.id.image_first);
            AdBean ad = (AdBean) newsAds.get(0);
            firstView.setLazy(false);
            firstView.setText(ad.getTitle());
            // No click listener is set for ad slots; each view is registered with its AdBean
            // instead.
            ad.registerView(firstView);
            setIconFromUrl(firstView, ad.getIconUrl(), defaultIcon);

            if (1 != n) {
                AppMaskTextView secondView = (AppMaskTextView) container.findViewById(R.id.image_second);
                ad = (AdBean) newsAds.get(1);
                secondView.setLazy(false);
                secondView.setText(ad.getTitle());
                ad.registerView(secondView);
                setIconFromUrl(secondView, ad.getIconUrl(), defaultIcon);

                if (2 != n) {
                    AppMaskTextView thirdView = (AppMaskTextView) container.findViewById(R.id.image_third);
                    ad = (AdBean) newsAds.get(2);
                    thirdView.setLazy(false);
                    thirdView.setText(ad.getTitle());
                    ad.registerView(thirdView);
                    setIconFromUrl(thirdView, ad.getIconUrl(), defaultIcon);

                    if (3 != n) {
                        AppMaskTextView fouthView = (AppMaskTextView) container.findViewById(R.id.image_fouth);
                        ad = (AdBean) newsAds.get(3);
                        fouthView.setLazy(false);
                        fouthView.setText(ad.getTitle());
                        ad.registerView(fouthView);
                        setIconFromUrl(fouthView, ad.getIconUrl(), defaultIcon);
                    }
                }
            }
        }
    }

    /**
     * Each entry is loaded with the container's context, and the order of the adds fixes the slot
     * each entry fills.
     */
    private ArrayList buildAppItems(View container) {
        ArrayList appList = new ArrayList();
        appList.add(MyPhoneDataFactory.Data.THEME_SHOP.getCreator().load(container.getContext()));
        appList.add(MyPhoneDataFactory.Data.RUNNING.getCreator().load(container.getContext()));
        appList.add(MyPhoneDataFactory.Data.APP_MANAGER.getCreator().load(container.getContext()));
        appList.add(MyPhoneDataFactory.Data.POWER.getCreator().load(container.getContext()));
        return appList;
    }

    /**
     * In-place shuffle where each element swaps with one strictly after it, so with two or more
     * items none keeps its place. With 3 items, index 0 swaps with 1 or 2, then index 1 always
     * swaps with 2. A null list returns at once, and empty or one-item lists are unchanged because
     * the loop stops before size - 1.
     */
    void shuffle(List ads) {
        if (ads == null) {
            return;
        }
        Random random = new Random(System.currentTimeMillis());
        for (int i = 0; i < ads.size() - 1; i++) {
            int next = random.nextInt(ads.size() - i - 1) + i + 1;
            Object object = ads.get(i);
            ads.set(i, ads.get(next));
            ads.set(next, object);
        }
    }

    /**
     * The placeholder shows first. If loadDrawable returns a drawable at once, its bitmap replaces
     * the placeholder now; otherwise the icon is left to the ImageLoadCallback passed in.
     */
    private void setIconFromUrl(AppMaskTextView iconView, String iconUrl, Bitmap backdrop) {
        iconView.setIconBitmap(backdrop);
        Drawable drawable = SearchConfig.getInstance().loadDrawable(iconUrl, new ImageLoadCallback(this, iconView, backdrop));
        if (drawable != null) {
            iconView.setIconBitmap(((BitmapDrawable) drawable).getBitmap());
            iconView.invalidate();
        }
    }

    /**
     * Asks CustomADObtainController for the pid config with argument 12, using the view's context.
     */
    private void loadAdConfig(View view) {
        adPidConfig = CustomADObtainController.getInstance().getAdPidConfig(view.getContext(), 12);
    }


}
