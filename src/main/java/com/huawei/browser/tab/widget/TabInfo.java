/*
 * A plain value holder for one tab's id, title, URL, "current" flag and "last" flag, with getters,
 * setters and two copy constructors. Copies take the source's String references as they are.
 */
package com.huawei.browser.tab.widget;

import androidx.annotation.Nullable;

public class TabInfo {
    private boolean isCurrent;

    private boolean isLast;

    private int id;

    @Nullable
    private String title;

    @Nullable
    private String url;

    /**
     * An explicit false for isCurrent matches the field default anyway. The other fields stay at
     * id 0, null title and URL, and isLast false.
     */
    public TabInfo() {
        this.isCurrent = false;
    }

    public int getId() {
        return id;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCurrent(boolean currentTab) {
        isCurrent = currentTab;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public TabInfo(int id, @Nullable String title, @Nullable String url, boolean isCurrent, boolean isLast) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.isCurrent = isCurrent;
        this.isLast = isLast;
    }

    /**
     * Copies the source but takes isLast from the argument. When item is null, every field keeps
     * its default and the isLast argument is ignored too.
     */
    public TabInfo(TabInfo item, boolean isLast) {
        if (item == null) {
            return;
        }
        this.id = item.id;
        this.title = item.title;
        this.url = item.url;
        this.isCurrent = item.isCurrent;
        this.isLast = isLast;
    }

    /**
     * Makes a full copy of all five fields. A null item leaves the defaults: id 0, null strings,
     * both flags false.
     */
    public TabInfo(TabInfo item) {
        if (item == null) {
            return;
        }
        this.id = item.id;
        this.title = item.title;
        this.url = item.url;
        this.isCurrent = item.isCurrent;
        this.isLast = item.isLast;
    }
}
