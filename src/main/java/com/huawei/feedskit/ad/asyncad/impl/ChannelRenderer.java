/*
 * Gates rendering of a stub ad: it asks the monitor currently supplied whether the ad meets its
 * load condition and runs exactly one of the two callbacks.
 */
package com.huawei.feedskit.ad.asyncad.impl;

import androidx.annotation.NonNull;

import com.huawei.feedskit.ad.asyncad.api.AdRenderInterceptor;
import com.huawei.feedskit.ad.asyncad.api.MonitorSupplier;

/**
 * render ad views in the feeds flow if ad load condition meets.
 */
public class ChannelRenderer implements AdRenderInterceptor {
    @NonNull
    private final MonitorSupplier monitor;

    ChannelRenderer(@NonNull MonitorSupplier monitor) {
        this.monitor = monitor;
    }

    @Override
    public void interceptAndRender(@NonNull String channelId, @NonNull String identifier,
                                   @NonNull Runnable onContinue, @NonNull Runnable onInterrupt) {
        // get() is called on each interception, so the decision uses whichever monitor the
        // supplier returns at that moment.
        if (!monitor.get().isStubAdMeetLoadCondition(channelId, identifier)) {
            onInterrupt.run();
        } else {
            onContinue.run();
        }
    }
}
