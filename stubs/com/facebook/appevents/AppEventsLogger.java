// Stand-in for the Facebook SDK's app-event analytics (not rebuilt): events are sent nowhere.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public final class AppEventsLogger {

	private AppEventsLogger() {
	}

	public static void activateApp(Application application) {
	}

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public void logEvent(String eventName, Bundle parameters) {
	}
}
