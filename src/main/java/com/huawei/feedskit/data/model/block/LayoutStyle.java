/*
 * Gson model of a layout style: an int style code and a nullable Display. equals and hashCode both
 * use these two fields, and PageStitching relies on them when comparing and hashing pages.
 */
package com.huawei.feedskit.data.model.block;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Layout style class.
 *
 */

public class LayoutStyle {
    /**
     * Display information.
     */
    @Nullable
    @SerializedName("display")
    private Display display;

    /**
     * The style definition affects all elements in the module.
     */
    @SerializedName("style")
    private int style;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof LayoutStyle)) {
            return false;
        }

        LayoutStyle layoutStyle = (LayoutStyle) obj;

        if (getStyle() != layoutStyle.getStyle()) {
            return false;
        }

        // Two null displays match; otherwise the result is whatever Display.equals returns.
        return display == null ? layoutStyle.getDisplay() == null : display.equals(layoutStyle.getDisplay());
    }

    @Nullable
    public Display getDisplay() {
        return display;
    }

    public int getStyle() {
        return style;
    }

    @Override
    public int hashCode() {
        // Style times 31 plus the display hash, with 0 for a null display: style 2 with no display
        // gives 62.
        int result = (getStyle() * 31);
        result += (display != null ? display.hashCode() : 0);
        return result;
    }

    public void setDisplay(Display display) {
        this.display = display;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
