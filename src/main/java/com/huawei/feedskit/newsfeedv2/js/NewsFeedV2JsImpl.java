/*
 * Exposes one object to H5 pages under the JavaScript name "HW_FeedsSDK_JS"; each public
 * @JavascriptInterface method forwards to one of six inner helpers grouped by area: account, app
 * and download, common reporting and settings, feed data, video, and browsing. Most helper methods
 * first call isUnsafeUrl, which fetches the WebView on the UI thread and checks its current URL
 * with NewsFeedAdV2Util. When that check fails they return a fixed fallback value; otherwise they
 * do local work or delegate to the JsInteract held in mNewsFeedInteract. Replies that arrive
 * later, such as login state or a new access token, are pushed to the page as custom events
 * through the interact's custom event manager. The host supplies the WebView through
 * registerJavascriptInterface, the activity through setActivity, and the record type and uuid that
 * getInfoFlowDoc uses for its database lookup; destroy clears the cached doc state.
 */
package com.huawei.feedskit.newsfeedv2.js;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.util.Pair;

import com.huawei.feedskit.account.api.AccountInfoProvider;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.account.listener.ConvertInfoCallback;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.account.utils.PersonalAccountInfoUtils;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.cache.InfoFlowSelfCfgCommonCache;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.base.secure.BaseJsBridge;
import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.common.grs.ServiceLocationManagerApi;
import com.huawei.feedskit.data.model.AccessTokenInfo;
import com.huawei.feedskit.data.model.InfoFlowBean;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.LoginStatusInfo;
import com.huawei.feedskit.data.model.appdlinfo.AppVer;
import com.huawei.feedskit.data.model.appdlinfo.ExtFeedDetail;
import com.huawei.feedskit.data.model.appdlinfo.FeedInfo;
import com.huawei.feedskit.data.model.js.download.QueryDownloadRes;
import com.huawei.feedskit.data.model.js.download.StartDownloadRes;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowExtLinkRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordInterface;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.detailpage.cache.account.AccountCacheManager;
import com.huawei.feedskit.download.DownloadItemClickManager;
import com.huawei.feedskit.newsfeedv2.NewsNotificationSettingsDelegate;
import com.huawei.feedskit.newsfeedv2.PageTypeManager;
import com.huawei.feedskit.newsfeedv2.model.ClientInfo;
import com.huawei.feedskit.newsfeedv2.utils.NewsFeedAdV2Util;
import com.huawei.feedskit.report.AdBiEventReport;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.feedskit.utils.AudioUtils;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.feedskit.utils.ClientInfoUtil;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.utils.HeadsetManager;
import com.huawei.feedskit.video.VideoAutoPlayNetworkSetting;
import com.huawei.feedskit.webview.ExtHwbrHisurfWebView;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.hisurf.webview.WebView;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Description: JavaScript bridge exposed to the news feed H5 pages
 */
public class NewsFeedV2JsImpl extends BaseJsBridge {
    private static final String TAG = "NewsFeedV2JsImpl";

    /**
     * Wait limit passed to Promise.result for the database lookups in getInfoFlowDoc and
     * updateInfoFlow; when the wait yields no Result, the callers treat the record as missing.
     */
    private static final int QUERY_DB_TIMEOUT_TIME = 200;

    /**
     * The only requiredField value for which setRequiredInfoForComment opens the personal info
     * page; any other value makes that call return without doing anything.
     */
    private static final String REQUIRED_FIELD_NICKNAME = "01";

    /**
     * personal notification setting name news_notifications
     */
    public static final String NEWS_NOTIFICATIONS = "news_notifications";

    /**
     * personal notification setting name app
     */
    public static final String SETTINGS_APP = "app";

    /**
     * personal notification setting name system
     */
    public static final String SETTINGS_SYSTEM = "system";

    /**
     * personal notification setting name browser_notifications
     */
    public static final String BROWSER_NOTIFICATIONS = "browser_notifications";

    /**
     * Each helper is a non-static inner class, so it reads the outer fields such as
     * mNewsFeedInteract, the activity reference and the cached doc at call time; replacing the
     * delegate through updateInteractDelegate therefore affects every helper at once.
     */
    private final JsAccountImpl mJsAccountImpl = new JsAccountImpl();

    private final JsAppAdImpl mJsAppAdImpl = new JsAppAdImpl();

    private final JsCommonImpl mJsCommonImpl = new JsCommonImpl();

    private final JsDataImpl mJsDataImpl = new JsDataImpl();

    private final JsVideoImpl mJsVideoImpl = new JsVideoImpl();

    private final JsBrowseImpl mJsBrowseImpl = new JsBrowseImpl();

    /**
     * Delegate that performs most UI, download and data work. It is not final because
     * updateInteractDelegate and updateInteractDelegateAndCopyEvent replace it, and every bridge
     * method reads the current value when it runs.
     */
    @NonNull
    private JsInteract mNewsFeedInteract;

    /**
     * Becomes true after getInfoFlowDoc has loaded a record from the database, or when the host
     * calls setHasDocQueried; while true, getInfoFlowDoc returns mInfoFlowStr as it stands, even
     * if it is null. destroy resets it to false.
     */
    private boolean mHasDocQueried;

    /**
     * Held weakly so the bridge does not keep the activity alive; it starts empty, so getActivity
     * returns null until setActivity has been called.
     */
    private WeakReference<Activity> mActivityRef = new WeakReference<>(null);

    /**
     * Bean built by updateInfoFlow from the record's doc plus any matching source info;
     * getVideoInfo passes it to the interact as it stands, so it is null before the first update
     * and after destroy.
     */
    @Nullable
    private InfoFlowBean mInfoFlowBeanObj;

    /**
     * JSON form of mInfoFlowBeanObj, or an empty string when the record carried no doc. Null means
     * nothing has been loaded yet, which is the case that lets getInfoFlowDoc go to the database.
     */
    @Nullable
    private String mInfoFlowStr;

    /**
     * Key for the database lookups in getInfoFlowDoc; it has no effect once a doc string is
     * cached.
     */
    @Nullable
    private String mUuid;

    /**
     * Chooses the table getInfoFlowDoc reads: 1 or 3 read carousel records, 2 reads external link
     * records, and any other value, including the default 0, reads plain info flow records.
     */
    private int mRecordType;

    @Nullable
    private Activity getActivity() {
        // Returns null before setActivity has been called or after the activity has been garbage
        // collected, so every caller checks for null.
        return mActivityRef.get();
    }

    @Nullable
    private WebView getWebView() {
        // Bridge methods are invoked on a WebView background thread, so the WebView is fetched on
        // the UI thread and this thread waits for it with no time limit. Any exception during the
        // wait, including interruption, is logged and turned into a null result.
        Future<WebView> future = ThreadUtils.runOnUiThread(mNewsFeedInteract::getWebView);
        try {
            return future.get();
        } catch (Exception e) { // cover some webview exception
            Logger.e(TAG, "exception while waiting for webview");
        }
        return null;
    }

    /**
     * Account calls: login state, personal status, access token refresh and the personal info
     * prompt. Calls that cannot answer at once reply later through custom events named
     * loginStatusChanged, atChanged and personalInfoChanged.
     */
    private class JsAccountImpl implements H5JsInterface.Account {

        @Override
        public boolean loginOn() {
            Logger.i(TAG, "jsv2: loginOn");
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return false;
            }
            // Builds the callback before starting the request; only onGetAccountInfoComplete does
            // work, and the loading page hook is left empty.
            AccountInfoProvider.AccountInfoCallback accountInfoCallback = new AccountInfoProvider.AccountInfoCallback() {
                @Override
                public void onGetAccountInfoComplete(@Nullable HwAccountUserInfo userInfo) {
                    // A null user means logged out ("0"); any user gives "1". The JSON payload is
                    // built lazily by the supplier and the event is fired on the UI thread.
                    String loginStatus = userInfo == null ? "0" : "1";
                    ThreadUtils.postOnUiThread(() -> mNewsFeedInteract.getCustomEventManager()
                        .onCustomEvent("loginStatusChanged", () -> GsonUtils.instance()
                            .toJson(new LoginStatusInfo(loginStatus,
                                PersonalAccountInfoUtils.getPersonalAccountInfo(userInfo)))));
                }

                @Override
                public void onStartShowLoadingPage() {
                }
            };
            // Returns true as soon as the request has been started; the page learns the actual
            // login state only from the loginStatusChanged event that the callback fires.
            AccountCacheManager.instance().requestAccountInfo(new ConvertInfoCallback(accountInfoCallback), true);
            return true;
        }

        @Override
        public String queryPersonalStatusInfo() {
            Logger.i(TAG, "jsv2: queryPersonalStatusInfo");
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                // A failed URL check still returns the normal JSON shape, with status "0" and the
                // personal info built from a null user, so the page can parse every reply the same
                // way.
                return GsonUtils.instance()
                    .toJson(new LoginStatusInfo("0", PersonalAccountInfoUtils.getPersonalAccountInfo(null)));
            }
            Logger.i(TAG, "queryPersonalInfo");
            // Blocks the bridge thread while waiting for the account promise, passing 3000L as the
            // limit to result. The payload is cast to a Pair whose second element is the user; a
            // null Result or a null payload maps to a null user.
            Promise.Result accountResult = HwAccountManager.getInstance().getAccountPromise(false, null).result(3000L);
            HwAccountUserInfo userInfo = (HwAccountUserInfo) Optional.ofNullable(accountResult)
                .map(Promise.Result::getResult)
                .map(pair -> ((Pair) pair).second)
                .orElse(null);
            // Example: a Result whose Pair holds a user gives status "1" with that user's info; a
            // missing Result gives "0" with the info built from null.
            String loginStatus = userInfo != null ? "1" : "0";
            return GsonUtils.instance()
                .toJson(new LoginStatusInfo(loginStatus, PersonalAccountInfoUtils.getPersonalAccountInfo(userInfo)));
        }

        @Override
        public void refreshAT() {
            Logger.i(TAG, "jsv2: refreshAT");
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return;
            }
            // When no account is logged in, the reply goes out at once with code "-1" and an empty
            // token, from the calling thread, instead of asking for a token.
            if (!HwAccountManager.getInstance().hasHwAccountLogin()) {
                Logger.i(TAG, "refreshAT not logged in.");
                mNewsFeedInteract.getCustomEventManager()
                    .onCustomEvent("atChanged", () -> GsonUtils.instance().toJson(new AccessTokenInfo("-1", "")));
                return;
            }
            // When the token promise completes, the reply is posted to the UI thread, so the
            // atChanged event is always fired there on this path.
            HwAccountManager.getInstance().getAccessTokenPromise(true)
                .thenAcceptAsync(result -> ThreadUtils.postOnUiThread(() -> notifyAccessTokenChanged(result)));
        }

        private void notifyAccessTokenChanged(Promise.Result result) {
            // The promise payload is cast to String. A non-null token is sent with code "0"; a
            // null Result or null payload is sent as code "-1" with an empty token, matching the
            // not-logged-in reply.
            String accessToken = (String) Optional.ofNullable(result).map(Promise.Result::getResult).orElse(null);
            if (accessToken != null) {
                mNewsFeedInteract.getCustomEventManager()
                    .onCustomEvent("atChanged", () -> GsonUtils.instance().toJson(new AccessTokenInfo("0", accessToken)));
            } else {
                mNewsFeedInteract.getCustomEventManager()
                    .onCustomEvent("atChanged", () -> GsonUtils.instance().toJson(new AccessTokenInfo("-1", "")));
            }
        }

        @Override
        public void setRequiredInfoForComment(String requiredField) {
            Logger.i(TAG, "jsv2: setRequiredInfoForComment");
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return;
            }
            Logger.i(TAG, "setRequiredInfoForComment");
            if (!REQUIRED_FIELD_NICKNAME.equals(requiredField)) {
                return;
            }
            // Opens the personal info page on ActivityManager's current activity rather than on
            // mActivityRef, so it works even when setActivity was never called on this bridge.
            Activity currentActivity = ActivityManager.getInstance().getCurrentActivity();
            HwAccountManager.getInstance()
                .openPersonalInfo(currentActivity, userInfo -> onPersonalInfoResult(userInfo));
        }

        /**
         * Sends personalInfoChanged only when the returned user has a non-empty nickname or avatar
         * URL. A null user, or one with both fields empty, sends nothing, so the page gets no
         * reply in that case.
         */
        private void onPersonalInfoResult(HwAccountUserInfo userInfo) {
            Logger.i(TAG, "enterAccountNickNameSetting");
            if (userInfo == null) {
                Logger.e(TAG, "userInfo is null");
                return;
            }
            boolean hasNickname = !StringUtils.isEmpty(userInfo.getNickname());
            boolean hasAvatarUrl = !StringUtils.isEmpty(userInfo.getAvatarUrl());
            if (hasNickname || hasAvatarUrl) {
                ThreadUtils.postOnUiThread(() -> mNewsFeedInteract.getCustomEventManager()
                    .onCustomEvent("personalInfoChanged", () -> GsonUtils.instance()
                        .toJson(PersonalAccountInfoUtils.getPersonalAccountInfo(userInfo))));
            }
        }
    }

    /**
     * Common calls: event reporting, custom events, ad loading, page type checks, app and system
     * notification settings, the network settings page, the immersive signal bar check and ad BI
     * reporting.
     */
    private class JsCommonImpl implements H5JsInterface.Common {

        @JavascriptInterface
        @Override
        public void report(String event, String eventType, String paramsJson, Boolean overseasReport) {
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return;
            }
            // Reporting is moved to the report executor so the bridge thread returns at once; the
            // service location check, JSON parsing and event dispatch all happen on that executor.
            FeedsKitExecutors.instance().report().submit(() -> doSyncReport(event, eventType, paramsJson, overseasReport));
        }

        private void doSyncReport(String event, String eventType, String paramsJson, Boolean overseasReport) {
            boolean inChina = ServiceLocationManagerApi.getInstance().isInChina();
            // Events are dropped when the service location is outside China and overseasReport
            // is false. Otherwise overseasReport is passed on as the real-time flag.
            if (!inChina && !SafeUnbox.unbox(overseasReport)) {
                Logger.i(TAG, "Service location is not CN and overseasReport is false, skip.");
                return;
            }
            // Unparseable or null JSON yields an empty map rather than null, so onEvent always
            // receives a map.
            LinkedHashMap<String, String> params = safeFromJson2Map(paramsJson);
            // The event type string is parsed with 0 as the fallback value passed to
            // StringUtils.parseInt, so a type such as "3" becomes 3.
            int eventTypeInt = StringUtils.parseInt(eventType, 0);
            boolean realTimeHiAnalytics = SafeUnbox.unbox(overseasReport);
            ReportManager.instance().getEventReport().onEvent(event, params, eventTypeInt, false, false,
                realTimeHiAnalytics);
        }

        @JavascriptInterface
        @Override
        public void addCustomEvent(String key, String value) {
            Logger.i(TAG, "jsv2: addCustomEvent");
            // Stores the key and value in the current interact's custom event manager; no URL
            // check is made here.
            mNewsFeedInteract.getCustomEventManager().addCustomEvent(key, value);
        }

        /**
         * Gson builds a raw LinkedHashMap, so keys and values are whatever Gson produced for the
         * JSON. Null from parsing becomes an empty map. The loop only logs entries in debuggable
         * builds; the implicit String casts in it can throw ClassCastException, which is caught
         * and logged, and the map is returned as parsed either way.
         */
        private LinkedHashMap<String, String> safeFromJson2Map(String paramJson) {
            LinkedHashMap<String, String> map = GsonUtils.instance().fromJson(paramJson, LinkedHashMap.class);
            if (map == null) {
                return new LinkedHashMap<>();
            }
            try {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    String mapKey = entry.getKey();
                    String mapValue = entry.getValue();
                    if (Logger.isDebuggable()) {
                        Logger.d(TAG, "mapKey:" + mapKey + ", mapValue:" + mapValue);
                    }
                }
            } catch (ClassCastException e) {
                Logger.i(TAG, "ClassCastException");
            } catch (Exception e) {
                Logger.i(TAG, e.getMessage());
            }
            return map;
        }

        /**
         * start app notification setting page, if failed, start app details setting page
         *
         * @param activity activity from jsInteract
         */
        private void startAppNotificationSetting(Activity activity) {
            try {
                Intent intent = new Intent();
                String packageName = activity.getPackageName();
                int uid = activity.getApplicationInfo().uid;
                // From Android O onward the package goes in Settings.EXTRA_APP_PACKAGE; on older
                // releases the same action is used with "app_package" and "app_uid" extras
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
                } else {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra("app_package", packageName);
                    intent.putExtra("app_uid", uid);
                }
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.e(TAG, "android.settings.APP_NOTIFICATION_SETTINGS ActivityNotFoundException");
                // If no activity handles the notification settings intent, the app details
                // settings page is opened as the fallback.
                startSystemSetting(activity);
            }
        }

        private void startSystemSetting(Activity activity) {
            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The details screen is addressed with a package: URI built from this app's own
                // package name.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // A second missing activity is only logged; the page gets no reply either way
                // because gotoSystemSetting returns void.
                Logger.e(TAG, "android.settings.SETTINGS ActivityNotFoundException");
            }
        }

        @Override
        @JavascriptInterface
        public void loadAd(String adSlot, String adKind, String adData) {
            Logger.i(TAG, "jsv2: loadAd start");
            // The three-argument form goes through the four-argument one with an empty task id, so
            // both share the URL check.
            loadAd(adSlot, adKind, adData, "");
        }

        @Override
        public void loadAd(String adSlot, String adKind, String adData, String taskId) {
            Logger.i(TAG, "jsv2: loadAd start, taskId: " + taskId);
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return;
            }
            // Reads the delegate field once, so the same instance receives the call even if the
            // delegate is replaced meanwhile.
            JsInteract newsFeedInteract = mNewsFeedInteract;
            newsFeedInteract.loadAd(adSlot, adKind, adData, taskId);
        }

        @JavascriptInterface
        @Override
        public String checkPageType(String requestedPageType, String cType) {
            Logger.i(TAG, "jsv2: checkPageType requestedPageType: " + requestedPageType + " cType: " + cType);
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return "";
            }
            // Both values must be non-empty before PageTypeManager decides; otherwise the page
            // gets an empty string, as it does for a failed URL check.
            if (TextUtils.isEmpty(requestedPageType) || TextUtils.isEmpty(cType)) {
                Logger.e(TAG, "Illegal arguments");
                return "";
            }
            return PageTypeManager.checkPageType(requestedPageType, cType);
        }

        @Override
        @JavascriptInterface
        public boolean getAppSettings(String type, String setting) {
            Logger.i(TAG, "jsv2: getAppSettings type: " + type + " setting: " + setting);
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return false;
            }
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(setting)) {
                Logger.e(TAG, "Illegal arguments");
                return false;
            }
            // Only two pairs are answered. ("app", "news_notifications") asks the UI SDK delegate;
            // ("system", "browser_notifications") asks NotificationManagerCompat whether this
            // app's notifications are enabled. Any other pair, a missing delegate or a missing
            // activity returns false.
            if (type.equals(SETTINGS_APP) && setting.equals(NEWS_NOTIFICATIONS)) {
                NewsNotificationSettingsDelegate newsNotificationSettingsDelegate = mNewsFeedInteract.getUiSdkNewsNotificationSettingsDelegate();
                if (newsNotificationSettingsDelegate == null) {
                    Logger.i(TAG, "delegate is null");
                    return false;
                }
                return newsNotificationSettingsDelegate.getNewsNotificationState();
            } else if (type.equals(SETTINGS_SYSTEM) && setting.equals(BROWSER_NOTIFICATIONS)){
                Activity activity = NewsFeedV2JsImpl.this.getActivity();
                if (activity == null) {
                    Logger.e(TAG, "activity is null");
                    return false;
                }
                boolean isOpened = NotificationManagerCompat.from(activity).areNotificationsEnabled();
                Logger.i(TAG, "isOpened: " + isOpened);
                return isOpened;
            } else {
                return false;
            }
        }

        @Override
        @JavascriptInterface
        public void setAppInternalSetting(String setting, String value) {
            Logger.i(TAG, "jsv2: setAppInternalSetting setting: " + setting + " value: " + value);
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return;
            }
            if (TextUtils.isEmpty(setting)) {
                Logger.e(TAG, "Illegal arguments");
                return;
            }
            // Boolean.parseBoolean yields true only for "true" in any letter case; null, "1" or
            // "yes" all give false. The value is parsed before the setting name is checked.
            boolean newStatus = Boolean.parseBoolean(value);
            if (setting.equals(NEWS_NOTIFICATIONS)) {
                NewsNotificationSettingsDelegate newsNotificationSettingsDelegate = mNewsFeedInteract.getUiSdkNewsNotificationSettingsDelegate();
                if (newsNotificationSettingsDelegate == null) {
                    Logger.i(TAG, "delegate is null");
                    return;
                }
                newsNotificationSettingsDelegate.setNewsNotificationState(newStatus);
            } else {
                Logger.i(TAG, "unsupported setting");
            }
        }

        @Override
        @JavascriptInterface
        public void gotoSystemSetting(String setting) {
            Logger.i(TAG, "jsv2: gotoSystemSetting setting: " + setting);
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return;
            }
            if (TextUtils.isEmpty(setting)) {
                Logger.e(TAG, "Illegal arguments");
                return;
            }
            // Only the string equal to Settings.ACTION_APP_NOTIFICATION_SETTINGS is accepted;
            // every other setting name is logged as unsupported and ignored.
            if (!setting.equals(Settings.ACTION_APP_NOTIFICATION_SETTINGS)) {
                Logger.i(TAG, "unsupported setting");
                return;
            }
            Activity activity = NewsFeedV2JsImpl.this.getActivity();
            if (activity == null) {
                Logger.e(TAG, "checkImmersiveSignalBar activity is null");
                return;
            }
            startAppNotificationSetting(activity);
        }

        @Override
        @JavascriptInterface
        public void showSetNetwork() {
            Logger.i(TAG, "jsv2: showSetNetwork");
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return;
            }
            // The activity is read when the posted task runs on the UI thread, not when the page
            // calls, and is passed to ActivityUtils.openSettingActivity as it stands, possibly
            // null.
            ThreadUtils.postOnUiThread(() -> {
                Activity activity = getActivity();
                ActivityUtils.openSettingActivity(activity);
            });
        }

        @Override
        @JavascriptInterface
        public boolean checkImmersiveSignalBar() {
            Logger.i(TAG, "jsv2: checkImmersiveSignalBar");
            // No URL check is made here; the result depends on the activity and the current page
            // URL alone.
            Activity activity = NewsFeedV2JsImpl.this.getActivity();
            if (activity == null) {
                Logger.e(TAG, "checkImmersiveSignalBar activity is null");
                return false;
            }
            // The current page URL is read through the WebView fetched on the UI thread; an empty
            // URL answers false without consulting the interact.
            String url = getUrl(NewsFeedV2JsImpl.this::getWebView);
            if (TextUtils.isEmpty(url)) {
                Logger.w(TAG, "url is empty");
                return false;
            }
            boolean checkImmersiveSignalBar = mNewsFeedInteract.checkImmersiveSignalBar(activity, url);
            Logger.i(TAG, "checkImmersiveSignalBar:" + checkImmersiveSignalBar);
            return checkImmersiveSignalBar;
        }

        @Override
        @JavascriptInterface
        public int reportJsAdBIEvent(String feedInfoJsonStr, String extDetailJson, String eventType) {
            Logger.i(TAG, "jsv2: reportJsAdBIEvent, eventType: " + eventType);
            // Returns 1 for every refusal or parse failure and 0 once the event has been handed to
            // AdBiEventReport.
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return 1;
            }
            if (StringUtils.isEmpty(feedInfoJsonStr)) {
                Logger.i(TAG, "feedInfoJsonStr is empty");
                return 1;
            }
            FeedInfo feedInfo = GsonUtils.instance().fromJson(feedInfoJsonStr, FeedInfo.class);
            if (feedInfo == null) {
                Logger.i(TAG, "feedInfo is null!");
                return 1;
            }
            // The ext detail JSON is parsed without its own check, so it reaches reportAdBiEvent
            // as null when it is missing or cannot be parsed.
            AdBiEventReport.reportAdBiEvent(feedInfo,
                GsonUtils.instance().fromJson(extDetailJson, ExtFeedDetail.class), eventType);
            return 0;
        }
    }

    /**
     * Browsing calls: going back, quick app preload, picture view, fold percent, skeleton,
     * toolbar, favorites, sharing, complaint and ad reason dialogs, download requests and page
     * layout.
     */
    private class JsBrowseImpl implements H5JsInterface.Browse {

        @Override
        @JavascriptInterface
        public void goBack() {
            Logger.i(TAG, "jsv2: goBack");
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return;
            }
            mNewsFeedInteract.goBack();
        }

        @Override
        @JavascriptInterface
        public void preloadQuickApp(String packageName) {
            Logger.i(TAG, "jsv2: preloadQuickApp");
            // A null package name is rejected before the URL check, so no WebView lookup happens
            // for it.
            if (packageName == null) {
                Logger.i(TAG, "packageName is null");
                return;
            }
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return;
            }
            // Only an ExtHwbrHisurfWebView records the preload time; other WebView types skip the
            // stamp and still preload.
            WebView webView = getWebView();
            if (webView instanceof ExtHwbrHisurfWebView) {
                ExtHwbrHisurfWebView hisurfWebView = (ExtHwbrHisurfWebView) webView;
                hisurfWebView.setLastActivityFlashTime(System.currentTimeMillis());
            }
            mNewsFeedInteract.preloadQuickApp(packageName);
        }

        @Override
        @JavascriptInterface
        public void enablePicsView(boolean enable) {
            Logger.i(TAG, "jsv2: enablePicsView");
            // getWebView blocks until the UI thread answers, and may pass null to the interact if
            // the fetch fails.
            mNewsFeedInteract.doEnablePicView(enable, getWebView());
        }

        @Override
        @JavascriptInterface
        public void notifyContentFoldPercent(float foldPercent) {
            Logger.i(TAG, "jsv2: notifyContentFoldPercent, foldPercent: " + foldPercent);
            // This call and the setSkeleton and recommendLoaded calls below are run on the UI
            // thread without waiting on the returned Future, so the page call returns at once.
            ThreadUtils.runOnUiThread(() -> mNewsFeedInteract.setFoldPercent(foldPercent));
        }

        @Override
        @JavascriptInterface
        public void setSkeleton(int mode) {
            Logger.i(TAG, "jsv2: setSkeleton mode: " + mode);
            ThreadUtils.runOnUiThread(() -> mNewsFeedInteract.setSkeleton(mode));
        }

        @Override
        @JavascriptInterface
        public void recommendLoaded() {
            Logger.i(TAG, "jsv2: recommendLoaded");
            // Forwards to the delegate's onRecommendLoaded as a method reference, bound to the
            // delegate present when this line runs.
            ThreadUtils.runOnUiThread(mNewsFeedInteract::onRecommendLoaded);
        }

        @Override
        @Nullable
        @JavascriptInterface
        public String getFeedDisplayMode() {
            Logger.i(TAG, "jsv2: getFeedDisplayMode");
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return null;
            }
            return mNewsFeedInteract.getFeedDisplayMode();
        }

        @Override
        @Nullable
        @JavascriptInterface
        public String showMoreToolbar(String showToolbarInfo) {
            Logger.i(TAG, "jsv2: showMoreToolbar");
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return null;
            }
            // The toolbar JSON is forwarded unparsed; the returned string comes from the interact,
            // and null is returned on a failed URL check.
            return mNewsFeedInteract.showMoreToolbar(showToolbarInfo);
        }

        @Override
        @JavascriptInterface
        public void favorite(String favoriteInfo) {
            Logger.i(TAG, "jsv2: favorite");
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return;
            }
            mNewsFeedInteract.favorite(favoriteInfo);
        }

        @Override
        @JavascriptInterface
        public void share(String shareInfo) {
            Logger.i(TAG, "jsv2: share");
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return;
            }
            mNewsFeedInteract.share(shareInfo);
        }

        @JavascriptInterface
        @Override
        public int getFavorite(String titleUrl) {
            Logger.i(TAG, "jsv2: getFavorite");
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                // A failed URL check answers 0; otherwise the interact's value is returned as it
                // stands.
                return 0;
            }
            return mNewsFeedInteract.getFavorite(titleUrl);
        }

        @JavascriptInterface
        @Override
        public int showComplaint(String complaintInfo) {
            Logger.i(TAG, "jsv2: showComplaint");
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                // A failed URL check answers 1, as showAdReason does below; other values come from
                // the interact.
                return 1;
            }
            return mNewsFeedInteract.showComplaint(complaintInfo);
        }

        @JavascriptInterface
        @Override
        public int showAdReason(String adReasonInfo) {
            Logger.i(TAG, "jsv2: showAdReason");
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return 1;
            }
            return mNewsFeedInteract.showAdReason(adReasonInfo);
        }

        @JavascriptInterface
        @Override
        public void onDownloadAppReq(String downloadInfo) {
            Logger.i(TAG, "jsv2: onDownloadAppReq");
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return;
            }
            mNewsFeedInteract.onDownloadAppReq(downloadInfo);
        }

        @Override
        @JavascriptInterface
        @Nullable
        public String setPageLayout(@Nullable String pageLayoutParams) {
            Logger.i(TAG, "jsv2: setPageLayout");
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                // A failed URL check returns the JSON that GsonUtils makes from an empty string;
                // otherwise the layout params and the current page URL are both passed to the
                // interact.
                return GsonUtils.instance().toJson("");
            }
            return mNewsFeedInteract.setPageLayout(pageLayoutParams,
                getUrl(NewsFeedV2JsImpl.this::getWebView));
        }

        @JavascriptInterface
        @Override
        public String isCommentSupported() {
            // Answers "0" on every call, with no URL check and no interact call.
            return "0";
        }
    }

    /**
     * Video calls: the autoplay style, the mobile data autoplay consent, video info for the
     * current doc and the media volume.
     */
    private class JsVideoImpl implements H5JsInterface.Video {

        @Override
        @JavascriptInterface
        public int getAutoPlayStyle() {
            // Read straight from VideoAutoPlayNetworkSetting with no URL check; the setter below
            // goes through the interact instead.
            int value = VideoAutoPlayNetworkSetting.getInstance().getAutoPlayNetworkMode();
            Logger.i(TAG, "jsv2: getAutoPlayStyle value: " + value);
            return value;
        }

        @Override
        @JavascriptInterface
        public void setAutoPlayStyle(int autoplayStyle) {
            Logger.i(TAG, "jsv2: autoPlayStyle: " + autoplayStyle);
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return;
            }
            mNewsFeedInteract.doSetAutoPlayStyle(autoplayStyle);
        }

        @Override
        @JavascriptInterface
        public boolean isAllowedOnDataNet() {
            boolean isAllow = VideoAutoPlayNetworkSetting.getInstance().hasAgreePlayInMobileMode();
            Logger.i(TAG, "jsv2: isAllowedOnDataNet: " + isAllow);
            return isAllow;
        }

        @Override
        @JavascriptInterface
        public void setAllowedOnDataNet(boolean allowedOnDataNet) {
            Logger.i(TAG, "jsv2: setAllowedOnDataNet: " + allowedOnDataNet);
            // Only a page at a safe URL can change this preference.
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return;
            }
            VideoAutoPlayNetworkSetting.getInstance().setHasAgreePlayInMobileMode(allowedOnDataNet);
        }

        @Override
        @Nullable
        @JavascriptInterface
        public String getVideoInfo() {
            Logger.i(TAG, "jsv2: getVideoInfo");
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return null;
            }
            // Passes the cached bean, which is null until updateInfoFlow has run and again after
            // destroy.
            return mNewsFeedInteract.getVideoInfo(mInfoFlowBeanObj);
        }

        @Override
        @JavascriptInterface
        public int getMediaVolume() {
            Logger.i(TAG, "jsv2: getMediaVolume");
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                // Answers -1 on a failed URL check; otherwise the current volume from AudioUtils.
                return -1;
            }
            return AudioUtils.getCurrentVolume();
        }

        @Override
        @JavascriptInterface
        @Nullable
        public String getMediaVolumeV2() {
            Logger.i(TAG, "jsv2: getMediaVolumeV2");
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return null;
            }
            // Builds a two-key object. Example: volume 7 with a headset connected gives index 7
            // and earphoneEnable 1; without a headset, earphoneEnable is 0. HashMap does not fix
            // the key order in the JSON.
            Map<String, Object> volumeMap = new HashMap<>();
            volumeMap.put("index", AudioUtils.getCurrentVolume());

            boolean headsetConnected = HeadsetManager.getInstance().isHeadsetConnected();
            volumeMap.put("earphoneEnable", headsetConnected ? 1 : 0);
            return GsonUtils.instance().toJson(volumeMap);
        }

        @Override
        @JavascriptInterface
        public void setMediaVolume(int volume) {
            Logger.i(TAG, "jsv2: setMediaVolume");
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return;
            }
            AudioUtils.setVolume(volume);
        }
    }

    /**
     * Data calls: personalization state, the current info flow doc, feed config, custom
     * attributes, storing a feed and client info.
     */
    private class JsDataImpl implements H5JsInterface.Data {
        @Override
        @JavascriptInterface
        public int getPersonalized() {
            Logger.i(TAG, "jsv2: getPersonalized");
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return -1;
            }
            // Answers -1 on a failed URL check; otherwise the interact's value.
            return NewsFeedV2JsImpl.this.mNewsFeedInteract.getPersonalized();
        }

        @Override
        @JavascriptInterface
        public void enablePersonalized() {
            Logger.i(TAG, "jsv2: enablePersonalized");
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return;
            }
            NewsFeedV2JsImpl.this.mNewsFeedInteract.enablePersonalized();
        }

        @Override
        @JavascriptInterface
        @Nullable
        public String getInfoFlowDoc() {
            Logger.i(TAG, "jsv2: getInfoFlowDoc mRecordType ： " + mRecordType);
            // The support check comes first, so an unsupported interact answers an empty string
            // even for a page that would fail the URL check, while a supported interact with a
            // failed check answers null.
            if (!mNewsFeedInteract.isSupportGetInfoFlowDoc()) {
                Logger.w(TAG, "not support get infoFlowDoc");
                return "";
            }
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return null;
            }
            // Cache rule: a non-null string or the queried flag returns at once. Trace: the first
            // call finds a null string and false flag and queries; a found record fills the string
            // and sets the flag, so later calls skip the database. A missing record returns null
            // and leaves the flag false, so the next call queries again.
            if (mInfoFlowStr != null || mHasDocQueried) {
                return mInfoFlowStr;
            }
            Logger.i(TAG, "retry to query from DB!");
            InfoFlowRecordInterface record = null;
            // Record types 1 and 3 share the carousel table, 2 uses the external link table, and
            // anything else the plain record table.
            if (mRecordType == 3 || mRecordType == 1) {
                // Each lookup runs on the database executor while this thread waits up to
                // QUERY_DB_TIMEOUT_TIME; a null Result from the wait counts as no record.
                Promise.Result<InfoFlowCarouselRecord> carouselResult = FeedsKitExecutors.instance().db()
                    .promise(() -> mNewsFeedInteract.getInfoFlowCarouselRecordByUuid(mUuid))
                    .result(QUERY_DB_TIMEOUT_TIME);
                record = carouselResult != null ? carouselResult.getResult() : null;
            } else if (mRecordType == 2) {
                Promise.Result<InfoFlowExtLinkRecord> linkResult = FeedsKitExecutors.instance().db()
                    .promise(() -> mNewsFeedInteract.getInfoFlowExtLinkRecordByUuid(mUuid))
                    .result(QUERY_DB_TIMEOUT_TIME);
                record = linkResult != null ? linkResult.getResult() : null;
            } else {
                Promise.Result<InfoFlowRecord> recordResult = FeedsKitExecutors.instance().db()
                    .promise(() -> mNewsFeedInteract.getInfoFlowRecordByUuid(mUuid))
                    .result(QUERY_DB_TIMEOUT_TIME);
                record = recordResult != null ? recordResult.getResult() : null;
            }
            if (record == null) {
                Logger.i(TAG, "record is null from DB");
                return null;
            }
            // updateInfoFlow runs on this bridge thread, not the UI thread, so its source lookup
            // runs directly on this thread rather than through the database executor.
            updateInfoFlow(record);
            setHasDocQueried(true);
            return mInfoFlowStr;
        }

        @Override
        @JavascriptInterface
        @Nullable
        public String getFeedCfgParameters() {
            Logger.i(TAG, "jsv2: getFeedCfgParameters");
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return null;
            }
            // Returns the whole feed config held by InfoFlowSelfCfgCommonCache as one string.
            InfoFlowSelfCfgCommonCache cfgCommonCache = InfoFlowSelfCfgCommonCache.instance();
            return cfgCommonCache.getAllFeedCfg();
        }

        @Override
        @JavascriptInterface
        public void setCustomAttributes(String attrKey, String attrValue) {
            Logger.i(TAG, "jsv2: setCustomAttributes, attributeType:" + attrKey);
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return;
            }
            NewsFeedV2JsImpl.this.mNewsFeedInteract.doSetCustomAttributes(attrKey, attrValue);
        }

        @Override
        @JavascriptInterface
        public int storeFeed(String feedInfo, String extParam) {
            Logger.i(TAG, "jsv2: storeFeed");
            // An empty feed is rejected before the URL check, with the same -1 that a failed check
            // returns.
            if (TextUtils.isEmpty(feedInfo)) {
                Logger.e(TAG, "feedInfo is null!");
                return -1;
            }
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return -1;
            }
            return NewsFeedV2JsImpl.this.mNewsFeedInteract.doStoreFeed(feedInfo, extParam);
        }

        @Override
        @Nullable
        @JavascriptInterface
        public String getClientInfo() {
            Logger.i(TAG, "jsv2: getClientInfo");
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return null;
            }
            // Uses the hicloud ContextUtils application context, not the feedskit one used
            // elsewhere in this class; a null context answers null.
            Context context = com.huawei.hicloud.base.utils.ContextUtils.getApplicationContext();
            if (context == null) {
                Logger.i(TAG, "context is null!");
                return null;
            }
            ClientInfo clientInfo = ClientInfoUtil.clientInfoFromContext(context);
            return GsonUtils.instance().toJson(clientInfo);
        }
    }

    /**
     * Constructor
     *
     * @param newsFeedInteract interact delegate used by the bridge
     */
    public NewsFeedV2JsImpl(@NonNull JsInteract newsFeedInteract) {
        // Only stores the delegate; the activity, WebView registration, record type and uuid are
        // all set later through their own methods.
        mNewsFeedInteract = newsFeedInteract;
    }

    @JavascriptInterface
    @Nullable
    public String getVideoInfo() {
        // The public methods below are the names the page calls; each forwards to its helper, and
        // the helper applies the checks.
        return mJsVideoImpl.getVideoInfo();
    }

    @JavascriptInterface
    public boolean loginOn() {
        return mJsAccountImpl.loginOn();
    }

    @JavascriptInterface
    public String queryPersonalStatusInfo() {
        return mJsAccountImpl.queryPersonalStatusInfo();
    }

    @JavascriptInterface
    public void refreshAT() {
        mJsAccountImpl.refreshAT();
    }

    @JavascriptInterface
    public void setRequiredInfoForComment(String requiredField) {
        mJsAccountImpl.setRequiredInfoForComment(requiredField);
    }

    @JavascriptInterface
    public String getAppVer(String packName) {
        return mJsAppAdImpl.getAppVer(packName);
    }

    @JavascriptInterface
    public boolean isAppInstalled(String packName) {
        return mJsAppAdImpl.isAppInstalled(packName);
    }

    @JavascriptInterface
    public boolean isIntentRegistered(String intentHref) {
        return mJsAppAdImpl.isIntentRegistered(intentHref);
    }

    @JavascriptInterface
    public void openApp(String intentHref, String packName) {
        mJsAppAdImpl.openApp(intentHref, packName);
    }

    @JavascriptInterface
    public int installApp(String sdkAppId, int pkgTypeId) {
        return mJsAppAdImpl.installApp(sdkAppId, pkgTypeId);
    }

    @JavascriptInterface
    public int pauseDownloadTask(String sdkAppId, int pkgTypeId) {
        return mJsAppAdImpl.pauseDownloadTask(sdkAppId, pkgTypeId);
    }

    @JavascriptInterface
    public int resumeDownloadTask(String sdkAppId, int pkgTypeId) {
        return mJsAppAdImpl.resumeDownloadTask(sdkAppId, pkgTypeId);
    }

    @JavascriptInterface
    public String queryDownloadTaskByTaskId(String taskId, int pkgTypeId) {
        return mJsAppAdImpl.queryDownloadTaskByTaskId(taskId, pkgTypeId);
    }

    @JavascriptInterface
    public String queryDownloadTaskByPackage(String sdkAppId, String packName) {
        return mJsAppAdImpl.queryDownloadTaskByPackage(sdkAppId, packName);
    }

    @JavascriptInterface
    public String startDownloadTask(String intentHref, String packName, String extras) {
        return mJsAppAdImpl.startDownloadTask(intentHref, packName, extras);
    }

    @JavascriptInterface
    public String startDownloadTask(String intentHref, String packName, String extras, String attachExtras) {
        return mJsAppAdImpl.startDownloadTask(intentHref, packName, extras, attachExtras);
    }

    @JavascriptInterface
    public String startDownloadTaskLandingPage(String intentHref, String packName, String extras, String attachExtras) {
        return mJsAppAdImpl.startDownloadTaskLandingPage(intentHref, packName, extras, attachExtras);
    }

    @JavascriptInterface
    @Nullable
    public String getFeedCfgParameters() {
        return mJsDataImpl.getFeedCfgParameters();
    }

    @JavascriptInterface
    public void report(String eventId, String label, String paramsJson, Boolean overseasReport) {
        // The label argument becomes the event type that doSyncReport parses as an integer.
        Logger.i(TAG, "jsv2: report event : " + eventId);
        mJsCommonImpl.report(eventId, label, paramsJson, overseasReport);
    }

    @JavascriptInterface
    public void addCustomEvent(String name, String params) {
        mJsCommonImpl.addCustomEvent(name, params);
    }

    @JavascriptInterface
    public String checkPageType(String detailPageType, String sourceType) {
        return mJsCommonImpl.checkPageType(detailPageType, sourceType);
    }

    @JavascriptInterface
    public boolean getAppSettings(String scopeType, String scopeName) {
        return mJsCommonImpl.getAppSettings(scopeType, scopeName);
    }

    @JavascriptInterface
    public void setAppInternalSetting(String itemName, String itemValue) {
        mJsCommonImpl.setAppInternalSetting(itemName, itemValue);
    }

    @JavascriptInterface
    public void gotoSystemSetting(String itemName) {
        mJsCommonImpl.gotoSystemSetting(itemName);
    }

    @JavascriptInterface
    public void showSetNetwork() {
        mJsCommonImpl.showSetNetwork();
    }

    @JavascriptInterface
    public boolean checkImmersiveSignalBar() {
        Logger.i(TAG, "checkImmersiveSignalBar");
        return mJsCommonImpl.checkImmersiveSignalBar();
    }

    @JavascriptInterface
    public void loadAd(String slotId, String adKind, String sdkInfo) {
        mJsCommonImpl.loadAd(slotId, adKind, sdkInfo);
    }

    @JavascriptInterface
    public void loadAd(String slotId, String adKind, String sdkInfo, String client) {
        // The fourth argument is passed as the task id to the interact's loadAd.
        mJsCommonImpl.loadAd(slotId, adKind, sdkInfo, client);
    }

    @JavascriptInterface
    @Nullable
    public String getInfoFlowDoc() {
        return mJsDataImpl.getInfoFlowDoc();
    }

    @JavascriptInterface
    public int getPersonalized() {
        return mJsDataImpl.getPersonalized();
    }

    @JavascriptInterface
    public void enablePersonalized() {
        mJsDataImpl.enablePersonalized();
    }

    @JavascriptInterface
    public void setCustomAttributes(String key, String value) {
        mJsDataImpl.setCustomAttributes(key, value);
    }

    @JavascriptInterface
    public int storeFeed(String feedInfo, String storeExt) {
        return mJsDataImpl.storeFeed(feedInfo, storeExt);
    }

    @Nullable
    @JavascriptInterface
    public String getClientInfo() {
        return mJsDataImpl.getClientInfo();
    }

    @JavascriptInterface
    public int getAutoPlayStyle() {
        return mJsVideoImpl.getAutoPlayStyle();
    }

    @JavascriptInterface
    public void setAutoPlayStyle(int autoplayStyle) {
        mJsVideoImpl.setAutoPlayStyle(autoplayStyle);
    }

    @JavascriptInterface
    public boolean isAllowedOnDataNet() {
        return mJsVideoImpl.isAllowedOnDataNet();
    }

    @JavascriptInterface
    public void setAllowedOnDataNet(boolean allowedOnDataNet) {
        mJsVideoImpl.setAllowedOnDataNet(allowedOnDataNet);
    }

    @JavascriptInterface
    public int getMediaVolume() {
        return mJsVideoImpl.getMediaVolume();
    }

    @Nullable
    @JavascriptInterface
    public String getMediaVolumeV2() {
        return mJsVideoImpl.getMediaVolumeV2();
    }

    @JavascriptInterface
    public void setMediaVolume(int volume) {
        mJsVideoImpl.setMediaVolume(volume);
    }

    @JavascriptInterface
    public void enablePicsView(boolean mode) {
        mJsBrowseImpl.enablePicsView(mode);
    }

    @JavascriptInterface
    public void notifyContentFoldPercent(float contentFoldState) {
        mJsBrowseImpl.notifyContentFoldPercent(contentFoldState);
    }

    @JavascriptInterface
    public void setSkeleton(int switchParam) {
        mJsBrowseImpl.setSkeleton(switchParam);
    }

    @JavascriptInterface
    public void recommendLoaded() {
        mJsBrowseImpl.recommendLoaded();
    }

    @JavascriptInterface
    @Nullable
    public String getFeedDisplayMode() {
        return mJsBrowseImpl.getFeedDisplayMode();
    }

    @JavascriptInterface
    @Nullable
    public String showMoreToolbar(String showToolbarInfo) {
        return mJsBrowseImpl.showMoreToolbar(showToolbarInfo);
    }

    @JavascriptInterface
    public void favorite(String favoriteInfo) {
        mJsBrowseImpl.favorite(favoriteInfo);
    }

    @JavascriptInterface
    public void share(String shareInfo) {
        mJsBrowseImpl.share(shareInfo);
    }

    @JavascriptInterface
    public int getFavorite(String titleUrl) {
        return mJsBrowseImpl.getFavorite(titleUrl);
    }

    @JavascriptInterface
    public void goBack() {
        mJsBrowseImpl.goBack();
    }

    @JavascriptInterface
    public void preloadFastApp(String bundleName) {
        // The page-facing name differs from the helper's: preloadFastApp reaches preloadQuickApp
        // with the same bundle name.
        mJsBrowseImpl.preloadQuickApp(bundleName);
    }

    @JavascriptInterface
    public int showComplaint(String adInfo) {
        return mJsBrowseImpl.showComplaint(adInfo);
    }

    @JavascriptInterface
    public int showAdReason(String adInfo) {
        return mJsBrowseImpl.showAdReason(adInfo);
    }

    @JavascriptInterface
    public void onDownloadAppReq(String downloadInfo) {
        mJsBrowseImpl.onDownloadAppReq(downloadInfo);
    }

    @JavascriptInterface
    @Nullable
    public String setPageLayout(@Nullable String layoutInfo) {
        return mJsBrowseImpl.setPageLayout(layoutInfo);
    }

    @JavascriptInterface
    public String isCommentSupported() {
        return mJsBrowseImpl.isCommentSupported();
    }

    @JavascriptInterface
    public boolean onPullToRefreshAction(int action) {
        Logger.i(TAG, "jsv2: onPullToRefreshAction: " + action);
        // Runs the pull action on the UI thread and waits up to one second; a timeout,
        // interruption or any other exception is logged and answered with false.
        Future<Boolean> future = ThreadUtils.runOnUiThread(() -> mNewsFeedInteract.onPullToRefreshAction(action));
        try {
            return future.get(1, TimeUnit.SECONDS);
        } catch (Exception e) {
            Logger.e(TAG, "exception get pull action result: " + e.getMessage());
        }
        return false;
    }

    @JavascriptInterface
    public String onPullToRefreshPull(int startY, int currentY) {
        Logger.i(TAG, "jsv2: onPullToRefreshPull");
        // Same one-second wait as onPullToRefreshAction; any failure answers an empty string.
        Future<String> future = ThreadUtils.runOnUiThread(() -> mNewsFeedInteract.onPullToRefreshPull(startY, currentY));
        try {
            return future.get(1, TimeUnit.SECONDS);
        } catch (Exception e) {
            Logger.e(TAG, "exception get pull result: " + e.getMessage());
        }
        return "";
    }

    @JavascriptInterface
    public int reportJsAdBIEvent(String originalFeedInfo, String originalExtDetail, String eventType) {
        return mJsCommonImpl.reportJsAdBIEvent(originalFeedInfo, originalExtDetail, eventType);
    }

    public void setRecordType(int recordType) {
        // Read only when getInfoFlowDoc has to query the database; it has no effect once a doc
        // string is cached.
        this.mRecordType = recordType;
    }

    public void setUuid(@Nullable String id) {
        // Like the record type, a new uuid does not replace a cached doc; the cache is cleared by
        // destroy, or replaced when the host calls updateInfoFlow with another record.
        mUuid = id;
    }

    public void setActivity(@NonNull Activity activity) {
        // The delegate receives the activity before the weak reference is replaced, so both see
        // the same activity.
        mNewsFeedInteract.setActivity(activity);
        mActivityRef = new WeakReference<>(activity);
    }

    /**
     * update infoFlow string and infoFLow Obj by InfoFlowRecordInterface
     *
     * @param record record to read the info flow doc from
     */
    public void updateInfoFlow(InfoFlowRecordInterface record) {
        Logger.i(TAG, "updateInfoFlow");
        // A fresh bean is created even when the doc turns out to be null, so the previous bean is
        // dropped and getVideoInfo then sees an empty bean.
        mInfoFlowBeanObj = new InfoFlowBean();
        InfoFlowDoc currentFeedInfoFlowDoc = InfoFlowRecordUtils.getInfoFlowDoc(record);
        if (currentFeedInfoFlowDoc == null) {
            Logger.e(TAG, "infoFlowDoc is null, will return empty str");
            // Empty string, not null, so getInfoFlowDoc returns it from the cache instead of
            // querying the database again.
            mInfoFlowStr = "";
            return;
        }
        String channelIdFromDoc = currentFeedInfoFlowDoc.getChannelId();
        String sourceIdFromDoc = currentFeedInfoFlowDoc.getSourceId();

        SourceRecord currentSourceInfo = null;
        // On the UI thread the source lookup is moved to the database executor and waited on for
        // at most QUERY_DB_TIMEOUT_TIME; on other threads it runs directly on the calling thread.
        if (ThreadUtils.runningOnUiThread()) {
            Promise.Result<SourceRecord> sourceRecordResult = FeedsKitExecutors.instance().db()
                .promise(() -> mNewsFeedInteract.findByChannelIdAndSourceId(channelIdFromDoc,
                    sourceIdFromDoc))
                .result(QUERY_DB_TIMEOUT_TIME);
            currentSourceInfo = sourceRecordResult != null ? sourceRecordResult.getResult() : null;
        } else {
            currentSourceInfo = mNewsFeedInteract.findByChannelIdAndSourceId(channelIdFromDoc, sourceIdFromDoc);
        }

        // A missing or timed-out source lookup leaves the bean without source info; the doc is
        // still set and serialized.
        if (currentSourceInfo != null) {
            mInfoFlowBeanObj.setSourceInfo(currentSourceInfo.getSourceInfo());
        }
        mInfoFlowBeanObj.setInfoFlowDoc(currentFeedInfoFlowDoc);
        mInfoFlowStr = GsonUtils.instance().toJson(mInfoFlowBeanObj);
    }

    public void updateInteractDelegate(@NonNull JsInteract interactDelegate) {
        // Replaces the delegate without carrying over its events;
        // updateInteractDelegateAndCopyEvent is the variant that copies them.
        this.mNewsFeedInteract = interactDelegate;
    }

    public void updateInteractDelegateAndCopyEvent(JsInteract interactDelegate) {
        // The events must be copied before the assignment, because afterwards the old delegate is
        // no longer reachable from this bridge.
        interactDelegate.copyEvent(mNewsFeedInteract);
        this.mNewsFeedInteract = interactDelegate;
    }

    public void registerJavascriptInterface(@Nullable WebView webView) {
        if (webView == null) {
            Logger.e(TAG, "WebView is null!");
            return;
        }
        Logger.i(TAG, "registerJavascriptInterface!");
        try {
            // An exception while adding the interface is only logged, and the custom event WebView
            // below is still set.
            webView.addJavascriptInterface(this, "HW_FeedsSDK_JS");
        } catch (Exception e) {
            Logger.e(TAG, "registerJavascriptInterface Exception!" + e.getMessage());
        }
        // Gives the interact the WebView that custom events are delivered to.
        mNewsFeedInteract.setCustomEventWebView(webView);
    }

    public void unregisterJavascriptInterface(WebView webView) {
        if (webView == null) {
            Logger.e(TAG, "WebView is null!");
            return;
        }
        Logger.i(TAG, "unregisterJavascriptInterface!");
        try {
            // An exception while removing the interface is only logged.
            webView.removeJavascriptInterface("HW_FeedsSDK_JS");
        } catch (Exception e) {
            Logger.e(TAG, "unregisterJavascriptInterface Exception!" + e.getMessage());
        }
    }

    @JavascriptInterface
    @Nullable
    public String getPromotionAppInsList() {
        return "";
    }

    @JavascriptInterface
    public void notifyPromotionAppInsStatus(String promotionAppInsListStr, boolean isQueryOver) {
    }

    public void destroy() {
        Logger.i(TAG, "destroy");
        // Destroys the interact and clears the uuid, the queried flag and the cached doc; the
        // record type, the activity reference and the interact field itself are kept.
        mNewsFeedInteract.destroy();
        mUuid = null;
        mHasDocQueried = false;
        mInfoFlowStr = null;
        mInfoFlowBeanObj = null;
    }

    public void setHasDocQueried(boolean hasDocQueried) {
        this.mHasDocQueried = hasDocQueried;
    }

    public boolean isUnsafeUrl() {
        // Called at the start of most bridge methods; each call fetches the WebView on the UI
        // thread through getWebView. Whatever isUrlSafe rejects, including what getUrl yields when
        // the WebView cannot be fetched, counts as unsafe.
        return !NewsFeedAdV2Util.isUrlSafe(getUrl(NewsFeedV2JsImpl.this::getWebView));
    }

    /**
     * App and download calls: version and install queries, opening an app by intent URL or package
     * name, and starting, pausing, resuming and querying download tasks through the interact.
     */
    private class JsAppAdImpl implements H5JsInterface.AppAd {

        private void openAppByIntent(String intentHref, String packName) {
            // Uses the feedskit ContextUtils application context; with no context, no launch is
            // tried at all.
            Context applicationContext = ContextUtils.getApplicationContext();
            if (applicationContext == null) {
                Logger.i(TAG, "Context is null, can not open app.");
                return;
            }

            // The intent URL is tried first; the launch intent for the package name is used only
            // when that attempt returns false.
            if (!openByIntentSuccess(intentHref, applicationContext)) {
                Logger.i(TAG, "open by Intent failed, will start by pkg name.");
                openByPkgName(packName, applicationContext);
            }
        }

        private boolean openByIntentSuccess(String intentHref, @NonNull Context applicationContext) {
            Logger.i(TAG, "openByIntentSuccess");
            // An empty intent string, as StringUtils.isEmpty with the true flag judges it, fails
            // at once so the caller falls back to the package name.
            if (StringUtils.isEmpty(intentHref, true)) {
                return false;
            } else {
                // Fast view URLs open only through FastViewUtil; when it cannot start, false is
                // returned and the caller falls back to the package name rather than parsing the
                // URL as a normal intent.
                if (FastViewUtil.isFastViewUrl(intentHref)) {
                    if (FastViewUtil.couldStartFastView(applicationContext)) {
                        FastViewUtil.startFastView(applicationContext, intentHref, FastAppInfo.SceneType.NEWS_FEED_DETAIL,
                            null);
                        Logger.i(TAG, "start intent by fast app");
                        return true;
                    }
                    return false;
                }
                // A null intent from the schema URL counts as failure and leads to the package
                // name fallback.
                Intent appIntent = PackageUtils.getValidIntentBySchemaUrl(applicationContext, intentHref,
                    131072);
                if (appIntent == null) {
                    return false;
                }
                // NEW_TASK is required because the activity is started from the application
                // context, not from an activity. For another app's target, CLEAR_TASK replaces any
                // existing task of the target.
                appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The intent is filtered before its package and flags are finalized and before it
                // is started.
                IntentUtils.filterIntent(appIntent);

                // When canAppOpenByPackage accepts the intent, it is pinned to this app's own
                // package name; otherwise the CLEAR_TASK flag is added.
                if (BaseNewsAdUtils.canAppOpenByPackage(appIntent)) {
                    String packageName = com.huawei.hicloud.base.utils.ContextUtils.getApplicationContext()
                        .getPackageName();
                    SafeIntentUtils.safeSetPackage(appIntent, packageName);
                } else {
                    appIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                // The boolean from safeStartActivity decides whether the package name fallback
                // runs.
                return IntentUtils.safeStartActivity(applicationContext, appIntent);
            }
        }

        private void openByPkgName(String packName, @NonNull Context applicationContext) {
            Logger.i(TAG, "openByPkgName");
            if (StringUtils.isEmpty(packName)) {
                Logger.e(TAG, "packName isEmpty, can not open app.");
                return;
            }
            PackageManager packageManager = applicationContext.getPackageManager();
            if (packageManager == null) {
                Logger.w(TAG, "can't get PackageManager, can not open app.");
                return;
            }
            // Uses the package manager's launch intent; a package with no launch intent is only
            // logged.
            Intent intent = packageManager.getLaunchIntentForPackage(packName);
            if (intent == null) {
                Logger.e(TAG, "Intent is null, can not open app.");
                return;
            }
            IntentUtils.safeStartActivity(applicationContext, intent);
        }

        @Override
        public String getAppVer(String packName) {
            Logger.i(TAG, "jsv2: getAppVer: " + packName);
            // Created before any check, so every early return serializes the same empty AppVer,
            // and the page always receives an AppVer JSON object.
            AppVer appVer = new AppVer();
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "getAppVer: url is not in whitelist.");
                return GsonUtils.instance().toJson(appVer);
            }
            return getString(packName, appVer);
        }

        private String getString(String packName, AppVer appVer) {
            if (StringUtils.isEmpty(packName, true)) {
                Logger.i(TAG, "App package name is empty.");
                return GsonUtils.instance().toJson(appVer);
            }
            Context context = ContextUtils.getApplicationContext();
            // An app that is not installed gives a null PackageInfo and the empty AppVer.
            PackageInfo packageInfo = PackageUtils.getTargetApkInfo(context, packName);
            if (packageInfo == null) {
                return GsonUtils.instance().toJson(appVer);
            }
            // build version code
            String versionCode = String.valueOf(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode()
                    : packageInfo.versionCode);
            // Example: on Android P or later a long version code of 1002003 is stored as the
            // string "1002003"; earlier releases use the int versionCode field.
            appVer.setVersionCode(versionCode);
            appVer.setVersionName(packageInfo.versionName);
            return GsonUtils.instance().toJson(appVer);
        }

        @Override
        @JavascriptInterface
        public boolean isAppInstalled(String packName) {
            Logger.i(TAG, "jsv2: isAppInstalled");
            // An empty package name is rejected before the URL check, so no WebView lookup happens
            // for it.
            if (StringUtils.isEmpty(packName, true)) {
                Logger.i(TAG, "App package name is empty.");
                return false;
            }
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return false;
            }
            Context context = com.huawei.hicloud.base.utils.ContextUtils.getApplicationContext();
            return PackageUtils.isTargetApkExist(context, packName);
        }

        @Override
        @JavascriptInterface
        public boolean isIntentRegistered(String intentHref) {
            Logger.i(TAG, "jsv2: isIntentRegistered");
            if (StringUtils.isEmpty(intentHref, true)) {
                Logger.i(TAG, "App intent is empty.");
                return false;
            }
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return false;
            }
            return BaseNewsAdUtils.isAppAvailableByIntentUrl(intentHref);
        }

        @Override
        @JavascriptInterface
        public void openApp(String intentHref, String packName) {
            Logger.i(TAG, "jsv2: openApp");
            // The click is reported before any check, so it is recorded even when the call is then
            // refused.
            DownloadItemClickManager.getInstance().onDownloadItemClick(6, null, packName);
            // Refused only when both the intent URL and the package name are empty; either one
            // alone is enough to try opening the app.
            if (StringUtils.isEmpty(intentHref) && StringUtils.isEmpty(packName)) {
                Logger.i(TAG, "App intent and package name all empty, can not open app.");
                return;
            }
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist, can not open app.");
                return;
            }
            openAppByIntent(intentHref, packName);
        }

        @JavascriptInterface
        @Override
        public int installApp(String sdkAppId, int pkgTypeId) {
            Logger.i(TAG, "jsv2: installApp: " + sdkAppId);
            // As in openApp, the click is reported before the URL check and the empty id check.
            DownloadItemClickManager.getInstance().onDownloadItemClick(7, sdkAppId);
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return -1;
            }
            if (StringUtils.isEmpty(sdkAppId)) {
                Logger.e(TAG, "taskId is null or empty");
                return -1;
            }
            // Returns 0 once the request is handed to the interact; the result of the install
            // itself is not reported here.
            mNewsFeedInteract.installApp(sdkAppId);
            return 0;
        }

        @JavascriptInterface
        @Override
        public int pauseDownloadTask(String sdkAppId, int pkgTypeId) {
            Logger.i(TAG, "jsv2: pauseDownloadTask: " + sdkAppId);
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return -1;
            }
            // sdkAppId is forwarded as given, and 0 means only that the call was forwarded;
            // resumeDownloadTask below works the same way.
            mNewsFeedInteract.pauseDownloadTask(sdkAppId, pkgTypeId);
            return 0;
        }

        @JavascriptInterface
        @Override
        public int resumeDownloadTask(String sdkAppId, int pkgTypeId) {
            Logger.i(TAG, "jsv2: resumeDownloadTask: " + sdkAppId);
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return -1;
            }
            mNewsFeedInteract.resumeDownloadTask(sdkAppId, pkgTypeId);
            return 0;
        }

        @JavascriptInterface
        @Override
        public String queryDownloadTaskByTaskId(String taskId, int pkgTypeId) {
            Logger.i(TAG, "jsv2: queryDownloadTaskByTaskId: " + taskId);
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                // A failed URL check answers with the failure shape QueryDownloadRes(-1, null, 0);
                // otherwise the interact's result is serialized as it stands.
                return GsonUtils.instance().toJson(new QueryDownloadRes(-1, null, 0));
            }
            QueryDownloadRes queryDownloadRes = mNewsFeedInteract.queryDownloadTaskByTaskId(taskId, pkgTypeId);
            return GsonUtils.instance().toJson(queryDownloadRes);
        }

        @JavascriptInterface
        @Override
        public String queryDownloadTaskByPackage(String sdkAppId, String packName) {
            Logger.i(TAG, "jsv2: queryDownloadTaskByPackage");
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return GsonUtils.instance().toJson(new QueryDownloadRes(-1, null, 0));
            }
            QueryDownloadRes queryDownloadRes = mNewsFeedInteract.queryDownloadTaskByPackage(sdkAppId, packName);
            return GsonUtils.instance().toJson(queryDownloadRes);
        }

        @JavascriptInterface
        @Override
        public String startDownloadTask(String intentHref, String packName, String extras) {
            Logger.i(TAG, "jsv2: startDownloadTask");
            // The three-argument form fixes the channel type to "2" and goes through the
            // four-argument method, so it gets the same checks.
            return startDownloadTask(intentHref, packName, extras, "2");
        }

        @JavascriptInterface
        @Override
        public String startDownloadTask(String intentHref, String packName, String extras, String channelType) {
            Logger.i(TAG, "jsv2: startDownloadTask, channelType: " + channelType);
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return GsonUtils.instance().toJson(new StartDownloadRes(-1,
                        null, 0));
            }
            StartDownloadRes startDownloadRes = mNewsFeedInteract.startDownloadTask(
                    intentHref, packName, extras, channelType);
            // A null result from the interact is turned into the same failure JSON that a failed
            // URL check returns.
            if (startDownloadRes == null) {
                Logger.e(TAG, "Unexpected error, returns fail");
                return GsonUtils.instance().toJson(new StartDownloadRes(-1, null,
                        0));
            }
            Logger.i(TAG, "end startDownloadTask");
            return GsonUtils.instance().toJson(startDownloadRes);
        }

        @JavascriptInterface
        @Override
        public String startDownloadTaskLandingPage(String intentHref, String packName, String extras,
                                               String channelType) {
            Logger.i(TAG, "jsv2: startDownloadTaskLandingPage, channelType: " + channelType);
            if (NewsFeedV2JsImpl.this.isUnsafeUrl()) {
                Logger.i(TAG, "url is not in whitelist or not safe scheme!");
                return GsonUtils.instance().toJson(new StartDownloadRes(-1,
                        null, 0));
            }
            // Same flow as startDownloadTask, but routed to the interact's landing page variant,
            // with the same failure JSON for a refused call or a null result.
            StartDownloadRes startDownloadRes = mNewsFeedInteract.startDownloadTaskLandingPage(intentHref,
                    packName, extras, channelType);
            if (startDownloadRes == null) {
                Logger.e(TAG, "Unexpected error, returns fail");
                return GsonUtils.instance().toJson(new StartDownloadRes(-1,
                        null, 0));
            }
            Logger.i(TAG, "end startDownloadTask");
            return GsonUtils.instance().toJson(startDownloadRes);
        }
    }
}
