/*
 * Tracks which task id each web app or WebAPK activity runs in, using one map per type. Each map
 * is keyed by task id and holds the manifest URL paired with a last-use time. findUsableTaskId
 * reads a map to choose between reusing a task bound to the same manifest, creating a new id, or
 * recycling an existing slot. updateLastUseTime and resetLastUseTime write the maps. All three are
 * synchronized on the class, so they never interleave with one another. The other helpers inspect
 * intents and the current activity to tell whether a live web app is involved.
 */
package com.huawei.browser.webapps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * WebappActivityHelper.
 */
public class WebappActivityHelper {
    public static final int TYPE_WEBAPP = 1;
    public static final int TYPE_WEBAPK = 2;
    private static final String TAG = "WebappActivityHelper";
    /**
     * Returned when the map is full and no entry was last used before the current time, which is
     * where the oldest-entry search starts.
     */
    private static final String DEFAULT_TASK_ID = "webapp://0";
    /**
     * Serves both as the default when a stored time is missing and as the time written by
     * resetLastUseTime. Because it is negative, such entries always count as older than any real
     * time.
     */
    private static final long INVALID_TIME = -1;
    /**
     * Below this many entries a caller gets a fresh task id; at or above it, an existing slot is
     * recycled.
     */
    private static final int MAX_TASK_NUM = 10;

    /**
     * find exists task id by manifestUrl, if not exists and tasknum < max, return new id ; else if tasknum >= max,
     * return a missing or the oldest taskid;
     *
     * @param manifestUrl webapp's manifest url
     * @param type / webapp activity type
     * @return / return a pair which contains taskid and activity reused flag
     */
    @NonNull
    public static synchronized Pair<String, Boolean> findUsableTaskId(
        @NonNull String manifestUrl, int type) {
        Logger.infoLog(TAG, "enter findUsableTaskId");
        ConcurrentHashMap<String, Pair<String, Long>> selectMap = selectTaskMap(type);
        String findMissTaskId = null;
        String oldestTaskId = DEFAULT_TASK_ID;
        // The search starts at the current time, so only entries last used before now can become
        // the oldest.
        long oldestUseTime = System.currentTimeMillis();
        // traverse on a thread safe collection instance does not generate ConcurrentModificationException
        Set<Map.Entry<String, Pair<String, Long>>> entries = selectMap.entrySet();
        for (Map.Entry<String, Pair<String, Long>> entry : entries) {
            if (entry == null) {
                Logger.errorLog(TAG, "findUsableTaskId, entry == null");
                continue;
            }
            String taskId = entry.getKey();
            Pair<String, Long> mainfestUrlAndTimePair = entry.getValue();
            // An entry with no pair, or with no manifest URL, is treated as a free slot. If there
            // are several, the last one met in iteration order is kept.
            if (mainfestUrlAndTimePair == null || mainfestUrlAndTimePair.first == null) {
                Logger.errorLog(TAG, "findUsableTaskId, missTaskId:" + taskId);
                findMissTaskId = taskId;
                continue;
            }
            // A task already bound to this manifest is returned at once with the flag true. Every
            // other result carries false.
            if (StringUtils.equals(mainfestUrlAndTimePair.first, manifestUrl)) {
                Logger.infoLog(TAG, "findUsableTaskId, bringToFront");
                return new Pair<>(taskId, true);
            } else {
                // A missing time counts as -1. Example: with times 500, -1 and 900, the entry with
                // -1 becomes the oldest.
                long lastUseTime = SafeUnbox.unbox(mainfestUrlAndTimePair.second, INVALID_TIME);
                if (lastUseTime < oldestUseTime) {
                    oldestTaskId = taskId;
                    oldestUseTime = lastUseTime;
                }
            }
        }
        int nowTaskNum = entries.size();
        // Below ten entries the manifest URL itself becomes the new task id. Example: with 9
        // entries the result is (manifestUrl, false), even if one of those entries is a free slot.
        if (nowTaskNum < MAX_TASK_NUM) {
            Logger.infoLog(TAG, "findUsableTaskId, task num is ok, size:" + nowTaskNum);
            return new Pair<>(manifestUrl, false);
        } else if (findMissTaskId != null) {
            Logger.infoLog(TAG, "findUsableTaskId, use missTaskId");
            return new Pair<>(findMissTaskId, false);
        } else {
            Logger.infoLog(TAG, "findUsableTaskId, use earliestTaskId");
            return new Pair<>(oldestTaskId, false);
        }
    }

    /**
     * findUsableTaskId by class.
     *
     * @param manifestUrl / Webapp's manifest url
     * @param className / class name of WebAppActivity
     * @return / Pair<task id , reused flag>
     */
    public static Pair<String, Boolean> findUsableTaskIdByClass(
        @NonNull String manifestUrl, @NonNull String className) {
        // Any class name other than WebApkActivity, including unknown names, maps to the web app
        // type.
        int type =
            StringUtils.equals(className, WebApkActivity.class.getName()) ? TYPE_WEBAPK : TYPE_WEBAPP;
        return findUsableTaskId(manifestUrl, type);
    }

    /**
     * Get current activity or context manifest url;
     *
     * @param context / context.
     * @return / manifest url, maybe null while context is not Webapp.
     */
    @Nullable
    public static String getCurrentWebappId(Context context) {
        // The given context is used if it is a live web app activity. Otherwise the activity the
        // manager reports as current is tried. Destroyed activities are skipped in both checks.
        if (context instanceof WebappActivity) {
            WebappActivity webapp = (WebappActivity) context;
            if (!webapp.isDestroyed()) {
                Logger.infoLog(TAG, "context is instanceof WebappActivity.");
                return webapp.getManifestUrl();
            }
        }
        Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
        if (activity instanceof WebappActivity && !activity.isDestroyed()) {
            Logger.infoLog(TAG, "currentActivity is instanceof WebappActivity.");
            return ((WebappActivity) activity).getManifestUrl();
        }
        return null;
    }

    /**
     * is start webapp intent.
     *
     * @param intent / launch intent.
     * @return / true if the intent starts a webapp.
     */
    public static boolean isStartWebappIntent(@Nullable Intent intent) {
        // A null intent is never a start intent. Otherwise the action is read through SafeIntent.
        if (intent == null) {
            return false;
        }
        SafeIntent safeIntent = new SafeIntent(intent);
        return "com.huawei.browser.intent.ACTION_START_WEBAPP".equals(safeIntent.getAction());
    }

    /**
     * Check if launch by the taskId
     *
     * @param taskId task id
     * @param className if taskId from WebApk
     * @return if webapp launched by the taskid
     */
    public static boolean hasTaskId(@NonNull String taskId, String className) {
        // Uses the same class-to-type mapping as findUsableTaskIdByClass.
        int type =
            StringUtils.equals(className, WebApkActivity.class.getName()) ? TYPE_WEBAPK : TYPE_WEBAPP;
        // This method is not synchronized and only reads keys from the concurrent map. Its
        // iterator may not see entries written while it runs.
        ConcurrentHashMap<String, Pair<String, Long>> selectMap = selectTaskMap(type);
        Set<Map.Entry<String, Pair<String, Long>>> entries = selectMap.entrySet();
        for (Map.Entry<String, Pair<String, Long>> entry : entries) {
            if (entry == null) {
                Logger.errorLog(TAG, "findUsableTaskId, entry == null");
                continue;
            }
            String tmpTaskId = entry.getKey();
            if (StringUtils.equals(taskId, tmpTaskId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the task bound to its manifest but sets its time to -1. Once the map is full, this
     * makes it the first task recycled unless a free slot exists. A null task id is logged and
     * ignored.
     */
    public static synchronized void resetLastUseTime(
        @Nullable String taskId, @NonNull String manifestUrl, int type) {
        if (taskId == null) {
            Logger.errorLog(TAG, "resetLastUseTime, taskId is null");
            return;
        }
        selectTaskMap(type).put(taskId, new Pair<>(manifestUrl, INVALID_TIME));
    }

    /**
     * Stores the manifest with the current time, which moves this task to the back of the
     * recycling order. A null task id is logged and ignored.
     */
    public static synchronized void updateLastUseTime(
        @Nullable String taskId, @NonNull String manifestUrl, int type) {
        if (taskId == null) {
            Logger.errorLog(TAG, "updateLastUseTime, taskId is null");
            return;
        }
        selectTaskMap(type).put(taskId, new Pair<>(manifestUrl, System.currentTimeMillis()));
    }

    /**
     * An unknown type is logged and falls back to the web app map, so this never returns null.
     */
    @NonNull
    private static ConcurrentHashMap<String, Pair<String, Long>> selectTaskMap(int type) {
        ConcurrentHashMap<String, Pair<String, Long>> selectMap;
        switch (type) {
            case TYPE_WEBAPP:
                selectMap = TaskMaps.WEBAPP_TASKS;
                break;
            case TYPE_WEBAPK:
                selectMap = TaskMaps.WEBAPK_TASKS;
                break;
            default:
                Logger.errorLog(TAG, "selectMap, invalid type:" + type);
                selectMap = TaskMaps.WEBAPP_TASKS;
        }
        return selectMap;
    }

    /**
     * Holds the two maps. The maps themselves are never replaced; only their entries change.
     */
    private static class TaskMaps {
        @NonNull
        private static final ConcurrentHashMap<String, Pair<String, Long>> WEBAPP_TASKS =
            new ConcurrentHashMap<>();
        @NonNull
        private static final ConcurrentHashMap<String, Pair<String, Long>> WEBAPK_TASKS =
            new ConcurrentHashMap<>();
    }
}
