/*
 * Gson-mapped style entry for one acStyleID. FeedsAcStyleConfigManager keys its lookup map by
 * acStyleId and serves acLogoType, acNewDtypeRule and upperLeft from the entry.
 */
package com.huawei.feedskit.data.feedstyleconfig;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class FeedAcStyleConfig {

    @SerializedName("acLogoType")
    @Nullable
    private String acLogoType;

    @SerializedName("acNewDtypeRule")
    @Nullable
    private String acNewDtypeRule;

    /**
     * The JSON key is "acStyleID", with a capital D, and it is mapped onto the camel-case field.
     */
    @SerializedName("acStyleID")
    @Nullable
    private String acStyleId;

    @SerializedName("upperLeft")
    @Nullable
    private String[] upperLeft;

    @Nullable
    public String getAcLogoType() {
        return acLogoType;
    }

    @Nullable
    public String getAcNewDtypeRule() {
        return acNewDtypeRule;
    }

    @Nullable
    public String getAcStyleId() {
        return acStyleId;
    }

    @Nullable
    public String[] getUpperLeft() {
        return upperLeft;
    }

    public void setAcLogoType(@Nullable String acLogoType) {
        this.acLogoType = acLogoType;
    }

    public void setAcNewDtypeRule(@Nullable String acNewDtypeRule) {
        this.acNewDtypeRule = acNewDtypeRule;
    }

    public void setAcStyleId(@Nullable String acStyleId) {
        this.acStyleId = acStyleId;
    }

    public void setUpperLeft(@Nullable String[] upperLeft) {
        // Stores a copy, so later changes to the caller's array do not reach this object; the
        // getter returns the stored array itself.
        this.upperLeft = upperLeft == null ? null : upperLeft.clone();
    }
}
