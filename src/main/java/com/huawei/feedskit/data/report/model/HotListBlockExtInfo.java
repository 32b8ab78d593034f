/*
 * Extends the hot-list source holder with a click link type, a click link URL and a zalneLixId
 * value. Gson serializes each of these under its own key and also includes the inherited source
 * field, so all four appear as sibling keys in one JSON object.
 */
package com.huawei.feedskit.data.report.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class HotListBlockExtInfo extends HotListBaseBlockExtInfo {
    /**
     * 点击Block的LinkType。
     */
    @SerializedName("clickLinkType")
    private String clickLinkType;

    /**
     * 点击Block对应的Url。
     */
    @SerializedName("clickLinkUrl")
    private String clickLinkUrl;

    /**
     * 热点事件ID。
     */
    @SerializedName("zalneLixId")
    @Nullable
    private String zalneLixId;

    /**
     * The arguments put hotListSource and zalneLixId before the two click fields, which differs
     * from the field order. The source is passed on to the base class.
     */
    public HotListBlockExtInfo(@Nullable String hotListSource, @Nullable String zalneLixId,
            String clickLinkType, String clickLinkUrl) {
        super(hotListSource);
        this.zalneLixId = zalneLixId;
        this.clickLinkType = clickLinkType;
        this.clickLinkUrl = clickLinkUrl;
    }

    public String getClickLinkType() {
        return clickLinkType;
    }

    public String getClickLinkUrl() {
        return clickLinkUrl;
    }

    @Nullable
    public String getZalneLixId() {
        return zalneLixId;
    }

    public void setClickLinkType(String clickLinkType) {
        this.clickLinkType = clickLinkType;
    }

    public void setClickLinkUrl(String clickLinkUrl) {
        this.clickLinkUrl = clickLinkUrl;
    }

    public void setZalneLixId(String zalneLixId) {
        this.zalneLixId = zalneLixId;
    }
}
