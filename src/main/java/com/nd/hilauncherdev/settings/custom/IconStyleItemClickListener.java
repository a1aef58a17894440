/*
 * Handles a tap on a row of the icon style list in the icon size dialog. It first redraws each
 * visible row's radio image so that only the row at the tapped index looks selected. Rows 0 to 2
 * then refresh the icon cache, store that icon mode, update the preference summary, set the large
 * icon flag and close the dialog. Row 3 keeps the dialog open, reveals an extra layout and makes
 * the window taller.
 */
package com.nd.hilauncherdev.settings.custom;

import android.preference.Preference;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconModeHelper;
import com.nd.hilauncherdev.settings.IconAndFolderSettingsActivity;

/**
 * IconSizeDialog List item click listener
 */
class IconStyleItemClickListener implements AdapterView.OnItemClickListener {

    private final IconSizeDialog host;
    private final ListView listView;
    /**
     * Preference whose summary is rewritten after rows 0 to 2 store a mode.
     */
    private final Preference summaryPreference;
    /**
     * Hidden layout, shown only when row 3 is tapped.
     */
    private final LinearLayout layout;

    IconStyleItemClickListener(IconSizeDialog host, ListView listView, Preference preference, LinearLayout linearLayout) {
        this.host = host;
        this.listView = listView;
        this.summaryPreference = preference;
        this.layout = linearLayout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Walks the rows currently attached to the list and compares each child index with the
        // tapped position; rows without the checkbox image are skipped.
        for (int i = 0, listViewChildCount = listView.getChildCount(); i < listViewChildCount; i++) {
            View item = parent.getChildAt(i);
            ImageView boxImage = null;

            // A missing row, or a checkbox view that is not an ImageView, throws here; the trace
            // is printed, boxImage stays null and the row is skipped.
            try {
                boxImage = (ImageView) item.findViewById(R.id.icon_style_item_checkbox);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }

            if (boxImage == null)
                continue;

            if (i != position) {
                boxImage.setImageResource(R.drawable.listicon_radiobutton_nselected);
                continue;
            }

            boxImage.setImageResource(R.drawable.listicon_radiobutton_selected);
        }

        switch (position) {
            case 0:
                host.refreshIconCache(host.context, position);
                IconModeHelper.setIconMode(host.context, 0);
                summaryPreference.setSummary(IconAndFolderSettingsActivity
                        .getIconSizeSummary(host.context));
                SettingsPreference.getInstance().setLargeIconEnabled(
                        host.context, false);
                host.dialog.dismiss();
                break;
            case 1:
                host.refreshIconCache(host.context, position);
                IconModeHelper.setIconMode(host.context, 1);
                summaryPreference.setSummary(IconAndFolderSettingsActivity
                        .getIconSizeSummary(host.context));
                SettingsPreference.getInstance().setLargeIconEnabled(
                        host.context, false);
                host.dialog.dismiss();
                break;
            case 2:
                host.refreshIconCache(host.context, position);
                IconModeHelper.setIconMode(host.context, 2);
                summaryPreference.setSummary(IconAndFolderSettingsActivity
                        .getIconSizeSummary(host.context));
                // Only row 2 turns the large icon setting on; rows 0 and 1 turn it off.
                SettingsPreference.getInstance().setLargeIconEnabled(
                        host.context, true);
                host.dialog.dismiss();
                break;
            case 3:
                // Show the extra options and enlarge the dialog
                layout.setVisibility(View.VISIBLE);
                // The window attributes are edited and set back so the new 350 dp height takes
                // effect while the dialog stays open.
                WindowManager.LayoutParams layoutParams = host.dialog.getWindow()
                        .getAttributes();
                layoutParams.height = ScreenUtil.dpToPx(host.context,
                        350.0F);
                host.dialog.getWindow().setAttributes(layoutParams);
                break;
            // Any other position just closes the dialog without changing settings.
            default:
                host.dialog.dismiss();
                break;
        }
    }
}
