/*
 * Holds a count and a number of days as primitive ints, which read 0 until set and can never be
 * null.
 */
package com.huawei.feedskit.data.model.inventory;

public class Frequency {
    private int count;

    private int days;

    public int getCount() {
        return count;
    }

    public int getDays() {
        return days;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
