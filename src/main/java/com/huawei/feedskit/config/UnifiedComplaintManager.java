/*
 * Holds the complaint URL and an on/off switch for the complaint entrance; both are filled only by
 * update(). update does nothing outside China, as reported by ServiceLocationManager. Otherwise it
 * runs a task on the disk IO executor that takes the URL from the "UnifiedComplaintConfig" cache
 * value and falls back to the bundled asset unified_complaint_config.json when that URL is empty.
 * The task then sets the switch from the "UnifiedComplaintSwitch" value. getUrl and isEntranceOpen
 * only read volatile fields, so they return null and false until that task has run.
 */
package com.huawei.feedskit.config;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.unifiedcomplaintconfig.UnifiedComplaintConfig;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

/**
 * UnifiedComplaintManager 统一投诉配置
 *
 */
public class UnifiedComplaintManager {
    private static final String TAG = "UnifiedComplaintManager";
    private static final String UNIFIED_COMPLAINT_CONFIG = "UnifiedComplaintConfig";
    private static final String UNIFIED_COMPLAINT_SWITCH = "UnifiedComplaintSwitch";
    private static final String CONFIG_FILE_NAME = "unified_complaint_config.json";
    /**
     * Only the exact string "1" opens the entrance; any other value, null included, closes it.
     */
    private static final String SWITCH_ON = "1";
    private static final String SWITCH_OFF = "0";

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    @Nullable
    private static volatile UnifiedComplaintManager instance;

    /**
     * Volatile because it is written on the disk IO thread and read from callers' threads.
     */
    @Nullable
    private volatile String url;

    private volatile boolean isEntranceOpen = false;

    private UnifiedComplaintManager() {
    }

    /**
     * 从缓存获取统一投诉配置
     *
     * @return 统一投诉配置
     */
    @Nullable
    private UnifiedComplaintConfig getConfigFromCache() {
        // If the cache has no value, the map step yields an empty Optional, so Gson receives ""
        // rather than null.
        String unifiedComplaintConfigJson = Optional.of(InfoFlowSelfCfgCache.instance())
                .map(singleCache -> singleCache.getValue(UNIFIED_COMPLAINT_CONFIG)).orElse("");
        return GsonUtils.instance().fromJson(unifiedComplaintConfigJson, UnifiedComplaintConfig.class);
    }

    /**
     * 从预置文件获取统一投诉配置
     *
     * @return 统一投诉配置
     */
    @Nullable
    private UnifiedComplaintConfig getConfigFromPresetFile() {
        UnifiedComplaintConfig unifiedComplaintConfig = null;
        final Context context = ContextUtils.getApplicationContext();
        // Without an application context the asset cannot be opened, so this returns null.
        if (context == null) {
            Logger.i(TAG, "context is null");
            return unifiedComplaintConfig;
        }
        // Try-with-resources closes both the reader and the stream. Any exception is logged and
        // the method returns null.
        try (InputStream is = context.getAssets().open(CONFIG_FILE_NAME);
             InputStreamReader isr = new InputStreamReader(is, StandardCharsets.UTF_8)) {
            unifiedComplaintConfig = GsonUtils.instance().fromJson(isr, UnifiedComplaintConfig.class);
        } catch (IOException e) {
            Logger.e(TAG, "fail to read preset config file because of ioException");
        } catch (RuntimeException e) {
            Logger.e(TAG, "fail to read preset config file because of runtimeException");
        } catch (Exception e) {
            Logger.e(TAG, "fail to read preset config file because of unknown exception");
        }
        return unifiedComplaintConfig;
    }

    /**
     * 获取UnifiedComplaintManager
     *
     * @return UnifiedComplaintManager
     */
    public static UnifiedComplaintManager getInstance() {
        if (instance == null) {
            synchronized (UnifiedComplaintManager.class) {
                if (instance == null) {
                    instance = new UnifiedComplaintManager();
                }
            }
        }
        return instance;
    }

    /**
     * 从统一投诉配置获取投诉url
     *
     * @param unifiedComplaintConfig 配置
     * @return 投诉url
     */
    @Nullable
    private String getUrlFromComplaintConfig(@Nullable UnifiedComplaintConfig unifiedComplaintConfig) {
        // Returns null when either the config or its url is null.
        return Optional.ofNullable(unifiedComplaintConfig).map(UnifiedComplaintConfig::getUrl).orElseGet(() -> {
            Logger.i(TAG, "value url not found, return null");
            return null;
        });
    }

    /**
     * 更新统一投诉配置
     */
    @WorkerThread
    private void updateUnifiedComplaintConfig() {
        Logger.i(TAG, "updateUnifiedComplaintConfig");
        // The cached config is tried first; the asset is read only when the cached URL is empty.
        UnifiedComplaintConfig unifiedComplaintConfig = getConfigFromCache();

        String urlFromComplaintConfig = getUrlFromComplaintConfig(unifiedComplaintConfig);

        if (StringUtils.isNotEmpty(urlFromComplaintConfig)) {
            url = urlFromComplaintConfig;
        } else {
            Logger.i(TAG, "update from preset file");
            unifiedComplaintConfig = getConfigFromPresetFile();
            // The asset may also give no URL, which leaves url null.
            url = getUrlFromComplaintConfig(unifiedComplaintConfig);
        }
    }

    /**
     * 更新统一投诉开关
     *
     * @param unifiedComplaintSwitchString 统一投诉开关字符串
     */
    private void updateUnifiedComplaintSwitch(@Nullable String unifiedComplaintSwitchString) {
        Logger.i(TAG, "updateUnifiedComplaintSwitch");
        this.isEntranceOpen = StringUtils.equals(unifiedComplaintSwitchString, SWITCH_ON);
    }

    /**
     * 获取投诉url
     *
     * @return 投诉url
     */
    @Nullable
    public String getUrl() {
        return url;
    }

    /**
     * 查看统一投诉是否开启
     *
     * @return true:开启，false:关闭
     */
    public boolean isEntranceOpen() {
        return isEntranceOpen;
    }

    /**
     * 根据配置字符串更新投诉url
     *
     * @param unifiedComplaintConfig 配置
     */
    @VisibleForTesting
    void setUnifiedComplaintConfig(@Nullable String unifiedComplaintConfig) {
        Logger.i(TAG, "updateUnifiedComplaintConfig");
        // Parses the given string directly, with no fallback to the preset asset.
        url = Optional.ofNullable(GsonUtils.instance().fromJson(unifiedComplaintConfig, UnifiedComplaintConfig.class))
                .map(UnifiedComplaintConfig::getUrl)
                .orElseGet(() -> {
                    Logger.i(TAG, "value url not found, return null");
                    return null;
                });
    }

    /**
     * 更新统一投诉配置
     */
    public void update() {
        if (!ServiceLocationManager.getInstance().isInChina()) {
            Logger.i(TAG, "update unifiedComplaint: oversea not support.");
            return;
        }
        // The caller returns before the work finishes. The URL is updated before the switch, so a
        // reader may briefly see the new URL with the old switch value.
        FeedsKitExecutors.instance().diskIo().submit(() -> {
            updateUnifiedComplaintConfig();
            // A missing switch value defaults to "0", which closes the entrance.
            String switchInfo = Optional.of(InfoFlowSelfCfgCache.instance())
                    .map((cache) -> cache.getValue(UNIFIED_COMPLAINT_SWITCH))
                    .orElseGet(() -> {
                        Logger.i(TAG, "value UnifiedComplaintSwitch not found, return default");
                        return SWITCH_OFF;
                    });
            updateUnifiedComplaintSwitch(switchInfo);
        });
    }
}
