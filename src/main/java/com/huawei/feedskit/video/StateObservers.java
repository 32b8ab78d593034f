/*
 * Declares one callback that receives a player id and a toWindow flag.
 */
package com.huawei.feedskit.video;

public interface StateObservers {
    void videoStateChangeToMetrics(String playerId, boolean toWindow);
}
