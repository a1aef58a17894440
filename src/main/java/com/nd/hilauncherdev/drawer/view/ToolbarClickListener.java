/*
 * Handles clicks on the drawer toolbar by view identity. The left icon closes the drawer, the
 * right icon opens the resort bar and the center icon starts search. The move, details and backup
 * zones only show a tip.
 */
package com.nd.hilauncherdev.drawer.view;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.launcher.search.SearchActivity;
import com.nd.hilauncherdev.theme.apply.ThemeDrawables;

class ToolbarClickListener implements View.OnClickListener {
  ToolbarClickListener(DrawerMainView drawerView) {
    this.drawerView = drawerView;
  }

  final DrawerMainView drawerView;

  @Override
  public void onClick(View view) {
    if (view == drawerView.leftIcon) {
      drawerView.launcher.closeDrawer(true);
    } else if (view == drawerView.rightIcon) {
      // The right and center icons both depend on canEditIcons; when it is false, each shows the
      // same can-not-edit toast instead.
      if (drawerView.canEditIcons) {
        drawerView.showResortBar();
      } else {
        Toast.makeText(drawerView.context, R.string.all_apps_can_not_edit,
                Toast.LENGTH_SHORT).show();
      }
    } else if (view == drawerView.centerIcon) {
      if (!drawerView.canEditIcons) {
        Toast.makeText(drawerView.context, R.string.all_apps_can_not_edit,
                Toast.LENGTH_SHORT).show();
      } else {
        // The searcher tip flag is marked on the first search click; later clicks find it already
        // set.
        if (!LauncherPreferences.getInstance().isToastSearcher()) {
          LauncherPreferences.getInstance().markToastSearcher();
        }
        drawerView.centerIcon.setImageDrawable(ThemeDrawables
                .getBoxQuickSearchSelector(drawerView.context));
        // SearchActivity is started for a result with request code 11005, through the launcher
        // from LauncherImageUtil rather than the drawer's field, with extras from=3 and
        // focusable=true.
        Intent serviceIntent = new Intent(drawerView.getContext(),
                SearchActivity.class);
        serviceIntent.putExtra("from", 3);
        serviceIntent.putExtra("focusable", true);
        ActivityUtils.startActivityForResultSafely(
                LauncherImageUtil.getLauncher(), serviceIntent,
                11005);
      }
    } else if (view == drawerView.moveToLauncherZone
            || view == drawerView.showAppDetailsZone
            || view == drawerView.backupAppZone) {
      // These three drop zones do nothing on a click except show a tip toast.
      Toast.makeText(drawerView.context, R.string.all_menu_dialog_tip,
              Toast.LENGTH_SHORT).show();
    }
  }
}
