/*
 * Holds the four row views of one search result so SettingSearchAdapter can refill a recycled row
 * without looking them up again.
 */
package com.nd.hilauncherdev.settings.search;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
  public TextView titleView;
  public TextView summaryView;
  public TextView parentView;
  public ImageView iconView;
  
  final SettingSearchAdapter adapter;
  
  ViewHolder(SettingSearchAdapter adapter) {
    this.adapter = adapter;
  }
}
