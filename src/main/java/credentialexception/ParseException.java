/*
 * Checked exception for parsing failures; its only constructor assigns the default error code.
 */
package credentialexception;

/**
 * 解析相关异常
 *
 */
public class ParseException extends ErrorCodeException {
    public ParseException(String message) {
        super(message);
    }
}
