/*
 * CodedException preset to ERROR_CODE_1022, an int constant widened to long.
 */
package app.error;

public class ErrorCode1022Exception extends CodedException {

    public ErrorCode1022Exception(String message) {
        super(ErrorInfo.ERROR_CODE_1022, message);
    }
}
