/*
 * Error report with a code, an original code, a message and optionally its session. Each
 * constructor fills a different subset, and errorSourceType has no setter, so it stays 0.
 */
package com.huawei.hiassistant.platform.base.bean;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;

public class ErrorInfo {
    private int errorCode;
    private int originalErrorCode;
    private String errorMsg;
    private int errorSourceType;
    private Session session;
    /**
     * Either (code, original code, message) or (code, message, session), as the callers build it.
     */
    public ErrorInfo(int errorCode, Object arg1, Object arg2) {
        this.errorCode = errorCode;
        // An Integer arg1, autoboxed int included, selects the first layout; anything else, null
        // too, selects the second. Example: new ErrorInfo(5, 7, "x") gives original code 7 and
        // message x; new ErrorInfo(5, "x", session) gives message x and that session.
        if (arg1 instanceof Integer) {
            this.originalErrorCode = (Integer) arg1;
            // A non-string message becomes its toString text; null stays null.
            this.errorMsg = arg2 == null ? null : String.valueOf(arg2);
        } else {
            this.errorMsg = arg1 == null ? null : String.valueOf(arg1);
            // A third argument that is not a Session is dropped, leaving session null.
            this.session = arg2 instanceof Session ? (Session) arg2 : null;
        }
    }
    public ErrorInfo(int errorCode, int originalErrorCode, String errorMsg, Session session) {
        this.errorCode = errorCode;
        this.originalErrorCode = originalErrorCode;
        this.errorMsg = errorMsg;
        this.session = session;
    }
    /**
     * Leaves the original code 0 and the session null.
     */
    public ErrorInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
    public int getErrorCode() {
        return errorCode;
    }
    public String getErrorMsg() {
        return errorMsg;
    }
    public Session getSession() {
        return session;
    }
    public int getErrorSourceType() {
        return errorSourceType;
    }
}
