/*
 * Holds the body of an agreement sign reply as Gson deserializes it, with each field filled from
 * the JSON key named in its annotation. AgreementServer asks for this type when it reports a sign.
 * It reads the error code first and treats any value other than 0 as failure, then looks at the
 * sign info list. The getters and setters are plain accessors, and equals compares all four
 * fields.
 */
package com.huawei.browser.agreement.common.server;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import agreement.SignInfo;
import agreement.VersionInfo;

/**
 * Agreement Response
 *
 */
public class AgreementResponse {
    /**
     * Zero means success in checkSignResponse. A JSON reply without this key leaves the field at
     * the int default of 0.
     */
    @SerializedName("errorCode")
    private int errorCode;

    @SerializedName("errorMessage")
    @Nullable
    private String errorMessage;

    /**
     * Mapped from the singular key "signInfo" although the field holds a list. It stays null when
     * the key is absent from the reply.
     */
    @SerializedName("signInfo")
    @Nullable
    private List<SignInfo> signInfos;

    @SerializedName("versionInfo")
    @Nullable
    private List<VersionInfo> versionInfos;

    public int getErrorCode() {
        return this.errorCode;
    }

    @Nullable
    public String getErrorMessage() {
        return this.errorMessage;
    }

    @Nullable
    public List<SignInfo> getSignInfos() {
        return this.signInfos;
    }

    @Nullable
    public List<VersionInfo> getVersionInfos() {
        return this.versionInfos;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(@Nullable String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSignInfos(@Nullable List<SignInfo> signInfos) {
        this.signInfos = signInfos;
    }

    public void setVersionInfos(@Nullable List<VersionInfo> versionInfos) {
        this.versionInfos = versionInfos;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Returns 0 whenever the message or either list is null, so the error code only reaches
        // the hash when all three are present. Equal objects still hash alike, because equals
        // requires their nulls to match.
        if (this.getErrorMessage() != null && this.getSignInfos() != null
                && this.getVersionInfos() != null) {
            int code = this.getErrorCode();
            result = code;
            // Example: error code 5 gives 5 * 31 plus the message hash, and then each list hash is
            // folded in after another multiplication by 31.
            result = code * 31 + this.getErrorMessage().hashCode();
            result = result * 31 + this.getSignInfos().hashCode();
            result = result * 31 + this.getVersionInfos().hashCode();
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AgreementResponse)) {
            return false;
        } else {
            // An instance equals another when every field matches; a null field matches only a
            // null field.
            AgreementResponse other = (AgreementResponse) o;
            if (this.getErrorCode() != other.getErrorCode()) {
                return false;
            } else if (!Objects.equals(this.getErrorMessage(), other.getErrorMessage())) {
                return false;
            } else if (!Objects.equals(this.getSignInfos(), other.getSignInfos())) {
                return false;
            } else {
                return Objects.equals(this.getVersionInfos(), other.getVersionInfos());
            }
        }
    }
}
