/*
 * Response head holding a client resource marker, a numeric current version and a string max
 * version, with value-based equality. equals and hashCode use the same three fields, so equal
 * heads produce equal hashes and work as map or set keys.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 响应头
 */
public class ClientHead {
    @SerializedName("currentClientRes")
    @Nullable
    private String currentClientRes = null;

    /**
     * A primitive long, so a missing currentVer reads as 0 rather than null.
     */
    @SerializedName("currentVer")
    private long currentVer;

    @SerializedName("maxVer")
    @Nullable
    private String maxVer = null;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass instead of using instanceof means an instance of a subclass never
        // equals a plain ClientHead, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ClientHead head = (ClientHead) o;
        // Null strings equal only null. For example, two heads with null currentClientRes,
        // currentVer 5 and maxVer "7" are equal, but maxVer "7" against null is not.
        return ((currentClientRes == null) ? head.currentClientRes == null
                : currentClientRes.equals(head.currentClientRes)) && currentVer == head.currentVer
                && ((maxVer == null) ? head.maxVer == null : maxVer.equals(head.maxVer));
    }

    /**
     * 获取返回头中的currentClientRes 字段。
     *
     * @return currentClientRes
     */
    @Nullable
    public String getCurrentClientRes() {
        return currentClientRes;
    }

    /**
     * 获取返回头中的currentVer字段
     *
     * @return currentVer
     */
    public long getCurrentVer() {
        return currentVer;
    }

    /**
     * 获取返回头中的maxVer字段
     *
     * @return maxVer
     */
    @Nullable
    public String getMaxVer() {
        return maxVer;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes currentVer and accepts null strings, which matches how equals treats
        // nulls.
        return Objects.hash(currentClientRes, currentVer, maxVer);
    }

    /**
     * 设置返回头中的currentClientRes 字段。
     *
     * @param currentClientRes currentClientRes
     */
    public void setCurrentClientRes(@Nullable String currentClientRes) {
        this.currentClientRes = currentClientRes;
    }

    /**
     * 设置返回头中的currentVer 字段。
     *
     * @param currentVer currentVer
     */
    public void setCurrentVer(long currentVer) {
        this.currentVer = currentVer;
    }

    /**
     * 设置返回头中的maxVer字段。
     *
     * @param maxVer maxVer
     */
    public void setMaxVer(@Nullable String maxVer) {
        this.maxVer = maxVer;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each field goes on its own line using the platform line separator, and null values print
        // as the text null.
        sb.append("class ClientHead {").append(System.lineSeparator());
        sb.append("  currentClientRes: ").append(currentClientRes).append(System.lineSeparator());
        sb.append("  currentVer: ").append(currentVer).append(System.lineSeparator());
        sb.append("  maxVer: ").append(maxVer).append(System.lineSeparator());
        sb.append("}").append(System.lineSeparator());
        return sb.toString();
    }
}
