/*
 * Extends ApiResponse with one AppInfo, read from the lower-case key appinfo. The getter returns
 * null when that key is missing.
 */
package app.appsearch.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.base.ApiResponse;

/**
 * App info response.
 */
public class AppInfoResponse extends ApiResponse {
    @SerializedName("appinfo")
    @Nullable
    private AppInfo appInfo;

    @Nullable
    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(@Nullable AppInfo appInfo) {
        this.appInfo = appInfo;
    }
}
