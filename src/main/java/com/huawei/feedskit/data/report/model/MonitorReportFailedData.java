/*
 * Carries the identifying fields of a content item for a monitor-report-failed metrics event and
 * turns them into a string map. One constructor sets the identifiers directly. The other copies
 * them from an existing instance and attaches a fail list.
 */
package com.huawei.feedskit.data.report.model;

import androidx.annotation.Nullable;

import com.huawei.feedskit.report.model.EventMetricsDataModel;
import com.huawei.feedskit.report.model.MetricsData;

import java.util.LinkedHashMap;

/**
 * 监测上报失败事件参数数据类.
 */
public class MonitorReportFailedData implements MetricsData {

    @Nullable
    private String cp;

    @Nullable
    private String dType;

    @Nullable
    private String doc;

    @Nullable
    private String monitorFailList;

    @Nullable
    private String oriCp;

    @Nullable
    private String oriDoc;

    @Nullable
    private String u;

    @Nullable
    private String ud;

    public MonitorReportFailedData(String u, @Nullable String cp, @Nullable String oriCp,
            @Nullable String oriDoc, @Nullable String doc, @Nullable String dType,
            @Nullable String udid) {
        this.u = u;
        this.cp = cp;
        this.oriCp = oriCp;
        this.oriDoc = oriDoc;
        this.doc = doc;
        this.dType = dType;
        ud = udid;
    }

    /**
     * A null source leaves every identifier null, so only monitorFailList is set. The source's own
     * fail list is never copied.
     */
    public MonitorReportFailedData(@Nullable MonitorReportFailedData monitorReportFailedData,
            String monitorFailList) {
        if (monitorReportFailedData != null) {
            u = monitorReportFailedData.u;
            cp = monitorReportFailedData.cp;
            oriCp = monitorReportFailedData.oriCp;
            oriDoc = monitorReportFailedData.oriDoc;
            doc = monitorReportFailedData.doc;
            dType = monitorReportFailedData.dType;
            ud = monitorReportFailedData.ud;
        }
        this.monitorFailList = monitorFailList;
    }

    /**
     * Keys are written in a fixed order, and oricp and oridoc differ in case from their field
     * names. The first five values pass through getNonNullString, while dtype, ud and
     * monitorFailList are put unchanged and can be null.
     */
    @Override
    public LinkedHashMap<String, String> toMap() {
        LinkedHashMap<String, String> eventMap = new LinkedHashMap<>();
        eventMap.put("u", EventMetricsDataModel.getNonNullString(u));
        eventMap.put("cp", EventMetricsDataModel.getNonNullString(cp));
        eventMap.put("oricp", EventMetricsDataModel.getNonNullString(oriCp));
        eventMap.put("oridoc", EventMetricsDataModel.getNonNullString(oriDoc));
        eventMap.put("doc", EventMetricsDataModel.getNonNullString(doc));
        eventMap.put("dtype", dType);
        eventMap.put("ud", ud);
        eventMap.put("monitorFailList", monitorFailList);
        return eventMap;
    }
}
