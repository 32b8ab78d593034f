/*
 * Base for items placed in a time-ordered list: subclasses provide a stable id and a timestamp,
 * and external code assigns the list position and whether the item is first or last in its group.
 */
package com.huawei.browser.widget;

public abstract class TimedItem {
    /**
     * Value held until setPosition is called.
     */
    public static final int INVALID_POSITION = -1;

    private boolean mIsLastInGroup;
    private boolean mIsFirstInGroup;
    private int mPosition = INVALID_POSITION;

    public abstract long getStableId();

    public abstract long getTimestamp();

    public final int getPosition() {
        return mPosition;
    }

    public final void setPosition(int position) {
        this.mPosition = position;
    }

    public boolean isFirstInGroup() {
        return mIsFirstInGroup;
    }

    public final void setIsFirstInGroup(boolean firstInGroup) {
        this.mIsFirstInGroup = firstInGroup;
    }

    public boolean isLastInGroup() {
        return mIsLastInGroup;
    }

    public final void setIsLastInGroup(boolean lastInGroup) {
        this.mIsLastInGroup = lastInGroup;
    }
}
