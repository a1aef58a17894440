package com.nd.hilauncherdev.kitset.util;

/**
 * LogHandler
 * 
 */
public interface LogHandler {
    /**
     * debug message
     * @param tag
     * @param msg
     */
    void debug(String tag, String msg);

    /**
     * debug message
     * @param tag
     * @param msg
     * @param tr
     */
    void debug(String tag, String msg, Throwable tr);

    /**
     * error message
     * @param tag
     * @param msg
     */
    void error(String tag, String msg);

    /**
     * error message
     * @param tag
     * @param msg
     * @param tr
     */
    void error(String tag, String msg, Throwable tr);

    /**
     * info message
     * @param tag
     * @param msg
     */
    void info(String tag, String msg);

    /**
     * info message
     * @param tag
     * @param msg
     * @param tr
     */
    void info(String tag, String msg, Throwable tr);

    /**
     * verbose message
     * @param tag
     * @param msg
     */
    void verbose(String tag, String msg);

    /**
     * verbose message
     * @param tag
     * @param msg
     * @param tr
     */
    void verbose(String tag, String msg, Throwable tr);

    /**
     * warn message
     * @param tag
     * @param msg
     */
    void warn(String tag, String msg);

    /**
     * warn message
     * @param tag
     * @param msg
     * @param tr
     */
    void warn(String tag, String msg, Throwable tr);

    /**
     * wtf message
     * @param tag
     * @param msg
     */
    void wtf(String tag, String msg);

    /**
     * wtf message
     * @param tag
     * @param msg
     * @param tr
     */
    void wtf(String tag, String msg, Throwable tr);

    /**
     * Logger2.warn(Throwable) reports through this method, with no message, at debug level.
     */
    void debug(String tag, Throwable tr);
    
	/**
	 * Logger2.wtf(Throwable) reports through this method. Implementations receive those throwables
	 * here rather than through a wtf method.
	 */
	public void error(String tag, Throwable tr);
    
}
