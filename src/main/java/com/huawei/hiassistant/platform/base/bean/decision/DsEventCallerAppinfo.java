package com.huawei.hiassistant.platform.base.bean.decision;
public class DsEventCallerAppinfo {
    private String instanceId;
    private String packageName;
    private String taskName;
    private int ttsTone;
    public String getTaskName() {
        return taskName;
    }
    public com.huawei.hiassistant.platform.base.bean.decision.DsEventCallerAppinfo setTtsTone(int arg0) {
        ttsTone = arg0;
        return this;
    }
    public int getTtsTone() {
        return ttsTone;
    }
    public String getPackageName() {
        return packageName;
    }
    public com.huawei.hiassistant.platform.base.bean.decision.DsEventCallerAppinfo setPackageName(String arg0) {
        packageName = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.decision.DsEventCallerAppinfo setInstanceId(String arg0) {
        instanceId = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.decision.DsEventCallerAppinfo setTaskName(String arg0) {
        taskName = arg0;
        return this;
    }
}
