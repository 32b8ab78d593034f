// Stand-in for the unserved data-service SDK: plain stand-in for QueryCloudPublicDataResponse.
package com.huawei.ids.pdk.operator;

public class QueryCloudPublicDataResponse {
    public int getRetCode() {
        return 0;
    }

    public java.lang.String getDescription() {
        return null;
    }

    public java.util.List<com.huawei.ids.pdk.databean.cloud.common.ResponseNameSpace> getNameSpaces() {
        return null;
    }
}
