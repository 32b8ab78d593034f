/*
 * Wraps the consent client for promotion consent: checking whether signing is possible, querying
 * the visitor's stored consent, and signing agree or reject. Each outcome is mirrored into
 * BrowserPreferenceManager. The check and query block on the async calls through result(), so they
 * must run off the main thread. Signing runs on the network executor and is serialized by LOCK. A
 * failed sign that asked for a retry is stored as pending, and retrySignIfNeeded replays it.
 * Refusals record a forbidden type once, and enable-state changes are reported as event 552.
 */
package com.huawei.browser.agreement.promotion;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.consent.ConsentClientManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.concurrent.Promise;

import consent.model.ConsentAgreeResult;
import consent.model.ConsentResult;
import consent.model.ConsentSignResult;
import consent.model.ConsentSignStatus;

public class PromotionConsentHelper {
    private static final String TAG = "PromotionConsentHelper";

    /**
     * Together with the next constant, these are the canSign error codes that record forbidden
     * type "1"; other refusal codes are only logged.
     */
    private static final int ERROR_CODE_RESTRICTED = 1212;

    private static final int ERROR_CODE_LIMITED = 500011;

    /**
     * Serializes signConsent, so the beginSign/endSign pairs and pending-sign writes from
     * concurrent sign requests never interleave.
     */
    private static final Object LOCK = new Object();

    public static void resetConsentSettings() {
        BrowserPreferenceManager.getInstance().clearSignAgreement();
        BrowserPreferenceManager.getInstance().clearPendingSign();
        BrowserPreferenceManager.getInstance().clearSignRecord();
        BrowserPreferenceManager.getInstance().clearNeedSign();
        BrowserPreferenceManager.getInstance().clearEnableState();
        BrowserPreferenceManager.getInstance().clearPromotionDefaults();
    }

    @WorkerThread
    public static boolean canSignConsent() {
        // result() waits for the async call to finish; this is why the method is a worker-thread
        // call.
        Promise.Result<ConsentSignResult> canSignResult =
                ConsentClientManager.getInstance()
                        .canSignAsync(AppContextHolder.getAppContext())
                        .result();
        if (canSignResult == null) {
            Logger.errorLog(TAG, "canSign result is null");
            return false;
        }
        ConsentSignResult consentSignResult = canSignResult.getResult();
        if (consentSignResult == null) {
            Logger.errorLog(TAG, "canSignResult is null");
            return false;
        }
        // A code other than 1 or a false canSign both count as refusal, even if the other looks
        // successful.
        if (canSignResult.getCode() != 1 || !consentSignResult.getCanSign()) {
            int errorCode = consentSignResult.getErrorCode();
            if (errorCode == ERROR_CODE_RESTRICTED || errorCode == ERROR_CODE_LIMITED) {
                recordForbiddenType("1");
            }
            Logger.infoLog(TAG, "can't sign errorCode: " + errorCode);
            return false;
        }
        Logger.infoLog(TAG, "canSign is true");
        return true;
    }

    @Nullable
    @WorkerThread
    public static ConsentSignStatus queryConsent() {
        return queryConsentWithFailureHandling(true);
    }

    @Nullable
    @WorkerThread
    public static ConsentSignStatus queryConsentWithFailureHandling(boolean needHandleQueryFail) {
        Promise.Result<ConsentSignStatus> consentQueryResult =
                ConsentClientManager.getInstance()
                        .visitorQueryAsync(AppContextHolder.getAppContext())
                        .result();
        // A code of -1 is treated the same as a missing result.
        if (consentQueryResult == null || consentQueryResult.getCode() == -1) {
            Logger.errorLog(TAG, "result is null");
            handleQueryFailure(needHandleQueryFail);
            return null;
        }
        ConsentSignStatus consentSignStatus = consentQueryResult.getResult();
        if (consentSignStatus == null) {
            Logger.errorLog(TAG, "consentQueryResult is null");
            handleQueryFailure(needHandleQueryFail);
            return null;
        }
        // Success needs both code 1 and error code 0. A server-side sign record is copied locally
        // only when no local record exists, so an existing local record is never overwritten here.
        if (consentQueryResult.getCode() == 1 && consentSignStatus.getErrorCode() == 0) {
            // Update consent sign status
            if (consentSignStatus.getHasSignRecord()
                    && !BrowserPreferenceManager.getInstance().hasSignRecord()) {
                Logger.infoLog(TAG, "update local sign record");
                saveSignAgreement(consentSignStatus.getAgreed());
                BrowserPreferenceManager.getInstance()
                        .setSignRecordTime(System.currentTimeMillis());
            }
            // A successful query clears the forbidden flag, except in child mode.
            if (!ChildModeManager.getInstance().isChildMode()) {
                BrowserPreferenceManager.getInstance().setForbidden(false);
            }
            return consentSignStatus;
        }

        Logger.errorLog(
                TAG,
                "consentQuery failed result code: "
                        + consentQueryResult.getCode()
                        + " errorCode: "
                        + consentSignStatus.getErrorCode());
        // Covers the remaining cases, where the code is neither -1 nor 1, or the error code is
        // nonzero.
        handleQueryFailure(needHandleQueryFail);
        return null;
    }

    /**
     * Records forbidden type "3" only when asked; queryConsent always asks.
     */
    private static void handleQueryFailure(boolean handleFaile) {
        if (handleFaile) {
            recordForbiddenType("3");
        }
    }

    /**
     * The choice is persisted only when a retry is wanted, so that retrySignIfNeeded can replay it
     * later.
     */
    private static void rememberPendingSign(boolean isAgree, boolean needRetry) {
        if (!needRetry) {
            return;
        }
        BrowserPreferenceManager.getInstance().setPendingSign(isAgree);
    }

    public static void restoreDefaultSetting() {
        Logger.infoLog(TAG, "restoreDefaultSetting");
        BrowserPreferenceManager.getInstance().clearPromotionDefaults();
    }

    public static Promise<Boolean> signConsentAsync(boolean isAgree, boolean needRetry) {
        Logger.infoLog(TAG, "consent sign isAgree: " + isAgree + " needRetry: " + needRetry);
        return AppExecutors.getInstance()
                .getNetworkIo()
                .promise(() -> signConsent(isAgree, needRetry));
    }

    /**
     * beginSign and endSign bracket the blocking call. Every failure path (null result, null body,
     * bad code or error code) keeps the choice pending when a retry was asked for. Success saves
     * the agreement and clears any pending sign.
     */
    private static Boolean signConsent(boolean isAgree, boolean needRetry) throws Exception {
        synchronized (LOCK) {
            BrowserPreferenceManager.getInstance().beginSign();
            Promise.Result<ConsentAgreeResult> consentResult =
                    ConsentClientManager.getInstance()
                            .visitorSignAsync(AppContextHolder.getAppContext(), isAgree)
                            .result();
            BrowserPreferenceManager.getInstance().endSign();
            if (consentResult == null) {
                Logger.errorLog(TAG, "visitor Sign result is null");
                rememberPendingSign(isAgree, needRetry);
                return false;
            }

            ConsentResult result = consentResult.getResult();
            if (result == null) {
                Logger.errorLog(TAG, "consentResult is null");
                rememberPendingSign(isAgree, needRetry);
                return false;
            }

            if (consentResult.getCode() != 1 || result.getErrorCode() != 0) {
                Logger.infoLog(
                        TAG,
                        "consent sign fail result code: "
                                + consentResult.getCode()
                                + " errorCode: "
                                + result.getErrorCode());
                rememberPendingSign(isAgree, needRetry);
                return false;
            }
            Logger.infoLog(TAG, "consent sign success");
            saveSignAgreement(isAgree);
            BrowserPreferenceManager.getInstance().clearPendingSign();
            return true;
        }
    }

    /**
     * Replays with the stored agreed setting and needRetry true, so a retry that fails again stays
     * pending. The returned promise is ignored.
     */
    public static void retrySignIfNeeded() {
        if (!BrowserPreferenceManager.getInstance().isRetryPending()) {
            return;
        }
        boolean isAgree = BrowserPreferenceManager.getInstance().getAgreedSetting();
        Logger.infoLog(TAG, "retry consent sign isAgree: " + isAgree);
        signConsentAsync(isAgree, true);
    }

    /**
     * Returns early when isForbiddenRecorded is true. Otherwise it sets the forbidden flag and
     * reports event 552 with "3" and the given type.
     */
    public static void recordForbiddenType(String forbiddenType) {
        if (BrowserPreferenceManager.getInstance().isForbiddenRecorded()) {
            return;
        }
        BrowserPreferenceManager.getInstance().setForbidden(true);
        MetricsDataModel.EventNotificationData data =
                new MetricsDataModel.EventNotificationData("3", forbiddenType);
        EventReporter.getInstance().reportEvent(552, data);
    }

    /**
     * Writes only when there is no local sign record or the saved answer differs. This way a
     * repeated identical result neither rewrites the state nor reports again.
     */
    public static void saveSignAgreement(boolean isAgree) {
        if (!BrowserPreferenceManager.getInstance().hasSignRecord()
                || BrowserPreferenceManager.getInstance().getSavedAgreed() != isAgree) {
            BrowserPreferenceManager.getInstance().setAgreedState(isAgree);
            saveEnableState(isAgree);
        }
    }

    /**
     * Event 552 is reported only when the enable state actually changes, with "2" for enabled and
     * "1" for disabled. The enable setting itself is written on every call.
     */
    public static void saveEnableState(boolean isEnable) {
        if (BrowserPreferenceManager.getInstance().isEnableSetting() != isEnable) {
            BrowserPreferenceManager.getInstance().setEnableState(isEnable);
            String enableParam = isEnable ? "2" : "1";
            MetricsDataModel.EventNotificationData data =
                    new MetricsDataModel.EventNotificationData(enableParam);
            EventReporter.getInstance().reportEvent(552, data);
        }
        BrowserPreferenceManager.getInstance().setEnableSetting(isEnable);
    }
}
