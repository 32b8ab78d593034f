// Stand-in for the unserved data and plugin SDK: types of a data service absent from this device.
package com.huawei.hiai.pdk.dataservice.kv.bean;
public class ResPackageUpdateValue {
    private String deviceType;
    private String district;
    private String osVersion;
    private String productName;
    private String romVersion;
    public void setDeviceType(String arg0) {
        deviceType = arg0;
    }
    public void setProductName(String arg0) {
        productName = arg0;
    }
    public void setRomVersion(String arg0) {
        romVersion = arg0;
    }
    public void setOsVersion(String arg0) {
        osVersion = arg0;
    }
    public com.huawei.hiai.pdk.dataservice.kv.bean.ResPackageUpdateValue setDistrict(String arg0) {
        district = arg0;
        return this;
    }
}
