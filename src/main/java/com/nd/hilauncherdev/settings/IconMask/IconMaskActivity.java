/*
 * Screen for picking an icon mask. It shows a sliding grid of masks, a large preview of the
 * current choice, and Apply and Cancel buttons. It starts from the mask id saved in
 * SettingsPreferences and lists a built-in default mask with id "0" ahead of the masks ThemeQuery
 * loads. Tapping a grid item swaps the preview without saving. Apply persists the choice, copies
 * its bitmaps into LauncherImageUtil's static fields, and turns masking on or off depending on
 * whether the id is "0". It then broadcasts an icon refresh and finishes.
 */
package com.nd.hilauncherdev.settings.IconMask;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLightbar;
import com.nd.hilauncherdev.framework.view.commonsliding.OnCommonSlidingViewClickListener;
import com.nd.hilauncherdev.framework.view.commonsliding.data.CommonSlider;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.info.ThemeQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 图标套装选择
 *
 */
public class IconMaskActivity extends HiActivity implements View.OnClickListener, OnCommonSlidingViewClickListener {

    private IconMaskListSlidingView iconList;
    private IconMaskItemView previewView;
    private TextView titleView;

    private static final int ROWS = 3;
    private static final int COLUMNS = 4;

    private IconMaskData selectedMask;

    private SettingsPreferences launcherSettings;

    /**
     * Holds the default mask followed by the loaded theme masks, in that order; setupData copies
     * it into the slider's data list.
     */
    private List maskItems = new ArrayList();

    private List extraItems = new ArrayList();

    /**
     * Page list for the sliding view. It is handed to iconList while still empty and filled
     * afterwards, so refreshLayout must run after the slider is added.
     */
    private List slidingItems = new ArrayList();

    private CommonLightbar lightbar;

    private SlidingCallback slidingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android requires window features to be
        // requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.icon_mask_settings_layout);
        bindViews();
        // bindViews has to run first, because refreshPreview inside setupData writes to
        // previewView and titleView.
        setupData();
    }

    private void bindViews() {
        iconList = (IconMaskListSlidingView) findViewById(R.id.iconMaskList);
        previewView = (IconMaskItemView) findViewById(R.id.maskIconPreview);
        titleView = (TextView) findViewById(R.id.maskPreviewTitle);

        findViewById(R.id.maskApplyButton).setOnClickListener(this);
        findViewById(R.id.maskCancelButton).setOnClickListener(this);

        lightbar = (CommonLightbar) this.findViewById(R.id.mask_lightbar);

        iconList.setOnItemClickListener(this);

        lightbar.setNormalLighter(getResources().getDrawable(R.drawable.lightbar_normal_bg));
        lightbar.setSelectedLighter(getResources().getDrawable(R.drawable.lightbar_selected_bg));
        iconList.setCommonLightbar(lightbar);
    }

    private void setupData() {
        launcherSettings = SettingsPreferences.getInstance2();
        // The preview starts on the saved mask, built from the theme that has that id.
        selectedMask = new IconMaskData(launcherSettings.getMaskId());
        refreshPreview();
        // Added before the ThemeQuery masks, so the default mask is the first item in the grid.
        addDefaultMask();

        iconList.setList(slidingItems);
        maskItems.addAll(ThemeQuery.loadIconMasks());
        int itemSize = getResources().getDimensionPixelSize(R.dimen.desktop_default_cell_width);
        // Each cell is twice the default desktop cell width in both directions, in a grid of
        // COLUMNS by ROWS.
        slidingAdapter = new CommonSlider(itemSize * 2, itemSize * 2, COLUMNS, ROWS, extraItems);

        slidingAdapter.getDataList().addAll(maskItems);

        slidingItems.add(slidingAdapter);
        iconList.refreshLayout();
    }

    private void refreshPreview() {
        previewView.setIconMaskInfo(selectedMask, true, false, false);
        titleView.setText(getString(R.string.theme_icon_mask_preview, selectedMask.name));
    }

    @Override
    public void onItemClick(View view, int position, int columnIndex, int rowIndex, SlidingCallback callback) {
        // The position indexes the data list of the tapped page. The choice is only previewed
        // here; Apply is what saves it.
        selectedMask = (IconMaskData) callback.getDataList().get(position);
        refreshPreview();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.maskApplyButton:
                LauncherImageUtil.iconMask = selectedMask.cutBitmap;
                LauncherImageUtil.iconBackground = selectedMask.backgroundBitmap;
                LauncherImageUtil.iconFrontground = selectedMask.foregroundBitmap;
                launcherSettings.setMask(selectedMask.id, selectedMask.name);
                // Checked before setIconMaskEnabled below, so the toast shows only when a
                // non-default mask is applied while masking was off. Placed after the enable call,
                // the condition would always be false.
                if (!selectedMask.id.equals("0") && !launcherSettings.isIconMaskEnabled()) {
                    Resources res = getResources();
                    Toast notice = Toast.makeText(this, res.getString(R.string.theme_toast_notice_after_theme_settings,
                            res.getString(R.string.xmode_dlg_check_racketlvwenzhi)), Toast.LENGTH_SHORT);
                    notice.show();
                }
                // Id "0" is the default mask from addDefaultMask, whose bitmaps are null, so
                // choosing it turns masking off.
                launcherSettings.setIconMaskEnabled(this, "0".equals(selectedMask.id) ? false : true);
                // Sent after the static bitmaps and the preferences are updated, so receivers see
                // the new mask.
                sendBroadcast(new Intent(HiBroadcastReceiver.REFRESH_ICON_ACTION));
                finish();
                break;
            case R.id.maskCancelButton:
                // Cancel finishes without touching the preferences or LauncherImageUtil.
                finish();
                break;
        }
    }

    private void addDefaultMask() {
        IconMaskData item = new IconMaskData();
        item.backgroundBitmap = null;
        item.cutBitmap = null;
        item.foregroundBitmap = null;
        item.id = "0";
        // Only the label depends on whether a theme is available; the id stays "0" either way.
        if (LauncherImageUtil.isThemeAvailable()){
            item.name = this.getString(R.string.theme_no_set);
        } else {
            item.name = this.getString(R.string.theme_mask_default);
        }
        maskItems.add(item);
    }
}
