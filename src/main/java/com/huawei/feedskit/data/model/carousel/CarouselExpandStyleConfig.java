/*
 * Styling for an expanded carousel, either parsed from JSON by Gson or built with the two-argument
 * constructor. Only the background colour is exposed, and its getter falls back to a default when
 * the value is missing or empty.
 */
package com.huawei.feedskit.data.model.carousel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

public class CarouselExpandStyleConfig {
    private static final String COMBINE_CARD_EXPAND_STYLE = "1";

    private static final String DEFAULT_BG_COLOR = "#6B5C5D";

    private static final String DEFAULT_CARD_EXPAND_STYLE = "0";

    /**
     * Shared instance that pairs style "1" with the fallback colour; no setters exist, so this
     * class's API cannot change it.
     */
    public static final CarouselExpandStyleConfig DEFAULT = new CarouselExpandStyleConfig(COMBINE_CARD_EXPAND_STYLE, DEFAULT_BG_COLOR);

    @SerializedName("bgColor")
    @Nullable
    private String bgColor;

    @SerializedName("cardExpandStyle")
    @Nullable
    private String cardExpandStyle;

    @NonNull
    public String getBgColor() {
        // For example, JSON {"bgColor":""} or a missing key both return "#6B5C5D". Null is tested
        // explicitly before StringUtils.isEmpty is called.
        if (bgColor == null || StringUtils.isEmpty(bgColor)) {
            return DEFAULT_BG_COLOR;
        }
        return bgColor;
    }

    /**
     * Gson uses this no-argument constructor, so any field whose key is missing stays null.
     */
    public CarouselExpandStyleConfig() {}

    public CarouselExpandStyleConfig(@Nullable String cardExpandStyle, @Nullable String bgColor) {
        this.cardExpandStyle = cardExpandStyle;
        this.bgColor = bgColor;
    }
}
