/*
 * Holds a feed item, its extended details and its source info together as one object whose fields
 * Gson maps to the JSON keys feedInfo, extFeedDetail and sourceInfo. The constructor sets all
 * three at once, and each getter and setter reads or replaces one of them.
 */
package com.huawei.feedskit.data.model.js;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.SourceInfo;
import com.huawei.feedskit.data.model.appdlinfo.ExtFeedDetail;
import com.huawei.feedskit.data.model.appdlinfo.FeedInfo;

public class ComplaintBean {
    @SerializedName("sourceInfo")
    private SourceInfo sourceInfo;
    @SerializedName("extFeedDetail")
    private ExtFeedDetail extFeedDetail;
    @SerializedName("feedInfo")
    private FeedInfo feedInfo;

    /**
     * The argument order differs from the field order: feed info, then extended details, then
     * source info. Each argument is stored as the reference given, so a null leaves that field
     * null, and Gson by default leaves null fields out when writing JSON.
     */
    public ComplaintBean(FeedInfo feedInfo, ExtFeedDetail extFeedDetail, SourceInfo sourceInfo) {
        this.feedInfo = feedInfo;
        this.extFeedDetail = extFeedDetail;
        this.sourceInfo = sourceInfo;
    }

    public ExtFeedDetail getExtFeedDetail() {
        return extFeedDetail;
    }

    public FeedInfo getFeedInfo() {
        return feedInfo;
    }

    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }

    public void setExtFeedDetail(ExtFeedDetail extFeedDetail) {
        this.extFeedDetail = extFeedDetail;
    }

    public void setFeedInfo(FeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }

    public void setSourceInfo(SourceInfo sourceInfo) {
        this.sourceInfo = sourceInfo;
    }
}
