/*
 * Holds one FaultRecord on an eagerly created singleton. Callers fill it through getFaultRecord
 * and then call reportFault, which logs it as JSON; the record is never cleared, so values set for
 * one fault carry into later reports unless overwritten.
 */
package com.huawei.hiassistant.platform.base.report.fault;
public class AsrFaultReporter {
    private final FaultRecord faultRecord = new FaultRecord();
    private static final com.huawei.hiassistant.platform.base.report.fault.AsrFaultReporter GET_INSTANCE_INSTANCE = new com.huawei.hiassistant.platform.base.report.fault.AsrFaultReporter();
    public static com.huawei.hiassistant.platform.base.report.fault.AsrFaultReporter getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public FaultRecord getFaultRecord() {
        return faultRecord;
    }
    /**
     * Reports the current fault record (written to the log; no report service here).
     */
    public void reportFault() {
        com.huawei.hiassistant.platform.base.util.KitLog.info("AsrFaultReporter", "fault: "
                + com.huawei.hiassistant.platform.base.bean.util.GsonUtils.toJson(faultRecord));
    }
}
