package com.huawei.feedskit.data.model.refreshpolicy;

import com.google.gson.annotations.SerializedName;

/**
 * Function switches of the refresh policy.
 */
public class Function {
    @SerializedName("refreshInMenu")
    private boolean refreshInMenu;

    public boolean isRefreshInMenu() {
        return refreshInMenu;
    }
}
