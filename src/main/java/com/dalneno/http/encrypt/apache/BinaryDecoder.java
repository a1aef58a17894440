/*
 * Contract for decoders that turn one byte array into another.
 */
package com.dalneno.http.encrypt.apache;

/**
 * 字节数组解码器
 */
public interface BinaryDecoder extends Decoder {

	byte[] decode(byte[] array) throws DecoderException;
}
