/*
 * Contract for a visibility refresh plus two state resets, implemented by ViewVisibilityTracker.
 */
package com.nd.hilauncherdev.weather.app.refresh;

public interface RefreshListener {
	void refresh();
	void setNoInitedState();
	void setNoShowingState();
}
