/*
 * Collects a layout id and view ids for a MoPub native ad and turns them into a ViewBinder through
 * build2. MoPubAdLoader uses this binder in place of its default layout when a request carries
 * one. The setters return this so that calls can be chained.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

import android.support.annotation.NonNull;

import com.mopub.nativeads.ViewBinder;

public final class ViewBinderBuilder {

    private final int layoutId;

    /**
     * Ids that are never set stay 0 and are passed to the MoPub builder as 0.
     */
    private int titleId;
    private int textId;
    private int callToActionId;
    private int mainImageId;
    private int iconImageId;

    public ViewBinderBuilder(int layoutId)
    {
        this.layoutId = layoutId;
    }

    @NonNull
    public final ViewBinderBuilder setTitleId(int titleId) {
        this.titleId = titleId;
        return this;
    }

    @NonNull public final ViewBinderBuilder setTextId(int textId) {
        this.textId = textId;
        return this;
    }

    @NonNull public final ViewBinderBuilder setCallToActionId(int callToActionId) {
        this.callToActionId = callToActionId;
        return this;
    }

    @NonNull public final ViewBinderBuilder setMainImageId(int mainImageId) {
        this.mainImageId = mainImageId;
        return this;
    }

    @NonNull public final ViewBinderBuilder setIconImageId(int iconImageId) {
        this.iconImageId = iconImageId;
        return this;
    }

    /**
     * Package-private, so only code in this package can produce the ViewBinder; each call builds a
     * new binder from the current ids.
     */
    ViewBinder build2()
    {
        return new ViewBinder.Builder(layoutId)
                .mainImageId(mainImageId)
                .iconImageId(iconImageId)
                .titleId(titleId)
                .textId(textId)
                .callToActionId(callToActionId)
                .build();
    }
}
