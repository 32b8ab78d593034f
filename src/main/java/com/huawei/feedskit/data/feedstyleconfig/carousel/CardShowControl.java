/*
 * Gson model that pairs the folded and unfolded display-time settings for carousel cards.
 * CarouselCardShowSecondStrategy picks one of the two according to whether the fold screen is
 * expanded, and either may be null when it is absent from the JSON.
 */
package com.huawei.feedskit.data.feedstyleconfig.carousel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class CardShowControl {
    /**
     * 折叠态.
     */
    @SerializedName("folded")
    @Nullable
    private Folded folded;

    /**
     * 展开态.
     */
    @SerializedName("unfolded")
    @Nullable
    private Unfolded unfolded;

    @Nullable
    public Folded getFolded() {
        return folded;
    }

    @Nullable
    public Unfolded getUnfolded() {
        return unfolded;
    }

    public void setFolded(@Nullable Folded folded) {
        this.folded = folded;
    }

    public void setUnfolded(@Nullable Unfolded unfolded) {
        this.unfolded = unfolded;
    }
}
