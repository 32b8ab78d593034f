package com.huawei.browser.network;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;

import java.util.ArrayList;

/**
 * NetWorkDispatcher is used to manage all the classes implementing interface {@link NetworkChangeListener}.
 *
 */
public class NetworkDispatcher {
    private static final String TAG = "NetWorkDispatcher";

    /**
     * Listeners are held until removed. Each appears at most once and is notified in insertion
     * order.
     */
    private ArrayList<NetworkChangeListener> mListeners = new ArrayList<>();

    @Nullable
    private static volatile NetworkDispatcher sInstance = null;

    /**
     * Implemented by subclass to receive network change event.
     */
    public interface NetworkChangeListener {
        /**
         * Called when the network changes.
         */
        void onNetworkChange();
    }

    private NetworkDispatcher() {}

    /**
     * get singleton of NetworkDispatcher.
     *
     * @return singleton of NetworkDispatcher.
     */
    public static NetworkDispatcher getInstance() {
        // Created on the first call; later calls return the same instance.
        if (sInstance == null) {
            sInstance = new NetworkDispatcher();
        }
        return sInstance;
    }

    /**
     * Notifies all listeners of a network change.
     */
    public void notifyListeners() {
        Logger.infoLog(TAG, "notifyNetWork");
        // This iterates the live list, so onNetworkChange must not add or remove listeners.
        // Listeners run on the caller's thread.
        for (NetworkChangeListener listener : mListeners) {
            listener.onNetworkChange();
        }
    }

    /**
     * Add Network Listeners
     *
     * @param listener not empty
     */
    public void addListener(NetworkChangeListener listener) {
        // Duplicates are detected with equals() and ignored.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Remove Network Listeners
     *
     * @param listener not empty
     */
    public void removeListener(NetworkChangeListener listener) {
        // Removing a listener that was never added does nothing.
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }
}
