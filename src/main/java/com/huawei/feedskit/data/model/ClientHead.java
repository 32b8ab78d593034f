/*
 * Holds version information for a client resource read from JSON: a current resource string, a
 * numeric current version and a max version string. It has value-based equals and hashCode and a
 * multi-line toString.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ClientHead {
    @SerializedName("currentClientRes")
    @Nullable
    private String currentClientRes = null;

    /**
     * currentVer is a long while maxVer is a String, so the two cannot be compared numerically
     * without parsing.
     */
    @SerializedName("currentVer")
    private long currentVer;

    @SerializedName("maxVer")
    @Nullable
    private String maxVer = null;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // ClientHead, which keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ClientHead other = (ClientHead) obj;
        // Each string field matches when both sides are null or when String.equals holds, and
        // currentVer is compared by value.
        return (currentClientRes == null ? other.currentClientRes == null
                : currentClientRes.equals(other.currentClientRes))
                && currentVer == other.currentVer
                && (maxVer == null ? other.maxVer == null : maxVer.equals(other.maxVer));
    }

    @Nullable
    public String getCurrentClientRes() {
        return currentClientRes;
    }

    public long getCurrentVer() {
        return currentVer;
    }

    @Nullable
    public String getMaxVer() {
        return maxVer;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes currentVer and hashes the same three fields equals compares, so equal
        // heads give equal hashes.
        return Objects.hash(currentClientRes, currentVer, maxVer);
    }

    public void setCurrentClientRes(String currentClientRes) {
        this.currentClientRes = currentClientRes;
    }

    public void setCurrentVer(long currentVer) {
        this.currentVer = currentVer;
    }

    public void setMaxVer(String maxVer) {
        this.maxVer = maxVer;
    }

    @Override
    public String toString() {
        // Each line ends with System.lineSeparator(), so the text differs between platforms, for
        // example "\n" against "\r\n".
        return "class ClientHead {" + System.lineSeparator()
                + "  currentClientRes: " + currentClientRes + System.lineSeparator()
                + "  currentVer: " + currentVer + System.lineSeparator()
                + "  maxVer: " + maxVer + System.lineSeparator()
                + "}" + System.lineSeparator();
    }
}
