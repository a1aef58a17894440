package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.seldazo.ad.DuTriggerADActivity;

/**
 * The ad icon: once loaded it also fills the card's background view, when the layout has one.
 */
public class AdRequestCallback extends SimpleImageLoadingListener {
    final DuTriggerADActivity activity;
    final View blurImg;

    public AdRequestCallback(DuTriggerADActivity activity, View blurImg) {
        this.activity = activity;
        this.blurImg = blurImg;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (blurImg != null && loadedImage != null) {
            blurImg.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), loadedImage));
        }
    }
}
