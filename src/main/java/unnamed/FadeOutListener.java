package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.seldazo.ad.DuTriggerADActivity;

/**
 * No ad: the empty box shows and the fail text and retry button come in while the full box
 * fades out.
 */
public class FadeOutListener extends AnimatorListenerAdapter {
    final DuTriggerADActivity activity;

    public FadeOutListener(DuTriggerADActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        DuTriggerADActivity.getBoxInsideEmpty(activity).setVisibility(View.VISIBLE);
        DuTriggerADActivity.getFailText(activity).setVisibility(View.VISIBLE);
        DuTriggerADActivity.getRetryButton(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        DuTriggerADActivity.getBoxInside(activity).setVisibility(View.INVISIBLE);
    }
}
