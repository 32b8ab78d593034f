/*
 * Coordinates the push notification switches for the news and promotion items. Callers ask for a
 * state, setPushSwitchForItem makes sure a push token exists (fetching one asynchronously when
 * absent), the synchronized applyPushSwitch decides whether the push client must be told, and each
 * caller's callback stores the outcome in BrowserPreferenceManager. Failed sets are kept as
 * pending values that retryPushSwitches replays, and the news and promotion retries share one
 * retry budget. Login results, upgrades and first launches seed the news switch, while the two
 * Sync methods block for up to ten seconds on a Promise completed from the push client callback.
 */
package com.huawei.browser.external.push;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.TabOpenMode;
import com.huawei.browser.agreement.promotion.PromotionConsentHelper;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.PushEvents;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * push Manager Class.
 */
public class PushManager {
    private static final String logTag = "PushManager";
    /**
     * Upper bound, in milliseconds, that the two Sync methods wait on their Promise; when no
     * usable result arrives they return false.
     */
    private static final int SYNC_TIMEOUT_MS = 10000;
    /**
     * A single budget shared by the news and promotion retries, refilled by resetRetryCounter
     * after any successful auto set.
     */
    private static final int MAX_RETRY_TIMES = 3;

    /**
     * Seeded from the stored push-state flag when the class loads. Whichever of applyPushSwitch or
     * initPushState first flips it from false to true wins, and only applyPushSwitch uses that win
     * to run login-based initialization, at most once per process.
     */
    private static final AtomicBoolean pushStateInited =
        new AtomicBoolean(BrowserPreferenceManager.getInstance().isPushStateSet());
    /**
     * Not final because resetRetryCounter swaps in a new instance instead of setting the value.
     */
    private static AtomicInteger retryCounter = new AtomicInteger(MAX_RETRY_TIMES);

    /**
     * Set the news switch once the push token request succeeded.
     *
     * @param notLogin the news switch state to set
     * @param result Promise Result
     */
    private static void restoreNewsSwitchIfSucceeded(boolean notLogin, Promise.Result result) {
        // The token request's result is read as a Boolean payload; a null Result or null payload
        // counts as failure and leaves the news switch untouched.
        if (result != null && result.getResult() != null && (boolean) result.getResult()) {
            // Goes through the non-forced path, so nothing is sent to the client when the stored
            // news switch already matches.
            enableNewsPush(notLogin);
        }
    }

    /**
     * Completion callback for promotion retries; unlike onPromotionAutoSet it does not save the
     * consent state, it only clears the pending value or stores it again.
     */
    private static void onPromotionRetryResult(boolean enable, Boolean ok) {
        if (SafeUnbox.unbox(ok)) {
            Logger.infoLog(logTag, "retryPromotionSwitchEnable successfully to: " + enable);
            resetRetryCounter();
            BrowserPreferenceManager.getInstance().clearPendingPromotionSwitch();
        } else {
            Logger.infoLog(logTag, "retryPromotionSwitchEnable failed, save it and to set it later: " + enable);
            // Storing the value again lets the next retryPushSwitches call try once more while the
            // shared counter lasts.
            BrowserPreferenceManager.getInstance().setPendingPromotionSwitch(enable);
        }
    }

    /**
     * Manually set Push Switch For ITEM.
     *
     * @param enable the flag to set
     * @param type the NotificationItem
     * @param callback callback to obtain push switch setting result
     */
    public static void requestPushSwitch(boolean enable, @NonNull NotificationItem type, @NonNull Action1<Boolean> callback) {
        // Non-forced, so a request that matches the stored switch answers true without contacting
        // the push client; it also skips the token check and the old-version white-label shortcut
        // in setPushSwitchForItem.
        applyPushSwitch(enable, type, false, callback);
    }

    /**
     * Account Login Failed.
     *
     * @param notLogin login Flag
     */
    public static void handleAccountLoginFailed(boolean notLogin) {
        Logger.infoLog(logTag, "onAccountLoginFailed not login :  " + notLogin);
        // Both login outcomes lead into initPushState, which seeds the news switch only when no
        // push state has been stored yet.
        initPushState(notLogin);
    }

    /**
     * Account Login.
     */
    public static void handleLoginSuccess() {
        Logger.infoLog(logTag, "onAccountLoginSuccess.");
        boolean isChildUser = ChildModeManager.getInstance().isChildMode();
        Logger.infoLog(logTag, "account is child mode: " + isChildUser);

        // Child accounts get news push disabled and all other accounts get it enabled.
        initPushState(!isChildUser);
    }

    /**
     * Report News SwitchState.
     */
    public static void reportNewsSwitchState() {
        boolean enable = BrowserPreferenceManager.getInstance().isNewsSwitchEnable();
        EventReporter.getInstance().reportEvent(515,
            new MetricsDataModel.PushStatusData(enable));
    }

    /**
     * Report News Switch If Changed.
     *
     * @param expected the Expected Value
     */
    public static void reportNewsSwitchIfChanged(boolean expected) {
        boolean switchEnable = BrowserPreferenceManager.getInstance().isNewsSwitchEnable();
        Logger.infoLog(logTag, "reportNewsSwitchEventWithCheck, expect: " + expected + " ; newsSwitchEnable: " + switchEnable);
        // Reports only when the stored switch differs from the new value, so callers must call
        // this before writing the new value to preferences, as onNewsSwitchAutoSet and
        // onForcedSetNewsResult do.
        if (switchEnable != expected) {
            EventReporter.getInstance().reportEvent(515,
                new MetricsDataModel.PushStatusData(expected));
        }
    }

    /**
     * Report Push Message.
     *
     * @param pushInfo the Push Info
     * @param openMode the OpenMode
     */
    public static void reportPushClick(@Nullable NewsFeedInfo pushInfo, @Nullable TabOpenMode openMode) {
        Logger.infoLog(logTag, "report push click.");
        // Every field defaults to an empty string, so a null pushInfo or openMode still produces
        // complete events.
        String cpId = "";
        String docId = "";
        String wotaskid = "";
        String dType = "";
        String extInfo = "";
        String pageType = "";
        if (pushInfo != null) {
            cpId = pushInfo.getCpId();
            docId = pushInfo.getDocId();
            wotaskid = pushInfo.getWotaskid();
            dType = pushInfo.getDType();
            extInfo = pushInfo.getExtInfo();
            pageType = pushInfo.getPageType();
        }

        String page = "";
        String channel = "";
        if (openMode != null) {
            page = openMode.getPage();
            channel = openMode.getChannelId();
        }

        // Two events are sent per click: 10032 also carries the stored push channel and the open
        // mode's page and channel, while 668 carries only the message fields.
        PushEvents.PushMessageEvent pushMessageEventWithFrom = new PushEvents.PushMessageEvent(cpId, docId, wotaskid,
            dType, extInfo, BrowserPreferenceManager.getInstance().getPushChannel(),
            pageType, page, channel);
        EventReporter.getInstance().reportEvent(10032, pushMessageEventWithFrom);

        PushEvents.PushMessageEvent pushMessageEvent =
            new PushEvents.PushMessageEvent(cpId, docId, wotaskid, dType, extInfo, pageType);
        EventReporter.getInstance().reportEvent(668, pushMessageEvent);
    }

    /**
     * Reset Retry Counter.
     */
    public static void resetRetryCounter() {
        // Restores the full budget of MAX_RETRY_TIMES decrements.
        retryCounter = new AtomicInteger(MAX_RETRY_TIMES);
    }

    /**
     * Restore Default Settings.
     */
    public static void restoreDefaultSettings() {
        Logger.infoLog(logTag, "restoreDefaultSetting");
        // Clears only the news and promotion switches; clearPushSettings also clears the master
        // switch, the push state and the push flag.
        BrowserPreferenceManager.getInstance().clearNewsSwitch();
        BrowserPreferenceManager.getInstance().clearPromotionSwitch();
    }

    private static void retryNewsSwitch() {
        // No pending value means the last set succeeded or was dropped, so the retry budget is
        // refilled, unless the promotion retry still draws on it.
        if (!BrowserPreferenceManager.getInstance().hasPendingNewsSwitch()) {
            if (!BrowserPreferenceManager.getInstance().hasPendingPromotionSwitch()) {
                resetRetryCounter();
            }
            Logger.infoLog(logTag, "NewsSwitch: already set");
            return;
        }
        // The pending value is left in place here; onNewsSwitchAutoSet clears it on success or
        // stores it again on failure.
        boolean enable = BrowserPreferenceManager.getInstance().getPendingNewsSwitch();
        // Decrements first and retries only while the value stays above zero. Example from a fresh
        // counter of 3: the first call leaves 2 and retries, the second leaves 1 and retries, and
        // the third reaches 0, gives up and drops the pending value.
        if (retryCounter.decrementAndGet() > 0) {
            Logger.infoLog(logTag, "retryNewsSwitchEnable status: " + enable + ", left times: " + retryCounter.get());
            enableNewsPush(enable);
        } else {
            Logger.warnLog(logTag, "retryNewsSwitchEnable failed after attempt " + MAX_RETRY_TIMES + " times");
            BrowserPreferenceManager.getInstance().clearPendingNewsSwitch();
        }
    }

    /**
     * Retry Push Switches.
     */
    public static void retryPushSwitches() {
        // News runs before promotion and both draw on the same counter. With both pending and no
        // success in between, starting from 3, the first call retries news (2) and promotion (1),
        // and the second call gives up on both (0, then -1).
        retryNewsSwitch();
        retryPromotionSwitch();
    }

    private static void retryPromotionSwitch() {
        // The counter is refilled only when neither switch is pending, so an outstanding news
        // retry keeps its remaining budget.
        if (!BrowserPreferenceManager.getInstance().hasPendingPromotionSwitch()) {
            if (!BrowserPreferenceManager.getInstance().hasPendingNewsSwitch()) {
                resetRetryCounter();
            }
            Logger.infoLog(logTag, "PromotionSwitch: already set");
            return;
        }
        boolean enable = BrowserPreferenceManager.getInstance().getPendingPromotionSwitch();
        if (retryCounter.decrementAndGet() > 0) {
            Logger.infoLog(logTag, "retryPromotionSwitchEnable status: " + enable + ", left times: " + retryCounter.get());
            // Uses onPromotionRetryResult rather than onPromotionAutoSet, so a successful retry
            // does not save the consent state.
            setPushSwitchForItem(
                NotificationItem.PROMOTION, enable, false, (Boolean ok) -> onPromotionRetryResult(enable, ok));
        } else {
            Logger.warnLog(logTag, "retryPromotionSwitchEnable failed after attempt " + MAX_RETRY_TIMES + " times");
            BrowserPreferenceManager.getInstance().clearPendingPromotionSwitch();
        }
    }

    /**
     * Core decision for one item, run under the class lock that setPushSwitchForItem and
     * initPushOnUpgrade also hold. The client call takes no item, so it is made when enabling
     * while the master switch is off, or when disabling while either item's stored switch is
     * already off.
     */
    private static synchronized void applyPushSwitch(
        boolean enable, @NonNull NotificationItem type, boolean force, @NonNull Action1<Boolean> res) {
        // Runs login-based initialization the first time in a process when no push state was
        // stored at load. That path may call enableNewsPush and re-enter this method on the same
        // thread, which the reentrant class lock permits.
        if (pushStateInited.compareAndSet(false, true)) {
            Logger.infoLog(logTag, "notification push not saved.");
            if (HwAccountManager.getInstance().hasHwAccountLogin()) {
                handleLoginSuccess();
            } else {
                handleAccountLoginFailed(true);
            }
        }

        // 推送开关已经是期望的状态
        if (!force && handleAlreadyExpectedState(enable, type, res)) {
            return;
        }

        // 是否需要打开Push总开关
        boolean needOpen = enable && !BrowserPreferenceManager.getInstance().isPushMasterSwitchEnabled();
        // 是否需要关闭Push总开关
        boolean needClose = !enable && (!BrowserPreferenceManager.getInstance().isNewsSwitchEnable()
            || !BrowserPreferenceManager.getInstance().isPromotionSwitchEnable());

        Logger.infoLog(logTag,
            "expect: " + enable + " ; isForced: " + force + " ; readyToOpen: " + needOpen + " ; readyToClose: " + needClose);

        // Example: disabling news while promotion is off makes needClose true and calls the
        // client. Disabling news while both stored switches are on sets neither flag, so the
        // callback gets true without a client call.
        if (force || needOpen || needClose) {
            PushClient.setPushNotifyStatus(enable, res);
        } else {
            // Reporting success lets the caller's callback store the item switch locally while the
            // client status stays as it is.
            res.call(true);
        }
    }

    /**
     * try Correct Push State.
     */
    public static void tryCorrectPushState() {
        // Skipped when push is unsupported or in child mode. The attempt flag is stored before any
        // correction starts, so this method corrects at most once; a failure instead leaves a
        // pending value for retryPushSwitches.
        if (!PushInitHelper.isPushSupported(AppContextHolder.getAppContext()) || ChildModeManager.getInstance().isChildMode()) {
            return;
        }
        if (BrowserPreferenceManager.getInstance().hasTriedCorrectPushState()) {
            return;
        }
        // 记录下已经在尝试修正了
        BrowserPreferenceManager.getInstance().setTriedCorrectPushState(true);
        // 修正News推送
        if ((!BrowserPreferenceManager.getInstance().isNewsPushSynced() && BrowserPreferenceManager.getInstance().isNewsSwitchEnable())) {
            Logger.infoLog(logTag, "tryCorrectPushState: news");
            // Forced, so the client is called even though the stored news switch already reads
            // true.
            setNewsPush(true, true);
        }
        // 修正Promotion推送
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()
            && !BrowserPreferenceManager.getInstance().isPromotionPushSynced()
            && BrowserPreferenceManager.getInstance().isPromotionSwitchEnable()) {
            Logger.infoLog(logTag, "tryCorrectPushState: promotion");
            // Forced for the same reason; the outcome is handled by onPromotionAutoSet.
            setPromotionPush(true, true);
        }
    }

    /**
     * enable News Push.
     *
     * @param enable the Enable Flag
     */
    public static void enableNewsPush(boolean enable) {
        // Non-forced: when the stored news switch already equals enable, the callback reports
        // success without a client call.
        setNewsPush(enable, false);
    }

    /**
     * set News Push.
     *
     * @param enable the Enable Flag
     * @param force the Force Flag
     */
    public static void setNewsPush(boolean enable, boolean force) {
        // onNewsSwitchAutoSet stores the switch on success or keeps it as pending on failure.
        setPushSwitchForItem(
            NotificationItem.NEWS, enable, force, (Boolean ok) -> onNewsSwitchAutoSet(enable, ok));
    }

    /**
     * set Push Switch For Item.
     *
     * @param type the NotificationItem
     * @param enable the Enable Flag
     * @param isForce the Force Flag
     * @param res Result Action.
     */
    public static synchronized void setPushSwitchForItem(@NonNull NotificationItem type, boolean enable, boolean isForce,
        Action1<Boolean> res) {
        // When greaterThanEmui51 is false on a white-label package, fixed local values are written
        // (master and news on, promotion off) and success is reported whatever enable, type or
        // force asked for.
        if (!EmuiBuildVersion.greaterThanEmui51() && ProductDataUtils.isWhiteLabelPackage(AppContextHolder.getAppContext())) {
            Logger.infoLog(logTag, " the EMUI version is earlier than 5.1. ");
            BrowserPreferenceManager.getInstance().setPushMasterSwitchEnabled(true);
            BrowserPreferenceManager.getInstance().setNewsSwitchEnable(true);
            BrowserPreferenceManager.getInstance().setPromotionSwitchEnable(false);
            res.call(true);
            return;
        }

        // Without a token, the switch is applied only after requestTokenAsync completes;
        // onPushInitResult answers false if that request does not yield true.
        if (PushTokenHolder.getInstance().hasToken()) {
            applyPushSwitch(enable, type, isForce, res);
        } else {
            // get and store push token.
            PushClient.requestTokenAsync()
                .thenAccept(
                    result -> onPushInitResult(res, enable, type, isForce, result));
        }
    }

    /**
     * set Promotion Push.
     *
     * @param enable the Enable Flag
     * @param isForced the Force Flag
     */
    public static void setPromotionPush(boolean enable, boolean isForced) {
        // onPromotionAutoSet also saves the consent state through PromotionConsentHelper on
        // success.
        setPushSwitchForItem(
            NotificationItem.PROMOTION, enable, isForced, (Boolean ok) -> onPromotionAutoSet(enable, ok));
    }

    /**
     * Clear Push settings.
     */
    public static void clearPushSettings() {
        // Unlike restoreDefaultSettings, this also clears the master switch, the push state and
        // the push flag.
        BrowserPreferenceManager.getInstance().clearNewsSwitch();
        BrowserPreferenceManager.getInstance().clearPushMasterSwitch();
        BrowserPreferenceManager.getInstance().clearPushState();
        BrowserPreferenceManager.getInstance().clearPromotionSwitch();
        BrowserPreferenceManager.getInstance().clearPushFlag();
    }

    /**
     * Forced Close Push.
     *
     * @return true :success / false; failed
     */
    public static boolean forcedClosePushSync() {
        // Goes straight to the push client without the token check, the class lock or the
        // already-expected check, and blocks the caller for up to SYNC_TIMEOUT_MS; no preference
        // is written on either outcome.
        Promise promise = new Promise();
        PushClient.setPushNotifyStatus(false, (Boolean ok) -> onForcedCloseResult(promise, ok));
        Promise.Result result = promise.result(SYNC_TIMEOUT_MS);
        // A null result or null payload is treated as failure.
        if (result != null && result.getResult() != null) {
            return (boolean) result.getResult();
        }
        Logger.infoLog(logTag, "forcedClosePushSync: result is null");
        return false;
    }

    /**
     * Forced Set NewsPush.
     *
     * @param enable the Enable Flag
     */
    public static void forcedSetNewsPush(boolean enable) {
        // Forced, so the already-expected check is skipped; on success both the news and promotion
        // switches take the same value.
        setPushSwitchForItem(
            NotificationItem.NEWS, enable, true, (Boolean ok) -> onForcedSetNewsResult(enable, ok));
    }

    /**
     * Forced Set NotificationPush Enable Sync.
     *
     * @param enable the Enable Flag
     * @return true :success / false
     */
    public static boolean forcedSetNotificationPushEnableSync(boolean enable) {
        Promise promise = new Promise();
        // Blocks the caller for up to ten seconds. The callback only reports the change and
        // completes the promise, writing no preferences, unlike forcedSetNewsPush.
        setPushSwitchForItem(
            NotificationItem.NEWS, enable, true, (Boolean ok) -> onForcedSetSyncResult(enable, promise, ok));
        Promise.Result result = promise.result(SYNC_TIMEOUT_MS);
        if (result != null && result.getResult() != null) {
            return (boolean) result.getResult();
        }
        Logger.infoLog(logTag, "forcedSetNotificationPushEnableSync: result is null");
        return false;
    }

    /**
     * Enable Push Init.
     */
    public static synchronized void initPushOnUpgrade() {
        Logger.infoLog(logTag, "enable notification push after the version upgraded or cache data is cleared");
        // Seeding continues only where the service location allows notification push.
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            Logger.infoLog(logTag, "is not in china, cannot init notification push.");
            return;
        }
        // A first launch is judged by an empty stored old version.
        boolean isFirstLaunch = isFirstLaunch();
        // Active when clear cache data.
        boolean cacheDataCleared = !BrowserPreferenceManager.getInstance().isPushStateSet();
        // Active when init push on version upgrade.
        BrowserPreferenceManager.getInstance().setPushInitVersion("15.0.9.300");
        // Seeds news push on either trigger after the init version is recorded; the call is
        // non-forced, so nothing is sent when the stored news switch is already on.
        if (cacheDataCleared || isFirstLaunch) {
            enableNewsPush(true);
        }
    }

    /**
     * Seeds the news switch after a login result, but only when no push state is stored and the
     * user has not set the flag by hand.
     */
    private static void initPushState(boolean enable) {
        // Marking the flag stops a later applyPushSwitch from running login-based initialization
        // again; the flag alone never stops the seeding below.
        if (pushStateInited.compareAndSet(false, true)) {
            Logger.infoLog(logTag, "push state never init.");
        }

        // Returns early when notification push is allowed, so seeding continues only when
        // isNotificationPushAllowed is false.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            return;
        }
        if (BrowserPreferenceManager.getInstance().isPushFlagSetManually()) {
            Logger.infoLog(logTag, "Push flag is set manually, no need to init push state again");
            return;
        }
        if (BrowserPreferenceManager.getInstance().isPushStateSet()) {
            Logger.infoLog(logTag, "Push state is already set.");
            return;
        }

        // With a token the switch is set now; otherwise it waits for the token request and acts
        // only on a true result.
        if (PushTokenHolder.getInstance().hasToken()) {
            enableNewsPush(enable);
        } else {
            // if get push token failed, the news switch should not change it's enable/disable status.
            PushClient.requestTokenAsync()
                .thenAccept(result -> restoreNewsSwitchIfSucceeded(enable, result));
        }
    }

    /**
     * Returns true when no client call is needed and res has already been answered. Checks run in
     * order: a matching news value answers true, enabling news in child mode answers false, and a
     * matching promotion value answers true. Example: enabling news in child mode with news
     * already on hits the first branch and answers true.
     */
    private static boolean handleAlreadyExpectedState(
        boolean enable, @NonNull NotificationItem type, @NonNull Action1<Boolean> res) {
        if (type.equals(NotificationItem.NEWS) && enable == BrowserPreferenceManager.getInstance().isNewsSwitchEnable()) {
            Logger.infoLog(logTag, "news switch current status is Expected.");
            res.call(true);
            return true;
        } else if (type.equals(NotificationItem.NEWS) && enable && ChildModeManager.getInstance().isChildMode()) {
            Logger.infoLog(logTag, "child mode expect always false");
            res.call(false);
            return true;
        } else if (type.equals(NotificationItem.PROMOTION) && enable == BrowserPreferenceManager.getInstance().isPromotionSwitchEnable()) {
            Logger.infoLog(logTag, "promotion switch current status is Expected.");
            res.call(true);
            return true;
        } else {
            return false;
        }
    }

    private static boolean isFirstLaunch() {
        if (StringUtils.isEmpty(BrowserPreferenceManager.getInstance().getOldVersion())) {
            Logger.infoLog(logTag, "is first launched");
            return true;
        }
        return false;
    }

    /**
     * On success it resets the shared retry budget, reports a change before writing the new value,
     * and drops any pending news value; on failure enable is kept as pending for retryNewsSwitch.
     */
    private static void onNewsSwitchAutoSet(boolean enable, Boolean ok) {
        if (SafeUnbox.unbox(ok)) {
            Logger.infoLog(logTag, "news switch auto set successfully to: " + enable);
            resetRetryCounter();
            reportNewsSwitchIfChanged(enable);
            BrowserPreferenceManager.getInstance().setNewsSwitchEnable(enable);
            BrowserPreferenceManager.getInstance().clearPendingNewsSwitch();
        } else {
            Logger.infoLog(logTag, "news switch auto set failed, save it to set it later: " + enable);
            BrowserPreferenceManager.getInstance().setPendingNewsSwitch(enable);
        }
    }

    /**
     * Runs after a token request; only a true payload continues into applyPushSwitch with the
     * original arguments, and anything else answers false.
     */
    private static void onPushInitResult(Action1 res, boolean enable, NotificationItem type, boolean isForce, Promise.Result result) {
        if (result != null && result.getResult() != null && (boolean) result.getResult()) {
            applyPushSwitch(enable, type, isForce, res);
        } else {
            if (res != null) {
                res.call(false);
            }
        }
    }

    /**
     * Works like onNewsSwitchAutoSet but stores the promotion state through PromotionConsentHelper
     * and reports no metrics event.
     */
    private static void onPromotionAutoSet(boolean enable, Boolean ok) {
        if (SafeUnbox.unbox(ok)) {
            Logger.infoLog(logTag, "promotion switch auto set successfully to: " + enable);
            resetRetryCounter();
            PromotionConsentHelper.saveEnableState(enable);
            BrowserPreferenceManager.getInstance().clearPendingPromotionSwitch();
        } else {
            Logger.infoLog(logTag, "promotion switch auto set failed, save it to set it later: " + enable);
            BrowserPreferenceManager.getInstance().setPendingPromotionSwitch(enable);
        }
    }

    /**
     * The first argument of Promise.Result is always 0 here; forcedClosePushSync reads only the
     * Boolean payload.
     */
    private static void onForcedCloseResult(Promise promise, Boolean ok) {
        if (SafeUnbox.unbox(ok)) {
            Logger.infoLog(logTag, "forcedClosePushSync set successfully to: " + false);
            promise.complete(new Promise.Result(0, true));
        } else {
            Logger.infoLog(logTag, "forcedClosePushSync set failed");
            promise.complete(new Promise.Result(0, false));
        }
    }

    /**
     * Writes the same value to the news and promotion switches, since the forced client call sets
     * one status for both; on failure both are kept as pending for retryPushSwitches.
     */
    private static void onForcedSetNewsResult(boolean enable, Boolean ok) {
        if (SafeUnbox.unbox(ok)) {
            Logger.infoLog(logTag, "forcedSetNotificationPushEnable set successfully to: " + enable);
            resetRetryCounter();
            reportNewsSwitchIfChanged(enable);
            BrowserPreferenceManager.getInstance().setNewsSwitchEnable(enable);
            BrowserPreferenceManager.getInstance().clearPendingNewsSwitch();
            BrowserPreferenceManager.getInstance().setPromotionSwitchEnable(enable);
            BrowserPreferenceManager.getInstance().clearPendingPromotionSwitch();
        } else {
            Logger.infoLog(logTag, "forcedSetNotificationPushEnable set failed, save it to set it later: " + enable);
            BrowserPreferenceManager.getInstance().setPendingNewsSwitch(enable);
            BrowserPreferenceManager.getInstance().setPendingPromotionSwitch(enable);
        }
    }

    /**
     * Reports a change but writes no preferences and leaves the retry counter alone; the caller
     * learns the outcome only through the promise.
     */
    private static void onForcedSetSyncResult(boolean enable, Promise promise, Boolean ok) {
        if (SafeUnbox.unbox(ok)) {
            Logger.infoLog(logTag, "forcedSetNotificationPushEnableSync set successfully to: " + enable);
            reportNewsSwitchIfChanged(enable);
            promise.complete(new Promise.Result(0, true));
        } else {
            Logger.infoLog(logTag, "forcedSetNotificationPushEnableSync set failed");
            promise.complete(new Promise.Result(0, false));
        }
    }
}
