package com.huawei.hiassistant.platform.base.bean.decision;
public class DsEventCallerAppinfo {
    private String taskName;
    public String getTaskName() {
        return taskName;
    }
}
