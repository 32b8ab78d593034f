package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/***
 * Open app white list query file model
 */
public class OpenAppWhitelistFile {
    /**
     * Top level of the whitelist file. Null when the file has no "body" key.
     */
    @SerializedName("body")
    @Nullable
    private OpenAppWhitelistFileData body;

    /**
     * getter
     *
     * @return whitelist file body
     */
    @Nullable
    public OpenAppWhitelistFileData getBody() {
        return body;
    }

    /**
     * setter
     *
     * @param body whitelist file body
     */
    public void setBody(@Nullable OpenAppWhitelistFileData body) {
        this.body = body;
    }
}
