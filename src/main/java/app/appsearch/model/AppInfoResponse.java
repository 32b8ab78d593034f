package app.appsearch.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.base.ApiResponse;

/**
 * App info response.
 */
public class AppInfoResponse extends ApiResponse {
    /**
     * The key is lowercase "appinfo", while AppRequestInfo sends "appInfo".
     */
    @SerializedName("appinfo")
    @Nullable
    private AppInfo2 appInfo;

    @Nullable
    public AppInfo2 getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(@Nullable AppInfo2 appInfo) {
        this.appInfo = appInfo;
    }
}
