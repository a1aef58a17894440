/*
 * Declares the encoder contract for turning one byte array into another.
 */
package com.dalneno.location.apache;

public  interface BinaryEncoder
        extends Encoder
{
    byte[] encode(byte[] encode);
}
