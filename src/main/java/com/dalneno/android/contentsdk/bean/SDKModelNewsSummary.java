/*
 * Extends the base summary with a list of image pairs and derives the banner and thumbnail URLs
 * from the first pair only. Image entries are built through createSDKImageInfo, so each one holds
 * a reference back to the summary that made it.
 */
package com.dalneno.android.contentsdk.bean;

import com.dalneno.android.contentsdk.bean.summary.SDKBaseNewsSummary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SDKModelNewsSummary extends SDKBaseNewsSummary {
    /**
     * The URL getters cast elements to SDKImageInfo, so an element of any other type fails with
     * ClassCastException there.
     */
    private List mSdkImageList = new ArrayList();

    public void setSdkImageList(List sdkImageList) {
        mSdkImageList = sdkImageList;
    }

    public List getSdkImageList() {
        return mSdkImageList;
    }

    @Override
     public String getBannerImageUrl() {
        // Returns null when the list is null or empty. Otherwise it reads element 0, whose
        // mBannerImage must be non-null.
        if (mSdkImageList != null && mSdkImageList.size() > 0)
            return ((SDKImageInfo) (mSdkImageList.get(0))).mBannerImage.getUrl();

        return null;
     }


     @Override
     public String getThumbnailImageUrl() {
         // Follows the same rule as the banner getter but reads mThumbImage of element 0.
         if (mSdkImageList != null && mSdkImageList.size() > 0)
             return ((SDKImageInfo) (mSdkImageList.get(0))).mThumbImage.getUrl();
         return null;
     }

     public static class SDKImageInfo implements Serializable {
         public BaseNewsItem.ImageInfo mBannerImage;
         public BaseNewsItem.ImageInfo mThumbImage;
         /**
          * Fixed at construction to the summary that created this entry; it is package-private and
          * has no getter.
          */
         final SDKModelNewsSummary summary;

         public SDKImageInfo(SDKModelNewsSummary summary) {
            this.summary = summary;
         }
     }

    public SDKImageInfo createSDKImageInfo() {
        return new SDKImageInfo(this);
    }
}
