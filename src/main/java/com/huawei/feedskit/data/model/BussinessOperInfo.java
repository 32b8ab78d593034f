/*
 * Gson model for a record made of ad, app, detail and access identifiers, an operation type, a
 * result and a reason. It defines value equality over all seven fields, and hashCode mixes the
 * same seven fields, so two records with identical contents match as map keys or set entries.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class BussinessOperInfo {
    @Nullable @SerializedName("accessId")
    private String accessId;
    @Nullable
    @SerializedName("adId")
    private String adId;
    @Nullable
    @SerializedName("appId")
    private String appId;
    /**
     * The JSON key is lowercase "detailid" while the field is detailId; Gson reads and writes the
     * key exactly as annotated.
     */
    @Nullable
    @SerializedName("detailid")
    private String detailId;
    @SerializedName("operType")
    private int operType;
    @Nullable
    @SerializedName("reason")
    private String reason;
    @Nullable @SerializedName("result")
    private String result;

    /**
     * Uses instanceof, so an instance of a subclass can compare equal to this class. Each String
     * field is compared null-safely, with a null matching only another null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BussinessOperInfo)) {
            return false;
        }
        BussinessOperInfo bussinessOperInfo = (BussinessOperInfo) o;
        String adId = this.adId;
        if (adId != null ? !adId.equals(bussinessOperInfo.getAdId()) : bussinessOperInfo.getAdId() != null) {
            return false;
        }
        String appId = this.appId;
        if (appId != null ? !appId.equals(bussinessOperInfo.getAppId()) : bussinessOperInfo.getAppId() != null) {
            return false;
        }
        // operType is a primitive int, so a plain != is enough here.
        if (getOperType() != bussinessOperInfo.getOperType()) {
            return false;
        }
        String detailId = this.detailId;
        if (detailId != null ? !detailId.equals(bussinessOperInfo.getDetailId()) : bussinessOperInfo.getDetailId() != null) {
            return false;
        }
        String accessId = this.accessId;
        if (accessId != null ? !accessId.equals(bussinessOperInfo.getAccessId()) : bussinessOperInfo.getAccessId() != null) {
            return false;
        }
        String result = this.result;
        if (result != null ? !result.equals(bussinessOperInfo.getResult()) : bussinessOperInfo.getResult() != null) {
            return false;
        }
        String reason = this.reason;
        // This is the last field: when reason is set, its equals decides the result directly;
        // otherwise both reasons must be null.
        if (reason != null) {
            return reason.equals(bussinessOperInfo.getReason());
        }
        if (bussinessOperInfo.getReason() != null) {
            return false;
        }
        return true;
    }

    @Nullable
    public String getAccessId() {
        return this.accessId;
    }

    @Nullable
    public String getAdId() {
        return this.adId;
    }

    @Nullable
    public String getAppId() {
        return this.appId;
    }

    @Nullable
    public String getDetailId() {
        return this.detailId;
    }

    public int getOperType() {
        return this.operType;
    }

    @Nullable
    public String getReason() {
        return this.reason;
    }

    @Nullable
    public String getResult() {
        return this.result;
    }

    /**
     * Folds the fields in the same order as equals, using the usual 31 multiplier and letting the
     * int wrap on overflow. Example: with all strings null and operType 5, the hash goes 0, then
     * (0*31+5)*31 = 155, then 4805, 148955 and 4617605, plus 0 for reason, giving 4617605.
     */
    @Override
    public int hashCode() {
        int reasonHash = 0;
        String adId = this.adId;
        int hash = (adId != null ? adId.hashCode() : 0) * 31;
        String appId = this.appId;
        hash = ((hash + (appId != null ? appId.hashCode() : 0)) * 31 + getOperType()) * 31;
        String detailId = this.detailId;
        hash = (hash + (detailId != null ? detailId.hashCode() : 0)) * 31;
        String accessId = this.accessId;
        hash = (hash + (accessId != null ? accessId.hashCode() : 0)) * 31;
        String result = this.result;
        hash = (hash + (result != null ? result.hashCode() : 0)) * 31;
        String reason = this.reason;
        if (reason != null) {
            reasonHash = reason.hashCode();
        }
        return hash + reasonHash;
    }

    /**
     * Every setter changes a field that equals and hashCode read. Mutating an object already
     * stored in a HashSet, or used as a HashMap key, leaves it filed under its old hash.
     */
    public void setAccessId(@Nullable String accessId) {
        this.accessId = accessId;
    }

    public void setAdId(@Nullable String adId) {
        this.adId = adId;
    }

    public void setAppId(@Nullable String appId) {
        this.appId = appId;
    }

    public void setDetailId(@Nullable String detailId) {
        this.detailId = detailId;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
