/*
 * Describes the app behind a decision event: package name, instance id, task name and TTS tone.
 * Setters return this to chain, e.g. new DsEventCallerAppinfo().setPackageName(p).setTtsTone(1);
 * an unset tone reads 0 and unset strings null, and the instance id can be set but not read back.
 */
package com.huawei.hiassistant.platform.base.bean.decision;
public class DsEventCallerAppinfo {
    private String instanceId;
    private String packageName;
    private String taskName;
    private int ttsTone;
    public String getTaskName() {
        return taskName;
    }
    public com.huawei.hiassistant.platform.base.bean.decision.DsEventCallerAppinfo setTtsTone(int ttsTone) {
        this.ttsTone = ttsTone;
        return this;
    }
    public int getTtsTone() {
        return ttsTone;
    }
    public String getPackageName() {
        return packageName;
    }
    public com.huawei.hiassistant.platform.base.bean.decision.DsEventCallerAppinfo setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.decision.DsEventCallerAppinfo setInstanceId(String instanceId) {
        this.instanceId = instanceId;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.decision.DsEventCallerAppinfo setTaskName(String taskName) {
        this.taskName = taskName;
        return this;
    }
}
