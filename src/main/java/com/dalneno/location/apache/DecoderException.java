/*
 * Checked exception that a Decoder throws when it cannot decode.
 */
package com.dalneno.location.apache;

public  class DecoderException
        extends Exception
{
    public DecoderException(String message)
    {
        super(message);
    }
}
