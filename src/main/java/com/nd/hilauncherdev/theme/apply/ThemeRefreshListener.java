/*
 * Callback that ThemeRefreshNotifier.notifyListeners calls once per registration.
 */
package com.nd.hilauncherdev.theme.apply;

public abstract interface ThemeRefreshListener
{
  public abstract void onRefresh();
}
