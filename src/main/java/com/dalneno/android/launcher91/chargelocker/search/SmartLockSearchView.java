package com.dalneno.android.launcher91.chargelocker.search;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.chargelocker.R;
import com.dalneno.android.launcher91.chargelocker.util.ADUtil;
import com.dalneno.android.launcher91.chargelocker.view.recycleview.AdContentItem;
import com.dalneno.android.launcher91.chargelocker.view.recycleview.ContentItem;
import com.dalneno.android.launcher91.louterlib.protocol.RouterRequest;
import com.dalneno.android.launcher91.louterlib.protocol.RouterResponse;
import com.dalneno.android.launcher91.louterlib.router.LocalRouter;
import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page shown over the main page: the search entry with a hot word and hot games, or the result of
 * a memory clean with an ad that shows once the clean animation has finished.
 */
public class SmartLockSearchView extends LinearLayout implements View.OnClickListener {

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private VisibilityListener mVisibilityListener;
    private View mSearchLayout;
    private TextView mSearchInput;
    private HotGamesView mHotGamesView;
    private TextView mCleanRelease;
    private ViewGroup mAdContainer;
    private String mHotKey = "";
    private String mKeyType = "";

    public SmartLockSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mSearchLayout = findViewById(R.id.view_search_layout);
        mSearchInput = (TextView) findViewById(R.id.view_search_input);
        mHotGamesView = (HotGamesView) findViewById(R.id.view_search_h5_games_layout);
        mCleanRelease = (TextView) findViewById(R.id.view_search_clean_release);
        mAdContainer = (ViewGroup) findViewById(R.id.view_ad_container);
        mSearchInput.setOnClickListener(this);
        findViewById(R.id.view_search_btn).setOnClickListener(this);
        findViewById(R.id.view_search_up_btn).setOnClickListener(this);
    }

    public void setVisibilityListener(VisibilityListener listener) {
        mVisibilityListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (mVisibilityListener != null) {
            mVisibilityListener.onVisibilityChanged(visibility == VISIBLE);
        }
    }

    public void hide() {
        setVisibility(GONE);
        mAdContainer.removeAllViews();
    }

    public void showSearch() {
        mCleanRelease.setVisibility(GONE);
        mAdContainer.setVisibility(GONE);
        mSearchLayout.setVisibility(VISIBLE);
        Context context = getContext();
        RouterResponse response = LocalRouter.get(context).router(context, RouterRequest.obtain(context)
                .domain(context.getPackageName()).module("launcher_provider").action("hotWord").build());
        try {
            JSONObject word = new JSONObject(TextUtils.isEmpty(response.data) ? "{}" : response.data);
            mHotKey = word.optString("HotKey");
            mKeyType = word.has("KeyType") ? String.valueOf(word.optInt("KeyType")) : "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(mHotKey)) {
            mSearchInput.setHint(mHotKey);
        }
        if (mHotGamesView.getChildCount() == 0) {
            mHotGamesView.load();
        }
    }

    /**
     * msg is the clean result text; the ad is asked for now and shown by
     * showAdViewWhenCleanAnimFinished.
     */
    public void showCleanResultAndLoadAd(String msg) {
        setVisibility(VISIBLE);
        mSearchLayout.setVisibility(GONE);
        mCleanRelease.setVisibility(VISIBLE);
        mCleanRelease.setText(msg);
        mAdContainer.setVisibility(GONE);
        mAdContainer.removeAllViews();
        ADUtil.requestAd(getContext(), 23, new AdLoadCallback() {
            @Override
            public void onErrorCallBack(int errorCode) {
            }

            @Override
            public void onClickCallBack(AdSlot adSlot) {
            }

            @Override
            public void onLoadCallBack(AdBean adBean) {
                if (adBean == null || getWindowToken() == null) {
                    return;
                }
                AdContentItem item = new AdContentItem(adBean);
                View adView = ContentItem.getView(getContext(), item.getType());
                item.bindViewHolder(getContext(), adView, null);
                mAdContainer.removeAllViews();
                mAdContainer.addView(adView);
            }
        });
    }

    public void showAdViewWhenCleanAnimFinished() {
        mAdContainer.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_search_up_btn) {
            hide();
            return;
        }
        Context context = getContext();
        LocalRouter.get(context).router(context, RouterRequest.obtain(context).domain(context.getPackageName())
                .module("launcher_provider").action("jump2SearchPage")
                .data("hotkey", mHotKey).data("keyType", mKeyType).build());
        ((Activity) context).finish();
    }
}
