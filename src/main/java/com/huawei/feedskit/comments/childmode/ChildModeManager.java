package com.huawei.feedskit.comments.childmode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * childModeManager notifies the registered listeners of ChildMode changes.
 */
public class ChildModeManager {
    private static final ChildModeManager INSTANCE = new ChildModeManager();
    /**
     * Copy-on-write lets a listener add or remove itself from inside onChildModeChange without a
     * ConcurrentModificationException.
     */
    private List<ChildModeListener> mChildModeListenerList = new CopyOnWriteArrayList<>();

    /**
     * get instance.
     *
     * @return ChildModeManager instance.
     */
    public static ChildModeManager getInstance() {
        return INSTANCE;
    }

    /**
     * add childModeListener object to mChildModeListenerList which implemented ChildModeListener.
     *
     * @param childModeListener childModeListener
     */
    public void addListener(ChildModeListener childModeListener) {
        // Null and an already registered listener are ignored, so each listener gets one callback
        // per change.
        if (childModeListener != null && !mChildModeListenerList.contains(childModeListener)) {
            mChildModeListenerList.add(childModeListener);
        }
    }

    /**
     * notify all childModeListener that childMode has changed.
     *
     * @param isInChildMode isInChild Mode.
     */
    public void notifyChildModeChange(boolean isInChildMode) {
        // Iterates the snapshot taken when the loop starts, so a listener removed during this loop
        // may still be called this time.
        for (ChildModeListener childModeListener : mChildModeListenerList) {
            childModeListener.onChildModeChange(isInChildMode);
        }
    }

    /**
     * remove Listener.
     *
     * @param childModeListener ChildModeListener instance.
     */
    public void removeListener(ChildModeListener childModeListener) {
        if (childModeListener != null) {
            mChildModeListenerList.remove(childModeListener);
        }
    }
}
