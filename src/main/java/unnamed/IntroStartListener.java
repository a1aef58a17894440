package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.seldazo.ad.DuTriggerADActivity;

/**
 * The two box parts become visible as they start to fall in.
 */
public class IntroStartListener extends AnimatorListenerAdapter {
    final DuTriggerADActivity activity;

    public IntroStartListener(DuTriggerADActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        DuTriggerADActivity.getBoxTop(activity).setVisibility(View.VISIBLE);
        DuTriggerADActivity.getBoxBottom(activity).setVisibility(View.VISIBLE);
    }
}
