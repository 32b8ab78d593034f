/*
 * Holds, per report event name, the error codes allowed for it and answers whether an event and
 * code pair is enabled. The single instance is created lazily and loads the cached UI common
 * config on the first getInstance call; later updateConfig calls add or replace entries, and the
 * shown code never removes an event once stored.
 */
package com.huawei.browser.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.model.EventItem;
import com.huawei.browser.configserver.model.MaintainReportUserInfoCfg;
import com.huawei.browser.configserver.model.UICommonConfig;
import com.huawei.browser.log.Logger;
import com.huawei.feedskit.install.model.AppInstallCallback;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A class used to manage info of ops report config.
 */
public class OpsReportConfigManager {
    private static final String TAG = "OpsReportConfigManager";

    /**
     * Keyed by event name; the presence of a key alone makes the event known, before its code list
     * is looked at.
     */
    @NonNull
    private Map<String, List<String>> eventErrorCodes = new HashMap<>();

    private static class SingletonHolder {
        private static final OpsReportConfigManager INSTANCE = new OpsReportConfigManager();
    }

    /**
     * Gets the singleton instance.
     *
     * @return the only instance
     */
    public static OpsReportConfigManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * @param event     event
     * @param errorCode errorCode
     * @return is error code enable
     */
    public boolean isErrorCodeEnabled(String event, String errorCode) {
        // Unknown events are disabled; for a known event an empty code counts as enabled, e.g.
        // event A with codes [x] gives true for "" and for x, false for y.
        if (!eventErrorCodes.containsKey(event)) {
            Logger.infoLog(TAG, "has no event:" + event);
            return false;
        }
        if (StringUtils.isEmpty(errorCode)) {
            Logger.infoLog(TAG, "errorCode is empty");
            return true;
        }
        return eventErrorCodes.getOrDefault(event, Collections.emptyList()).contains(errorCode);
    }

    private void putEventItem(EventItem eventItem) {
        if (eventItem != null) {
            // An item whose event name is already stored replaces the earlier list; null items are
            // skipped.
            eventErrorCodes.put(eventItem.getEvent(), eventItem.getErrorCodes());
        }
    }

    /**
     * Updates the error codes of the events from the config.
     *
     * @param uiCommonConfig the config
     */
    public void updateConfig(@Nullable UICommonConfig uiCommonConfig) {
        Logger.infoLog(TAG, "updateConfig");
        if (uiCommonConfig == null) {
            Logger.warnLog(TAG, "uiCommonConfig is null");
            return;
        }
        MaintainReportUserInfoCfg maintainReportUserInfoCfg = uiCommonConfig.getMaintainReportUserInfoCfg();
        if (maintainReportUserInfoCfg == null) {
            Logger.warnLog(TAG, "maintainReportUserInfoCfg is null");
            return;
        }
        // A null event list is treated as empty, which leaves all existing entries as they were.
        Optional.ofNullable(maintainReportUserInfoCfg.getEventList())
                .orElse(new ArrayList<>())
                .stream()
                .forEach(this::putEventItem);
    }

    /**
     * Runs during SingletonHolder class initialization, so the cached config is read only once,
     * when getInstance is first called.
     */
    private OpsReportConfigManager() {
        updateConfig(ClientDiversionUiConfigCache.getInstance().getUiCommonConfig());
    }

    /**
     * Install results of apps the lite news feed downloads; they are only logged.
     */
    public static class InstallCallbackImpl implements AppInstallCallback {
        @Override
        public void onAppInstalledSuccessfully(@Nullable String taskId) {
            // Install results are only logged by task id; nothing else reacts to them.
            Logger.infoLog(TAG, "app installed, task: " + taskId);
        }

        @Override
        public void onAppInstalledFailed(@Nullable Exception exception, @Nullable String taskId) {
            Logger.warnLog(TAG, "app install failed, task: " + taskId);
        }
    }
}
