/*
 * Gson-mapped request head carrying a client resource id, a current version and a max version
 * string. buildClientHead creates it and it is sent inside CommonEventClientHead. Equality and
 * hashing cover all three fields, so two heads match only when each field matches, and toString
 * gives a multi-line dump of them.
 */
package com.huawei.hicloud.report.http;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Data structure description for request uses to control multiple terminals to obtain different configuration
 * parameters.
 *
 */
public class EventClientHead {
    @Nullable
    @SerializedName("currentClientRes")
    private String currentClientRes;

    @SerializedName("currentVer")
    private long currentVer;

    @Nullable
    @SerializedName("maxVer")
    private String maxVer;

    /**
     * Only the strings are reset here; currentVer keeps Java's default of 0, so a fresh head is
     * empty until setters run.
     */
    public EventClientHead() {
        this.currentClientRes = null;
        this.maxVer = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EventClientHead clientHead = (EventClientHead) obj;
        // Objects.equals treats two null strings as equal, so two heads with unset ids and
        // versions compare equal.
        return (Objects.equals(currentClientRes, clientHead.currentClientRes))
                && currentVer == clientHead.currentVer
                && (Objects.equals(maxVer, clientHead.maxVer));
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
        // Hashes the same three fields as equals, so equal heads always share a hash code when
        // used as map keys or set entries.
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
        // Lines are split with the platform separator, so the text differs between systems with
        // different line endings.
        String lineSeparator = System.lineSeparator();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("class ClientHead {")
            .append(lineSeparator)
            .append("  currentClientRes: ")
            .append(currentClientRes)
            .append(lineSeparator)
            .append("  currentVer: ")
            .append(currentVer)
            .append(lineSeparator)
            .append("  maxVer: ")
            .append(maxVer)
            .append(lineSeparator)
            .append("}")
            .append(lineSeparator);
        return stringBuilder.toString();
    }
}
