/*
 * Declares the decoder contract for turning one byte array into another.
 */
package com.dalneno.location.apache;

public  interface BinaryDecoder
        extends Decoder
{
    byte[] decode(byte[] decode)
            throws DecoderException;
}
