package com.huawei.browser.search.appsearch.clickresult.jump;

import androidx.annotation.Nullable;

/**
 * Natural ordering is ascending priority, so the lowest value sorts first. An unset priority is 0.
 */
public class JumpPriorityItem implements Comparable<JumpPriorityItem> {

    @Nullable private String type;

    @Nullable private String returnPath;

    @Nullable private int priority;

    @Override
    public int compareTo(JumpPriorityItem o) {
        // Negative when this item ranks ahead of o. o must not be null.
        return this.getPriority() - o.getPriority();
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Gets the return path.
     *
     * @return the return path
     */
    @Nullable
    public String getReturnPath() {
        return returnPath;
    }

    /**
     * Gets the type.
     *
     * @return the type
     */
    @Nullable
    public String getType() {
        return type;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Sets the return path.
     *
     * @param returnPath the return path
     */
    public void setReturnPath(@Nullable String returnPath) {
        this.returnPath = returnPath;
    }

    /**
     * Sets the type.
     *
     * @param type the type
     */
    public void setType(@Nullable String type) {
        this.type = type;
    }
}
