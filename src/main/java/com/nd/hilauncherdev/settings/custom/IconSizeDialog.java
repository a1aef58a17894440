/*
 * Builds the icon-style dialog from the custom_icon_style layout: a single-choice list of three
 * styles backed by SettingsAdapter, and a cancel button wired to IconSizeCancelListener. It also
 * builds a detail panel holding a tip text and a size SeekBar that reports to
 * CountSeekBarListener. That panel goes to IconStyleItemClickListener along with the list and the
 * preference. selectedType must be set before createDialog, because it picks the list's current
 * value and the panel's first visibility. refreshIconCache is a separate entry point that clears
 * the icon cache after a style change.
 */
package com.nd.hilauncherdev.settings.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.preference.Preference;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nd.hilauncherdev.framework.view.dialog.AppDialog;
import com.nd.hilauncherdev.framework.view.dialog.DialogBuilder;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.settings.adapter.SettingsAdapter;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

/**
 * 图标尺寸对话框
 */
public class IconSizeDialog {
    /**
     * Package-visible so the listener classes created in createDialog can read and update them.
     */
    AppDialog dialog;
    Context context;
    int currentSize;

    /**
     * The SeekBar's progress is an offset from minSize, so progress 0..30 stands for sizes 30..60,
     * and a stored size of 45 shows as progress 15.
     */
    int minSize = 30;

    private int maxSize = 60;

    private SeekBar sizeBar;

    TextView tipView;

    private SettingsAdapter adapter;

    private Preference preference;

    /**
     * Style index, 0 until setSelectedType is called; createDialog reads it, so set it first.
     */
    private int selectedType;

    public IconSizeDialog(Context c, Preference p) {
        context = c;
        preference = p;
    }

    public AppDialog createDialog(Preference preference) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(R.string.customize_icon_size_title);
        // The stored icon size; it later sets the SeekBar position.
        currentSize = SettingsPreferences.getInstance2().getAppIconSize();

        RelativeLayout iconStyleLayout = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_icon_style, null);
        ListView iconStyleList = (ListView) iconStyleLayout.findViewById(R.id.settings_icon_style_list);
        iconStyleList.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        Button cancelBtn = (Button) iconStyleLayout.findViewById(R.id.tip_negitavebtn);
        View.OnClickListener cancelListener = new IconSizeCancelListener(this);
        cancelBtn.setOnClickListener(cancelListener);

        //App Icon Style
        Resources r = context.getResources();
        String[] iconStyleLabelArray = new String[]{
                r.getString(R.string.settings_app_icon_size_type_style_arc),
                r.getString(R.string.settings_app_icon_size_type_style_circle),
                r.getString(R.string.settings_app_icon_size_type_style_square)
        };
        // Values are the index strings 0, 1 and 2 in label order, so the current value set below
        // names the entry for selectedType.
        String[] iconStyleValueArray = new String[]{
                String.valueOf(0),
                String.valueOf(1),
                String.valueOf(2),
        };
        adapter = new SettingsAdapter(context, iconStyleLabelArray, iconStyleValueArray, R.layout.custom_icon_style_item, "settings_app_icon_size_type");
        adapter.setCurrentValue(String.valueOf(selectedType));

        iconStyleList.setAdapter(adapter);
        iconStyleList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        LinearLayout iconStyleDetailLayout = new LinearLayout(context);
        iconStyleDetailLayout.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.dpToPx(context, 300.0F), LinearLayout.LayoutParams.WRAP_CONTENT));
        iconStyleDetailLayout.setPadding(0, 10, 10, 0);
        iconStyleDetailLayout.setOrientation(LinearLayout.VERTICAL);
        // The detail panel starts visible only when selectedType is 3; for the values 0 to 2
        // offered in the list, it starts invisible.
        if (3 != selectedType) {

            iconStyleDetailLayout.setVisibility(View.INVISIBLE);
        }
        iconStyleList.setOnItemClickListener(new IconStyleItemClickListener(this, iconStyleList, preference, iconStyleDetailLayout));

        tipView = new TextView(context);
        tipView.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams tipViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipViewParams.setMargins(15, 0, 0, 5);
        tipView.setLayoutParams(tipViewParams);
        iconStyleDetailLayout.addView(tipView);

        sizeBar = (SeekBar) View.inflate(context, R.layout.seekbar_preference_layout, null);
        // The listener is attached before setProgress, so the initial position already notifies
        // CountSeekBarListener whenever it moves away from 0.
        sizeBar.setMax(maxSize - minSize);
        sizeBar.setOnSeekBarChangeListener(new CountSeekBarListener(this));
        sizeBar.setProgress(currentSize - minSize);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(15, 0, 20, 15);
        sizeBar.setLayoutParams(params);
        iconStyleDetailLayout.addView(sizeBar);

        LinearLayout mainButton = new LinearLayout(getContext());
        mainButton.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams mainButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainButtonParams.gravity = Gravity.BOTTOM;
        mainButtonParams.weight = 1;

        Resources res = getContext().getResources();

        View.OnClickListener backListener = new CancelClickListener(this);

        Button backBtn = new Button(getContext());
        backBtn.setTextColor(res.getColor(R.color.commdialog_button_text_color));
        backBtn.setBackgroundResource(R.drawable.commdialog_btn_selector);
        backBtn.setHeight(res.getDimensionPixelSize(R.dimen.commdialog_btn_height));
        backBtn.setText(R.string.tip_negitavebtn);
        backBtn.setOnClickListener(backListener);
        backBtn.setLayoutParams(mainButtonParams);
        mainButton.addView(backBtn);

        builder.setCustomView(iconStyleLayout);

        dialog = builder.create();

        return dialog;
    }

    public int getSize() {
        return currentSize;
    }

    public Context getContext() {
        return context;
    }

    public AppDialog getDialog() {
        return dialog;
    }

    public void setSize(int size) {
        currentSize = size;
    }

    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }

    /**
     * Clears the shared icon cache only when a theme is applied and one of two cases holds: style
     * 2 with no theme available, or any other style while a theme is available. With a theme
     * applied and available, switching to style 1 clears the cache and switching to style 2 does
     * not.
     */
    public void refreshIconCache(Context context, int type) {
        //修改了图标样式，刷新IconCache
        boolean isInTheme = ThemeManager.getInstance(context).isThemeApplied();
        if (isInTheme && type == 2) {
            if (!LauncherImageUtil.isThemeAvailable()) {
                LauncherImageUtil.getIconCache().clearCache();
            }
        } else if (isInTheme && type != 2 && LauncherImageUtil.isThemeAvailable()) {
            LauncherImageUtil.getIconCache().clearCache();
        }
    }
}
