/*
 * Reads the snackbar configuration JSON from BrowserSelfCfgCache, checks its numbers against fixed
 * ranges and keeps the results. The two notification popup values go to BrowserPreferenceManager,
 * and the policy for the addBookmark scene goes into an in-memory map. getInstance runs
 * updateConfig once before publishing the instance, and updateConfig can be called again later to
 * refresh. getAddBookmarkPolicy reads the map and, when no scene config was stored, falls back to
 * a default policy of 3 popups, a reset interval of 0 and a duration of 5.
 */
package com.huawei.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.configserver.model.SnackbarConfig;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manage SnackBar Configuration
 *
 */
public class SnackbarConfigManager {

    private static final String TAG = "SnackBarConfigManager";

    private static final int ZERO_VALUE = 0;

    private static final int MAX_NOTIFICATION_POPUP_NUM = 20;

    private static final int MIN_NOTIFICATION_POPUP_NUM = 1;

    private static final int MAX_NOTIFICATION_POPUP_INTERVAL = 7;

    private static final int MIN_POPUP_MAX_TIMES = 0;

    private static final int MAX_POPUP_MAX_TIMES = 9999;

    private static final int MIN_POPUP_RESET_INTERVAL = 0;

    private static final int MAX_POPUP_RESET_INTERVAL = 365;

    private static final int MIN_POPUP_DURATION = 1;

    private static final int MAX_POPUP_DURATION = 20;

    private static final String SCENE_ADD_BOOKMARK = "addBookmark";

    private static final int DEFAULT_POPUP_MAX_TIMES = 3;

    private static final int DEFAULT_POPUP_RESET_INTERVAL = 0;

    private static final int DEFAULT_POPUP_DURATION = 5;

    @Nullable
    private static volatile SnackbarConfigManager instance;

    /**
     * Keyed by scene name, and only the addBookmark key is ever written here. A concurrent map
     * lets getAddBookmarkPolicy read while the synchronized updateConfig writes.
     */
    @NonNull
    private final ConcurrentHashMap<String, SnackbarConfig.SnackBarPolicy> policies = new ConcurrentHashMap<>();

    @NonNull
    private SnackbarConfig.SnackBarPolicy createDefaultPolicy() {
        return new SnackbarConfig.SnackBarPolicy(DEFAULT_POPUP_MAX_TIMES, DEFAULT_POPUP_RESET_INTERVAL, 
                DEFAULT_POPUP_DURATION);
    }

    /**
     * Get Instance of this class
     *
     * @return SnackbarConfigManager
     */
    @NonNull
    public static SnackbarConfigManager getInstance() {
        if (instance == null) {
            synchronized (SnackbarConfigManager.class) {
                if (instance == null) {
                    // The config is loaded before the instance is assigned, so a thread that sees
                    // a non-null instance never gets one without its first update.
                    SnackbarConfigManager manager = new SnackbarConfigManager();
                    manager.updateConfig();
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /**
     * Every scene gets the same default; the scene argument is there only to fit the
     * computeIfAbsent signature.
     */
    private SnackbarConfig.SnackBarPolicy defaultPolicyFor(String scene) {
        return createDefaultPolicy();
    }

    private void updateAddBookmarkConfig(@NonNull SnackbarConfig.SnackBarScene scene) {
        Logger.infoLog(TAG, "updateAddBookmarkConfig");
        SnackbarConfig.SnackBarPolicy policy = scene.getPolicy();
        // A scene entry without a policy replaces any earlier stored policy with the default
        // rather than keeping the old one.
        if (policy == null) {
            policies.put(SCENE_ADD_BOOKMARK, createDefaultPolicy());
            return;
        }
        // The parsed policy object is corrected in place before it is stored, so callers only ever
        // get values inside the allowed ranges.
        clampPolicy(policy, DEFAULT_POPUP_MAX_TIMES, DEFAULT_POPUP_RESET_INTERVAL, DEFAULT_POPUP_DURATION);
        policies.put(SCENE_ADD_BOOKMARK, policy);
        Logger.infoLog(TAG, "addBookmark get cloud config success");
    }

    private void updatePopupSettings(@NonNull SnackbarConfig config) {
        // StringUtils.parseInt is given 1 as its fallback. The check accepts 0 to 20, so 0 or 20
        // is stored as is, while 25 or -1 is stored as 1.
        int notificationPopupNum = StringUtils.parseInt(config.getNotificationPopupNum(),
                MIN_NOTIFICATION_POPUP_NUM);
        boolean isNumInRange = notificationPopupNum >= ZERO_VALUE
                && notificationPopupNum <= MAX_NOTIFICATION_POPUP_NUM;
        BrowserPreferenceManager.getInstance().setNotificationPopupNum(isNumInRange ? notificationPopupNum
                : MIN_NOTIFICATION_POPUP_NUM);
        // Both the fallback and the replacement for an out-of-range value are 7 / 2 = 3 by integer
        // division. The accepted range is 1 to 7, so 0 or 8 is stored as 3.
        int notificationPopupInterval = StringUtils.parseInt(config.getNotificationPopupInterval(),
                MAX_NOTIFICATION_POPUP_INTERVAL / 2);
        boolean isIntervalInRange = notificationPopupInterval >= MIN_NOTIFICATION_POPUP_NUM
                && notificationPopupInterval <= MAX_NOTIFICATION_POPUP_INTERVAL;
        BrowserPreferenceManager.getInstance().setNotificationPopupInterval(isIntervalInRange
                ? notificationPopupInterval : (MAX_NOTIFICATION_POPUP_INTERVAL / 2));
    }

    private void updateScenes(@NonNull SnackbarConfig config) {
        List<SnackbarConfig.SnackBarScene> sceneList = config.getSceneList();
        if (sceneList == null || ListUtil.isEmpty(sceneList)) {
            Logger.infoLog(TAG, "scene list is empty");
            return;
        }
        for (SnackbarConfig.SnackBarScene scene : sceneList) {
            // Null entries and entries with a null or empty scene name are skipped rather than
            // ending the loop.
            if (scene == null || scene.getScene() == null || StringUtils.isEmpty(scene.getScene())) {
                continue;
            }
            // Only addBookmark is acted on and other scene names are ignored. If addBookmark
            // appears twice, the later entry wins.
            switch (scene.getScene()) {
                case SCENE_ADD_BOOKMARK:
                    updateAddBookmarkConfig(scene);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each field is checked on its own and replaced by its default only when it falls outside its
     * range: max times 0 to 9999, reset interval 0 to 365, duration 1 to 20. For example, duration
     * 30 with max times 10 becomes duration 5 and keeps max times 10.
     */
    private void clampPolicy(@NonNull SnackbarConfig.SnackBarPolicy policy, int defaultMaxTimes, 
            int defaultInterval, int defaultDuration) {
        if (policy.getPopupMaxTimes() < MIN_POPUP_MAX_TIMES
                || policy.getPopupMaxTimes() > MAX_POPUP_MAX_TIMES) {
            policy.setPopupMaxTimes(defaultMaxTimes);
        }
        if (policy.getPopupResetInterval() < MIN_POPUP_RESET_INTERVAL
                || policy.getPopupResetInterval() > MAX_POPUP_RESET_INTERVAL) {
            policy.setPopupResetInterval(defaultInterval);
        }
        if (policy.getPopupDuration() < MIN_POPUP_DURATION 
                || policy.getPopupDuration() > MAX_POPUP_DURATION) {
            policy.setPopupDuration(defaultDuration);
        }
    }

    /**
     * Get add bookmark SnackBar config policy
     *
     * @return SnackBarPolicy
     */
    @NonNull
    public SnackbarConfig.SnackBarPolicy getAddBookmarkPolicy() {
        // When no policy is stored, a default one is created and saved in the map, so later calls
        // return that same object until updateConfig replaces it.
        return policies.computeIfAbsent(SCENE_ADD_BOOKMARK, this::defaultPolicyFor);
    }

    /**
     * Update SnackBar configuration
     */
    public synchronized void updateConfig() {
        Logger.infoLog(TAG, "updateConfig");
        String snackBarConfig = BrowserSelfCfgCache.getInstance().getValue("SnackbarConf");
        // An empty config value here, or a null parse result below, returns early and leaves the
        // previously stored policy and preference values unchanged.
        if (StringUtils.isEmpty(snackBarConfig)) {
            Logger.infoLog(TAG, "SnackBarConfig is null");
            return;
        }
        SnackbarConfig result = GsonUtils.instance().fromJson(snackBarConfig, SnackbarConfig.class);
        if (result == null) {
            Logger.infoLog(TAG, "parse result is null");
            return;
        }
        updatePopupSettings(result);
        updateScenes(result);
    }

}
