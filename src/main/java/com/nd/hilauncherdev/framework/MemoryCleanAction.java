/*
 * Runs on an io thread as the source of the clean in BackgroundTaskHandlerImpl. It reads the first
 * memory-info value, disables cleaning, reads the value again, and emits the difference and the
 * total memory as one "a,b" string before completing.
 */
package com.nd.hilauncherdev.framework;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.MemoryCleaner;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

class MemoryCleanAction implements OnSubscribe {

	final BackgroundTaskHandlerImpl owner;
	final Context context;

	MemoryCleanAction(BackgroundTaskHandlerImpl owner, Context context) {

		this.owner = owner;
		this.context = context;
	}

	@Override
	public void call(Object o) {

		cleanAndReport((Subscriber) o);
	}

	public void cleanAndReport(Subscriber subscriber) {

		int totalMem;
		int usedMem;
		int freeMem;
		MemoryCleaner memoryCleaner = MemoryCleaner.getInstance(this.context);
		int memoryInfo1 = memoryCleaner.getMemoryInfo(this.context)[0];
		memoryCleaner.setCleaningEnabled(false);
		totalMem = memoryCleaner.getTotalMemory();
		int memoryInfo2 = memoryCleaner.getMemoryInfo(this.context)[0];
		// For example, readings of 300 and then 420 give 120. freeMem is simply the total memory.
		usedMem = memoryInfo2 - memoryInfo1;
		freeMem = totalMem;
		subscriber.onNext(String.format("%d,%d", usedMem, freeMem));
		subscriber.onCompleted();
	}
}
