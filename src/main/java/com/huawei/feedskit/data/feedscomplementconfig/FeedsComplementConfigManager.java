/*
 * Keeps one process-wide parsed FeedsComplementConfig and turns it into a bounded row count.
 * updateFeedsComplementConfig parses a JSON string and replaces the stored config. getMinShowRows
 * reads whatever was stored last and returns DEFAULT_SHOW_ROWS until a usable value arrives.
 */
package com.huawei.feedskit.data.feedscomplementconfig;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Optional;

public class FeedsComplementConfigManager {

    public static final String FEEDS_COMPLEMENT_CONFIG = "FeedsComplementConfig";

    public static final String TAG = "FeedsComplementConfigManager";

    @Nullable
    private static volatile FeedsComplementConfigManager instance;

    /**
     * Volatile so that a config written by an update on one thread is seen by getMinShowRows on
     * other threads.
     */
    @Nullable
    private volatile FeedsComplementConfig feedsComplementConfig;

    private FeedsComplementConfigManager() {
        // 暂无需初始化内容。
    }

    /**
     * Double-checked locking; because the instance field is volatile, a thread that passes the
     * first check sees a fully built object.
     */
    public static FeedsComplementConfigManager instance() {
        if (instance == null) {
            synchronized (FeedsComplementConfigManager.class) {
                if (instance == null) {
                    instance = new FeedsComplementConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only values in the inclusive range MIN_SHOW_ROWS..MAX_SHOW_ROWS pass; for example 0 and 15
     * are returned as they are, while 20, -1, a null field or no config at all give 8.
     */
    public int getMinShowRows() {
        return Optional.ofNullable(feedsComplementConfig)
                .map(FeedsComplementConfig::getMinShowRows)
                .filter(minShowRows -> minShowRows >= FeedsComplementConfig.MIN_SHOW_ROWS
                        && minShowRows <= FeedsComplementConfig.MAX_SHOW_ROWS)
                .orElse(FeedsComplementConfig.DEFAULT_SHOW_ROWS);
    }

    public void updateFeedsComplementConfig(@Nullable String config) {
        // Null or empty input keeps the previously stored config.
        if (StringUtils.isEmpty(config)) {
            Logger.e(TAG, "config is empty");
            return;
        }
        // The assignment happens even when the parse yields null, which clears any earlier config
        // so getMinShowRows falls back to the default.
        feedsComplementConfig = GsonUtils.instance().fromJson(config, FeedsComplementConfig.class);
        if (feedsComplementConfig == null) {
            Logger.e(TAG, "feedsComplementConfig is null");
        }
    }
}
