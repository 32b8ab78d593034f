/*
 * Keeps one shared list of NetworkChangeListener objects and calls each one's onNetworkChange when
 * notifyNetwork runs. NetworkChangedReceiver calls notifyNetwork after refreshing
 * NetworkStatusManager's cached type. The callback carries no data, so listeners read the new
 * state themselves.
 */
package com.huawei.feedskit.network;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;

import java.util.ArrayList;

/**
 * Dispatches network changes to the registered listeners. All listeners monitor network changes by implementing
 * the NetworkChangeListener interface.
 *
 */
public class NetworkDispatcher {
    private static final String TAG = "NetWorkDispatcher";
    @Nullable
    private static volatile NetworkDispatcher instance;
    private ArrayList<NetworkChangeListener> mListeners = new ArrayList<>();

    private NetworkDispatcher() {
    }

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static NetworkDispatcher getInstance() {
        if (instance == null) {
            instance = new NetworkDispatcher();
        }
        return instance;
    }

    public void notifyNetwork() {
        Logger.i(TAG, "notifyNetWork");
        // Listeners run on the caller's thread in registration order. A callback must not register
        // or unregister, because the list is being iterated.
        for (NetworkChangeListener listener : mListeners) {
            listener.onNetworkChange();
        }
    }

    /**
     * The contains check keeps each listener, compared with equals, at most once, so registering
     * twice still gives one notification.
     */
    public void register(NetworkChangeListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Unregistering a listener that was never added does nothing.
     */
    public void unregister(NetworkChangeListener listener) {
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    public interface NetworkChangeListener {
        /**
         * Notified when the network changes.
         */
        void onNetworkChange();
    }
}
