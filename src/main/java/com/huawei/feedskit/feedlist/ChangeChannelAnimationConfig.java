/*
 * Holds the mutable state and constants for channel-change animation logic: the last update time,
 * the last hot channel show percent and whether the view is pressed. Each field starts from its
 * matching default constant and changes only through its setter.
 */
package com.huawei.feedskit.feedlist;

public class ChangeChannelAnimationConfig {
    static final int MIN_UPDATE_TIME = 100;
    // Initial value of oldHotChannelShowPercent.
    static final float DEFAULT_OLD_HOT_CHANNEL_SHOW_PERCENT = -1;
    // Initial value of oldUpdateTime.
    static final long DEFAULT_OLD_UPDATE_TIME = 0;
    // The desired percentage is 50%.
    static final float EFFICIENT_VIEW_PERCENT = 0.5f;

    private long oldUpdateTime = DEFAULT_OLD_UPDATE_TIME;

    /**
     * Starts at -1 until a setter stores a measured percent.
     */
    private float oldHotChannelShowPercent = DEFAULT_OLD_HOT_CHANNEL_SHOW_PERCENT;

    // Initial value of isPressState.
    static final boolean DEFAULT_PRESS_STATE = false;
    // Whether the view is currently pressed.
    private boolean isPressState = DEFAULT_PRESS_STATE;

    static final float EPISILON = 1e-6f;
    static final String HW_HOTLIST_ZH = "HW_HOTLIST_ZH";

    public float getOldHotChannelShowPercent() {
        return oldHotChannelShowPercent;
    }

    public long getOldUpdateTime() {
        return oldUpdateTime;
    }

    public boolean isPressState() {
        return isPressState;
    }

    public void setOldHotChannelShowPercent(float oldHotChannelShowPercent) {
        this.oldHotChannelShowPercent = oldHotChannelShowPercent;
    }

    public void setOldUpdateTime(long oldUpdateTime) {
        this.oldUpdateTime = oldUpdateTime;
    }

    public void setPressState(boolean pressState) {
        isPressState = pressState;
    }
}
