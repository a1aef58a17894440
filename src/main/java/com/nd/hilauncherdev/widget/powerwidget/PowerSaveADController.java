/*
 * Manages the power-save result popup and its native ad. show() inflates a PowerSaveResultView and
 * prepares a FloatWindowManager but displays nothing. showResult() sets the text and centers the
 * view in that window, and dismiss() closes it. loadAd() looks up the per-network placement ids
 * for a product id, builds native ad parameters bound to the native_gds layout, and hands them to
 * AdDispatcher. AdEventListener reads adListener and adType to report the outcome. showResult
 * needs show() first; if neither object exists, it does nothing.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import android.content.Context;
import android.view.LayoutInflater;

import com.nd.android.launcherbussinesssdk.ad.AdDispatcher;
import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParamsBuilder;
import com.nd.android.launcherbussinesssdk.ad.network.ViewBinderBuilder;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController;
import com.nd.hilauncherdev.ad.AdStateListener;
import com.nd.hilauncherdev.framework.view.FloatWindowManager;

public class PowerSaveADController {

    private Context context;

    //广告相关
    private CustomADObtainController.AdPidConfig pidConfig;
    /**
     * One listener serves every load from this controller; it reads adListener and adType from
     * this instance when a callback arrives.
     */
    private AdLoadCallback adEventListener = new AdEventListener(this);

    private FloatWindowManager dialog;
    private PowerSaveResultView resultView;

    /**
     * Optional: when it is null, load start and load end are simply not reported.
     */
    AdStateListener adListener;
    /**
     * Fixed at construction, passed to the result view, and echoed back in every onLoadStart and
     * onLoadEnd.
     */
    int adType;

    public PowerSaveADController(Context context, int adType) {
        this.context = context;
        this.adType = adType;
    }

    /**
     * This overwrites pidConfig; loadAd calls it first because it reads the placement ids right
     * afterwards.
     */
    private void fetchAdPidConfig(Context mContext, int adProductId) {
        pidConfig = CustomADObtainController.getInstance()
                .getAdPidConfig(mContext, adProductId);
    }

    /**
     * Each call builds a new view and window, replacing any earlier ones; nothing is displayed
     * until showResult.
     */
    public void show() {
        resultView = (PowerSaveResultView) LayoutInflater.from(context).inflate(R.layout.float_layout_powersave_result, null);
        // The result view reports dismissal through this callback, which routes back to dismiss().
        resultView.setOnResultCallback(new DismissCallback(this));
        resultView.setAdType(adType);
        dialog = new FloatWindowManager(context);
        // The window cannot be dragged, a tap on the mask does not close it, and the mask is not
        // transparent.
        dialog.setDraggable(false);
        dialog.setMaskClickable(false);
        dialog.setTransparentMask(false);
    }

    /**
     * Text is set only if a view exists, and the window is centered only if one was created.
     */
    public void showResult(String result) {
        if (resultView != null) {
            resultView.showResult(result);
        }
        if (dialog != null) {
            dialog.showCentered(resultView, 0, 0, 0, 0, 2131493318);
        }
    }

    /**
     * Any exception from closing the window is printed rather than thrown. The dialog reference is
     * kept and only resultView is cleared.
     */
    public void dismiss() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                resultView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes pidConfig for mProductId on every call, so each load uses the ids for that
     * product.
     */
    public void loadAd(int mProductId) {
        fetchAdPidConfig(context, mProductId);
        // The binder maps cover image, icon, title, description and call-to-action onto ids in the
        // native_gds layout.
        ViewBinderBuilder builder = new ViewBinderBuilder(R.layout.native_ad_gds)
                .setMainImageId(R.id.native_gds_cover_image)
                .setIconImageId(R.id.native_gds_icon_image)
                .setTitleId(R.id.native_gds_title)
                .setTextId(R.id.native_gds_desc)
                .setCallToActionId(R.id.native_gds_cta_tv);
        // The Du id is passed in integer form from the config, and every other network id is
        // passed as stored; ad size is 250 and results go to adEventListener.
        NativeAdParams params = new NativeAdParamsBuilder(context)
                .setDuPid(pidConfig.getDuPidInt())
                .setMoboveePid(pidConfig.moboveePid)
                .setAdmobPid(pidConfig.admobPid)
                .setCustomPid(pidConfig.customPid)
                .setBatmobiPid(pidConfig.batmobiPid)
                .setMopubPid(pidConfig.mopubPid)
                .setViewBinder(builder)
                .setFbPid(pidConfig.fbPid)
                .setAdSize(250)
                .setAdListener(adEventListener)
                .build();
        AdDispatcher.getInstance().loadAd(params);
        // onLoadStart is reported after the request has been handed to AdDispatcher, and only if a
        // listener is set.
        if (adListener != null) {
            adListener.onLoadStart(adType);
        }
    }

    public void setAdListener(AdStateListener adListener) {
        this.adListener = adListener;
    }

}
