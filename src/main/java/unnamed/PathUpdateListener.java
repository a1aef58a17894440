package unnamed;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.view.ViewGroup;

import com.seldazo.ad.DuTriggerADActivity;

/**
 * Moves the ad card to the point of the path at the animated distance.
 */
public class PathUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DuTriggerADActivity activity;
    final PathMeasure measure;
    private final float[] pos = new float[2];

    public PathUpdateListener(DuTriggerADActivity activity, PathMeasure measure) {
        this.activity = activity;
        this.measure = measure;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        measure.getPosTan((Float) animation.getAnimatedValue(), pos, null);
        ViewGroup adCard = DuTriggerADActivity.getAdCard(activity);
        adCard.setTranslationX(pos[0]);
        adCard.setTranslationY(pos[1]);
    }
}
