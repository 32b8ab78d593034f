package com.huawei.feedskit.skinloader;

/**
 * A view that redraws itself with the current skin's resources when the skin changes.
 */
public interface Refreshable {
    /**
     * Re-reads the skin resources the view uses.
     */
    void refresh();
}
