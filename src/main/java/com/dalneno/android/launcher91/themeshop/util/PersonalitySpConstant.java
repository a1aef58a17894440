/*
 * Names the preferences file and one key stored in it.
 */
package com.dalneno.android.launcher91.themeshop.util;

public class PersonalitySpConstant {

    public static final String SP_NAME = "personality_config";

    public static final String ACTION_BAR_LOCAL_RED_NOTICE = "ACTION_BAR_LOCAL_RED_NOTICE";
}
