/*
 * Maps the body of an open-app whitelist reply: a string under "objKey" and a nested data object
 * under "objData". toString prints both for logging.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Open app white list query body
 */
public class OpenAppWhitelistBody {
    /**
     * The Java name key differs from its JSON name objKey.
     */
    @SerializedName(value = "objKey")
    @Nullable
    private String key;

    /**
     * Leads on to ApkQueryCfgFileInfo through OpenAppWhitelistBodyData.
     */
    @SerializedName(value = "objData")
    @Nullable
    private OpenAppWhitelistBodyData data;

    /**
     * getter
     *
     * @return OpenAppWhitelistBodyData
     */
    @Nullable
    public OpenAppWhitelistBodyData getData() {
        return data;
    }

    /**
     * getter
     *
     * @return String
     */
    @Nullable
    public String getKey() {
        return key;
    }

    /**
     * setter
     *
     * @param data OpenAppWhitelistBodyData
     */
    public void setData(@Nullable OpenAppWhitelistBodyData data) {
        this.data = data;
    }

    /**
     * setter
     *
     * @param key String
     */
    public void setKey(@Nullable String key) {
        this.key = key;
    }

    @NonNull
    @Override
    public String toString() {
        // The nested data object prints through its own multi-line toString, so the output spans
        // several lines. A null data prints as "null".
        String lineSeparator = System.lineSeparator();
        StringBuilder sb = new StringBuilder();
        sb.append("class OpenAppWhitelistBody {").append(lineSeparator);
        sb.append("  key: ").append(key).append(lineSeparator);
        sb.append("  data: ").append(data).append(lineSeparator);
        sb.append("}").append(lineSeparator);
        return sb.toString();
    }
}
