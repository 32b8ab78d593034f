/*
 * Loads the preset custom tab config from the app's assets once and hands out its parts. The first
 * getPresetResult call runs init if needed, which parses the asset and completes presetPromise.
 * Each getter then waits on that promise with a timeout argument of 500 and maps a missing config
 * or missing section to an empty map, an empty list or null. The initialized flag prevents a
 * second parse, and threads that lose the race wait on the same promise.
 */
package com.huawei.browser.customtab.preset;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.browser.customtab.manager.WhiteListConfig;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.concurrent.Promise;

import app.services.PackageConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

public class CustomTabPresetManager {

    private static final String TAG = "CustomTabPresetManager";

    private static final String PRESET_FILE_NAME = "preset_custom_tab_control_config.json";
    /**
     * Completed at most once, by init: code 0 with the parsed config, or -1 when the asset can't
     * be read.
     */
    private final Promise<CustomTabPresetConfig> presetPromise = new Promise<>();

    private final AtomicBoolean initialized = new AtomicBoolean(false);

    private CustomTabPresetManager() {
    }

    private static final class InstanceHolder {
        static final CustomTabPresetManager INSTANCE = new CustomTabPresetManager();
    }

    public static CustomTabPresetManager getInstance() {
        return CustomTabPresetManager.InstanceHolder.INSTANCE;
    }

    /**
     * 获取预置配置的结果。
     *
     * @return Optional包装后的预置配置
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    @NonNull
    Optional<CustomTabPresetConfig> getPresetResult() {
        // A null application context makes init return before setting the flag, so a later call
        // retries.
        if (!initialized.get()) {
            init();
        }
        Promise.Result<CustomTabPresetConfig> result = presetPromise.result(500L);
        // Any non-zero code, such as -1 from a failed read, is treated as no config.
        CustomTabPresetConfig config = result.getCode() == 0 ? result.getResult() : null;
        return Optional.ofNullable(config);
    }

    /**
     * 获取云侧兜底白名单
     *
     * @return 预置白名单
     */
    @NonNull
    public Map<String, String> getWhiteList() {
        // Optional.map yields empty when getSdkConfig returns null, so a preset file without
        // "cctJsSdkCfg" also gives an empty map.
        return getPresetResult().map(CustomTabPresetConfig::getSdkConfig).orElse(Collections.emptyMap());
    }

    /**
     * 获取云侧兜底控制配置
     *
     * @return 预置控制配置
     */
    @Nullable
    public WhiteListConfig getWhiteListConfig() {
        return getPresetResult().map(CustomTabPresetConfig::getControlConfig).orElse(null);
    }

    /**
     * 获取云侧兜底插件化配置
     *
     * @return 预置插件化配置
     */
    @NonNull
    public List<PackageConfig> getJsPluginConfigs() {
        return getPresetResult().map(CustomTabPresetConfig::getJsPluginConfigs).orElse(Collections.emptyList());
    }

    /**
     * 从 assets 读取预置配置
     */
    public void init() {
        Logger.infoLog(TAG, "init");
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.infoLog(TAG, "context is null");
            return;
        }
        // Only the first caller that has a context goes on to read the asset; later callers return
        // at once and rely on the promise.
        if (!initialized.compareAndSet(false, true)) {
            Logger.warnLog(TAG, "has init");
            return;
        }
        CustomTabPresetConfig controlConfig = null;
        try (InputStream inputStream = context.getAssets().open(PRESET_FILE_NAME)) {
            try (InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
                controlConfig = GsonUtils.instance().fromJson(inputStreamReader, CustomTabPresetConfig.class);
            }
        } catch (IOException e) {
            Logger.errorLog(TAG, "fail to read preset config file because of ioException");
            // Completing the promise even on failure gives callers waiting in getPresetResult an
            // immediate code -1 instead of a wait for the timeout.
            presetPromise.complete(new Promise.Result<>(-1, controlConfig));
            return;
        }
        // A null result from Gson is still completed with code 0 and comes back as an empty
        // Optional.
        presetPromise.complete(new Promise.Result<>(0, controlConfig));
    }
}
