/*
 * Gates carousel stub ad rendering on the item-show monitor: when the monitor for the id is idle
 * the load condition is checked at once, otherwise the check waits until the monitor fires the
 * registered load listener.
 */
package com.huawei.feedskit.ad.asyncad.impl;

import androidx.annotation.NonNull;

import com.huawei.feedskit.ad.asyncad.api.AdRenderInterceptor;
import com.huawei.feedskit.ad.asyncad.api.ItemShowMonitor;
import com.huawei.feedskit.ad.asyncad.api.MonitorSupplier;

/**
 * 轮播渲染的实现类
 *
 */
public class CarouselRenderer implements AdRenderInterceptor {
    @NonNull
    private final MonitorSupplier monitor;

    /**
     * 轮播渲染Construct实现
     *
     * @param monitor ItemShowMonitor supplier
     */
    CarouselRenderer(@NonNull MonitorSupplier monitor) {
        this.monitor = monitor;
    }

    /**
     * Runs exactly one of the two runnables: fail when the card with this uuid does not meet the
     * stub ad load condition, ready otherwise.
     */
    private void reportAndRender(@NonNull String id, @NonNull String ud, @NonNull Runnable ready,
            @NonNull Runnable fail, ItemShowMonitor itemShowMonitor) {
        if (!itemShowMonitor.isStubAdMeetLoadCondition(id, ud)) {
            fail.run();
            return;
        }
        ready.run();
    }

    @Override
    public void interceptAndRender(@NonNull String id, @NonNull String ud, @NonNull Runnable ready,
            @NonNull Runnable fail) {
        // The supplier is resolved once, so the deferred check uses the same monitor as the idle
        // test.
        ItemShowMonitor itemShowMonitor = monitor.get();
        if (itemShowMonitor.isIdle(id)) {
            reportAndRender(id, ud, ready, fail, itemShowMonitor);
            return;
        }
        itemShowMonitor.addAdLoadListener(id, () -> reportAndRender(id, ud, ready, fail, itemShowMonitor));
    }
}
