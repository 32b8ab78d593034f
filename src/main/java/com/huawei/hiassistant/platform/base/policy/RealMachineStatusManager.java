/*
 * Keeps two flags on an eagerly created singleton, both false at start. realMachineStatus changes
 * through a chained setter, while switchTimeout has a getter but no setter in this class, so it
 * stays false. startSwitchRealMachineTimeoutCheck returns without using its listener, so no
 * callback reaches the RealMachineTestListener from here.
 */
package com.huawei.hiassistant.platform.base.policy;
import com.huawei.hiassistant.platform.base.northinterface.recognize.RealMachineTestListener;

public class RealMachineStatusManager {
    private boolean realMachineStatus;
    private boolean switchTimeout;
    private static final com.huawei.hiassistant.platform.base.policy.RealMachineStatusManager GET_INSTANCE_INSTANCE = new com.huawei.hiassistant.platform.base.policy.RealMachineStatusManager();
    public static com.huawei.hiassistant.platform.base.policy.RealMachineStatusManager getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public boolean isRealMachineStatus() {
        return realMachineStatus;
    }
    public boolean isSwitchTimeout() {
        return switchTimeout;
    }
    public com.huawei.hiassistant.platform.base.policy.RealMachineStatusManager setRealMachineStatus(boolean realMachineStatus) {
        this.realMachineStatus = realMachineStatus;
        return this;
    }
    public void startSwitchRealMachineTimeoutCheck(RealMachineTestListener listener) {
    }
}
