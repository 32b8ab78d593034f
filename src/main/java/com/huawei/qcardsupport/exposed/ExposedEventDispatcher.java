/*
 * Subscriptions are grouped by event name in a concurrent map of copy-on-write lists, so subscribe
 * can run from several threads.
 */
package com.huawei.qcardsupport.exposed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the exposure-event subscriptions cards make: per event name, the card view, its JSON
 * filter and the request id to answer with.
 */
public class ExposedEventDispatcher {
    private final Map<String, List<Subscription>> subscriptions = new ConcurrentHashMap<>();

    public void subscribe(View target, String eventName, String filter, String requestId) {
        // Null or empty event names are dropped without storing anything.
        if (eventName == null || eventName.isEmpty()) {
            return;
        }
        // The first subscribe for a name creates its list; repeating the same subscription adds a
        // second entry.
        subscriptions.computeIfAbsent(eventName, key -> new CopyOnWriteArrayList<>())
            .add(new Subscription(target, filter, requestId));
    }

    private static final class Subscription {
        private final WeakReference<View> target;

        private final String filter;

        private final String requestId;

        Subscription(View target, String filter, String requestId) {
            // Held weakly, so a subscription does not keep the card view alive.
            this.target = new WeakReference<>(target);
            this.filter = filter;
            this.requestId = requestId;
        }
    }
}
