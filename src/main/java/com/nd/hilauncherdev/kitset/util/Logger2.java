/*
 * Static logging facade that tags each message with the calling class, method and line. Each level
 * has a public flag that suppresses it entirely. Output goes to logHandler when one is set,
 * otherwise to android.util.Log. The caller is found by a fixed stack depth, so the tag is correct
 * only when getCallerElement is reached directly from one of the public logging methods.
 */
package com.nd.hilauncherdev.kitset.util;

import android.text.TextUtils;
import android.util.Log;

public class Logger2 {
	/**
	 * Prepended with a colon when non-empty, giving for instance "app:Foo.run(L:42)".
	 */
	public static String tagPrefix = "";
	public static boolean debugEnabled = true;
	public static boolean errorEnabled = true;
	public static boolean infoEnabled = true;
	public static boolean verboseEnabled = true;
	public static boolean warnEnabled = true;
	public static boolean wtfEnabled = true;
	/**
	 * When non-null, receives every enabled message in place of android.util.Log.
	 */
	public static LogHandler logHandler;

	private Logger2() {
	}

	private static String formatCallerTag(StackTraceElement caller) {
		String className = caller.getClassName();
		className = className.substring(className.lastIndexOf(".") + 1);
		
		String tag = String.format("%s.%s(L:%d)", className, caller.getMethodName(), caller.getLineNumber());
		if (!TextUtils.isEmpty(tagPrefix)) {
			tag = tagPrefix + ":" + tag;
		}
		
		return tag;
	}
	
	public static void debug(String msg) {
		if (debugEnabled) {
			// The tag is built only after the level check passes, so disabled levels skip the
			// stack walk.
			String tag = formatCallerTag(getCallerElement());
			if (logHandler != null) {
				logHandler.debug(tag, msg);
			} else {
				Log.d(tag, msg);
			}
		}
	}

	public static void debug(String msg, Throwable tr) {
		if (debugEnabled) {
			String tag = formatCallerTag(getCallerElement());
			if (logHandler != null) {
				logHandler.debug(tag, msg, tr);
			} else {
				Log.d(tag, msg, tr);
			}
		}
	}

	public static void error(String msg) {
		if (errorEnabled) {
			String tag = formatCallerTag(getCallerElement());
			if (logHandler != null) {
				logHandler.error(tag, msg);
			} else {
				// Delegates to the two-argument overload with the tag already computed, which
				// checks the flag and handler again before calling Log.e.
				error(tag, msg);
			}
		}
	}

	/**
	 * Takes the tag from the caller and does no stack lookup.
	 */
	public static void error(String tag, String msg) {
		if (errorEnabled) {
			if (logHandler != null) {
				logHandler.error(tag, msg);
			} else {
				Log.e(tag, msg);
			}
		}
	}

	public static void error(String msg, Throwable tr) {
		if (errorEnabled) {
			String tag = formatCallerTag(getCallerElement());
			if (logHandler != null) {
				logHandler.error(tag, msg, tr);
			} else {
				Log.e(tag, msg, tr);
			}
		}
	}

	public static void info(String msg) {
		if (infoEnabled) {
			String tag = formatCallerTag(getCallerElement());
			if (logHandler != null) {
				logHandler.info(tag, msg);
			} else {
				Log.i(tag, msg);
			}
		}
	}

	public static void info(String msg, Throwable tr) {
		if (infoEnabled) {
			String tag = formatCallerTag(getCallerElement());
			if (logHandler != null) {
				logHandler.info(tag, msg, tr);
			} else {
				Log.i(tag, msg, tr);
			}
		}
	}

	public static void verbose(String msg) {
		if (verboseEnabled) {
			String tag = formatCallerTag(getCallerElement());
			if (logHandler != null) {
				logHandler.verbose(tag, msg);
			} else {
				Log.v(tag, msg);
			}
		}
	}

	public static void verbose(String msg, Throwable tr) {
		if (verboseEnabled) {
			String tag = formatCallerTag(getCallerElement());
			if (logHandler != null) {
				logHandler.verbose(tag, msg, tr);
			} else {
				Log.v(tag, msg, tr);
			}
		}
	}

	public static void warn(String msg) {
		if (warnEnabled) {
			String tag = formatCallerTag(getCallerElement());
			if (logHandler != null) {
				logHandler.warn(tag, msg);
			} else {
				Log.w(tag, msg);
			}
		}
	}

	public static void warn(String msg, Throwable tr) {
		if (warnEnabled) {
			String tag = formatCallerTag(getCallerElement());
			if (logHandler != null) {
				logHandler.warn(tag, msg, tr);
			} else {
				Log.w(tag, msg, tr);
			}
		}
	}

	/**
	 * With a handler set, this routes to the handler's debug method; without one it logs at warn
	 * level.
	 */
	public static void warn(Throwable tr) {
		if (warnEnabled) {
			String tag = formatCallerTag(getCallerElement());
			if (logHandler != null) {
				logHandler.debug(tag, tr);
			} else {
				Log.w(tag, tr);
			}
		}
	}

	public static void wtf(String msg) {
		if (wtfEnabled) {
			String tag = formatCallerTag(getCallerElement());
			if (logHandler != null) {
				logHandler.wtf(tag, msg);
			} else {
				Log.wtf(tag, msg);
			}
		}
	}

	public static void wtf(String msg, Throwable tr) {
		if (wtfEnabled) {
			String tag = formatCallerTag(getCallerElement());
			if (logHandler != null) {
				logHandler.wtf(tag, msg, tr);
			} else {
				Log.wtf(tag, msg, tr);
			}
		}
	}

	public static void wtf(Throwable tr) {
		if (wtfEnabled) {
			String tag = formatCallerTag(getCallerElement());
			if (logHandler != null) {
				// With a handler set, this routes to the handler's error method; without one it
				// uses Log.wtf.
				logHandler.error(tag, tr);
			} else {
				Log.wtf(tag, tr);
			}
		}
	}

	/**
	 * Stack frame of the code that called the public logging method.
	 */
	public static StackTraceElement getCallerElement() {
		// Index 4 counts frames from the stack-walk itself, through getCallerElement and the
		// public logging method, to that method's caller. Calling this at a different depth
		// returns a different frame.
		final StackTraceElement[] ste = Thread.currentThread().getStackTrace();
		return ste[4];
	}
}
