package com.huawei.hiassistant.platform.base.bean.recognize.payload;
public class Header {
    private String name;
    private String namespace;
    public Header(String arg0, String arg1) {
        this.name = arg0;
        this.namespace = arg1;
    }
    public String getNamespace() {
        return namespace;
    }
    public String getName() {
        return name;
    }
}
