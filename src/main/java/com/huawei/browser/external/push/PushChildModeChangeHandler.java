/*
 * Reacts to child-mode changes by adjusting push switches and stored preferences.
 * onChildModeStatusChanged moves the work onto the network executor. There, setPushByChildMode
 * waits up to ten seconds for a push token request and a config-cache fetch, then applies the new
 * mode; the token is requested only when none is held. Entering child mode forces news push off
 * and records a forbidden type. Leaving it rebuilds the news and promotion states from preferences
 * and sets push through PushManager, taking one of two paths depending on ServiceLocationManager.
 * The methods share state only through BrowserPreferenceManager.
 */
package com.huawei.browser.external.push;

import com.huawei.browser.agreement.promotion.PromotionConsentHelper;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.childmode.ChildModeStatusChangeListener;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.upgrade.UpgradeManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.BiFunction;
import com.huawei.hicloud.concurrent.Promise;

public class PushChildModeChangeHandler implements ChildModeStatusChangeListener {
    private static final String TAG = "PushChildModeChangeHandler";

    private static final int TIMEOUT_MS = 10000;

    private static final int LOWEST_NEWS_SWITCH_VERSION = 110004000;

    private static final String FORBIDDEN_TYPE_CHILDREN_MODE = "2";

    @Override
    public void onChildModeStatusChanged(boolean isChildMode) {
        // setPushByChildMode can block for up to TIMEOUT_MS, so it runs on the network executor
        // instead of the caller's thread.
        AppExecutors.getInstance().getNetworkIo().submit(() -> {
            handleChildMode(isChildMode);
        });
    }

    private static void handleChildMode(boolean isChildMode) {
        setPushByChildMode(isChildMode);
    }

    /**
     * Modify the push status
     *
     * @param isChildMode Child mode enable?
     */
    public static synchronized void setPushByChildMode(boolean isChildMode) {
        // The method is synchronized on the class, so overlapping mode changes are applied one at
        // a time.
        Logger.infoLog(TAG, "setPushByChildMode: " + isChildMode);
        String currentToken = PushTokenHolder.getInstance().getToken();

        // When a token is already held, the token side counts as done at once; only an empty token
        // triggers requestTokenAsync.
        Promise<Boolean> tokenResult = Promise.success(true);
        if (StringUtils.isEmpty(currentToken)) {
            tokenResult = PushClient.requestTokenAsync();
        }

        Promise<?> settingResult = BrowserSelfCfgCache.getInstance().getAsync();
        Promise.Result<Boolean> complete = new Promise.Result<>(0, true);
        // The combined result is discarded: this call only waits, up to TIMEOUT_MS, for the token
        // request and the config fetch before preferences are applied.
        tokenResult.thenCombine(settingResult,
                (x1, x2) -> combineResults(complete, x1, x2)).result(TIMEOUT_MS);

        applyChildMode(isChildMode);
    }

    static void applyChildMode(boolean isChildMode) {
        BrowserPreferenceManager pref = BrowserPreferenceManager.getInstance();
        if (isChildMode) {
            applyChildModePrefs(pref);
        } else {
            applyNonChildModePrefs(pref);
        }
    }

    private static void applyChildModePrefs(BrowserPreferenceManager pref) {
        // News push is forced off only when the master push switch is on; the applied flag and the
        // forbidden type are recorded either way.
        if (pref.isPushSwitchOn()) {
            Logger.infoLog(TAG, "Children push mode");
            PushManager.forcedSetNewsPush(false);
        }
        pref.setChildModePushApplied(true);
        PromotionConsentHelper.recordForbiddenType(FORBIDDEN_TYPE_CHILDREN_MODE);
    }

    private static void applyNonChildModePrefs(BrowserPreferenceManager pref) {
        boolean newsState;
        boolean promotionState;
        boolean isUpdated = UpgradeManager.getInstance().hasVersionChanged(
                AppContextHolder.getAppContext());

        // After an upgrade from a version code below LOWEST_NEWS_SWITCH_VERSION, the states come
        // from the current news and promotion switches. Both switches are cleared first when the
        // master push switch is off. A missing last version code reads as -1 and so also takes
        // this branch when the version changed.
        if (isUpdated && pref.getLastVersionCode(-1) < LOWEST_NEWS_SWITCH_VERSION) {
            if (!pref.isPushSwitchOn()) {
                pref.setNewsSwitchEnable(false);
                pref.setPromotionSwitchEnable(false);
            }
            newsState = pref.isNewsSwitchEnable();
            promotionState = pref.isPromotionSwitchEnable();
        } else {
            // Otherwise the recorded states are restored. News defaults to on when nothing was
            // recorded: unrecorded gives true and recorded off gives false. Promotion is on only
            // if it was recorded on.
            newsState = !pref.isNewsSwitchRecorded() || pref.isRecordedNewsSwitchOn();
            promotionState = pref.isRecordedPromotionSwitchOn();
        }

        // When notification push is allowed, only news push is reset; otherwise news and promotion
        // go through the per-item switch.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            resetChinaPushState(pref, newsState);
        } else {
            applyOverseaPushState(pref, newsState, promotionState);
        }
        // These flags are cleared right away, even though the per-item path finishes later in a
        // callback.
        pref.setChildModePushApplied(false);
        pref.setChildModeChanged(false);
    }

    private static void resetChinaPushState(BrowserPreferenceManager pref, boolean newsState) {
        // Push stays on unless news was off and news push had already been configured; for
        // example, newsState false with no prior configuration still enables it.
        boolean enablePush = newsState || !pref.isNewsPushConfigured();
        Logger.infoLog(TAG, "resetPushStateForChina: " + enablePush);
        PushManager.setNewsPush(enablePush, true);
    }

    private static void applyOverseaPushState(BrowserPreferenceManager pref, boolean newsState,
                                              boolean promotionState) {
        boolean shouldSetNewsPush = newsState || !pref.isNewsPushConfigured();
        // Promotion is on only when its state is on and promotion push has been configured,
        // whereas news defaults to on when unconfigured.
        boolean shouldSetPromotionPush = promotionState && pref.isPromotionPushConfigured();
        Logger.infoLog(
                TAG,
                "resetPushStateForOversea: news=" + shouldSetNewsPush + ", promotion=" + shouldSetPromotionPush);

        // Only the NEWS item switch is set, and it turns on when either news or promotion should
        // be on; for example, news false with promotion true still turns it on.
        boolean setNewsPush = shouldSetNewsPush || shouldSetPromotionPush;
        PushManager.setPushSwitchForItem(
                NotificationItem.NEWS,
                setNewsPush,
                true,
                success -> resetOverseaPushState(shouldSetNewsPush, shouldSetPromotionPush, success));
    }

    private static void resetOverseaPushState(boolean shouldSetNewsPush, boolean shouldSetPromotionPush,
                                              Boolean success) {
        Logger.infoLog(TAG, "resetPushStateForOversea: " + success);
        // The separate news and promotion states are stored and announced only after the switch
        // call reports success; otherwise the preferences keep their old values.
        if (!SafeUnbox.unbox(success)) {
            return;
        }

        PushManager.resetRetryCounter();
        PushManager.reportNewsSwitchIfChanged(shouldSetNewsPush);
        BrowserPreferenceManager.getInstance().setNewsPushEnabled(shouldSetNewsPush);
        BrowserPreferenceManager.getInstance().notifyNewsPushChanged();

        PromotionConsentHelper.saveEnableState(shouldSetPromotionPush);
        BrowserPreferenceManager.getInstance().notifyPromotionPushChanged();
    }

    /**
     * Ignores both inputs and returns the default, which setPushByChildMode creates as a result of
     * (0, true).
     */
    private static Promise.Result combineResults(Promise.Result defaultResult, Promise.Result result1,
                                                 Promise.Result result2) {
        return defaultResult;
    }
}
