/*
 * Bundles colour values, a ColorStateList and an optional Drawable for a channel display. All
 * values are set in the constructor and can be replaced later through setters, and nothing here
 * computes or checks them. It has no Gson annotations, so it is built in code rather than parsed.
 */
package com.huawei.feedskit.data.model;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChannelColorConfig {
    /**
     * Colour ints are stored as given, with no range or format check, so any int value is
     * accepted, including 0.
     */
    private int backgroundColor;
    private int bottomSplitLineColor;
    /**
     * May be null, so getAddDrawable can return null.
     */
    @Nullable
    private Drawable addDrawable;
    /**
     * Marked NonNull in the constructor, the getter and the setter, and getTextColorStateList
     * returns it without a check, so callers rely on it always being set.
     */
    @NonNull
    private ColorStateList textColorStateList;
    private int searchAndStatusBar;
    private int selectedIndicatorColor;

    /**
     * 构造
     *
     * @param textColorStateList 字体颜色
     */
    public ChannelColorConfig(int backgroundColor, int selectedIndicatorColor,
                              @NonNull ColorStateList textColorStateList,
                              @Nullable Drawable addDrawable, int bottomSplitLineColor, int searchAndStatusBar) {
        // The constructor takes its arguments in a different order from the field declarations:
        // selectedIndicatorColor comes second, bottomSplitLineColor fifth and searchAndStatusBar
        // last. All the colours are plain ints, so a swapped argument still compiles.
        this.backgroundColor = backgroundColor;
        this.selectedIndicatorColor = selectedIndicatorColor;
        this.textColorStateList = textColorStateList;
        this.addDrawable = addDrawable;
        this.bottomSplitLineColor = bottomSplitLineColor;
        this.searchAndStatusBar = searchAndStatusBar;
    }

    @Nullable
    public Drawable getAddDrawable() {
        return addDrawable;
    }

    /**
     * 获取背景颜色
     *
     * @return 背景颜色
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getBottomSplitLineColor() {
        return bottomSplitLineColor;
    }

    public int getSearchAndStatusBar() {
        return searchAndStatusBar;
    }

    public int getSelectedIndicatorColor() {
        return selectedIndicatorColor;
    }

    @NonNull
    public ColorStateList getTextColorStateList() {
        return textColorStateList;
    }

    public void setAddDrawable(@Nullable Drawable addDrawable) {
        this.addDrawable = addDrawable;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBottomSplitLineColor(int bottomSplitLineColor) {
        this.bottomSplitLineColor = bottomSplitLineColor;
    }

    public void setSearchAndStatusBar(int searchAndStatusBar) {
        this.searchAndStatusBar = searchAndStatusBar;
    }

    public void setSelectedIndicatorColor(int selectedIndicatorColor) {
        this.selectedIndicatorColor = selectedIndicatorColor;
    }

    public void setTextColorStateList(@NonNull ColorStateList textColorStateList) {
        this.textColorStateList = textColorStateList;
    }
}
