/*
 * One entry in an agreement history list, made up of the newest-entry flag, agreement version,
 * agree flag, sign time and client version. Gson maps it to the annotated JSON keys, and equality
 * and hashing use all five fields.
 */
package com.huawei.browser.agreement.history;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 表示用户签署、更新的某个版本的隐私政策的一条记录类
 *
 */
public class AgreementRecord {
    /**
     * AgreementsHistoryHelper sets this to true on each record it creates, and clears it on the
     * old head when a newer record is put in front.
     */
    @SerializedName("latest")
    private boolean latest;

    // 版本号
    @SerializedName("version")
    @Nullable private String version;

    // 是否同意该版本
    @SerializedName("isAgree")
    private boolean agreed;

    // 签署时间
    @SerializedName("signTime")
    private long signTime;

    // 签署时的客户端版本
    @SerializedName("clientVersion")
    private String clientVersion;

    /**
     * The parameter order differs from the field order: the agree flag comes second and the
     * version third.
     */
    public AgreementRecord(
            boolean isLatest,
            boolean isAgree,
            @Nullable String version,
            long signTime,
            String clientVersion) {
        this.latest = isLatest;
        this.version = version;
        this.agreed = isAgree;
        this.signTime = signTime;
        this.clientVersion = clientVersion;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public boolean isAgreed() {
        return agreed;
    }

    public boolean isLatest() {
        return latest;
    }

    public long getSignTime() {
        return signTime;
    }

    @Nullable
    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        AgreementRecord recordNode = (AgreementRecord) obj;
        // A record whose version is null equals only itself, because the identity check above is
        // the one path that can return true for it.
        if (version == null) {
            return false;
        }
        return latest == recordNode.latest
                && agreed == recordNode.agreed
                && signTime == recordNode.signTime
                && Objects.equals(clientVersion, recordNode.clientVersion)
                && version.equals(recordNode.version);
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    public void setLatest(boolean latest) {
        this.latest = latest;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields that equals compares.
        return Objects.hash(latest, version, agreed, signTime, clientVersion);
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public void setVersion(@Nullable String version) {
        this.version = version;
    }
}
