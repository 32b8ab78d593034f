/*
 * Decides whether the user must sign the news feed privacy statement, and then shows the app's own
 * dialog or starts the CMP SDK through TcfManager. checkNewsFeedAgreementSign and
 * onHwAccountChanged are gated by fast local checks: noSignNeeded, hasInfoFlowConfig and account
 * eligibility. signNewsFeedAgreement instead runs a heavier check on the network-IO executor. That
 * check refreshes caches, waits up to TIMEOUT_MS and hands its answer to
 * handleAgreementCheckResult. The singleton shares three pieces of state: signDialogNeeded, which
 * setNeedShowSignDialog writes and showNewsFeedDialog reads; lastSignedUserId, which limits
 * per-user preference resets; and childUpdating, which allows only one background child-account
 * refresh at a time. Where TCF is supported, CMP init replaces the dialog and is skipped in child
 * mode or while a privacy dialog is already showing.
 */
package com.huawei.browser.agreement.newsfeed.impl;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.R;
import com.huawei.browser.ad.splashad.api.SplashAdStateProvider;
import com.huawei.browser.agreement.AdConsentModeManager;
import com.huawei.browser.agreement.AdConsentStore;
import com.huawei.browser.agreement.AgreementDialogManager;
import com.huawei.browser.agreement.NewsFeedAgreementSignMgr;
import com.huawei.browser.agreement.common.server.AgreementServer;
import com.huawei.browser.agreement.newsfeed.state.AgreementStateManager;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.cache.HomePageCache;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.grs.GrsInitHelper;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.HotListInitHelper;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.ntp.InfoFlowInitHelper;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.ThirdPartyHomePageUrlManager;
import com.huawei.browser.tcf.TcfManager;
import com.huawei.browser.utils.AccountModeUtil;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.CastScreenUtil;

import java.text.Normalizer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 信息流隐私声明签署管理实现类
 */
public class NewsFeedAgreementSignMgrImpl implements NewsFeedAgreementSignMgr {

    private static final String TAG = "NewsFeedAgreementSignMgrImpl";

    private static final String DATE_PATTERN = "yyyyMMdd";

    private static final String PIPE_SEPARATOR =
            Normalizer.normalize("\\|", Normalizer.Form.NFKC);

    private static final String SEMICOLON_SEPARATOR =
            Normalizer.normalize(";", Normalizer.Form.NFKC);

    private static final String COLON_SEPARATOR =
            Normalizer.normalize(":", Normalizer.Form.NFKC);

    /**
     * Wait limit passed to result() in checkNewsFeedAgreementState for the three combined cache
     * and account promises; the checks that follow read whatever state exists after that wait.
     */
    private static final int TIMEOUT_MS = 1000;

    /**
     * Eagerly created singleton; the fields below are therefore shared by every caller that goes
     * through getInstance.
     */
    private static final NewsFeedAgreementSignMgrImpl INSTANCE = new NewsFeedAgreementSignMgrImpl();

    /**
     * Lets scheduleChildAccountUpdate submit at most one updateChildAsync at a time; compareAndSet
     * sets it and the finally block in updateChildAsync clears it.
     */
    private AtomicBoolean childUpdating;

    /**
     * User id for which the per-user child and sign preferences were last reset, so repeated
     * account-change calls for the same id reset them only once.
     */
    @Nullable
    private String lastSignedUserId;

    /**
     * 用于判断是否应该弹窗同意信息流隐私声明， 其初始值为false表示不弹。
     */
    private boolean signDialogNeeded = false;

    /**
     * Private so that INSTANCE is the only object; the guard starts false, so the first child
     * refresh can be scheduled.
     */
    private NewsFeedAgreementSignMgrImpl() {
        childUpdating = new AtomicBoolean(false);
        lastSignedUserId = null;
    }

    /**
     * 获取信息流签署数据实现类实例
     *
     * @return NewsFeedAgreementSignMgrImpl实例
     */
    public static NewsFeedAgreementSignMgrImpl getInstance() {
        return INSTANCE;
    }

    /**
     * 检查是否为儿童账户
     *
     * @return true表示是儿童账户
     */
    @Override
    public boolean checkChildAccoutByLocal() {
        // Reads only the cached preference value and fetches nothing. Failing local conditions,
        // missing info flow config or no login each yield false, meaning not a child.
        if (!checkLocalConditions()) {
            return false;
        }
        if (!hasInfoFlowConfig()) {
            return false;
        }
        if (!BrowserPreferenceManager.getInstance().isHwAccountLogin()) {
            Logger.info(TAG, "checkAccount : account not login");
            return false;
        }
        // With no stored result this also answers false. isChildAccount differs: when there is no
        // usable cache and the account is null, it answers true.
        if (BrowserPreferenceManager.getInstance().hasChildAccountResult()) {
            boolean result = BrowserPreferenceManager.getInstance().getChildAccountResult();
            Logger.info(TAG, "check result in sp is: " + result);
            return result;
        } else {
            return false;
        }
    }

    /**
     * 检测是否需要上报
     */
    @Override
    public void checkNeedToReport() {
        Logger.debug(TAG, "checkNeedToReport begin");
        // The login check and server report run on the network-IO executor, so this method returns
        // before reporting has happened.
        AppExecutors.getInstance().getNetworkIo().submit(
                this::reportCachedResultIfLoggedIn
        );
        Logger.debug(TAG, "checkNeedToReport finish");
    }

    /**
     * 检查信息流签署弹窗
     *
     * @param activity  当前的activity
     * @param callback  签署完成后的执行命令
     */
    @Override
    public void checkNewsFeedAgreementSign(
            @NonNull BaseActivity activity, @NonNull Action0 callback) {
        // A showing splash ad stops the whole flow, including TCF init; when no provider is found
        // the Optional falls back to false.
        if (SplashAdStateProvider.find().map(SplashAdStateProvider::isAdShowing).orElse(false)) {
            Logger.info(TAG, "splash ad is show, no need sign");
            return;
        }
        // When the local sign conditions fail, TCF regions still get the CMP SDK started on the UI
        // thread, unless a privacy dialog is showing or child mode is on. So consent can be
        // collected even when no news feed sign is needed.
        if (!getInstance().checkSignConditionsByLocal()) {
            if (TcfManager.getInstance().isTcfSupported()) {
                Logger.info(TAG, "local condition not fit, support tcf");
                if (AgreementDialogManager.getInstance().isPrivacyDialogShowing()) {
                    Logger.info(TAG, "supportTcf, consent dialog is show");
                    return;
                }
                if (!ChildModeManager.getInstance().isChildMode()) {
                    ThreadUtils.postOnUiThread(() -> initTcfSdk(activity));
                }
            }
            Logger.info(TAG, "no need sign");
            return;
        } else {
            Logger.info(TAG, "need sign newsfeed agreement");
        }
        // With the conditions met, TCF regions go through CMP init, whose result is only logged.
        // Other regions get the app's dialog with the disagree text, and callback runs after
        // signing through createSignCompleteCallback.
        if (TcfManager.getInstance().isTcfSupported()) {
            Logger.info(TAG, "fit sign condition, support tcf");
            if (AgreementDialogManager.getInstance().isPrivacyDialogShowing()) {
                Logger.info(TAG, "supportTcf, consent dialog is show");
                return;
            }
            if (!ChildModeManager.getInstance().isChildMode()) {
                ThreadUtils.postOnUiThread(() -> initTcfSdkAsync(activity));
            }
        } else {
            getInstance().showNewsServicePrivacyDialog(activity,
                activity.getString(R.string.user_agreement_dialog_disagree), null,
                createSignCompleteCallback(callback));
        }
    }

    /**
     * 是否满足同意信息流隐私声明的前提条件
     *
     * @return true说明满足同意信息流隐私声明的前提条件
     */
    @Override
    public boolean checkSignConditionsByLocal() {
        Logger.info(TAG, "check sign conditions by local begin");
        // The checks go in this order: noSignNeeded (already signed, cast, custom or blank home
        // page, non-European model), then info flow config, then login and child status using the
        // cached child result when one exists.
        if (noSignNeeded()) {
            Logger.info(TAG, "checkSignConditionsByLocal: no need sign.");
            return false;
        }
        // 没有信息流，则无需同意信息流隐私声明
        if (!hasInfoFlowConfig()) {
            Logger.info(TAG, "No information flow.");
            return false;
        }
        // Through isChildAccount, this check also schedules a background child-account refresh, so
        // later calls can use a fresher cached result.
        if (!isAccountEligibleByLogin()) {
            Logger.info(TAG, "checkAccount : is child account");
            return false;
        }
        return true;
    }

    /**
     * 判断当前是否有华为账户登录
     *
     * @return true表示已经登录
     */
    @Override
    public boolean hasHwAccountLogin() {
        return HwAccountManager.getInstance().hasHwAccountLogin();
    }

    /**
     * 判断用户是否为儿童
     *
     * @param account           当前账户信息
     * @param canUseLocalResult 是否应该使用缓存
     * @return true表示儿童账户
     */
    @Override
    public boolean isChildAccount(HwAccountUserInfo account, boolean canUseLocalResult) {
        // The background refresh is scheduled before any branch returns, so every call, whether
        // cached or not, starts updating the stored child status for later calls.
        Logger.info(TAG, "check isChildAccount begin. canUseLocalResult:" + canUseLocalResult);
        // 远端查询儿童状态（异步）
        scheduleChildAccountUpdate();
        // With canUseLocalResult set and a stored value, the cached answer wins. Otherwise a null
        // account returns true, which callers treat as a child and so skip signing.
        if (canUseLocalResult && BrowserPreferenceManager.getInstance().hasChildAccountResult()) {
            boolean result = BrowserPreferenceManager.getInstance().getChildAccountResult();
            Logger.info(TAG, "check result in sp is: " + result);
            return result;
        } else if (account == null) {
            Logger.warn(TAG, "Account is null. Check failed");
            return true;
        } else {
            // The return value is exactly isAgeRangeAllowed for the account's age range;
            // ChildModeManager gets the same value with the user id.
            boolean result = AccountModeUtil.isAgeRangeAllowed(account.getAgeRange());

            ChildModeManager.getInstance().updateAccountInfo(result, account.getUserId());
            Logger.info(TAG, "check result is: " + result);
            return result;
        }
    }

    /**
     * 判断是否应该弹窗同意信息流隐私声明
     *
     * @return true说明应该弹窗同意信息流隐私声明
     */
    @Override
    public boolean needShowSignDialog() {
        return signDialogNeeded;
    }

    /**
     * 当账户状态变更时的更新
     *
     * @param userId             用于本地数据库查询
     * @param needClearSp        是否需要清理SP中的同意信息流隐私声明记数
     * @param lastTimeSignResult 是否同意过信息流隐私
     * @param accountUserInfo    当前账户 信息
     */
    @Override
    public void onHwAccountChanged(
            @Nullable String userId,
            boolean needClearSp,
            boolean lastTimeSignResult,
            @Nullable HwAccountUserInfo accountUserInfo) {
        // Without user info, only preferences are cleaned up, and the logout events follow when
        // the user id is empty. With user info, the preconditions are checked, then either
        // existing sign state is applied or the dialog is requested.
        Logger.info(TAG, "updateOnHwAccountChanged begin. needClear: " + needClearSp + " isAgreedLastTime: "
                + lastTimeSignResult + " has userInfo? " + (accountUserInfo != null));
        if (accountUserInfo == null) {
            Logger.info(TAG, "has not got userinfo, skip the next step.");
            // Child and sign info is reset once per new user id. For example, two calls for "a"
            // with needClearSp reset once, leaving lastSignedUserId as "a".
            if (needClearSp && !StringUtils.equal(lastSignedUserId, userId)) {
                lastSignedUserId = userId;
                BrowserPreferenceManager.getInstance().resetUserChildInfo();
                BrowserPreferenceManager.getInstance().resetUserSignInfo();
            }
            // Unlike the reset above, the sign flags, the cached sign and the ad personalisation
            // flag are cleared on every needClearSp call, even for the same user id.
            if (needClearSp) {
                BrowserPreferenceManager.getInstance().clearNewsfeedSign();
                NewsFeedUiSDK.getNewsFeedUiSDK().resetDisableAdPersonalizationFlag();
                BrowserPreferenceManager.getInstance().clearCachedNewsFeedSign();
            }
            // A null or empty user id is handled as a logout. A non-empty id without user info
            // returns with no event and relies on a later call that carries the info.
            if (StringUtils.isEmpty(userId)) {
                Logger.info(TAG, "updateOnHwAccountChanged, userId is null.");
                sendAccountChangedEvent(lastTimeSignResult);
                return;
            }
            return;
        }
        Logger.info(TAG, "has got userinfo already, continue check.");
        // 进行账户状态、配置状态等检查
        if (!checkPreConditionsAfterLogin(accountUserInfo)) {
            Logger.info(TAG, "checkPreConditionsAfterLogin is false");
            BrowserDispatcher.getInstance().send(6009, null);
            return;
        }
        // needClearSp marks a switch of user. A local DB record for the id decides that user's
        // sign state; only when there is no record is the dialog requested.
        if (needClearSp) {
            if (NewsfeedSignDbHelper.hasSignRecords(userId)) {
                handleLocalUserSign(userId);
            } else {
                setNeedShowSignDialog(true);
                Logger.info(TAG, "no sign in local, send NEWSFEED_AGREEMENT_SIGN event to show dialog.");
            }
        } else {
            Logger.info(TAG, "same user, skip.");
            // For the same user, the state counts as signed when the news feed flag is set and, in
            // TCF regions, the TCF flag is set too; otherwise the dialog is requested.
            if (BrowserPreferenceManager.getInstance().isNewsfeedSigned() && (!TcfManager.getInstance().isTcfSupported()
                || BrowserPreferenceManager.getInstance().isTcfSigned())) {
                // The onResume event needs a current activity that is a valid BaseActivity;
                // without one that event is skipped and the rest of the branch still runs.
                BaseActivity activity = getValidActivity();
                if (activity != null) {
                    Logger.info(TAG, "same user, trigger onResume.");
                    AgreementStateManager.getInstance().sendOnResumeEvent(activity);
                }
                // CMP init is posted to the UI thread only outside child mode and only while no
                // privacy dialog is showing.
                if (TcfManager.getInstance().isTcfSupported()) {
                    if (!ChildModeManager.getInstance().isChildMode()) {
                        if (AgreementDialogManager.getInstance().isPrivacyDialogShowing()) {
                            Logger.info(TAG, "supportTcf, consent dialog is show");
                        } else {
                            ThreadUtils.postOnUiThread(() -> initCmpSdkAsync(activity));
                        }
                    }
                }
                BrowserDispatcher.getInstance().send(6009, null);
            } else {
                setNeedShowSignDialog(true);
                Logger.info(TAG, "no sign in local, send NEWSFEED_AGREEMENT_SIGN event to show dialog.");
            }
        }
    }

    /**
     * 设置是否应该弹窗同意信息流隐私声明，并发送对应事件
     * @param needShowSignDialog 标识是否应该弹窗同意信息流隐私声明
     */
    @Override
    public void setNeedShowSignDialog(boolean needShowSignDialog) {
        // The flag is stored before event 6008 carries the new value, so a listener that calls
        // needShowSignDialog sees the updated state.
        NewsFeedAgreementSignMgrImpl.this.signDialogNeeded = needShowSignDialog;
        BrowserDispatcher.getInstance().send(6008,
            needShowSignDialog);
    }

    /**
     * 检查是否需要弹框，如果需要则走隐私签署流程
     *
     * @param activity  当前的activity
     * @param callback  签署完成后的执行命令
     */
    @Override
    public void showNewsFeedDialog(@NonNull BaseActivity activity, @NonNull Action0 callback) {
        // The dialog flow runs only after setNeedShowSignDialog(true); checkNewsFeedAgreementSign
        // then checks the local conditions again before showing anything.
        if (!needShowSignDialog()) {
            Logger.info(TAG, "No need to show news feed sign dialog");
            return;
        }

        checkNewsFeedAgreementSign(activity, callback);
    }

    /**
     * 显示信息流隐私声明弹窗
     *
     * @param activity                   当前的activity
     * @param negativeBtnText            弹窗拒绝按钮文本
     * @param newsFeedSignAction         弹窗显示前执行的动作
     * @param newsFeedSignCompleteAction 同意结果回调action
     */
    @Override
    public void showNewsServicePrivacyDialog(
            @NonNull BaseActivity activity,
            @NonNull String negativeBtnText,
            @Nullable Action0 newsFeedSignAction,
            @Nullable Action1<Boolean> newsFeedSignCompleteAction) {
        // The pre-action and the dialog request both run on the UI thread, in that order, whatever
        // thread the caller is on.
        ThreadUtils.runOnUiThread(() -> {
            showPrivacyDialogNow(
                newsFeedSignAction, activity,
                negativeBtnText, newsFeedSignCompleteAction);
        });
    }

    /**
     * 签署信息流隐私声明
     *
     * @param activity                        当前activity
     * @param newsFeedSignBeforeAction        弹窗显示前执行的动作
     * @param newsFeedSignCompleteAction      签署结果回调动作
     */
    @Override
    public void signNewsFeedAgreement(
            @NonNull BaseActivity activity,
            @Nullable Action0 newsFeedSignBeforeAction,
            @Nullable Action1<Boolean> newsFeedSignCompleteAction) {
        // checkNewsFeedAgreementState blocks on promise results, so it runs on network-IO; its
        // boolean becomes the Result handed to handleAgreementCheckResult.
        Logger.info(TAG, "showNewsFeedAgreementSign begin");
        // 异步检查信息流签署条件
        AppExecutors.getInstance().getNetworkIo()
            .promise(this::checkNewsFeedAgreementState)
            .thenAccept(result -> handleAgreementCheckResult(
                        newsFeedSignCompleteAction, activity, newsFeedSignBeforeAction, result));
    }

    /**
     * 拒绝开启信息流
     *
     * @param activity  当前的activity
     */
    @Override
    public void switchOffNewsFeed(@NonNull BaseActivity activity) {
        Logger.info(TAG, "switchOffNewsFeed begin.");
        // Refusing marks the agreement as signed with true, the same value handleLocalUserSign
        // stores for a user who rejected, before the switch-off event is sent.
        AdConsentStore.getInstance().setAgreementSigned(true);
        AgreementStateManager.getInstance().sendSwitchOffEvent(activity);
    }

    /**
     * 检查本地条件是否满足
     * @return 标志位，true：满足条件；false：不满足
     */
    public boolean checkLocalConditions() {
        // 华为内部国家无需同意信息流隐私声明
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            Logger.info(TAG, "Service location is china, no need to sign");
            return false;
        }
        // 如果处于投屏状态则无需同意
        if (CastScreenUtil.isCastScreen()) {
            Logger.info(TAG, "It is in cast screen , no need to sign");
            return false;
        }
        if (!ThirdPartyHomePageUrlManager.getInstance().isThirdPartyHomePageEnabled()) {
            Logger.info(TAG, "Show customized home page, no need to sign");
            return false;
        }
        // Reached only when the service location does not allow notification push, no screen cast
        // is active and the third-party home page is enabled.
        return true;
    }

    private static void initTcfSdk(BaseActivity activity) {
        // The promise from initCmpSdk is not observed here; initTcfSdkAsync, initCmpSdkFromLogin
        // and initCmpSdkAsync each attach a handler that only logs completion.
        TcfManager.getInstance().initCmpSdk(activity);
    }

    private static void initTcfSdkAsync(BaseActivity activity) {
        TcfManager.getInstance().initCmpSdk(activity)
            .thenAccept(result -> logCmpInitSuccessAsync(result));
    }

    private static void logCmpInitSuccessAsync(
            Promise.Result result) {
        Logger.info(TAG, "checkNewsFeedAgreementSign initCmpSdk success");
    }

    private static void showPrivacyDialogNow(
            @Nullable Action0 newsFeedSignAction, BaseActivity activity,
            String negativeBtnText,
            Action1<Boolean> newsFeedSignCompleteAction) {
        // The optional pre-action runs before the dialog request; the sign result later reaches
        // newsFeedSignCompleteAction through the dialog manager.
        if (newsFeedSignAction != null) {
            newsFeedSignAction.call();
        }
        AgreementDialogManager.getInstance().requestPrivacyDialog(
                activity, negativeBtnText, newsFeedSignCompleteAction, null);
    }

    /**
     * Receives the login state from checkAccountLoginStateThenCall; when logged out nothing is
     * reported and the cache is left untouched.
     */
    private static void reportCachedSignToTms(Boolean loggedIn) {
        Logger.info(TAG, "tryReportCachedResultToTMS, hasHwAccountLogin: " + loggedIn);
        if (loggedIn) {
            // Only a pending cached value is reported. The cache is cleared only after the server
            // call returns true, so a failed report stays cached for the next checkNeedToReport.
            if (!BrowserPreferenceManager.getInstance().hasCachedNewsfeedSign()) {
                Logger.warn(TAG, "hasCachedNewsfeedSign is false");
                return;
            }
            boolean cacheResult = BrowserPreferenceManager.getInstance().isCachedNewsfeedSign();
            // A valid current activity is required before reporting; without one the cached value
            // remains for a later attempt.
            if (!BaseActivity.isActivityValid(BrowserActivityManager.getInstance().getCurrentActivity())) {
                Logger.warn(TAG, "invalid currentActivity");
                return;
            }
            Logger.info(TAG, "CachedNewsfeedSign is: " + cacheResult);
            final boolean updateNewsfeedSuccess = AgreementServer.reportNewsFeedSign(
                    AppContextHolder.getAppContext(),
                    HwAccountManager.getInstance().getAccessToken(),
                    cacheResult);
            if (updateNewsfeedSuccess) {
                Logger.info(TAG, "reportNewsFeedSignToTMS success");
                BrowserPreferenceManager.getInstance().clearCachedNewsFeedSign();
            }
        }
    }

    private static void initCmpSdkFromLogin(BaseActivity activity) {
        TcfManager.getInstance().initCmpSdk(activity)
            .thenAccept(result -> logCmpInitSuccessFromLogin(result));
    }

    private static void logCmpInitSuccessFromLogin(
            Promise.Result result) {
        Logger.info(TAG, "initCmpSdk success");
    }

    /**
     * Returns fallback whatever r1 and r2 hold; checkNewsFeedAgreementState discards the combined
     * value and uses the chain only to wait for all three promises.
     */
    private static Promise.Result<Boolean> selectFirstResult(
            Promise.Result<Boolean> fallback, Promise.Result<?> r1,
            Promise.Result<?> r2) {
        return fallback;
    }

    private static Promise.Result<Boolean> selectFirstResultAlt(
            Promise.Result<Boolean> fallback, Promise.Result<?> r1,
            Promise.Result<?> r2) {
        return fallback;
    }

    private static void initCmpSdkAsync(BaseActivity activity) {
        TcfManager.getInstance().initCmpSdk(activity)
            .thenAccept(result -> logCmpInitSuccess(result));
    }

    private static void logCmpInitSuccess(
            Promise.Result result) {
        Logger.info(TAG, "initCmpSdk success");
    }

    /**
     * Runs after signing: it starts the news feed service, applies the hot list defaults and
     * passes signResult to disableAdPersonalizationFlag before the caller's action.
     */
    private static void onNewsFeedSignComplete(
            Boolean signResult, Action0 newsFeedSignCompleteAction) {
        Logger.info(TAG, "newsFeedSignCompleteAction " + signResult);
        InfoFlowInitHelper.initNewsFeedService();
        HotListInitHelper.getInstance().applyDefaultSettings();
        NewsFeedUiSDK.getNewsFeedUiSDK().disableAdPersonalizationFlag(signResult);
        newsFeedSignCompleteAction.call();
    }

    /**
     * The whole completion sequence is handed to runOnUiThread, so the service init and the
     * caller's action run on the UI thread.
     */
    private static void runSignCompleteOnUi(
            Action0 newsFeedSignCompleteAction, Boolean signResult) {
        ThreadUtils.runOnUiThread(() -> onNewsFeedSignComplete(signResult, newsFeedSignCompleteAction));
    }

    private void handleAgreementCheckResult(
            Action1<Boolean> newsFeedSignCompleteAction,
            BaseActivity activity,
            Action0 newsFeedSignAction,
            Promise.Result result) {
        // While GrsInitHelper's dialog flag is set the result is dropped, and the completion
        // action is not called at all.
        if (GrsInitHelper.getInstance().getDialogShowing().get()) {
            Logger.info(TAG, "switch dialog is showing");
            return;
        }
        // 检查失败时回调签署结果为false，并重新检查签署状态
        if (result == null || result.getResult() == null) {
            Logger.info(TAG, "check news feed agreement sign state failed.");
            if (newsFeedSignCompleteAction != null) {
                newsFeedSignCompleteAction.call(false);
            }
            AgreementStateManager.getInstance().sendRecheckEvent(activity);
            return;
        }
        // Code 0 with true means signing is needed. A TCF region outside child mode gets CMP init;
        // any other region gets the app dialog, provided the button text is not empty.
        if (result.getCode() == 0 && (boolean)result.getResult()) {
            if (TcfManager.getInstance().isTcfSupported()) {
                Logger.info(TAG, "agreement sign, supportTcf");
                if (AgreementDialogManager.getInstance().isPrivacyDialogShowing()) {
                    Logger.info(TAG, "supportTcf, consent dialog is show");
                    return;
                }
                if (!ChildModeManager.getInstance().isChildMode()) {
                    ThreadUtils.postOnUiThread(() -> initCmpSdkFromLogin(activity));
                }
            } else {
                String rightButtonText = activity.getString(R.string.user_agreement_dialog_disagree);
                // With empty button text no dialog is shown and the completion action is never
                // called on this path.
                if (StringUtils.isEmpty(rightButtonText, true)) {
                    Logger.error(TAG,
                            "News feed agreement dialog left button text is empty, can not show dialog.");
                    return;
                }

                showNewsServicePrivacyDialog(activity, rightButtonText,
                        newsFeedSignAction, newsFeedSignCompleteAction);
            }
        } else {
            // Any other outcome, such as code 0 with false because no sign is needed, reports
            // false to the caller.
            if (newsFeedSignCompleteAction != null) {
                newsFeedSignCompleteAction.call(false);
            }
        }
    }

    /**
     * Synchronized on the singleton, so overlapping report tasks start their login checks one at a
     * time.
     */
    private synchronized void reportCachedResultIfLoggedIn() {
        HwAccountManager.getInstance().checkAccountLoginStateThenCall(
                NewsFeedAgreementSignMgrImpl::reportCachedSignToTms);
    }

    /**
     * Null info is only logged. Otherwise ChildModeManager gets the isAgeRangeAllowed result for
     * the user id, the same value isChildAccount would return.
     */
    private void updateAccountInfoToSp(
            HwAccountUserInfo accountInfo) {
        Logger.info(TAG, "updateAccountInfo2Sp begin.");
        if (accountInfo == null) {
            Logger.warn(TAG, "account is null.");
            return;
        }
        boolean result = AccountModeUtil.isAgeRangeAllowed(accountInfo.getAgeRange());
        Logger.info(TAG, "check result async is: " + result);
        ChildModeManager.getInstance().updateAccountInfo(result, accountInfo.getUserId());
    }

    private void scheduleChildAccountUpdate() {
        Logger.info(TAG, "updateChildAsync begin");
        // Only the caller that flips false to true submits a task; others return while a refresh
        // is queued or running.
        if (!childUpdating.compareAndSet(false, true)) {
            Logger.info(TAG, "updateChildAsync is running, end");
            return;
        }
        AppExecutors
            .getInstance()
            .getNetworkIo()
            .submit(this::updateChildAsync);
    }

    private void updateChildAsync() {
        try {
            Logger.info(TAG, "updateChildAsync begin.");
            // Without a server time, BrowserSelfCfgCache is reloaded and awaited first, blocking
            // this background thread.
            if (ServiceLocationManager.getInstance().getLatestServerTime() == null) {
                Logger.info(TAG, "mServerTime is null.");
                BrowserSelfCfgCache.getInstance().getWithoutCache().result();
            }
            HwAccountUserInfo accountInfo = HwAccountManager.getInstance().getAccountUserInfo();
            // No cached account means it is fetched through the account promise and updated when
            // that resolves; the synchronous update below then receives null and only logs.
            if (accountInfo == null) {
                Logger.info(TAG, "account is null!");
                HwAccountManager.getInstance().getAccountPromise(
                                false, null)
                        .thenAccept(result -> updateAccountInfoFromHwAccount(result));
            }
            Logger.info(TAG, "updateAccountInfo2Sp.");
            updateAccountInfoToSp(accountInfo);
        } finally {
            // Cleared in finally so that an exception still allows later scheduling; this happens
            // before any pending account promise above resolves.
            childUpdating.set(false);
            Logger.info(TAG, "updateChildAsync end");
        }
    }

    private void updateAccountInfoFromHwAccount(
            Promise.Result<Pair<Integer, HwAccountUserInfo>> result) {
        // A non-zero code or a null pair leaves the child state unchanged; otherwise the pair's
        // second element, the user info, is stored.
        if (result.getCode() != 0) {
            Logger.error(TAG, "get account failed");
            return;
        }
        Pair<Integer, HwAccountUserInfo> accountPair = result.getResult();
        if (accountPair == null) {
            Logger.error(TAG, "get account null");
            return;
        }
        Logger.info(TAG, "updateAccountInfo2Sp in HwAccountManager.");
        updateAccountInfoToSp(accountPair.second);
    }

    private boolean checkNewsFeedAgreementState() {
        Logger.info(TAG, "begin check news feed agreement state");
        // 检查华为内部国家是否需要签署信息流隐私声明
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            Logger.info(TAG, "server for China, no need sign.");
            return false;
        }
        // Both caches are force-refreshed and the wait covers them plus the account promise, so
        // the checks below read state as fresh as TIMEOUT_MS allows.
        HomePageCache.getInstance().forceUpdate();
        Promise<?> serverConfigLoaded = HomePageCache.getInstance().getAsync();
        BrowserSelfCfgCache.getInstance().forceUpdate();
        Promise<?> ageRangeAllowed = BrowserSelfCfgCache.getInstance().getAsync();
        Promise<Pair<Integer, HwAccountUserInfo>> accountPromise = HwAccountManager.getInstance()
                .getAccountPromise(false, null);
        Promise.Result<Boolean> initialValue = new Promise.Result<>(0, true);
        serverConfigLoaded
                .thenCombine(ageRangeAllowed,
                        (r1, r2) -> selectFirstResult(initialValue, r1, r2))
                .thenCombine(accountPromise,
                        (r1, r2) -> selectFirstResultAlt(initialValue, r1, r2))
                .result(TIMEOUT_MS);

        Logger.info(TAG, "Get promise result end");

        // After the wait, each check must pass in turn: info flow config, noSignNeeded, user info
        // present, account eligibility, no splash ad. Only then does the method return true.
        if (!hasInfoFlowConfig()) {
            return false;
        }

        if (noSignNeeded()) {
            Logger.info(TAG, "needSignNewsFeedAgreement: no need sign");
            return false;
        }
        HwAccountUserInfo userInfo = HwAccountManager.getInstance().getAccountUserInfo();
        if (userInfo == null) {
            Logger.info(TAG, "checkAccount : accountUserInfo is null");
            return false;
        }
        // isAccountEligible asks isChildAccount with canUseLocalResult false, so the freshly
        // loaded age range decides and the cached child result is ignored.
        if (!isAccountEligible(userInfo)) {
            return false;
        }
        // 启屏广告展示时不需要签署同意信息流协议
        boolean isShowingSplashAd = SplashAdStateProvider.find()
                .map(SplashAdStateProvider::isAdShowing)
                .orElse(false);
        if (isShowingSplashAd) {
            Logger.info(TAG, "Splash ad showing.");
            return false;
        }
        Logger.info(TAG, "Check server configuration end");

        return true;
    }

    @NonNull
    private Action1<Boolean> createSignCompleteCallback(@NonNull Action0 callback) {
        // Wraps the caller's Action0 so that the boolean sign result drives onNewsFeedSignComplete
        // on the UI thread.
        return signResult -> runSignCompleteOnUi(callback, signResult);
    }

    private void sendAccountChangedEvent(boolean isAgreedLastTime) {
        // The logout event is always sent first; then 6007 follows if the user agreed last time,
        // otherwise 6009.
        AgreementStateManager.getInstance().sendLogoutEvent();
        if (isAgreedLastTime) {
            BrowserDispatcher.getInstance().send(6007, null);
            Logger.info(TAG, "updateOnHwAccountChanged, send event to close all tabs.");
        } else {
            BrowserDispatcher.getInstance().send(6009, null);
            Logger.info(TAG, "send NEWSFEED_AGREEMENT_SIGN_CHECK_COMPLETE event to show dialog.");
        }
    }

    private void handleLocalUserSign(@Nullable String userId) {
        Logger.info(TAG, "LocalDB has this userId.");
        // The DB record decides: agreed stores false in AdConsentStore and sends 6007, rejected
        // stores true. A recheck event with no activity follows either way.
        if (NewsfeedSignDbHelper.isAgreed(userId)) {
            AdConsentStore.getInstance().setAgreementSigned(false);
            BrowserDispatcher.getInstance().send(6007, null);
            Logger.info(TAG, "This userId agreed. send: NEWSFEED_SIGN_AGREE_SHOW_NEWSFEED.");
        } else {
            AdConsentStore.getInstance().setAgreementSigned(true);
            Logger.info(TAG, "This userId rejected");
        }
        AgreementStateManager.getInstance().sendRecheckEvent(null);
    }

    private boolean isAccountEligible(@NonNull HwAccountUserInfo userInfo) {
        Logger.info(TAG, "Begin check account");
        // The stored login flag must be set before the fresh child check runs; either failure
        // makes the account ineligible.
        if (!BrowserPreferenceManager.getInstance().isHwAccountLogin()) {
            Logger.info(TAG, "checkAccount : account not login");
            return false;
        }
        // 儿童账户无需签署同意信息流隐私声明
        if (isChildAccount(userInfo, false)) {
            Logger.info(TAG, "checkAccount : is child account");
            return false;
        }
        return true;
    }

    private boolean isAccountEligibleByLogin() {
        if (!BrowserPreferenceManager.getInstance().isHwAccountLogin()) {
            Logger.info(TAG, "checkAccount : account not login");
            return false;
        }
        // The cached user info may be null; with no stored child result a null info counts as a
        // child, so the account is then ineligible.
        HwAccountUserInfo userInfo = HwAccountManager.getInstance().getAccountUserInfo();
        // 儿童账户无需同意信息流隐私声明
        if (isChildAccount(userInfo, true)) {
            Logger.info(TAG, "checkAccount : is child account");
            return false;
        }
        return true;
    }

    private boolean hasInfoFlowConfig() {
        boolean hasInfoFlow = InfoFlowDisplayManager.getInstance().isInfoFlowConfigureUpdated();
        boolean shouldShowInfoFlow = InfoFlowDisplayManager.getInstance().isShouldShowInfoFlowConfigure();
        Logger.info(TAG, "Get news feed configuration complete, hasInfoFlowConfigure = " + hasInfoFlow
                + "; shouldShowInfoFlow = " + shouldShowInfoFlow);
        // Both the config-updated flag and the should-show flag must be true; either one false
        // means no info flow and no sign.
        return hasInfoFlow && shouldShowInfoFlow;
    }

    private boolean noSignNeeded() {
        // TCF regions consult only the TCF sign flag and other regions only the news feed flag; an
        // unset flag falls through to the remaining checks.
        if (TcfManager.getInstance().isTcfSupported()) {
            if (BrowserPreferenceManager.getInstance().isTcfSigned()) {
                Logger.info(TAG, "Local tcf is signed, no need to sign");
                return true;
            }
        } else {
            if (BrowserPreferenceManager.getInstance().isNewsfeedSigned()) {
                Logger.info(TAG, "Local is signed, no need to sign");
                return true;
            }
        }
        // 如果处于投屏状态，则无需同意
        if (CastScreenUtil.isCastScreen()) {
            Logger.info(TAG, "It is in cast screen or is pad device, no need to sign");
            return true;
        }
        if (!ThirdPartyHomePageUrlManager.getInstance().isThirdPartyHomePageEnabled()) {
            Logger.info(TAG, "Show customized home page, no need to sign");
            return true;
        }
        if (BrowserPreferenceManager.getInstance().getHomePageType() == 2) {
            Logger.info(TAG, "Show blank home page, no need to sign");
            return true;
        }
        // 非欧盟国家均无需同意信息流隐私声明
        return !AdConsentModeManager.getInstance().isEuropeanModel();
    }

    private boolean checkPreConditionsAfterLogin(@NonNull HwAccountUserInfo userInfo) {
        Logger.info(TAG, "checkPreConditionsAfterLogin begin");
        // Checks run cheapest first: current activity, local conditions, info flow config, then
        // account eligibility, which also schedules the child refresh.
        if (BrowserActivityManager.getInstance().getCurrentActivity() == null) {
            Logger.info(TAG, "activity is null");
            return false;
        }
        // 进行本地配置检查
        if (!checkLocalConditions()) {
            Logger.info(TAG, "checkLocalConditionsWithoutSign is false");
            return false;
        }
        if (!hasInfoFlowConfig()) {
            Logger.info(TAG, "checkInfoFlowCfg is false");
            return false;
        }
        // 进行账户检查：账户是否登录、账户是否为儿童账户
        if (!isAccountEligible(userInfo)) {
            Logger.info(TAG, "checkAccount is false");
            return false;
        }

        Logger.info(TAG, "checkPreConditionsAfterLogin end");
        return true;
    }

    @Nullable
    private BaseActivity getValidActivity() {
        Activity current = BrowserActivityManager.getInstance().getCurrentActivity();
        // Anything that is not a valid BaseActivity, null included, yields null; the log appends
        // whether the activity was null.
        if (!(current instanceof BaseActivity) || !BaseActivity.isActivityValid(current)) {
            Logger.warn(TAG, "current activity is null or invalid. " + (current == null));
            return null;
        }
        return (BaseActivity) current;
    }
}
