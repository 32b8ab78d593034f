/*
 * Holds one immutable progress reading: bytes done, an optional total that is null when the size
 * is unknown, and a unit code. getPercentage derives a whole-number percent from these, and equals
 * and hashCode use all three fields.
 */
package com.huawei.hicloud.download.model;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * 下载进度。
 */
public class Progress {
    /**
     * 当前值, 以下载部分字节数表示。
     */
    public final long value;
    /**
     * 极值, 通常代表整个文件字节数。
     * null值代表此文件未知大小。
     */
    @Nullable
    public final Long max;

    /**
     * Stored as given and taken into equality and hashing, but not used by getPercentage.
     */
    public final int unit;

    public Progress(long value, @Nullable Long max, int unit) {
        this.value = value;
        this.max = max;
        this.unit = unit;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Progress) {
            Progress p = (Progress) o;
            return (value == p.value) && (unit == p.unit) && (Objects.equals(max, p.max));
        } else {
            return false;
        }
    }

    /**
     * 获取当前的下载百分比，若文件大小为null不支持获取百分比。
     */
    public int getPercentage() {
        // An unknown size reports 100 rather than failing.
        if (max == null) {
            return 100;
        }
        // Uses long arithmetic and truncates, so 250 of 1000 gives 25; a zero total also reports
        // 100, which avoids dividing by zero.
        return max != 0 ? (int) (100 * value / max) : 100;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // The cast keeps only the low 32 bits of value, so large values can collide, but equal
        // objects still get equal hashes.
        int result = prime * ((int) value);
        result = prime * (result + (max == null ? 0 : max.hashCode()));
        result = result + unit;
        return result;
    }

    /**
     * 文件是否获取到文件大小。
     */
    public boolean isIndeterminate() {
        return max == null;
    }
}
