package app.error;

import credentialexception.ParseException;

public class CodedMessageException extends ParseException {
    private transient ErrorInfo info;

    public CodedMessageException(long errorCode, String message) {
        super(message);
        info = new ErrorInfo(errorCode);
    }

    @Override
    public int getErrorCode() {
        // The long code is narrowed to int. Every ErrorInfo code fits, and larger values would
        // wrap.
        return (int)info.getCode();
    }
}
