/*
 * Observer whose callback does nothing, for use where a DisplayModeObserver is required but no
 * reaction to night-mode changes is wanted.
 */
package com.huawei.feedskit.feedlist.display;

/**
 * 空内容监听
 */
public class EmptyDisplayModeObserver implements DisplayModeObserver {
    @Override
    public void onNightModeChanged(boolean isNightMode) {
    }
}
