package com.huawei.browser.report.model;

import androidx.annotation.Nullable;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

/**
 * Event payloads of the shortcut page.
 */
public class EventModel {
    /**
     * Effective show of the shortcut page (event 525): how it was entered, the page mode, and how
     * many common cards and fast apps it showed.
     */
    public static class FastAppCountEvent implements MetricsData {
        @Nullable
        private final String behavior;
        @Nullable
        private final String pageMode;
        @Nullable
        private final String commonCardCount;
        @Nullable
        private final String fastAppCount;

        public FastAppCountEvent(@Nullable String behavior, @Nullable String pageMode,
                @Nullable String commonCardCount, @Nullable String fastAppCount) {
            this.behavior = behavior;
            this.pageMode = pageMode;
            this.commonCardCount = commonCardCount;
            this.fastAppCount = fastAppCount;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, "behavior", behavior);
            putNonNullToMap(map, "pageMode", pageMode);
            putNonNullToMap(map, "commonCardCount", commonCardCount);
            putNonNullToMap(map, "fastAppCount", fastAppCount);
            return map;
        }
    }
}
