/*
 * Keeps one IAidlClient per package name. getClient creates a client and starts binding it on the
 * first request for a package, then returns that same instance for every later request. clear
 * unbinds each cached client and empties the map. Both public methods are synchronized on the
 * manager, so each one runs alone against the shared map.
 */
package com.huawei.browser.plugins.thirdparty.aidl;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.huawei.browser.log.Logger;

import java.util.HashMap;

/**
 * Aidl client manager.
 */
public class AidlClientManager {
    private static final String TAG = "AidlClientManager";

    @VisibleForTesting
    @NonNull
    public final HashMap<String, IAidlClient> clients = new HashMap<>();

    private static void unbindClient(String pkg, IAidlClient client) {
        if (client != null) {
            client.unbind();
        }
    }

    private IAidlClient createClient(String packageName, String key) {
        AidlClient client = new AidlClient(packageName);
        client.bind();
        clients.put(packageName, client);
        return client;
    }

    /**
     * Clear clients.
     */
    public synchronized void clear() {
        Logger.infoLog(TAG, "clear");
        // Each client is unbound before the map is emptied so that no service connection is left
        // bound without any reference to release it.
        clients.forEach(AidlClientManager::unbindClient);
        clients.clear();
    }

    /**
     * Get aidl client.
     *
     * @param packageName package name
     * @return Aidl client.
     */
    @NonNull
    public synchronized IAidlClient getClient(@NonNull String packageName) {
        // A cached client is returned whatever its state, so a client that failed to bind stays in
        // the map until clear() is called.
        return clients.computeIfAbsent(packageName, key -> this.createClient(packageName, key));
    }
}
