package app.error;

import credentialexception.ParseException2;

public class CodedMessageException extends ParseException2 {
    private transient ErrorInfo2 info;

    public CodedMessageException(long errorCode, String message) {
        super(message);
        info = new ErrorInfo2(errorCode);
    }

    @Override
    public int getErrorCode() {
        // The long code is narrowed to int. Every ErrorInfo2 code fits, and larger values would
        // wrap.
        return (int)info.getCode();
    }
}
