/*
 * Server reply holding the GpaToken fields plus a result code and message. GpaTokenManagerImpl
 * accepts it only when the code is "0" and gpaToken is non-empty.
 */
package com.huawei.browser.gpatoken;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class GpaTokenResponse extends GpaToken {
    /**
     * Compared with SUCCESS_CODE, and with INVALID_AK_CODE, which triggers a single retry.
     */
    @SerializedName("code")
    @Nullable private String code;
    @SerializedName("message")
    @Nullable private String message;

    @Nullable
    public String getCode() {
        return code;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    public void setCode(@Nullable String code) {
        this.code = code;
    }

    public void setMessage(@Nullable String message) {
        this.message = message;
    }
}
