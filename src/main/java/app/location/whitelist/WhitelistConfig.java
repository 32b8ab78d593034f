/*
 * Gson target for the whitelist asset, holding a version string, the country codes under data and
 * a list read from the chooseBlackList key.
 */
package app.location.whitelist;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 白名单配置对象，包含版本、支持的国家/地区列表与黑名单
 *
 */
public class WhitelistConfig {
    @SerializedName("version")
    @Nullable
    private String version;

    /**
     * Each entry becomes one CountryCodeItem unless it is empty or a black region; a null or empty
     * list leaves both manager lists empty.
     */
    @SerializedName("data")
    @Nullable
    private List<String> data;

    @SerializedName("chooseBlackList")
    @Nullable
    private List<String> blackList;

    @Nullable
    public List<String> getBlackList() {
        return blackList;
    }

    @Nullable
    public List<String> getData() {
        return data;
    }

    @Nullable
    public String getVersion() {
        return version;
    }

    public void setBlackList(List<String> blackList) {
        this.blackList = blackList;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
