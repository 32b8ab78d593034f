// Stand-in for the unserved data-service SDK: plain stand-in for ResponseNameSpace.
package com.huawei.ids.pdk.databean.cloud.common;

public class ResponseNameSpace {
    public java.lang.String getDataType() {
        return null;
    }

    public int getRetCode() {
        return 0;
    }

    public java.lang.String getDescription() {
        return null;
    }

    public java.lang.String[] getValues() {
        return null;
    }

    public java.lang.String[] getUpdateTimes() {
        return null;
    }
}
