/*
 * Result of a decision request: a result code and a list of event results, each naming an event.
 * No setters exist, so a fresh instance gives 0 and a null list; check getResultData for null.
 */
package com.huawei.hiassistant.platform.base.bean.decision;
import java.util.List;

public class DsResultPayload {
    private int resultCode;
    private List<com.huawei.hiassistant.platform.base.bean.decision.DsResultPayload.DsEventResult> resultData;
    public int getResultCode() {
        return resultCode;
    }
    public List<com.huawei.hiassistant.platform.base.bean.decision.DsResultPayload.DsEventResult> getResultData() {
        return resultData;
    }

    public static class DsEventResult {
        private String event;
        public String getEvent() {
            return event;
        }
    }
}
