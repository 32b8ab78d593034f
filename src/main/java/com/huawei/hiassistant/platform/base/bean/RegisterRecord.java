package com.huawei.hiassistant.platform.base.bean;
public class RegisterRecord {
    private int version;
    public int getVersion() {
        return version;
    }
}
