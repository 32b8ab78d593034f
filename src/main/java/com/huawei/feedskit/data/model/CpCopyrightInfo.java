/*
 * Gson-mapped title and "powerby" string pair with value equality. Two instances are equal when
 * both fields match, and a null field matches only null. hashCode combines the same two fields, so
 * equal objects hash alike.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class CpCopyrightInfo {
    @SerializedName("title")
    @Nullable
    private String title;
    @SerializedName("powerby")
    @Nullable
    private String powerBy;

    public CpCopyrightInfo(@Nullable String title, @Nullable String powerBy) {
        this.title = title;
        this.powerBy = powerBy;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false without a separate
        // check.
        if (!(obj instanceof CpCopyrightInfo)) {
            return false;
        }
        CpCopyrightInfo that = (CpCopyrightInfo) obj;
        if (this.title != null ? !this.title.equals(that.getTitle())
                : that.getTitle() != null) {
            return false;
        }
        return this.powerBy != null ? this.powerBy.equals(that.getPowerBy())
                : that.getPowerBy() == null;
    }

    @Nullable
    public String getPowerBy() {
        return this.powerBy;
    }

    @Nullable
    public String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // A null field counts as 0; for example title "a" (hash 97) with a null powerBy gives 97 *
        // 31 = 3007, and two nulls give 0.
        int i = (this.title != null) ? this.title.hashCode() : 0;
        if (this.powerBy != null) {
            return i * 31 + this.powerBy.hashCode();
        }
        return i * 31;
    }

    public void setPowerBy(@Nullable String powerBy) {
        this.powerBy = powerBy;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }
}
