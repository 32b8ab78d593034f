/*
 * A report record for the bcm_update event in the BCCE domain, with both names handed to
 * BaseDomainReport. Gson serializes the four string fields under their SerializedName keys. Only
 * stage can change after construction, through setStage.
 */
package com.huawei.feedskit.feedlist;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.report.BaseDomainReport;

class DomainNameReport extends BaseDomainReport {
    private final static String EVENT_DOMAIN = "BCCE";
    private final static String EVENT_NAME = "bcm_update";

    public static final String TRIGGER_TYPE_CONFIG = "config";

    @SerializedName("trigger")
    private String trigger;
    @SerializedName("stage")
    private String stage;
    @SerializedName("mapvers")
    private String mapvers;
    /**
     * Kept as a string, so callers must format the number themselves.
     */
    @SerializedName("count")
    private String count;

    public DomainNameReport(String trigger, String stage, String mapvers, String count) {
        super(EVENT_NAME, EVENT_DOMAIN);
        this.trigger = trigger;
        this.stage = stage;
        this.mapvers = mapvers;
        this.count = count;
    }

    public String getCount() {
        return count;
    }

    public String getMapvers() {
        return mapvers;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }
}
