package com.huawei.feedskit.widget.menu;

/**
 * Menu pop dismiss and show
 */
public interface PopupMenuControl {
    /**
     * Called by the view model's observer when a menu is posted.
     */
    void show();

    void dismiss();
}
