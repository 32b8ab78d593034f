package com.huawei.hiassistant.platform.base.report.fault;
public class InteractionFaultReporter {
    private FaultRecord faultRecord;
    private static final com.huawei.hiassistant.platform.base.report.fault.InteractionFaultReporter GET_INSTANCE_INSTANCE = new com.huawei.hiassistant.platform.base.report.fault.InteractionFaultReporter();
    public static com.huawei.hiassistant.platform.base.report.fault.InteractionFaultReporter getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public FaultRecord getFaultRecord() {
        return faultRecord;
    }
    public void reportFault() {
    }
}
