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
    public ErrorInfo(int arg0, Object arg1, Object arg2) {
        this.errorCode = arg0;
        if (arg1 instanceof Integer) {
            this.originalErrorCode = (Integer) arg1;
            this.errorMsg = arg2 == null ? null : String.valueOf(arg2);
        } else {
            this.errorMsg = arg1 == null ? null : String.valueOf(arg1);
            this.session = arg2 instanceof Session ? (Session) arg2 : null;
        }
    }
    public ErrorInfo(int arg0, int arg1, String arg2, Session arg3) {
        this.errorCode = arg0;
        this.originalErrorCode = arg1;
        this.errorMsg = arg2;
        this.session = arg3;
    }
    public ErrorInfo(int arg0, String arg1) {
        this.errorCode = arg0;
        this.errorMsg = arg1;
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
