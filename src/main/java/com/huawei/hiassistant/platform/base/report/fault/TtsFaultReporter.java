package com.huawei.hiassistant.platform.base.report.fault;
public class TtsFaultReporter {
    private FaultRecord faultRecord;
    private static final com.huawei.hiassistant.platform.base.report.fault.TtsFaultReporter GET_INSTANCE_INSTANCE = new com.huawei.hiassistant.platform.base.report.fault.TtsFaultReporter();
    public static com.huawei.hiassistant.platform.base.report.fault.TtsFaultReporter getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public FaultRecord getFaultRecord() {
        return faultRecord;
    }
    public void reportFault() {
    }
}
