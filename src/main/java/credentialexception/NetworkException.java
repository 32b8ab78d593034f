/*
 * Checked exception for network failures; its only constructor assigns the default error code.
 */
package credentialexception;

/**
 * 网络相关异常
 *
 */
public class NetworkException extends ErrorCodeException {
    public NetworkException(String message) {
        super(message);
    }
}
