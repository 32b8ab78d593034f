/*
 * Checked exception for authentication failures; its only constructor assigns the default error
 * code.
 */
package credentialexception;

/**
 * 鉴权异常
 *
 */
public class AuthException extends ErrorCodeException {
    public AuthException(String message) {
        super(message);
    }
}
