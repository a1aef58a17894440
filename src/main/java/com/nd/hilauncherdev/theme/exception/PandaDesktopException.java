package com.nd.hilauncherdev.theme.exception;

/**
 * 主题解析、导入出错
 */
public class PandaDesktopException extends Exception {

	private static final long serialVersionUID = 1L;

	public PandaDesktopException(String message) {
		super(message);
	}
}
