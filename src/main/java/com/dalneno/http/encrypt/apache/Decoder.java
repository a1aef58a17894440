/*
 * Generic contract for decoding an arbitrary object, failing with DecoderException.
 */
package com.dalneno.http.encrypt.apache;

/**
 * 通用解码器
 */
public interface Decoder {

	public Object decode(Object source) throws DecoderException;
}
