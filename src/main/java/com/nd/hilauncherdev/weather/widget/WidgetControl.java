package com.nd.hilauncherdev.weather.widget;

import android.view.View;

/**
 * Contract for a controllable widget view: its style, orientation, long-press handling and
 * visibility.
 */
public abstract interface WidgetControl
{
  public abstract void setStyle(int style);
  
  public abstract void setOnLongClickListener(View.OnLongClickListener listener);
  
  public abstract void setOrientation(int orientation);
  
  public abstract void show();
  
  public abstract void hide();
}
