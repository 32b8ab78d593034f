/*
 * Holds one whitelist entry, read by Gson from the domain and packageNameList JSON fields, that
 * pairs a domain with the app packages allowed for it.
 */
package com.huawei.feedskit.externalnav;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用于配置开发者需要拉FA的域名，以及相应的FA包名
 *
 */
public class AppRedirectWhitelistItem {
    @SerializedName("domain")
    public String domain;

    @SerializedName("packageNameList")
    public List<String> packageNameList;

    public AppRedirectWhitelistItem(String domain, List<String> packageNameList) {
        this.domain = domain;
        this.packageNameList = packageNameList;
    }

    /**
     * The whitelist loader skips any entry that is missing either field.
     */
    public boolean isValid() {
        return domain != null && packageNameList != null;
    }
}
