/*
 * Holds the page name, channel id, display name and user-selected flag of a default page, with
 * Gson keys equal to the field names. The constructor reads these four values from a
 * FirstStartPage once, so later edits to that source do not show here. userSelect has no setter
 * and keeps the value read at construction.
 */
package com.huawei.browser.defaultpage;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.FirstStartPage;

/**
 * 默认页数据对象。
 *
 */

public class DefaultPage {
    @SerializedName("pageName")
    private String pageName;

    @SerializedName("channelId")
    private String channelId;

    @SerializedName("name")
    private String name;

    @SerializedName("userSelect")
    private boolean userSelect;

    public DefaultPage(@NonNull FirstStartPage firstStartPage) {
        this.pageName = firstStartPage.getPageName();
        this.channelId = firstStartPage.getChannelId();
        this.name = firstStartPage.getName();
        this.userSelect = firstStartPage.isUserSelect();
    }

    public String getChannelId() {
        return channelId;
    }

    public String getName() {
        return name;
    }

    public String getPageName() {
        return pageName;
    }

    public boolean isUserSelect() {
        return userSelect;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
