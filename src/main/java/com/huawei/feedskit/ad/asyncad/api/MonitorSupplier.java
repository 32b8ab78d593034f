package com.huawei.feedskit.ad.asyncad.api;

import androidx.annotation.NonNull;

import java.util.function.Supplier;

/**
 * Supplier for getting the ItemShowMonitor instance
 */
public interface MonitorSupplier extends Supplier<ItemShowMonitor> {
    /**
     * Must return a monitor. Renderers call methods on the result without a null check.
     */
    @NonNull
    @Override
    ItemShowMonitor get();
}
