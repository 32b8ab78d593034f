/*
 * Record of a resource id, domain and version, built by chaining setters that return this, e.g.
 * new RegisterRecord().setResId(id).setDomain(d).setVersion(2); only the version can be read back.
 */
package com.huawei.hiassistant.platform.base.bean;
public class RegisterRecord {
    private String domain;
    private String resId;
    private int version;
    public int getVersion() {
        return version;
    }
    public com.huawei.hiassistant.platform.base.bean.RegisterRecord setResId(String resId) {
        this.resId = resId;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.RegisterRecord setDomain(String domain) {
        this.domain = domain;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.RegisterRecord setVersion(int version) {
        this.version = version;
        return this;
    }
}
