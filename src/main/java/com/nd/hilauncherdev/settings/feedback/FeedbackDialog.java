/*
 * Lazily created singleton that shows the feedback dialog. Each show call inflates a fresh layout
 * and attaches one FeedbackClickListener to all four option views. It fills the header with the
 * app name and hides some rows when the is_show_google_play resource is false. The built
 * CommonViewDialog goes into the package-visible dialog field, which the listener cancels and
 * clears on any option tap.
 */
package com.nd.hilauncherdev.settings.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.commonview.CommonViewDialog;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.weather.app.view.CommonViewDialogBuilder;

/**
 * 反馈dialog
 */
public class FeedbackDialog implements FeedbackDialogShower {
    private static FeedbackDialog instance = null;

    CommonViewDialog dialog = null;

    private FeedbackDialog() {
    }

    /**
     * Creation is synchronized on the class, so concurrent first calls build only one instance.
     */
    public static FeedbackDialog getInstance() {
        synchronized (FeedbackDialog.class) {
            if (instance == null) {
                instance = new FeedbackDialog();
            }
        }

        return instance;
    }

    @Override
    public void show(Context context) {
        // A new listener per call holds the Context passed here, so each option acts through the
        // latest caller's Context.
        FeedbackClickListener listener = new FeedbackClickListener(this, context);
        LinearLayout layout = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.settings_feedback_dialog, null);
        layout.findViewById(R.id.feedBackRate).setOnClickListener(listener);
        layout.findViewById(R.id.feedBackEmail).setOnClickListener(listener);
        layout.findViewById(R.id.feedBackGooglePlus).setOnClickListener(listener);
        layout.findViewById(R.id.feedBackInstragram).setOnClickListener(listener);

        TextView tvFeedBack = (TextView) layout.findViewById(R.id.tvFeedBack);
        tvFeedBack.setText(
                String.format(
                        context.getString(R.string.settings_image_feedback_str),
                        context.getString(R.string.hilauncher_app_name)
                )
        );

        //国内渠道包，不需要显示下面控件
        if (!context.getResources().getBoolean(R.bool.is_show_google_play)) {
            layout.findViewById(R.id.feedBackRateLine).setVisibility(View.GONE);
            layout.findViewById(R.id.feedBackTeamlyWeibo).setVisibility(View.GONE);
            layout.findViewById(R.id.feedBackEmailLine).setVisibility(View.GONE);
            layout.findViewById(R.id.feedBackRateLine).setVisibility(View.GONE);
        }

        CommonViewDialogBuilder builder = new CommonViewDialogBuilder(context);
        builder.setTitle(context.getString(R.string.launcher_settings_feedback_title));
        builder.setContentView(layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, ScreenUtil.dpToPx(context, 20.0F), ScreenUtil.dpToPx(context, 20.0F));
        builder.setContentLayoutParams(params);
        // Replaces any earlier reference in dialog without closing that dialog.
        dialog = builder.createDialog();

        dialog.show();


        // Looked up after show, when the dialog's content views exist; if the view is absent, this
        // step is skipped.
        View v = dialog.findViewById(R.id.dlg_layout);
        if (v != null)
            v.setVisibility(View.GONE);
    }
}
