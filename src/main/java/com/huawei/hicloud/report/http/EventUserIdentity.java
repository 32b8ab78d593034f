/*
 * Gson-mapped user identity sent in both request bodies: the UDID and its type, account id, OAID,
 * GAID and a user id. buildUserIdentity fills it from AccountUtils and ReportConfig and leaves
 * GAID unset for the CN service location. The anonymized path sends it as constructed, with every
 * string null and udidType 0.
 */
package com.huawei.hicloud.report.http;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Uniform request submission identifier
 *
 */
public class EventUserIdentity {
    @SerializedName("udid")
    @Nullable
    private String udid;

    @SerializedName("udidType")
    private int udidType;

    @SerializedName("accountId")
    @Nullable
    private String accountId;

    @SerializedName("oaid")
    @Nullable
    private String oaid;

    @SerializedName("gaid")
    @Nullable
    private String gaid;

    @SerializedName("userId")
    @Nullable
    private String userId;

    /**
     * accountId and userId are not assigned here but also start as null by Java defaults, so a new
     * instance carries no identifier.
     */
    public EventUserIdentity() {
        this.udid = null;
        this.udidType = 0;
        this.oaid = null;
        this.gaid = null;
    }

    @Nullable
    public String getAccountId() {
        return accountId;
    }

    @Nullable
    public String getGaid() {
        return gaid;
    }

    @Nullable
    public String getOaid() {
        return oaid;
    }

    @Nullable
    public String getUdid() {
        return udid;
    }

    public int getUdidType() {
        return udidType;
    }

    @Nullable
    public String getUserId() {
        return userId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setUdidType(int udidType) {
        this.udidType = udidType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
