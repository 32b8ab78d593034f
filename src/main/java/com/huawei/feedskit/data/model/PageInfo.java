/*
 * Holds one page type string read from JSON, with value equality on it.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PageInfo {
    @SerializedName("pageType")
    @Nullable
    private String pageType;

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // An exact class check rather than instanceof, so a subclass instance never equals a plain
        // PageInfo.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PageInfo info = (PageInfo) object;
        return Objects.equals(getPageType(), info.getPageType());
    }

    @Nullable
    public String getPageType() {
        return this.pageType;
    }

    public int hashCode() {
        // Objects.hash over one field gives 31 plus that field's hash, or exactly 31 when pageType
        // is null.
        return Objects.hash(new Object[]{this.pageType});
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
}
