/*
 * A CertPathValidatorException that is also a Bouncy Castle ExtException. getCause returns a cause
 * the class stores in its own field.
 */
package app.exception;

import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorException;

import org.bouncycastle.jce.exception.ExtException;

public class CertPathValidatorExtException
    extends CertPathValidatorException
    implements ExtException
{
    /**
     * Stays null when the message-only constructor is used.
     */
    private Throwable cause;

    public CertPathValidatorExtException(String msg)
    {
        super(msg);
    }

    public CertPathValidatorExtException(String msg, Throwable cause)
    {
        super(msg);
        this.cause = cause;
    }

    /**
     * Also passes the cause, path and index to the superclass.
     */
    public CertPathValidatorExtException(String msg, Throwable cause, CertPath certPath, int index)
    {
        super(msg, cause, certPath, index);
        this.cause = cause;
    }

    @Override
    public Throwable getCause()
    {
        return cause;
    }
}
