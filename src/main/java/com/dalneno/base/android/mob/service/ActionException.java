package com.dalneno.base.android.mob.service;

/**
 * 业务操作异常，带异常码与异常信息；请求失败时还带有http状态码。
 */
public class ActionException extends Exception {

	private static final long serialVersionUID = 1L;

	private int exCode;

	private int httpCode;

	private String exMessage;

	public ActionException() {
	}

	public ActionException(int exCode, String exMessage) {
		super(exMessage);
		this.exCode = exCode;
		this.exMessage = exMessage;
	}

	public ActionException(int exCode, String exMessage, Throwable cause) {
		super(exMessage, cause);
		this.exCode = exCode;
		this.exMessage = exMessage;
	}

	public ActionException(int exCode, int httpCode, String exMessage) {
		this(exCode, exMessage);
		this.httpCode = httpCode;
	}

	public int getExCode() {
		return exCode;
	}

	public void setExCode(int exCode) {
		this.exCode = exCode;
	}

	public String getExMessage() {
		return exMessage;
	}

	public void setExMessage(String exMessage) {
		this.exMessage = exMessage;
	}
}
