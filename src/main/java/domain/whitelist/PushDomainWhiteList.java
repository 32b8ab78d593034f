/*
 * JSON model that holds only the "pushDomainWhiteList" string, the same key DomainWhiteListConfig
 * reads, so either class can parse that entry from the same JSON.
 */
package domain.whitelist;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class PushDomainWhiteList {
    @SerializedName("pushDomainWhiteList")
    @Nullable
    private String pushDomainWhiteList;

    public PushDomainWhiteList() {
    }

    @Nullable
    public String getPushDomainWhiteList() {
        return this.pushDomainWhiteList;
    }

    public void setPushDomainWhiteList(@Nullable String pushDomainWhiteList) {
        this.pushDomainWhiteList = pushDomainWhiteList;
    }
}
