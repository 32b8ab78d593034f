/*
 * Opens a help and FAQ screen through an FAQ SDK, and initializes that SDK on demand.
 * openHelpService is the entry point. It stops early when there is no network, when data cleaning
 * is required, or when the app is cross-package. If the SDK is already initialized it opens the
 * FAQ at once. Otherwise it releases the SDK, waits for the async GRS setup, and then initializes
 * the SDK on the UI thread with locale and device parameters, registering itself as the listener.
 * When onSdkInit succeeds, it saves more values and the current access token, marks the SDK
 * initialized and launches the FAQ that was left pending. The instance is one shared singleton,
 * and its flags (pendingStart, sdkInitialized, sdkInitializing, grsInitializing) and weak activity
 * reference carry state from openHelpService through the async callbacks.
 */
package app.help;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.agreement.browser.impl.AgreementUtil;
import com.huawei.browser.feedback.FeedbackManager;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.DeviceInfoFacade;
import com.huawei.browser.utils.PhoneServiceFeedbackUtil;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.phoneservice.faq.base.entity.Builder;
import com.huawei.phoneservice.faq.base.util.SdkListener;
import com.huawei.phoneservice.faq.dispatch.FaqDispatchActivity;
import com.huawei.phoneservice.faq.utils.SdkFaqManager;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * 帮助与反馈Sdk
 */
public class HelpServiceManager implements SdkListener {
    private static final String TAG = "HelpServiceManager";

    private static final String SCHEME = "hwphoneservice";

    private static final String AUTHORITY = "dispatchapp";

    private static final String PATH = "faq";

    private static final String TYPE_CODE = "SF-10097424";

    private static final String FEEDBACK_INIT_VALUE = "0";

    private static final String DEFAULT_LANGUAGE = "en-us";

    private static final String DEFAULT_COUNTRY = "GB";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    @Nullable
    private static volatile HelpServiceManager instance;

    /**
     * Set by openHelpService before a fresh init and consumed once by onSdkInitCallback, which
     * opens the FAQ and clears it.
     */
    private boolean pendingStart;

    /**
     * True only after a successful onSdkInit whose activity was still alive, and cleared by
     * releaseSdk; when true, openHelpService skips initialization.
     */
    private volatile boolean sdkInitialized = false;

    /**
     * True from just before the SDK init call until onSdkInit runs, whatever its result;
     * openHelpService treats it as "in flight" only while the SDK still holds a listener.
     */
    private volatile boolean sdkInitializing = false;

    /**
     * Covers the gap between starting the GRS setup and issuing the SDK init call, so repeated
     * taps in that window are ignored.
     */
    private volatile boolean grsInitializing = false;

    /**
     * Weak so the singleton does not keep an activity alive; every callback rereads it and
     * abandons its work if the activity has been collected.
     */
    @NonNull
    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    /**
     * Read once when the singleton is built and reused for every init and launch.
     */
    private String channel = PhoneServiceFeedbackUtil.getPrimaryId();

    private HelpServiceManager() {
    }

    /**
     * Runs on the calling thread. With no live activity it returns without calling successInvoker,
     * so whatever was to follow (opening the FAQ, or marking the SDK initialized) is dropped. With
     * no signed-in account it calls successInvoker without saving a token.
     */
    private void recoverAccessTokenWithRetryAsync(@NonNull Action0 successInvoker) {
        boolean hasHwAccountLogin = HwAccountManager.getInstance().hasHwAccountLogin();
        Activity activity = AgreementUtil.getActivity(this.activityRef);
        if (activity == null) {
            Logger.e(TAG, "get access token fail, activity is null");
            return;
        }
        Logger.i(TAG, "onSdkInit, hasHwAccountLogin:" + hasHwAccountLogin);
        if (!hasHwAccountLogin) {
            Logger.i(TAG, "hasHwAccount not Login");
            successInvoker.call();
            return;
        }
        // Saved under the same "accessToken" key that haveSdkErr and onSdkErr handle when the SDK
        // later reports it as failing.
        SdkFaqManager.getSdk().saveSdk("accessToken", HwAccountManager.getInstance().getAccessToken());
        successInvoker.call();
    }

    private String getLocaleTag() {
        // Joins the language with the lowercased country, e.g. a default locale of en_GB gives
        // "en-gb"; a locale with no country gives "en-".
        return Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry().toLowerCase(Locale.getDefault());
    }

    private void startHelpServiceInner(@NonNull Activity activity) {
        this.activityRef = new WeakReference<>(activity);

        HelpServiceManager manager = this;
        // Used only on the already-initialized path: refresh the token in the SDK, then open the
        // FAQ for the stored activity.
        recoverAccessTokenWithRetryAsync(() -> manager.startFaqFromActivity());
    }

    private void initHelpSdkSync(@NonNull Activity activity) {
        Logger.i(TAG, "enter initSdk");
        this.activityRef = new WeakReference<>(activity);
        // When the no-argument init() reports true, this only logs; no init call is made and
        // sdkInitializing is left unchanged.
        if (SdkFaqManager.getSdk().init()) {
            Logger.i(TAG, "initSdk ok");
        } else {
            // The same tag is sent as both "language" and "languageCode".
            String languageTag = this.getLocaleTag();
            Builder builder = new Builder();
            builder.set("channel", this.channel).set("country", ServiceLocationManager.getInstance().getCountryCode()).set("language", languageTag).set("appVersion", "15.0.9.300")
                    .set("shaSN", FeedbackManager.getUdid()).set("romVersion", DeviceInfoFacade.getBuildDisplay())
                    .set("typeCode", "SF-10097424").set("languageCode", languageTag).set("defaultCountry", "GB")
                    .set("defaultLanguage", "en-us").set("useOldDomain", "Y");
            // Set before the init call, so that a listener callback arriving during the call still
            // leaves the flag cleared by onSdkInit.
            this.sdkInitializing = true;
            // Passes this manager as the listener, so onSdkInit, haveSdkErr and onSdkErr arrive
            // here.
            SdkFaqManager.getSdk().init(activity.getApplication(), builder, this);
        }
    }

    public static HelpServiceManager getInstance() {
        if (HelpServiceManager.instance == null) {
            synchronized (HelpServiceManager.class) {
                if (HelpServiceManager.instance == null) {
                    HelpServiceManager.instance = new HelpServiceManager();
                }
            }
        }
        return HelpServiceManager.instance;
    }

    private void initSdkAndStart(Activity activity) {
        this.initHelpSdkSync(activity);
        // Cleared only after the init call is issued; from here on sdkInitializing, not
        // grsInitializing, blocks repeat requests.
        this.grsInitializing = false;
    }

    /**
     * 1 在UI线程初始化
     * 2 recover access token
     * 3 startFaq
     */
    private void initUiCallback(Activity activity, Promise.Result result) {
        HelpServiceManager manager = this;
        // The GRS result is not inspected; the SDK init is posted to the UI thread whether or not
        // the GRS setup succeeded.
        ThreadUtils.runOnUiThread(() -> manager.initSdkAndStart(activity));
    }

    private void startFaqFromActivity() {
        // Rereads the weak reference because this runs after the token step and the activity may
        // be gone by then.
        Activity activity = AgreementUtil.getActivity(this.activityRef);
        if (activity == null) {
            Logger.e(TAG, "get access token fail, activity is null");
            return;
        }
        this.startFaqActivity(activity);
    }

    /**
     * save access token
     */
    private static void recoverAccessTokenWithRetryAsyncInIntener(Promise.Result result) {
        Logger.i(TAG, "onSdkErr saveSdk FAQ_ACCESS");
        // Stores whatever value the token promise produced, with no check on the result, under the
        // key the SDK reported as failing.
        SdkFaqManager.getSdk().saveSdk("accessToken", AgreementUtil.getPromiseResult(result));
    }

    /**
     * 1 mark the SDK as initialized
     * 2 start a pending FAQ request
     */
    private void onSdkInitCallback() {
        // If the activity is gone, sdkInitialized stays false, so the next openHelpService goes
        // through release and init again.
        Activity activity = AgreementUtil.getActivity(this.activityRef);
        if (activity == null) {
            Logger.e(TAG, "get access token fail, activity is null");
            return;
        }
        this.sdkInitialized = true;
        if (this.pendingStart) {
            this.startFaqActivity(activity);
            // Cleared after launching so that a later, unrelated init callback does not open the
            // FAQ a second time.
            this.pendingStart = false;
        }
    }

    private void startFaqActivity(@NonNull Activity activity) {

        String languageTag = this.getLocaleTag();
        String osVersion = Build.VERSION.RELEASE;
        Uri.Builder uriBuilder = new Uri.Builder();
        // Builds a URI with scheme hwphoneservice, authority dispatchapp and path faq, carrying
        // locale, device and build parameters as query values.
        uriBuilder.scheme("hwphoneservice").encodedAuthority("dispatchapp").encodedPath("faq")
                .appendQueryParameter("language", languageTag)
                .appendQueryParameter("country", ServiceLocationManager.getInstance().getCountryCode())
                .appendQueryParameter("channel", this.channel).appendQueryParameter("appVersion", "15.0.9.300")
                .appendQueryParameter("shaSN", FeedbackManager.getUdid())
                .appendQueryParameter("romVersion", DeviceInfoFacade.getBuildDisplay())
                .appendQueryParameter("osVersion", osVersion)
                .appendQueryParameter("typeCode", "SF-10097424")
                .appendQueryParameter("defaultCountry", "GB")
                .appendQueryParameter("defaultLanguage", "en-us");
        // The same values are also written into the SDK's own store, together with osVersion and
        // an initial feedback flag of "0".
        SdkFaqManager.getSdk().saveSdk("language", languageTag);
        SdkFaqManager.getSdk().saveSdk("country", ServiceLocationManager.getInstance().getCountryCode());
        SdkFaqManager.getSdk().saveSdk("channel", this.channel);
        SdkFaqManager.getSdk().saveSdk("appVersion", "15.0.9.300");
        SdkFaqManager.getSdk().saveSdk("shaSN", FeedbackManager.getUdid());
        SdkFaqManager.getSdk().saveSdk("romVersion", DeviceInfoFacade.getBuildDisplay());
        SdkFaqManager.getSdk().saveSdk("typeCode", "SF-10097424");
        SdkFaqManager.getSdk().saveSdk("osVersion", osVersion);
        SdkFaqManager.getSdk().saveSdk("inner_feedback_init", "0");
        SdkFaqManager.getSdk().saveSdk("defaultCountry", "GB");
        SdkFaqManager.getSdk().saveSdk("defaultLanguage", "en-us");

        // An explicit intent to FaqDispatchActivity, with the built URI as its data.
        Intent intent = new Intent(activity, FaqDispatchActivity.class);
        Uri uri = uriBuilder.build();
        Logger.d(TAG, "startFaqActivity " + uri.toString());
        intent.setData(uri);
        IntentUtils.safeStartActivity(activity, new SafeIntent(intent));
    }

    /**
     * 进入帮助与反馈入口
     */
    public synchronized void openHelpService(@NonNull Activity activity) {
        // Checks run in this order, and only the no-network case shows the user a toast; the other
        // early exits only log.
        if (!NetworkUtils.isNetWorkConnected(activity)) {
            ToastUtils.toastShortMsg(activity, ResUtils.getString(activity, R.string.disable_service_no_network));
            Logger.i(TAG, "net work not connect");
        } else if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
            Logger.i(TAG, "is serverless mode, not support");
        } else if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            Logger.i(TAG, "cross device, faq sdk will not work");
        } else {
            if (this.sdkInitialized) {
                Logger.i(TAG, "mHelpServiceSdkInit");
                this.startHelpServiceInner(activity);
            } else {
                SdkListener sdkListener = SdkFaqManager.getSdk().getSdkListener();
                // A stale sdkInitializing flag does not block a retry once the SDK no longer holds
                // a listener.
                if (this.grsInitializing || (this.sdkInitializing && sdkListener != null)) {
                    Logger.i(TAG, "sdk is initializing");
                    return;
                }
                // pendingStart and grsInitializing are set before the async step begins, and
                // releaseSdk clears sdkInitialized. The lock held by this synchronized method does
                // not cover the thenAccept continuation.
                this.pendingStart = true;
                this.grsInitializing = true;
                this.releaseSdk();
                HelpServiceManager manager = this;
                ServiceLocationManager.getInstance().initGrsSdkAsync()
                        .thenAccept(result -> manager.initUiCallback(activity, result));
            }
        }
    }

    @Override
    public boolean haveSdkErr(String key) {
        // Only the access-token key is reported as an error this listener handles; onSdkErr
        // ignores any other key.
        return "accessToken".equals(key);
    }

    /**
     * regain access token，save access token to Sdk
     */

    @Override
    public void onSdkErr(String key, String errInfo) {
        Logger.i(TAG, "enter onSdkErr");
        if (!"accessToken".equals(key)) {
            Logger.i(TAG, "onSdkErr, err key is not FAQ_ACCESS");
        } else {
            // The promise is requested with true, and when it completes its result is saved into
            // the SDK.
            HwAccountManager.getInstance().getAccessTokenPromise(true).
                    thenAccept(result -> recoverAccessTokenWithRetryAsyncInIntener(result));
        }
    }

    /**
     * Callback after SDK init
     * <p>
     * 1 save user information to SDK
     * 2 save access token to SDK
     * 3 startFaqFromActivity to SDK
     * </p>
     */
    @Override
    public void onSdkInit(int result, int code, String msg) {
        Logger.i(TAG, "enter onSdkInit");
        // Cleared whatever the result. On failure sdkInitialized stays false and pendingStart
        // stays set, so a later openHelpService can retry.
        this.sdkInitializing = false;
        if (result != 0) {
            Logger.e(TAG, "init help service sdk fail, result = " + result + ", code = " + code + ", msg = " + msg);
        } else {
            SdkFaqManager.getSdk().saveSdk("shaSN", FeedbackManager.getUdid());
            SdkFaqManager.getSdk().saveSdk("romVersion", DeviceInfoFacade.getBuildDisplay());
            SdkFaqManager.getSdk().saveSdk("osVersion", Build.VERSION.RELEASE);
            SdkFaqManager.getSdk().saveSdk("inner_feedback_init", "0");
            SdkFaqManager.getSdk().saveSdk("logServerAppId", FeedbackManager.getInstance().getUploadId());
            SdkFaqManager.getSdk().saveSdk("logServerPath", "feedbacklogs");
            SdkFaqManager.getSdk().saveSdk("Type", "2");
            SdkFaqManager.getSdk().saveSdk("defaultCountry", "GB");
            SdkFaqManager.getSdk().saveSdk("defaultLanguage", "en-us");
            HelpServiceManager manager = this;

            // The token is saved first; onSdkInitCallback then marks the SDK initialized and opens
            // the FAQ if a start is pending.
            this.recoverAccessTokenWithRetryAsync(() -> manager.onSdkInitCallback());
        }
    }

    public void releaseSdk() {
        // In the cross-package case this returns before clearing sdkInitialized, leaving the flag
        // untouched.
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            Logger.i(TAG, "cross device, faq sdk will not release");
            return;
        }
        Logger.i(TAG, "enter, release");
        if (SdkFaqManager.getSdk().init()) {
            Logger.d(TAG, "will release");
            SdkFaqManager.getSdk().release();
        }

        // Cleared even when the SDK reported that it was not initialized, so the next
        // openHelpService always takes the init path.
        this.sdkInitialized = false;
    }
}
