/*
 * Drives the feedback SDK's lazy initialization and opens its feedback page for an activity,
 * acting as the SDK's listener. gotoFeedback3 either opens the page at once when the SDK is ready,
 * or marks the request pending and starts setup. Setup is a UI-thread basic init, then an async
 * region lookup, then a full init with a Builder on the network executor. The SDK answers through
 * onSdkInit, which saves device info, stores an access token when an account is logged in, then
 * sets sdkInitialized and serves the pending request. Opening the page first runs disk tasks that
 * log upgrade history and write a file of recently visited urls, then posts the SDK call to the UI
 * thread.
 */
package com.huawei.browser.feedback;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.R;
import com.huawei.browser.agreement.browser.impl.AgreementUtil;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.consent.ConsentClientManager;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.log.UrlCache;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.upgrade.history.HistoryList;
import com.huawei.browser.utils.AuthorityUtil;
import com.huawei.browser.utils.DeviceInfoFacade;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.PhoneServiceFeedbackUtil;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.phoneservice.faq.base.entity.Builder;
import com.huawei.phoneservice.faq.base.util.SdkListener;
import com.huawei.phoneservice.feedback.utils.SdkFeedbackProblemManager;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Queue;

/**
 * Initializes the feedback SDK and opens the feedback page.
 */
public class FeedbackManager implements SdkListener {
    private static final String TAG = "FeedBackManager";

    /**
     * The feedback config key, aaid.
     */
    private static final String CONSENT_AAID_KEY = "consent_aaid";

    /**
     * The feedback config value for the feedback type.
     */
    public static final String FEEDBACK_TYPE = "2";

    /**
     * Folder under the app's files directory that holds feedback logs; also sent to the SDK as
     * logServerPath and reused by AuditLogger.
     */
    public static final String LOG_DIR_NAME = "feedbacklogs";

    /**
     * Request code passed when opening the feedback page.
     */
    private static final int REQUEST_CODE_NONE = -1;

    /**
     * a text file that saves the user's recently visited urls
     */
    public static final String RECENT_VISITED_URL_FILE = "recent_visited_url.dat";

    /**
     * Lazily created singleton; volatile so the double-checked read in getInstance sees a fully
     * built object.
     */
    private static @Nullable volatile FeedbackManager instance;

    /**
     * Weak so the manager does not keep an activity alive; starts empty and is replaced in
     * initFeedBackSdk.
     */
    @NonNull
    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    /**
     * Sent to the SDK as the channel value in initSdkWithBuilder.
     */
    private final String feedbackId = PhoneServiceFeedbackUtil.getPrimaryId();

    /**
     * Sent to the SDK as logServerAppId and exposed through getUploadId.
     */
    private final String uploadId = PhoneServiceFeedbackUtil.getSecondaryId();

    /**
     * True only after onSdkInit succeeds and the account check completes with an activity
     * available; releaseSdk clears it.
     */
    private volatile boolean sdkInitialized;

    /**
     * True from just before the full SDK init call until onSdkInit reports back, whether that init
     * succeeded or failed.
     */
    private volatile boolean sdkInitializing;

    /**
     * Set when gotoFeedback3 starts initialization, so the page opens once setup finishes; cleared
     * after that open is scheduled.
     */
    private boolean pendingFeedback;

    private FeedbackManager() {
    }

    public static FeedbackManager getInstance() {
        if (instance == null) {
            synchronized (FeedbackManager.class) {
                if (instance == null) {
                    instance = new FeedbackManager();
                }
            }
        }
        return instance;
    }

    private static void gotoFeedback2(Activity activity) {
        // Called only from postGotoFeedback, which runs it on the UI thread.
        SdkFeedbackProblemManager.getManager().gotoFeedback(activity, null, REQUEST_CODE_NONE);
    }

    private static void postGotoFeedback(Activity activity, Promise.Result ignore) {
        // The promise result is ignored; this runs after the disk tasks of createInitTask and
        // moves the page opening onto the UI thread.
        ThreadUtils.postOnUiThread(() -> gotoFeedback2(activity));
    }

    private static void saveAccessToken(Promise.Result promiseResult) {
        Logger.info(TAG, "onSdkErr saveSdk FAQ_ACCESS");
        // Stores the token taken from the refreshed promise under the same key the SDK reported in
        // onSdkErr.
        SdkProblemManager.getSdk().saveSdk("accessToken",
                AgreementUtil.getPromiseResult(promiseResult));
    }

    public static String getUdid() {
        return DeviceInfoFacade.getUdidItem().getUdid();
    }

    public static String getLogDirPath() {
        String dirPath = AppContextHolder.getFilesDirPath();
        // Returns an empty string when the files directory is unknown, matching AuditLogger's
        // audit path lookup.
        if (TextUtils.isEmpty(dirPath)) {
            Log.e(TAG, "init file dir path is null!");
            return "";
        }
        return dirPath + File.separator + LOG_DIR_NAME;
    }

    private void gotoFeedbackAfterInit(@NonNull Activity activity) {
        Logger.info(TAG, "enter gotoFeedBackAfterInit");
        // Marks the SDK ready before serving the pending request, so checkPending and
        // gotoFeedback3 treat it as initialized from here on.
        sdkInitialized = true;
        if (pendingFeedback) {
            // The pending flag is cleared only after the open is scheduled; the page itself opens
            // later, once the disk tasks finish.
            initAndGotoFeedback(activity);
            pendingFeedback = false;
        }
    }

    private void onAccountLoginChecked(Boolean hasAccountLogin) {
        Logger.info(TAG, "enter checkAccountLoginStateThenCall");
        // Reads the activity saved by initFeedBackSdk; if none is available, the method returns
        // before sdkInitialized is set, leaving any pending request in place.
        Activity activity = AgreementUtil.getActivity(activityRef);
        if (activity == null) {
            Logger.error(TAG, "get access token fail, activity is null");
            return;
        }
        if (hasAccountLogin) {
            Logger.info(TAG, "hasHwAccountLogin");
            SdkProblemManager.getSdk().saveSdk("accessToken",
                    HwAccountManager.getInstance().getAccessToken());
        }
        gotoFeedbackAfterInit(activity);
    }

    private void initSdkOnUi(Activity activity) {
        // Basic SDK init with only the application; the Builder-based init follows once the region
        // lookup completes.
        SdkProblemManager.getSdk().init(activity.getApplication());
        // The lookup result is ignored; completion alone triggers initFeedBackSdk.
        ServiceLocationManager.getInstance().initGrsSdkAsync()
                .thenAccept(any -> initSdkAfterRegion(activity, any));
    }

    private void initSdkAfterRegion(Activity activity, Promise.Result result) {
        initFeedBackSdk(activity);
    }

    private void runInitBackgroundTasks() {
        // Runs on the disk executor via createInitTask; both steps finish before the feedback page
        // is opened.
        logUpgradeHistory();
        writeRecentVisitedUrls();
    }

    private Promise<?> createInitTask() {
        return AppExecutors.getInstance().getDiskIo()
                .promise(this::runInitBackgroundTasks);
    }

    private void postInitSdk(Activity activity) {
        // In data-clean mode no init starts, so a request marked pending in gotoFeedback3 stays
        // pending.
        if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
            Logger.info(TAG, "initFeedBackSdk it is now in the OfflineMode");
            return;
        }
        if (activity == null) {
            Logger.error(TAG, "init feedback sdk, but activity is null");
            return;
        }
        // initSdkOnUi is posted to the UI thread, so this call returns before any SDK setup.
        ThreadUtils.postOnUiThread(() -> initSdkOnUi(activity));
    }

    private void saveSdkDeviceInfo() {
        SdkProblemManager.getSdk().saveSdk("logServerAppId", uploadId);
        SdkProblemManager.getSdk().saveSdk("logServerPath", LOG_DIR_NAME);
        SdkProblemManager.getSdk().saveSdk("shaSN", getUdid());
        SdkProblemManager.getSdk().saveSdk("romVersion", DeviceInfoFacade.getBuildDisplay());
        // emuiVersion is filled with the Android release string only when isEmuiRom returns false.
        if (!EmuiBuildVersion.isEmuiRom()) {
            SdkProblemManager.getSdk().saveSdk("emuiVersion", Build.VERSION.RELEASE);
        }
        SdkProblemManager.getSdk().saveSdk("osVersion", Build.VERSION.RELEASE);
        SdkProblemManager.getSdk().saveSdk("Type", FEEDBACK_TYPE);
        // The language tag is the language, a hyphen and the lower-cased country; for an English
        // US locale this gives en-us.
        String ln = Locale.getDefault().getLanguage() + "-"
                + Locale.getDefault().getCountry().toLowerCase(Locale.getDefault());
        SdkProblemManager.getSdk().saveSdk("language", ln);
        String country = ServiceLocationManager.getInstance().getCountry();
        SdkProblemManager.getSdk().saveSdk("country", country);
    }

    @WorkerThread
    private void logUpgradeHistory() {
        // Parses the stored upgrade history JSON into a HistoryList only to log its string form at
        // debug level.
        Object text = GsonUtils.instance()
                .fromJson(BrowserPreferenceManager.getInstance().getUpgradeHistory(), HistoryList.class);
        Logger.debug(TAG, "Upgrade history: " + text);
    }

    private void initFeedBackSdk(@NonNull Activity activity) {
        Logger.info(TAG, "initFeedBackSdk");
        // Keeps the activity for onAccountLoginChecked, which runs later on the SDK callback path.
        activityRef = new WeakReference<>(activity);
        SdkProblemManager.setFileProviderAuthorities(AuthorityUtil.getFileProviderAuthority());
        Application application = activity.getApplication();
        // Only the application is captured for the network executor task, not the activity.
        AppExecutors.getInstance().getNetworkIo()
                .submit(() -> initSdkWithBuilder(application, this));
    }

    private void initSdkWithBuilder(Application application, SdkListener listener) {
        // True when the SDK is neither ready nor already initializing. For example, after
        // releaseSdk with no init in flight both flags are false, so a fresh init runs even if the
        // SDK reports itself initialized.
        boolean initAsync = !sdkInitialized && !sdkInitializing;
        // The full init also runs when the SDK's own init() check returns false, regardless of the
        // local flags.
        if (!SdkProblemManager.getSdk().init() || initAsync) {
            String language = Locale.getDefault().getLanguage() + "-"
                    + Locale.getDefault().getCountry().toLowerCase(Locale.getDefault());
            Builder builder = new Builder();
            builder.set("channel", feedbackId)
                    .set("country", ServiceLocationManager.getInstance().getCountry())
                    .set("language", language)
                    .set("shaSN", getUdid())
                    .set("languageCode", language)
                    .set("appVersion", "15.0.9.300")
                    .set("useOldDomain", "Y");
            if (!EmuiBuildVersion.isEmuiRom()) {
                builder.set("emuiVersion", Build.VERSION.RELEASE);
            }
            Logger.info(TAG, "SdkProblemManager init");
            // Set before the call so a concurrent gotoFeedback3 sees an init in flight; onSdkInit
            // clears it.
            sdkInitializing = true;
            // Passes this manager as listener, so results arrive in onSdkInit, onSdkErr and
            // haveSdkErr.
            SdkProblemManager.getSdk().init(application, builder, listener);
        }
        // Queued on the disk executor on every call, whether or not a new init started.
        deleteRecentVisitedUrlAsync();
    }

    private void checkLoginAndGotoFeedback(Activity activity) {
        if (activity == null) {
            Logger.info(TAG, "activity is null");
            return;
        }
        HwAccountManager accountManager = HwAccountManager.getInstance();
        boolean hasHwAccountLogin = accountManager.hasHwAccountLogin();
        Logger.info(TAG, "onSdkInit, hasHwAccountLogin:" + hasHwAccountLogin);
        // When an account is logged in, its current token is stored before opening; otherwise the
        // page opens without one.
        if (hasHwAccountLogin) {
            Logger.info(TAG, "hasHwAccount Login");
            SdkProblemManager.getSdk()
                    .saveSdk("accessToken", accountManager.getAccessToken());
        }
        initAndGotoFeedback(activity);
    }

    private void initAndGotoFeedback(Activity activity) {
        // Chains the disk tasks first and the UI-thread page opening second, so the url file write
        // has been attempted before the feedback page opens.
        createInitTask().thenAccept(any -> postGotoFeedback(activity, any));
    }

    public void releaseSdk() {
        // In a cross-package context the SDK is left as is and sdkInitialized keeps its value.
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            Logger.info(TAG, "cross device, faq sdk will not release");
            return;
        }
        if (SdkProblemManager.getSdk().init()) {
            SdkProblemManager.getSdk().release();
        }
        // Only sdkInitialized is reset; sdkInitializing and pendingFeedback keep their values.
        sdkInitialized = false;
    }

    public String getUploadId() {
        return uploadId;
    }

    /**
     * Opens a feedback request that is still pending once the SDK is ready, with the activity
     * that asked for it. Does nothing while the SDK is not initialized or nothing is pending.
     */
    public synchronized void checkPending() {
        Activity activity = activityRef.get();
        // All three conditions are required; without a saved activity the request stays pending.
        if (!pendingFeedback || !sdkInitialized || activity == null) {
            return;
        }
        gotoFeedbackAfterInit(activity);
    }

    public synchronized void gotoFeedback3(Activity activity) {
        Logger.info(TAG, "feedback version = " + SdkProblemManager.getSdk().getSdkVersion()
                + ", feedback id = " + feedbackId
                + ", upload id = " + uploadId);
        Logger.verbose(CONSENT_AAID_KEY, ConsentClientManager.getInstance().getAaid());
        // Checks run in order: cross package, data-clean mode, then network. Each one exits
        // without marking a request pending.
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            Logger.info(TAG, "cross device, faq sdk will not work");
            return;
        }
        if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
            Logger.info(TAG, "is serverless mode, not support");
            return;
        }
        if (!NetworkUtils.isNetWorkConnected(activity)) {
            // Only the missing network case informs the user, with a short toast.
            ToastUtils.toastShortMsg(activity, ResUtils.getString(activity, R.string.disable_service_no_network));
            Logger.info(TAG, "net work not connect");
            return;
        }
        Logger.info(TAG, "gotoFeedBack");
        // With a ready SDK, device info is saved again and the page opens after the login check.
        if (sdkInitialized) {
            Logger.info(TAG, "FeedBackSdkInit");
            saveSdkDeviceInfo();
            checkLoginAndGotoFeedback(activity);
        } else {
            Logger.info(TAG, "not init");
            SdkListener sdkListener = SdkProblemManager.getSdk().getSdkListener();
            // An init already in flight with a registered listener means onSdkInit is expected;
            // this request returns without setting pendingFeedback.
            if (sdkInitializing && sdkListener != null) {
                Logger.info(TAG, "sdk is initializing");
                return;
            }
            // Marks the request so gotoFeedbackAfterInit opens the page once init and the login
            // check finish.
            pendingFeedback = true;
            postInitSdk(activity);
        }
    }

    @Override
    public void onSdkErr(String key, String msg) {
        // Only errors for the accessToken key are handled, matching haveSdkErr.
        if (!"accessToken".equals(key)) {
            Logger.info(TAG, "onSdkErr, key != FAQ_ACCESS");
            return;
        }
        Logger.info(TAG, "onSdkErr will getAccessToken");
        // Fetches a token asynchronously and saves it in saveAccessToken once the promise settles.
        HwAccountManager.getInstance().getAccessTokenPromise(true)
                .thenAccept(FeedbackManager::saveAccessToken);
    }

    @Override
    public void onSdkInit(int result, int caller, String msg) {
        Logger.info(TAG, "onSdkInit");
        // Cleared before the result check, so after a failed init the next gotoFeedback3 can start
        // over.
        sdkInitializing = false;
        // Any nonzero result counts as failure; sdkInitialized stays false and a pending request
        // stays pending.
        if (result != 0) {
            Logger.error(TAG, "init feedback sdk fail, result = " + result
                    + ", code = " + caller + ", msg = " + msg);
            return;
        }
        saveSdkDeviceInfo();
        // The login check ends in onAccountLoginChecked, which completes initialization and serves
        // the pending request.
        HwAccountManager.getInstance().checkAccountLoginStateThenCall(this::onAccountLoginChecked);
    }

    @Override
    public boolean haveSdkErr(String key) {
        // Tells the SDK which keys this listener handles in onSdkErr.
        return "accessToken".equals(key);
    }

    public boolean isSdkInitialized() {
        return sdkInitialized;
    }

    /**
     * Writes the user's recently visited urls into the log folder, one line per url.
     */
    public void writeRecentVisitedUrls() {
        File visitedUrlFile = new File(getLogDirPath(), RECENT_VISITED_URL_FILE);
        BufferedOutputStream bos = null;
        try {
            // Any previous file is replaced; if it cannot be deleted, nothing is written.
            if (visitedUrlFile.exists()) {
                if (!visitedUrlFile.delete()) {
                    Logger.error(TAG, "failed to delete existed file");
                    return;
                }
            }
            if (!visitedUrlFile.createNewFile()) {
                Logger.error(TAG, "failed to create url file");
                return;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
            // Append mode on a freshly created file starts writing at its beginning.
            bos = new BufferedOutputStream(new FileOutputStream(visitedUrlFile, true));
            Queue<UrlCache.UrlEntry> urlEntries = UrlCache.getInstance().getUrls();
            // An empty cache leaves an empty file behind; the finally block still closes the
            // stream.
            if (urlEntries.isEmpty()) {
                return;
            }
            for (UrlCache.UrlEntry entry : urlEntries) {
                // Null entries are skipped rather than failing the whole write.
                if (entry == null) {
                    continue;
                }
                // in order to print logs on one line.
                // the content in the file will like: "2022-02-10 12:22:22.111 https://www.baidu.com\n"
                String content = sdf.format(new Date(entry.getVisitTime())).concat(" ");
                content = content.concat(entry.getUrl());
                content = content.concat(System.lineSeparator());
                // Each line is encoded as UTF-8 bytes.
                bos.write(content.getBytes(StandardCharsets.UTF_8));
            }
            bos.flush();
        } catch (IOException e) {
            // IO errors are logged with the platform Log and not rethrown, so the disk task still
            // completes and the page opening that follows it is not blocked.
            Log.e(TAG, "write recentVisitedUrl exception: " + e.getMessage());
        } finally {
            // Runs on every exit, including the early return after the stream opens; the stream is
            // still null if the method exits before opening it.
            CloseUtils.close(bos);
        }
    }

    public void deleteRecentVisitedUrlAsync() {
        // Runs the delete on the disk executor so the caller does not block on file IO.
        AppExecutors.getInstance().getDiskIo().submit(this::deleteRecentVisitedUrlFile);
    }

    /**
     * Full removal of visitedUrl file.
     */
    public void deleteRecentVisitedUrlFile() {
        File visitedUrlFile = new File(getLogDirPath() + File.separator + RECENT_VISITED_URL_FILE);
        // A missing file is not an error; a failed delete is only logged at info level.
        if (!visitedUrlFile.exists()) {
            return;
        }
        if (!visitedUrlFile.delete()) {
            Logger.info(TAG, "delete visited url file failed");
        }
    }
}
