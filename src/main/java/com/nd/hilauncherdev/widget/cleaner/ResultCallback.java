/*
 * Callbacks for a cleaner result being ready, being closed, and changing its integer state.
 */
package com.nd.hilauncherdev.widget.cleaner;

public interface ResultCallback {

	void onReady();

	void onClose();

	void onStateChanged(int state);

}
