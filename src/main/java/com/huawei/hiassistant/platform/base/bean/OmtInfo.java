/*
 * Active flag plus a boxed leave time, which reads null, not 0, on a fresh instance.
 */
package com.huawei.hiassistant.platform.base.bean;
public class OmtInfo {
    private boolean active;
    private Long leaveTime;
    public Long getLeaveTime() {
        return leaveTime;
    }
    public boolean isActive() {
        return active;
    }
}
