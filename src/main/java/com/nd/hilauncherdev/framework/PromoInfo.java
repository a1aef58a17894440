/*
 * Carries one promo through the pipeline: the parser fills themeId and imageUrls, and the image
 * loader fills bigPicture and imagePath.
 */
package com.nd.hilauncherdev.framework;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

class PromoInfo {

    public String themeId;
    public List imageUrls = new ArrayList();

    public Bitmap bigPicture;
    public String imagePath = "";
}
