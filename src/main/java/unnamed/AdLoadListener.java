package unnamed;

import android.view.View;

import com.seldazo.ad.DuTriggerADActivity;

/**
 * The card's close button closes the activity.
 */
public class AdLoadListener implements View.OnClickListener {
    final DuTriggerADActivity activity;

    public AdLoadListener(DuTriggerADActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
