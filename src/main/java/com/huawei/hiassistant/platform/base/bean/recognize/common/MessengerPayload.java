/*
 * Holds an action string and a call-params type string, readable through getters only; both stay
 * null until populated.
 */
package com.huawei.hiassistant.platform.base.bean.recognize.common;
public class MessengerPayload {
    private String action;
    private String callParamsType;
    public String getCallParamsType() {
        return callParamsType;
    }
    public String getAction() {
        return action;
    }
}
