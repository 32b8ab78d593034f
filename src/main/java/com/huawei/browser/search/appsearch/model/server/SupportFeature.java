/*
 * Feature flag object carried in SearchReq's supportFeature field, stating whether feeds fiction
 * is supported. The constructor overrides the false initializer, so the value always comes from
 * the caller. Being a primitive, it is always written to the JSON and never omitted.
 */
package com.huawei.browser.search.appsearch.model.server;

import com.google.gson.annotations.SerializedName;

public class SupportFeature {
    @SerializedName("supportFeedsFiction")
    private boolean supportFeedsFiction = false;

    public SupportFeature(boolean supportFeedsFiction) {
        this.supportFeedsFiction = supportFeedsFiction;
    }

    public boolean isSupportFeedsFiction() {
        return supportFeedsFiction;
    }

    public void setSupportFeedsFiction(boolean supportFeedsFiction) {
        this.supportFeedsFiction = supportFeedsFiction;
    }
}
