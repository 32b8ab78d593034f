package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.GsonUtils;

/**
 * (MarketDownloadParams, scenario: scenario: query the icon downloaded through AppGallery. The parameters detailId are
 * passed to the host.)
 *
 */
public class MarketDownloadParams {

    /**
     * (Detailid, required) app package name.
     */
    @SerializedName("detailId")
    @Nullable
    private String detailId;

    public MarketDownloadParams(@Nullable String detailId) {
        this.detailId = detailId;
    }

    @Nullable
    public String getDetailId() {
        return detailId;
    }

    /**
     * Serializes detailId under the key "detailId". Since there is no setter, the value is fixed
     * at construction.
     */
    public String toJsonString() {
        return GsonUtils.instance().toJson(this);
    }

}
