/*
 * Link details for an entry backed by an InfoFlowRecord, taken from the record's uuid, back-jump
 * destination, url and title.
 */
package com.huawei.feedskit.hotlist.repository;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.InfoFlowRecord;

public class HwZalneLixLinkInfo {
    private static final String TAG = "HwZalneLixLinkInfo";

    /**
     * The fields start as "" so an instance that was never filled holds empty strings rather than
     * null.
     */
    private String channel = "";

    @Nullable
    private String id = "";

    @Nullable
    private String orgUrl = "";

    @Nullable
    private String title = "";

    /**
     * A null record yields an instance whose four fields keep their "" defaults. Otherwise each
     * field is replaced by whatever the matching record getter returns; channel comes from
     * getBackJumpDestination.
     */
    public static HwZalneLixLinkInfo buildHwZalneLixLinkInfo(@Nullable InfoFlowRecord record) {
        HwZalneLixLinkInfo hwZalneLixLinkInfo = new HwZalneLixLinkInfo();
        if (record == null) {
            Logger.i(TAG, "record is null.");
            return hwZalneLixLinkInfo;
        }
        hwZalneLixLinkInfo.setId(record.getUuid());
        hwZalneLixLinkInfo.setChannel(record.getBackJumpDestination());
        hwZalneLixLinkInfo.setOrgUrl(record.getUrl());
        hwZalneLixLinkInfo.setTitle(record.getTitle());
        return hwZalneLixLinkInfo;
    }

    public String getChannel() {
        return channel;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getOrgUrl() {
        return orgUrl;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    public void setOrgUrl(@Nullable String orgUrl) {
        this.orgUrl = orgUrl;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }
}
