/*
 * Bundles the result of one feed-list refresh request with its request ID and the times recorded
 * when the request started and finished. All fields are final and set only by the constructor, so
 * a wrapper never changes once built.
 */
package com.huawei.feedskit.data.report.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.model.ChannelResponse;

public class FeedsListRefreshResponseWrapper {
    private static final String TAG = "FeedsListRefreshResponseWrapper";

    @Nullable
    private final String reqId;
    private final long startRequestTime;
    private final long finishRequestTime;
    @NonNull
    private final BasicConfigServer.Response<ChannelResponse> response;

    /**
     * The arguments come in a different order from the fields: the response comes second and the
     * start and finish times come last, so callers must match positions.
     */
    public FeedsListRefreshResponseWrapper(@Nullable String reqId,
            @NonNull BasicConfigServer.Response<ChannelResponse> response, long startRequestTime,
            long finishRequestTime) {
        this.reqId = reqId;
        this.startRequestTime = startRequestTime;
        this.finishRequestTime = finishRequestTime;
        this.response = response;
    }

    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    @Nullable
    public String getReqId() {
        return reqId;
    }

    @NonNull
    public BasicConfigServer.Response<ChannelResponse> getResponse() {
        return response;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }
}
