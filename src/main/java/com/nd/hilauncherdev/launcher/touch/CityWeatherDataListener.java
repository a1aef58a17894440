package com.nd.hilauncherdev.launcher.touch;

/**
 * Told of each move of a drag that its host hands on (the dockbar's cell shifting follows it).
 */
public interface CityWeatherDataListener {

	void onDragMove(PluginHost event);
}
