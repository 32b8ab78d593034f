package credentialexception;

/**
 * 解析相关异常
 *
 */
public class ParseException2 extends ErrorCodeException {
    /**
     * The message-only constructor gives this exception the default error code 100001.
     */
    public ParseException2(String message) {
        super(message);
    }
}
