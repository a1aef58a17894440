package com.dalneno.http.exception;

/**
 * 协议头部构造失败时抛出，带出错信息与原异常的类名
 */
public class ProtocolException extends Exception {

	private static final long serialVersionUID = 1L;

	private String errorClassName;

	public ProtocolException(String message, String errorClassName) {
		super(message);
		this.errorClassName = errorClassName;
	}
}
