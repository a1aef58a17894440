/*
 * Generic contract for encoding an arbitrary object, failing with EncoderException.
 */
package com.dalneno.http.encrypt.apache;

/**
 * 通用编码器
 */
public interface Encoder {

	public Object encode(Object source) throws EncoderException;
}
