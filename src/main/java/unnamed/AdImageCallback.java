package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.seldazo.ad.DuTriggerADActivity;

/**
 * The ad's big image: it fills the card's background view only for an ad without icon, since
 * otherwise the icon does.
 */
public class AdImageCallback extends SimpleImageLoadingListener {
    final DuTriggerADActivity activity;
    final View blurImg;

    public AdImageCallback(DuTriggerADActivity activity, View blurImg) {
        this.activity = activity;
        this.blurImg = blurImg;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (blurImg != null && loadedImage != null && DuTriggerADActivity.isNoIcon(activity)) {
            blurImg.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), loadedImage));
        }
    }
}
