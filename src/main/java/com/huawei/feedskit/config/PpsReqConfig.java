/*
 * Reads the ad request timing settings from the self-config cache and parses the JSON into one
 * cached object at construction or whenever update() is called again. Each getter then takes its
 * own field from that object and returns it only if it lies inside a fixed range, otherwise it
 * logs an error and returns a fixed default.
 */
package com.huawei.feedskit.config;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.ppsconfig.PpsReqTimeout;
import com.huawei.hicloud.base.utils.GsonUtils;

import java.util.Optional;

/**
 * ad Req Timeout config
 */
public class PpsReqConfig {
    /**
     * Inclusive bounds that the getters check against; a configured value outside them is replaced
     * by the default, not clamped to the nearest bound.
     */
    private static final int MIN_REQUEST_TIMEOUT_MILLISECONDS = 1;
    private static final int MAX_REQUEST_TIMEOUT_MILLISECONDS = 60;
    private static final int MIN_CACHE_SURVIVE_MINUTES = 1;
    private static final int MAX_CACHE_SURVIVE_MINUTES = 10080;
    private static final int MIN_NATIVE_AD_TIMEOUT_MILLISECONDS = 1;
    private static final int MAX_NATIVE_AD_TIMEOUT_MILLISECONDS = 5000;
    /**
     * Fallbacks returned when the config is missing, unparsed or out of range; the FR timeout has
     * its own default but shares the native ad range.
     */
    private static final int DEFAULT_REQUEST_TIMEOUT_MILLISECONDS = 10;
    private static final int DEFAULT_NATIVE_AD_TIMEOUT_MILLISECONDS = 30;
    private static final int DEFAULT_NATIVE_AD_TIMEOUT_MILLISECONDS_FR = 120;
    private static final int DEFAULT_CACHE_SURVIVE_MINUTES = 10;
    private static final String PPS_REQ_TIME_OUT = "PpsReqTimeout";
    private static final String TAG = "PpsReqConfig";
    private static volatile PpsReqConfig instance;

    /**
     * Stays null when the cache value was empty or did not parse, and every getter then answers
     * with its default.
     */
    @Nullable
    private PpsReqTimeout mPpsReqTimeoutConfig;

    private PpsReqConfig() {
        update();
    }

    /**
     * Get instance.
     *
     * @return instance
     */
    public static PpsReqConfig getInstance() {
        if (instance == null) {
            synchronized (PpsReqConfig.class) {
                if (instance == null) {
                    instance = new PpsReqConfig();
                }
            }
        }
        return instance;
    }

    private void updatePpsReqTimeOutConfig(@Nullable String ppsReqTimeoutJson) {
        Logger.i(TAG, "updatePpsReqTimeOutConfig");
        // An empty string or a Gson result of null both end in the orElseGet branch, so a bad
        // update replaces any earlier parsed config with null.
        mPpsReqTimeoutConfig =
            Optional.ofNullable(ppsReqTimeoutJson)
                .filter(value -> value.length() != 0)
                .map(json -> GsonUtils.instance().fromJson(json, PpsReqTimeout.class))
                .orElseGet(
                    () -> {
                        Logger.e(TAG, "updatePpsReqTimeOutConfig fail");
                        return null;
                    });
    }

    /**
     * For example, a configured 0 or 61 fails the 1 to 60 check and yields 10, while 60 is
     * returned as is.
     */
    public int getRequestTimeoutMilliseconds() {
        return Optional.ofNullable(mPpsReqTimeoutConfig)
            .map(PpsReqTimeout::getRequestTimeoutMilliseconds)
            .filter(
                integer ->
                    integer >= MIN_REQUEST_TIMEOUT_MILLISECONDS
                        && integer <= MAX_REQUEST_TIMEOUT_MILLISECONDS)
            .orElseGet(
                () -> {
                    Logger.e(TAG, "getRequestTimeoutMilliseconds fail");
                    return DEFAULT_REQUEST_TIMEOUT_MILLISECONDS;
                });
    }

    public int getCacheSurviveMinutes() {
        return Optional.ofNullable(mPpsReqTimeoutConfig)
            .map(PpsReqTimeout::getCacheSurviveMinutes)
            .filter(
                integer ->
                    integer >= MIN_CACHE_SURVIVE_MINUTES && integer <= MAX_CACHE_SURVIVE_MINUTES)
            .orElseGet(
                () -> {
                    Logger.e(TAG, "getCacheSurviveMinutes fail");
                    return DEFAULT_CACHE_SURVIVE_MINUTES;
                });
    }

    /**
     * Both native ad timeouts accept 1 to 5000, so 5000 is returned unchanged but 5001 falls back
     * to 30 here and to 120 for the FR variant.
     */
    public int getNativeAdTimeoutMilliseconds() {
        return Optional.ofNullable(mPpsReqTimeoutConfig)
            .map(PpsReqTimeout::getNativeAdTimeoutMilliseconds)
            .filter(
                integer ->
                    integer >= MIN_NATIVE_AD_TIMEOUT_MILLISECONDS
                        && integer <= MAX_NATIVE_AD_TIMEOUT_MILLISECONDS)
            .orElseGet(
                () -> {
                    Logger.e(TAG, "getNativeAdTimeoutMilliseconds fail");
                    return DEFAULT_NATIVE_AD_TIMEOUT_MILLISECONDS;
                });
    }

    public int getNativeAdTimeoutMillisecondsFR() {
        return Optional.ofNullable(mPpsReqTimeoutConfig)
            .map(PpsReqTimeout::getNativeAdTimeoutMillisecondsFR)
            .filter(
                integer ->
                    integer >= MIN_NATIVE_AD_TIMEOUT_MILLISECONDS
                        && integer <= MAX_NATIVE_AD_TIMEOUT_MILLISECONDS)
            .orElseGet(
                () -> {
                    Logger.e(TAG, "getNativeAdTimeoutMillisecondsFR fail");
                    return DEFAULT_NATIVE_AD_TIMEOUT_MILLISECONDS_FR;
                });
    }

    /**
     * Gives callers the upper bound of the accepted native ad range, not the configured value.
     */
    public int getMaxNativeAdTimeoutMilliseconds() {
        return MAX_NATIVE_AD_TIMEOUT_MILLISECONDS;
    }

    /**
     * When the cache has no entry the Optional is empty, so the parse step is skipped and the
     * previously parsed config is kept.
     */
    public final void update() {
        Optional.of(InfoFlowSelfCfgCache.instance())
            .map(cache -> cache.getValue(PPS_REQ_TIME_OUT))
            .ifPresent(this::updatePpsReqTimeOutConfig);
    }
}
