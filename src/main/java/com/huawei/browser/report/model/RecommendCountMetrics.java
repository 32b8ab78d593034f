package com.huawei.browser.report.model;

import com.google.gson.annotations.SerializedName;

/**
 * Report records of the download manager's recommended app list.
 */
public class RecommendCountMetrics {
    /**
     * The number of app infos the server returned and the number of items kept for display.
     * Both are -1 for a query that has not finished.
     */
    public static class Counts {
        @SerializedName("size")
        private final int size;

        @SerializedName("itemCount")
        private final int itemCount;

        public Counts(int size, int itemCount) {
            this.size = size;
            this.itemCount = itemCount;
        }
    }
}
