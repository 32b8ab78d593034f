package credentialexception;

/**
 * 网络相关异常
 *
 */
public class NetworkException2 extends ErrorCodeException {
    /**
     * The message-only constructor gives this exception the default error code 100001.
     */
    public NetworkException2(String message) {
        super(message);
    }
}
