/*
 * Base checked exception pairing a message with an immutable integer error code, which falls back
 * to ErrorCodes.DEFAULT_ERROR_CODE when only a message is given.
 */
package credentialexception;

/**
 * ErrorCodeException
 *
 */
public class ErrorCodeException extends Exception {
    private final int errorCode;

    public ErrorCodeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        // For code 100001 and message "x" this yields "[errorCode:100001 message:x]".
        return "[errorCode:" + errorCode + " message:" + getMessage() + "]";
    }

    public ErrorCodeException(String message) {
        super(message);
        this.errorCode = ErrorCodes.DEFAULT_ERROR_CODE;
    }
}
