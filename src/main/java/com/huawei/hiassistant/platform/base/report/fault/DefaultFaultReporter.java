package com.huawei.hiassistant.platform.base.report.fault;
public class DefaultFaultReporter {
    private final FaultRecord faultRecord = new FaultRecord();
    private static final com.huawei.hiassistant.platform.base.report.fault.DefaultFaultReporter GET_INSTANCE_INSTANCE = new com.huawei.hiassistant.platform.base.report.fault.DefaultFaultReporter();
    public static com.huawei.hiassistant.platform.base.report.fault.DefaultFaultReporter getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public FaultRecord getFaultRecord() {
        return faultRecord;
    }
    /**
     * Reports the current fault record under the given fault id (written to the log; no report
     * service here).
     */
    public void reportFault(int arg0) {
        com.huawei.hiassistant.platform.base.util.KitLog.info("DefaultFaultReporter", "fault " + arg0 + ": "
                + com.huawei.hiassistant.platform.base.bean.util.GsonUtils.toJson(faultRecord));
    }
}
