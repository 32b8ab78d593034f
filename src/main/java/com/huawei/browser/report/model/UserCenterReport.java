/*
 * Reports bookmark, orphan bookmark and history counts as a three-key string map.
 */
package com.huawei.browser.report.model;

import androidx.annotation.NonNull;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

public class UserCenterReport {
    public static class UserCenterReportData implements MetricsData {
        private static final String BOOKMARK_COUNT_KEY = "bookmarkCount";
        private static final String HISTORY_COUNT_KEY = "historyCount";
        private static final String ORPHAN_BOOKMARK_COUNT_KEY = "orphanBookmarkCount";
        private int bookmarkCount;
        private int orphanBookmarkCount;
        private int historyCount;

        /**
         * The parameter order is bookmark, orphan bookmark, history, even though the history key
         * constant is declared before the orphan one.
         */
        public UserCenterReportData(int bcount, int obcount,int hcount) {
            this.bookmarkCount = bcount;
            this.orphanBookmarkCount =obcount;
            this.historyCount =hcount;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // The counts are primitives converted to decimal text, so every key always has a
            // value; for example, 0 becomes "0".
            putNonNullToMap(map, BOOKMARK_COUNT_KEY, String.valueOf(bookmarkCount));
            putNonNullToMap(map, ORPHAN_BOOKMARK_COUNT_KEY, String.valueOf(orphanBookmarkCount));
            putNonNullToMap(map, HISTORY_COUNT_KEY, String.valueOf(historyCount));
            return map;
        }

        @Override
        @NonNull
        public String toString() {
            // Lists historyCount before orphanBookmarkCount, the reverse of toMap's order, so log
            // text and the report map show the fields in different orders.
            return "UserCenterReportData{"
                + "bookmarkCount=" + bookmarkCount
                + ", historyCount=" + historyCount
                + ", orphanBookmarkCount=" + orphanBookmarkCount + '}';
        }
    }
}
