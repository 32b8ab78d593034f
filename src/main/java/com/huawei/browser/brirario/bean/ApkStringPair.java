package com.huawei.browser.brirario.bean;

import androidx.annotation.Nullable;

/**
 * Apk string pair
 *
 */
public class ApkStringPair {
    /**
     * Both sides start null and are set independently, so a pair may have only one side filled.
     */
    @Nullable
    private String second;

    @Nullable
    private String first;

    /**
     * Get second
     *
     * @return second : second
     */
    @Nullable
    public String getSecond() {
        return second;
    }

    /**
     * Get first
     *
     * @return first : first
     */
    @Nullable
    public String getFirst() {
        return first;
    }

    /**
     * Set second
     *
     * @param second second to set
     */
    public void setSecond(@Nullable String second) {
        this.second = second;
    }

    /**
     * Set first
     *
     * @param first first to set
     */
    public void setFirst(@Nullable String first) {
        this.first = first;
    }
}
