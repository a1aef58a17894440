/*
 * Fixed application key and numeric ids kept as compile-time constants.
 */
package com.dalneno.android.launcher91.themeshop.theme.constant;

public class PersonalityConstant {
	
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final int APP_ID = 20000019;
    public static final int PID = 20000019;
}
