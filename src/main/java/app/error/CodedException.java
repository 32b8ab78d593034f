package app.error;

/**
 * Checked exception that carries a long error code next to the message and an optional cause.
 */
public class CodedException extends Exception {
    private transient ErrorInfo2 info;

    public CodedException(long errorCode, String message) {
        super(message);
        info = new ErrorInfo2(errorCode);
    }

    public CodedException(long errorCode, String message, Throwable cause) {
        super(message, cause);
        info = new ErrorInfo2(errorCode);
    }

    public long getCode(){
        return info.getCode();
    }
}
