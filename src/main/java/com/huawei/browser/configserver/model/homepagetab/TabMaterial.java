/*
 * Bundles one material record: an id, a resource slot value, and the content, head and market
 * image objects, each filled by Gson from the matching JSON key. It only stores the parts.
 * TabHeadImage, reached through getHeadImage, is the part that supplies a content signature and an
 * isSame comparison.
 */
package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class TabMaterial {
    @SerializedName("contentImage")
    @Nullable
    private ContentImage contentImage;

    @SerializedName("headImage")
    @Nullable
    private TabHeadImage headImage;

    @SerializedName("id")
    @Nullable
    private String id;

    @SerializedName("marketImage")
    @Nullable
    private TabMarketImage marketImage;

    /**
     * An Integer rather than a Boolean, boxed so a missing key reads as null. Which values enable
     * the slot is not decided here.
     */
    @SerializedName("resourceSlotEnable")
    @Nullable
    private Integer resourceSlotEnable;

    @Nullable
    public ContentImage getContentImage() {
        return contentImage;
    }

    @Nullable
    public TabHeadImage getHeadImage() {
        return headImage;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public TabMarketImage getMarketImage() {
        return marketImage;
    }

    @Nullable
    public Integer getResourceSlotEnable() {
        return resourceSlotEnable;
    }

    public void setContentImage(@Nullable ContentImage contentImage) {
        this.contentImage = contentImage;
    }

    public void setHeadImage(@Nullable TabHeadImage headImage) {
        this.headImage = headImage;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    public void setMarketImage(@Nullable TabMarketImage marketImage) {
        this.marketImage = marketImage;
    }

    public void setResourceSlotEnable(@Nullable Integer resourceSlotEnable) {
        this.resourceSlotEnable = resourceSlotEnable;
    }
}
