/*
 * Holds two bookmark metrics records that each turn their stored ints into an ordered string map
 * for reporting. One carries a scene number; the other carries a pair of bookmark counts. Each
 * toMap call builds a fresh LinkedHashMap, so the key order follows the order of the put calls.
 */
package com.huawei.browser.report.model;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

public class BookmarkEvents {
    public static class SceneEvent implements MetricsData {
        private static final String SCENE_KEY = "scene";
        private final int scene;

        public SceneEvent(int scene) {
            this.scene = scene;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // String.valueOf turns the scene int into decimal text, so the value is never null;
            // for example, 3 becomes "3".
            map.put(SCENE_KEY, String.valueOf(scene));
            return map;
        }
    }

    public static class BookmarkCountEvent implements MetricsData {

        private static final String BOOKMARK_COUNT_KEY = "bookmarkCount";
        private static final String ORPHAN_BOOKMARK_COUNT_KEY = "orphanBookmarkCount";

        private int bookmarkCount;
        private int orphanBookmarkCount;

        public BookmarkCountEvent(int bookmarkCount, int orphanBookmarkCount) {
            this.bookmarkCount = bookmarkCount;
            this.orphanBookmarkCount = orphanBookmarkCount;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // The keys go in as bookmarkCount and then orphanBookmarkCount, and the LinkedHashMap
            // keeps that order.
            putNonNullToMap(map, BOOKMARK_COUNT_KEY, this.bookmarkCount);
            putNonNullToMap(map, ORPHAN_BOOKMARK_COUNT_KEY, this.orphanBookmarkCount);
            return map;
        }
    }
}
