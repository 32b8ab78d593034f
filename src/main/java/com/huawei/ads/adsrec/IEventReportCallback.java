package com.huawei.ads.adsrec;

import com.huawei.ads.adsrec.bean.EventData2;

/**
 * Receives the recommendation events to report.
 */
public interface IEventReportCallback {
    void eventProcess(EventData2 eventData);
}
