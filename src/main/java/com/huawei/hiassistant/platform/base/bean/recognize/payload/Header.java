/*
 * Pairs a name and a namespace given at construction. With no setters, neither can change
 * afterwards.
 */
package com.huawei.hiassistant.platform.base.bean.recognize.payload;
public class Header {
    private String name;
    private String namespace;
    public Header(String name, String namespace) {
        this.name = name;
        this.namespace = namespace;
    }
    public String getNamespace() {
        return namespace;
    }
    public String getName() {
        return name;
    }
}
