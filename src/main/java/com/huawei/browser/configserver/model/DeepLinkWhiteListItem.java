/*
 * One whitelist entry linking a source domain to a destination domain, which Gson reads from
 * srcDomain and dstDomain. Either may be null if the entry omits it, and setDestDomain writes the
 * dstDomain field.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class DeepLinkWhiteListItem {
    @SerializedName("dstDomain")
    @Nullable
    private String dstDomain;

    @SerializedName("srcDomain")
    @Nullable
    private String srcDomain;

    @Nullable
    public String getDstDomain() {
        return this.dstDomain;
    }

    @Nullable
    public String getSrcDomain() {
        return this.srcDomain;
    }

    public void setDestDomain(String dstDomain) {
        this.dstDomain = dstDomain;
    }

    public void setSrcDomain(@Nullable String srcDomain) {
        this.srcDomain = srcDomain;
    }
}
