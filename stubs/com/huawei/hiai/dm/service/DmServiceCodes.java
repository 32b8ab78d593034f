// Stand-in for the unserved dialogue-manager service SDK: types of a service absent from this device.
package com.huawei.hiai.dm.service;
public enum DmServiceCodes {
    OK, GET_DM_SERVICE_REMOTE_EXCEPTION, DO_DIALOG_REMOTE_EXCEPTION;
    public int getErrCode() {
        return 0;
    }
    public String getErrMsg() {
        return null;
    }
}
