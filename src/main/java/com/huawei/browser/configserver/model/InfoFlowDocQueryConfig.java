/*
 * Stores three integer settings read from JSON and exposes the two switches as booleans. Defaults
 * come from the field initializers, so DEFAULT means analysis off, display off and provider 1.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model of query config for info flow document search
 */
public class InfoFlowDocQueryConfig {
    public static final InfoFlowDocQueryConfig DEFAULT = new InfoFlowDocQueryConfig();
    private static final int SWITCH_OFF = 0;
    private static final int SWITCH_ON = 1;
    /**
     * The provider code that getQueryAnalysisProvider returns when the JSON omits the key.
     */
    private static final int BIG_DATA_SEARCH = 1;
    @SerializedName("queryAnalysisEnable")
    private int queryAnalysisEnable = SWITCH_OFF;

    @SerializedName("queryAnalysisProvider")
    private int queryAnalysisProvider = BIG_DATA_SEARCH;

    @SerializedName("queryDisplayEnable")
    private int queryDisplayEnable = SWITCH_OFF;

    public int getQueryAnalysisProvider() {
        return queryAnalysisProvider;
    }

    public boolean isQueryAnalysisEnable() {
        // True only for exactly 1; any other number reads as off.
        return queryAnalysisEnable == SWITCH_ON;
    }

    public boolean isQueryDisplayEnable() {
        return queryDisplayEnable == SWITCH_ON;
    }
}
