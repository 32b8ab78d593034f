/*
 * Keeps a process-wide registry of download observers, keyed by unique id and paired with a
 * package name, and fans download state, progress, completion and removal events out to the
 * observers whose package matches. Registration and removal are posted to the UI thread, and each
 * observer callback is posted there as well. The map is therefore changed on the UI thread while
 * the notify methods read it on the caller's thread. The static lookup finds an InfoFlowRecord for
 * a unique id by trying the event ad table before the info flow table.
 */
package com.huawei.feedskit.download.pps;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.EventAdRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.download.api.DownloadAdAppObserver;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class PpsAdAppHelper {

    private static final String TAG = "PpsAdAppHelper";

    /**
     * The key is the unique id and the value is the package name paired with its observer. A
     * second addObserver with the same unique id replaces the earlier pair, while several unique
     * ids may share one package name.
     */
    private Map<String, Pair<String, PpsObserver>> observerMap = new HashMap<>();

    @Nullable
    private static volatile PpsAdAppHelper instance;

    /**
     * Double-checked lazy creation; the volatile field lets threads that skip the lock see a fully
     * built instance.
     */
    public static PpsAdAppHelper getInstance() {
        if (instance == null) {
            synchronized (PpsAdAppHelper.class) {
                if (instance == null) {
                    instance = new PpsAdAppHelper();
                }
            }
        }
        return instance;
    }

    /**
     * get InfoFlowRecord from ppsUniqueId in eventDB.
     */
    @Nullable
    @WorkerThread
    private static InfoFlowRecord getRecordFromEventDB(@Nullable String ppsUniqueId) {
        // Queries the event ad table with the unique id and the fixed value 2; the stored info is
        // JSON and is parsed into an InfoFlowRecord below.
        EventAdRecord eventAdRecord = NewsFeedDatabase.instance().eventAdDao().find(ppsUniqueId, 2);
        if (eventAdRecord == null) {
            return null;
        }
        return GsonUtils.instance().fromJson(eventAdRecord.getInfo(), InfoFlowRecord.class);
    }

    /**
     * get InfoFlowRecord from ppsUniqueId in infoFlowDB.
     */
    @Nullable
    @WorkerThread
    private static InfoFlowRecord getRecordFromInfoFlowDB(@Nullable String ppsUniqueId) {
        return NewsFeedDatabase.instance().infoFlowDao().getInfoFlowRecordByPpsUniqueId(ppsUniqueId);
    }

    /**
     * get InfoFlowRecord from ppsUniqueId, eventDB first, then infoFlowDB.
     */
    @Nullable
    @WorkerThread
    public synchronized static InfoFlowRecord getRecordFromPpsUniqueId(@Nullable String ppsUniqueId) {
        // The class lock serializes concurrent lookups. A hit in the event table wins, and only a
        // miss falls through to the info flow table, which may itself return null.
        InfoFlowRecord record = getRecordFromEventDB(ppsUniqueId);
        if (record != null) {
            return record;
        }
        return getRecordFromInfoFlowDB(ppsUniqueId);
    }

    /**
     * process down state notify.
     *
     * @param packageName   packageName
     * @param action notify action for all observer.
     */
    private void processNotify(String packageName, Action1<PpsObserver> action) {
        // A null or empty package name is dropped with a warning, so no observer is called.
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            Logger.w(TAG, "processNotify packageName is empty ");
            return;
        }
        for (Map.Entry<String, Pair<String, PpsObserver>> item : observerMap.entrySet()) {
            Pair<String, PpsObserver> value = item.getValue();
            // Matching is by package name, not unique id, so every registration for the package
            // gets the event; for example, two unique ids tied to one package each receive one
            // progress update.
            if (TextUtils.equals(value.first, packageName)) {
                PpsObserver ob = value.second;
                if (ob != null) {
                    // Each matching observer gets its own UI-thread post, so callbacks run after
                    // this method returns, in posting order.
                    ThreadUtils.runOnUiThread(() -> action.call(ob));
                }
            }
        }
    }

    public void addObserver(@Nullable String packageName, @Nullable String uniqueId, PpsObserver ob) {
        // Only the unique id is checked. A null package name is stored as is and then never
        // matches in processNotify, because a null package name is rejected there.
        if (StringUtils.isEmpty(uniqueId)) {
            Logger.w(TAG, "packageName is null");
            return;
        }
        ThreadUtils.runOnUiThread(() -> {
            observerMap.put(uniqueId, new Pair<>(packageName, ob));
            Logger.i(TAG, "addObserver: " + uniqueId);
        });
    }

    public void removeObserver(@Nullable String uniqueId, @NonNull DownloadAdAppObserver ob) {
        if (StringUtils.isEmpty(uniqueId)) {
            Logger.w(TAG, "packageName is null");
            return;
        }
        ThreadUtils.runOnUiThread(() -> {
            Pair<String, PpsObserver> result = observerMap.get(uniqueId);
            // Removal requires the stored observer to be the same instance as ob, so a caller
            // cannot unregister a different observer that now holds the same unique id.
            if (result != null && result.second == ob) {
                observerMap.remove(uniqueId);
            }
        });
    }

    /**
     * Get PpsUniqueId From InfoFlowRecord.
     */
    public String getPpsUniqueId(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            return "";
        }
        // A null record and a null id both map to an empty string, so this never returns null.
        return Optional.ofNullable(infoFlowRecord.getPpsUniqueId()).orElse("");
    }

    public void notifyUpdateState(@NonNull String pkgName, @Nullable String ppsUniqueId, int state) {
        processNotify(pkgName, item -> {
            Logger.i(TAG, "notify UpdateState: packageName = " + pkgName + ",appAdState = " + state);
            item.onPpsDownloadStateUpdate(pkgName, ppsUniqueId, state);
        });
    }

    public void notifyDownloadComplete(@NonNull String packageName) {
        processNotify(packageName, item -> {
            Logger.i(TAG, "notify DownloadComplete: packageName = " + packageName);
            item.onPpsDownloadComplete(packageName);
        });
    }

    public void notifyUpdateProgress(@NonNull String packageName, int percent) {
        processNotify(packageName, item -> {
            Logger.i(TAG, "notify UpdateProgress: packageName = " + packageName + "progress = " + percent);
            item.onPpsDownloadProgressUpdate(packageName, percent);
        });
    }

    public void remove(@NonNull String packageName) {
        processNotify(packageName, item -> {
            Logger.i(TAG, "notify remove: packageName = " + packageName);
            item.onPpsDownloadRemove(packageName);
        });
    }

    public void removeAll() {
        // Every registered observer, whatever its package, is told that all downloads were
        // removed; the map itself is left unchanged.
        for (Map.Entry<String, Pair<String, PpsObserver>> entry : observerMap.entrySet()) {
            PpsObserver ob = entry.getValue().second;
            if (ob != null) {
                Logger.i(TAG, "removeAll");
                ThreadUtils.runOnUiThread(() -> ob.onPpsDownloadAllRemove());
            }
        }
    }
}
