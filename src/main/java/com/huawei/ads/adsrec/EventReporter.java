/*
 * Passes an event to the callback registered in AdRecConfig and drops it when no callback is set.
 */
package com.huawei.ads.adsrec;

import com.huawei.ads.adsrec.bean.EventData2;
import com.huawei.ads.fund.util.JsonUtil;
import com.huawei.openplatform.abl.log.HiAdLog;

public class EventReporter {
    public EventReporter() {
    }

    public void reportEvent(EventData2 eventData) {
        IEventReportCallback callBack = AdRecConfig.getEventReportCallback();
        // Events are not kept for later when no callback is registered.
        if (callBack == null) {
            return;
        }
        if (HiAdLog.isDebugEnable()) {
            JsonUtil.toJsonNoException(eventData);
        }
        callBack.eventProcess(eventData);
    }
}
