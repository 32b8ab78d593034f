package app.exception;

import java.security.cert.CertPath;
import java.security.cert.CertPathBuilderException;

import org.bouncycastle.jce.exception.ExtException;

/**
 * The cause is kept in its own field and returned by getCause, so the message-and-cause
 * constructor still reports it even though super gets only the message.
 */
public class CertPathBuilderExtException
    extends CertPathBuilderException
    implements ExtException
{
    private Throwable cause;

    /**
     * Creates a {@code CertPathBuilderException} with the given detail
     * message and cause.
     *
     * @param msg the detail message
     * @param cause the cause
     */
    public CertPathBuilderExtException(String msg, Throwable cause)
    {
        super(msg);
        this.cause = cause;
    }

    public CertPathBuilderExtException(String msg, Throwable cause, CertPath certPath, int index)
    {
        super(msg, cause);
        this.cause = cause;
    }

    @Override
    public Throwable getCause()
    {
        return cause;
    }
}
