// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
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
