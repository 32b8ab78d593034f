package com.huawei.feedskit.comments.childmode;

/**
 * ChildModeListener will be used by ChildModeManager to notify ChildMode change,
 * all classes need to get ChildMode change should implement this listener, and register listener to ChildModeManager.
 */
public interface ChildModeListener {
    /**
     * It will notify the instance which implemented this interface when ChildMode Changed.
     *
     * @param isInChildMode in ChildMode.
     */
    void onChildModeChange(boolean isInChildMode);
}
