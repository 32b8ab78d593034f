/*
 * Pairs a nullable DiversionInfo with an int telling where it came from: memory, database, cloud
 * or unknown (99). Both fields are set in the constructor and can be replaced later through the
 * setters.
 */
package com.huawei.browser.search;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * DiversionResult class, contains result Info and result from
 */
public class DiversionResult {
    public static final int FROM_MEMORY = 1;
    public static final int FROM_DATABASE = 2;
    public static final int FROM_CLOUD = 3;
    public static final int FROM_UNKNOWN = 99;

    /**
     * The only constructor always overwrites this default, so no instance keeps it.
     */
    private int dataFrom = FROM_UNKNOWN;
    @Nullable
    private DiversionInfo resultInfo;

    public DiversionResult(int from, @Nullable DiversionInfo info) {
        this.dataFrom = from;
        this.resultInfo = info;
    }

    public int getDataFrom() {
        return dataFrom;
    }

    @Nullable
    public DiversionInfo getResultInfo() {
        return resultInfo;
    }

    public void setDataFrom(int dataFrom) {
        this.dataFrom = dataFrom;
    }

    public void setResultInfo(@Nullable DiversionInfo resultInfo) {
        this.resultInfo = resultInfo;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface DataFrom {
    }
}
