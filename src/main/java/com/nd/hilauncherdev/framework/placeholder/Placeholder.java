package com.nd.hilauncherdev.framework.placeholder;

/**
 * 占位
 */
public class Placeholder {

}
