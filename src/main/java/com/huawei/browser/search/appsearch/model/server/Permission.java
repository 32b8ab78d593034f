/*
 * Holds one permission of an app, a label and a description, read by Gson from the permissions
 * list of AppInfo. Both fields stay null when their keys are missing.
 */
package com.huawei.browser.search.appsearch.model.server;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * App Permissions
 */
public class Permission {

    @SerializedName("permissionDesc")
    @Nullable
    private String permissionDesc;

    @SerializedName("permissionLabel")
    @Nullable
    private String permissionLabel;

    @Nullable
    public String getPermissionDesc() {
        return permissionDesc;
    }

    @Nullable
    public String getPermissionLabel() {
        return permissionLabel;
    }

    public void setPermissionDesc(@Nullable String permissionDesc) {
        this.permissionDesc = permissionDesc;
    }

    public void setPermissionLabel(@Nullable String permissionLabel) {
        this.permissionLabel = permissionLabel;
    }

    /**
     * AppInfo.toString relies on this method, because printing its permissions list calls toString
     * on each element. Null fields print as null inside the quotes.
     */
    @Override
    public String toString() {
        return "Permission{"
                + "permissionDesc='" + permissionDesc + '\''
                + ", permissionLabel='" + permissionLabel + '\''
                + '}';
    }
}
