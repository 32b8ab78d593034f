/*
 * Process-wide singleton that returns one manager for each container and creates it on the first
 * request. The WeakHashMap key and the WeakReference value keep the map from holding the container
 * or the manager alive. If the manager has been collected, a new one is made for the same
 * container without the old current bar or timer. getManager is synchronized so that concurrent
 * callers for one container get the same instance.
 */
package com.huawei.browser.widget.floatsnackbar.manager;

import androidx.annotation.NonNull;

import com.huawei.browser.widget.floatsnackbar.FloatSnackBarContainer;
import com.huawei.browser.widget.floatsnackbar.api.FloatSnackBarManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * FloatSnackBarManagerProvider
 */
public final class FloatSnackBarManagerProvider {
    private final Map<FloatSnackBarContainer, WeakReference<FloatSnackBarManagerImpl>> snackBarManagers =
            new WeakHashMap<>();

    /**
     * 静态单例
     *
     * @return 单例
     */
    public static FloatSnackBarManagerProvider getInstance() {
        return FloatSnackBarManagerProvider.InstanceHolder.INSTANCE;
    }

    /**
     * 获取SnackBarManager
     *
     * @param floatSnackBarContainer FloatSnackBarContainer
     * @return SnackBarManager
     */
    @NonNull
    public synchronized FloatSnackBarManager getManager(
            @NonNull FloatSnackBarContainer floatSnackBarContainer) {
        WeakReference<FloatSnackBarManagerImpl> mgrRef = snackBarManagers.get(floatSnackBarContainer);
        // A cleared reference is treated like a missing entry, so a fresh manager replaces it.
        FloatSnackBarManagerImpl floatSnackBarMgr = mgrRef == null ? null : mgrRef.get();
        if (floatSnackBarMgr == null) {
            floatSnackBarMgr = new FloatSnackBarManagerImpl(floatSnackBarContainer);
            snackBarManagers.put(floatSnackBarContainer, new WeakReference<>(floatSnackBarMgr));
        }
        return floatSnackBarMgr;
    }

    private FloatSnackBarManagerProvider() {
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final FloatSnackBarManagerProvider INSTANCE =
                new FloatSnackBarManagerProvider();
    }
}
