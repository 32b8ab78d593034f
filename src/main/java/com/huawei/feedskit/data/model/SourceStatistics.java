/*
 * Carries three statistics of a content source, each kept as a string exactly as it appears under
 * its JSON key. Equality and hash both use the same three fields, so equal instances always hash
 * alike, which SourceInfo's own equals and hashCode depend on.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.concurrent.utils.FuncUtil;

import java.util.Objects;

/**
 * 数据统计信息。
 *
 */

public class SourceStatistics {
    /**
     * The counts are strings, not numbers, so they must be parsed before any arithmetic.
     */
    @SerializedName("docCount")
    @Nullable
    private String docCount;

    @SerializedName("followerCount")
    @Nullable
    private String followerCount;

    @SerializedName("up")
    @Nullable
    private String up;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SourceStatistics that = (SourceStatistics) obj;
        // Null-safe comparison of all three fields through getters; two instances with every field
        // unset are equal.
        return FuncUtil.and(
                Objects.equals(getFollowerCount(), that.getFollowerCount()),
                Objects.equals(getUp(), that.getUp()),
                Objects.equals(getDocCount(), that.getDocCount()));
    }

    @Nullable
    public String getDocCount() {
        return docCount;
    }

    @Nullable
    public String getFollowerCount() {
        return followerCount;
    }

    @Nullable
    public String getUp() {
        return up;
    }

    @Override
    public int hashCode() {
        return Objects.hash(followerCount, up, docCount);
    }

    public void setDocCount(String docCount) {
        this.docCount = docCount;
    }

    public void setFollowerCount(String followerCount) {
        this.followerCount = followerCount;
    }

    public void setUp(String up) {
        this.up = up;
    }
}
