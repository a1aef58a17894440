/*
 * Sentinel defaults that the request builders start from and validate against (-1 for an unset
 * number, null for an unset array or string), plus the loaded flag that callbacks read.
 */
package com.nd.android.launcherbussinesssdk.ad.request;

/**
 * 广告参数常量
 * 
 * 
 */
public class AdConstants {
    /**
     * Set from the builder's enabled flag. When false, callbacks report errors instead of
     * delivering.
     */
    protected boolean loaded;

    public static final int INVALID_TYPE = -1;

    public static final int INVALID_ID = -1;

    public static final int TYPE_DEFAULT = 0;

    public static final int[] EMPTY_IDS = null;

    public static final String EMPTY_STRING = null;

    public static final String DEFAULT_PLACEMENT = "0";

    public static final int TYPE_NONE = 0;

    public boolean isLoaded() {
        return loaded;
    }
}
