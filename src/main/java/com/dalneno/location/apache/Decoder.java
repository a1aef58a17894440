/*
 * Declares a generic object decoder that may fail with DecoderException.
 */
package com.dalneno.location.apache;

public  interface Decoder
{
    Object decode(Object decode)
            throws DecoderException;
}
