/*
 * Runnable that, when the pager holds any frames, reports the current frame's city key to the top
 * bar's listener and then refreshes that frame's panels.
 */
package com.nd.hilauncherdev.weather.app.activity;

class FrameRefreshTask implements Runnable {
    final WeatherFrameActivity activity;

    FrameRefreshTask(WeatherFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int count = activity.weatherPager.getChildCount();
        if (count > 0) {
            try {
                activity.topCityBar.getListener().onCityNameChanged(activity.weatherPager.getCurrentFrame().getCity().getKey());
            } catch (Exception e) {
                activity.topCityBar.getListener().onCityNameChanged(null);
            }
            if (activity.weatherPager != null && activity.weatherPager.getCurrentFrame() != null) {
                activity.weatherPager.getCurrentFrame().refreshPanels();
            }
        }
    }
}
