// Stand-in for the unserved app-store SDK: plain stand-in for QueryTaskResponse.
package com.huawei.appmarket.service.externalservice.distribution.download.response;

public class QueryTaskResponse {
    public java.util.Map getTaskList() {
        return null;
    }
}
