// Stand-in for the unserved app-store SDK: plain stand-in for TaskInfo.
package com.huawei.appmarket.service.externalservice.distribution.download.response;

public class TaskInfo {
    public java.lang.Object getAppStatusType() {
        return null;
    }

    public java.lang.Object getStatus() {
        return null;
    }

    public java.lang.Object getProgress() {
        return null;
    }
}
