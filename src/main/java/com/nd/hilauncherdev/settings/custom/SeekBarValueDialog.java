/*
 * Builds a dialog for choosing an integer from 10 to 80 for the app name font size. createDialog
 * loads the stored size into selectedValue and lays out a value label over a seek bar, with a row
 * of three buttons below. It wires the bar to ValueSeekBarListener and the buttons to the save,
 * cancel and reset listeners. Those listeners use the package-visible fields seekBar, valueText,
 * selectedValue, minValue and hostContext, so createDialog must run before any of them fires;
 * getDialog returns null until then.
 */
package com.nd.hilauncherdev.settings.custom;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.preference.Preference;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nd.hilauncherdev.framework.view.dialog.AppDialog;
import com.nd.hilauncherdev.framework.view.dialog.DialogBuilder;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.settings.SettingsPreferences;

/**
 * Integer range adjust Dialog Builder
 * <p/>
 * Constraint:
 * min: 10, max: 80
 */
public class SeekBarValueDialog {
    /**
     * Lowest selectable value; seek bar progress is an offset from it, so value = minValue +
     * progress.
     */
    int minValue = 10;

    /**
     * With minValue 10, this gives the seek bar a maximum progress of 70.
     */
    private int maxValue = 80;
    /**
     * Current choice, rewritten by ValueSeekBarListener on each progress change and read by the
     * save listener.
     */
    int selectedValue;
    private AppDialog dialog;
    Context hostContext;

    SeekBar seekBar;
    TextView valueText;

    /**
     * Handed to SaveValueClickListener so the saved value appears as its summary.
     */
    private Preference preference;
    public SeekBarValueDialog(Context context) {
        this.hostContext = context;
    }

    /**
     * createDialog overwrites this with the stored app name size.
     */
    public void setSelectedValue(int selectedValue) {
        this.selectedValue = selectedValue;
    }

    public int getSelectedValue() {
        return selectedValue;
    }

    public AppDialog getDialog() {
        return dialog;
    }

    public Context getContext() {
        return hostContext;
    }

    /**
     * Build the layout element
     *
     * @param pre preference whose summary shows the saved value
     * @return the created dialog
     */
    public AppDialog createDialog(Preference pre) {
        this.preference = pre;
        DialogBuilder builder = new DialogBuilder(hostContext);
        builder.setTitle(R.string.desktop_grid);

        // Any value given earlier through setSelectedValue is replaced here by the stored setting.
        selectedValue = SettingsPreferences.getInstance2().getFontAppNameSize();

        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout column = new LinearLayout(getContext());
        column.setLayoutParams(new ViewGroup.LayoutParams(
                ScreenUtil.dpToPx(getContext(), 300.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding and margins in this method are raw pixels, while the column width is converted
        // from 300 dp.
        column.setPadding(0, 10, 10, 0);
        column.setOrientation(LinearLayout.VERTICAL);

        valueText = new TextView(getContext());
        valueText.setTextColor(android.graphics.Color.BLACK);
        valueText.setText("" + selectedValue);
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams.setMargins(15, 0, 0, 5);
        valueText.setLayoutParams(textLayoutParams);

        column.addView(valueText);

        seekBar = (SeekBar) View.inflate(hostContext, R.layout.seek_bar_value_adjust, null);
        seekBar.setMax(maxValue - minValue);
        // The listener is attached before setProgress. A stored value of 24 therefore moves
        // progress from 0 to 14, and the listener refreshes selectedValue and valueText. A value
        // of 10 leaves progress at 0 and fires no change, so the text set above stays.
        seekBar.setOnSeekBarChangeListener(new ValueSeekBarListener(this));
        seekBar.setProgress(selectedValue - minValue);

        LinearLayout.LayoutParams seekBarLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        seekBarLayoutParams.setMargins(15, 0, 20, 15);

        seekBar.setLayoutParams(seekBarLayoutParams);
        column.addView(seekBar);

        LinearLayout buttonsColumn = new LinearLayout(getContext());
        // The id lets the value column be placed above the button row by the RelativeLayout ABOVE
        // rule.
        buttonsColumn.setId(1);
        buttonsColumn.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams columnLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        columnLayoutParams.gravity = Gravity.BOTTOM;
        // All three buttons share these params, so with equal weight 1 each takes a third of the
        // row.
        columnLayoutParams.weight = 1.0F;

        Resources r = getContext().getResources();

        View.OnClickListener saveButtonClickListener = new SaveValueClickListener(this, preference);
        View.OnClickListener cancelButtonClickListener = new CancelDialogListener(this);
        View.OnClickListener resetButtonClickListener = new ResetProgressClickListener(this);

        Button saveButton = new Button(getContext());
        saveButton.setTextColor(r.getColor(R.color.white));
        saveButton.setBackgroundResource(R.drawable.bt);
        saveButton.setHeight(r.getDimensionPixelSize(R.dimen.actionbar_height));
        saveButton.setText(R.string.done);
        saveButton.setOnClickListener(saveButtonClickListener);
        saveButton.setLayoutParams(columnLayoutParams);

        Button cancelButton = new Button(getContext());
        cancelButton.setTextColor(r.getColor(R.color.white));
        cancelButton.setBackgroundResource(R.drawable.bt);
        cancelButton.setHeight(r.getDimensionPixelSize(R.dimen.actionbar_height));
        cancelButton.setText(R.string.cancel);
        cancelButton.setOnClickListener(cancelButtonClickListener);
        cancelButton.setLayoutParams(columnLayoutParams);

        Button resetButton = new Button(getContext());
        resetButton.setTextColor(r.getColor(R.color.white));
        resetButton.setBackgroundResource(R.drawable.bt);
        resetButton.setHeight(r.getDimensionPixelSize(R.dimen.actionbar_height));
        resetButton.setText(R.string.default_value);
        resetButton.setOnClickListener(resetButtonClickListener);
        resetButton.setLayoutParams(columnLayoutParams);

        // Newer platforms place the confirming button last
        if (DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            // On API 14 and up, the buttons keep their positions but swap labels and listeners, so
            // the order reads cancel, default, done instead of done, cancel, default.
            saveButton.setText(R.string.cancel);
            saveButton.setOnClickListener(cancelButtonClickListener);

            cancelButton.setText(R.string.default_value);
            cancelButton.setOnClickListener(resetButtonClickListener);

            resetButton.setText(R.string.done);
            resetButton.setOnClickListener(saveButtonClickListener);
        }

        buttonsColumn.addView(saveButton);
        buttonsColumn.addView(cancelButton);
        buttonsColumn.addView(resetButton);

        RelativeLayout.LayoutParams columnDetailLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The value column fills the space above the button row and is centred horizontally.
        columnDetailLayoutParams.addRule(RelativeLayout.ABOVE, buttonsColumn.getId());
        columnDetailLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layout.addView(column, columnDetailLayoutParams);

        RelativeLayout.LayoutParams buttonColumnDetailLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The button row is pinned to the bottom of the dialog body.
        buttonColumnDetailLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        buttonColumnDetailLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layout.addView(buttonsColumn, buttonColumnDetailLayoutParams);
        builder.setCustomView(layout);
        // Kept in the field so getDialog can hand it to the cancel and save listeners for
        // dismissal.
        dialog = builder.create();

        return dialog;
    }
}
