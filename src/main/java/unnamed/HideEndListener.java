package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.seldazo.ad.DuTriggerADActivity;

/**
 * The box opens: as the top part slides away, the inside, the sunshine, the stars and the halos
 * appear.
 */
public class HideEndListener extends AnimatorListenerAdapter {
    final DuTriggerADActivity activity;

    public HideEndListener(DuTriggerADActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        DuTriggerADActivity.getBoxInside(activity).setVisibility(View.VISIBLE);
        DuTriggerADActivity.getSunshine(activity).setVisibility(View.VISIBLE);
        for (View star : DuTriggerADActivity.getStars(activity)) {
            star.setVisibility(View.VISIBLE);
        }
        for (View halo : DuTriggerADActivity.getHalos(activity)) {
            halo.setVisibility(View.VISIBLE);
        }
    }
}
