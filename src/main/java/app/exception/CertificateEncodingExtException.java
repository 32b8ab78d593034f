/*
 * A CertificateEncodingException that is a Bouncy Castle ExtException. The cause is kept in its
 * own field and returned by getCause rather than passed to the superclass.
 */
package app.exception;

import java.security.cert.CertificateEncodingException;

import org.bouncycastle.jce.exception.ExtException;

public class CertificateEncodingExtException
    extends CertificateEncodingException
    implements ExtException
{
    private Throwable cause;

    public CertificateEncodingExtException(String message, Throwable cause)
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
