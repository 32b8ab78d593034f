/*
 * Wraps the list of event items read from the eventList key; the list is null when the key is
 * absent, so check it before iterating.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 类描述：运营事件参数配置实体类
 */
public class MaintainReportUserInfoCfg {
    @Nullable
    @SerializedName("eventList")
    private List<EventItem> eventList;

    @Nullable
    public List<EventItem> getEventList() {
        return eventList;
    }

    public void setEventList(@Nullable List<EventItem> eventList) {
        this.eventList = eventList;
    }
}
