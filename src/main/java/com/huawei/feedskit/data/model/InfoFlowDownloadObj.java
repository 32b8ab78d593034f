/*
 * Describes one downloadable item by its URL, a SHA-256 string and a long version. Equality covers
 * all three fields, so two instances read from different responses compare equal when their
 * contents match.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents getting download info.
 *
 */
public class InfoFlowDownloadObj {

    @SerializedName("sha256")
    @Nullable
    private String sha256;

    @SerializedName("url")
    @Nullable
    private String url;

    @SerializedName("ver")
    private long ver;

    /**
     * Compares ver, then url, then sha256. Two nulls count as equal, and null never equals a
     * non-null string.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InfoFlowDownloadObj)) {
            return false;
        }

        InfoFlowDownloadObj that = (InfoFlowDownloadObj) o;

        if (getVer() != that.getVer()) {
            return false;
        }
        if (url != null ? !url.equals(that.getUrl()) : that.getUrl() != null) {
            return false;
        }
        return sha256 != null ? sha256.equals(that.getSha256()) : that.getSha256() == null;
    }

    @Nullable
    public String getSha256() {
        return sha256;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public long getVer() {
        return ver;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit version into 32 bits by XOR of its two halves. For example, ver = 1
        // gives 1, and ver = 4294967296 (2^32) also gives 1. url and sha256 are then mixed in with
        // multiplier 31, with a null field adding 0.
        int result = (int) (ver ^ (ver >>> 32));
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (sha256 != null ? sha256.hashCode() : 0);
        return result;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVer(long ver) {
        this.ver = ver;
    }
}
