package com.dalneno.base.android.mob;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 异步任务：doInBackground在线程池中执行，onPostExecute回到主线程。
 * 各任务并行执行，互不排队。
 */
public abstract class RunAsyncTask {

	private static final Executor EXECUTOR = Executors.newCachedThreadPool();

	private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

	protected abstract Object doInBackground(Object... params);

	protected void onPostExecute(Object result) {
	}

	public final void execute(final Object... params) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final Object result = doInBackground(params);
				MAIN_HANDLER.post(new Runnable() {
					@Override
					public void run() {
						onPostExecute(result);
					}
				});
			}
		});
	}
}
