package com.huawei.browser.download.model;

import androidx.annotation.Nullable;

/**
 * 下载进度条类
 */

public class DownloadProgress {
    /**
     * Recently fetched value.
     */
    public long value;

    /**
     * Maximum value, if the value is unknown will be null.
     */
    @Nullable
    public Long max;

    /**
     * Value unit.
     */
    public int unit;

    /**
     * Gets current progress percent.
     *
     * @return percent, 100 if the maximum value is unknown or zero
     */
    public int getPercent() {
        if (this.max == null || this.max == 0) {
            return 100;
        }
        return (int) (this.value * 100L / this.max);
    }

    /**
     * Given that progress value is indeterminate (max value not known).
     *
     * @return {@code true} if progress value is undefined
     */
    public boolean isIndeterminate() {
        return max == null;
    }

    /**
     * Pass null for max when the total is unknown; isIndeterminate then returns true.
     */
    public void setValues(long value, @Nullable Long max, int unit) {
        this.value = value;
        this.max = max;
        this.unit = unit;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DownloadProgress)) {
            return false;
        }
        DownloadProgress other = (DownloadProgress) o;
        // Two null maxima are equal; otherwise max is compared by value.
        return this.value == other.value && this.unit == other.unit && (this.max == null && other.max == null
                || this.max != null && this.max.equals(other.max));
    }

    @Override
    public int hashCode() {
        // Truncating value to int keeps the hash consistent with equals, because equal values
        // always truncate the same way.
        int result = (int) this.value;
        result = result * 31 + (this.max == null ? 0 : this.max.hashCode());
        result = result * 31 + this.unit;
        return result;
    }
}
