/*
 * Empty class with no fields or methods, so it holds nothing at runtime.
 */
package com.nd.hilauncherdev.myphone.applock;

public class AppLockSchema {

}
