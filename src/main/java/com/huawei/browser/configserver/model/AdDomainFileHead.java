/*
 * Package-private header holding three strings read from currentClientRes, currentVer and maxVer.
 * The values are kept as text with no parsing, so any numeric comparison must convert them first.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Ad Domain Data file Head
 */
class AdDomainFileHead {
    @SerializedName("currentClientRes")
    @Nullable
    private String currentClientRes;

    @SerializedName("currentVer")
    @Nullable
    private String currentVer;

    @SerializedName("maxVer")
    @Nullable
    private String maxVer;

    @Nullable
    public String getCurrentClientRes() {
        return currentClientRes;
    }

    @Nullable
    public String getCurrentVer() {
        return currentVer;
    }

    @Nullable
    public String getMaxVer() {
        return maxVer;
    }

    public void setCurrentClientRes(@Nullable String currentClientRes) {
        this.currentClientRes = currentClientRes;
    }

    public void setCurrentVer(@Nullable String currentVer) {
        this.currentVer = currentVer;
    }

    public void setMaxVer(@Nullable String maxVer) {
        this.maxVer = maxVer;
    }

    /**
     * Builds a one-line bracketed summary in which a missing field prints as the word null; with
     * only currentVer set to "3" it gives AdDomainFileHead [currentClientRes = null, currentVer =
     * 3, maxVer = null].
     */
    @Override
    public String toString() {
        return "AdDomainFileHead [currentClientRes = " + currentClientRes + ", currentVer = "
                + currentVer + ", maxVer = " + maxVer + "]";
    }
}
