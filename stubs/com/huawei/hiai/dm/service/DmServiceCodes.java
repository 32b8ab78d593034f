// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
package com.huawei.hiai.dm.service;
public class DmServiceCodes {
    public static final int OK = 1;
    public static final int GET_DM_SERVICE_REMOTE_EXCEPTION = 4;
    public static final int DO_DIALOG_REMOTE_EXCEPTION = 5;
    private int errCode;
    private String errMsg;
    public int getErrCode() {
        return errCode;
    }
    public String getErrMsg() {
        return errMsg;
    }
}
