package com.huawei.hiassistant.platform.base.bean;
public class RegisterRecord {
    private String domain;
    private String resId;
    private int version;
    public int getVersion() {
        return version;
    }
    public com.huawei.hiassistant.platform.base.bean.RegisterRecord setResId(String arg0) {
        resId = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.RegisterRecord setDomain(String arg0) {
        domain = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.RegisterRecord setVersion(int arg0) {
        version = arg0;
        return this;
    }
}
