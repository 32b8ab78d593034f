/*
 * Checked exception for remote timeouts; its only constructor assigns the default error code.
 */
package credentialexception;

/**
 * 远端超时异常
 *
 */
public class TimeoutException extends ErrorCodeException {
    public TimeoutException(String message) {
        super(message);
    }
}
