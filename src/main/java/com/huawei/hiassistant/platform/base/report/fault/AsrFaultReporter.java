package com.huawei.hiassistant.platform.base.report.fault;
public class AsrFaultReporter {
    private FaultRecord faultRecord;
    private static final com.huawei.hiassistant.platform.base.report.fault.AsrFaultReporter GET_INSTANCE_INSTANCE = new com.huawei.hiassistant.platform.base.report.fault.AsrFaultReporter();
    public static com.huawei.hiassistant.platform.base.report.fault.AsrFaultReporter getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public FaultRecord getFaultRecord() {
        return faultRecord;
    }
    public void reportFault() {
    }
}
