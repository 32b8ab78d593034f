/*
 * Pairs two parameter groups under the JSON keys "trace" (NewsFeedsParamCloud) and "context"
 * (NewsFeedsParamClient). The Java field names differ from these keys, so the SerializedName
 * annotations must stay if a field is renamed. Either part may be null, and each setter replaces
 * only its own part.
 */
package com.huawei.feedskit.data.model.cct;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class NewsFeedCustomTabInfo {
    @SerializedName("trace")
    @Nullable
    private NewsFeedsParamCloud newsFeedsParamCloud;

    @SerializedName("context")
    @Nullable
    private NewsFeedsParamClient newsFeedsParamClient;

    /**
     * Without a no-argument constructor, Gson creates instances without running this one, so after
     * parsing only the keys present in the JSON are set.
     */
    public NewsFeedCustomTabInfo(@Nullable NewsFeedsParamCloud newsFeedsParamCloud, @Nullable NewsFeedsParamClient newsFeedsParamClient) {
        this.newsFeedsParamCloud = newsFeedsParamCloud;
        this.newsFeedsParamClient = newsFeedsParamClient;
    }

    @Nullable
    public NewsFeedsParamClient getNewsFeedsParamClient() {
        return newsFeedsParamClient;
    }

    @Nullable
    public NewsFeedsParamCloud getNewsFeedsParamCloud() {
        return newsFeedsParamCloud;
    }

    public void setNewsFeedsParamClient(@Nullable NewsFeedsParamClient newsFeedsParamClient) {
        this.newsFeedsParamClient = newsFeedsParamClient;
    }

    public void setNewsFeedsParamCloud(@Nullable NewsFeedsParamCloud newsFeedsParamCloud) {
        this.newsFeedsParamCloud = newsFeedsParamCloud;
    }
}
