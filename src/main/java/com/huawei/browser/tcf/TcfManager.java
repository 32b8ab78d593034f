/*
 * Connects the app's ad consent to an IAB TCF consent SDK and shares the result with the news feed
 * SDK. A single shared instance builds one request in initCmpSdk, registers a listener on the
 * default SharedPreferences, and asks the SDK to update its consent info. On success it loads the
 * consent dialog and shows it only when consent is still required. Either outcome completes the
 * shared promise. From then on, the listener forwards the TCF keys to the feed SDK as they change,
 * and an HC string change also updates ad restriction, sends an agree or reject event and reports
 * it.
 */
package com.huawei.browser.tcf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.agreement.AdConsentModeManager;
import com.huawei.browser.agreement.newsfeed.state.AgreementStateManager;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.grs.local.GrsDefaultConfigManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.utils.ActivityFontManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hms.ads.tcf.CMPDialog;
import com.huawei.hms.ads.tcf.CMPInfo;
import com.huawei.hms.ads.tcf.CMPInfoRequestParam;
import com.huawei.hms.ads.tcf.CMPManager;
import com.huawei.hms.ads.tcf.DialogErrorInfo;

import java.util.Locale;

public class TcfManager {
    private static final String TAG = "TcfManager";

    private static final String TC_STRING_KEY = "IABTCF_TCString";

    private static final String HC_STRING_KEY = "IABTCF_HCString";

    private static final String AGREED_VALUE = "1";

    private static final String NOT_AGREED_VALUE = "0";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    @Nullable
    private static volatile TcfManager INSTANCE;

    @Nullable
    private CMPInfo cmpInfo;

    @Nullable
    private CMPInfoRequestParam cmpRequestParam;

    /**
     * One promise is shared by all callers of initCmpSdk. It completes TRUE after a successful
     * info update, and FALSE when the update fails or no preferences are available.
     */
    Promise<Boolean> consentPromise = new Promise<>();

    /**
     * Set to true once a loaded dialog has been handled, whether shown or not required, and reset
     * to false when loading the dialog fails.
     */
    private boolean cmpDialogShown;

    /**
     * Held in a field because SharedPreferences keeps registered listeners only weakly, so an
     * inline lambda could be collected and stop receiving changes.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener =
            (preferences, key) -> onConsentPreferenceChanged(preferences, key);

    public TcfManager() {}

    /**
     * The first check skips locking once the instance exists, and the second check inside the lock
     * stops two racing threads from each creating one.
     */
    public static TcfManager getInstance() {
        if (INSTANCE == null) {
            synchronized (TcfManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TcfManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * TCF is used only when push notification is not allowed for the service location, the ad
     * consent mode is European, and the news feed SDK reports TCF support. All three must hold.
     */
    public boolean isTcfSupported() {
        return !ServiceLocationManager.getInstance().isNotificationPushAllowed()
                && AdConsentModeManager.getInstance().isEuropeanModel()
                && NewsFeedUiSDK.getNewsFeedUiSDK().isSupportTcf();
    }

    /**
     * Returns true when no ad restriction has been stored yet, so an unset preference counts as
     * enabled. Otherwise it returns the stored restriction flag.
     */
    public boolean isAdPersonalizationEnabled() {
        return !BrowserPreferenceManager.getInstance().isAdRestrictionSet()
                || BrowserPreferenceManager.getInstance().isAdRestrictionEnabled();
    }

    /**
     * Returns null when the key has never been written. The TC string getter below behaves the
     * same way.
     */
    public String getHcString() {
        return BrowserPreferenceManager.getInstance().getSharedPreferences().getString(HC_STRING_KEY, null);
    }

    public String getTcString() {
        return BrowserPreferenceManager.getInstance().getSharedPreferences().getString(TC_STRING_KEY, null);
    }

    /**
     * Runs only once per instance, because a non-null cmpRequestParam marks that it has started.
     * Any later call returns the same promise, which may still be pending. The activity is passed
     * through to the SDK and to the callbacks that refresh its font scale.
     */
    public Promise<Boolean> initCmpSdk(@Nullable Activity activity) {
        Logger.p(TAG, "initCmpSdk");
        if (cmpRequestParam != null) {
            Logger.p(TAG, "already init");
            return consentPromise;
        }
        // Assigned before any failure exit, so a run that stops at the null preferences check
        // still counts as initialized, and later calls return the already completed FALSE promise.
        cmpRequestParam =
                new CMPInfoRequestParam.Builder()
                        .setTagForUnderAge(true)
                        .setRouterCountryCode(
                                ServiceLocationManager.getInstance().getRouterCountryCode())
                        .setLanguage(Locale.getDefault().getLanguage())
                        .setApplicationName(
                                GrsDefaultConfigManager.getInstance().getPrimaryAddress())
                        .build();
        cmpInfo = CMPManager.getCMPInfo(activity);
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext());
        if (preferences == null) {
            Logger.c(TAG, "preferences is null");
            consentPromise.complete(0, Boolean.FALSE);
            return consentPromise;
        }
        // Registered before the update request so that consent keys written while the update runs
        // are caught by onConsentPreferenceChanged.
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
        cmpInfo.requestCMPInfoUpdate(
                activity,
                cmpRequestParam,
                () -> onCmpInfoUpdated(activity),
                info -> onCmpInfoUpdateFailed(activity, info));
        return consentPromise;
    }

    /**
     * The dialog is loaded before the promise completes, so the promise can resolve TRUE while the
     * dialog is still loading asynchronously.
     */
    private void onCmpInfoUpdated(Activity activity) {
        loadCmpDialog(activity);
        Logger.p(TAG, "requestCMPInfoUpdate");
        ThreadUtils.postOnUiThread(() -> refreshActivity(activity));
        consentPromise.complete(0, Boolean.TRUE);
    }

    private static void refreshActivity(Activity activity) {
        ActivityFontManager.ensureFontScale(activity);
    }

    /**
     * A non-null error clears both consent strings in the feed SDK. A null error only refreshes
     * and completes FALSE.
     */
    private void onCmpInfoUpdateFailed(Activity activity, DialogErrorInfo error) {
        if (error != null) {
            NewsFeedUiSDK.getNewsFeedUiSDK().setAdConsentTcfString(null);
            NewsFeedUiSDK.getNewsFeedUiSDK().setAdConsentHwacString(null);
            Logger.c(
                    TAG,
                    "requestCMPInfoUpdate error info = "
                            + error.getErrCode()
                            + ", message = "
                            + error.getMessage());
        }
        ThreadUtils.postOnUiThread(() -> refreshActivityLater(activity));
        consentPromise.complete(0, Boolean.FALSE);
    }

    private static void refreshActivityLater(Activity activity) {
        ActivityFontManager.ensureFontScale(activity);
    }

    public boolean isCmpDialogShown() {
        return cmpDialogShown;
    }

    /**
     * The dialog is shown only when the consent state is 2; any other state just logs. A null
     * dialog in the required state returns early, which leaves cmpDialogShown unchanged.
     */
    private void onCmpDialogLoaded(Activity activity, CMPDialog cmpDialog) {
        // consent state 2: the user still has to give consent
        if (cmpInfo != null && cmpInfo.getConsentState() == 2) {
            Logger.p(TAG, "state required");
            if (cmpDialog == null) {
                Logger.p(TAG, "cmpDialog is null");
                return;
            }
            cmpDialog.show(activity, error -> logDialogError(error));
        } else {
            Logger.p(TAG, "state not required");
        }
        cmpDialogShown = true;
    }

    private static void logDialogError(DialogErrorInfo error) {
        if (error != null) {
            Logger.p(
                    TAG,
                    "cmpDialog show error info = "
                            + error.getErrCode()
                            + ", message = "
                            + error.getMessage());
        }
    }

    /**
     * Resets the flag before logging, so isCmpDialogShown reports false after any load failure.
     */
    private void onCmpDialogLoadFailed(DialogErrorInfo error) {
        cmpDialogShown = false;
        if (error != null) {
            Logger.c(
                    TAG,
                    "loadCMPDialog error info = "
                            + error.getErrCode()
                            + ", message = "
                            + error.getMessage());
        }
    }

    private void loadCmpDialog(@Nullable Activity activity) {
        // Loading is skipped only when cmpInfo exists and says no dialog is available. A null
        // cmpInfo still lets the load go ahead.
        if (cmpInfo != null && !cmpInfo.isCmpDialogAvailable()) {
            Logger.u(TAG, "cmp dialog not available");
            return;
        }
        CMPManager.loadCMPDialog(
                activity,
                cmpDialog -> onCmpDialogLoaded(activity, cmpDialog),
                error -> onCmpDialogLoadFailed(error));
    }

    /**
     * Opens the SDK's detail page only for the current activity, and only when it is a
     * BaseActivity that reports itself valid. Otherwise it logs and does nothing.
     */
    public void openCmpDetailPage() {
        Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
        if (!(activity instanceof BaseActivity)) {
            Logger.u(TAG, "current activity is NOT instance of BaseActivity");
            return;
        }
        BaseActivity baseActivity = (BaseActivity) activity;
        if (!baseActivity.isValid()) {
            Logger.u(TAG, "invalid baseActivity");
            return;
        }
        CMPManager.openCMPDetailPage(baseActivity);
    }

    /**
     * Ignores every key except the TC and HC strings. Each non-null value is forwarded to the feed
     * SDK. For the HC key, a non-empty value counts as agreement, while an empty or removed value
     * (null) counts as rejection.
     */
    private void onConsentPreferenceChanged(SharedPreferences preferences, String key) {
        if (TC_STRING_KEY.equals(key)) {
            String tcString = preferences.getString(TC_STRING_KEY, null);
            if (tcString != null) {
                Logger.p(TAG, "setAdConsentTcfString");
                NewsFeedUiSDK.getNewsFeedUiSDK().setAdConsentTcfString(tcString);
            }
        } else if (HC_STRING_KEY.equals(key)) {
            String hcString = preferences.getString(HC_STRING_KEY, null);
            if (hcString != null) {
                Logger.p(TAG, "setAdConsentHwacString");
                NewsFeedUiSDK.getNewsFeedUiSDK().setAdConsentHwacString(hcString);
            }
            if (!TextUtils.isEmpty(hcString)) {
                // Agreement lifts the personalized-ad restriction, passes true to the feed SDK
                // flag, sends the agree event and reports "1". The branch below does the reverse
                // with false and "0".
                BrowserPreferenceManager.getInstance().setRestrictPersonalizedAd(false);
                NewsFeedUiSDK.getNewsFeedUiSDK().disableAdPersonalizationFlag(true);
                AgreementStateManager.getInstance().sendAgreeSignEvent(getCurrentBaseActivity());
                reportAgreement(AGREED_VALUE);
            } else {
                BrowserPreferenceManager.getInstance().setRestrictPersonalizedAd(true);
                NewsFeedUiSDK.getNewsFeedUiSDK().disableAdPersonalizationFlag(false);
                AgreementStateManager.getInstance().sendRejectSignEvent(getCurrentBaseActivity());
                reportAgreement(NOT_AGREED_VALUE);
            }
        }
    }

    /**
     * Returns null unless the current activity is a valid BaseActivity. The log line records
     * whether it was null or only invalid.
     */
    @Nullable
    private BaseActivity getCurrentBaseActivity() {
        Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
        if (activity instanceof BaseActivity && BaseActivity.isActivityValid(activity)) {
            return (BaseActivity) activity;
        }
        Logger.u(
                TAG,
                "current activity is null or invalid. " + (activity == null));
        return null;
    }

    private void reportAgreement(String value) {
        EventReporter.getInstance().reportEvent(618, new ReportMetrics.AgreementMetrics(value));
    }
}
