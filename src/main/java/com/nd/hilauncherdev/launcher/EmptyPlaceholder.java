package com.nd.hilauncherdev.launcher;

/**
 * 空的占位类
 */
class EmptyPlaceholder {

	
}
