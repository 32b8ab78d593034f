/*
 * Holds one placement result for a bubble popup: the content window's x and y, the corner mark's
 * x, whether it opens upward and whether the arrow is centred. Objects can be made only through
 * the nested Builder, because the constructor is private, and build() passes the builder's five
 * values through the public setters, so each built object starts with its own copy of these
 * primitives. The setters stay public, so a built object can still be changed after it is created.
 */
package com.huawei.hicloud.framework.popupwindow;

import androidx.annotation.Nullable;

public class BubblePopupPosition {
    /**
     * 是否居中显示
     */
    private boolean isArrowPositionCenter;
    @Nullable
    private static volatile BubblePopupPosition instance;

    /**
     * 角标x坐标
     */
    private int cornerMarkX;
    /**
     * 内容窗口x坐标
     */
    private int popupWindowX;
    /**
     * 内容窗口y坐标
     */
    private int popupWindowY;
    /**
     * 是否朝上
     */
    private boolean isUpward;

    public int getCornerMarkX() {
        return cornerMarkX;
    }

    public int getPopupWindowX() {
        return popupWindowX;
    }

    public int getPopupWindowY() {
        return popupWindowY;
    }

    public boolean isArrowPositionCenter() {
        return isArrowPositionCenter;
    }

    public boolean isUpward() {
        return isUpward;
    }

    public void setArrowPositionCenter(boolean arrowPositionCenter) {
        isArrowPositionCenter = arrowPositionCenter;
    }

    public void setCornerMarkX(int cornerMarkX) {
        this.cornerMarkX = cornerMarkX;
    }

    public void setPopupWindowX(int popupWindowX) {
        this.popupWindowX = popupWindowX;
    }

    public void setPopupWindowY(int popupWindowY) {
        this.popupWindowY = popupWindowY;
    }

    public void setUpward(boolean upward) {
        isUpward = upward;
    }

    /**
     * Copies all five builder fields; any value the caller never set arrives as 0 or false, the
     * Java defaults.
     */
    private BubblePopupPosition(Builder builder) {
        setPopupWindowX(builder.popupWindowX);
        setPopupWindowY(builder.popupWindowY);
        setCornerMarkX(builder.cornerMarkX);
        setUpward(builder.isUpward);
        setArrowPositionCenter(builder.isArrowPositionCenter);
    }

    /**
     * Each setter returns the builder itself, so calls can be chained before build().
     */
    public static final class Builder {
        private int cornerMarkX;
        private int popupWindowX;
        private int popupWindowY;
        private boolean isUpward;
        /**
         * 是否居中显示
         */
        private boolean isArrowPositionCenter;

        /**
         * Each call returns a new object, so one builder can produce several positions, and later
         * builder changes leave earlier results untouched.
         */
        public BubblePopupPosition build() {
            return new BubblePopupPosition(this);
        }

        public Builder setArrowPositionCenter(boolean arrowPositionCenter) {
            isArrowPositionCenter = arrowPositionCenter;
            return this;
        }

        public Builder setCornerMarkX(int cornerMarkX) {
            this.cornerMarkX = cornerMarkX;
            return this;
        }

        public Builder setPopupWindowX(int popupWindowX) {
            this.popupWindowX = popupWindowX;
            return this;
        }

        public Builder setPopupWindowY(int popupWindowY) {
            this.popupWindowY = popupWindowY;
            return this;
        }

        public Builder setUpward(boolean upward) {
            isUpward = upward;
            return this;
        }
    }
}
