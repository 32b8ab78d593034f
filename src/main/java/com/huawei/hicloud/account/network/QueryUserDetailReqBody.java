/*
 * Request body for queryUserDetailInfo, carrying the session id and query range flag that
 * AccountConfigServer sets before Gson turns them into the JSON sent to the server.
 */
package com.huawei.hicloud.account.network;

import com.google.gson.annotations.SerializedName;

public class QueryUserDetailReqBody {

    @SerializedName("queryRangeFlag")
    private String queryRangeFlag;

    @SerializedName("sessionId")
    private String sessionId;

    public String getQueryRangeFlag() {
        return queryRangeFlag;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setQueryRangeFlag(String queryRangeFlag) {
        this.queryRangeFlag = queryRangeFlag;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
