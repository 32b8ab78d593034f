/*
 * Gson-mapped video availability setting: a nullable domain list read from the capitalised JSON
 * key "DomainList", plus int errorTimes and interval, which stay 0 when their keys are missing.
 */
package com.huawei.feedskit.data.model.availabilityconfig;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Video
 *
 */
public class Video {
    @Nullable
    @SerializedName("DomainList")
    private List<String> domainList;

    @SerializedName("errorTimes")
    private int errorTimes;

    @SerializedName("interval")
    private int interval;

    /**
     * Null when "DomainList" is absent from the JSON; the setter also stores null as given, so
     * callers must check.
     */
    @Nullable
    public List<String> getDomainList() {
        return domainList;
    }

    public int getErrorTimes() {
        return errorTimes;
    }

    public int getInterval() {
        return interval;
    }

    public void setDomainList(List<String> domainList) {
        this.domainList = domainList;
    }

    public void setErrorTimes(int errorTimes) {
        this.errorTimes = errorTimes;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
