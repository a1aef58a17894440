/*
 * Contract for encoders that turn one byte array into another.
 */
package com.dalneno.http.encrypt.apache;

/**
 * 字节数组编码器
 */
public interface BinaryEncoder extends Encoder {

	byte[] encode(byte[] array);
}
