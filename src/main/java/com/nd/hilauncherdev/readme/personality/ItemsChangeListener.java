/*
 * Callback with one method that receives a raw list and two integer counts.
 */
package com.nd.hilauncherdev.readme.personality;

import java.util.List;

public interface ItemsChangeListener {

	void onItemsChanged(List rItems, int rCount, int iCount);
}
