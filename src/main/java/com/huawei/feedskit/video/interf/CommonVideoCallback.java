/*
 * Declares a single no-argument callback, notifyComplete, that implementers receive as a
 * completion signal.
 */
package com.huawei.feedskit.video.interf;

public interface CommonVideoCallback {
    void notifyComplete();
}
