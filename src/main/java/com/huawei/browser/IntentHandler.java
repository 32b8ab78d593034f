/*
 * Turns an incoming launch Intent into a TabOpenType and an IntentInfo and passes them to an
 * IntentHandlerDelegate, and also builds the Intents that shortcuts, widgets and FA entries use to
 * start the app. A caller first asks shouldIgnoreIntent. That method rejects script URLs,
 * unmatched incognito requests and most internal-scheme URLs, and it parks intents that arrive
 * while a secure lock screen is showing. handleIntent or handleNewIntent then classify the intent
 * through getTabOpenType's fixed precedence chain. A URL-less intent of a plain type goes to web
 * search; every other intent gets a filled IntentInfo for processUrlViewIntent. Static helpers
 * read the URL, referrer, headers, calling package and push task id from extras and data, and
 * static fields shared by all instances keep the last incognito URL, an optional referrer pair and
 * a cached component for self-targeted PendingIntents.
 */
package com.huawei.browser;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.agreement.ServiceModeManager;
import androidx.annotation.VisibleForTesting;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.common.services.core.CoreService;
import com.huawei.browser.concurrent.ChainedPromise;
import com.huawei.browser.configserver.model.ScanCodeConfig;
import com.huawei.browser.deeplink.DeepLinkInfo;
import com.huawei.browser.deeplink.FaExtInfo;
import com.huawei.browser.deeplink.JumpToTabUtil;
import com.huawei.browser.download.DownloadRecordsActivity;
import com.huawei.browser.external.UrlParamsInfo;
import com.huawei.browser.external.UrlParamsInfoUtil;
import com.huawei.browser.external.appbox.InputParamParser;
import com.huawei.browser.external.push.PushTabInfo;
import com.huawei.browser.externalnav.IntentWithGesturesHandler;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.qrcodescan.ui.QRCodeScanActivity;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.ModuleReporter;
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.report.model.StartPageEvents;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.services.ServiceManager;
import com.huawei.browser.speechrecognize.SpeechRecognizeManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.ColorUtils;
import com.huawei.browser.utils.HiVisionScanUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.WebAppShortcutHelper;
import com.huawei.browser.webview.SearchRequest;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.hotlist.repository.ZalneLix;
import com.huawei.feedskit.hotlist.repository.HwZalneLixLinkInfo;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.secure.android.common.intent.SafeIntent;

import browser.scanwifi.QrcodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.search.report.SpeechReportUtils;
import launch.LaunchSession;

/**
 * 处理传入的URL数据连接Intent。
 */
public class IntentHandler {
    public static final String VALUE_ONE = "1";

    private static final String TAG = "IntentHandler";

    /**
     * Extra key that setTrustedPendingIntent fills with the immutable PendingIntent from
     * createPendingIntent, and only for intents that resolve to this app's own package.
     */
    private static final String TRUSTED_APP_CODE_EXTRA = "trusted_application_code_extra";

    /** 参考者头 */
    public static final String REFERER_HEADER = "referer";

    /**
     * Integer extra read by getReferrerString and matched against the id in lastReferrerPair; when
     * the extra is absent the id 0 is looked up.
     */
    public static final String REFERRER_ID_EXTRA = "com.huawei.browser.referrer_id";

    /** 用于跟踪热启动标记。 */
    public static final String HOT_LAUNCH_FLAG_EXTRA = "hot_launch_flag";

    /**
     * Target values are written by buildLauncherIntent under target_searchWidget or
     * target_shortcut and read back by getSearchWidgetOpenType or getShortcutOpenType, so a value
     * added here needs a case in both the writer and the matching reader.
     */
    public static final String SEARCH_TARGET = "search";

    public static final String MUTABLE_SEARCH_TARGET = "mutable_search";

    public static final String FA_SEARCH_TARGET = "fa_search";

    /** 用户输入搜索 */
    public static final String DO_SEARCH_TARGET = "do_search";

    /** 启动搜索(从搜索入口输入) */
    public static final String DO_SEARCH_FROM_BAR_TARGET = "do_search_from_bar";

    public static final String DO_SEARCH_FROM_BUBBLE_WORD_TARGET = "do_search_from_bubble_word";

    public static final String SCAN_TARGET = "scan";

    public static final String BACK_FROM_SCAN_TARGET = "back_from_scan";

    public static final String HOT_LIST_TARGET = "hotList";

    public static final String VOICE_SEARCH_TARGET = "voiceSearch";

    /**
     * download and history are recognised only as shortcut targets; getSearchWidgetOpenType has no
     * case for them and returns null if they arrive under the widget key.
     */
    public static final String DOWNLOAD_TARGET = "download";

    public static final String HISTORY_TARGET = "history";

    /** 热搜搜索目标 */
    public static final String HOT_SEARCH_TARGET = "hotSearch";

    /** 以无痕模式打开新标签页的 extra。 */
    public static final String CHROME_OPEN_INCOGNITO_EXTRA =
            "com.google.android.apps.chrome.EXTRA_OPEN_NEW_INCOGNITO_TAB";

    /**
     * A non-empty list here makes getTabOpenTypeByExtra return OPEN_BOOKMARKS_WITH_NEW_TABS, and
     * handleNewIntent copies the same list into IntentInfo through getOpenNewTabList.
     */
    public static final String OPEN_NEW_TAB_LIST_EXTRA = "EXTRA_OPEN_NEW_TAB_LIST";

    /**
     * Integer list read directly in handleNewIntent and stored as the external URL type list,
     * alongside the URL list above; nothing here checks that the two lists have the same length.
     */
    public static final String OPEN_NEW_TAB_TYPE_LIST_EXTRA = "EXTRA_OPEN_NEW_TAB_TYPE_LIST";

    /**
     * Read by getWebViewParams: absent gives a request with no source, the history and bookmark
     * values map to "history" and "favor", and any other value gives null.
     */
    public static final String OPEN_SOURCE_EXTRA = "EXTRA_OPEN_SOURCE";

    /**
     * Any non-null value, even an empty string, selects EXTRA_SEARCH_TEXT in
     * getTabOpenTypeByExtra, unless an earlier extra check there has already matched.
     */
    public static final String SEARCH_TEXT_EXTRA = "EXTRA_SEARCH_TEXT";

    /**
     * A non-null scan result is the last check in getTabOpenTypeByExtra and yields
     * SCAN_RESULT_URL.
     */
    public static final String SCAN_RESULT_EXTRA = "EXTRA_SCAN_RESULT";

    /**
     * Boolean extra, false by default, copied by handleNewIntent into IntentInfo through
     * setAboutPageLink.
     */
    public static final String ABOUT_PAGE_LINK_EXTRA = "ABOUT_PAGE_LINK";

    /**
     * Monitor for the check-then-create of the cached component in getPlaceholderComponent, so
     * concurrent callers get a single shared instance.
     */
    private static final Object LOCK = new Object();

    /**
     * Data string recorded by setIncognitoFromData; shouldIgnoreIntent honours an incognito flag
     * only when the intent's data string equals this value, so a flag set without that call is
     * ignored.
     */
    @Nullable
    private static String lastIncognitoUrl;

    /**
     * Id and referrer string consulted by getReferrerForId; while it is null every id lookup
     * returns null and getReferrerString falls back to the android-app check.
     */
    @Nullable
    private static Pair<Integer, String> lastReferrerPair;

    /**
     * Built on first use and then shared by every PendingIntent from createPendingIntent; it is
     * keyed only by the package name of the first call.
     */
    @Nullable
    private static ComponentName placeholderComponent;

    /**
     * Receives the classified results: handleWebSearchIntent calls processWebSearchIntent and
     * handleNewIntent calls processUrlViewIntent, each at most once per intent.
     */
    private final IntentHandlerDelegate delegate;

    /**
     * Compared with the application-id extra in getTabOpenType's final fallback; an equal value
     * means CLOBBER_CURRENT_TAB.
     */
    private final String packageName;

    /**
     * Created lazily for the first intent parked while the device is locked; it holds the latest
     * parked intent, and handleNewIntent resets it by passing null.
     */
    @Nullable
    private DelayedScreenLockIntentHandler delayedScreenLockHandler;

    /** 初始化一个新的{@link IntentHandler} 对象。 */
    public IntentHandler(IntentHandlerDelegate delegate, String packageName) {
        this.delegate = delegate;
        this.packageName = packageName;
    }

    /**
     * 从intent里面获取提取OpenUrl
     *
     * @param intent OPEN_URL Intent
     * @return 解码URL
     */
    @Nullable
    public static String getDecodedOpenUrl(Intent intent) {
        if (intent == null) {
            return null;
        }
        // SafeBundle wraps the extras, which may be null, so a missing openurl extra reaches the
        // blank check below instead of throwing.
        String url = new SafeBundle(intent.getExtras()).getString("openurl");
        if (StringUtils.isEmpty(url, true)) {
            return null;
        }
        try {
            // Decodes as UTF-8, so %XX escapes become characters and '+' becomes a space:
            // "a%3Fb+c" yields "a?b c". If decoding throws, the assignment never completes and the
            // raw value is returned undecoded and untrimmed.
            url = URLDecoder.decode(url, "UTF-8").trim();
        } catch (UnsupportedEncodingException e) {
            Logger.warnLog(TAG, "decode uc url error");
        } catch (Exception e) {
            Logger.warnLog(TAG, "decode url error");
        }
        return url;
    }

    /**
     * A null intent never creates the handler; it only clears what an existing handler holds,
     * which is how handleNewIntent drops a parked intent. A non-null intent creates the handler if
     * needed and replaces its pending intent.
     */
    private void handleDelayedScreenLockIntent(@Nullable Intent intent) {
        if (delayedScreenLockHandler == null && intent != null) {
            delayedScreenLockHandler = new DelayedScreenLockIntentHandler();
        }
        if (delayedScreenLockHandler != null) {
            delayedScreenLockHandler.setPendingIntent(intent);
        }
    }

    /**
     * 通过检查数据URI的方案获取此Intent中原始URL字符串。
     *
     * @param intent 用于获取URL的intent。
     * @return intent中原始字符串；如果Intent没有原始URL字符串，则为null。
     */
    @Nullable
    public static String getOriginalUrl(Intent intent) {
        if (intent == null) {
            return null;
        }
        // Sources are tried in a fixed order and the first non-blank one wins: the query of a
        // document: data URI, the uri extra, the query of a customtab: data URI, then the raw data
        // string.
        String url = getDocumentUrl(intent);
        if (StringUtils.isEmpty(url, true)) {
            url = IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.uri");
        }
        if (StringUtils.isEmpty(url, true)) {
            url = getCustomTabQuery(intent);
        }
        if (StringUtils.isEmpty(url, true)) {
            url = intent.getDataString();
        }
        if (StringUtils.isEmpty(url, true)) {
            return null;
        } else if (url != null) {
            url = url.trim();
        } else {
            Logger.errorLog(TAG, "getOriginalURL, url == null");
            return null;
        }

        return url;
    }

    private static boolean willChromeHandleIntent(Context context, Intent intent) {
        try {
            // An explicit component in this app's package is accepted at once, without asking the
            // package manager.
            if (intent.getComponent() != null
                    && TextUtils.equals(
                            context.getPackageName(), intent.getComponent().getPackageName())) {
                return true;
            }
            // Otherwise only the default-only resolution counts: the intent must resolve to an
            // activity of this package. A RuntimeException is logged and treated as false, so
            // setTrustedPendingIntent then adds nothing.
            ResolveInfo info =
                    context.getPackageManager()
                            .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            return info != null
                    && TextUtils.equals(
                            info.activityInfo.packageName, context.getPackageName());
        } catch (RuntimeException e) {
            Logger.errorLog(TAG, "willChromeHandleIntent exception: " + e.getMessage());
        }
        return false;
    }

    @Nullable
    public static String getIncognitoUrl() {
        // Last value recorded by setIncognitoFromData, or null before any call; the value persists
        // across intents until the next call.
        return lastIncognitoUrl;
    }

    /**
     * 获取与给定引用者ID对应的引用者。
     *
     * @param referrerId 引用者ID
     * @return 引用者字符串；没有匹配时为null。
     */
    @Nullable
    public static String getReferrerForId(int referrerId) {
        // Matches only when a pair exists and its id equals the argument; the pair's string may
        // itself be null, and getReferrerString treats an empty one as no match.
        if (lastReferrerPair == null
                || lastReferrerPair.first.intValue() != referrerId) {
            return null;
        }
        return lastReferrerPair.second;
    }

    @NonNull
    public static String getPkgNameFromIntent(@NonNull Intent intent) {
        // The application-id extra is preferred and the referrer-host extra is the fallback. When
        // both are empty the result is "", never null, so callers can pass it on without a null
        // check.
        String appId =
                IntentUtils.safeGetStringExtra(
                        intent, "com.android.browser.application_id");

        if (StringUtils.isEmpty(appId)) {
            Logger.infoLog(TAG, "getPkgNameFromIntent EXTRA_APPLICATION_ID is null");
            appId = IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.referrer_host");
        }

        if (StringUtils.isEmpty(appId)) {
            Logger.infoLog(TAG, "getPkgNameFromIntent EXTRA_REFERRER_HOST is null");
            return "";
        }
        return appId;
    }

    /**
     * Intent for the in-app QR scanner. The source extra records an FA request or a widget or
     * shortcut. NEW_TASK lets it start from a non-activity context, and CLEAR_TOP reuses an
     * existing scanner instance by clearing the activities above it.
     */
    private static SafeIntent createQrScanIntent(Context context, boolean isFa) {
        SafeIntent safeIntent = new SafeIntent(new Intent());
        safeIntent.putExtra("source", isFa ? "FA" : "WIDGET_OR_SHORTCUT");
        safeIntent.setClass(context, QRCodeScanActivity.class);
        safeIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return safeIntent;
    }

    @Nullable
    private static Uri getReferrerUri(Intent intent) {
        Uri referrerExtraUri =
                IntentUtils.safeGetParcelableExtra(
                        intent, Intent.EXTRA_REFERRER, Uri.class);
        if (referrerExtraUri != null) {
            return referrerExtraUri;
        }
        String referrerName = IntentUtils.safeGetStringExtra(intent, Intent.EXTRA_REFERRER_NAME);
        return referrerName != null ? Uri.parse(referrerName) : null;
    }

    @Nullable
    private static String getReferrerString(Intent intent) {
        // The intent must carry some referrer Uri or nothing is returned. A string stored for the
        // referrer id extra then wins; otherwise the Uri is kept only as an android-app referrer,
        // so an http referrer yields null here.
        Uri referrerUri = getReferrerUri(intent);
        if (referrerUri == null) {
            return null;
        }

        String referrer =
                getReferrerForId(
                        IntentUtils.safeGetIntExtra(
                                intent,
                                REFERRER_ID_EXTRA,
                                0));
        if (!TextUtils.isEmpty(referrer)) {
            return referrer;
        }

        if (isAndroidAppReferrer(referrerUri.toString())) {
            return referrerUri.toString();
        }
        return null;
    }

    /**
     * 获取Intent中的引用者。
     *
     * @param intent 检查引用者的intent
     * @return 获取引用者URL字符串。
     */
    @Nullable
    public static String getReferrer(Intent intent) {
        // Used when no referrer came from the Uri extras.
        String referrer = getReferrerString(intent);
        if (referrer != null) {
            return referrer;
        }

        // Falls back to the browser headers bundle: the first key equal to "referer" ignoring case
        // whose value is an android-app string is returned. Bundle key order is not defined, so
        // with several such keys the winner is not fixed.
        Bundle bundleExtra =
                IntentUtils.safeGetBundleExtra(
                        intent, "com.android.browser.headers");
        if (bundleExtra == null) {
            return null;
        }

        Set<String> keys = bundleExtra.keySet();
        for (String key : keys) {
            String value = bundleExtra.getString(key);
            if (TextUtils.equals(
                            REFERER_HEADER,
                            key.toLowerCase(Locale.US))
                    && isAndroidAppReferrer(value)) {
                return value;
            }
        }
        return null;
    }

    /**
     * 获取Intent调用的包名。
     *
     * @param intent 系统向应用程序传递intent。
     * @return 调用该intent的包名。
     */
    @Nullable
    public static String getCallingPackage(@NonNull Intent intent) {
        return IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.calling_package");
    }

    @Nullable
    private String getUrlScheme(@Nullable String url) {
        if (url == null) {
            return null;
        }
        // Takes everything before the first colon, lower-cased with Locale.US and trimmed; a URL
        // with no colon has no scheme and gives null. Locale.US keeps case mapping independent of
        // the device locale.
        int colonIndex = url.indexOf(":");
        if (colonIndex < 0) {
            return null;
        }
        String scheme = url.substring(0, colonIndex).toLowerCase(Locale.US).trim();

        // When any character is not a letter, a digit, '-', '+' or '.', every character outside
        // a-z, 0-9, '.', '+' and '-' is stripped. "Java Script:x" becomes "javascript" and is
        // still caught by isScriptUrl.
        boolean badChars = false;
        for (char c : scheme.toCharArray()) {
            if (!Character.isLetterOrDigit(c) && c != '-' && c != '+' && c != '.') {
                badChars = true;
                break;
            }
        }
        if (badChars) {
            scheme = scheme.replaceAll("[^a-z0-9.+-]", "");
        }
        return scheme;
    }

    @Nullable
    private TabOpenType getSearchWidgetOpenType(@NonNull Intent searchIntent) {
        Logger.infoLog(TAG, "enter getSearchWidgetOpenType");
        SafeIntent originIntent = new SafeIntent(searchIntent);
        // Only intents carrying target_searchWidget are considered; a null return lets
        // getTabOpenType continue with the next classifier.
        if (!originIntent.hasExtra("target_searchWidget")) {
            Logger.debugLog(TAG, "this intent is not for SearchWidget, skip it.");
            return null;
        }
        String target = originIntent.getStringExtra("target_searchWidget");
        Logger.infoLog(TAG, "BrowserMainActivity handleSearchWidget target=" + target);
        Bundle extras = originIntent.getExtras();
        if (extras != null) {
            extras.clear();
        }
        // An empty target, which buildLauncherIntent writes for an unknown action, stops here as
        // invalid.
        if (target == null || TextUtils.isEmpty(target)) {
            Logger.infoLog(TAG, "getSearchWidgetOpenType, shortcut target is invalid");
            return null;
        }
        // Each known target maps to one TabOpenType. Download, history and any unlisted value fall
        // to the default branch and return null.
        switch (target) {
            case SEARCH_TARGET:
                Logger.infoLog(TAG, "getSearchWidgetOpenType, searchWidget target is TARGET_SEARCH");
                return TabOpenType.WIDGET_SEARCH;
            case DO_SEARCH_TARGET:
                Logger.infoLog(
                        TAG,
                        "getSearchWidgetOpenType, searchWidget target is TARGET_DO_SEARCH");
                return TabOpenType.WIDGET_DO_SEARCH;
            case DO_SEARCH_FROM_BAR_TARGET:
                Logger.infoLog(
                        TAG,
                        "getSearchWidgetOpenType, searchWidget target is TARGET_DO_SEARCH_FROM_BAR");
                return TabOpenType.WIDGET_DO_SEARCH_FROM_BAR;
            case DO_SEARCH_FROM_BUBBLE_WORD_TARGET:
                Logger.infoLog(
                        TAG,
                        "getSearchWidgetOpenType, searchWidget target is "
                                + "TARGET_DO_SEARCH_FROM_BUBBLE_WORD");
                return TabOpenType.WIDGET_DO_SEARCH_FROM_BUBBLE_WORD;
            case SCAN_TARGET:
                Logger.infoLog(TAG, "getSearchWidgetOpenType, searchWidget target is TARGET_SCAN");
                return TabOpenType.WIDGET_SCAN;
            case BACK_FROM_SCAN_TARGET:
                Logger.infoLog(TAG, "getSearchWidgetOpenType, searchWidget target is TARGET_BACK_FROM_SCAN");
                return TabOpenType.BACK_FROM_WIDGET_OR_SHORTCUT_SCAN;
            case HOT_SEARCH_TARGET:
                Logger.infoLog(
                        TAG,
                        "getSearchWidgetOpenType, searchWidget target is TARGET_HOT_SEARCH");
                return TabOpenType.WIDGET_HOT_SEARCH;
            case HOT_LIST_TARGET:
                Logger.infoLog(
                        TAG, "getSearchWidgetOpenType, searchWidget target is TARGET_HOT_LIST");
                return TabOpenType.WIDGET_HOT_LIST;
            case VOICE_SEARCH_TARGET:
                Logger.infoLog(
                        TAG,
                        "getSearchWidgetOpenType, searchWidget target is TARGET_VOICE_SEARCH");
                return TabOpenType.WIDGET_VOICE_SEARCH;
            case FA_SEARCH_TARGET:
                Logger.infoLog(
                        TAG,
                        "getSearchWidgetOpenType, searchWidget target is TARGET_FA_SEARCH");
                return TabOpenType.FA_WIDGET_SEARCH;
            case MUTABLE_SEARCH_TARGET:
                Logger.infoLog(
                        TAG,
                        "getSearchWidgetOpenType, searchWidget target is TARGET_MUTABLE_SEARCH");
                return TabOpenType.MUTABLE_WIDGET_SEARCH;
            default:
                Logger.infoLog(TAG, "getSearchWidgetOpenType, searchWidget target is invalid");
                return null;
        }
    }

    @Nullable
    private TabOpenType getShortcutOpenType(@NonNull Intent searchIntent) {
        Logger.infoLog(TAG,"enter getShortcutOpenType");
        SafeIntent originIntent = new SafeIntent(searchIntent);
        // Same shape as getSearchWidgetOpenType, but keyed on target_shortcut.
        if (!originIntent.hasExtra("target_shortcut")) {
            Logger.debugLog(TAG,"this intent is not for shortcuts, skip it.");
            return null;
        }
        String target = originIntent.getStringExtra("target_shortcut");
        Logger.infoLog(TAG,"BrowserMainActivity handleShortcutsIntent target=" + target);
        Bundle extras = originIntent.getExtras();
        if (extras != null) {
            extras.clear();
        }
        if (target == null || StringUtils.isEmpty(target)) {
            Logger.infoLog(TAG,"getShortcutOpenType, shortcut target is invalid");
            return null;
        }
        // Only four targets are accepted, so hotList or voiceSearch sent as a shortcut target
        // yields null and classification moves on.
        switch (target) {
            case SEARCH_TARGET:
                Logger.infoLog(TAG,"getShortcutOpenType, shortcut target is TARGET_SEARCH");
                return TabOpenType.SHORTCUT_SEARCH;
            case SCAN_TARGET:
                Logger.infoLog(TAG,"getShortcutOpenType, shortcut target is TARGET_SCAN");
                return TabOpenType.SHORTCUT_SCAN;
            case HISTORY_TARGET:
                Logger.infoLog(TAG,"getShortcutOpenType, shortcut target is TARGET_HISTORY");
                return TabOpenType.SHORTCUT_HISTORY;
            case DOWNLOAD_TARGET:
                Logger.infoLog(TAG,"getShortcutOpenType, shortcut target is TARGET_DOWNLOAD");
                return TabOpenType.SHORTCUT_DOWNLOAD;
            default:
                Logger.infoLog(TAG,"getShortcutOpenType, shortcut target is invalid");
                return null;
        }
    }

    @Nullable
    private String getIntentSourceId(@NonNull SafeIntent intent) {
        return InputParamParser.getChannelId(intent);
    }

    private TabOpenMode buildTabInfo(
            @NonNull SafeIntent intent,
            @NonNull IntentInfo intentInfo,
            TabOpenType openType,
            boolean hasTabId) {
        // The scene number is stored unchanged in the resulting TabOpenMode.
        int scene = InputParamParser.getScene(intent);

        // Page name and channel come from the jump target built from the URL parameters, so
        // setUrlParamsInfo must already have run on intentInfo.
        PushTabInfo pushTabInfo =
                JumpToTabUtil.buildJumpTargetFromInfo(intentInfo.getUrlParamsInfo());
        String page = pushTabInfo.getPageName();
        String sourceId = pushTabInfo.getChannelId();
        // When the jump target has no page name, both page and channel are replaced by the values
        // parsed from the intent itself, so the two values always come from the same source.
        if (StringUtils.isEmpty(page)) {
            page = getIntentTag(intent);
            sourceId = getIntentSourceId(intent);
        }

        // The last argument is the negation of hasTabId; handleNewIntent passes its firstTab flag
        // as hasTabId.
        return new TabOpenMode(openType, scene, sourceId, page, !hasTabId);
    }

    @Nullable
    private String getIntentTag(@NonNull SafeIntent intent) {
        return InputParamParser.getPage(intent);
    }

    @Nullable
    private TabOpenType getTabOpenTypeByAction(Intent openIntent) {
        Logger.infoLog(TAG, "enter getTabOpenTypeByAction");
        SafeIntent originIntent = new SafeIntent(openIntent);
        String action = originIntent.getAction();
        TabOpenType target;

        // Text-selection processing maps to OPEN_WEBPAGE_SEARCH and launcher shortcut actions map
        // to SHORTCUT_FROM_LAUNCHER. This runs last in getTabOpenType, so an extra-based match
        // always beats the action.
        if (TextUtils.equals(Intent.ACTION_PROCESS_TEXT, action)) {
            target = TabOpenType.OPEN_WEBPAGE_SEARCH;
        } else if (WebAppShortcutHelper.isShortcutAction(action)) {
            target = TabOpenType.SHORTCUT_FROM_LAUNCHER;
        } else {
            Logger.infoLog(
                    TAG, "this intent is not for WebSearch or LauncherShortcut, skip it.");
            return null;
        }
        Bundle extras = originIntent.getExtras();
        if (extras != null) {
            extras.clear();
        }
        return target;
    }

    /**
     * 根据Intent的extra获取{@link TabOpenType}。
     *
     * @param openIntent 传入的Intent
     * @param appId 从Intent获得的应用程序ID
     * @return 标签打开方式；无法识别时为null。
     */
    @Nullable
    private TabOpenType getTabOpenTypeByExtra(Intent openIntent, String appId) {
        Logger.infoLog(TAG, "getTabOpenTypeByExtra");
        // Checks run in a fixed order and the first hit wins, so an intent with both the incognito
        // flag and a search-text extra is treated as incognito.
        if (IntentUtils.safeGetBooleanExtra(
                openIntent, CHROME_OPEN_INCOGNITO_EXTRA, false)) {
            return TabOpenType.OPEN_NEW_INCOGNITO_TAB;
        }

        TabOpenType target = TabOpenType.BRING_TAB_TO_FRONT;
        // Any tab id other than -1 stored under the BRING_TAB_TO_FRONT name selects that type;
        // handleNewIntent reads the same extra as tabId.
        if (IntentUtils.safeGetIntExtra(openIntent, target.name(), -1) != -1) {
            return target;
        }

        if (IntentUtils.safeGetStringExtra(openIntent, "EXTRA_OPEN_URL") != null) {
            return TabOpenType.FAVORITES_WEBURL;
        }

        if (IntentUtils.safeGetStringExtra(
                        openIntent, "FAVORITES_OPEN_NEWSFEED")
                != null) {
            return TabOpenType.FAVORITES_NEWSFEEDDETAIL;
        }

        if (IntentUtils.safeGetStringExtra(
                        openIntent, "OFFLINE_WEBPAGE_GO_HOME")
                != null) {
            return TabOpenType.OFFLINE_WEBPAGE_GO_HOME;
        }

        // The create_new_tab extra matters only when present. True forces a new tab. False reuses
        // the current tab when the app id is this app's package, and otherwise reuses a tab
        // matching the app id or opens a new one.
        if (IntentUtils.safeHasExtra(
                openIntent, "create_new_tab")) {
            if (IntentUtils.safeGetBooleanExtra(
                    openIntent,
                    "create_new_tab",
                    false)) {
                return TabOpenType.OPEN_NEW_TAB;
            }
            return isSameAppId(appId)
                    ? TabOpenType.FORCE_REUSE_TAB
                    : TabOpenType.FORCE_REUSE_APP_ID_MATCHING_TAB_ELSE_NEW_TAB;
        }

        if (IntentUtils.safeGetStringExtra(openIntent, SEARCH_TEXT_EXTRA) != null) {
            return TabOpenType.EXTRA_SEARCH_TEXT;
        }

        final ArrayList<String> openNewTabList =
                IntentUtils.safeGetStringArrayListExtra(openIntent, OPEN_NEW_TAB_LIST_EXTRA);
        if (!ListUtil.isEmpty(openNewTabList)) {
            return TabOpenType.OPEN_BOOKMARKS_WITH_NEW_TABS;
        }

        // The scan result is the last check here; null lets getTabOpenType try the action next.
        String scanResult = IntentUtils.safeGetStringExtra(openIntent, SCAN_RESULT_EXTRA);
        return scanResult != null ? TabOpenType.SCAN_RESULT_URL : null;
    }

    /**
     * 从customtab方案的Intent数据中获取查询字符串。
     *
     * @param intent 从中获取url的Intent。
     * @return 查询字符串；不是customtab方案时为null。
     */
    @Nullable
    private static String getCustomTabQuery(Intent intent) {
        // Only a data URI whose scheme is customtab qualifies, and its query part is taken as the
        // URL.
        if (intent == null
                || intent.getData() == null
                || !TextUtils.equals(
                        UriUtils.getScheme(intent.getData()), "customtab")) {
            return null;
        }

        return UriUtils.getQuery(intent.getData());
    }

    @Nullable
    private static String getUrlFromParameterScheme(@Nullable String url) {
        // The prefix test ignores case, but the fixed prefix ends in "?url=", so a link whose
        // first parameter is anything else is rejected. The url value is then read from the parsed
        // Uri, and null when it is absent.
        if (url == null
                || !url.toLowerCase(Locale.US)
                        .startsWith("hwbrowser://com.huawei.browser/parameter?url=")) {
            return null;
        }

        return UrlUtils.getQueryParameterOrDefault("url", Uri.parse(url), null);
    }

    /**
     * 从意图数据检索URL。
     * 此方法将使用 {@link IntentHandler#getOriginalUrl(Intent)} 来检索数据。
     *
     * @param intent 从中获取url的意图。
     * @return 从Intent中获取的URL字符串；没有时为null。
     */
    @Nullable
    public static String getUrlFromIntent(@Nullable Intent intent) {
        if (intent == null) {
            return null;
        }

        // Starts from the raw original URL; the branches below may replace it with a URL unwrapped
        // from the link.
        String url = getOriginalUrl(intent);
        // A push link without target is replaced by its url parameter, so a non-matching prefix
        // leaves null here.
        if (UrlParamsInfoUtil.isHwBrowserNoTarget(intent)) {
            Logger.infoLog(TAG, "getUrlFromIntent HwPushNotificationScheme");
            url = getUrlFromParameterScheme(url);
        } else if (TextUtils.equals(
                        "com.tencent.QQBrowser.action.SHORTCUT", intent.getAction())
                && isQbScheme(url)) {
            Logger.infoLog(TAG, "getUrlFromIntent qb scheme");
            url = getUrlFromQbScheme(url);
        } else if (TextUtils.equals("com.UCMobile.intent.action.INVOKE", intent.getAction())) {
            Logger.infoLog(TAG, "getUrlFromIntent UC");
            url = getDecodedOpenUrl(intent);
        }

        // An empty result from any path becomes null, so callers only need a null check.
        return !TextUtils.isEmpty(url) ? url : null;
    }

    @Nullable
    private static String getUrlFromQbScheme(@Nullable String url) {
        if (!isQbScheme(url)) {
            return null;
        }
        return UrlUtils.getQueryParameterOrDefault("contenturl", Uri.parse(url), null);
    }

    @Nullable
    public static String getWoTaskId(Intent intent) {
        String url = getOriginalUrl(intent);
        // Only a push link without target whose original URL starts, ignoring case, with the
        // parameter-link prefix yields a task id, read from the wotaskid query parameter; every
        // other case returns null.
        if (UrlParamsInfoUtil.isHwBrowserNoTarget(intent)) {
            Logger.infoLog(TAG, "getUrlFromIntent HwPushNotificationScheme");
            if (url == null) {
                Logger.errorLog(TAG, "getWoTaskIdFromHWPushNotificationSchema, url == null");
                return null;
            }
            if (url.toLowerCase(Locale.US)
                    .startsWith("hwbrowser://com.huawei.browser/parameter?url=")) {
                return UrlUtils.getQueryParameterOrDefault("wotaskid", Uri.parse(url), null);
            }
        }

        return null;
    }

    private boolean isNonScriptIntent(Intent intent) {
        // True when there is no URL at all or its scheme is neither javascript nor jar;
        // shouldIgnoreIntent ignores the intent when this is false.
        String url = getUrlFromIntent(intent);
        return url == null || !isScriptUrl(url);
    }

    private boolean isAppBoxType(TabOpenType openType) {
        return openType == TabOpenType.APP_BOX;
    }

    public static void setTrustedPendingIntent(Context context, Intent intent) {
        // Does nothing unless the intent resolves to this app. Then the intent is pinned to this
        // package and given an immutable PendingIntent under TRUSTED_APP_CODE_EXTRA, whose creator
        // is this app.
        if (willChromeHandleIntent(context, intent)) {
            SafeIntentUtils.safeSetPackage(
                    intent, AppContextHolder.getAppContext().getPackageName());
            intent.putExtra(TRUSTED_APP_CODE_EXTRA, createPendingIntent());
        }
    }

    /**
     * 是否使用深色启动背景。
     *
     * @param intent intent
     * @return true：使用深色背景 false：使用正常背景
     */
    public static boolean shouldUseDarkLaunch(SafeIntent intent) {
        // Dark when the FA ext info describes pageType "2" or a collection page, or a push link
        // carries pageType "2"; getLaunchBgType checks this before the web-background cases.
        boolean shouldUseDarkLaunch = isFaCardFormat(intent) || isPushPageTypeTwo(intent);
        Logger.infoLog(TAG, "use dark launch bg: " + shouldUseDarkLaunch);
        return shouldUseDarkLaunch;
    }

    @VisibleForTesting
    public static boolean canResolveToSelf(@Nullable Context context, @NonNull Intent intent) {
        // Unlike the default-only resolution used for trusted intents, this queries every matching
        // activity with MATCH_ALL and returns true on the first one in this app's package.
        if (context == null) {
            Logger.warnLog(TAG, "context is null");
            return false;
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            Logger.warnLog(TAG, "pm is null");
            return false;
        }
        // The package name comes from the CoreService application context, not from the context
        // argument, which only supplies the package manager.
        String pkgName =
                ServiceManager.getInstance()
                        .get(CoreService.class)
                        .getApplicationContext()
                        .getPackageName();
        List<ResolveInfo> infoList =
                pm.queryIntentActivities(intent, PackageManager.MATCH_ALL);
        // An empty list gives false, and entries without activity info are logged and skipped.
        if (!ArrayUtils.isEmpty(infoList)) {
            for (ResolveInfo info : infoList) {
                if (info != null && info.activityInfo != null) {
                    if (TextUtils.equals(pkgName, info.activityInfo.packageName)) {
                        return true;
                    }
                } else {
                    Logger.warnLog(TAG, "info is null continue");
                }
            }
        }
        return false;
    }

    public static boolean isFaCardInfoFlowWithUrl(@NonNull SafeIntent intent) {
        // Requires an app-scheme link that isHwBrowserNonFa accepts, a non-empty url parameter in
        // the original URL, and scene 9 from the parsed input parameters.
        if (!UrlParamsInfoUtil.isHwBrowserNonFa(intent)) {
            return false;
        }

        String url = UrlUtils.getQueryParameterOrDefault("url", Uri.parse(getOriginalUrl(intent)), null);
        if (StringUtils.isEmpty(url)) {
            return false;
        }

        int scene = InputParamParser.getScene(intent);
        return scene == 9;
    }

    private boolean isSameAppId(String id) {
        // An empty id or a missing app context counts as different, so getTabOpenTypeByExtra then
        // takes the app-id-matching branch.
        if (StringUtils.isEmpty(id)) {
            return false;
        }

        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return false;
        }

        return id.equals(context.getPackageName());
    }

    public static boolean isFaCardFormat(@NonNull SafeIntent intent) {
        // The FA ext info JSON is parsed into FaExtInfo, and absent or unparsable data gives
        // false.
        if (!UrlParamsInfoUtil.isFaScheme(intent)) {
            return false;
        }

        String extInfo = InputParamParser.getExtInfo(intent);
        FaExtInfo data = GsonUtils.instance().fromJson(extInfo, FaExtInfo.class);
        if (data == null) {
            Logger.infoLog(TAG, "from FA card, parse data is null.");
            return false;
        }

        // pageType "2" returns true at once; otherwise the result is true only when the page
        // configuration has open skeleton type 1.
        if (StringUtils.equals("2", data.getPageType())) {
            Logger.infoLog(TAG, "from FA card, is small video.");
            return true;
        }

        LpPageConfiguration configuration = data.getLpPageConfiguration();
        boolean isCollection =
                configuration != null
                        && configuration.getOpenSkeletonType() == 1;
        Logger.infoLog(TAG, "from FA card, is collection: " + isCollection);
        return isCollection;
    }

    private boolean isChromeScheme(Intent intent, @Nullable String url) {
        String scheme = getUrlScheme(url);

        // An intent with categories counts only when BROWSABLE or DEFAULT is among them, while one
        // with no categories at all passes. A data URL "about:blank" whose only category is
        // LAUNCHER therefore returns false here.
        if (scheme == null
                || (!intent.hasCategory(Intent.CATEGORY_BROWSABLE)
                        && !intent.hasCategory(Intent.CATEGORY_DEFAULT)
                        && intent.getCategories() != null)) {
            return false;
        }

        // Three internal schemes are recognised; the value is already lower-case from
        // getUrlScheme, so lower-casing again changes nothing.
        String lowerCaseScheme = scheme.toLowerCase(Locale.US);
        return TextUtils.equals("chrome", lowerCaseScheme)
                || TextUtils.equals("chrome-native", lowerCaseScheme)
                || TextUtils.equals("about", lowerCaseScheme);
    }

    public static boolean isFaCardDeeplink(@NonNull SafeIntent intent) {
        // Requires an FA scheme link with scene 9 whose ext info parses and has a non-empty url.
        if (!UrlParamsInfoUtil.isFaScheme(intent)) {
            return false;
        }

        int scene = InputParamParser.getScene(intent);
        if (scene != 9) {
            return false;
        }

        String info = InputParamParser.getExtInfo(intent);
        FaExtInfo data = GsonUtils.instance().fromJson(info, FaExtInfo.class);
        if (data == null) {
            Logger.infoLog(TAG, "from FA card, parse data is null.");
            return false;
        }

        if (StringUtils.isEmpty(data.getUrl())) {
            return false;
        }

        // True only when the jump target built from the page configuration has no page name.
        PushTabInfo tabInfo = JumpToTabUtil.buildJumpTarget(data.getLpPageConfiguration());
        return tabInfo.getPageName() == null;
    }

    /**
     * 内部URL除about:blank外都应忽略。
     */
    private boolean shouldIgnoreInternalUrl(@Nullable String url) {
        if (url != null) {
            String lowerCaseUrl = url.toLowerCase(Locale.US);
            if (TextUtils.equals("about://blank", lowerCaseUrl)
                    || TextUtils.equals(
                            "about:blank",
                            lowerCaseUrl)) {
                return false;
            }
        }
        Logger.warnLog(TAG, "Ignoring internal Chrome URL from untrustworthy source.");
        return true;
    }

    public static boolean isHwBrowserScheme(String url) {
        if (url == null) {
            return false;
        }
        // The parsed scheme must equal "hwbrowser" exactly, and null input or a URL without a
        // scheme gives false.
        Uri uri = Uri.parse(url);
        String scheme = UriUtils.getScheme(uri);
        return scheme != null && scheme.equals("hwbrowser");
    }

    public static SafeIntent createBookmarkIntentWhenHotLaunch(Context context) {
        Logger.infoLog(TAG, "createBookmarkIntentWhenHotLaunch: ");
        // Opens the bookmark and history screen directly with page_type 0 and source FA. Event 129
        // is reported while the intent is built, so each call reports once even if the intent is
        // never started.
        SafeIntent safeIntent = new SafeIntent(new Intent());
        safeIntent.putExtra("page_type", 0);
        safeIntent.putExtra("source", "FA");
        safeIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        safeIntent.setClass(context, BookmarkHistoryActivity.class);
        EventReporter.getInstance()
                .reportEvent(
                        129,
                        new StartPageEvents.FromSourceEvent(2, "FA", 1));
        return safeIntent;
    }

    private boolean isDeviceUnlocked() {
        Context context = AppContextHolder.getAppContext();
        // No keyguard, or a keyguard without a secure lock, counts as unlocked.
        if (!ColorUtils.isKeyguardEnabled(context)) {
            return true;
        } else if (!ColorUtils.isKeyguardSecure(context)) {
            return true;
        }
        // With a secure keyguard the device is unlocked only when the keyguard is not restricting
        // input.
        KeyguardManager km =
                (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return !km.inKeyguardRestrictedInputMode();
    }

    @Nullable
    private static Intent createIntentWhenHotLaunch(Context context, String action) {
        Logger.infoLog(TAG, "createIntentWhenHotLaunch");
        Intent intent = new Intent();
        // Three action groups map to direct screens. A scan may still return null when there is no
        // camera or trial mode is on, and any other action returns null, after which
        // buildLauncherIntent builds the normal launcher intent.
        if (TextUtils.equals(action, "com.huawei.browser.view.download")) {
            intent.setClass(context, DownloadRecordsActivity.class);
            return intent;
        }

        if (TextUtils.equals(action, "com.huawei.browser.view.history")) {
            intent.setClass(context, BookmarkHistoryActivity.class);
            return intent;
        }

        if (TextUtils.equals(action, "com.huawei.browser.widget.qrscan")
                || TextUtils.equals(action, "com.huawei.browser.view.scan")) {
            return createScanIntentWhenHotLaunch(context, action, false);
        }

        return null;
    }

    /**
     * 检查scheme是否为javascript或jar。
     *
     * @param scheme 待判断的scheme
     * @return 是脚本类型scheme返回true，不是则返回false
     */
    private boolean isJavascriptOrJarScheme(@Nullable String scheme) {
        if (scheme == null) {
            return false;
        }
        // Compares without case, so it also works for a scheme that did not come from
        // getUrlScheme.
        return TextUtils.equals(scheme.toLowerCase(Locale.US), "javascript")
                || TextUtils.equals(
                        scheme.toLowerCase(Locale.US), "jar");
    }

    /**
     * 创建HiVision的Intent, 或者QRCodeScanActivity Intent。
     *
     * @param context 上下文
     * @param widgetOrShortcutIntentAction SearchWidget或用于报告的快捷键操作
     * @param faCard true 来自FA,false来自非FA
     * @return 扫描Intent；设备没有相机或处于受限服务模式时为null。
     */
    @Nullable
    public static SafeIntent createScanIntentWhenHotLaunch(
            Context context, @Nullable String widgetOrShortcutIntentAction, boolean faCard) {
        Logger.infoLog(TAG, "createScanIntentWhenHotLaunch: ");
        // No camera, or trial mode, gives null; buildLauncherIntent then falls back to the
        // launcher route with the scan target.
        if (!HiVisionScanUtils.isCameraAvailable()) {
            Logger.infoLog(TAG, "this device has no camera");
            return null;
        }
        if (ServiceModeManager.getInstance().isTrialMode()) {
            return null;
        }
        // Order matters: the intent and the metrics both read the stored privacy-agreed flag, and
        // only after that is the flag reset to false. The next call therefore starts from false
        // and depends on getScanIntent's wait to see it set again.
        SafeIntent safeIntent = getScanIntent(context, faCard);
        reportScanMetrics(widgetOrShortcutIntentAction, faCard);
        HiVisionScanUtils.setHiVisionPrivacyAgreed(false);
        return safeIntent;
    }

    private boolean isScriptUrl(String url) {
        // Only the scheme decides: "JavaScript:void(0)" gives "javascript" and counts as a script
        // URL.
        String scheme = getUrlScheme(url);
        return isJavascriptOrJarScheme(scheme);
    }

    private static SafeIntent getScanIntent(Context context, boolean isFa) {
        // Multi-window mode always uses the in-app scanner.
        if (HiVisionScanUtils.isInMultiWindowMode()) {
            Logger.infoLog(TAG, "isInMultiWindowMode");
            return createQrScanIntent(context, isFa);
        }
        ScanCodeConfig scanCodeConfig =
                ClientDiversionUiConfigCache.getInstance().getScanCodeConfig();
        // Otherwise the external scanner from the scan-code config is used when the config is
        // supported and the privacy flag is set, either already or after waitPrivacyAgreed(300)
        // returns true and a recheck confirms the flag.
        if (HiVisionScanUtils.isScanCodeConfigSupported(scanCodeConfig)) {
            if (HiVisionScanUtils.isHiVisionPrivacyAgreed()) {
                return getHiVisionIntent(scanCodeConfig, isFa);
            } else {
                if (HiVisionScanUtils.waitPrivacyAgreed(300)
                        && HiVisionScanUtils.isHiVisionPrivacyAgreed()) {
                    return getHiVisionIntent(scanCodeConfig, isFa);
                }
            }
        }

        // An unsupported config, or a flag that is still unset, falls back to the in-app scanner.
        return createQrScanIntent(context, isFa);
    }

    public static boolean isPushPageTypeTwo(@NonNull SafeIntent intent) {
        // Only push links without target are checked, so pageType on any other intent is ignored.
        if (!UrlParamsInfoUtil.isHwBrowserNoTarget(intent)) {
            return false;
        }

        String pageType =
                IntentUtils.safeGetStringExtra(
                        intent, "pageType");
        Logger.infoLog(TAG, "from push, pageType: " + pageType);
        // Exact string comparison, so "02" or " 2" does not match.
        return StringUtils.equals("2", pageType);
    }

    private static Intent prepareLauncherIntent(Context context, @NonNull Intent intent) {
        // Intents that already name a component, such as the direct screens from a hot launch,
        // keep it; all others are sent to LauncherActivity.
        if (intent.getComponent() == null) {
            intent.setClass(context, LauncherActivity.class);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return intent;
    }

    public static boolean isPushInfoFlowWithoutTab(@NonNull SafeIntent intent) {
        // Requires a push link without target that is also a feed intent and has a non-empty url
        // parameter in its original URL.
        if (!UrlParamsInfoUtil.isHwBrowserNoTarget(intent)) {
            return false;
        }

        if (!UrlParamsInfoUtil.isFeedIntent(intent)) {
            return false;
        }

        String url = UrlUtils.getQueryParameterOrDefault("url", Uri.parse(getOriginalUrl(intent)), null);
        if (StringUtils.isEmpty(url)) {
            return false;
        }

        // A missing or unparsable tabInfo extra counts as having no tab, and so does one without a
        // page name.
        SafeBundle bundle = new SafeBundle(intent.getExtras());
        PushTabInfo tabInfo =
                GsonUtils.instance()
                        .fromJson(bundle.getString("tabInfo"), PushTabInfo.class);
        return tabInfo != null ? tabInfo.getPageName() == null : true;
    }

    private static PendingIntent createPendingIntent() {
        // Activity PendingIntent with request code 0 aimed at the cached component, and
        // FLAG_IMMUTABLE stops receivers from filling in its intent. Because the intent and
        // request code never change, the system returns an equivalent PendingIntent on repeated
        // calls.
        Intent intent = new Intent();
        Context context = AppContextHolder.getAppContext();
        intent.setComponent(getPlaceholderComponent(context.getPackageName()));
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    private static boolean isQbScheme(@Nullable String url) {
        if (url == null) {
            return false;
        }
        // Exact "qb" scheme match on the parsed Uri; null input gives false.
        Uri uri = Uri.parse(url);
        String scheme = UriUtils.getScheme(uri);
        return scheme != null && scheme.equals("qb");
    }

    /**
     * 获取启动背景类型。
     *
     * @param intent 启动Intent
     * @param isInfoFlowReady 主界面资讯流是否可用
     * @return 0：普通背景；1：深色背景；2：网页背景
     */
    public static int getLaunchBgType(SafeIntent intent, boolean isInfoFlowReady) {
        // A null intent or an unavailable info flow always gives 0.
        if (intent == null) {
            return 0;
        }

        if (!isInfoFlowReady) {
            Logger.infoLog(TAG, "use default launch bg by not support infoFlow.");
            return 0;
        }

        // Dark (1) is checked before web (2). An FA card with pageType "2", a url and scene 9
        // returns 1 even though it would also pass isFaCardDeeplink.
        if (shouldUseDarkLaunch(intent)) {
            return 1;
        }

        // Any one of the three page-link cases gives the web background; everything else falls to
        // 0.
        if (isFaCardDeeplink(intent)
                || isPushInfoFlowWithoutTab(intent)
                || isFaCardInfoFlowWithUrl(intent)) {
            return 2;
        }

        return 0;
    }

    private boolean isWidgetType(TabOpenType openType) {
        // Lists every widget-originated type, including the return from a scan. Through
        // isNewTabType, an intent of these types with no URL goes to processUrlViewIntent instead
        // of web search.
        return openType == TabOpenType.WIDGET_SEARCH
                || openType == TabOpenType.WIDGET_SCAN
                || openType == TabOpenType.MUTABLE_WIDGET_SEARCH
                || openType == TabOpenType.FA_WIDGET_SEARCH
                || openType == TabOpenType.WIDGET_DO_SEARCH
                || openType == TabOpenType.WIDGET_DO_SEARCH_FROM_BAR
                || openType
                        == TabOpenType.BACK_FROM_WIDGET_OR_SHORTCUT_SCAN
                || openType == TabOpenType.WIDGET_HOT_LIST
                || openType == TabOpenType.WIDGET_VOICE_SEARCH
                || openType == TabOpenType.WIDGET_HOT_SEARCH
                || openType
                        == TabOpenType.WIDGET_DO_SEARCH_FROM_BUBBLE_WORD;
    }

    @Nullable
    private TabOpenType getTabOpenTypeByFlag(@NonNull SafeIntent intent) {
        // Checked in a fixed order, so an intent matching several scheme tests gets the earliest:
        // app box, FA, web UI, CCT, common, then any other app-scheme link as DEEPLINK_DEFAULT.
        if (UrlParamsInfoUtil.isAppBoxScheme(intent)) {
            return TabOpenType.APP_BOX;
        }

        if (UrlParamsInfoUtil.isFaScheme(intent)) {
            return TabOpenType.HARMONY_FA;
        }

        if (UrlParamsInfoUtil.isWebUiScheme(intent)) {
            return TabOpenType.WEB_UI;
        }

        if (UrlParamsInfoUtil.isCctScheme(intent)) {
            return TabOpenType.CCT;
        }

        if (UrlParamsInfoUtil.isCommonScheme(intent)) {
            return TabOpenType.COMMON;
        }

        if (UrlParamsInfoUtil.isOtherHwBrowserScheme(intent)) {
            return TabOpenType.DEEPLINK_DEFAULT;
        }

        return null;
    }

    private boolean isShortcutType(TabOpenType openType) {
        // Four shortcut types excluded from the web-search fallback by isNewTabType;
        // SHORTCUT_FROM_LAUNCHER is not among them.
        return openType == TabOpenType.SHORTCUT_DOWNLOAD
                || openType == TabOpenType.SHORTCUT_HISTORY
                || openType == TabOpenType.SHORTCUT_SEARCH
                || openType == TabOpenType.SHORTCUT_SCAN;
    }

    @Nullable
    public static IntentInfo getDeeplinkDetailIntentInfo(
            @NonNull IntentInfo intentInfoFromUrl, boolean prepareData) {
        // Returns null only when there is no deep-link info. An empty deep-link URL gives a bare
        // IntentInfo with no URL parameters.
        DeepLinkInfo deepLinkInfo = intentInfoFromUrl.getDeepLinkInfo();
        if (deepLinkInfo == null) {
            Logger.infoLog(TAG, "getDeeplinkDetailIntentInfo deepLinkInfo is null");
            return null;
        }

        String url = deepLinkInfo.getUrl();
        IntentInfo intentInfo = new IntentInfo(url);
        if (TextUtils.isEmpty(url)) {
            return intentInfo;
        }

        // URL parameters are built from the deep link. When prepareData is true, JumpToTabUtil
        // preloads document data before the info is returned.
        UrlParamsInfo urlParamsInfo = UrlParamsInfoUtil.createInfoFromDeepLink(url, deepLinkInfo);
        intentInfo.setUrlParamsInfo(urlParamsInfo);
        if (prepareData) {
            JumpToTabUtil.preloadDocInfo(intentInfo);
        }
        return intentInfo;
    }

    private boolean isNewTabType(TabOpenType openType) {
        // True for every type not excluded here. handleNewIntent sends an intent of such a type
        // with no URL and no tab id to handleWebSearchIntent.
        return openType != TabOpenType.OPEN_NEW_INCOGNITO_TAB
                && !isShortcutType(openType)
                && !isWidgetType(openType)
                && openType != TabOpenType.OPEN_BOOKMARKS_WITH_NEW_TABS
                && openType != TabOpenType.EXTRA_SEARCH_TEXT
                && !isAppBoxType(openType);
    }

    @Nullable
    private TabOpenType getDefaultBrowserType(@NonNull SafeIntent intent) {
        // Only an explicit true in the set-default-browser extra selects DEFAULT_BROWSER_SETTING;
        // this check runs second in getTabOpenType, right after shortcuts.
        if (IntentUtils.safeGetBooleanExtra(
                intent, "com.huawei.browser.setDefaultBrowser", false)) {
            return TabOpenType.DEFAULT_BROWSER_SETTING;
        }
        return null;
    }

    private static boolean isAndroidAppReferrer(String referrer) {
        return referrer != null
                && referrer.toLowerCase(Locale.US)
                        .startsWith("android-app://");
    }

    @Nullable
    public static ArrayList<String> getOpenNewTabList(Intent intent) {
        // An empty list is turned into null, so callers see either null or at least one URL.
        ArrayList<String> list =
                IntentUtils.safeGetStringArrayListExtra(intent, OPEN_NEW_TAB_LIST_EXTRA);
        return ListUtil.isEmpty(list) ? null : list;
    }

    private static void handleTextControlResult(Promise.Result<SearchEngineManager.SearchEngineInfo> result) {
        // Runs when the async engine lookup settles. A null result or payload still reports event
        // 206, with engine name and id null and the search source "7".
        SearchEngineManager.SearchEngineInfo info =
                Optional.ofNullable(result)
                        .map(Promise.Result::getResult)
                        .orElse(null);

        EventReporter.getInstance()
                .reportEvent(
                        206,
                        new SearchReportKeys.SearchResultMetrics(
                                info != null ? info.getEngineName() : null,
                                info != null ? info.getEngineId() : null,
                                null,
                                null,
                                "7"));
        Logger.infoLog(TAG, "Launch from text control.");
    }

    @Nullable
    public static String getExtraHeaders(Intent intent) {
        // Joins every header except referer (any case) as "key: value" lines split by the platform
        // line separator, because getReferrer reports the referer separately.
        Bundle bundle =
                IntentUtils.safeGetBundleExtra(intent, "com.android.browser.headers");
        if (bundle == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        Set<String> keys = bundle.keySet();
        String lineSep = System.lineSeparator();
        // For {Referer=r, Accept=a} the result is "Accept: a". A bundle holding only a referer
        // leaves the builder empty and gives null.
        for (String key : keys) {
            String value = bundle.getString(key);
            if (TextUtils.equals(REFERER_HEADER, key.toLowerCase(Locale.US))) {
                continue;
            }
            if (builder.length() != 0) {
                builder.append(lineSep);
            }
            builder.append(key);
            builder.append(": ");
            builder.append(value);
        }
        return builder.length() != 0 ? builder.toString() : null;
    }

    /**
     * 获取FA页面数据连接信息。
     * @param intentInfo intentinfo
     * @return 如果没有URL, 返回null
     */
    @Nullable
    public static UrlParamsInfo getFaDetailIntentInfo(@NonNull IntentInfo intentInfo) {
        // Needs deep-link info whose ext info parses into FaExtInfo with a non-empty url; a
        // failure at any step returns null.
        DeepLinkInfo deepLinkInfo = intentInfo.getDeepLinkInfo();
        if (deepLinkInfo == null) {
            Logger.infoLog(TAG, "getFaDetailIntentInfo deepLinkInfo is null");
            return null;
        }

        FaExtInfo faExtInfo =
                GsonUtils.instance().fromJson(deepLinkInfo.getExtInfo(), FaExtInfo.class);
        if (faExtInfo == null) {
            Logger.infoLog(TAG, "getFaDetailIntentInfo faExtInfo is null");
            return null;
        }

        String realUrl = faExtInfo.getUrl();
        if (realUrl == null || TextUtils.isEmpty(realUrl)) {
            Logger.infoLog(TAG, "getFaDetailIntentInfo realUrl is null");
            return null;
        }
        // The URL parameters are built from the ext info's real url rather than from the deep
        // link's own URL.
        return UrlParamsInfoUtil.createInfoFromFaExt(realUrl, faExtInfo);
    }

    public static void reportPushLaunch(SafeIntent safeIntent) {
        // Sets the start type to push before reporting event 290 with the push task id and URL,
        // either of which may be null.
        StartTypeUtils.setStartType(MetricsDataModel.EStartType.PUSH.startType);
        String url = getUrlFromIntent(safeIntent);
        String wotaskid = getWoTaskId(safeIntent);
        EventReporter.getInstance()
                .reportEvent(
                        290,
                        new MetricsDataModel.PushLinkData(wotaskid, url));
    }

    /** 获取用于可信PendingIntent的占位组件。 */
    private static ComponentName getPlaceholderComponent(String packageName) {
        // Built once under LOCK. The first call's package name is kept and later arguments are
        // ignored.
        synchronized (LOCK) {
            if (placeholderComponent == null) {
                placeholderComponent = new ComponentName(packageName, "FakeClass");
            }
            return placeholderComponent;
        }
    }

    private static void reportScanMetrics(
            @Nullable String widgetOrShortcutIntentAction, boolean faCard) {
        // The pressScan event is sent only when notification push is allowed for the service
        // location.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            QrcodeUtils.reportScanEvent("pressScan");
        }
        // Source code: FA ("6") wins over the scan view action ("4"), and any other action,
        // including null, gives "2".
        String source;
        if (faCard) {
            source = "6";
        } else if (TextUtils.equals(
                widgetOrShortcutIntentAction, "com.huawei.browser.view.scan")) {
            source = "4";
        } else {
            source = "2";
        }
        // Read before createScanIntentWhenHotLaunch resets the flag, so it reflects the state that
        // chose the scanner.
        int hivisionSuccess =
                (HiVisionScanUtils.isHiVisionPrivacyAgreed()
                        ? 1
                        : 0);
        EventReporter.getInstance()
                .reportEvent(
                        319,
                        new MetricsDataModel.OriginStyleData(
                                source,
                                BrowserStyleMenuDelegate.isChromeStyle()
                                        ? "standard"
                                        : "classic",
                                hivisionSuccess));
    }

    private static SafeIntent getHiVisionIntent(
            @NonNull ScanCodeConfig scanCodeConfig, boolean isFa) {
        Logger.infoLog(TAG, "getHiVisionIntent");
        // VIEW intent on the configured URI, restricted to the configured package. It carries
        // target_searchWidget "scan", the same pair a widget scan launch writes.
        SafeIntent intent = new SafeIntent(new Intent(Intent.ACTION_VIEW));
        intent.putExtra(
                "source",
                isFa ? "FA" : "WIDGET_OR_SHORTCUT");
        intent.putExtra("target_searchWidget", "scan");
        intent.setData(Uri.parse(scanCodeConfig.getUri()));
        SafeIntentUtils.safeSetPackage(intent, scanCodeConfig.getPackageName());
        return intent;
    }

    /**
     * 判断当前是否为热启动。
     *
     * @return 如果是热启动，则为 true，否则为 false。
     */
    public static boolean isHotLaunch() {
        // 如果进程没有离开前台，则处于“热启动”状态
        boolean isHotLaunch = !BrowserApplication.isNotLeftForeground();
        boolean isMainActivityDestroyed = BrowserApplication.isMainActivityDestroyed();
        // A launch counts as hot only when the process stayed in the foreground and the main
        // activity still exists; a destroyed main activity makes an otherwise hot launch count as
        // cold.
        if (!isHotLaunch) {
            Logger.infoLog(TAG, "HotLaunch : false");
            return false;
        } else if (isMainActivityDestroyed) {
            Logger.infoLog(TAG, "isMainActivityDestroyed : true");
            return false;
        }
        Logger.infoLog(TAG, "HotLaunch : true");
        return true;
    }

    @Nullable
    private TabOpenType getTabOpenTypeByScheme(@NonNull Intent intent) {
        // Any intent with this app scheme that reaches this step becomes a push new-tab type. Feed
        // intents get the news-feed type, which handleNewIntent downgrades to the normal-page type
        // when the URL is not a web page.
        if (TextUtils.equals(intent.getScheme(), "hwbrowser")) {
            Logger.infoLog(TAG, "HW_NOTIFICATION_SCHEME CLOBBER_CURRENT_TAB");
            if (UrlParamsInfoUtil.isFeedIntent(intent)) {
                return TabOpenType.PUSH_NEWSFEEDDETAIL_NEW_TAB;
            } else {
                return TabOpenType.PUSH_NORMAL_WEBPAGE_NEW_TAB;
            }
        }

        return null;
    }

    public static void setIncognitoFromData(Intent intent) {
        // An intent without data is left unchanged. Otherwise the incognito flag is set and the
        // data string is remembered, so shouldIgnoreIntent accepts this exact intent later.
        if (intent == null || intent.getData() == null) {
            return;
        }
        intent.putExtra(CHROME_OPEN_INCOGNITO_EXTRA, true);
        lastIncognitoUrl = intent.getDataString();
    }

    @Nullable
    public static String getDocumentUrl(Intent intent) {
        // Only a data URI whose scheme is document qualifies, and its query part is returned as
        // the URL.
        if (intent == null
                || intent.getData() == null
                || !TextUtils.equals(
                        UriUtils.getScheme(intent.getData()), "document")) {
            return null;
        }
        return UriUtils.getQuery(intent.getData());
    }

    public static Intent createLauncherIntent(
            Context context, @NonNull String action, boolean fromSearchWidget) {
        // Builds the intent, then adds the launcher component and task flag only where needed.
        Intent intent = buildLauncherIntent(context, action, fromSearchWidget);
        return prepareLauncherIntent(context, intent);
    }

    public static void startActivityForTrustedIntent(Intent intent) {
        // Any exception from starting is logged and swallowed, so callers get no signal of
        // failure.
        try {
            startTrustedActivity(intent);
        } catch (Exception e) {
            Logger.errorLog(TAG, "startActivityForTrustedIntent got exception");
        }
    }

    @NonNull
    private static Intent buildLauncherIntent(
            Context context, @NonNull String action, boolean fromSearchWidget) {
        boolean isHotLaunch = isHotLaunch();
        boolean isFastLaunch = BrowserPreferenceManager.getInstance().isFastLaunchEnabled();
        Logger.infoLog(TAG, "launch browser, isHotLaunch=" + isHotLaunch);
        // With fast launch enabled and a hot launch, download, history and scan actions open their
        // screen directly. A null result from the other actions, or from a scan that cannot start,
        // falls through to the launcher route.
        if (isFastLaunch && isHotLaunch) {
            Intent firstStepIntent = createIntentWhenHotLaunch(context, action);
            if (firstStepIntent != null) {
                return firstStepIntent;
            }
        }

        Intent intent = new Intent();
        String target;

        // Each action maps to a target that getSearchWidgetOpenType or getShortcutOpenType turns
        // back into a TabOpenType. For example, the view search action with fromSearchWidget false
        // writes target_shortcut=search, which later becomes SHORTCUT_SEARCH.
        switch (action) {
            case "com.huawei.browser.view.search":
            case "com.huawei.browser.widget.search":
                target = IntentHandler.SEARCH_TARGET;
                break;
            case "com.huawei.browser.mutable.widget.search":
                target = IntentHandler.MUTABLE_SEARCH_TARGET;
                break;
            case "com.huawei.browser.view.download":
                target = IntentHandler.DOWNLOAD_TARGET;
                break;
            case "com.huawei.browser.view.history":
                target = IntentHandler.HISTORY_TARGET;
                break;
            case "com.huawei.browser.widget.qrscan":
            case "com.huawei.browser.view.scan":
                target = IntentHandler.SCAN_TARGET;
                break;
            case "widget_hotSearch_click_item":
                target = IntentHandler.HOT_SEARCH_TARGET;
                break;
            case "com.huawei.browser.widget.hotList":
                target = IntentHandler.HOT_LIST_TARGET;
                break;
            case "com.huawei.browser.widget.voice.search":
                target = IntentHandler.VOICE_SEARCH_TARGET;
                break;
            case "com.huawei.browser.widget.fa.search":
                target = IntentHandler.FA_SEARCH_TARGET;
                break;
            case "com.huawei.browser.widget.doSearch":
                target = IntentHandler.DO_SEARCH_TARGET;
                break;
            case "com.huawei.browser.widget.doSearchFromBar":
                target = IntentHandler.DO_SEARCH_FROM_BAR_TARGET;
                break;
            case "com.huawei.browser.widget.doSearchFromBubbleWord":
                target = IntentHandler.DO_SEARCH_FROM_BUBBLE_WORD_TARGET;
                break;
            // An unknown action still yields an intent, but with an empty target that both readers
            // reject, so getTabOpenType continues with its other checks.
            default:
                Logger.warnLog(TAG, "illegal action: " + action);
                target = "";
                break;
        }
        Logger.debugLog(TAG, "intent action is: " + target);
        // The target key has to match what the target value supports: download and history work
        // only under target_shortcut, and hotList or voiceSearch only under target_searchWidget.
        if (fromSearchWidget) {
            intent.putExtra("target_searchWidget", target);
        } else {
            intent.putExtra("target_shortcut", target);
        }
        intent.setClass(context, LauncherActivity.class);
        // Stores the hot-launch result computed at the top, so it reflects the state before this
        // intent starts anything.
        intent.putExtra(HOT_LAUNCH_FLAG_EXTRA, isHotLaunch);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        // 为可信应用设置PendingIntent。
        IntentHandler.setTrustedPendingIntent(context, intent);
        return intent;
    }

    private static void startTrustedActivity(Intent intent) {
        Context context = AppContextHolder.getAppContext();
        // Works on a copy, so the caller's intent does not gain the package or the trusted extra.
        Intent setIntent = new Intent(intent);
        // 为可信应用设置PendingIntent。
        IntentHandler.setTrustedPendingIntent(context, setIntent);
        IntentUtils.safeStartActivity(context, setIntent);
    }

    @Nullable
    private SearchRequest getWebViewParams(Intent intent, int extraUrlType) {
        String source = IntentUtils.safeGetStringExtra(intent, OPEN_SOURCE_EXTRA);
        // No source extra gives a request with a null source, the history and bookmark values map
        // to "history" and "favor", and any other value gives null.
        if (source == null) {
            return new SearchRequest(null, extraUrlType);
        } else if (source.equals("EXTRA_OPEN_FROM_HISTORY")) {
            return new SearchRequest(
                    "history", extraUrlType);
        } else if (source.equals("EXTRA_OPEN_FROM_BOOKMARK")) {
            return new SearchRequest(
                    "favor", extraUrlType);
        }
        return null;
    }

    public static void reportStartType(Intent safeIntent) {
        String startType;
        String url = IntentHandler.getUrlFromIntent(safeIntent);
        String pushId = "";
        String isFeedFlagStr = "0";
        String pkgName = "";
        // A push link with a web-page URL is reported as a push with its task id and a feed flag
        // of "1" or "0".
        if (UrlParamsInfoUtil.isHwBrowserNoTarget(safeIntent)
                && UrlUtils.isWebPageUrl(url)) {
            Logger.infoLog(TAG, "getUrlFromIntent HwPushNotificationScheme");
            pushId = IntentHandler.getWoTaskId(safeIntent);

            startType = MetricsDataModel.EStartType.PUSH.startType;
            isFeedFlagStr = UrlParamsInfoUtil.isFeedIntent(safeIntent) ? "1" : "0";
            StartTypeUtils.setStartType(startType);
        } else {
            // A start type already set to custom tabs or PWA is kept as it is.
            startType = StartTypeUtils.getStartType();
            if (!TextUtils.equals(startType, MetricsDataModel.EStartType.CUSTOM_TABS.startType)
                    && !TextUtils.equals(startType, MetricsDataModel.EStartType.PWA.startType)) {
                // An app-scheme link that isHwBrowserNonFa accepts is marked as a deeplink and
                // returns without reporting; every other intent becomes a URL start.
                if (UrlParamsInfoUtil.isHwBrowserNonFa(safeIntent)) {
                    StartTypeUtils.setStartType(MetricsDataModel.EStartType.DEEPLINK.startType);
                    return;
                }
                startType = MetricsDataModel.EStartType.URL.startType;
                StartTypeUtils.setStartType(startType);
            }
            pkgName = getPkgNameFromIntent(safeIntent);
        }

        // The last argument is the home page mode for URLs that isHttpUrl accepts and "4"
        // otherwise, including a null URL.
        ModuleReporter.reportStartWithPush(startType, pushId, url, isFeedFlagStr,
                pkgName,
                (url != null && UrlUtils.isHttpUrl(url)
                        ? ModuleReporter.getHomePageMode()
                        : "4"));
    }

    /**
     * 检查给定的Intent可以用于启动特定的{@link TabOpenType}
     *
     * @param intent 需要检测的Intent
     * @return 检测的结果 {@link TabOpenType}
     */
    public TabOpenType getTabOpenType(@NonNull SafeIntent intent) {
        Logger.infoLog(TAG, "enter getTabOpenType");
        // Classifiers run in fixed precedence and the first non-null wins: shortcut target,
        // default-browser flag, scheme flags, search-widget target, app scheme, extras, then
        // action.
        TabOpenType target = getShortcutOpenType(intent);
        if (target != null) {
            return target;
        }

        target = getDefaultBrowserType(intent);
        if (target != null) {
            return target;
        }

        target = getTabOpenTypeByFlag(intent);
        if (target != null) {
            return target;
        }

        target = getSearchWidgetOpenType(intent);
        if (target != null) {
            return target;
        }

        target = getTabOpenTypeByScheme(intent);
        if (target != null) {
            return target;
        }

        // The same application id feeds both the create_new_tab branch and the final fallback
        // below.
        String appId = IntentUtils.safeGetStringExtra(intent, "com.android.browser.application_id");
        target = getTabOpenTypeByExtra(intent, appId);
        if (target != null) {
            return target;
        }

        target = getTabOpenTypeByAction(intent);
        if (target != null) {
            return target;
        }

        // Never returns null. With nothing matched, an application id equal to this handler's
        // package clobbers the current tab, and any other id, including none, reuses a matching
        // tab or opens a new one.
        return this.packageName.equals(appId)
                ? TabOpenType.CLOBBER_CURRENT_TAB
                : TabOpenType.REUSE_APP_ID_MATCHING_TAB_ELSE_NEW_TAB;
    }

    /**
     * 处理具有Web搜索操作的Intent，包括文本选择搜索（ACTION_PROCESS_TEXT）
     * 和外部应用发起的搜索（ACTION_SEARCH、ACTION_WEB_SEARCH、MEDIA_SEARCH）。
     *
     * @param intent 搜索Intent
     * @param voiceOrOther 语音入口展示状态
     * @param type {@link TabOpenType}
     * @return 已处理返回true，否则返回false
     */
    public boolean handleWebSearchIntent(
            @Nullable Intent intent,
            @NonNull String voiceOrOther,
            @Nullable TabOpenType type) {
        Logger.infoLog(TAG, "enter handleWebSearchIntent");
        if (intent == null) {
            Logger.errorLog(TAG, "handleWebSearchIntent, intent is null");
            return false;
        }
        String action = intent.getAction();
        String query = null;
        // Search actions read the query from SearchManager.QUERY; any other action leaves it null
        // unless the text-selection branch below sets it.
        if (TextUtils.equals(Intent.ACTION_SEARCH, action)
                || TextUtils.equals(Intent.ACTION_WEB_SEARCH, action)
                || TextUtils.equals("android.intent.action.MEDIA_SEARCH", action)) {
            query = IntentUtils.safeGetStringExtra(intent, android.app.SearchManager.QUERY);
        }

        // The report and the async engine lookup start before the empty check, so text-selection
        // intents are reported even when the selected text is empty.
        if (TextUtils.equals(Intent.ACTION_PROCESS_TEXT, action)) {
            query =
                    IntentUtils.safeGetStringExtra(
                            intent, Intent.EXTRA_PROCESS_TEXT);
            // BI 报告 -- 文本控制搜索
            EventReporter.getInstance()
                    .reportEvent(
                            269,
                            new SearchReportKeys.HotWordReportMetrics(
                                    "7",
                                    voiceOrOther,
                                    SpeechRecognizeManager.getInstance()
                                            .getRecognizeEngineType()));

            // The engine lookup settles later through handleTextControlResult, and the search
            // below does not wait for it.
            ChainedPromise.of(
                            SearchEngineManager.getSearchEngineReportAsync(
                                    query, "0", null))
                    .subscribe(result -> handleTextControlResult(result));
        }
        // A null or empty query returns false, and the delegate is not called.
        if (TextUtils.isEmpty(query)) {
            Logger.warnLog(TAG, "handleWebSearchIntent, query string is empty");
            return false;
        }
        // No hotword is passed; the intent's MIME type and the given open type are forwarded as
        // they are.
        delegate.processWebSearchIntent(query, intent.getType(), null, type);
        return true;
    }

    /**
     * Handles an intent the activity received, with the voice-entry state the search reports
     * need.
     *
     * @param intent the intent
     * @param fromCreate whether it is handled while the activity is created
     * @param session the launch of this process
     * @return true if handled
     */
    public boolean handleIntent(@NonNull SafeIntent intent, boolean fromCreate, @NonNull LaunchSession session) {
        Logger.infoLog(TAG, "handleIntent, launch started at " + session.getStartTime());
        // fromCreate becomes handleNewIntent's firstTab, and the voice-search availability becomes
        // voiceOrOther.
        return handleNewIntent(intent, fromCreate, SpeechReportUtils.isVoiceSearchAvailable());
    }

    /**
     * 处理传入的新intent。
     *
     * @param pendingIntent 待处理的SafeIntent
     * @param firstTab 是否在创建时处理
     * @param voiceOrOther 语音入口展示状态
     * @return 已处理返回true，否则返回false
     */
    public boolean handleNewIntent(
            @NonNull SafeIntent pendingIntent,
            boolean firstTab,
            @NonNull String voiceOrOther) {
        Logger.infoLog(TAG, "onNewIntent");
        // Drops any intent parked while the device was locked, because a newer intent is now being
        // handled.
        handleDelayedScreenLockIntent(null);
        // The raw original URL is kept next to intentUrl, which may have been unwrapped from a
        // push, qb or invoke link; both end up in IntentInfo.
        String originalUrl = getOriginalUrl(pendingIntent);
        String intentUrl = getUrlFromIntent(pendingIntent);
        boolean hasUserGesture =
                IntentWithGesturesHandler.getInstance().verifyGesture(pendingIntent);
        TabOpenType tabOpenType = getTabOpenType(pendingIntent);

        // A feed push whose URL is not a web page is handled as a normal-page push instead.
        if (tabOpenType == TabOpenType.PUSH_NEWSFEEDDETAIL_NEW_TAB
                && !UrlUtils.isWebPageUrl(intentUrl)) {
            tabOpenType = TabOpenType.PUSH_NORMAL_WEBPAGE_NEW_TAB;
        }

        // -1 means no tab to bring to the front, which is the same sentinel getTabOpenTypeByExtra
        // tests.
        int tabId =
                IntentUtils.safeGetIntExtra(
                        pendingIntent, TabOpenType.BRING_TAB_TO_FRONT.name(), -1);
        boolean isIncognito =
                IntentUtils.safeGetBooleanExtra(pendingIntent, "com.huawei.browser.tab.incognito", false);

        // There is no url to be opened in the intent, so return
        if (intentUrl == null && tabId == -1 && isNewTabType(tabOpenType)) {
            // Such an intent goes to web search. An action there that carries no query returns
            // false, and processUrlViewIntent is not called.
            return handleWebSearchIntent(pendingIntent, voiceOrOther, tabOpenType);
        }
        String referer = getReferrer(pendingIntent);
        String extraHeaders = getExtraHeaders(pendingIntent);

        boolean newsFeedDetail =
                TabOpenType.FAVORITES_NEWSFEEDDETAIL == tabOpenType;
        ArrayList<String> urlList = getOpenNewTabList(pendingIntent);
        String externalSearchText =
                IntentUtils.safeGetStringExtra(pendingIntent, SEARCH_TEXT_EXTRA);
        boolean isAboutPageLink =
                IntentUtils.safeGetBooleanExtra(pendingIntent, ABOUT_PAGE_LINK_EXTRA, false);
        IntentInfo intentInfo = new IntentInfo(intentUrl);

        // Same precedence as getPkgNameFromIntent, but an empty result is not normalised to "".
        String extraAppId =
                IntentUtils.safeGetStringExtra(
                        pendingIntent, "com.android.browser.application_id");

        if (TextUtils.isEmpty(extraAppId)) {
            extraAppId =
                    IntentUtils.safeGetStringExtra(
                            pendingIntent, "com.huawei.browser.referrer_host");
            Logger.debugLog(TAG, "Get extraAppId from REFERRER_HOST: " + extraAppId);
        }

        intentInfo.setExternalAppId(extraAppId);
        intentInfo.setHasUserGesture(hasUserGesture);
        intentInfo.setHeaders(extraHeaders);
        intentInfo.setReferer(referer);
        intentInfo.setTabIdToBringToFront(tabId);
        intentInfo.setIncognitoMode(isIncognito);

        intentInfo.setAboutPageLink(isAboutPageLink);
        intentInfo.setCctPackage(
                IntentUtils.safeGetStringExtra(pendingIntent, "cct_package"));

        // Parameters are derived with the possibly adjusted tabOpenType, and buildTabInfo reads
        // them later, so this has to run before setTabOpenMode.
        UrlParamsInfo param =
                UrlParamsInfoUtil.createInfoFromIntent(
                        pendingIntent, intentUrl, newsFeedDetail, tabOpenType);
        intentInfo.setUrlParamsInfo(param);
        intentInfo.setOriginalUrl(originalUrl);
        intentInfo.setIntentFlags(pendingIntent.getFlags());
        intentInfo.setExternalUrlList(urlList);
        intentInfo.setExternalSearchText(externalSearchText);
        // Widget hotword fields, with index and style defaulting to 0 when absent.
        intentInfo.updateHotword(
                IntentUtils.safeGetStringExtra(pendingIntent, "widget_hotWord"),
                IntentUtils.safeGetStringExtra(pendingIntent, "widget_hotWord_list_id"),
                IntentUtils.safeGetIntExtra(
                        pendingIntent, "widget_hotWord_index", 0),
                IntentUtils.safeGetIntExtra(
                        pendingIntent, "widget_hotWord_style", 0),
                IntentUtils.safeGetStringExtra(
                        pendingIntent, "widget_hotWord_jumpPath"));

        // 设置热榜数据信息。
        intentInfo.setHotList(
                GsonUtils.instance()
                        .fromJson(
                                IntentUtils.safeGetStringExtra(
                                        pendingIntent, "widget_hotList"),
                                HwZalneLixLinkInfo.class));
        // 设置热搜网页和搜索数据信息
        intentInfo.setWidgetHotSearch(
                GsonUtils.instance()
                        .fromJson(
                                IntentUtils.safeGetStringExtra(
                                        pendingIntent, "widget_hotSearch_web_and_search_info"),
                                ZalneLix.class));
        // 设置热搜点击项位置数据信息。
        intentInfo.setWidgetHotSearchPosition(
                IntentUtils.safeGetIntExtra(
                        pendingIntent,
                        "widget_hotSearch_click_item_position",
                        -1));

        // 为推送Deeplink设置返回路径和SkeletonType
        DeepLinkInfo deepLinkInfo = new DeepLinkInfo(pendingIntent);

        // Return path and skeleton type are copied only for push links without target; other deep
        // links keep whatever the DeepLinkInfo constructor set.
        if (UrlParamsInfoUtil.isHwBrowserNoTarget(pendingIntent)) {
            SafeBundle safeBundle = new SafeBundle(pendingIntent.getExtras());
            String returnPath = safeBundle.getString("returnPath");
            String skeletonType = safeBundle.getString("skeletonType");
            deepLinkInfo.setReturnPath(returnPath);
            deepLinkInfo.setSkeletonType(skeletonType);
        }
        intentInfo.setDeepLinkInfo(deepLinkInfo);

        // 来自SplashAd的Start
        intentInfo.setStartWithSplashAd(
                IntentUtils.safeGetBooleanExtra(
                        pendingIntent, "com.huawei.browser.show_open_ad", false));
        // The URL type defaults to 0 and feeds both the loading request and IntentInfo, and
        // getWebViewParams may return null for an unknown open source.
        int extraUrlType = IntentUtils.safeGetIntExtra(pendingIntent, "extra_url_type", 0);
        intentInfo.setLoadingInfo(getWebViewParams(pendingIntent, extraUrlType));
        intentInfo.setUrlType(extraUrlType);
        intentInfo.setExternalUrlTypeList(
                pendingIntent.getIntegerArrayListExtra(OPEN_NEW_TAB_TYPE_LIST_EXTRA));
        // Has to run after setUrlParamsInfo, because buildTabInfo builds its jump target from
        // those parameters.
        intentInfo.setTabOpenMode(buildTabInfo(pendingIntent, intentInfo, tabOpenType, firstTab));
        // setting deep link extra keyword / open url.
        intentInfo.setKeywordFromDeeplink(InputParamParser.getKeyword(pendingIntent));
        intentInfo.setExtraOpenUrl(IntentUtils.safeGetStringExtra(pendingIntent, "EXTRA_OPEN_URL"));
        // Returns true once the delegate has the info, whatever the delegate does with it.
        delegate.processUrlViewIntent(pendingIntent, intentInfo);
        return true;
    }

    /**
     * Returns whether the given intent should be ignored.
     */
    public boolean shouldIgnoreIntent(@Nullable Intent intent, @NonNull Activity myActivity) {
        if (intent == null) {
            Logger.infoLog(TAG, "intent is null");
            return true;
        }
        try {
            // Checks run in order and the first decision wins; an exception anywhere makes the
            // intent ignored.
            if (!isNonScriptIntent(intent)) {
                // We don't allow intent of scripting scheme.
                return true;
            }

            // An incognito request is honoured only when setIncognitoFromData recorded this exact
            // data string; any other incognito request is dropped.
            if (IntentUtils.safeGetBooleanExtra(
                    intent, CHROME_OPEN_INCOGNITO_EXTRA, false)
                    && (getIncognitoUrl() == null
                    || !TextUtils.equals(getIncognitoUrl(), intent.getDataString()))) {
                return true;
            }
            String targetUrl = getUrlFromIntent(intent);
            // A plain MAIN launch with no URL is always accepted, before the internal-scheme and
            // lock checks run.
            if (targetUrl == null
                    && TextUtils.equals(Intent.ACTION_MAIN, intent.getAction())) {
                return false;
            }
            // An internal-scheme URL is decided here alone, so the lock check below never applies
            // to it.
            if (isChromeScheme(intent, targetUrl)) {
                return shouldIgnoreInternalUrl(targetUrl);
            }
            // On a secure lock screen, unless the activity is casting its screen, the intent is
            // parked in the delayed handler and ignored for now.
            boolean deviceUnlocked = isDeviceUnlocked();
            if (!CastScreenUtil.isCastScreen(myActivity) && !deviceUnlocked) {
                handleDelayedScreenLockIntent(intent);
                return true;
            }
        } catch (Exception exception) {
            Logger.errorLog(TAG, "shouldIgnoreIntent exception: " + exception.toString());
            return true;
        }
        return false;
    }

    /** Handle the intent by different type. */
    public interface IntentHandlerDelegate {
        /**
         * Handle the web search intent.
         *
         * @param query The text of search intent.
         * @param mimeType The mime type of web search request.
         * @param hotword The information of hotword.
         * @param openType The open type.
         */
        void processWebSearchIntent(
                @Nullable String query,
                @Nullable String mimeType,
                @Nullable Hotword hotword,
                @Nullable TabOpenType openType);

        /**
         * Process the intent of the Url view.
         *
         * @param intent The intent.
         * @param intentInfo A model storing data provided in the Intent.
         */
        void processUrlViewIntent(Intent intent, @NonNull IntentInfo intentInfo);
    }
}
