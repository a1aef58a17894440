package com.nd.hilauncherdev.launcher.touch;

/**
 * The drag move a CityWeatherDataListener is handed; its listeners read nothing of it.
 */
public class PluginHost {
}
