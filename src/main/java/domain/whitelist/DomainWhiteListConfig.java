/*
 * JSON model for domain allow-list settings, filled by Gson: one map-valued entry and two
 * string-valued entries, each nullable and left null when its key is absent.
 */
package domain.whitelist;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * 域名白名单的对象类，json 模型
 */
public class DomainWhiteListConfig {
    /**
     * Unlike the other two entries, this one maps string keys to string values, so its JSON form
     * must be an object rather than a single string.
     */
    @SerializedName("hwbrPluginDomainWhiteList")
    @Nullable
    private Map<String, String> hwbrPluginDomainWhiteList;

    @SerializedName("pluginDomainWhiteList")
    @Nullable
    private String pluginDomainWhiteList;

    /**
     * Uses the same JSON key as PushDomainWhiteList.
     */
    @SerializedName("pushDomainWhiteList")
    @Nullable
    private String pushDomainWhiteList;

    @Nullable
    public Map<String, String> getHwbrPluginDomainWhiteList() {
        return this.hwbrPluginDomainWhiteList;
    }

    @Nullable
    public String getPluginDomainWhiteList() {
        return this.pluginDomainWhiteList;
    }

    @Nullable
    public String getPushDomainWhiteList() {
        return this.pushDomainWhiteList;
    }

    public void setHwbrPluginDomainWhiteList(@Nullable Map<String, String> hwbrPluginDomainWhiteList) {
        this.hwbrPluginDomainWhiteList = hwbrPluginDomainWhiteList;
    }

    public void setPluginDomainWhiteList(@Nullable String pluginDomainWhiteList) {
        this.pluginDomainWhiteList = pluginDomainWhiteList;
    }

    public void setPushDomainWhiteList(@Nullable String pushDomainWhiteList) {
        this.pushDomainWhiteList = pushDomainWhiteList;
    }
}
