/*
 * Bundles what one app download needs into a single Gson-mapped object: the app's details in
 * AppInfo, its ad and feed placement in AdFeedInfo, a URL, a list of click monitoring URLs and two
 * monitor objects. Fields are filled by setters or by Gson from matching keys, and each getter
 * returns the stored reference as is, null when it was never set.
 */
package com.huawei.feedskit.data.model.appdlinfo;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.AppDLMonitor;
import com.huawei.feedskit.data.model.IntentMonitor;

import java.util.List;

public class AppDlInfo {

    @Nullable
    @SerializedName("appInfo")
    private AppInfo appInfo;

    @Nullable
    @SerializedName("adFeedInfo")
    private AdFeedInfo adFeedInfo;

    @Nullable
    @SerializedName("url")
    private String url;

    /**
     * Stored and returned by reference with no copy, so changes a caller makes to the list it
     * passed in or got back are seen through this object.
     */
    @Nullable
    @SerializedName("clickMonitorUrls")
    private List<String> clickMonitorUrls;

    @Nullable
    @SerializedName("intentMonitor")
    private IntentMonitor intentMonitor;

    @Nullable
    @SerializedName("appDLMonitor")
    private AppDLMonitor appDLMonitor;

    @Nullable
    public AdFeedInfo getAdFeedInfo() {
        return adFeedInfo;
    }

    @Nullable
    public AppDLMonitor getAppDLMonitor() {
        return appDLMonitor;
    }

    @Nullable
    public AppInfo getAppInfo() {
        return appInfo;
    }

    @Nullable
    public List<String> getClickMonitorUrls() {
        return clickMonitorUrls;
    }

    @Nullable
    public IntentMonitor getIntentMonitor() {
        return intentMonitor;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setAdFeedInfo(AdFeedInfo adFeedInfo) {
        this.adFeedInfo = adFeedInfo;
    }

    public void setAppDLMonitor(@Nullable AppDLMonitor appDLMonitor) {
        this.appDLMonitor = appDLMonitor;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setClickMonitorUrls(@Nullable List<String> clickMonitorUrls) {
        this.clickMonitorUrls = clickMonitorUrls;
    }

    public void setIntentMonitor(@Nullable IntentMonitor intentMonitor) {
        this.intentMonitor = intentMonitor;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
