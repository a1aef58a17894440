package com.nd.hilauncherdev.weather.app.view;

/**
 * Callback with a single method, onDelete, for passing on a delete request.
 */
public interface DeleteListener {
	void onDelete();
}
