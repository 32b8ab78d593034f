/*
 * Request body for reporting that a user went on past a web-security blacklist warning. It pairs
 * the client info with a daily id, URL hash, list source, domain and warning result. Each field is
 * nullable and is set one by one before Gson writes it under the shown keys.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * web安全黑名单防护，报告用户绕过告警请求的结构类
 */
public class ReportSecurityUrlResultReq {
    // 告警提示 0：是用户忽略告警继续访问
    public static final int WARNING_RESULT_IGNORE_TIP = 0;

    @SerializedName("dailyId")
    private @Nullable String dailyId;

    @SerializedName("urlHash")
    private @Nullable String urlHash;

    @SerializedName("listSource")
    private @Nullable String listSource;

    /**
     * A boxed Integer, so it can stay null when unset. WARNING_RESULT_IGNORE_TIP (0) is the only
     * value this class names.
     */
    @SerializedName("warningResult")
    private @Nullable Integer warningResult;

    @SerializedName("urlDomain")
    private @Nullable String urlDomain;

    /**
     * Nested client info, serialized as its own JSON object under the client key.
     */
    @SerializedName("client")
    private @Nullable Client client;

    @Nullable
    public Client getClient() {
        return client;
    }

    @Nullable
    public String getDailyId() {
        return dailyId;
    }

    @Nullable
    public String getListSource() {
        return listSource;
    }

    @Nullable
    public String getUrlDomain() {
        return urlDomain;
    }

    @Nullable
    public String getUrlHash() {
        return urlHash;
    }

    @Nullable
    public Integer getWarningResult() {
        return warningResult;
    }

    public void setClient(@Nullable Client client) {
        this.client = client;
    }

    public void setDailyId(@Nullable String dailyId) {
        this.dailyId = dailyId;
    }

    public void setListSource(@Nullable String listSource) {
        this.listSource = listSource;
    }

    public void setUrlDomain(@Nullable String urlDomain) {
        this.urlDomain = urlDomain;
    }

    public void setUrlHash(@Nullable String urlHash) {
        this.urlHash = urlHash;
    }

    /**
     * Accepts any Integer, including null. Nothing limits it to the named constant.
     */
    public void setWarningResult(@Nullable Integer warningResult) {
        this.warningResult = warningResult;
    }
}
