/*
 * Request body combining a Client, a dailyId string, an AppInfo and an AuthCredentialInfo. Each
 * field maps to a JSON key of its own name and stays null until its setter runs.
 */
package app.appsearch.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.configserver.model.AuthCredentialInfo;
import com.huawei.browser.configserver.model.Client;

/**
 * App info request.
 */
public class AppRequestInfo {
    @SerializedName("client")
    @Nullable
    private Client client;

    @SerializedName("dailyId")
    @Nullable
    private String dailyId;

    /**
     * This is the same AppInfo model that AppInfoResponse returns. It is written here under the
     * camel-case key appInfo, while the response reads it from the lower-case key appinfo.
     */
    @SerializedName("appInfo")
    @Nullable
    private AppInfo appInfo;

    @SerializedName("authInfo")
    @Nullable
    private AuthCredentialInfo authInfo;

    @Nullable
    public AppInfo getAppInfo() {
        return appInfo;
    }

    @Nullable
    public AuthCredentialInfo getAuthInfo() {
        return authInfo;
    }

    @Nullable
    public Client getClient() {
        return client;
    }

    @Nullable
    public String getDailyId() {
        return dailyId;
    }

    public void setAppInfo(@Nullable AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setAuthInfo(@Nullable AuthCredentialInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void setClient(@Nullable Client client) {
        this.client = client;
    }

    public void setDailyId(@Nullable String dailyId) {
        this.dailyId = dailyId;
    }
}
