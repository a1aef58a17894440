/*
 * Keeps a static per-key tally of incrementCount calls in a shared map; getCount reads a tally
 * without changing it.
 */
package com.nd.hilauncherdev.launcher.search.e;

import java.util.concurrent.ConcurrentHashMap;

public class CallCounter {

	private static ConcurrentHashMap counts = new ConcurrentHashMap();
	
	private CallCounter(){
	}
	
	/**
	 * The class lock makes the read-then-put atomic; the first call for a key stores and returns
	 * 0, so three calls return 0, 1, 2.
	 */
	public static long incrementCount(Object	key) {
		synchronized (CallCounter.class) {
			Long	count	=	(Long)counts.get(key);
			if(count==null) {
				counts.put(key, 0L);
				return 0;
			}else {
				count	+=	1;
				counts.put(key, count);
				return count;
			}
		}
    }
    
    public static long getCount(Object	key){
    	Long	count	=	(Long)counts.get(key);
    	return count == null ? 0 : count;
    }
    
}
