package com.huawei.hiassistant.platform.base.bean;
public class ResourceRecord {
    private String resId;
    private String resUri;
    public String getResId() {
        return resId;
    }
    public String getResUri() {
        return resUri;
    }
}
