package com.huawei.hiassistant.platform.base.bean;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;

public class ErrorInfo {
    private int errorCode;
    private Object errorMsg;
    private int errorSourceType;
    private Session session;
    public ErrorInfo(int arg0, Object arg1, Object arg2) {
    }
    public ErrorInfo(int arg0, int arg1, String arg2, Session arg3) {
    }
    public ErrorInfo(int arg0, String arg1) {
    }
    public int getErrorCode() {
        return errorCode;
    }
    public Object getErrorMsg() {
        return errorMsg;
    }
    public Session getSession() {
        return session;
    }
    public int getErrorSourceType() {
        return errorSourceType;
    }
}
