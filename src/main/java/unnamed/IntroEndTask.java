package unnamed;

import android.animation.AnimatorSet;

import com.duapps.ad.DuNativeAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.seldazo.ad.DuTriggerADActivity;

/**
 * Runs once the intro is over: a loaded ad is shown on the card, otherwise the box fades to the
 * fail text and the retry button.
 */
public class IntroEndTask implements Runnable {
    final DuTriggerADActivity activity;

    public IntroEndTask(DuTriggerADActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DuNativeAd nativeAd = DuTriggerADActivity.getNativeAd(activity);
        if (nativeAd.isAdLoaded()) {
            // bindAd loads the ad's images through the shared ImageLoader, which works only once
            // it has a configuration.
            if (!ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity.getApplicationContext()));
            }
            DuTriggerADActivity.bindAdOf(activity, nativeAd);
        } else {
            AnimatorSet fadeAnimator = DuTriggerADActivity.getFadeAnimator(activity);
            fadeAnimator.play(DuTriggerADActivity.getHideAnimator(activity));
            fadeAnimator.start();
        }
    }
}
