/*
 * Holds the agreement history as three lists of AgreementRecord, one per agreement series, which
 * Gson maps to the annotated JSON keys. AgreementsHistoryHelper reads it from the history file,
 * rebuilds the two browser lists, carries the news feed list across and writes it back. Any list
 * may be null when its key is absent.
 */
package com.huawei.browser.agreement.history;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** 表示某一系列协议的历史记录类 */
public class AgreementHistory {
    @SerializedName("browserUserProtocol")
    @Nullable
    private List<AgreementRecord> browserUserProtocol;

    /**
     * AgreementsHistoryHelper does not rebuild this list when it saves browser records; it copies
     * it across unchanged.
     */
    @SerializedName("newsFeedUserProtocol")
    @Nullable
    private List<AgreementRecord> newsFeedUserProtocol;

    @SerializedName("browserPrivacyPolicy")
    @Nullable
    private List<AgreementRecord> browserPrivacyPolicy;

    @Nullable
    public List<AgreementRecord> getBrowserPrivacyPolicy() {
        return browserPrivacyPolicy;
    }

    @Nullable
    public List<AgreementRecord> getBrowserUserProtocol() {
        return browserUserProtocol;
    }

    @Nullable
    public List<AgreementRecord> getNewsFeedUserProtocol() {
        return newsFeedUserProtocol;
    }

    public void setBrowserPrivacyPolicy(
            @Nullable List<AgreementRecord> browserPrivacyPolicy) {
        this.browserPrivacyPolicy = browserPrivacyPolicy;
    }

    public void setBrowserUserProtocol(
            @Nullable List<AgreementRecord> browserUserProtocol) {
        this.browserUserProtocol = browserUserProtocol;
    }

    public void setNewsFeedUserProtocol(
            @Nullable List<AgreementRecord> newsFeedUserProtocol) {
        this.newsFeedUserProtocol = newsFeedUserProtocol;
    }
}
