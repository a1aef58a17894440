package com.nd.hilauncherdev.kitset.zxing.core;

/**
 * 二维码生成失败
 */
public class WriterException extends Exception {

	public WriterException(String message) {
		super(message);
	}
}
