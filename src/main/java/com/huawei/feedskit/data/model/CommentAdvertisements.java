package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.inventory.TpContext;

import java.util.List;

/**
 * Gson model of the ad block in a comment list response. It holds the ad entries, extension data
 * shared by the ads and an environment context. All three fields stay null when their keys are
 * absent.
 */
public class CommentAdvertisements {
    /**
     * Resource list
     */
    @SerializedName("ads")
    @Nullable
    private List<CommentAd> ads;

    /**
     * Additional extension information, which is used by the ad to carry extended information.
     */
    @SerializedName("exs")
    @Nullable
    private KeyValueObj exs;

    /**
     * Comment ad environment parameter
     */
    @SerializedName("tpContext")
    @Nullable
    private TpContext tpContext;

    /**
     * Get the comment ad list.
     *
     * @return Comment ad list.
     */
    @Nullable
    public List<CommentAd> getAds() {
        // Null when the response has no "ads" key, while an empty JSON array gives an empty list,
        // so callers should handle both.
        return ads;
    }

    /**
     * Get additional information about the comment ad.
     *
     * @return Additional information.
     */
    @Nullable
    public KeyValueObj getExs() {
        return exs;
    }

    /**
     * Get the comment ad environment parameter.
     *
     * @return Comment ad environment parameter.
     */
    @Nullable
    public TpContext getTpContext() {
        return tpContext;
    }

    /**
     * Set the comment ad list.
     *
     * @param ads Comment ad list.
     **/
    public void setAds(List<CommentAd> ads) {
        // Stores the caller's list reference without copying it.
        this.ads = ads;
    }

    /**
     * Set additional information about the comment ad.
     *
     * @param exs Additional information.
     **/
    public void setExs(KeyValueObj exs) {
        this.exs = exs;
    }

    /**
     * Set the comment ad environment parameter.
     *
     * @param tpContext Comment ad environment parameter.
     **/
    public void setTpContext(@Nullable TpContext tpContext) {
        this.tpContext = tpContext;
    }
}
