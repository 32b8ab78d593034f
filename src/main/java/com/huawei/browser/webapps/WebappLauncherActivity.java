/*
 * Routes an incoming PWA launch intent to the activity that should show it, then usually ends
 * itself. onCreate first handles a media-notification relaunch by bringing an existing task
 * forward. Otherwise it builds a WebappInfo from the intent extras and picks a LauncherType from
 * its display mode and source. Each type then reopens the start URL in a browser tab, validates
 * the shortcut or stored record before launching WebappActivity, awaits the WebAppShortcutHelper
 * result before launching WebApkActivity, or requires a system-app caller, an https start URL and
 * a whitelisted host. The whitelist check may wait on a shared observer listener, with a timeout,
 * until the config params load.
 */
package com.huawei.browser.webapps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.IntentHandler;
import com.huawei.browser.R;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.browser.utils.ColorUtils;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.browser.utils.WebAppShortcutHelper;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.browser.database.entities.WebApp;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.secure.android.common.webview.UriUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows no UI of its own; each path starts another activity or closes this one, except a pending
 * whitelist check, a pending async validation, or a tab launch with an empty start URL.
 */
public class WebappLauncherActivity extends BaseActivity {
    private static final String LOG_TAG = "WebappLauncherActivity";

    // How long to wait for the no-need-install params before giving up.
    private static final long LAUNCH_TIMEOUT_MS = 10000L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intentTmp = getIntent();
        // Without an intent there is nothing to route, and the activity returns without finishing
        // itself.
        if (intentTmp == null) {
            Logger.e(LOG_TAG, "onCreate, intent == null");
            return;
        }

        // Every extra is logged key by key, but only when debug logging is on.
        if (Logger.isDebugEnabled()) {
            Bundle bundle = intentTmp.getExtras();
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    Logger.d(LOG_TAG, "key = " + key + "; value = " + bundle.get(key));
                }
            }
        }

        // All later reads of the incoming intent go through this wrapper and the IntentUtils safe
        // getters.
        SafeIntent intent = new SafeIntent(intentTmp);

        // if this activity is relaunched by media notification, bring it front.
        String action = intent.getAction();
        // A notification relaunch skips WebappInfo creation: an activityType extra of "webapp"
        // selects WebappActivity, and any other value or none selects WebApkActivity.
        if (StringUtils.equals(action, "com.huawei.browser.ui.notification.ACTION_BRING_TAB_TO_FRONT")) {
            StartTypeUtils.setStartType(MetricsDataModel.EStartType.PWA.startType);
            if (StringUtils.equals(IntentUtils.safeGetStringExtra(intent, "activityType"), "webapp")) {
                launchFromMediaNotify(this, intent, WebappActivity.class.getName());
            } else {
                launchFromMediaNotify(this, intent, WebApkActivity.class.getName());
            }
            return;
        }

        // A null WebappInfo becomes LauncherType.ERROR, which has no case below and falls to the
        // default branch.
        WebappInfo webappInfo = tryCreateWebappInfo(intent);
        LauncherType launcherType = checkLauncherType(webappInfo);

        // The start type is set before dispatch for every launcher type, ERROR included.
        StartTypeUtils.setStartType(MetricsDataModel.EStartType.PWA.startType);
        switch (launcherType) {
            case NORMAL_TAB:
                Logger.i(LOG_TAG, "launchInTab");
                launchInTab(this, intent);
                break;
            case WEBAPP:
                Logger.i(LOG_TAG, "launchPwa WEBAPP");
                String className = WebappActivity.class.getName();
                // Event 460 is reported with PwaSourceData 1 on this branch and 2 on the WEBAPK
                // branch.
                EventReporter.getInstance().reportEvent(460,
                        new MetricsDataModel.PwaSourceData(1));
                // ShortcutInfo is only available from API 25 (N_MR1), so older devices check the
                // stored WebApp record asynchronously, while newer ones compare the pinned
                // shortcut's extras synchronously.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                    fetchManifestThenLaunch(intent, webappInfo, className);
                } else {
                    if (!isShortcutValid(intent)) {
                        Logger.i(LOG_TAG, "launchPwa this shortcut is not valid, cannot open it");
                        // An invalid shortcut closes only this activity; no PWA activity is
                        // started.
                        finish();
                        return;
                    }
                    startPwaActivity(this, intent, webappInfo, className);
                }
                break;
            case WEBAPK:
                Logger.i(LOG_TAG, "launchPwa WEBAPK");
                className = WebApkActivity.class.getName();
                EventReporter.getInstance().reportEvent(460,
                        new MetricsDataModel.PwaSourceData(2));
                String manifestUrl = IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.manifest_url");
                // The launch continues in a callback, and the activity stays open until
                // onRpkCheckResult posts work to the UI thread.
                launchFromRpk(intent, webappInfo, manifestUrl, className);
                break;
            case NO_NEED_INSTALL:
                launchNoNeedInstall(webappInfo, intent);
                break;
            default:
                Logger.e(LOG_TAG, "invalid launcherType:" + launcherType);
                // LauncherType.ERROR (null WebappInfo) ends up here.
                ColorUtils.finishTask(this);
                break;
        }
    }

    @Override
    protected void onResume() {
        Logger.i(LOG_TAG, "onResume");
        super.onResume();
        // Set again on every resume, so the start type is PWA even when the activity comes back
        // without a fresh onCreate.
        StartTypeUtils.setStartType(MetricsDataModel.EStartType.PWA.startType);
    }

    private void launchNoNeedInstall(@NonNull WebappInfo webappInfo, @NonNull SafeIntent intent) {
        Logger.i(LOG_TAG, "launch Pwa NO_NEED_INSTALL");
        // When the params are not loaded yet, the check registers a deferred check and returns
        // TRY_AGAIN_LATER, which handleCheckResult only logs; the real result arrives later
        // through onParamsReady or onParamsTimeout.
        handleCheckResult(webappInfo, intent, checkNoNeedInstallApp(webappInfo, intent));
    }

    /**
     * Checks run in order and the first failure wins: system-app caller, non-null extras,
     * non-empty start URL, https, loaded params, whitelisted host. Example: a non-system caller
     * with an http URL yields NOT_SYSTEM_APP, not PROTOCOL_NOT_HTTPS.
     */
    private NoNeedInstallAppCheckResult checkNoNeedInstallApp(@NonNull WebappInfo webappInfo,
                                                              @NonNull SafeIntent intent) {
        Context context = this;
        String packageName = IntentHandler.getCallingPackage(intent);
        if (!PackageUtils.isTargetAppSystemApp(context, packageName)) {
            return NoNeedInstallAppCheckResult.NOT_SYSTEM_APP;
        }

        WebappExtras webappExtras = webappInfo.getProvider().getWebappExtras();
        if (webappExtras == null) {
            Logger.i(LOG_TAG, "WebappExtras is null");
            return NoNeedInstallAppCheckResult.UNKNOW_ERROR;
        }
        String startUrl = webappExtras.url;

        if (TextUtils.isEmpty(startUrl)) {
            Logger.i(LOG_TAG, "startUrl is null");
            return NoNeedInstallAppCheckResult.UNKNOW_ERROR;
        }
        if (!URLUtil.isHttpsUrl(startUrl)) {
            return NoNeedInstallAppCheckResult.PROTOCOL_NOT_HTTPS;
        }
        // A null config cache means the params are not loaded; the check is deferred rather than
        // treating the host as not whitelisted.
        if (BrowserSelfCfgCache.getInstance().getCache() == null) {
            waitForParamsThenCheck(webappInfo, intent, startUrl);
            return NoNeedInstallAppCheckResult.TRY_AGAIN_LATER;
        }
        return checkWhitelistWithParams(startUrl);
    }

    private NoNeedInstallAppCheckResult checkWhitelistWithParams(@NonNull String startUrl) {
        String paramsStr = BrowserSelfCfgCache.getInstance().getValue("ParamsForPwa");
        return checkWhitelist(startUrl, paramsStr);
    }

    /**
     * Parses paramsStr as JSON, splits privilegeSitesNoNeedInstall on semicolons and compares the
     * start URL's host with each entry without regard to case. Example: list "a.com;b.org" and a
     * start URL whose host is b.org give SUCCESS; a missing key, an empty list, unparsable JSON or
     * no match give NOT_IN_WHITELIST.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public NoNeedInstallAppCheckResult checkWhitelist(@NonNull String startUrl,
                                                      @androidx.annotation.Nullable String paramsStr) {
        if (paramsStr == null || TextUtils.isEmpty(paramsStr)) {
            return NoNeedInstallAppCheckResult.NOT_IN_WHITELIST;
        }
        try {
            JSONObject jsonObject = new JSONObject(paramsStr);
            String whiteListStr = jsonObject.optString("privilegeSitesNoNeedInstall");
            if (TextUtils.isEmpty(whiteListStr)) {
                return NoNeedInstallAppCheckResult.NOT_IN_WHITELIST;
            }
            String[] whiteList = whiteListStr.split(";");
            String startUrlHost = UriUtil.getHostByURI(startUrl);
            for (String whiteHost : whiteList) {
                if (BrowserTextUtils.equalsIgnoreCaseNullSafe(startUrlHost, whiteHost)) {
                    return NoNeedInstallAppCheckResult.SUCCESS;
                }
            }
            return NoNeedInstallAppCheckResult.NOT_IN_WHITELIST;
        } catch (JSONException e) {
            Logger.i(LOG_TAG, "paramsStr is not a json Object");
            return NoNeedInstallAppCheckResult.NOT_IN_WHITELIST;
        }
    }

    /**
     * The Handler is created on the calling thread's looper, which for onCreate is the main
     * thread, so the timeout runs there. Whichever of the timeout or the listener fires first
     * cleans up the other.
     */
    private void waitForParamsThenCheck(@NonNull WebappInfo webappInfo, @NonNull SafeIntent intent, String startUrl) {
        final Handler handler = new Handler();
        final Runnable runnable = () -> onParamsTimeout(webappInfo, intent);
        // After 10 seconds without params, onParamsTimeout reports GET_WHITELIST_TIMEOUT, which
        // shows the failure toast and ends the launcher.
        handler.postDelayed(runnable, LAUNCH_TIMEOUT_MS);
        NoNeedInstallPwaParamsObserver.Listener listener =
                () -> onParamsReady(webappInfo, intent, startUrl, handler, runnable);
        NoNeedInstallPwaParamsObserver.getInstance().setListener(listener);
        // If the params cache is empty, trigger an async update.
        BrowserSelfCfgCache.getInstance().getValue("ParamsForPwa");
    }

    /**
     * Only this deferred path copies the friend-scope extra into the WebappInfo; the direct check
     * in launchNoNeedInstall does not.
     */
    private void onParamsReady(@NonNull WebappInfo webappInfo, @NonNull SafeIntent intent, String startUrl,
                               Handler handler, Runnable runnable) {
        String maifestUrl = webappInfo.getManifestUrl();
        if (FriendScopeManager.getInstance().isManifestInFriendScope(maifestUrl)) {
            webappInfo.setFriendScope(IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.friend_scope"));
        }
        handleCheckResult(webappInfo, intent, checkWhitelistWithParams(startUrl));
        // Clearing the listener and removing the pending timeout runnable keeps handleCheckResult
        // from running a second time with GET_WHITELIST_TIMEOUT.
        NoNeedInstallPwaParamsObserver.getInstance().clearListener();
        handler.removeCallbacks(runnable);
    }

    private void onParamsTimeout(@NonNull WebappInfo webappInfo, @NonNull SafeIntent intent) {
        handleCheckResult(webappInfo, intent, NoNeedInstallAppCheckResult.GET_WHITELIST_TIMEOUT);
        // The timeout runnable has already run at this point, so only the listener is left to
        // clear.
        NoNeedInstallPwaParamsObserver.getInstance().clearListener();
    }

    /**
     * SUCCESS always launches WebappActivity, whatever the launcher type. TRY_AGAIN_LATER only
     * logs and leaves the activity open. Every other code shows the launch_failed toast and ends
     * the launcher.
     */
    private void handleCheckResult(@NonNull WebappInfo webappInfo, @NonNull SafeIntent intent,
                                   NoNeedInstallAppCheckResult result) {
        if (result.equals(NoNeedInstallAppCheckResult.SUCCESS)) {
            startPwaActivity(this, intent, webappInfo, WebappActivity.class.getName());
        } else if (result.equals(NoNeedInstallAppCheckResult.TRY_AGAIN_LATER)) {
            Logger.w(LOG_TAG, "launch Failed! Error code = " + result.getCode() + " desc: " + result.getDesc());
        } else {
            Logger.w(LOG_TAG, "launch Failed! Error code = " + result.getCode() + " desc: " + result.getDesc());
            ToastUtils.toastShortMsg(this, getString(R.string.launch_failed));
            // The incoming intent's flags decide how the launcher ends: a new-task or new-document
            // flag ends the task, otherwise the activity alone is finished.
            finishLaunch(this, intent);
        }
    }

    private void launchFromRpk(final SafeIntent intent, @NonNull WebappInfo webappInfo, String maifestUrl,
                               String className) {
        Logger.i(LOG_TAG, "enter launchFromRpk");
        // The Boolean outcome is passed back through onRpkCheckResult, which moves all activity
        // work onto the UI thread with ThreadUtils.runOnUiThread.
        WebAppShortcutHelper.launchPwa(maifestUrl, webappInfo.getUrl(), webappInfo.getScopeUrl(),
                result -> onRpkCheckResult(intent, webappInfo, className, result));
    }

    private void onRpkCheckResult(SafeIntent intent, WebappInfo webappInfo, String className, Boolean result) {
        // A null Boolean counts as failure, the same as false.
        if (result == null || !result) {
            Logger.e(LOG_TAG, "Can not launch pwa page from rpk, please check intent.");
            // Failure shows no toast; sendToBackground ends the launcher's task through
            // ColorUtils.finishTask.
            ThreadUtils.runOnUiThread(() -> sendToBackground());
        } else {
            Logger.i(LOG_TAG, "begin launchPwa");
            ThreadUtils.runOnUiThread(() -> launchPwa(intent, webappInfo, className));
        }
    }

    /**
     * Instance wrapper that lets the UI-thread lambda pass this activity to the static
     * startPwaActivity.
     */
    private void launchPwa(SafeIntent intent, WebappInfo webappInfo, String className) {
        startPwaActivity(this, intent, webappInfo, className);
    }

    /**
     * Used below API 25. The manifest URL extra is required, then the stored WebApp record is
     * loaded asynchronously, and onWebappResult compares its start URL and scope with the
     * intent's.
     */
    private void fetchManifestThenLaunch(final SafeIntent intent, final WebappInfo webappInfo,
                                         final String className) {
        String manifestUrl = IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.manifest_url");
        if (TextUtils.isEmpty(manifestUrl)) {
            Logger.e(LOG_TAG, "manifestUrl is empty");
            finish();
            return;
        }
        // Nothing is started until the promise completes, and the activity stays open meanwhile.
        WebappProvider.getInstance().getWebappByManifestUrlAsync(manifestUrl)
            .thenAccept(webappResult -> onWebappResult(intent, webappInfo, className, webappResult));
    }

    private void onWebappResult(SafeIntent intent, WebappInfo webappInfo, String className, Promise.Result result) {
        if (result == null) {
            Logger.i(LOG_TAG, "webappResult is null, cannot open it");
            finish();
            return;
        }
        WebApp webapp = (WebApp) result.getResult();
        if (webapp == null) {
            Logger.i(LOG_TAG, "webapp is null, cannot open it");
            finish();
            return;
        }

        String startUrl = IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.start_url");
        String scope = IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.scope");
        // Both values must match exactly (TextUtils.equals, with null equal to null), so a start
        // URL that differs from the saved one only by a trailing slash is refused.
        if (!TextUtils.equals(startUrl, webapp.getStartUrl())
            || !TextUtils.equals(scope, webapp.getScope())) {
            Logger.i(LOG_TAG, "startUrl or scope is invalid, cannot open it");
            finish();
            return;
        }

        startPwaActivity(this, intent, webappInfo, className);
    }

    /**
     * Accepts the launch only when a pinned shortcut exists for the manifest URL and that
     * shortcut's own intent carries the same start URL and scope extras as the incoming intent; no
     * shortcut gives false.
     */
    private static boolean isShortcutValid(Intent intent) {
        String manifestUrl = IntentUtils.safeGetStringExtra(intent,
            "com.huawei.browser.manifest_url");

        String startUrl = IntentUtils.safeGetStringExtra(intent,
            "com.huawei.browser.start_url");

        String scope = IntentUtils.safeGetStringExtra(intent,
            "com.huawei.browser.scope");

        ShortcutInfo info = WebAppShortcutHelper.getPinnedShortcut(manifestUrl);
        boolean result = false;
        if (info != null) {
            SafeIntent shortcutIntent = new SafeIntent(info.getIntent());
            String startUrlShortcut = IntentUtils.safeGetStringExtra(shortcutIntent,
                "com.huawei.browser.start_url");
            String scopeShortcut = IntentUtils.safeGetStringExtra(shortcutIntent,
                "com.huawei.browser.scope");
            // TextUtils.equals treats two nulls as equal, so if neither the shortcut nor the
            // intent has a scope, they still match.
            result = TextUtils.equals(startUrlShortcut, startUrl) && TextUtils.equals(scopeShortcut, scope);
        }
        return result;
    }

    /**
     * Reopens the start URL as ACTION_VIEW in BrowserMainActivity, tagged through EXTRA_OPEN_URL,
     * in a new task or document, and then ends the launcher's task.
     */
    private static void launchInTab(@NonNull Activity activity, @NonNull SafeIntent intent) {
        Logger.i(LOG_TAG, "enter launchInTab");
        Context context = AppContextHolder.getAppContext();
        String webappUrl = IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.start_url");
        // An empty start URL returns without starting anything and without finishing this
        // activity.
        if (TextUtils.isEmpty(webappUrl)) {
            Logger.i(LOG_TAG, "webappUrl is empty");
            return;
        }
        SafeIntent normalIntent = new SafeIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(webappUrl)));
        normalIntent.setClassName(context, BrowserMainActivity.class.getName());
        normalIntent.putExtra("EXTRA_OPEN_URL", "EXTRA_OPEN_PWA_URL");
        normalIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | ColorUtils.getNewDocumentFlag());
        IntentUtils.safeStartActivity(context, normalIntent);
        ColorUtils.finishTask(activity);
    }

    /**
     * createPwaIntent always sets FLAG_ACTIVITY_NEW_TASK, so finishLaunch on the new intent takes
     * the finishTask path.
     */
    private static void startPwaActivity(@NonNull Activity activity, @NonNull SafeIntent intent,
                                         @NonNull WebappInfo webappInfo, @NonNull String className) {
        Logger.i(LOG_TAG, "enter launchPwa");
        SafeIntent launchIntent = createPwaIntent(intent, className, webappInfo);
        // Null only when the WebappInfo has neither a manifest URL nor an id.
        if (launchIntent == null) {
            Logger.e(LOG_TAG, "launchPwa launchIntent== null");
            activity.finish();
            return;
        }
        IntentUtils.safeStartActivity(activity, launchIntent);
        finishLaunch(activity, launchIntent);
    }

    /**
     * Requires a taskId extra that names a live task of the target class; the taskId becomes the
     * data URI of the new intent.
     */
    private void launchFromMediaNotify(@NonNull Activity activity, SafeIntent intent, final String className) {
        Logger.i(LOG_TAG, "launchPwaFromMediaNotify, webappClassName: " + className);
        String taskId = IntentUtils.safeGetStringExtra(intent, "taskId");
        if (StringUtils.isEmpty(taskId) || !WebappActivityHelper.hasTaskId(taskId, className)) {
            Logger.e(LOG_TAG, "taskId is null or the activity is not existed");
            activity.finish();
            return;
        }

        SafeIntent newIntent = new SafeIntent(new Intent(Intent.ACTION_VIEW));
        newIntent.setClassName(AppContextHolder.getAppContext(), className);
        newIntent.setAction("com.huawei.browser.intent.ACTION_START_WEBAPP");
        // WebappActivity also gets FLAG_ACTIVITY_TASK_ON_HOME, so leaving its task returns to the
        // home screen; WebApkActivity does not.
        if (TextUtils.equals(className, WebappActivity.class.getName())) {
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME
                | ColorUtils.getNewDocumentFlag());
        } else {
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | ColorUtils.getNewDocumentFlag());
        }
        newIntent.setData(Uri.parse(taskId));
        // The original extras are copied first, so the bring-to-front value set next overrides any
        // copied one.
        newIntent.putExtras(intent);
        newIntent.putExtra("com.huawei.browser.wepapp_bring_to_front", true);
        IntentUtils.safeStartActivity(activity, newIntent);
        // Both flag sets include FLAG_ACTIVITY_NEW_TASK, so the launcher's task is ended.
        finishLaunch(activity, newIntent);
    }

    /**
     * The key is the manifest URL, or else the WebappInfo id, and is replaced by the usable task
     * id when one is found. The same string is registered with WebappActivity.addWebappInfo and
     * set as the intent's data URI.
     */
    @Nullable
    public static SafeIntent createPwaIntent(@NonNull SafeIntent intent, @NonNull String className,
                                             @NonNull WebappInfo webappInfo) {
        Logger.i(LOG_TAG, "enter createPwaIntent");
        String manifest = webappInfo.getManifestUrl() != null ? webappInfo.getManifestUrl() : webappInfo.getId();
        if (manifest == null) {
            Logger.e(LOG_TAG, "createPwaIntent, manifestUrl == null");
            return null;
        }
        SafeIntent newIntent = new SafeIntent(new Intent(Intent.ACTION_VIEW));
        newIntent.setClassName(AppContextHolder.getAppContext(), className);
        newIntent.setAction("com.huawei.browser.intent.ACTION_START_WEBAPP");
        if (TextUtils.equals(className, WebappActivity.class.getName())) {
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME
                | ColorUtils.getNewDocumentFlag());
        } else {
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | ColorUtils.getNewDocumentFlag());
        }

        // Example: with manifest M and a usable task id T, the data is T and the WebappInfo is
        // registered under T; when pair.first is null, both use M.
        Pair<String, Boolean> pair = WebappActivityHelper.findUsableTaskIdByClass(manifest, className);
        Logger.d(LOG_TAG, "createPwaIntent, taskId:" + pair.first + ", bringToFront:" + pair.second);
        if (pair.first != null) {
            manifest = (String) pair.first;
        }
        // A null second element unboxes to false.
        boolean bringToFront = SafeUnbox.unbox(pair.second, false);

        // Registration happens before the intent is returned, and so before the activity is
        // started.
        WebappActivity.addWebappInfo(manifest, webappInfo);
        newIntent.setData(Uri.parse(manifest));
        // Extras are copied before bring-to-front is set, so the computed bringToFront overrides
        // any copied value for that key.
        newIntent.putExtras(intent);
        newIntent.putExtra("com.huawei.browser.wepapp_bring_to_front", bringToFront);
        return newIntent;
    }

    // A launch into a new task or document moves the launcher task away; otherwise the launcher is
    // finished without animation.
    private static void finishLaunch(@NonNull Activity activity, @NonNull SafeIntent launchIntent) {
        if (isNewTaskOrDocument(launchIntent)) {
            ColorUtils.finishTask(activity);
        } else {
            activity.finish();
            // 0 means no enter animation; the exit animation is the no_anim_duration_0 resource.
            activity.overridePendingTransition(0, R.anim.no_anim_duration_0);
        }
    }

    /**
     * Either FLAG_ACTIVITY_NEW_TASK or the flag from ColorUtils.getNewDocumentFlag is enough.
     */
    public static boolean isNewTaskOrDocument(@NonNull SafeIntent intent) {
        // Example: FLAG_ACTIVITY_NEW_TASK (0x10000000) alone gives a non-zero masked value, so
        // true; flags of 0 give false.
        int mask = Intent.FLAG_ACTIVITY_NEW_TASK | ColorUtils.getNewDocumentFlag();
        boolean isNewTask = (intent.getFlags() & mask) != 0;
        Logger.d(LOG_TAG, "isIntentForNewTaskOrNewDocument:" + isNewTask);
        return isNewTask;
    }

    /**
     * Creates the WebappInfo for the intent. The rpk path is used when both the rpk package name and the
     * start URL are set.
     *
     * @param intent The {@link Intent} to create the WebappInfo from.
     * @return The WebappInfo object created from the intent.
     */
    static WebappInfo tryCreateWebappInfo(@NonNull SafeIntent intent) {
        Logger.i(LOG_TAG, "enter tryCreateWebappInfo");
        String rpkPackageName = IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.rpk_package_name");
        String startUrl = IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.start_url");

        if (!TextUtils.isEmpty(rpkPackageName) && !TextUtils.isEmpty(startUrl)) {
            Logger.i(LOG_TAG, "tryCreateWebappInfo, rpk type");
            return WebappInfoFromIntent.fromIntent(intent);
        }
        // The extra is removed from the shared intent object itself, so it is also absent from
        // every intent later built with putExtras(intent).
        intent.removeExtra("com.huawei.browser.rpk_package_name");
        Logger.d(LOG_TAG, "tryCreateWebappInfo " + rpkPackageName
            + " is either not a WebAPK or " + startUrl + " is not within the WebAPK's scope");
        return WebappInfo.createFromIntent(intent);
    }

    /**
     * Display mode 1 takes precedence over the source, so a WebappInfo with display mode 1 and
     * source 2 still opens in a normal tab. Source 2 maps to WEBAPK, 3 to NO_NEED_INSTALL, and any
     * other value to WEBAPP.
     */
    private static LauncherType checkLauncherType(@androidx.annotation.Nullable WebappInfo webappInfo) {
        if (webappInfo == null) {
            Logger.e(LOG_TAG, "checkLauncherType, webappInfo == null");
            return LauncherType.ERROR;
        }

        if (webappInfo.getDisplayMode() == 1) {
            Logger.i(LOG_TAG, "source is normal tab");
            return LauncherType.NORMAL_TAB;
        }

        int source = webappInfo.getSource();
        Logger.i(LOG_TAG, "source = " + source);
        if (source == 2) {
            return LauncherType.WEBAPK;
        } else if (source == 3) {
            return LauncherType.NO_NEED_INSTALL;
        } else {
            return LauncherType.WEBAPP;
        }
    }

    private void sendToBackground() {
        ColorUtils.finishTask(this);
    }

    /**
     * ERROR has no case in onCreate's switch and is handled by its default branch.
     */
    enum LauncherType {
        ERROR,
        WEBAPP,
        WEBAPK,
        NO_NEED_INSTALL,
        NORMAL_TAB
    }
}
