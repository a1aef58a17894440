/*
 * Handles clicks on the drawer's popup menu by comparing the clicked view, by identity, against
 * five menu items held on the drawer view. The first item builds a sort dialog and stores its
 * builder, adapter and popup on the drawer view. The second opens a chooser screen for a result,
 * with the hidden apps as its filter. The third hands off to AppChooserHelper, and the fourth
 * opens layout settings. The fifth shows a backup dialog. Every branch submits the same analytics
 * event id, with the item's number as its value.
 */
package com.nd.hilauncherdev.drawer.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.drawer.data.AppDrawerDataManager;
import com.nd.hilauncherdev.framework.choosedialog.AppChooseDialogActivity;
import com.nd.hilauncherdev.framework.view.dialog.DialogBuilder;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.extensions.AppChooserHelper;
import com.nd.hilauncherdev.settings.LauncherLayoutSettingsActivity;
import com.nd.hilauncherdev.settings.adapter.SettingsAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class MenuClickListener implements View.OnClickListener {
  MenuClickListener(DrawerMainView drawerView) {
    this.drawerView = drawerView;
  }

  final DrawerMainView drawerView;

  @Override
  public void onClick(View view) {
    if (view == drawerView.menuItemOne) {
      // Close the popup menu, if there is one, before the sort dialog replaces it.
      if (drawerView.popupMenu != null) {
        drawerView.popupMenu.dismiss();
      }
      // Stored on the shared drawer view rather than in a local, replacing any earlier builder.
      drawerView.appDataCallback = new DialogBuilder(drawerView.context);
      drawerView.appDataCallback.setTitle(drawerView.context
              .getText(R.string.all_apps_sort_title));
      RelativeLayout layout = (RelativeLayout) ((LayoutInflater) drawerView.context
              .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
              R.layout.all_apps_sort_dialog, null);
      ListView listView = (ListView) layout
              .findViewById(R.id.app_sort_list);
      Button cancelButton = (Button) layout
              .findViewById(R.id.app_sort_cancel);
      // DialogDismissListener dismisses drawerView.classifyPopup; that field is assigned a few
      // steps below, before the dialog is shown and can be clicked.
      cancelButton
              .setOnClickListener(new DialogDismissListener(this));
      String[] titles = drawerView.context.getResources().getStringArray(
              R.array.all_apps_sort_list);
      // The adapter shows the sort titles with the settings_dialog_item row layout and is given
      // the key drawer_app_last_sort_type.
      drawerView.settingsHelper = new SettingsAdapter(drawerView.context,
              titles, null, R.layout.settings_dialog_item,
              "drawer_app_last_sort_type");
      listView.setAdapter(drawerView.settingsHelper);
      drawerView.appDataCallback.setCustomView(layout);
      // DrawerSortItemClickListener receives this listener, so it reaches the same drawer view and
      // its stored dialog state.
      listView.setOnItemClickListener(new DrawerSortItemClickListener(this));
      drawerView.classifyPopup = drawerView.appDataCallback.create();
      WindowManager.LayoutParams lp = drawerView.classifyPopup
              .getWindow().getAttributes();
      lp.height = ScreenUtil.dpToPx(
              drawerView.getContext(), 286.0F);
      // Order matters here: the dialog is shown before its common_dialog_layout is looked up and
      // its padding cleared. The attributes fetched above, now with the 286 dp height, are written
      // back afterwards.
      drawerView.classifyPopup.show();
      LinearLayout contentLL = (LinearLayout) drawerView.classifyPopup
              .findViewById(R.id.common_dialog_layout);
      contentLL.setPadding(0, 0, 0, 0);
      drawerView.classifyPopup.getWindow()
              .setAttributes(lp);
      // The event id is the same for every menu item; the value "1" to "5" tells the items apart.
      HiAnalytics.submitEvent(drawerView.context,
              61701201,
              "1");
    } else if (view == drawerView.menuItemTwo) {
      drawerView.popupMenu.dismiss();
      Intent appHiddeIntent = new Intent();
      appHiddeIntent.setClass(drawerView.context,
              AppChooseDialogActivity.class);
      appHiddeIntent.putExtra("title",
              drawerView.context.getString(R.string.app_hide_title));
      appHiddeIntent.putExtra("renameflag", true);
      // loadHiddenApps fills hideAppname. ArrayList implements Serializable, so the cast for the
      // extra holds at run time.
      List<Object> hideAppname = new ArrayList();
      AppDrawerDataManager.loadHiddenApps(drawerView.context, null,
              hideAppname);
      appHiddeIntent.putExtra("filter", (Serializable) hideAppname);
      // Started from the launcher activity with request code 2002, so the result is delivered to
      // the launcher, not to this view.
      ActivityUtils.startActivityForResultSafely(drawerView.launcher, appHiddeIntent,
              2002);
      HiAnalytics.submitEvent(drawerView.context,
              61701201,
              "2");
    } else if (view == drawerView.menuItemThree) {
      drawerView.popupMenu.dismiss();
      // The chooser flow is handed off entirely to AppChooserHelper, using the launcher.
      AppChooserHelper.showAppChooser(drawerView.launcher);
      HiAnalytics.submitEvent(drawerView.context,
              61701201,
              "3");
    } else if (view == drawerView.menuItemFour) {
      drawerView.popupMenu.dismiss();
      Intent intent = new Intent();
      // A plain startActivity, so no result comes back from the layout settings screen.
      intent.setClass(drawerView.launcher,
              LauncherLayoutSettingsActivity.class);
      drawerView.launcher.startActivity(intent);
      HiAnalytics.submitEvent(drawerView.context,
              61701201,
              "4");
    } else if (view == drawerView.menuItemFive) {
        HiAnalytics.submitEvent(drawerView.context,
                61701201,
                "5");
        // This branch logs first and swaps the item's background to its pressed-down drawable
        // before dismissing the menu.
        drawerView.menuItemFive.setBackgroundDrawable(drawerView.context.getResources().getDrawable(R.drawable.launcher_menu_backup_app_down));
      drawerView.popupMenu.dismiss();
      RelativeLayout layout = (RelativeLayout) LayoutInflater.from(drawerView.getContext())
              .inflate(R.layout.backup_app_dialog, null);
      // A bare AlertDialog is shown first, then its window content is replaced by the inflated
      // backup layout. No title or buttons come from the builder.
      Dialog dialog = new AlertDialog.Builder(drawerView.getContext()).create();
      dialog.show();
      dialog.getWindow().setContentView(layout);
      Button confirm_button = (Button)layout.findViewById(R.id.backup_app_backup_button);
      // The backup button and the 3G text button each get a listener built from this listener and
      // this dialog instance.
      confirm_button.setOnClickListener(new DrawerDialogConfirmListener(this,dialog));
      TextView threegButton = (TextView)layout.findViewById(R.id.backup_app_3g_button);
      threegButton.setOnClickListener(new DrawerBackupDialogListener(this,dialog));
    }
  }
}
