/*
 * Holds a single nullable list of strings read from the queryHbidWhitePkgList JSON key. An absent
 * key leaves null rather than an empty list, so callers must check it.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HbidConfig {
    @SerializedName("queryHbidWhitePkgList")
    @Nullable
    private List<String> queryHbidWhitePkgList;

    @Nullable
    public List<String> getQueryHbidWhitePkgList() {
        return queryHbidWhitePkgList;
    }

    public void setQueryHbidWhitePkgList(@Nullable List<String> queryHbidWhitePkgList) {
        this.queryHbidWhitePkgList = queryHbidWhitePkgList;
    }
}
