/*
 * Declares a generic object encoder that may fail with EncoderException.
 */
package com.dalneno.location.apache;

public  interface Encoder
{
    Object encode(Object decode)
            throws EncoderException;
}
