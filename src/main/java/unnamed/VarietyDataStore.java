package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.seldazo.ad.DuTriggerADActivity;

/**
 * The ad is requested when the intro starts, so it can load while the box falls in and opens.
 */
public class VarietyDataStore extends AnimatorListenerAdapter {
    final DuTriggerADActivity activity;

    public VarietyDataStore(DuTriggerADActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        DuTriggerADActivity.getNativeAd(activity).load();
    }
}
