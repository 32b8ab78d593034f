/*
 * Holds the settings of a pull-to-refresh layout: drag and trigger rates, header and footer sizes
 * and insets, a rebound duration, colors and many boolean switches, each with a getter and a
 * setter. parseLayoutAttributes fills them from a TypedArray of CommonRefreshLayout attributes.
 * Most reads pass the current field value as the fallback, so the field initializers below survive
 * when an attribute is absent. After reading, it records which attributes were given explicitly
 * (the manual flags and the height statuses), derives the extend heights from heights and max drag
 * rates, and builds the color array. The extend heights must be computed after the heights and max
 * drag rates are set, which the method's order ensures.
 */
package com.huawei.hicloud.widget.layout.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.widget.R;
import com.huawei.hicloud.widget.layout.refresh.constant.DimensionStatus;

import java.util.Arrays;

public class RefreshLayoutAttributes {

    /**
     * Default 0.5; parseLayoutAttributes keeps it when DragRate is absent, because getDragRate()
     * is the fallback.
     */
    protected float dragRate = 0.5F;
    /**
     * Stays null until setPrimaryColors runs; parseLayoutAttributes leaves it null when both color
     * attributes are absent or transparent.
     */
    @Nullable protected int[] primaryColors = null;
    /**
     * Pixel heights with no initializer; parseLayoutAttributes always overwrites them, using 88dp
     * for the header and 60dp for the footer when the attribute is missing.
     */
    protected int headerHeight;
    protected int footerHeight;
    /**
     * Pixel insets; parseLayoutAttributes resets them to 0 when the attribute is missing, not to
     * the previous value.
     */
    protected int headerInsetStart;
    protected int footerInsetStart;
    protected boolean enableRefresh = true;
    protected boolean enableLoadMore = false;
    protected boolean enableClipHeaderWhenFixedBehind = true;
    protected boolean enableClipFooterWhenFixedBehind = true;
    protected boolean enableHeaderTranslationContent = true;
    protected boolean enableFooterTranslationContent = true;
    protected boolean enableFooterFollowWhenLoadFinished = false;
    protected boolean enablePreviewInEditMode = true;
    protected boolean enableOverScrollBounce = true;
    protected boolean enableOverScrollDrag = true;

    /**
     * Exposed as ismEnableAutoLoadMore/setmEnableAutoLoadMore and read from the EnableAutoLoadMore
     * attribute.
     */
    protected boolean mEnableAutoLoadMore = true;
    protected boolean enablePureScrollMode = false;
    protected boolean enableScrollContentWhenLoaded = true;
    protected boolean enableScrollContentWhenRefreshed = true;
    protected boolean enableLoadMoreWhenContentNotFull = true;
    protected boolean disableContentWhenRefresh = false;
    protected boolean disableContentWhenLoading = false;
    /**
     * The three manual flags record only whether the matching attribute was present in the
     * TypedArray, not its value.
     */
    protected boolean manualLoadMore = false;
    protected boolean manualNestedScrolling = false;
    protected boolean manualHeaderTranslationContent = false;

    /**
     * Multipliers of the header and footer heights; parseLayoutAttributes derives the extend
     * heights from them, so the defaults give 1.3 and 1.5 times the height.
     */
    protected float headerMaxDragRate = 2.3F;
    protected float footerMaxDragRate = 2.5F;
    protected float headerTriggerRate = 1.0F;
    protected float footerTriggerRate = 1.0F;
    /**
     * Private unlike its neighbours, so subclasses reach it only through isEnableNestedScrolling
     * and setEnableNestedScrolling.
     */
    private boolean enableNestedScrolling = false;
    /**
     * Read with getInt from ReboundDuration, keeping 250 when the attribute is absent.
     */
    private int reboundDuration = 250;

    protected DimensionStatus headerHeightStatus;
    /**
     * The chained assignment initializes both statuses to DEFAULT_UN_NOTIFY; headerHeightStatus
     * has no initializer of its own.
     */
    protected DimensionStatus footerHeightStatus = headerHeightStatus = DimensionStatus.DEFAULT_UN_NOTIFY;

    /**
     * Derived values; parseLayoutAttributes sets them once, and later height or rate setters do
     * not recompute them.
     */
    protected int headerExtendHeight;
    protected int footerExtendHeight;

    public float getDragRate()  {
        return dragRate;
    }

    public int getFooterExtendHeight() {
        return footerExtendHeight;
    }

    public int getFooterHeight() {
        return footerHeight;
    }

    public DimensionStatus getFooterHeightStatus() {
        return footerHeightStatus;
    }

    public int getFooterInsetStart() {
        return footerInsetStart;
    }

    public float getFooterMaxDragRate() {
        return footerMaxDragRate;
    }

    public float getFooterTriggerRate() {
        return footerTriggerRate;
    }

    public int getHeaderExtendHeight() {
        return headerExtendHeight;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public DimensionStatus getHeaderHeightStatus() {
        return headerHeightStatus;
    }

    public int getHeaderInsetStart() {
        return headerInsetStart;
    }

    public float getHeaderMaxDragRate() {
        return headerMaxDragRate;
    }

    public float getHeaderTriggerRate() {
        return headerTriggerRate;
    }

    /**
     * Returns a fresh copy, so changing the returned array does not alter this object; returns
     * null when no colors were set.
     */
    @Nullable public int[] getPrimaryColors()  {
        return primaryColors != null ? Arrays.copyOf(primaryColors, primaryColors.length) : null;
    }

    public int getReboundDuration() {
        return reboundDuration;
    }

    public boolean isDisableContentWhenLoading() {
        return disableContentWhenLoading;
    }

    public boolean isDisableContentWhenRefresh() {
        return disableContentWhenRefresh;
    }

    public boolean isEnableClipFooterWhenFixedBehind() {
        return enableClipFooterWhenFixedBehind;
    }

    public boolean isEnableClipHeaderWhenFixedBehind() {
        return enableClipHeaderWhenFixedBehind;
    }

    public boolean isEnableFooterFollowWhenLoadFinished() {
        return enableFooterFollowWhenLoadFinished;
    }

    public boolean isEnableFooterTranslationContent() {
        return enableFooterTranslationContent;
    }

    public boolean isEnableHeaderTranslationContent() {
        return enableHeaderTranslationContent;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public boolean isEnableLoadMoreWhenContentNotFull() {
        return enableLoadMoreWhenContentNotFull;
    }

    public boolean isEnableNestedScrolling() {
        return enableNestedScrolling;
    }

    public boolean isEnableOverScrollBounce() {
        return enableOverScrollBounce;
    }

    public boolean isEnableOverScrollDrag() {
        return enableOverScrollDrag;
    }

    public boolean isEnablePreviewInEditMode() {
        return enablePreviewInEditMode;
    }

    public boolean isEnablePureScrollMode() {
        return enablePureScrollMode;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public boolean isEnableScrollContentWhenLoaded() {
        return enableScrollContentWhenLoaded;
    }

    public boolean isEnableScrollContentWhenRefreshed() {
        return enableScrollContentWhenRefreshed;
    }

    public boolean isManualHeaderTranslationContent() {
        return manualHeaderTranslationContent;
    }

    public boolean isManualLoadMore() {
        return manualLoadMore;
    }

    public boolean isManualNestedScrolling() {
        return manualNestedScrolling;
    }

    public boolean ismEnableAutoLoadMore() {
        return mEnableAutoLoadMore;
    }

    /**
     * Reads every CommonRefreshLayout attribute from typedArray into this object; context is used
     * only to convert the default header and footer heights from dp to pixels. Boolean, float and
     * int reads fall back to the current value, so calling it again with an empty array leaves
     * those settings unchanged. Heights, insets and extend heights are always rewritten.
     */
    public void parseLayoutAttributes(final Context context, TypedArray typedArray) {
        setEnableNestedScrolling(typedArray.getBoolean(
                R.styleable.CommonRefreshLayout_EnableNestedScrolling, isEnableNestedScrolling()));

        // Each rate is stored as read, with no range check.
        setDragRate(typedArray.getFloat(R.styleable.CommonRefreshLayout_DragRate, getDragRate()));
        setHeaderMaxDragRate(typedArray.getFloat(R.styleable.CommonRefreshLayout_HeaderMaxDragRate, getHeaderMaxDragRate()));
        setFooterMaxDragRate(typedArray.getFloat(R.styleable.CommonRefreshLayout_FooterMaxDragRate, getFooterMaxDragRate()));
        setHeaderTriggerRate(typedArray.getFloat(R.styleable.CommonRefreshLayout_HeaderTriggerRate, getHeaderTriggerRate()));
        setFooterTriggerRate(typedArray.getFloat(R.styleable.CommonRefreshLayout_FooterTriggerRate, getFooterTriggerRate()));
        setEnableRefresh(typedArray.getBoolean(R.styleable.CommonRefreshLayout_EnableRefresh, isEnableRefresh()));
        setReboundDuration(typedArray.getInt(R.styleable.CommonRefreshLayout_ReboundDuration, getReboundDuration()));
        setEnableLoadMore(typedArray.getBoolean(R.styleable.CommonRefreshLayout_EnableLoadMore, isEnableLoadMore()));
        // Unlike the reads above, the fallback is a fixed 88dp rather than getHeaderHeight(), so
        // an earlier setHeaderHeight is replaced when the attribute is missing.
        // getDimensionPixelOffset truncates the pixel value.
        setHeaderHeight(typedArray.getDimensionPixelOffset(
                R.styleable.CommonRefreshLayout_HeaderHeight, UIUtils.dp2px(context, 88.0F)));
        // Same rule as the header: 60dp when FooterHeight is missing.
        setFooterHeight(typedArray.getDimensionPixelOffset(
                R.styleable.CommonRefreshLayout_FooterHeight, UIUtils.dp2px(context, 60.0F)));
        // Both insets fall back to 0.
        setHeaderInsetStart(typedArray.getDimensionPixelOffset(
                R.styleable.CommonRefreshLayout_HeaderInsetStart, 0));
        setFooterInsetStart(typedArray.getDimensionPixelOffset(
                R.styleable.CommonRefreshLayout_FooterInsetStart, 0));
        setDisableContentWhenRefresh(typedArray.getBoolean(
                R.styleable.CommonRefreshLayout_DisableContentWhenRefresh, isDisableContentWhenRefresh()));
        setDisableContentWhenLoading(typedArray.getBoolean(
                R.styleable.CommonRefreshLayout_DisableContentWhenLoading, isDisableContentWhenLoading()));
        setEnableHeaderTranslationContent(typedArray.getBoolean(
                R.styleable.CommonRefreshLayout_EnableHeaderTranslationContent, isEnableHeaderTranslationContent()));
        setEnableFooterTranslationContent(typedArray.getBoolean(
                R.styleable.CommonRefreshLayout_EnableFooterTranslationContent, isEnableFooterTranslationContent()));
        setEnablePreviewInEditMode(typedArray.getBoolean(
                R.styleable.CommonRefreshLayout_EnablePreviewInEditMode, isEnablePreviewInEditMode()));
        setmEnableAutoLoadMore(typedArray.getBoolean(
                R.styleable.CommonRefreshLayout_EnableAutoLoadMore, ismEnableAutoLoadMore()));
        setEnableOverScrollBounce(typedArray.getBoolean(
                R.styleable.CommonRefreshLayout_EnableOverScrollBounce, isEnableOverScrollBounce()));
        setEnablePureScrollMode(typedArray.getBoolean(
                R.styleable.CommonRefreshLayout_EnablePureScrollMode, isEnablePureScrollMode()));
        setEnableScrollContentWhenLoaded(typedArray.getBoolean(
                R.styleable.CommonRefreshLayout_EnableScrollContentWhenLoaded, isEnableScrollContentWhenLoaded()));
        setEnableScrollContentWhenRefreshed(typedArray.getBoolean(
                R.styleable.CommonRefreshLayout_EnableScrollContentWhenRefreshed, isEnableScrollContentWhenRefreshed()));
        setEnableLoadMoreWhenContentNotFull(typedArray.getBoolean(
                R.styleable.CommonRefreshLayout_EnableLoadMoreWhenContentNotFull, isEnableLoadMoreWhenContentNotFull()));
        setEnableFooterFollowWhenLoadFinished(typedArray.getBoolean(
                R.styleable.CommonRefreshLayout_EnableFooterFollowWhenLoadFinished, isEnableFooterFollowWhenLoadFinished()));
        setEnableClipHeaderWhenFixedBehind(typedArray.getBoolean(
                R.styleable.CommonRefreshLayout_EnableClipHeaderWhenFixedBehind, isEnableClipHeaderWhenFixedBehind()));
        setEnableClipFooterWhenFixedBehind(typedArray.getBoolean(
                R.styleable.CommonRefreshLayout_EnableClipFooterWhenFixedBehind, isEnableClipFooterWhenFixedBehind()));
        setEnableOverScrollDrag(typedArray.getBoolean(
                R.styleable.CommonRefreshLayout_EnableOverScrollDrag, isEnableOverScrollDrag()));

        // Presence, not value, decides: EnableLoadMore="false" still makes manualLoadMore true,
        // which tells the explicit false apart from the default false.
        setManualLoadMore(typedArray.hasValue(R.styleable.CommonRefreshLayout_EnableLoadMore));
        setManualNestedScrolling(typedArray.hasValue(R.styleable.CommonRefreshLayout_EnableNestedScrolling));
        setManualHeaderTranslationContent(typedArray.hasValue(R.styleable.CommonRefreshLayout_EnableHeaderTranslationContent));

        // A height given in the layout marks the status XML_LAYOUT_UN_NOTIFY; without one, the
        // existing status is kept, DEFAULT_UN_NOTIFY for a new instance.
        setHeaderHeightStatus(typedArray.hasValue(R.styleable.CommonRefreshLayout_HeaderHeight)
            ? DimensionStatus.XML_LAYOUT_UN_NOTIFY : getHeaderHeightStatus());
        setFooterHeightStatus(typedArray.hasValue(R.styleable.CommonRefreshLayout_FooterHeight)
            ? DimensionStatus.XML_LAYOUT_UN_NOTIFY : getFooterHeightStatus());

        // Extend height is the part of the max drag beyond the height itself. Example: 88dp at
        // density 3 is 264 px, and 264 × (2.3 − 1) ≈ 343.2, which the cast truncates to 343. A max
        // drag rate below 1 gives a negative product, which Math.max clamps to 0.
        setHeaderExtendHeight((int) Math.max(getHeaderHeight() * (getHeaderMaxDragRate() - 1), 0));
        // With the defaults at density 3: 180 px × (2.5 − 1) = 270.
        setFooterExtendHeight((int) Math.max(getFooterHeight() * (getFooterMaxDragRate() - 1), 0));

        // Color.TRANSPARENT serves as "not set", so an attribute explicitly set to transparent is
        // treated the same as an absent one.
        int accentColor = typedArray.getColor(R.styleable.CommonRefreshLayout_AccentColor, Color.TRANSPARENT);
        int primaryColor = typedArray.getColor(R.styleable.CommonRefreshLayout_PrimaryColor, Color.TRANSPARENT);
        // Primary and accent give [primary, accent], primary alone gives [primary], and accent
        // alone gives [TRANSPARENT, accent] so the accent stays at index 1. With neither,
        // primaryColors is left as it was.
        if (primaryColor != Color.TRANSPARENT) {
            if (accentColor != Color.TRANSPARENT) {
                setPrimaryColors(new int[] { primaryColor, accentColor });
            } else {
                setPrimaryColors(new int[] { primaryColor });
            }
        } else if (accentColor != Color.TRANSPARENT) {
            setPrimaryColors(new int[] { Color.TRANSPARENT, accentColor });
        }
    }

    public void setDisableContentWhenLoading(boolean disableContentWhenLoading) {
        this.disableContentWhenLoading = disableContentWhenLoading;
    }

    public void setDisableContentWhenRefresh(boolean disableContentWhenRefresh) {
        this.disableContentWhenRefresh = disableContentWhenRefresh;
    }

    public void setDragRate(float dragRate) {
        this.dragRate = dragRate;
    }

    public void setEnableClipFooterWhenFixedBehind(boolean enableClipFooterWhenFixedBehind) {
        this.enableClipFooterWhenFixedBehind = enableClipFooterWhenFixedBehind;
    }

    public void setEnableClipHeaderWhenFixedBehind(boolean enableClipHeaderWhenFixedBehind) {
        this.enableClipHeaderWhenFixedBehind = enableClipHeaderWhenFixedBehind;
    }

    public void setEnableFooterFollowWhenLoadFinished(boolean enableFooterFollowWhenLoadFinished) {
        this.enableFooterFollowWhenLoadFinished = enableFooterFollowWhenLoadFinished;
    }

    public void setEnableFooterTranslationContent(boolean enableFooterTranslationContent) {
        this.enableFooterTranslationContent = enableFooterTranslationContent;
    }

    public void setEnableHeaderTranslationContent(boolean enableHeaderTranslationContent) {
        this.enableHeaderTranslationContent = enableHeaderTranslationContent;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    public void setEnableLoadMoreWhenContentNotFull(boolean enableLoadMoreWhenContentNotFull) {
        this.enableLoadMoreWhenContentNotFull = enableLoadMoreWhenContentNotFull;
    }

    public void setEnableNestedScrolling(boolean enableNestedScrolling) {
        this.enableNestedScrolling = enableNestedScrolling;
    }

    public void setEnableOverScrollBounce(boolean enableOverScrollBounce) {
        this.enableOverScrollBounce = enableOverScrollBounce;
    }

    public void setEnableOverScrollDrag(boolean enableOverScrollDrag) {
        this.enableOverScrollDrag = enableOverScrollDrag;
    }

    public void setEnablePreviewInEditMode(boolean enablePreviewInEditMode) {
        this.enablePreviewInEditMode = enablePreviewInEditMode;
    }

    public void setEnablePureScrollMode(boolean enablePureScrollMode) {
        this.enablePureScrollMode = enablePureScrollMode;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableScrollContentWhenLoaded(boolean enableScrollContentWhenLoaded) {
        this.enableScrollContentWhenLoaded = enableScrollContentWhenLoaded;
    }

    public void setEnableScrollContentWhenRefreshed(boolean enableScrollContentWhenRefreshed) {
        this.enableScrollContentWhenRefreshed = enableScrollContentWhenRefreshed;
    }

    public void setFooterExtendHeight(int footerExtendHeight) {
        this.footerExtendHeight = footerExtendHeight;
    }

    public void setFooterHeight(int footerHeight) {
        this.footerHeight = footerHeight;
    }

    public void setFooterHeightStatus(DimensionStatus footerHeightStatus) {
        this.footerHeightStatus = footerHeightStatus;
    }

    public void setFooterInsetStart(int footerInsetStart) {
        this.footerInsetStart = footerInsetStart;
    }

    public void setFooterMaxDragRate(float footerMaxDragRate) {
        this.footerMaxDragRate = footerMaxDragRate;
    }

    public void setFooterTriggerRate(float footerTriggerRate) {
        this.footerTriggerRate = footerTriggerRate;
    }

    public void setHeaderExtendHeight(int headerExtendHeight) {
        this.headerExtendHeight = headerExtendHeight;
    }

    /**
     * Changing the height here does not update headerExtendHeight, which keeps the value from
     * parseLayoutAttributes or setHeaderExtendHeight.
     */
    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    /**
     * parseLayoutAttributes sets XML_LAYOUT_UN_NOTIFY only when HeaderHeight is present; other
     * statuses come only through this setter.
     */
    public void setHeaderHeightStatus(DimensionStatus headerHeightStatus) {
        this.headerHeightStatus = headerHeightStatus;
    }

    public void setHeaderInsetStart(int headerInsetStart) {
        this.headerInsetStart = headerInsetStart;
    }

    public void setHeaderMaxDragRate(float headerMaxDragRate) {
        this.headerMaxDragRate = headerMaxDragRate;
    }

    public void setHeaderTriggerRate(float headerTriggerRate) {
        this.headerTriggerRate = headerTriggerRate;
    }

    public void setManualHeaderTranslationContent(boolean manualHeaderTranslationContent) {
        this.manualHeaderTranslationContent = manualHeaderTranslationContent;
    }

    public void setManualLoadMore(boolean manualLoadMore) {
        this.manualLoadMore = manualLoadMore;
    }

    public void setManualNestedScrolling(boolean manualNestedScrolling) {
        this.manualNestedScrolling = manualNestedScrolling;
    }

    /**
     * Stores a copy, so later changes to the caller's array do not reach this object. Passing null
     * throws NullPointerException when primaryColors.length is read.
     */
    public void setPrimaryColors(@NonNull final int[] primaryColors) {
        this.primaryColors = Arrays.copyOf(primaryColors, primaryColors.length);
    }

    public void setReboundDuration(int reboundDuration) {
        this.reboundDuration = reboundDuration;
    }

    /**
     * The getter and setter names carry the field's "m" prefix, so use them exactly as spelled.
     */
    public void setmEnableAutoLoadMore(boolean mEnableAutoLoadMore) {
        this.mEnableAutoLoadMore = mEnableAutoLoadMore;
    }
}
