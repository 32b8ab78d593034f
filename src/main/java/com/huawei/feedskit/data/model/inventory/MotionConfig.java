/*
 * Holds a direction code, several display texts, and a length and height given as strings in dp,
 * all mapped by Gson. getLengthInDp and getHeightInDp turn those strings into positive ints on the
 * first call and cache the result in transient fields, which Gson skips by default.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

public class MotionConfig {
    /**
     * 默认长度100dp
     */
    private static final int DEFAULT_LENGTH_IN_DP = 100;

    /**
     * 默认高度60dp
     */
    private static final int DEFAULT_HEIGHT_IN_DP = 60;

    private static final int DIRECTION_LEFT = 0;

    private static final int DIRECTION_RIGHT = 1;

    @SerializedName("direction")
    private int direction;

    @Nullable
    @SerializedName("height")
    private String height;

    @Nullable
    @SerializedName("hintText")
    private String hintText;

    @Nullable
    @SerializedName("jumpAppText")
    private String jumpAppText;

    @Nullable
    @SerializedName("jumpDetailPageText")
    private String jumpDetailPageText;

    @Nullable
    @SerializedName("jumpText")
    private String jumpText;

    @Nullable
    @SerializedName("length")
    private String length;

    /**
     * 缓存解析后的长度和高度（dp），避免重复解析
     */
    private transient int lengthInDp;

    /**
     * As with lengthInDp, 0 means not parsed yet, since the getter only ever stores values of 1 or
     * more.
     */
    private transient int heightInDp;

    public int getDirection() {
        return direction;
    }

    @Nullable
    public String getHeight() {
        return height;
    }

    public int getHeightInDp() {
        // A stored value of 1 or more is returned at once, so a setHeight after the first call
        // does not change this result; set height before the first read.
        if (heightInDp >= 1) {
            return heightInDp;
        }

        // parseInt is given 60 as its fallback, and the next check also turns any parsed result
        // below 1 into 60; for example "48" gives 48, while a parsed 0 or -5 gives 60.
        int heightTemp = StringUtils.parseInt(height, DEFAULT_HEIGHT_IN_DP);
        if (heightTemp >= 1) {
            heightInDp = heightTemp;
        } else {
            heightInDp = DEFAULT_HEIGHT_IN_DP;
        }
        return heightInDp;
    }

    @Nullable
    public String getHintText() {
        return hintText;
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

    @Nullable
    public String getLength() {
        return length;
    }

    public int getLengthInDp() {
        if (lengthInDp >= 1) {
            return lengthInDp;
        }

        int lengthTemp = StringUtils.parseInt(length, DEFAULT_LENGTH_IN_DP);
        if (lengthTemp >= 1) {
            lengthInDp = lengthTemp;
        } else {
            lengthInDp = DEFAULT_LENGTH_IN_DP;
        }
        return lengthInDp;
    }

    public boolean isDirectionLeft() {
        // Any code other than 1 counts as left, so an out-of-range value such as 5 also reports
        // left; isDirectionValid tells those apart. Direction is 0, so left, when absent from the
        // JSON.
        return direction != DIRECTION_RIGHT;
    }

    public boolean isDirectionValid() {
        return (direction == DIRECTION_LEFT) || (direction == DIRECTION_RIGHT);
    }

    public MotionConfig setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public MotionConfig setHeight(@Nullable String height) {
        this.height = height;
        return this;
    }

    public MotionConfig setHintText(@Nullable String hintText) {
        this.hintText = hintText;
        return this;
    }

    /**
     * Unlike most setters here, this one and setJumpDetailPageText return void, so they cannot be
     * chained.
     */
    public void setJumpAppText(@Nullable String jumpAppText) {
        this.jumpAppText = jumpAppText;
    }

    public void setJumpDetailPageText(@Nullable String jumpDetailPageText) {
        this.jumpDetailPageText = jumpDetailPageText;
    }

    public MotionConfig setJumpText(@Nullable String jumpText) {
        this.jumpText = jumpText;
        return this;
    }

    public MotionConfig setLength(@Nullable String length) {
        this.length = length;
        return this;
    }
}
