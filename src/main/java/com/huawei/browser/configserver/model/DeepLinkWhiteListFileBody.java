/*
 * Holds the whitelist array of source/destination domain pairs. The list is null, not empty, when
 * the JSON has no whitelist key, so iterate only after a null check.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeepLinkWhiteListFileBody {
    @SerializedName("whitelist")
    @Nullable
    private List<DeepLinkWhiteListItem> whitelist = null;

    @Nullable
    public List<DeepLinkWhiteListItem> getWhitelist() {
        return whitelist;
    }

    public void setWhitelist(@Nullable List<DeepLinkWhiteListItem> whitelist) {
        this.whitelist = whitelist;
    }
}
