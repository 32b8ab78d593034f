/*
 * An IOException that is a Bouncy Castle ExtException. It stores the given cause itself and
 * returns it from getCause.
 */
package app.exception;

import java.io.IOException;

import org.bouncycastle.jce.exception.ExtException;

public class IoExtException
    extends IOException
    implements ExtException
{
    private Throwable cause;

    public IoExtException(String message, Throwable cause)
    {
        super(message);
        this.cause = cause;
    }

    @Override
    public Throwable getCause()
    {
        return cause;
    }
}
