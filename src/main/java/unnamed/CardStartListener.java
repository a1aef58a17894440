package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.seldazo.ad.DuTriggerADActivity;

/**
 * The ad card shows as it flies out of the box, and taps on it go to the ad.
 */
public class CardStartListener extends AnimatorListenerAdapter {
    final DuTriggerADActivity activity;

    public CardStartListener(DuTriggerADActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ViewGroup adCard = DuTriggerADActivity.getAdCard(activity);
        adCard.setVisibility(View.VISIBLE);
        DuTriggerADActivity.getNativeAd(activity).registerViewForInteraction(adCard);
    }
}
