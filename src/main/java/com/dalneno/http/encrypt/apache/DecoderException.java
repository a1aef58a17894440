/*
 * Checked exception carrying only a message, thrown when a Decoder cannot decode its input.
 */
package com.dalneno.http.encrypt.apache;

/**
 * 特定异常
 */
public class DecoderException extends Exception {

	/**
	 * Construct a new exception with the specified detail message.
	 *
	 * @param message
	 *            The detail message.
	 */
	public DecoderException(String message) {
		super(message);
	}

}
