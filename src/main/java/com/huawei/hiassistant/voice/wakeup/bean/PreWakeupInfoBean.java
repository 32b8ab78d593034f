/*
 * Pairs a type string with its data. The constructor takes the data as a String, but it is stored
 * and returned as Object.
 */
package com.huawei.hiassistant.voice.wakeup.bean;
public class PreWakeupInfoBean {
    private Object data;
    private String dateType;
    public PreWakeupInfoBean(String dateType, String data) {
        this.dateType = dateType;
        this.data = data;
    }
    public String getDateType() {
        return dateType;
    }
    public Object getData() {
        return data;
    }
}
