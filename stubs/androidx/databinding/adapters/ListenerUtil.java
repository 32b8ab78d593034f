// Stand-in for the unserved data binding runtime: remembers the listener an adapter last set on a view.
package androidx.databinding.adapters;

import android.view.View;

/**
 * Keeps the listener an adapter added to a view under the adapter's own tag key, so that the adapter
 * can remove it before adding the next one.
 */
final class ListenerUtil {
    /**
     * Tag keys of the runtime (its resources are not served): outside the framework and app packages.
     */
    static final int TEXT_WATCHER_KEY = 0x7e000002;

    static final int ATTACH_LISTENER_KEY = 0x7e000003;

    private ListenerUtil() {
    }

    /**
     * Stores the new listener under the key and returns the one stored before it, or null.
     */
    @SuppressWarnings("unchecked")
    static <T> T trackListener(View view, T listener, int key) {
        T oldListener = (T) view.getTag(key);
        view.setTag(key, listener);
        return oldListener;
    }
}
