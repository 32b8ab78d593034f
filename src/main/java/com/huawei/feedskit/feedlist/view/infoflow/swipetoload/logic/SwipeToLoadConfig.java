/*
 * Holds the swipe-to-load settings behind fluent setters that return the same instance for
 * chaining. direction picks the animation asset in the view and the sign of the horizontal
 * distance in the calculator, and the two thresholds bound that swipe. The texts fill the hint and
 * jump labels, with jumpText as the fallback when the app or detail-page text is empty. Unset ints
 * default to 0 and unset strings to null.
 */
package com.huawei.feedskit.feedlist.view.infoflow.swipetoload.logic;

import androidx.annotation.Nullable;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SwipeToLoadConfig {
    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    /**
     * Retained only in source, it marks the parameter of setDirection as one of the DIRECTION_
     * constants.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface SwipeDirection {
    }

    /**
     * 0 - Left, 1 - right.
     */
    private int direction;
    @Nullable
    private String hintText;
    @Nullable
    private String jumpText;

    @Nullable
    private String jumpAppText;
    @Nullable
    private String jumpDetailPageText;

    /**
     * Both are in pixels of rounded touch coordinates. A swipe triggers only if its distance in
     * the configured direction is strictly greater than horizontalThreshold and its vertical drift
     * is at most verticalThreshold.
     */
    private int horizontalThreshold;
    private int verticalThreshold;

    public int getDirection() {
        return direction;
    }

    @Nullable
    public String getHintText() {
        return hintText;
    }

    public int getHorizontalThreshold() {
        return horizontalThreshold;
    }

    @Nullable
    public String getJumpAppText() {
        return jumpAppText;
    }

    @Nullable
    public String getJumpDetailPageText() {
        return jumpDetailPageText;
    }

    @Nullable
    public String getJumpText() {
        return jumpText;
    }

    /**
     * Get vertical slide touch threshold.
     *
     * @return vertical slide touch threshold
     */
    public int getVerticalThreshold() {
        return verticalThreshold;
    }

    public SwipeToLoadConfig setDirection(@SwipeDirection int direction) {
        this.direction = direction;
        return this;
    }

    public SwipeToLoadConfig setHintText(@Nullable String hintText) {
        this.hintText = hintText;
        return this;
    }

    public SwipeToLoadConfig setHorizontalThreshold(int horizontalThreshold) {
        this.horizontalThreshold = horizontalThreshold;
        return this;
    }

    public SwipeToLoadConfig setJumpText(@Nullable String jumpText) {
        this.jumpText = jumpText;
        return this;
    }

    public SwipeToLoadConfig setJumpAppText(@Nullable String jumpAppText) {
        this.jumpAppText = jumpAppText;
        return this;
    }

    public SwipeToLoadConfig setJumpDetailPageText(@Nullable String jumpDetailPageText) {
        this.jumpDetailPageText = jumpDetailPageText;
        return this;
    }

    public SwipeToLoadConfig setVerticalThreshold(int verticalThreshold) {
        this.verticalThreshold = verticalThreshold;
        return this;
    }
}
