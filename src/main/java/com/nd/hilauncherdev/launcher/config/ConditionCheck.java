package com.nd.hilauncherdev.launcher.config;

/**
 * A step handed to LauncherTasks: check() does its work and tells whether it succeeded.
 */
public interface ConditionCheck {

    boolean check();
}
