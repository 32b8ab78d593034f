/*
 * Callback interface for media pause, play and stop events without arguments.
 */
package com.huawei.browser.ui;

public interface MediaNotificationListener {
    void onPause();

    void onPlay();

    void onStop();
}
