/*
 * Keeps a single process-wide cloud query config that can be absent. setConfig replaces it and
 * clear removes it. Each getter returns -1 or null when there is no config or cloud query is
 * disabled; otherwise it returns the config's value.
 */
package com.huawei.browser.search.hwsearch;

import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.QueryWordSearchEngineCfg;

import java.util.concurrent.TimeUnit;

/**
 * Saves cloud query config.
 */
public final class CloudQueryConfigHolder {
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static final CloudQueryConfigHolder INSTANCE = new CloudQueryConfigHolder();

    @Nullable private QueryWordSearchEngineCfg config;

    private CloudQueryConfigHolder() {}

    public static CloudQueryConfigHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the saved config to null.
     */
    public void clear() {
        config = null;
    }

    public long getCloudQueryMaxWaitingTime() {
        // Reading the field once into a local means the null check and the returned value use the
        // same config object, even if setConfig or clear runs in between.
        QueryWordSearchEngineCfg config = this.config;
        if (config == null) {
            // -1 tells the caller that no usable waiting time is available.
            return -1;
        }
        if (!isCloudQueryEnabled()) {
            return -1;
        }
        return config.getCloudQueryMaxWaitingTime();
    }

    public long getCloudQueryTtlMillis() {
        QueryWordSearchEngineCfg config = this.config;
        if (config == null) {
            return -1;
        }
        if (!isCloudQueryEnabled()) {
            return -1;
        }
        int ttlInHours = config.getCloudQueryTTL();
        // The TTL is stored in hours; for example, 24 becomes 86,400,000 ms. The int widens to
        // long, so the result does not overflow.
        return TimeUnit.HOURS.toMillis(ttlInHours);
    }

    @Nullable
    public String getTargetEngineAddr() {
        QueryWordSearchEngineCfg config = this.config;
        if (config == null) {
            return null;
        }
        if (!isCloudQueryEnabled()) {
            return null;
        }
        return config.getTargetEngineAddr();
    }

    /**
     * Returns false when no config is set, so every getter above falls back to its -1 or null
     * result.
     */
    public boolean isCloudQueryEnabled() {
        QueryWordSearchEngineCfg config = this.config;
        if (config == null) {
            return false;
        }
        return config.isCloudQueryEnable();
    }

    public void setConfig(@Nullable QueryWordSearchEngineCfg searchWordCloudDiversionCfg) {
        this.config = searchWordCloudDiversionCfg;
    }
}
