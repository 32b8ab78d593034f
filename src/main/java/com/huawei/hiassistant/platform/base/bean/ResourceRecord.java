/*
 * Resource record of id, URI, origin id and data version, filled by chained setters that each
 * return this. Only resId and resUri can be read back; for example new
 * ResourceRecord().setResId(a).setResUri(u) then getResUri() gives u, and an unset one reads null.
 */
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
    public com.huawei.hiassistant.platform.base.bean.ResourceRecord setResId(String resId) {
        this.resId = resId;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.ResourceRecord setResUri(String resUri) {
        this.resUri = resUri;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.ResourceRecord setOriginId(String originId) {
        this.originId = originId;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.ResourceRecord setDataVersion(int dataVersion) {
        this.dataVersion = dataVersion;
        return this;
    }
}
