// Stand-in for the unserved data and plugin SDK: types of a data service absent from this device.
package com.huawei.hiai.pdk.dataservice;
public class IdsCommonResponseData {
    private String description;
    private int retCode;
    public int getRetCode() {
        return retCode;
    }
    public String getDescription() {
        return description;
    }
}
