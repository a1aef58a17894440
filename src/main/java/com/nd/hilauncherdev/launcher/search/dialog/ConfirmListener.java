/*
 * Callback that SearchDialog runs from its click handler before dismissing.
 */
package com.nd.hilauncherdev.launcher.search.dialog;

public abstract interface ConfirmListener
{
  public abstract void onConfirm();
}
