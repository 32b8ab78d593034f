/*
 * Logs the message and its arguments under the tag, then returns, rather than throws, a
 * CodedException built from the error code and message.
 */
package credential;

import app.error.CodedException;
import logging.AppLogger;

public final class ErrorFactory {
    public static CodedException create(String tag, String message, Object[] args, long errorCode,
        String errorMessage) {
        AppLogger.log(tag, message, args);
        return new CodedException(errorCode, errorMessage);
    }
}
