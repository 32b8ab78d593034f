// Stand-in for the unserved app-store SDK: plain stand-in for TaskInfo.
package com.huawei.appmarket.service.externalservice.distribution.download.response;

public class TaskInfo {
    public int getAppStatusType() {
        return 0;
    }

    public int getStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }
}
