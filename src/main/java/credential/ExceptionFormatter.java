/*
 * Appends the exception's message to the given builder, which is changed in place, and returns the
 * builder's whole text.
 */
package credential;

import credentialexception.ErrorCodeException;

public final class ExceptionFormatter {
    public static String format(ErrorCodeException errorCodeException, StringBuilder errorMsg) {
        errorMsg.append(errorCodeException.getMessage());
        return errorMsg.toString();
    }
}
