package com.huawei.hiassistant.platform.base.bean;
public class ResourceRecord {
    private int dataVersion;
    private String originId;
    private String resId;
    private String resUri;
    public String getResId() {
        return resId;
    }
    public String getResUri() {
        return resUri;
    }
    public com.huawei.hiassistant.platform.base.bean.ResourceRecord setResId(String arg0) {
        resId = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.ResourceRecord setResUri(String arg0) {
        resUri = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.ResourceRecord setOriginId(String arg0) {
        originId = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.ResourceRecord setDataVersion(int arg0) {
        dataVersion = arg0;
        return this;
    }
}
