/*
 * Shared table of load status entries keyed by string, held in a static ConcurrentHashMap that all
 * callers and threads use. add overwrites any existing entry for the key. An unknown key reads as
 * not loaded and not forbidden, and remove resets the key to that state.
 */
package com.huawei.feedskit.comments.viewmodel.helper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommentLoadStatusCollection {
    private static Map<String, LoadStatus> collection = new ConcurrentHashMap<>();

    public static void add(String key, boolean forbidden) {
        collection.put(key, new LoadStatus(forbidden));
    }

    public static boolean isForbidden(String key) {
        LoadStatus loadStatus = collection.get(key);
        if (loadStatus == null) {
            return false;
        }
        return loadStatus.forbidden;
    }

    public static boolean loaded(String key) {
        LoadStatus loadStatus = collection.get(key);
        return loadStatus != null;
    }

    public static void remove(String key) {
        collection.remove(key);
    }

    private static class LoadStatus {
        private boolean forbidden;

        private LoadStatus(boolean forbidden) {
            this.forbidden = forbidden;
        }
    }

}
