/*
 * Caches app reservation statuses in memory and passes status updates from the AgReserveService on
 * to weakly held listeners. init() starts the service once and registers an internal listener.
 * Each update that listener receives is delivered to matching registered listeners, then stored in
 * a bounded map keyed by package name. Queries read only that map, and clearStatus() tears
 * everything down.
 */
package com.huawei.feedskit.ad.impl;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.feedskit.ad.api.AgReserveService;
import com.huawei.feedskit.ad.api.ReserveStatusCallback;
import com.huawei.feedskit.ad.api.ReserveStatusListener;
import com.huawei.feedskit.ad.api.ReserveStatusService;
import com.huawei.feedskit.ad.data.AgReserveAppData;
import com.huawei.feedskit.ad.data.ReserveStatus;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

public class ReserveStatusServiceImpl implements ReserveStatusService {
    private static final String TAG = "ReserveStatusServiceImpl";

    private static final int STATUS_MAX_SIZE = 10000;

    /**
     * Each pair holds a weakly referenced listener and an optional package filter. A listener can
     * be collected without unRegister; its stale pair stays in the set until the next unRegister
     * call.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    @NonNull
    public final Set<Pair<WeakReference<ReserveStatusListener>, String>> mListenerPairs =
            Collections.synchronizedSet(new HashSet<>());

    @NonNull
    private final AtomicBoolean hasInit = new AtomicBoolean(false);

    /**
     * The map keeps insertion order and is capped. Storing the 10001st distinct package drops the
     * oldest inserted entry, so at most 10000 statuses are kept. Replacing an existing key keeps
     * that key's original position.
     */
    @NonNull
    private final Map<String, ReserveStatus> statusMap = Collections.synchronizedMap(
            new LinkedHashMap<String, ReserveStatus>() {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, ReserveStatus> eldest) {
                    return size() > STATUS_MAX_SIZE;
                }
            });

    @NonNull
    private final AgReserveService mReservedAgService = new AgReserveServiceImpl();

    @NonNull
    private final ReserveStatusListener mReserveAppStatusListener = status -> {
        Logger.d(TAG, String.format(Locale.ENGLISH, "Reserve status update. Notify %s listeners.",
                mListenerPairs.size()));
        // forEach on the synchronized set holds the set's lock while callbacks run, so register
        // and unRegister called from other threads wait until delivery ends. A pair whose filter
        // is empty gets every status. Any other pair gets only statuses for its package. Collected
        // listeners are skipped. Caching happens after delivery, so queryReserveStatus called
        // inside onStatusChanged still returns the previous status.
        mListenerPairs.forEach(pair -> {
            Logger.i(TAG, "onStatusChanged: " + status);
            if (StringUtils.isEmpty(pair.second) || StringUtils.equal(pair.second, status
                .getReserveApp())) {
                Optional.ofNullable(pair.first)
                        .map(reference -> reference.get() != null ? reference.get() : null)
                        .ifPresent(listener -> listener.onStatusChanged(status));
            }
        });
        // The status is cached once per update, whether or not any listener is registered.
        updateStatus(status);
    };

    /**
     * Detaches from the AG service and drops all listeners and cached statuses. hasInit is
     * reset here, so a later init() call starts the service again.
     */
    @Override
    public void clearStatus() {
        Logger.i(TAG, "clearStatus");
        mReservedAgService.unRegister(mReserveAppStatusListener);
        mReservedAgService.stopService();
        mListenerPairs.clear();
        statusMap.clear();
        hasInit.set(false);
    }

    @Override
    public void handleReserveAppCallback(int requestCode, int resultCode) {
        mReservedAgService.handleReserveAppCallback(requestCode, resultCode);
    }

    @Override
    public void init() {
        // compareAndSet lets only one of several concurrent callers through, so the service is
        // started and the listener registered at most once until clearStatus resets the flag.
        if (!hasInit.compareAndSet(false, true)) {
            Logger.i(TAG, "service has init once, just exit");
            return;
        }
        Logger.i(TAG, "Reserve status service init.");
        mReservedAgService.init();
        mReservedAgService.register(mReserveAppStatusListener);
    }

    @Override
    public void openReserveLandingPage(@NonNull Context context, @NonNull String deepLink) {
        mReservedAgService.openReserveLandingPage(context, deepLink);
    }

    @NonNull
    @Override
    public ReserveStatus queryReserveStatus(@NonNull String packageName) {
        // Never returns null. A package that was never reported or has been evicted, for example
        // "pkg", yields a new ReserveStatus("pkg", NOT_EXIST), which is not cached.
        ReserveStatus result = statusMap.get(packageName);
        Logger.i(TAG, "query, pkg = " + packageName + ", result = " + result);
        return result != null
                ? result
                : new ReserveStatus(packageName, ReserveStatus.Status.NOT_EXIST);
    }

    @NonNull
    @Override
    public List<ReserveStatus> queryReserveStatus(@NonNull List<String> packageNames) {
        Logger.i(TAG, "batch query, size = " + packageNames.size());
        // Null names are dropped, not answered, so ["a", null, "b"] yields two statuses in input
        // order.
        return packageNames.stream()
                .filter(Objects::nonNull)
                .map(this::queryReserveStatus)
                .collect(Collectors.toList());
    }

    @Override
    public void register(@NonNull ReserveStatusListener listener,
            @Nullable String packageName) {
        // The lock makes the duplicate check and the add a single step. The same listener with the
        // same filter is stored once; with a different filter it gets a second pair and is
        // notified under both.
        synchronized (mListenerPairs) {
            if (mListenerPairs.stream()
                    .noneMatch(pair -> pair.first != null && pair.first.get() == listener
                            && StringUtils.equal(pair.second, packageName))) {
                mListenerPairs.add(new Pair<>(new WeakReference<>(listener), packageName));
            }
        }
    }

    @Override
    public void reserveApp(@Nullable AgReserveAppData agReserveAppData,
            @Nullable ReserveStatusCallback callback) {
        mReservedAgService.reserveApp(agReserveAppData, callback);
    }

    @Override
    public void unRegister(@NonNull ReserveStatusListener listener) {
        synchronized (mListenerPairs) {
            // Matching pairs are collected first and removed afterwards, so the set is not changed
            // while it is being streamed. All pairs for this listener are removed whatever their
            // filter, along with pairs whose listener was already collected.
            Set<Pair<WeakReference<ReserveStatusListener>, String>> matchedListener =
                    mListenerPairs.stream()
                            .filter(pair -> pair.first == null || pair.first.get() == null
                                    || pair.first.get() == listener)
                            .collect(Collectors.toSet());
            mListenerPairs.removeAll(matchedListener);
        }
    }

    @VisibleForTesting
    void updateStatus(@NonNull ReserveStatus status) {
        statusMap.put(status.getReserveApp(), status);
    }
}
