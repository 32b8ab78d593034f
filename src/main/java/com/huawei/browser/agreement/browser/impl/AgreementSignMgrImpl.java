/*
 * Decides whether the user has to sign or re-sign the browser agreements, shows the matching
 * dialog or page, and reports the user's choice. getAgreementState reads the sign records cached
 * in the local database and checks them with isDataCacheValid. If they are stale, it fetches fresh
 * records from AgreementServer. Along the way it stores an AgreementChangeType, which later picks
 * the resign UI. tryShowResignDialog guards the UI with a stored change flag, checks on the top
 * activity and the static agreementDialogShowing flag. Dialog results then go to
 * AgreementStateManager events or the doAfter* methods. These check login state and either report
 * to the server (logged in) or record local history (logged out).
 */
package com.huawei.browser.agreement.browser.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.BrowserApplication;
import com.huawei.browser.R;
import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.agreement.PersonalizedAdsDataManager;
import com.huawei.browser.agreement.ResignAgreementActivity;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.agreement.common.server.AgreementServer;
import com.huawei.browser.agreement.history.AgreementsHistoryHelper;
import com.huawei.browser.agreement.state.AgreementChangeType;
import com.huawei.browser.agreement.widget.RejectResignConfirmDialog;
import com.huawei.browser.agreement.browser.state.AgreementStateManager;
import com.huawei.browser.cache.HomePageCache;
import com.huawei.browser.childmode.ChildModeFacade;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.customtab.BrowserCustomTabActivity;
import com.huawei.browser.database.entities.AgreementSign;
import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.webapps.WebappActivity;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.secure.android.common.intent.IntentUtils;

import app.agreement.AgreementDbHelper;
import app.agreement.AgreementHistoryReport;
import app.agreement.AgreementSpHelper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 协议签署管理实现
 */
public class AgreementSignMgrImpl implements AgreementSignMgr {
    private static final String TAG = "AgreementSignMgrImpl";

    /**
     * Return code of isDataCacheValid and getAgreementState meaning the records must be fetched
     * again. getAgreementState also returns it when the server sends an empty list.
     */
    private static final int STATE_NONE = 0;

    /**
     * Return code meaning the cached records require a resign. getAgreementState passes it
     * straight back to its caller.
     */
    private static final int STATE_RESIGN = 1;

    /**
     * 本地已签署协议
     */
    private static final int STATE_AGREED = 2;

    /**
     * 24 * 3600 * 1000 = 86,400,000 ms. It limits how old a cached record may be, and how soon
     * after the last sign the China resign UI may appear again.
     */
    private static final long ONE_DAY_MILLIS = 24 * 3600 * 1000;

    /**
     * Used as the first field of the metric sent from the reject-confirm dialog. agreeResignTodo
     * sends "1" in that position instead.
     */
    private static final String ZERO_CODE = "0";

    /**
     * Static flag that lets only one agreement UI run at a time. tryShowResignDialog claims it
     * with compareAndSet. It is cleared when the user confirms a resign, when the reject dialog is
     * dismissed on a valid activity, when reporting or reset finishes, and by
     * resetAgreementShowState.
     */
    private static final AtomicBoolean agreementDialogShowing = new AtomicBoolean(false);

    /**
     * Eager singleton returned by getInstance. The constructor is private, so this is the only
     * instance.
     */
    private static final AgreementSignMgrImpl INSTANCE = new AgreementSignMgrImpl();

    /**
     * Only stored and returned through setSkipAgreementSign and isSkipAgreementSign; nothing else
     * in this class reads it.
     */
    private boolean skipAgreementSign;

    /**
     * Can be true only if the current account was a child account when the setter ran. In the
     * China region it blocks reporting for an unsigned child account. After a resign it triggers a
     * home page cache update.
     */
    private boolean childAccountAgreementSigned;

    /**
     * Set when the browser-privacy resign dialog is shown, or when the mode changes to 1 while
     * logged in. It is read and reset in the logged-out branch of reportSignAndUpdateFlag, which
     * then records a BROWSER_PRIVACY_CHANGED history entry.
     */
    private boolean privacySignStateChanged = false;

    /**
     * Written as a side effect of isDataCacheValid. It is read to skip the UI in trial mode, to
     * choose the full page (NO_SIGNED_RECORD) or the dialog, and to pick the change type for
     * history.
     */
    @NonNull
    private AgreementChangeType agreementChangeType = AgreementChangeType.NO_AGREEMENT_CHANGED;

    private AgreementSignMgrImpl() {}

    /**
     * Passes the token to AgreementServer.querySignInfos. getAgreementState treats a null result
     * as a failed query and an empty list as no records.
     */
    @Nullable
    private List<AgreementSign> getSignInfoFromTms(String accessToken) {
        Logger.i(TAG, "getSignInfoFromTMS(), Get sign info from HMS server.");
        return AgreementServer.querySignInfos(accessToken);
    }

    /**
     *
     * @param records sign info records
     * @return 0 need to recache
     * 1 not agreed, need to resign
     * 2 agreed, current state is valid
     */
    private int isDataCacheValid(List<AgreementSign> records) {
        Logger.i(TAG, "enter isDataCacheValid");
        // A null or empty list means nothing is cached, for example after resetLocalSignState
        // deleted the records, so a fetch is needed.
        if (records == null || records.isEmpty()) {
            Logger.w(TAG, "isDataCacheValid. the sign info records from db is invalid.");
            return STATE_NONE;
        }

        // Runs before the completeness check, so a child account that needs a resign gets
        // STATE_RESIGN even with incomplete records. NO_SIGNED_RECORD makes the China flow open
        // the full ResignAgreementActivity page instead of a dialog.
        if (ChildModeManager.getInstance().isChildAccountNeedResign()) {
            Logger.w(TAG, "child growing up instructions Need to Be Resigned");
            setAgreementChangeType(AgreementChangeType.NO_SIGNED_RECORD);
            return STATE_RESIGN;
        }

        // Exactly two records of the protocol type or app-id type are required. One record, or
        // three because of a duplicate, counts as incomplete and forces a fetch.
        if (isSignRecordsIncomplete(records)) {
            Logger.w(TAG,
                "isDataCacheValid() , records size() is not equal,  the sign info records from DB is: "
                    + records.size());
            return STATE_NONE;
        }

        // The time is read once, so every record's age is measured against the same instant.
        long now = System.currentTimeMillis();
        boolean isTermsInvalid = false;
        boolean isUserAgreementChanged = false;
        boolean isBrowserPrivacyChanged = false;
        boolean isUserAgreementRejected = false;
        boolean isBrowserPrivacyRejected = false;
        for (AgreementSign record : records) {
            // Records of this type are skipped entirely, so neither their age nor their flags
            // affect the result.
            if (214 == record.getAgrType()) {
                continue;
            }
            long realElapse = now - record.getSaveTimestamp();
            // Any single record older than a day returns STATE_NONE at once, even if earlier
            // records had already set the invalid flags. Example: saved 25 hours ago gives an
            // elapse of 90,000,000 > 86,400,000, so the records are fetched again.
            if (realElapse > ONE_DAY_MILLIS) {
                Logger.w(TAG,
                    "Need recache. the elapse is invalid. RealElapse is : " + realElapse);
                return STATE_NONE;
            } else {
                // 判断需不需要重新签署相应的协议
                if (!record.isNeedSign() && record.isAgreed()) {
                    // A record that is agreed and has no pending need-sign leaves every flag
                    // untouched.
                    continue;
                }
                Logger.w(TAG,
                    "needSign flag is:" + record.isNeedSign() + ", " + "isAgree flag is: "
                        + record.isAgreed());
                // Only the two known types set the changed and rejected flags. A record of another
                // type still sets isTermsInvalid, and with no changed flag it leads to
                // NO_AGREEMENT_CHANGED.
                if (record.getAgrType() == AgreementServer.getSignProtocolType()) {
                    isUserAgreementRejected = !record.isAgreed();
                    isUserAgreementChanged = true;
                }
                if (record.getAgrType() == AgreementServer.getSignAppId()) {
                    isBrowserPrivacyRejected = !record.isAgreed();
                    isBrowserPrivacyChanged = true;
                }
                isTermsInvalid = true;
            }
        }

        if (!isTermsInvalid) {
            Logger.w(TAG,
                "Need continue. The sign info is ok, Allow user to continue.");
            return STATE_AGREED;
        } else {
            Logger.i(TAG, "Need resign. isUserAgreementChanged: " + isUserAgreementChanged + ", isBrowserPrivacyChanged: "
                + isBrowserPrivacyChanged);
            // Both rejected means nothing valid is signed, so the full page is used. Example:
            // protocol agreed but needSign, privacy not agreed gives both changed flags, only
            // privacy rejected, so USER_AGREEMENT_AND_PRIVACY_CHANGED.
            if (isBrowserPrivacyRejected && isUserAgreementRejected) {
                setAgreementChangeType(AgreementChangeType.NO_SIGNED_RECORD);
            } else {
                setAgreementChangeType(isUserAgreementChanged, isBrowserPrivacyChanged);
            }
            return STATE_RESIGN;
        }
    }

    /**
     * Outside the China region the reported mode is always 1. Inside it, the stored app service
     * mode is used.
     */
    private int getSignMode() {
        if (!ServiceLocationManager.getInstance().isChinaRegion()) {
            return 1;
        }
        return BrowserPreferenceManager.getInstance().getAppServiceMode();
    }

    /**
     * Reports the agree or reject choice to the server and keeps local state in step. It runs from
     * login-check callbacks, and every server call in it is synchronous. Without an access token
     * nothing is reported and the pending flag stays set.
     */
    private void reportSignInfoToTms(String accessToken, boolean isAgree, int mode) {
        Logger.i(TAG, "reportSignInfoToTMS() , Report sign info to HMS server.");
        // Should not report to TMS, when user not Login.
        if (TextUtils.isEmpty(accessToken)) {
            Logger.w(TAG,
                "reportSignInfoToTMS() , AccessToken is null, means don't need to report.");
            return;
        }

        // do report.
        if (!isAgree) {
            // On the reject path the pending-report flag is cleared only when the server confirms.
            // A failed report leaves it set.
            Logger.i(TAG,
                "reportSignInfoToTMS() , report user reject info to TMS, will stop browser service");
            boolean reportRet = AgreementServer.reportSign(AppContextHolder.getAppContext(),
                accessToken, false, mode);
            if (reportRet) {
                Logger.i(TAG,
                    "reportSignInfoToTMS() , report user reject info to TMS, hasReportSuccessfully!");
                BrowserPreferenceManager.getInstance().setSignReportPending(false);
            }
        } else {
            // getAgreementState may fetch records from the server itself. It also returns
            // STATE_AGREED when that fetch fails, so in that case no agree report is sent either.
            if (getAgreementState(accessToken) == STATE_AGREED) {
                return;
            }
            boolean reportRet = AgreementServer.reportSign(AppContextHolder.getAppContext(),
                accessToken, true, mode);
            if (reportRet) {
                // 上报成功移除标志
                BrowserPreferenceManager.getInstance().setSignReportPending(false);
                // A last sign time of 0 makes needShowResignAgreement return true, so the resign
                // UI is no longer held back for a day.
                BrowserPreferenceManager.getInstance().setLastSignTime(0L);
                // Cache the latest sign info to local DB.
                Logger.i(TAG,
                    "reportSignInfoToTMS() , Cache the latest result to local DB.");
                // A successful agree report also ends a child account's pending resign, so
                // isDataCacheValid stops forcing STATE_RESIGN.
                if (ChildModeManager.getInstance().isChildAccountNeedResign()) {
                    ChildModeManager.getInstance().clearNeedResignFlag();
                }
                // The cache is rebuilt from a fresh server query, so the next isDataCacheValid
                // sees the just-reported state with a new save timestamp.
                AgreementDbHelper.deleteAndSaveSignInfo(getSignInfoFromTms(accessToken));
            }
        }
    }

    private void showChinaResignDialogOnUi(@NonNull BaseActivity baseActivity) {
        // tryShowResignDialog may run off the UI thread, while showChinaResignAgreement is marked
        // @UiThread, so the call is posted there.
        ThreadUtils.runOnUiThread(() -> retryShowChinaResign(baseActivity));
    }

    private void retryShowChinaResign(BaseActivity baseActivity) {
        showChinaResignAgreement(baseActivity);
    }

    @UiThread
    private void showChinaResignAgreement(@NonNull BaseActivity baseActivity) {
        // The checks run in this order: a privacy-only change in trial mode, the 24-hour limit,
        // then the activity type. Any of them ends the flow before ads settings are synced or any
        // UI opens.
        Logger.i(TAG, "enter showChinaResignAgreement, agreementChangeType: " + agreementChangeType);
        if (agreementChangeType == AgreementChangeType.BROWSER_PRIVACY_CHANGED
                && ServiceModeManager.getInstance().isTrialMode()) {
            Logger.i(TAG, "isTrialMode, don't show resign agreement");
            return;
        }
        if (!needShowResignAgreement()) {
            Logger.i(TAG, "needShowResignAgreement is false");
            return;
        }

        // Custom tab and web app activities never host the China resign UI.
        if (baseActivity instanceof BrowserCustomTabActivity) {
            Logger.i(TAG, "current activity is BrowserCustomTabActivity, do not show ChinaResignDialog");
            return;
        }

        if (baseActivity instanceof WebappActivity) {
            Logger.i(TAG, "current activity is WebappActivity, do not show ChinaResignDialog");
            return;
        }
        // Ads settings are synced from storage before either UI is shown. The dialog's confirm
        // path then calls PersonalizedAdsDataManager.doAgree.
        PersonalizedAdsDataManager.getInstance().syncSettingsFromStore();
        // NO_SIGNED_RECORD means both agreements need signing, so the full ResignAgreementActivity
        // page opens. Any other type gets a dialog built for that change.
        if (AgreementChangeType.NO_SIGNED_RECORD == agreementChangeType) {
            showResignAgreementPage(baseActivity);
        } else {
            showChinaResignDialog(baseActivity);
        }
    }

    private void showChinaResignDialog(@NonNull BaseActivity baseActivity) {
        Logger.i(TAG, "showChinaResignDialog");
        BrowserDialog dialog = AgreementViewMgr.getInstance()
                .createResignDialog(baseActivity, agreementChangeType);
        // Marking the privacy change here lets a later logged-out report record
        // BROWSER_PRIVACY_CHANGED in the agreement history.
        if (agreementChangeType == AgreementChangeType.BROWSER_PRIVACY_CHANGED) {
            getInstance().setPrivacySignStateChanged(true);
        }
        showDialogWithCallback(baseActivity, dialog, isConfirmed -> handleResignDialogResult(baseActivity, isConfirmed));
    }

    private void handleResignDialogResult(BaseActivity baseActivity, Boolean isConfirmed) {
        // On confirm, ads consent is granted, the agree-resign event and metric are sent, and the
        // showing flag is cleared. On decline a second confirm dialog opens, and the flag stays
        // set until that dialog is dismissed.
        if (isConfirmed) {
            PersonalizedAdsDataManager.getInstance().doAgree(true);
            agreeResignTodo(baseActivity);
            // 用户同意签署协议后，要重置展示标志
            agreementDialogShowing.set(false);
        } else {
            showRejectResignDialog(baseActivity);
        }
    }

    private void showDialogWithCallback(BaseActivity baseActivity, @Nullable BrowserDialog dialog, @NonNull Action1<Boolean> callback) {
        Logger.i(TAG, "enter showDialog");
        // A null dialog returns without ever calling the callback.
        if (dialog == null) {
            Logger.e(TAG, "dialog is null");
            return;
        }
        // The positive button maps to true and the negative to false. super.call()'s return value
        // is handed back to the dialog unchanged.
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                Logger.i(TAG, "positive click");
                callback.call(true);
                return super.call();
            }
        });
        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                Logger.i(TAG, "negative click");
                callback.call(false);
                return super.call();
            }
        });
        dialog.customShow(baseActivity);
    }

    /**
     * Opens ResignAgreementActivity with an explicit intent. It serves both the overseas flow and
     * the China NO_SIGNED_RECORD case.
     */
    private void showResignAgreementPage(@NonNull Activity activity) {
        Logger.i(TAG, "showResignAgreement");
        Intent intent = new Intent();
        intent.setClass(activity, ResignAgreementActivity.class);
        IntentUtils.safeStartActivity(activity, intent);
    }

    private void agreeResignTodo(@NonNull BaseActivity activity) {
        Logger.i(TAG, "agreeResignTodo");

        // The resign event goes to AgreementStateManager before the metric is reported.
        AgreementStateManager.getInstance().sendAgreeResignEvent(activity);
        // 上报同意协议
        EventReporter.getInstance().reportEvent(588,
            new MetricsDataModel.ProtocolAgreeData("1"));
    }

    private boolean needShowResignAgreement() {
        // A child-mode user with no local agreement always sees the UI, whatever the last sign
        // time is.
        if (!BrowserPreferenceManager.getInstance().isLocalAgreed()
            && ChildModeManager.getInstance().isChildMode()) {
            return true;
        }

        // 检查在最后一次签署后，是否已超过24小时。
        long lastSignTime = BrowserPreferenceManager.getInstance().getLastSignTime();
        // A last sign time of zero or below means no recent sign is known, so the UI may show.
        if (lastSignTime <= 0) {
            return true;
        } else {
            long now = System.currentTimeMillis();
            long realElapse = now - lastSignTime;
            // A negative elapse means the clock is now earlier than the stored time. The time is
            // reset to 0 so later checks do not stay blocked.
            if (realElapse < 0) {
                BrowserPreferenceManager.getInstance().setLastSignTime(0);
                return true;
            }
            // The UI shows only after more than a day. Example: signed 2 hours ago gives 7,200,000
            // < 86,400,000, so it returns false.
            return ONE_DAY_MILLIS < realElapse;
        }
    }

    private boolean isSignRecordsIncomplete(@NonNull List<AgreementSign> records) {
        int agreementCount = 0;
        for (AgreementSign info : records) {
            // Null entries and records of other types are not counted. Only the protocol type and
            // the app-id type count toward the required two.
            if (info != null && (AgreementServer.getSignProtocolType() == info.getAgrType()
                || AgreementServer.getSignAppId() == info.getAgrType())) {
                agreementCount++;
            }
        }

        // Example: one protocol record plus one app-id record gives 2, so the records are
        // complete. A protocol record alone gives 1, so they are incomplete.
        return agreementCount != 2;
    }

    /**
     * Works like showDialogWithCallback, and after showing it also turns off the window's enter
     * animation.
     */
    private void showSignDialog(@NonNull BaseActivity activity,
                                BrowserDialog simpleDialog, Action1<Boolean> action) {
        Logger.i(TAG, "enter showSignDialog");
        if (simpleDialog == null) {
            Logger.e(TAG, " agreement dialog is null! ");
            return;
        }

        simpleDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                Logger.i(TAG, "positive click");
                action.call(true);
                return super.call();
            }
        });

        simpleDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                Logger.e(TAG, "negative click");
                action.call(false);
                return super.call();
            }
        });

        simpleDialog.customShow(activity);
        // The AlertDialog exists only after customShow, so the window is fetched after the dialog
        // is shown.
        AlertDialog alertDialog = simpleDialog.getDialog();
        if (alertDialog == null) {
            Logger.e(TAG, "alertDialog is null");
            return;
        }
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.DialogNoEnterAnimation);
        }
    }

    /**
     * Exits the app and is posted to the UI thread after a sign reject. Restarting then starts
     * from the reset sign state.
     */
    private static void notifyAgreementReset() {
        BrowserActivityManager.getInstance().exitApp(true);
    }

    /**
     * Sends the agree-resign event for both buttons of the reject-confirm dialog. isAgree then
     * picks the service mode: true means full service, false means trial.
     */
    private void agreeResignInConfirm(@NonNull BaseActivity activity, boolean isAgree) {
        Logger.i(TAG, "agreeResignInConfirmDialog");

        AgreementStateManager.getInstance().sendAgreeResignEvent(activity);

        // 上报用户选择
        EventReporter.getInstance().reportEvent(588,
            new MetricsDataModel.ProtocolAgreeData(ZERO_CODE, isAgree ? "0" : "1"));
        checkServiceModeChanged(activity,isAgree);
    }

    @Override
    public void resetLocalSignState() {
        Logger.i(TAG, "enter resetLocalSignState");
        // Clears the signed version, deletes the cached records asynchronously and drops the local
        // agreed flag. The next getAgreementState then finds an empty cache and queries the
        // server.
        AgreementSpHelper.resetVersionAfterReject2();
        AgreementDbHelper.deleteAllSignInfoAsync();
        BrowserPreferenceManager.getInstance().setSignAgreement(false);
    }

    @Override
    public boolean isLocalSignAgreed() {
        return BrowserPreferenceManager.getInstance().isLocalAgreed();
    }

    @Override
    public String getBrowserPrivacyPolicyUrl() {
        return AgreementUtil.getBrowserPrivacyPolicyUrl2();
    }

    @Override
    public String getBrowserUserAgreementUrl() {
        return AgreementUtil.getHwBrowserUserAgreementUrl2();
    }

    @Override
    public void resetAgreementShowState() {
        Logger.i(TAG, "enter resetAgreementShowState");
        agreementDialogShowing.set(false);
    }

    @Override
    public void setSkipAgreementSign(boolean skipAgreementSign) {
        this.skipAgreementSign = skipAgreementSign;
    }

    public void setPrivacySignStateChanged(boolean privacySignSateChange) {
        this.privacySignStateChanged = privacySignSateChange;
    }

    public boolean isPrivacySignStateChanged() {
        return privacySignStateChanged;
    }

    @Override
    public boolean isSkipAgreementSign() {
        return skipAgreementSign;
    }

    /**
     * Sends a catch-up report only when the agreements were signed during OOBE and the local
     * agreed flag is set. Otherwise it just logs.
     */
    @Override
    public void reportOOBESignedInfo(final Activity activity) {
        Logger.i(TAG, "reportOOBESignedInfo()");

        if (!BrowserPreferenceManager.getInstance().isOobeSigned()
                || !getInstance().isLocalSignAgreed()) {
            Logger.i(TAG, "reportOOBESignedInfo() don't need to report about OOBE");
        } else {
            Logger.w(TAG, "reportOOBESignedInfo(), need to report to TMS about the signed flag,"
                    + " perhaps from OOBE");
            // 如果 是通过OOBE界面签署了协议，需要补报一次签署信息。
            reportSignedAgreement(activity);
        }
    }

    @Override
    public void doAfterSign(Activity activity) {
        reportSignedAgreement(activity);
    }

    @Override
    public void doAfterResign(Activity activity) {
        reportSignedAgreement(activity);
        // The home page cache is refreshed only when child mode is active and the child account
        // has signed.
        if (ChildModeFacade.isChildModeActive()
                && childAccountAgreementSigned) {
            HomePageCache.getInstance().update();
        }
    }

    @Override
    public void doAfterRejectSign() {
        Logger.i(TAG, "enter doAfterRejectSign");
        // The flag is set while local state is reset. The app exit is posted to the UI thread, and
        // the flag is cleared right after posting, without waiting for the exit to run.
        agreementDialogShowing.set(true);
        resetLocalSignState();
        ThreadUtils.runOnUiThread(AgreementSignMgrImpl::notifyAgreementReset);
        agreementDialogShowing.set(false);
    }

    private void reportSignedAgreement(Activity activity) {
        Logger.i(TAG, "enter onSign");
        agreementDialogShowing.set(true);
        // The latest history version is read before the signed version is updated. The logged-out
        // branch records that version with the change.
        long latestVersion = AgreementsHistoryHelper.getLatestVersion();
        AgreementSpHelper.updateSignedVersionWhenAgree();
        // 给TMS上报同意协议
        WeakReference<Activity> activityWeakRef = new WeakReference<>(activity);
        // A weak reference is passed, so the async login check does not keep the activity alive.
        // The report step quits if the activity is gone.
        HwAccountManager.getInstance().checkAccountLoginStateThenCall(hasLogin -> reportSignAndUpdateFlag(activityWeakRef, latestVersion, hasLogin));
    }

    private void reportSignAndUpdateFlag(WeakReference<Activity> activityWeakRef, long latestVersion, Boolean hasLogin) {
        Logger.i(TAG, "reportToTMSAndChangeFlag(), hasHwAccountLogin :" + hasLogin);
        // hasLogin is a Boolean that is unboxed here.
        if (hasLogin) {
            // 获取认证信息，进而获取accessToken的值
            if (ServiceLocationManager.getInstance().isChinaRegion()
                    && (ChildModeManager.getInstance().isChildAccount())
                    && !childAccountAgreementSigned) {
                // In the China region, a child account that has not signed yet is not reported.
                // setChildAccountAgreementSigned(true) must be called first.
                Logger.i(TAG, "child account agreement not signed. don't report sign info");
                return;
            }
            if (AgreementUtil.getActivity(activityWeakRef) == null) {
                return;
            }
            // A logged-in user's agreement is reported with getSignMode: always 1 outside China,
            // the stored service mode inside it.
            reportSignInfoToTms(HwAccountManager
                    .getInstance().getAccessToken(), true, getSignMode());
            agreementDialogShowing.set(false);
        } else {
            // 重置展示标志
            agreementDialogShowing.set(false);
            // Logged out, the change is recorded in local history instead of on the server.
            int serviceMode = BrowserPreferenceManager.getInstance().getAppServiceMode();
            // A pending privacy change wins and is consumed. Otherwise NO_AGREEMENT_CHANGED is
            // turned into a type based on the service mode. Example: mode 1 gives
            // USER_AGREEMENT_AND_PRIVACY_CHANGED, any other mode gives USER_AGREEMENT_CHANGED, and
            // other stored types are kept.
            AgreementChangeType changeType = agreementChangeType;
            if (getInstance().isPrivacySignStateChanged()) {
                changeType = AgreementChangeType.BROWSER_PRIVACY_CHANGED;
                getInstance().setPrivacySignStateChanged(false);
            } else if (agreementChangeType == AgreementChangeType.NO_AGREEMENT_CHANGED) {
                changeType = serviceMode == 1
                        ? AgreementChangeType.USER_AGREEMENT_AND_PRIVACY_CHANGED :
                        AgreementChangeType.USER_AGREEMENT_CHANGED;
            }
            AgreementsHistoryHelper.recordChangeAsync(changeType, latestVersion);
            AgreementHistoryReport.reportAgreementHistory();
        }
    }

    @Override
    public void setChildAccountAgreementSigned(boolean childAccountAgreementSigned) {
        // The argument is ANDed with isChildAccount, so it is ignored for adult accounts. True
        // also clears the child need-resign flag, so isDataCacheValid stops returning STATE_RESIGN
        // for it.
        this.childAccountAgreementSigned = ChildModeManager.getInstance().isChildAccount()
                && childAccountAgreementSigned;
        Logger.i(TAG, "setChildAccountAgreementSigned: " + this.childAccountAgreementSigned);
        if (this.childAccountAgreementSigned) {
            ChildModeManager.getInstance().clearNeedResignFlag();
        }
    }

    public boolean isChildAccountAgreementSigned() {
        return childAccountAgreementSigned;
    }

    @Override
    public void checkServiceModeChanged(@NonNull BaseActivity activity, final boolean isAgreeFullService) {
        // The mode changes only when it differs from the choice. Example: the current trial mode
        // gives false, a full-service agree gives true, so setServiceMode2(1).
        boolean isCurrentServiceMode = !ServiceModeManager.getInstance().isTrialMode();
        Logger.i(TAG, "checkServiceModeChanged, " +
                "isCurrentFullService: " + isCurrentServiceMode + ", isAgreeFullService: " + isAgreeFullService);
        if (isCurrentServiceMode != isAgreeFullService) {
            ServiceModeManager.getInstance().setServiceMode2(isAgreeFullService ? 1 : 0);
        }
    }

    @Override
    public void tryShowResignDialog() {
        Logger.d(TAG, "tryShowResignDialog()");
        // The checks run in this order: the stored change flag, a valid BaseActivity on top, the
        // app in the foreground, then claiming the showing flag. compareAndSet comes last, so an
        // earlier return never leaves the flag set.
        if (!getChangeFlag()) {
            Logger.d(TAG, "changeFlag is false");
            return;
        }

        Activity topActivity = BrowserActivityManager.getInstance().getCurrentActivity();
        // 只要不是BaseActivity，就不做弹框提示
        if (!(topActivity instanceof BaseActivity)) {
            Logger.w(TAG, "activity is not instance of BaseActivity");
            return;
        }

        BaseActivity baseActivity = (BaseActivity) topActivity;
        if (!baseActivity.isValid()) {
            Logger.w(TAG,
                "tryShowResignDialog() activity instanceof BaseActivity, but is not valid, can not popup dialog now");
            return;
        }

        if (BrowserApplication.isRunningBackground()) {
            Logger.w(TAG, "isRunningBackground, delay to show resign agreement");
            return;
        }

        // 正在显示的，不必重复展示
        if (!agreementDialogShowing.compareAndSet(false, true)) {
            Logger.w(TAG, "agreement change dialog is showing");
            return;
        }

        // The China region posts the dialog flow to the UI thread. Other regions start the resign
        // page directly from the calling thread.
        if (ServiceLocationManager.getInstance().isChinaRegion()) {
            Logger.i(TAG, "Will show china resign agreement.");
            showChinaResignDialogOnUi(baseActivity);
        } else {
            Logger.i(TAG, "Will show oversea resign agreement.");
            showResignAgreementPage(topActivity);
        }
    }

    /**
     * The change flag is kept in BrowserPreferenceManager, so it lasts across process restarts
     * until setChangeFlag clears it.
     */
    private boolean getChangeFlag() {
        boolean changeFlag = BrowserPreferenceManager.getInstance().getChangeFlag();
        Logger.i(TAG, "getChangeFlag() changeFlag is " + changeFlag);
        return changeFlag;
    }

    @Override
    public void setChangeFlag(boolean changeFlag) {
        Logger.i(TAG, "setChangeFlag() changeFlag is " + changeFlag);
        BrowserPreferenceManager.getInstance().setChangeFlag(changeFlag);
    }

    public static AgreementSignMgrImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void doAfterRejectResign(Activity activity) {
        Logger.i(TAG, "enter doAfterRejectResign");
        // The showing flag is held while the reject is handled. resetAndFinishActivity clears it
        // after resetting state, finishing the activity and posting the app exit.
        agreementDialogShowing.set(true);
        WeakReference<Activity> activityWeakRef = new WeakReference<>(activity);
        Action0 action = () -> resetAndFinishActivity(activityWeakRef);
        HwAccountManager.getInstance().checkAccountLoginStateThenCall(hasLogin -> handleRejectResignLoginResult(activityWeakRef, action, hasLogin));
    }

    private void handleRejectResignLoginResult(WeakReference<Activity> activityWeakRef, Action0 action, Boolean hasLogin) {
        Logger.i(TAG, "doAfterRejectResign(), hasHwAccountLogin :" + hasLogin);
        // Logged in, the reject is reported before the reset runs. If the activity is already
        // gone, the method returns before both steps.
        if (hasLogin) {
            if (AgreementUtil.getActivity(activityWeakRef) == null) {
                return;
            }
            // 获取认证信息，进而获取accessToken 的值
            reportSignInfoToTms(HwAccountManager
                    .getInstance().getAccessToken(), false, getSignMode());
            action.call();
        } else {
            action.call();
        }
    }

    private void resetAndFinishActivity(WeakReference<Activity> activityWeakRef) {
        resetLocalSignState();
        // The activity is finished only if the weak reference still holds it. The reset and the
        // exit run either way.
        Optional.ofNullable(AgreementUtil.getActivity(activityWeakRef)).ifPresent(Activity::finish);
        ThreadUtils.runOnUiThread(AgreementSignMgrImpl::resetUiState);
        agreementDialogShowing.set(false);
    }

    private static void resetUiState() {
        BrowserActivityManager.getInstance().exitApp(true);
    }

    @Override
    public void showOverseaSignDialog(@NonNull BaseActivity activity, @NonNull Action1<Boolean> action) {
        Logger.i(TAG, "enter showOverseaSignDialog");
        // The oversea privacy dialog is built for the current country code.
        BrowserDialog dialog = AgreementViewMgr.getInstance().createOverseaPrivacyDialog(
            activity, ServiceLocationManager.getInstance().getCountryCode());
        // Runs in two steps. Declining the privacy dialog calls action with false. Accepting it
        // opens the user agreement dialog, whose result goes to action directly.
        showSignDialog(activity, dialog, isConfirmed -> handleOverseaSignDialogResult(activity, action, isConfirmed));
    }

    private void handleOverseaSignDialogResult(BaseActivity activity, Action1<Boolean> action, Boolean isConfirmed) {
        if (isConfirmed) {
            Logger.i(TAG,
                    "showOverseaSignDialog, positive click on the oversea privacy agreement dialog");
            showSignDialog(activity, AgreementViewMgr.getInstance().createOverseaUserAgreementDialog(activity), action);
        } else {
            Logger.i(TAG,
                    "showOverseaSignDialog, negative click on the oversea privacy agreement dialog");
            action.call(false);
        }
    }

    public void showRejectResignDialog(@NonNull BaseActivity activity) {
        Logger.i(TAG, "showRejectResignDialog");
        RejectResignConfirmDialog dialog = new RejectResignConfirmDialog();
        // Positive grants ads consent and keeps full service, negative keeps the resign but
        // switches to trial mode, and neutral sends the reject-resign event.
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                PersonalizedAdsDataManager.getInstance().doAgree(true);
                agreeResignInConfirm(activity, true);
                return super.call();
            }
        });

        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                agreeResignInConfirm(activity, false);
                return super.call();
            }
        });

        dialog.onNeutralClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                AgreementStateManager.getInstance().sendRejectResignEvent(activity);
                return super.call();
            }
        });


        // The showing flag is released on dismiss only when the activity is still valid.
        dialog.onDismiss(() -> onRejectResignDialogDismissed(activity));
        dialog.customShow(activity);
    }

    private static void onRejectResignDialogDismissed(BaseActivity activity) {
        boolean valid = activity.isValid();
        Logger.i(TAG, "resign confirm dialog on dismiss, activity is valid:"
            + valid);

        if (!valid) {
            return;
        }

        agreementDialogShowing.set(false);
    }

    /**
     * Get agreement state from local cache. first. Sync from TMS, if the cache state is need to
     * update.
     *
     * @param accessToken 用户平台token
     * @return 0 no sign record, 1 need to resign, 2 no need to resign
     */
    @Override
    public int getAgreementState(String accessToken) {
        // Checks the cache first. If a fetch is needed, a null server result returns STATE_AGREED
        // and an empty list returns STATE_NONE. Otherwise the records are saved and checked again.
        // A second STATE_NONE, for example fetched records missing the privacy entry, falls
        // through to STATE_AGREED.
        Logger.d(TAG, "getAgreementState()");

        List<AgreementSign> records = AgreementDbHelper.querySignInfo();
        int cacheState = isDataCacheValid(records);

        if (cacheState == STATE_NONE) {
            Logger.i(TAG,
                "getAgreementState, Need Recache sign info. Query From TMS and save the new data");

            records = getSignInfoFromTms(accessToken);
            if (records == null) {
                Logger.e(TAG,
                    "getAgreementState, getSignInfoFromTMS failed, please check internet access");
                return STATE_AGREED;
            }

            if (records.size() <= 0) {
                Logger.i(TAG, "getAgreementState, records.size()<= 0");
                return STATE_NONE;
            }

            AgreementDbHelper.deleteAndSaveSignInfo(records);
            cacheState = isDataCacheValid(records);
        }

        if (cacheState == STATE_RESIGN) {
            Logger.i(TAG, "needResignFromCache(), need to resign. Will popup the dialog.");
            return STATE_RESIGN;
        }
        // This point is reached only for STATE_AGREED, and the cached-agree preference is cleared
        // before returning.
        BrowserPreferenceManager.getInstance().setAgreeStateCached(false);
        return STATE_AGREED;
    }

    @Override
    public void setAgreementChangeType(AgreementChangeType agreementChangeType) {
        this.agreementChangeType = agreementChangeType;
        Logger.i(TAG, "setAgreementChangeType. agreementChangeType is " + this.agreementChangeType);
    }

    @Override
    public void setAgreementChangeType(boolean isUserAgreementChanged, boolean isBrowserPrivacyChanged) {
        // Example: user agreement and privacy both changed give
        // USER_AGREEMENT_AND_PRIVACY_CHANGED, and neither gives NO_AGREEMENT_CHANGED.
        if (isUserAgreementChanged && isBrowserPrivacyChanged) {
            agreementChangeType = AgreementChangeType.USER_AGREEMENT_AND_PRIVACY_CHANGED;
        } else if (isUserAgreementChanged) {
            agreementChangeType = AgreementChangeType.USER_AGREEMENT_CHANGED;
        } else if (isBrowserPrivacyChanged) {
            agreementChangeType = AgreementChangeType.BROWSER_PRIVACY_CHANGED;
        } else {
            agreementChangeType = AgreementChangeType.NO_AGREEMENT_CHANGED;
        }
        Logger.i(TAG, "setAgreementChangeType. agreementChangeType is " + agreementChangeType);
    }

    public void handleModeChange(int newMode) {
        HwAccountManager.getInstance().checkAccountLoginStateThenCall(hasLogin -> handleModeChangeLogin(newMode, hasLogin));
    }

    private void handleModeChangeLogin(int newMode, Boolean hasLogin) {
        // Logged in, only mode 1 marks a privacy change and reports agreement, and other modes do
        // nothing. Logged out, a privacy change is recorded in history for any mode.
        if (hasLogin) {
            if (newMode == 1) {
                getInstance().setPrivacySignStateChanged(true);
                reportSignInfoToTms(HwAccountManager
                        .getInstance().getAccessToken(), true, getSignMode());
            }
        } else {
            long latestVersion = AgreementsHistoryHelper.getLatestVersion();
            AgreementsHistoryHelper.recordChangeAsync(AgreementChangeType.BROWSER_PRIVACY_CHANGED, latestVersion);
            AgreementHistoryReport.reportAgreementHistory();
        }
    }

    public void checkTmsPrivacyState() {
        HwAccountManager.getInstance().checkAccountLoginStateThenCall(hasLogin -> handleTmsPrivacyState(hasLogin));
    }

    private void handleTmsPrivacyState(Boolean hasLogin) {
        // Needs a login and cached records. Each protocol-type record that needs signing or is not
        // agreed gets an agree report with mode 1, but only in full-service mode and only after a
        // recorded sign time.
        if (!hasLogin) {
            return;
        }
        List<AgreementSign> records = AgreementDbHelper.querySignInfo();
        if (ListUtil.isEmpty(records)) {
            return;
        }
        for (AgreementSign record : records) {
            if (record == null || record.getAgrType() != AgreementServer.getSignProtocolType()) {
                continue;
            }
            if (!ServiceModeManager.getInstance().isTrialMode()
                    && BrowserPreferenceManager.getInstance().getLastSignTime() > 0
                    && (record.isNeedSign() || !record.isAgreed())) {
                Logger.i(TAG, "checkTmsPrivacyState : reportSignInfoToTMS");
                reportSignInfoToTms(HwAccountManager.getInstance().getAccessToken(), true, 1);
            }
        }
    }

}
