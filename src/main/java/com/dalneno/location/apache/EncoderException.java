/*
 * Checked exception that an Encoder throws when it cannot encode.
 */
package com.dalneno.location.apache;

public  class EncoderException
        extends Exception
{
    public EncoderException(String message)
    {
        super(message);
    }
}
