/*
 * Reports and watches internet connectivity. init lazily gets ConnectivityManager from the app
 * context and registers a default-network callback once; isNetworkConnected and registerListener
 * both call init first. isNetworkConnected queries the active network's capabilities on every
 * call. The callback instead keeps a cached flag, networkAvailable, and notifies registered
 * Consumer<Boolean> listeners only when that flag flips. Listeners live in a copy-on-write list,
 * so the callback iterates a snapshot while others register or unregister.
 */
package com.huawei.vassistant.readerbase;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * 网络相关的工具类
 *
 */
public class NetworkUtil {
    private static final String TAG = "VaNetWorkUtil";

    private static final CopyOnWriteArrayList<Consumer<Boolean>> listeners
            = new CopyOnWriteArrayList<>();
    private static final ConnectivityManager.NetworkCallback networkCallback =
            new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    ReaderLog.info(TAG, "onAvailable: {}", listeners.size());
                    // The event is compared with the cached flag, not with the live network. The
                    // flag starts false, so the first onAvailable notifies listeners with true,
                    // and repeated onAvailable calls while it is true are only logged.
                    boolean networkAvailable = isNetworkAvailable();
                    if (networkAvailable) {
                        ReaderLog.warn(TAG, "onAvailable:Not change");
                        return;
                    }
                    NetworkUtil.networkAvailable = true;
                    for (Consumer<Boolean> listener : listeners) {
                        listener.accept(true);
                    }
                }

                @Override
                public void onLost(Network network) {
                    ReaderLog.info(TAG, "onLost: {}", listeners.size());
                    // Listeners hear false only when the cached flag was true, so losses before
                    // any onAvailable are ignored.
                    boolean networkAvailable = isNetworkAvailable();
                    if (!networkAvailable) {
                        ReaderLog.warn(TAG, "onLost:Not change");
                        return;
                    }
                    NetworkUtil.networkAvailable = false;
                    for (Consumer<Boolean> listener : listeners) {
                        listener.accept(false);
                    }
                }
            };
    private static ConnectivityManager connectivityManager;
    /**
     * This flag is written only by the callback. It can disagree with isNetworkConnected, which
     * queries the system on each call.
     */
    private static boolean networkAvailable;

    private static Boolean hasInternetCapability(NetworkCapabilities capabilities) {
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    static boolean isNetworkAvailable() {
        return networkAvailable;
    }

    /**
     * 是否有互联网链接
     *
     * @return 是否联网
     */
    public static boolean isNetworkConnected() {
        init();
        // Any empty step in the chain yields false. Only NET_CAPABILITY_INTERNET is checked, not
        // whether the network has been validated.
        return getActiveNetworkCapabilities()
                .map(NetworkUtil::hasInternetCapability).orElse(Boolean.FALSE);
    }

    private static Optional<NetworkCapabilities> getActiveNetworkCapabilities() {
        if (connectivityManager == null) {
            ReaderLog.warn(TAG, "isNetworkAvailable: connectivityManager is null");
            return Optional.empty();
        }
        Context context = AppConfig.getAppContext();
        if (context == null) {
            ReaderLog.warn(TAG, "isNetworkAvailable: context is null");
            return Optional.empty();
        }
        // Without ACCESS_NETWORK_STATE the capabilities are not queried, and the result is treated
        // as no connection.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ReaderLog.warn(TAG, "isNetworkAvailable: No ACCESS_NETWORK_STATE permission");
            return Optional.empty();
        }
        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) {
            return Optional.empty();
        }
        NetworkCapabilities networkCapabilities
                = connectivityManager.getNetworkCapabilities(activeNetwork);
        if (networkCapabilities == null) {
            return Optional.empty();
        }
        return Optional.of(networkCapabilities);
    }

    /**
     * 注册监听事件
     *
     * @param consumer 外部传入，事件执行
     */
    public static void registerListener(Consumer<Boolean> consumer) {
        init();
        // Null and duplicate consumers are ignored. Duplicates are found by equals, so the same
        // lambda instance is needed to match.
        if (consumer != null && !hasListener(consumer)) {
            listeners.add(consumer);
        }
        ReaderLog.info(TAG, "registerNetworkStatus: {}", listeners.size());
    }

    public static boolean hasListener(Consumer<Boolean> consumer) {
        return listeners.contains(consumer);
    }

    /**
     * Synchronized so that concurrent first calls register the callback only once. If the context
     * is null or the service is not a ConnectivityManager, the manager stays null and the next
     * call tries again.
     */
    public static synchronized void init() {
        if (connectivityManager == null) {
            Context context = AppConfig.getAppContext();
            if (context == null) {
                ReaderLog.warn(TAG, "init: context is null");
                return;
            }
            Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (systemService instanceof ConnectivityManager) {
                connectivityManager = (ConnectivityManager) systemService;
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            }
        }
    }

    /**
     * 取消监听
     *
     * @param consumer 外部传入，事件执行
     */
    public static void unregisterListener(Consumer<Boolean> consumer) {
        // Unlike registerListener, this does not call init.
        if (consumer != null && hasListener(consumer)) {
            listeners.remove(consumer);
        }
        ReaderLog.info(TAG, "unregisterNetworkStatus: {}", listeners.size());
    }

}
