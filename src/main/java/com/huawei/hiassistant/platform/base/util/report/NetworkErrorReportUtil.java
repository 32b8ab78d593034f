package com.huawei.hiassistant.platform.base.util.report;
public class NetworkErrorReportUtil {
    public void reportNetworkError90008() {
    }
}
