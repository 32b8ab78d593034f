/*
 * Bundles the inputs for placing a bubble popup: the anchor view and its location array, a
 * container and a content view, the popup width, a screen-edge margin and whether a bookmark bar
 * is present. Instances come only from the nested Builder, whose build() hands all seven fields to
 * the private constructor. References are passed along as they are, so the built object, the
 * builder and the caller share the same int array and View objects. Changes made to the array
 * after build() therefore show through getAnchorLoc().
 */
package com.huawei.hicloud.framework.popupwindow;

import android.view.View;

import androidx.annotation.Nullable;

public class BubblePopupWindowParameters {
    /**
     * 锚view位置
     */
    @Nullable
    private int[] anchorLoc;

    /**
     * 弹窗宽度
     */
    private int popWidth;

    /**
     * 锚view
     */
    @Nullable
    private View mAnchorView;
    @Nullable
    private View mContainer;
    @Nullable
    private View mContentView;
    /**
     * Plain int with no range check; a negative value is stored as given.
     */
    private int screenEdgeMarginPx;
    /**
     * 是否有书签栏
     */
    private boolean hasBookmarkColumns;

    @Nullable
    public int[] getAnchorLoc() {
        return anchorLoc;
    }

    @Nullable
    public View getAnchorView() {
        return mAnchorView;
    }

    @Nullable
    public View getContainer() {
        return mContainer;
    }

    /**
     * Stores the array reference as given, with no length check; null is allowed, so readers of
     * getAnchorLoc() must handle it.
     */
    public void setAnchorLoc(@Nullable int[] anchorLoc) {
        this.anchorLoc = anchorLoc;
    }

    public void setAnchorView(@Nullable View mAnchorView) {
        this.mAnchorView = mAnchorView;
    }

    public void setContainer(@Nullable View mContainer) {
        this.mContainer = mContainer;
    }

    @Nullable
    public View getContentView() {
        return mContentView;
    }

    public void setContentView(@Nullable View mContentView) {
        this.mContentView = mContentView;
    }

    public boolean isHasBookmarkColumns() {
        return hasBookmarkColumns;
    }

    public void setHasBookmarkColumns(boolean hasBookmarkColumns) {
        this.hasBookmarkColumns = hasBookmarkColumns;
    }

    public int getPopWidth() {
        return popWidth;
    }

    public void setPopWidth(int popWidth) {
        this.popWidth = popWidth;
    }

    public int getScreenEdgeMarginPx() {
        return screenEdgeMarginPx;
    }

    public void setScreenEdgeMarginPx(int screenEdgeMarginPx) {
        this.screenEdgeMarginPx = screenEdgeMarginPx;
    }

    /**
     * Sets every field through its setter, covering all seven builder fields; unset numbers arrive
     * as 0, and unset views and the array arrive as null.
     */
    private BubblePopupWindowParameters(Builder builder) {
        setAnchorLoc(builder.anchorLoc);
        setPopWidth(builder.popWidth);
        setAnchorView(builder.mAnchorView);
        setContainer(builder.mContainer);
        setContentView(builder.mContentView);
        setScreenEdgeMarginPx(builder.screenEdgeMarginPx);
        setHasBookmarkColumns(builder.hasBookmarkColumns);
    }

    public static final class Builder {
        @Nullable
        private int[] anchorLoc;

        private int popWidth;

        @Nullable
        private View mAnchorView;

        @Nullable
        private View mContainer;

        @Nullable
        private View mContentView;
        private int screenEdgeMarginPx;
        /**
         * 是否有书签栏
         */
        private boolean hasBookmarkColumns;

        /**
         * Every call creates a new object, but each one shares the builder's current array and
         * view references.
         */
        public BubblePopupWindowParameters build() {
            return new BubblePopupWindowParameters(this);
        }

        public Builder setAnchorLoc(@Nullable int[] anchorLoc) {
            this.anchorLoc = anchorLoc;
            return this;
        }

        public Builder setAnchorView(@Nullable View mAnchorView) {
            this.mAnchorView = mAnchorView;
            return this;
        }

        public Builder setContainer(@Nullable View mContainer) {
            this.mContainer = mContainer;
            return this;
        }

        public Builder setContentView(@Nullable View mContentView) {
            this.mContentView = mContentView;
            return this;
        }

        public Builder setHasBookmarkColumns(boolean hasBookmarkColumns) {
            this.hasBookmarkColumns = hasBookmarkColumns;
            return this;
        }

        /**
         * Width is stored unchecked; 0 is both the default and a possible explicit value, so the
         * two cannot be told apart.
         */
        public Builder setPopWidth(int popWidth) {
            this.popWidth = popWidth;
            return this;
        }

        public Builder setScreenEdgeMarginPx(int screenEdgeMarginPx) {
            this.screenEdgeMarginPx = screenEdgeMarginPx;
            return this;
        }
    }
}
