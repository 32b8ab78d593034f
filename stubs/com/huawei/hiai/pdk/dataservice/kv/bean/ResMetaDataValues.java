// Stand-in for the unserved data and plugin SDK: types of a data service absent from this device.
package com.huawei.hiai.pdk.dataservice.kv.bean;
public class ResMetaDataValues {
    private int dataVersion;
    private ResMetaQueryValue resMetaQueryValue;
    public ResMetaQueryValue getResMetaQueryValue() {
        return resMetaQueryValue;
    }
    public int getDataVersion() {
        return dataVersion;
    }
}
