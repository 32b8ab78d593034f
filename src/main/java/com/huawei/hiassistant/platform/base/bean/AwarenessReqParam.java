/*
 * Request data id and mode; nothing here sets them, so both read 0.
 */
package com.huawei.hiassistant.platform.base.bean;
public class AwarenessReqParam {
    private int dataId;
    private int mode;
    public int getDataId() {
        return dataId;
    }
    public int getMode() {
        return mode;
    }
}
