/*
 * Receives the raw secret and data keys parsed from the decrypted certification-key response,
 * before they are copied onto a Credential.
 */
package com.huawei.browser.tss;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

public class RawCredential {
    @SerializedName("rawDataKey")
    @Nullable
    private String rawDataKey;
    @SerializedName("rawSecretKey")
    @Nullable
    private String rawSecretKey;

    @Nullable
    public String getRawDataKey() {
        return this.rawDataKey;
    }

    @Nullable
    public String getRawSecretKey() {
        return this.rawSecretKey;
    }

    /**
     * Both keys must be non-empty; one missing or empty key makes the whole decrypted result
     * rejected by the caller.
     */
    public boolean isComplete() {
        return !StringUtils.isEmpty(this.rawSecretKey) && !StringUtils.isEmpty(this.rawDataKey);
    }

    public void setRawDataKey(@Nullable String rawDataKey) {
        this.rawDataKey = rawDataKey;
    }

    public void setRawSecretKey(@Nullable String rawSecretKey) {
        this.rawSecretKey = rawSecretKey;
    }
}
