/*
 * Stores int, long and string settings in the app's default shared preferences while letting
 * callers choose when a write becomes visible to readers and listeners. Each put writes the
 * preference at once, then records in overrides either nothing, so readers see the new value, or
 * the old value, which the getters and contains return instead of the stored one. Keys written
 * with persistence type 2 are queued and released, with listener notification, when the event
 * service calls flushPendingChanges. Every access to the shared maps and the queue happens under
 * the instance monitor.
 */
package com.huawei.browser.services.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.huawei.browser.common.services.config.ConfigService;
import com.huawei.browser.common.services.core.CoreService;
import com.huawei.browser.services.ServiceManager;
import com.huawei.browser.services.event.EventService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Config service.
 *
 */
public class ConfigServiceImpl implements ConfigService {
    /**
     * Key to the value readers see instead of the preference; a null value makes the key look
     * absent, so contains is false and getters return their default.
     */
    @NonNull
    private final Map<String, Object> overrides = new HashMap<>();
    /**
     * Keys whose overrides end at the next flush; a key written twice with type 2 appears twice
     * and its listeners are told twice.
     */
    @NonNull
    private final ArrayList<String> pendingRemovals = new ArrayList<>();
    /**
     * Listener lists per key; lists may hold duplicates and entries are only ever emptied, never
     * removed.
     */
    @NonNull
    private final Map<String, LinkedList<ConfigChangeListener>> listenersByKey =
            new HashMap<>();
    @NonNull
    private final SharedPreferences preferences;

    /**
     * Needs CoreService and EventService to be resolvable through ServiceManager already;
     * flushPendingChanges is registered together with 435 and ignores both arguments it receives.
     */
    public ConfigServiceImpl() {
        ServiceManager services = ServiceManager.getInstance();
        Context appContext = services.get(CoreService.class).getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        EventService events = services.get(EventService.class);
        events.register(this::flushPendingChanges, 435);
    }

    @VisibleForTesting
    synchronized void applyOverride(@NonNull String key, boolean hasOldValue, Object oldValue,
                                    Object value, int persistenceType) {
        // The new value is already written to the preferences. Depending on the persistence
        // type, readers either see it at once, or keep seeing the old value held in memory.
        switch (persistenceType) {
            case 0:
                // Make the new value visible and notify listeners right away.
                overrides.remove(key);
                // The method is synchronized, so these listeners run while the monitor is held.
                notifyListeners(key);
                break;

            // Example: key holds 5, and putInt(key, 7, 1) stores 7, but getInt keeps returning 5
            // and no listener is told; only a later type 0 put or a flushed type 2 put of the same
            // key clears the override.
            case 1:
                // Keep the old value visible.
                overrides.put(key, hasOldValue ? oldValue : null);
                break;

            case 2:
                // Keep the old value visible until the flush event arrives.
                overrides.put(key, hasOldValue ? oldValue : null);
                pendingRemovals.add(key);
                break;

            // Any other type leaves an existing override in place; with none, the new value shows
            // at once but no listener hears of it.
            default:
                break;
        }
    }

    /**
     * Takes the queued keys under the lock, then calls listeners after releasing it, so a listener
     * may read or write config while the flush does not hold the monitor.
     */
    private void flushPendingChanges(int eventId, Object payload) {
        ArrayList<String> listeners = null;
        synchronized (this) {
            if (pendingRemovals.size() > 0) {
                pendingRemovals.forEach(overrides::remove);
                listeners = new ArrayList<>(pendingRemovals);
            }
            pendingRemovals.clear();
        }
        if (listeners != null) {
            listeners.forEach(this::notifyListeners);
        }
    }

    private void notifyListeners(String key) {
        Collection<ConfigChangeListener> listeners;
        synchronized (this) {
            // computeIfAbsent leaves an empty list behind for a key nobody listens to; the copy
            // lets listeners add or remove listeners during the loop without disturbing it.
            listeners = new ArrayList<>(listenersByKey.computeIfAbsent(key,
                    ConfigServiceImpl::createPendingListenerList));
        }
        for (ConfigChangeListener listener : listeners) {
            listener.onConfigChanged(key);
        }
    }

    /**
     * Same as createListenerList; the key argument is unused.
     */
    private static LinkedList<ConfigChangeListener> createPendingListenerList(String key) {
        return new LinkedList<>();
    }

    @Override
    public synchronized void addConfigChangeListener(@NonNull ConfigChangeListener listener,
                                         String... keys) {
        for (String key : keys) {
            // Adding the same listener twice for a key makes it called twice per change of that
            // key.
            listenersByKey.computeIfAbsent(key, ConfigServiceImpl::createListenerList).add(listener);
        }
    }

    @Override
    public synchronized boolean contains(@NonNull String key) {
        try {
            // An override wins over the stored preference even when the preference holds a value.
            if (overrides.containsKey(key)) {
                return overrides.get(key) != null;
            } else {
                return preferences.contains(key);
            }
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    public synchronized int getInt(@NonNull String key, int defValue) {
        try {
            if (!overrides.containsKey(key)) {
                return preferences.getInt(key, defValue);
            } else {
                // An override of another type throws ClassCastException, caught below, so defValue
                // is returned.
                Integer val = (Integer) overrides.get(key);
                return val != null ? val : defValue;
            }
        } catch (Exception ignored) {
            return defValue;
        }
    }

    @Override
    public synchronized long getLong(@NonNull String key, long defValue) {
        try {
            if (!overrides.containsKey(key)) {
                return preferences.getLong(key, defValue);
            } else {
                Long val = (Long) overrides.get(key);
                return val != null ? val : defValue;
            }
        } catch (Exception ignored) {
            return defValue;
        }
    }

    @Override
    public synchronized String getString(@NonNull String key, String defValue) {
        try {
            if (!overrides.containsKey(key)) {
                // SharedPreferences throws ClassCastException when the stored value is not a
                // string; the catch turns that into defValue.
                return preferences.getString(key, defValue);
            } else {
                String val = (String) overrides.get(key);
                return val != null ? val : defValue;
            }
        } catch (Exception ignore) {
            return defValue;
        }
    }

    @Override
    public synchronized void putInt(@NonNull String key, int value) {
        // Type 0 makes the write visible and notifies listeners at once.
        this.putInt(key, value, 0);
    }

    @Override
    public synchronized void putInt(@NonNull String key, int value, int persistenceType) {
        // Old state is read through the overrides, so a value still held back by an earlier type 1
        // or 2 write stays the one readers see.
        boolean contains = contains(key);
        // TODO safer casting instead of -1 as default value
        Integer oldValue = getInt(key, -1);
        // apply() writes to disk asynchronously, but the in-memory preferences return the new
        // value right away.
        preferences.edit().putInt(key, value).apply();
        applyOverride(key, contains, oldValue, value, persistenceType);
    }

    @Override
    public synchronized void putLong(@NonNull String key, long value) {
        this.putLong(key, value, 0);
    }

    @Override
    public synchronized void putLong(@NonNull String key, long value, int persistenceType) {
        boolean contains = contains(key);
        // TODO safer casting instead of -1 as default value
        Long oldValue = getLong(key, -1L);
        preferences.edit().putLong(key, value).apply();
        applyOverride(key, contains, oldValue, value, persistenceType);
    }

    @Override
    public synchronized void putString(@NonNull String key, String value) {
        this.putString(key, value, 0);
    }

    @Override
    public synchronized void putString(@NonNull String key, String value, int persistenceType) {
        boolean contains = contains(key);
        String oldValue = getString(key, null);
        // SharedPreferences treats a null string as removing the key.
        preferences.edit().putString(key, value).apply();
        applyOverride(key, contains, oldValue, value, persistenceType);
    }

    @Override
    public synchronized void removeConfigChangeListener(@NonNull ConfigChangeListener listener) {
        // LinkedList.remove drops only the first match in each list, so a listener added twice for
        // a key stays registered once.
        for (Map.Entry<String, LinkedList<ConfigChangeListener>> entry :
                listenersByKey.entrySet()) {
            entry.getValue().remove(listener);
        }
    }

    @Override
    public void dump(@NonNull Runnable describer) {

    }

    private static LinkedList<ConfigChangeListener> createListenerList(String key) {
        return new LinkedList<>();
    }
}
