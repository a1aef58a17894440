package unnamed;

import android.view.View;

import com.seldazo.ad.DuTriggerADActivity;

/**
 * Plays the whole box again from the start, which requests the ad again.
 */
public class RetryClickListener implements View.OnClickListener {
    final DuTriggerADActivity activity;

    public RetryClickListener(DuTriggerADActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DuTriggerADActivity.cancelAnimationsOf(activity);
        DuTriggerADActivity.resetViewsOf(activity);
        DuTriggerADActivity.playIntroOf(activity);
    }
}
