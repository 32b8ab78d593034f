/*
 * Checked exception that pairs its message, and optionally a cause, with a numeric error code. The
 * code is held in a transient ErrorInfo and read through getCode.
 */
package app.error;

public class CodedException extends Exception {
    private transient ErrorInfo info;

    public CodedException(long errorCode, String message) {
        super(message);
        info = new ErrorInfo(errorCode);
    }

    public CodedException(long errorCode, String message, Throwable cause) {
        super(message, cause);
        info = new ErrorInfo(errorCode);
    }

    public long getCode(){
        return info.getCode();
    }
}
