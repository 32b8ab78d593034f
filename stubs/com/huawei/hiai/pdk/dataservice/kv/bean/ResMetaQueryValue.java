// Stand-in for the unserved data and plugin SDK: types of a data service absent from this device.
package com.huawei.hiai.pdk.dataservice.kv.bean;
public class ResMetaQueryValue {
    private String originId;
    private String resPath;
    public String getResPath() {
        return resPath;
    }
    public String getOriginId() {
        return originId;
    }
}
