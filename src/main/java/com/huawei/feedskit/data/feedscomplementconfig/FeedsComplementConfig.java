/*
 * Gson-mapped holder for "minShowRows", plus the bounds and default the manager applies when the
 * value is missing or out of range.
 */
package com.huawei.feedskit.data.feedscomplementconfig;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class FeedsComplementConfig {
    public static final int DEFAULT_SHOW_ROWS = 8;
    public static final int MAX_SHOW_ROWS = 15;
    public static final int MIN_SHOW_ROWS = 0;

    /**
     * Boxed Integer, so a key absent from the JSON stays null and can be told apart from an
     * explicit 0.
     */
    @SerializedName("minShowRows")
    @Nullable
    private Integer minShowRows;

    @Nullable
    public Integer getMinShowRows() {
        return minShowRows;
    }

    public void setMinShowRows(@Nullable Integer minShowRows) {
        this.minShowRows = minShowRows;
    }
}
