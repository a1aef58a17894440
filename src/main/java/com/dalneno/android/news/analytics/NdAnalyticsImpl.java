/*
 * Sends at most one successful start-up report per local calendar day. The work runs on its own
 * background thread. postIntervalActivity queues a LoginResultAction on that thread's Handler. The
 * action checks the day, the recall flag and connectivity, then sends an NdStartupAction.
 */
package com.dalneno.android.news.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class NdAnalyticsImpl {


	private Handler mHandler;

	public NdAnalyticsImpl() {
		// The thread is started and its Looper is used for the Handler, so posted actions run one
		// at a time off the caller's thread.
		HandlerThread thread = new HandlerThread("9Analytics Thread");
		thread.start();
		mHandler = new Handler(thread.getLooper());
	}

	/**
	 * Local-midnight millis of the last day a report was sent successfully; -1 means none yet. It
	 * is only read and written inside posted actions.
	 */
	long latestStartupSuccessDay = -1;

	public void init() {

	}

	public void postIntervalActivity(Context context) {
		mHandler.post(new LoginResultAction(this));
	}

	static final class LoginResultAction implements Runnable {
		final NdAnalyticsImpl analytics;
		LoginResultAction(NdAnalyticsImpl analytics) {
			this.analytics = analytics;
		}
		@Override
		public void run() {
			long current = dayMillisecond(System.currentTimeMillis());
			// If a report already succeeded today, the action does nothing.
			if(current != analytics.latestStartupSuccessDay) {
				Context context = Constant.appContext;
				boolean isRecall = PhoneProperty.recallApp();
				if(PhoneProperty.isNetConnected()) {
					NdStartupAction service = new NdStartupAction(context);
					service.setRecallApp(isRecall);
					// The day is marked only when the send reports success, so a failed or offline
					// attempt is retried on the next posted action.
					if(NetChannel.send(service)) {
						analytics.latestStartupSuccessDay = current;
					}
				}
			}
		}
	}

	static long dayMillisecond(long timeInMills) {
		try {
			Date mydate = new Date(timeInMills);
			SimpleDateFormat myfmt = new SimpleDateFormat("yyyy-MM-dd");
			myfmt.setTimeZone(TimeZone.getDefault());
			// Formatting to yyyy-MM-dd and parsing back drops the time of day, so any two instants
			// in the same local day map to that day's midnight. On any error the original time is
			// returned.
			mydate = myfmt.parse(myfmt.format(mydate));
			return mydate.getTime();
		} catch(Exception e) {
			e.printStackTrace();
		}
		return timeInMills;
	}
}
