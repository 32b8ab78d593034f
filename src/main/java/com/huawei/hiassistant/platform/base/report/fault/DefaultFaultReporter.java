package com.huawei.hiassistant.platform.base.report.fault;
public class DefaultFaultReporter {
    private FaultRecord faultRecord;
    private static final com.huawei.hiassistant.platform.base.report.fault.DefaultFaultReporter GET_INSTANCE_INSTANCE = new com.huawei.hiassistant.platform.base.report.fault.DefaultFaultReporter();
    public static com.huawei.hiassistant.platform.base.report.fault.DefaultFaultReporter getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public FaultRecord getFaultRecord() {
        return faultRecord;
    }
    public void reportFault(int arg0) {
    }
}
