/*
 * Gson model for a certification's type and description, with value equality over both fields.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.concurrent.utils.FuncUtil;

import java.util.Objects;

public class CertificationInfo {
    @Nullable
    @SerializedName("certificationDescription")
    private String certificationDescription;

    @Nullable @SerializedName("certificationType")
    private String certificationType;

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals a plain
     * CertificationInfo. Both fields are compared with Objects.equals, which treats two nulls as
     * equal, and the two results are passed to FuncUtil.and.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CertificationInfo that = (CertificationInfo) o;
        return FuncUtil.and(Objects.equals(getCertificationType(), that.getCertificationType()), Objects.equals(getCertificationDescription(), that.getCertificationDescription()));
    }

    @Nullable
    public String getCertificationDescription() {
        return this.certificationDescription;
    }

    @Nullable
    public String getCertificationType() {
        return this.certificationType;
    }

    /**
     * Hashes the same two fields that equals compares. With both fields null, Objects.hash gives
     * 31 * (31 * 1 + 0) + 0 = 961.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.certificationType, this.certificationDescription);
    }

    public void setCertificationDescription(String certificationDescription) {
        this.certificationDescription = certificationDescription;
    }

    public void setCertificationType(String certificationType) {
        this.certificationType = certificationType;
    }
}
