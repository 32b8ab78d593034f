/*
 * Holds the display and navigation data for one common-tool item: its fixed type, a label, light
 * and dark icon URLs, a deeplink to open, and light and dark fallback icon resource ids. Every
 * setter returns the same instance so values can be chained after construction, and equality
 * compares all seven fields.
 */
package com.huawei.browser.personalcenter.commontool;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Objects;

public class CommonToolItemData {
    /**
     * Common Tool type.
     */
    private final CommonToolItemType type;
    /**
     * Common Tool label.
     */
    @Nullable
    private String label;
    /**
     * Common tool icon URL.
     */
    @Nullable
    private String iconUrl;
    /**
     * Common tool icon URL for dark mode.
     */
    @Nullable
    private String iconUrlDark;
    /**
     * Common Tool link URL.
     */
    @Nullable
    private String jumpDeeplink;
    /**
     * Common Tool default icon resource ID.
     */
    private int fallbackResId;
    /**
     * Common Tool default icon resource ID for dark mode.
     */
    private int fallbackResIdDark;

    /**
     * The type is the only value fixed at construction and the only field without a setter; the
     * strings start as null and the resource ids as 0 until set.
     */
    public CommonToolItemData(CommonToolItemType type) {
        this.type = type;
    }

    public int getFallbackResId() {
        return fallbackResId;
    }

    public int getFallbackResIdDark() {
        return fallbackResIdDark;
    }

    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    @Nullable
    public String getIconUrlDark() {
        return iconUrlDark;
    }

    @Nullable
    public String getJumpDeeplink() {
        return jumpDeeplink;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // A null argument fails the instanceof test, so it returns false here.
        if (!(obj instanceof CommonToolItemData)) {
            return false;
        }
        CommonToolItemData other = (CommonToolItemData) obj;
        // Type is compared with ==, which is enough for enum constants; the two resource ids are
        // compared by value.
        return type == other.type && StringUtils.equals(label, other.label) && StringUtils.equals(iconUrl,
                other.iconUrl) && StringUtils.equals(iconUrlDark, other.iconUrlDark) && StringUtils.equals(
                jumpDeeplink, other.jumpDeeplink) && fallbackResId == other.fallbackResId
                && fallbackResIdDark == other.fallbackResIdDark;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    public CommonToolItemType getType() {
        return type;
    }

    /**
     * Chainable, so for example new CommonToolItemData(LAB).setLabel(text).setFallbackResId(id)
     * builds a filled item in one expression.
     */
    public CommonToolItemData setFallbackResId(int fallbackResId) {
        this.fallbackResId = fallbackResId;
        return this;
    }

    @Override
    public int hashCode() {
        // Hashes only the four strings. Items that are equal under equals share all four strings,
        // so they still hash the same, while two items that differ only in type or resource ids
        // get the same hash.
        return Objects.hash(label, iconUrl, iconUrlDark, jumpDeeplink);
    }

    public CommonToolItemData setFallbackResIdDark(int fallbackResIdDark) {
        this.fallbackResIdDark = fallbackResIdDark;
        return this;
    }

    public CommonToolItemData setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public CommonToolItemData setIconUrlDark(@Nullable String iconUrlDark) {
        this.iconUrlDark = iconUrlDark;
        return this;
    }

    public CommonToolItemData setJumpDeeplink(@Nullable String jumpDeeplink) {
        this.jumpDeeplink = jumpDeeplink;
        return this;
    }

    public CommonToolItemData setLabel(@Nullable String label) {
        this.label = label;
        return this;
    }
}
