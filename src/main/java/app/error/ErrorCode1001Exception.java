/*
 * CodedException preset to ErrorInfo.ERROR_CODE_1001; callers supply only the message.
 */
package app.error;

public class ErrorCode1001Exception extends CodedException {
    public ErrorCode1001Exception(String message) {
        super(ErrorInfo.ERROR_CODE_1001, message);
    }
}
