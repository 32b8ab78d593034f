/*
 * Base for the newsfeed agreement states: it holds the event codes the states switch on and the
 * work they share. The resume and async-check paths first ask the account manager for login
 * status, then call checkTmsResult. That method fetches sign records from the server and
 * classifies them by agreement type 214. It then flags the sign dialog, feeds a remote agree or
 * reject event back through AgreementStateManager, or sends a dispatcher event. The save path
 * writes the result to the local sign database and reports to metrics and the server only when
 * extra is an Activity. The optional action runs exactly once on every save path.
 */
package com.huawei.browser.agreement.newsfeed.state;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.agreement.NewsFeedAgreementSignMgr;
import com.huawei.browser.agreement.common.server.AgreementServer;
import com.huawei.browser.agreement.newsfeed.impl.NewsfeedSignDbHelper;
import com.huawei.browser.database.entities.AgreementSign;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.tcf.TcfManager;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.state.State;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.agreement.AgreementSpHelper;

public abstract class AgreementState extends State {
    /**
     * These codes are passed through AgreementStateManager into each state's handleEvent. A code a
     * state does not handle reaches its default branch and is only logged.
     */
    static final int EVENT_RECHECK = 1;
    static final int EVENT_SHOW_DIALOG = 2;
    static final int EVENT_REMOTE_AGREE = 3;
    static final int EVENT_LOGOUT = 4;
    static final int EVENT_ONRESUME = 5;
    static final int EVENT_REMOTE_REJECT = 6;
    static final int EVENT_AGREE_SIGN = 11;
    static final int EVENT_REJECT_SIGN = 12;
    static final int EVENT_PROTOCOL_CHANGE = 21;
    static final int EVENT_PROTOCOL_SIGN_CHANGE = 22;
    static final int EVENT_SWITCH_ON = 31;
    static final int EVENT_SWITCH_OFF = 32;

    private static final String TAG = "AgreementStateNFS";
    private static final String SIGN_AGREE = "1";
    private static final String SIGN_REJECT = "0";
    private static final String USER_LOGIN = "2";
    private static final String AD_AGREEMENT = "1";
    private static final String INFO_AGREEMENT = "0";
    /**
     * Guards checkTmsResult so only one server query runs at a time for this state object. The
     * field is per instance, so each state object in the machine has its own flag.
     */
    private AtomicBoolean mCheckingTms = new AtomicBoolean(false);

    /**
     * The resume check runs only when extra is a BaseActivity. Null or any other type is logged
     * and dropped, and no dispatcher event is sent.
     */
    protected void doAfterResume(Object extra, boolean isFromAgreedState) {
        if (extra == null) {
            Logger.warnLog(TAG, "parameter is null.");
            return;
        }

        if (!(extra instanceof BaseActivity)) {
            Logger.warnLog(TAG, "parameter type is wrong.");
            return;
        }

        BaseActivity activity = (BaseActivity) extra;
        onResume(activity, isFromAgreedState);
    }

    @Nullable
    private List<AgreementSign> getSignInfoFromTMS(String accessToken) {
        Logger.infoLog(TAG, "getSignInfoFromTMS(), Get sign info from HMS server.");
        List<AgreementSign> infoResponse = AgreementServer.querySignInfos(accessToken);
        return infoResponse;
    }

    // returns 1: need to re-sign, 2: continue, 3: server error
    private int checkTmsResult(String accessToken, boolean isFromAgreeState, boolean isSameUser) {
        Logger.infoLog(TAG,
                "checkTmsResult begin.isFromAgreeState:" + isFromAgreeState + " isSameUser:" + isSameUser);
        // If another check is already running, this call returns 2 at once without querying the
        // server or sending any event.
        if (!mCheckingTms.compareAndSet(false, true)) {
            Logger.infoLog(TAG, "checkTmsResult is running.");

            return 2;
        }

        // The finally block clears the flag on every return path and on exceptions, so an aborted
        // query does not block later checks.
        try {
            List<AgreementSign> signInfoResponse = getSignInfoFromTMS(accessToken);
            // tms may fail, check the current state
            if (signInfoResponse == null) {
                Logger.infoLog(TAG, "tms response is null, SERVER_ERROR. send NEWSFEED_AGREEMENT_SIGN_CHECK_COMPLETE");

                // With no server answer, a same-user check or a check from the rejected state ends
                // with event 6009. Only a different-user check from the agreed state sends 6006.
                // For example, agreedSignAsyncCheck passes true and false, so it gets 6006.
                if (isSameUser) {
                    BrowserDispatcher.getInstance().send(6009, null);
                    Logger.infoLog(TAG, "same user. send NEWSFEED_AGREEMENT_SIGN_CHECK_COMPLETE");
                } else {
                    if (isFromAgreeState) {
                        BrowserDispatcher.getInstance().send(6006, null);
                        Logger.infoLog(TAG, "from agree state. send NEWSFEED_SIGN_CLOSE_ALL_TABS");
                    } else {
                        BrowserDispatcher.getInstance().send(6009, null);
                        Logger.infoLog(TAG,
                            "from reject state, not same user. send NEWSFEED_AGREEMENT_SIGN_CHECK_COMPLETE");
                    }
                }
                return 3;
            }

            // Checks run in this order: no type-214 record means re-sign; next, a rejected 214
            // record; next, a 214 record that needs signing again. Only after all three does the
            // local agreed flag decide.
            if (isNeedReCache(signInfoResponse)) {
                Logger.infoLog(TAG, "newsfeed sign record is null, NEED_RESIGN. send NEWSFEED_AGREEMENT_SIGN");
                NewsFeedAgreementSignMgr.getInstance().setNeedShowSignDialog(true);
                return 1;
            }

            if (isAgreementReject(signInfoResponse)) {
                Logger.infoLog(TAG, "sign record from tms is rejected.");

                // Only a same-user check from the rejected state keeps the rejection, by feeding a
                // remote reject event and returning 2. Every other caller flags the dialog and
                // returns 1.
                if (!isFromAgreeState && isSameUser) {
                    Logger.infoLog(TAG,
                            "same user and from rejected state. NEED_CONTINUE. send NEWSFEED_AGREEMENT_SIGN_CHECK_COMPLETE");
                    AgreementStateManager.getInstance().sendRemoteRejectEvent();
                    BrowserDispatcher.getInstance().send(6009, null);
                    return 2;
                }

                NewsFeedAgreementSignMgr.getInstance().setNeedShowSignDialog(true);
                Logger.infoLog(TAG,
                    "from agree state or different user, send NEWSFEED_AGREEMENT_SIGN event to show dialog. NEED_RESIGN");
                return 1;
            }

            if (isAgreementUpdate(signInfoResponse)) {
                NewsFeedAgreementSignMgr.getInstance().setNeedShowSignDialog(true);
                Logger.infoLog(TAG,
                        "from agreement update, send NEWSFEED_AGREEMENT_SIGN event to show dialog. NEED_RESIGN");
                return 1;
            }

            // The server shows a current agreement, so both branches feed a remote agree event.
            // When the local flag is agreed, 6007 is sent and the show-newsfeed preference is
            // cleared first. Otherwise 6009 follows the agree event.
            if (BrowserPreferenceManager.getInstance().isNewsfeedSignAgreed()) {
                BrowserDispatcher.getInstance().send(6007, null);
                BrowserPreferenceManager.getInstance().setNeedShowNewsfeed(false);
                AgreementStateManager.getInstance().sendRemoteAgreeEvent();
                Logger.infoLog(TAG, "from TMS OK, send NEWSFEED_SIGN_AGREE_SHOW_NEWSFEED.");
            } else {
                AgreementStateManager.getInstance().sendRemoteAgreeEvent();
                BrowserDispatcher.getInstance().send(6009, null);
                Logger.infoLog(TAG, "from TMS OK, NEED_CONTINUE, send NEWSFEED_AGREEMENT_SIGN_CHECK_COMPLETE");
            }
        } finally {
            Logger.infoLog(TAG, "checkTmsResult end");
            mCheckingTms.set(false);
        }

        return 2;
    }

    /**
     * Null entries are skipped. Returns true when no entry has type 214, which includes an empty
     * list, and the first 214 entry ends the scan.
     */
    private boolean isNeedReCache(@NonNull List<AgreementSign> signInfoResponse) {
        Logger.infoLog(TAG, "isNeedReCache begin");
        for (AgreementSign info : signInfoResponse) {
            if (info == null) {
                continue;
            }

            int eventType = info.getAgrType();
            if (eventType == 214) {
                Logger.infoLog(TAG, "NEWSFEED_USER_PROTOCOL_CODE exist, no need to re-cache.");
                return false;
            }
        }

        Logger.infoLog(TAG, "isNeedReCache: need to re-cache.");
        return true;
    }

    /**
     * Only the first type-214 entry counts. A list with no such entry counts as rejected, though
     * checkTmsResult gets here only after isNeedReCache found one.
     */
    private boolean isAgreementReject(@NonNull List<AgreementSign> signInfoResponse) {
        Logger.infoLog(TAG, "isAgreementReject begin");
        for (AgreementSign info : signInfoResponse) {
            if (info == null) {
                continue;
            }

            int eventType = info.getAgrType();
            if (eventType == 214) {
                Logger.infoLog(TAG, "NEWSFEED_USER_PROTOCOL_CODE exist");
                return !info.isAgreed();
            }
        }

        Logger.infoLog(TAG, "isAgreementReject: no record.");
        return true;
    }

    /**
     * Returns the need-sign flag of the first type-214 entry, or false when there is none.
     */
    private boolean isAgreementUpdate(@NonNull List<AgreementSign> signInfoResponse) {
        Logger.infoLog(TAG, "isAgreementUpdate begin");
        for (AgreementSign info : signInfoResponse) {
            if (info == null) {
                continue;
            }

            int eventType = info.getAgrType();
            if (eventType == 214) {
                Logger.infoLog(TAG, "NEWSFEED_USER_PROTOCOL_CODE exist");
                return info.isNeedSign();
            }
        }

        Logger.infoLog(TAG, "isAgreementReject: no record.");
        return false;
    }

    /**
     * Stores the unsent result in preferences under the retry-report setting.
     */
    private void cacheSignResult4RetryReport2TMS(boolean isAgree) {
        BrowserPreferenceManager.getInstance().setNewsfeedSignRetryReport(isAgree);
    }

    private void execAction(@Nullable Action0 action) {
        Logger.infoLog(TAG, "execAction begin.");
        if (action == null) {
            Logger.infoLog(TAG, "execAction : action is null.");
            return;
        }

        action.call();
    }

    /**
     * Sends metrics event 407 with the login marker, "1" or "0" for the result, the version, the
     * current time in milliseconds and the info-agreement marker. It then runs the action, and
     * only after that makes the server report, so the action does not wait for the server's
     * answer.
     */
    private void reportResult(Context context, String accessToken, boolean isAgree, boolean isAssociateTab,
                              @Nullable String version, @Nullable Action0 action) {
        Logger.infoLog(TAG, "begin to saveResult");
        Logger.infoLog(TAG, "isAgree:" + isAgree + " , version is:" + version);
        String timestamp = Long.toString(System.currentTimeMillis());

        String agreementInfo = isAgree ? "1" : "0";

        EventReporter.getInstance().reportEvent(407,
                new MetricsDataModel.AgreementData(USER_LOGIN, agreementInfo, version, timestamp, INFO_AGREEMENT));
        execAction(action);

        // A failed server report caches the result for retry; success only logs.
        boolean isSuccess = AgreementServer.reportNewsFeedSign(context, accessToken, isAgree);
        if (isSuccess) {
            Logger.infoLog(TAG, "reportNewsFeedSignToTMS - report to TMS success.");
        } else {
            cacheSignResult4RetryReport2TMS(isAgree);
            Logger.errorLog(TAG, "saveResult - report to TMS error, cache it local.");
        }
    }

    /**
     * The local record is written under the current user id and the latest stored version for type
     * 214 before extra is checked. It is saved even when the report is skipped.
     */
    void saveAndReportResult(Context context, Object extra, boolean isAgreed,
                             @Nullable Action0 action) {
        Logger.infoLog(TAG, "saveAndReportResult: sign result is:" + isAgreed);
        String version = AgreementSpHelper.getLatestVersion(String.valueOf(214));
        Logger.infoLog(TAG, "saveAndReportResult: sign version is:" + version);
        NewsfeedSignDbHelper.saveSignRecord(HwAccountManager.getInstance().getUserId(), version, isAgreed, false);

        if (extra == null) {
            Logger.warnLog(TAG, "bad parameter. skip to report to TMS");
            execAction(action);
            return;
        }

        // Null or non-Activity extras run the action and skip both the metrics event and the
        // server report.
        if (!(extra instanceof Activity)) {
            Logger.warnLog(TAG, "extra param is not activity. skip to report to TMS");
            execAction(action);
            return;
        }

        reportResult(context, HwAccountManager.getInstance().getAccessToken(), isAgreed, true, version, action);
        Logger.infoLog(TAG, "saveAndReportResult: finished.");
    }

    /**
     * Sends event 6006 first, then saves and reports a false result with the given action.
     */
    void onSwitchOff(Context context, Object extra, @Nullable Action0 action) {
        Logger.infoLog(TAG, "onSwitchOff");
        BrowserDispatcher.getInstance().send(6006, null);
        Logger.infoLog(TAG, "onSwitchOff. close all tabs.");
        saveAndReportResult(context, extra, false, action);
    }

    /**
     * Early exits come in order. TCF support skips everything and sends nothing. With no local
     * sign record, 6009 is sent. Otherwise the login check decides: a logged-out user gets 408 if
     * an account was logged in before, else 6009, and a logged-in user gets a same-user server
     * check.
     */
    void onResume(BaseActivity activity, boolean isFromAgreeState) {
        Logger.infoLog(TAG, "onResume");
        if (TcfManager.getInstance().isTcfSupported()) {
            Logger.infoLog(TAG, "support tcf, skip onResume");
            return;
        }

        if (!BrowserPreferenceManager.getInstance().hasNewsfeedSignRecord()) {
            Logger.infoLog(TAG, "no local sign record, skip onResume");
            BrowserDispatcher.getInstance().send(6009, null);
            return;
        }

        HwAccountManager.getInstance().checkAccountLoginStateThenCall(signingIn -> {
            Logger.infoLog(TAG, "onResume user login status:" + signingIn);
            if (!signingIn) {
                Logger.infoLog(TAG, "account status is logout.");

                if (BrowserPreferenceManager.getInstance().wasAccountLoggedIn()) {
                    BrowserDispatcher.getInstance().send(408, null);
                } else {
                    Logger.infoLog(TAG, "send NEWSFEED_AGREEMENT_SIGN_CHECK_COMPLETE");
                    BrowserDispatcher.getInstance().send(6009, null);
                }
                return;
            }

            checkTmsResult(HwAccountManager.getInstance().getAccessToken(), isFromAgreeState, true);
            Logger.infoLog(TAG, "onResume end.");
        });
    }

    /**
     * A logged-out account sends 408. A logged-in account with no current activity does nothing.
     * Otherwise the server check runs as from the agreed state for a different user.
     */
    void agreedSignAsyncCheck() {
        Logger.infoLog(TAG, "agreedSignAsyncCheck start");
        HwAccountManager.getInstance().checkAccountLoginStateThenCall(signingIn -> {
            Logger.infoLog(TAG, "agreedSignAsyncCheck user login status:" + signingIn);
            if (!signingIn) {
                Logger.infoLog(TAG, " user status is logout");
                BrowserDispatcher.getInstance().send(408, null);
                return;
            }
            Logger.infoLog(TAG, "user login, check async.");
            if (BrowserActivityManager.getInstance().getCurrentActivity() == null) {
                Logger.warnLog(TAG, "current activity is null.");
                return;
            }
            Logger.infoLog(TAG, "check server sign result async.");
            checkTmsResult(HwAccountManager.getInstance().getAccessToken(), true, false);
        });
    }

    /**
     * Works like agreedSignAsyncCheck but from the rejected state. A server error therefore sends
     * 6009, and a server rejection flags the dialog instead of feeding a remote reject event.
     */
    void rejectSignAsyncCheck() {
        Logger.infoLog(TAG, "rejectSignAsyncCheck start.");
        HwAccountManager.getInstance().checkAccountLoginStateThenCall(signingIn -> {
            Logger.infoLog(TAG, "rejectSignAsyncCheck user login status:" + signingIn);
            if (!signingIn) {
                Logger.infoLog(TAG, "user logout, clear all sp status.");
                BrowserDispatcher.getInstance().send(408, null);
                return;
            }
            Logger.infoLog(TAG, "user login, check latest state async.");
            if (BrowserActivityManager.getInstance().getCurrentActivity() == null) {
                Logger.warnLog(TAG, "current activity is null.");
                return;
            }

            checkTmsResult(HwAccountManager.getInstance().getAccessToken(), false, false);
        });
    }

    /**
     * Only a logged-out result has an effect, sending 408; a logged-in result just logs.
     */
    void checkLoginAsync() {
        Logger.infoLog(TAG, "checkLoginAsync start");
        HwAccountManager.getInstance().checkAccountLoginStateThenCall(signingIn -> {
            Logger.infoLog(TAG, "agreedSignAsyncCheck user login status:" + signingIn);
            if (!signingIn) {
                Logger.infoLog(TAG, " user status is logout");
                BrowserDispatcher.getInstance().send(408, null);
                return;
            }
            Logger.infoLog(TAG, "checkLoginAsync end.");
        });
    }
}
