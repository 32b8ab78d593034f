package com.huawei.hiassistant.platform.base.bean.recognize.common;
public class MessengerPayload {
    private String action;
    public Object getCallParamsType() {
        return null;
    }
    public String getAction() {
        return action;
    }
}
