package com.huawei.hiassistant.voice.wakeup.bean;
public class PreWakeupInfoBean {
    private Object data;
    private String dateType;
    public PreWakeupInfoBean(String arg0, String arg1) {
        this.dateType = arg0;
        this.data = arg1;
    }
    public String getDateType() {
        return dateType;
    }
    public Object getData() {
        return data;
    }
}
