/*
 * Checked exception carrying only a message, thrown when an Encoder cannot encode its input.
 */
package com.dalneno.http.encrypt.apache;

/**
 * 特定异常
 */
public class EncoderException extends Exception {

	/**
	 * Construct a new exception with the specified detail message.
	 *
	 * @param message
	 *            The detail message.
	 */
	public EncoderException(String message) {
		super(message);
	}

}
