/*
 * Builds and updates a home-screen search widget and handles the broadcasts its own buttons send
 * back to it. The hot word, hot-list link info and the two rotating hot-search items are held in
 * static fields and mirrored in SearchWidgetPreference, so they survive a process restart. Other
 * components call the public setters. Each setter stores new data and calls
 * refreshWidgetInBackground, which rebuilds one RemoteViews on the db executor under refreshLock.
 * onUpdate throttles system updates, rotates the carousel and, once the user has agreed and the
 * device is online, requests hot words or hot-search data. onReceive drops repeat clicks and then
 * opens the search page, a deep link or a hot-search item, advancing the rotation that
 * updateHotSearchShowList computes.
 */
package com.huawei.browser;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.cache.HotWordCache;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.common.services.core.CoreService;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.JumpPath;
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.HotListInitHelper;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.BubbleWordPreferenceManager;
import com.huawei.browser.preference.SearchWidgetPreference;
import com.huawei.browser.report.ReportInitHelper;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.search.SearchEngineDiversionManager;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.search.widget.SearchWidgetCarouselManager;
import com.huawei.browser.search.widget.SearchWidgetConfigManager;
import com.huawei.browser.search.widget.SearchWidgetHelper;
import com.huawei.browser.speechrecognize.SpeechRecognizeManager;
import com.huawei.browser.utils.ThirdZalneLixLinkUtil;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.AppWidgetUtils;
import com.huawei.feedskit.database.entities.ThirdPartyHotListRecord;
import com.huawei.feedskit.hotlist.HotLists;
import com.huawei.feedskit.hotlist.repository.ZalneLix;
import com.huawei.feedskit.hotlist.repository.HwZalneLixLinkInfo;
import com.huawei.feedskit.hotlist.repository.ThirdZalneLixInfo;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;

import app.report.ReportMetricsKeys;
import app.search.report.SearchReportUtils;
import app.search.report.SearchUrlUtils;

public class SearchWidgetProvider extends AppWidgetProvider {
    /**
     * Extra key for the hot-list link info, stored as Gson JSON. createSearchPendingIntent
     * attaches it only for ACTION_HOT_LIST, and reportWidgetSearch reads it back.
     */
    public static final String KEY_HOT_LIST = "widget_hotList";

    /**
     * Extra key for the hot word's jump paths. handleBubbleWordClick parses this value as a JSON
     * array of JumpPath.
     */
    public static final String KEY_HOT_WORD_JUMP_PATH_LIST = "widget_hot_word_jumpPath_list";

    private static final String TAG = "SearchWidgetProvider";

    // 一分钟的毫秒数
    private static final long HIDE_INTERVAL_MS = 60 * 1000L;

    // 最小刷新间隔
    private static final long MIN_REFRESH_INTERVAL_MS = 500L;

    /**
     * Every action below is delivered back to this provider, because createBroadcastPendingIntent
     * sets the intent's class to SearchWidgetProvider. onReceive dispatches on these strings.
     */
    public static final String ACTION_SEARCH = "com.huawei.browser.widget.search";

    public static final String ACTION_DO_SEARCH = "com.huawei.browser.widget.doSearch";

    public static final String ACTION_DO_SEARCH_FROM_BAR = "com.huawei.browser.widget.doSearchFromBar";

    public static final String ACTION_DO_SEARCH_FROM_BUBBLE_WORD = "com.huawei.browser.widget.doSearchFromBubbleWord";

    public static final String ACTION_QR_SCAN = "com.huawei.browser.widget.qrscan";

    public static final String ACTION_HOT_LIST = "com.huawei.browser.widget.hotList";

    public static final String ACTION_VOICE_SEARCH = "com.huawei.browser.widget.voice.search";

    public static final String ACTION_ADD_WIDGET_SUCCESS = "com.huawei.browser.widget.ADD_WIDGET_SUCCESS";

    public static final String ACTION_HOT_SEARCH_CLICK_REFRESH = "com.huawei.browser.widget.hotSearchClickRefresh";

    public static final String ACTION_HOT_SEARCH_CLICK_FIRST = "com.huawei.browser.widget.hotSearchClickFirst";

    public static final String ACTION_HOT_SEARCH_CLICK_SECOND = "com.huawei.browser.widget.hotSearchClickSecond";

    public static final String KEY_HOT_WORD_JUMP_PATH = "widget_hotWord_jumpPath";

    public static final String KEY_HOT_WORD = "widget_hotWord";

    public static final String KEY_HOT_WORD_INDEX = "widget_hotWord_index";

    public static final String KEY_HOT_WORD_LIST_ID = "widget_hotWord_list_id";

    public static final String KEY_HOT_WORD_STYLE = "widget_hotWord_style";

    public static final String KEY_HOT_SEARCH_WEB_AND_SEARCH_INFO = "widget_hotSearch_web_and_search_info";

    /**
     * The clicked hot-search item, serialized by Gson in createHotSearchPendingIntent and parsed
     * in handleHotSearchItemClick.
     */
    public static final String KEY_HOT_SEARCH_CLICK_ITEM = "widget_hotSearch_click_item";

    public static final String KEY_HOT_SEARCH_CLICK_ITEM_POSITION = "widget_hotSearch_click_item_position";

    public static final String EXTRA_TARGET_SEARCH_WIDGET = "target_searchWidget";

    public static final String BAIDU_ENGINE_NAME = "baidu";

    /**
     * Serializes refreshWidget runs from refreshWidgetLocked, so two background refreshes never
     * build and push RemoteViews at the same time.
     */
    private static final ReentrantLock refreshLock = new ReentrantLock();

    /**
     * The hot word passed to getRedDotVisibility on the previous refresh. isNewHotWord compares
     * against it to decide whether the red dot may reappear.
     */
    @Nullable
    private static String lastHotWord;

    /**
     * In-memory copy of the persisted hot word. It is loaded lazily from preferences when null,
     * and replaced by setHotWordAndRefresh.
     */
    @Nullable
    private static Hotword widgetHotWord;

    /**
     * Hot word style value that marks a bubble word. Only intents carrying this style record
     * bubble clicks or follow jump paths.
     */
    private static final int HOT_WORD_STYLE_BUBBLE = 2;

    /**
     * In-memory copy of the hot-list link info. It is filled by setZalneLixAndRefresh or lazily by
     * getWidgetHotListTitle, and createSearchPendingIntent reads it directly.
     */
    @Nullable
    private static HwZalneLixLinkInfo widgetZalneLixLinkInfo;

    // 火热搜索第一条数据
    @Nullable
    private static volatile ZalneLix firstHotSearch;

    // 火热搜索第二条数据
    @Nullable
    private static volatile ZalneLix secondHotSearch;

    /**
     * Time in milliseconds of the last onUpdate that canRefreshWidget let through. It is kept only
     * in memory.
     */
    private static long lastUpdateTime;

    /**
     * Set when the user taps the search area. getRedDotVisibility consumes it on the next refresh
     * to hide the red dot.
     */
    private static boolean hotWordClicked;

    /**
     * Tells updateHotSearchShowList which positions to recompute. Data updates and refresh clicks
     * replace both items, while a click on one item replaces only that item's slot.
     */
    public enum WidgetHotSearchRefreshType {
        // 后台刷新数据
        RECEIVE_DATA_UPDATED,
        // 点击刷新按钮
        CLICK_REFRESH,
        // 点击火热搜索内项
        CLICK_FIRST_ITEM,
        // 点击另一条火热搜索内项
        CLICK_SECOND_ITEM
    }

    /**
     * Listener registered while HotLists is still initializing. A non-null value stops this
     * provider object from registering a second listener.
     */
    @Nullable
    private HotListInitHelper.HotListsInitEndListener hotListsInitEndListener;

    /**
     * Unlike getWidgetHotWord, this skips the child-mode check. The hot word text is therefore
     * still returned for filtering duplicate hot-search titles even when the widget hides the
     * word.
     */
    @Nullable
    @VisibleForTesting
    static synchronized String getWidgetHotWordText() {
        if (widgetHotWord == null) {
            widgetHotWord = GsonUtils.instance().fromJson(
                SearchWidgetPreference.getInstance().getHotWord(), Hotword.class);
            if (widgetHotWord == null) {
                Logger.infoLog(TAG, "widgetHotWord is null");
                return null;
            }
        }
        return widgetHotWord.getHotwordContent();
    }

    /**
     * Runs before any page is opened. It marks the search area as clicked for the red dot, records
     * bubble clicks, and refreshes the carousel. ACTION_QR_SCAN and ACTION_HOT_LIST are not search
     * actions, so they return at once.
     */
    private void handleSearchAction(String action, Intent intent) {
        if (!isSearchAction(action)) {
            return;
        }
        if (ACTION_DO_SEARCH.equals(action)
            || ACTION_DO_SEARCH_FROM_BAR.equals(action)
            || ACTION_DO_SEARCH_FROM_BUBBLE_WORD.equals(action)) {
            // 搜索框点击过 或者 文字点击过
            setHotWordClicked(true);
        }
        if (ACTION_DO_SEARCH_FROM_BAR.equals(action)
            || ACTION_DO_SEARCH_FROM_BUBBLE_WORD.equals(action)) {
            recordBubbleWordClick(intent);
        }
        SearchWidgetCarouselManager.getInstance().refreshCarouselAsync();
        // Voice search refreshes the carousel but skips the extra hot-list query that the other
        // search actions trigger.
        if (!ACTION_VOICE_SEARCH.equals(action)) {
            queryHotList();
        }
    }

    /**
     * Example: if lastHotWord is "news" and the new word is "sports", the result is true; "news"
     * again or an empty string gives false.
     */
    private static boolean isNewHotWord(@Nullable String hotWord) {
        return hotWord != null && !TextUtils.isEmpty(hotWord) && !hotWord.equals(lastHotWord);
    }

    /**
     * Only the request whose source matches the configured hot-list source proceeds. Of
     * requestHotWords (source 0) and requestHotSearch (source 80), at most one passes for a given
     * configuration.
     */
    private void initAndQueryHotList(int hotListSource) {
        if (SearchWidgetConfigManager.getInstance().getHotListSource() != hotListSource) {
            return;
        }

        if (!SearchWidgetConfigManager.getInstance().isHotListEnable()) {
            Logger.infoLog(TAG, "initAndQueryHotList isHotList disable");
            return;
        }

        // If HotLists is already initialized, the query runs immediately. Otherwise the query is
        // deferred to onHotListsInitEnd, which fires after the settings below are applied.
        if (HotLists.hasInit()) {
            queryHotList();
        } else {
            if (hotListsInitEndListener != null) {
                Logger.infoLog(TAG, "hotList initChangeListener is exist.");
                return;
            }

            // The listener is registered before applying settings, so an initialization that
            // finishes during applySettings still triggers the query.
            hotListsInitEndListener = this::onHotListsInitEnd;
            HotListInitHelper.getInstance().addInitEndListener(hotListsInitEndListener);
            // Source 0 uses the helper's default settings. Any other source builds settings from
            // the widget configuration.
            if (hotListSource == 0) {
                HotListInitHelper.getInstance().applyDefaultSettings();
            } else {
                HotListInitHelper.getInstance().applySettings(SearchWidgetConfigManager.getInstance()
                        .buildHotListSettings());
            }
        }
    }

    // 热词为空或类型为2时，不携带热词数据
    private static boolean isExcludedHotWord(Hotword hotword) {
        return hotword == null || hotword.getHotwordType() == 2;
    }

    /**
     * The list passes when at least one entry has both a URL and a URL type. Entries failing that
     * are skipped later in handleBubbleWordClick.
     */
    private boolean isJumpPathListValid(@Nullable List<JumpPath> jumpPathList) {
        if (jumpPathList == null || ListUtil.isEmpty(jumpPathList)) {
            return false;
        }

        for (JumpPath jumpPath : jumpPathList) {
            if (!TextUtils.isEmpty(jumpPath.getUrl()) && !TextUtils.isEmpty(jumpPath.getUrlType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * These five actions carry hot word extras in createSearchPendingIntent and go through
     * handleSearchAction. Hot list, QR scan and the hot-search actions are excluded.
     */
    private static boolean isSearchAction(String action) {
        return ACTION_DO_SEARCH.equals(action) || ACTION_SEARCH.equals(action) || ACTION_VOICE_SEARCH.equals(action)
            || ACTION_DO_SEARCH_FROM_BAR.equals(action) || ACTION_DO_SEARCH_FROM_BUBBLE_WORD.equals(action);
    }

    /**
     * Checks only the upper bound. Callers pass indexes that are zero or greater, produced by
     * findUnfilteredPosition.
     */
    private static boolean hasPosition(int position, List list) {
        return list.size() > position;
    }

    private static ZalneLix getZalneLixAt(int position, List list) {
        return (ZalneLix) list.get(position);
    }

    /**
     * Queries first and then unregisters, so the deferred query from initAndQueryHotList runs once
     * for this listener.
     */
    private void onHotListsInitEnd() {
        Logger.infoLog(TAG, "hotLists init end.");
        queryHotList();
        HotListInitHelper.getInstance().removeInitEndListener(hotListsInitEndListener);
    }

    /**
     * The lock is released on both the normal path and the exception path; on an exception the
     * error is rethrown after releasing.
     */
    private static void refreshWidgetLocked() {
        try {
            refreshLock.lock();
            refreshWidget();
        } catch (Throwable th) {
            refreshLock.unlock();
            throw th;
        }
        refreshLock.unlock();
    }

    /**
     * Throttles onUpdate. Example: with lastUpdateTime 10,000 and now 10,300, the interval of 300
     * ms is under 500, so it returns false and keeps 10,000 as the baseline. At 10,600 it passes
     * and stores 10,600.
     */
    private boolean canRefreshWidget() {
        long currentTime = System.currentTimeMillis();
        // If the clock moved backwards, the baseline is reset to now and this update is skipped,
        // so the next check measures from the corrected time.
        if (currentTime < lastUpdateTime) {
            Logger.infoLog(TAG, "currentTime is behind lastUpdateTime");
            lastUpdateTime = currentTime;
            return false;
        }
        // 防止频繁触发更新
        long interval = Math.max(0L, currentTime - lastUpdateTime);
        if (interval < MIN_REFRESH_INTERVAL_MS) {
            Logger.infoLog(TAG, "not exceeding 500ms, no need to update");
            return false;
        }
        lastUpdateTime = currentTime;
        return true;
    }

    /**
     * Gates the server request for hot words by the configured refresh interval in minutes. The
     * request time is stamped here when the check passes, before the request is actually made.
     */
    private boolean needUpdateHotListFromServer() {
        SearchWidgetPreference widgetPreference = SearchWidgetPreference.getInstance();
        long lastRequestTime = widgetPreference.getLastRequestTime();
        long currentTime = System.currentTimeMillis();
        // A stored time in the future, for example after a clock change, is reset to now and
        // treated as not yet due.
        if (lastRequestTime > currentTime) {
            Logger.warnLog(TAG, "needUpdateHotListFromServer error time");
            widgetPreference.setLastRequestTime(currentTime);
            return false;
        }
        long interval = Math.max(0L, currentTime - lastRequestTime);
        // The interval is converted from minutes to milliseconds. Example: a configured interval
        // of 30 needs 30 × 60,000 = 1,800,000 ms since the last request.
        if (interval < SearchWidgetConfigManager.getInstance().getWidgetRefreshInterval() * HIDE_INTERVAL_MS) {
            Logger.infoLog(TAG, "not exceeding the widgetRefreshInterval, no need to request hotWords or hotList");
            return false;
        }
        widgetPreference.setLastRequestTime(currentTime);
        return true;
    }

    /**
     * Opens a bubble word through its jump paths. APP paths are tried as deep links in list order,
     * and the first WEB or H5 path is handed to the search page as banner info. Any other outcome
     * falls back to the plain search page with no banner info.
     */
    private void handleBubbleWordClick(Context context, Intent intent, String action) {
        String jumpPathListString = IntentUtils.safeGetStringExtra(intent, KEY_HOT_WORD_JUMP_PATH_LIST);
        String hotWordContent = IntentUtils.safeGetStringExtra(intent, KEY_HOT_WORD);
        int hotWordStyle = IntentUtils.safeGetIntExtra(intent, KEY_HOT_WORD_STYLE, 0);

        // Only a bubble-style word with text can use jump paths. Anything else opens the ordinary
        // search page.
        if (hotWordStyle != HOT_WORD_STYLE_BUBBLE || TextUtils.isEmpty(hotWordContent)) {
            Logger.warnLog(TAG, "hotWordContent is empty or hotWordStyle is not bubble style");
            reportWidgetSearch(context, intent, action, null);
            return;
        }

        // The extra holds the JSON array that createSearchPendingIntent stored from
        // hotword.getJumpPaths().
        List<JumpPath> jumpPathList = GsonUtils.instance().fromJson(jumpPathListString,
            new TypeToken<List<JumpPath>>() {
            }.getType());
        if (jumpPathList == null || ListUtil.isEmpty(jumpPathList)) {
            Logger.warnLog(TAG, "jumpPathList is null or empty");
            reportWidgetSearch(context, intent, action, null);
            return;
        }

        if (!isJumpPathListValid(jumpPathList)) {
            Logger.warnLog(TAG, "jumpPathList is not valid");
            reportWidgetSearch(context, intent, action, null);
            return;
        }

        // Paths are tried in order. A failed APP launch moves on to the next path, so a later WEB
        // path can still be used.
        for (JumpPath jumpPath : jumpPathList) {
            if (jumpPath == null) {
                Logger.warnLog(TAG, "jumpPath is null");
                continue;
            }

            String jumpPathType = jumpPath.getUrlType();
            String jumpPathUrl = jumpPath.getUrl();
            if (jumpPathType == null || StringUtils.isEmpty(jumpPathType)) {
                Logger.warnLog(TAG, "urlType is empty");
                continue;
            }

            if (jumpPathUrl == null || StringUtils.isEmpty(jumpPathUrl)) {
                Logger.warnLog(TAG, "url is empty");
                continue;
            }

            // The hot word is put into the deep link URL, and startActivityByUrl launches it only
            // if this app can handle it.
            if (TextUtils.equals(jumpPathType, "APP")) {
                String appUrl = UrlUtils.getDeeplinkUrlWithKeyword(jumpPathUrl, hotWordContent);
                if (startActivityByUrl(context, appUrl, hotWordContent, hotWordStyle)) {
                    Logger.infoLog(TAG, "jump app success");
                    return;
                }
                Logger.infoLog(TAG, "jump app failed");
                continue;
            }

            // The whole JumpPath is passed as JSON so the search page can open that URL.
            if (TextUtils.equals(jumpPathType, "WEB")
                || TextUtils.equals(jumpPathType, "H5")) {
                reportWidgetSearch(context, intent, action, GsonUtils.instance().toJson(jumpPath));
                return;
            }
        }
        // Reached when every path was null, incomplete, of an unknown type, or an APP launch that
        // failed.
        reportWidgetSearch(context, intent, action, null);
    }

    /**
     * refreshWidget
     */
    public static void refreshWidgetInBackground() {
        // Called by the static setters and by resetHotSearchState. The refresh runs off the
        // caller's thread and is serialized by refreshLock.
        AppExecutors.getInstance().getDb().execute(SearchWidgetProvider::refreshWidgetLocked);
    }

    /**
     * Builds a complete RemoteViews from the cached state and pushes it. Each call resets every
     * view it manages, so no earlier state is carried over.
     */
    private static void refreshWidget() {
        Logger.infoLog(TAG, "refreshWidget start");
        Context context = AppContextHolder.getAppContext();
        // Without an application context no RemoteViews can be built, so nothing is pushed.
        if (context == null) {
            Logger.infoLog(TAG, "context is null");
            return;
        }
        SearchWidgetConfigManager configManager = SearchWidgetConfigManager.getInstance();
        Logger.infoLog(TAG, "hotList enable:" + configManager.isHotListEnable() + " hotList source:"
            + configManager.getHotListSource() + " hotSearch request interval:"
            + configManager.getHotSearchRequestInterval() + " hotSearch DisplayNum"
            + configManager.getHotSearchDisplayNum());

        // Set up a refreshed RemoteViews for the updated widgets in the background
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.search_widget_provider);

        // 设置搜索框／气泡样式
        Hotword hotword = getWidgetHotWord();
        String widgetHotWordContent = Optional.ofNullable(hotword)
            .map(Hotword::getHotwordContent).orElse(null);
        // A style-type-two hot word shows the bubble layout; otherwise, including when there is no
        // hot word, the shading search bar is shown.
        if (Optional.ofNullable(hotword).map(Hotword::isStyleTypeTwo).orElse(Boolean.FALSE)) {
            remoteViews.setViewVisibility(R.id.search_shading_ll, View.GONE);
            remoteViews.setViewVisibility(R.id.search_bubbles_ll, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.search_shading_ll, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.search_bubbles_ll, View.GONE);
        }
        // If hot words are disabled or the text is empty, both text views fall back to the default
        // search hint.
        boolean isShowHotWord = canShowHotWord(widgetHotWordContent);
        Logger.infoLog(TAG, "canShowHotWord:" + isShowHotWord + ", widgetHotWordContent: " + widgetHotWordContent);
        // 是展示热词还是默认文案
        if (isShowHotWord) {
            remoteViews.setTextViewText(R.id.search_widget_text, widgetHotWordContent);
            remoteViews.setTextViewText(R.id.search_bubble_widget_text, widgetHotWordContent);
        } else {
            remoteViews.setTextViewText(R.id.search_widget_text, context.getResources()
                .getString(R.string.search_or_type_url));
            remoteViews.setTextViewText(R.id.search_bubble_widget_text, context.getResources()
                .getString(R.string.search_or_type_url));
        }
        // 设置引擎图标
        setEngineIcon(remoteViews);

        // getWidgetHotListTitle, called inside, loads widgetZalneLixLinkInfo from preferences.
        // This has to happen before the hot-list PendingIntent below is built, because
        // createSearchPendingIntent reads only the in-memory field.
        updateHotSearchViews(context, remoteViews);

        // 设置语音搜索图标可见性
        remoteViews.setViewVisibility(R.id.widget_microphone, getMicrophoneVisibility());

        // 设置二维码扫描图标可见性
        remoteViews.setViewVisibility(R.id.widget_qr_scan, getQrScanVisibility());

        // The red dot is judged against the word actually displayed. When the hot word is hidden,
        // null is passed, which hides a visible dot and can never make a hidden one appear.
        remoteViews.setViewVisibility(R.id.widget_search_btn_badge,
            getRedDotVisibility(isShowHotWord ? widgetHotWordContent : null));

        // All three views (the text, the shading bar and the bubble layout) use this action.
        // Because each action maps to one PendingIntent, the later bubble-layout call, which adds
        // style and jump paths for ACTION_DO_SEARCH_FROM_BAR, decides the extras all three
        // deliver.
        String clickSearchAction = ACTION_SEARCH;
        if (SearchWidgetConfigManager.getInstance().isClickSearchBarEnabled()) {
            clickSearchAction = ACTION_DO_SEARCH_FROM_BAR;
        }
        // 设置搜索文字内容PendingIntent
        setClickPendingIntent(context, remoteViews, hotword, R.id.search_widget_text, clickSearchAction);

        // Register an onClickListener for search bar
        setClickPendingIntent(context, remoteViews, hotword, R.id.search_shading_ll, clickSearchAction);

        // 设置语音搜索图标PendingIntent
        setClickPendingIntent(context, remoteViews, hotword, R.id.widget_microphone, ACTION_VOICE_SEARCH);

        // 设置二维码扫描图标PendingIntent
        setClickPendingIntent(context, remoteViews, hotword, R.id.widget_qr_scan, ACTION_QR_SCAN);

        // 设置搜索按钮图标PendingIntent
        setClickPendingIntent(context, remoteViews, hotword, R.id.widget_search_btn, ACTION_DO_SEARCH);

        // 设置地址栏气泡文字信息PendingIntent
        setBubbleViewClickIntent(context, remoteViews, hotword, R.id.search_bubbles_view);

        // 设置地址栏气泡PendingIntent
        setBubbleLayoutClickIntent(context, remoteViews, hotword, R.id.search_bubbles_ll, clickSearchAction);

        // 设置热榜内容PendingIntent
        setClickPendingIntent(context, remoteViews, hotword, R.id.widget_hot_list, ACTION_HOT_LIST);

        // Push update for this widget to the home screen
        SearchWidgetHelper.updateWidget(context, SearchWidgetProvider.class, remoteViews);
        Logger.infoLog(TAG, "refreshWidget end");
    }

    /**
     * If the reporter is not ready yet, the metrics are queued in preferences instead of being
     * dropped.
     */
    private void reportRefreshEvent() {
        ReportMetricsKeys.ScenarioMetrics metrics = new ReportMetricsKeys.ScenarioMetrics(
            7, SearchWidgetConfigManager.getInstance().getHotListSource());
        if (ReportInitHelper.isReportReady()) {
            EventReporter.getInstance().reportEvent(647, metrics);
        } else {
            SearchWidgetPreference.getInstance().addRefreshReportItem(metrics);
        }
    }

    /**
     * saveHotSearchState
     *
     * @param positionList position
     * @param firstEvent first item
     * @param secondEvent second item
     * @param currentPosition currentPosition
     * @param size widgetHotSearchEvents size
     */
    private static void saveHotSearchState(@Nullable List<Integer> positionList, @Nullable ZalneLix firstEvent,
        @Nullable ZalneLix secondEvent, int currentPosition, int size) {
        // The state is written to preferences before the in-memory fields, so getFirstHotSearch
        // and getSecondHotSearch reload consistent values after a restart.
        SearchWidgetPreference.getInstance().setShowPositionList(positionList);
        SearchWidgetPreference.getInstance().setCurrentPosition(currentPosition);
        SearchWidgetPreference.getInstance()
                .saveZalneLix("widget_hot_search_first_content", firstEvent);
        SearchWidgetPreference.getInstance()
                .saveZalneLix("widget_hot_search_second_content", secondEvent);
        // The volatile fields are updated directly so the next refreshWidget sees the new items
        // without a preference read.
        firstHotSearch = firstEvent;
        secondHotSearch = secondEvent;
        SearchWidgetPreference.getInstance().setSecondSize(size);
    }

    /**
     * Clears the hot search state and refreshes the widget.
     */
    private static void resetHotSearchState() {
        // Clears the stored positions and items, then redraws; updateHotSearchViews hides the
        // hot-search row once fewer than two positions are stored.
        clearHotSearchEvents();
        refreshWidgetInBackground();
    }

    /**
     * Resets to "nothing shown": no positions, no items, current position -1 (so the next rotation
     * starts at index 0) and size 0.
     */
    private static void clearHotSearchEvents() {
        saveHotSearchState(null, null,
            null, -1, 0);
    }

    /**
     * Tells whether enough minutes have passed since the dot was last hidden. Example: with an
     * interval of 60, a hide 59 minutes ago gives false and 60 minutes gives true; a hide time of
     * 0 or less counts as never hidden.
     */
    @VisibleForTesting
    static boolean isRedDotHideExpired() {
        // 已消失超过规定分钟数，则显示
        long currentTime = System.currentTimeMillis();
        long hideTime = SearchWidgetPreference.getInstance().getRedDotHideTime();
        int showInterval = SearchWidgetConfigManager.getInstance().getRedDotShowInterval();
        // A hide time later than now is reset to now and counts as not expired, so the full
        // interval restarts.
        if (currentTime < hideTime) {
            Logger.warnLog(TAG, "currentTime is less than hideTime.");
            SearchWidgetPreference.getInstance().setRedDotHideTime(currentTime);
            return false;
        }
        return hideTime <= 0 || currentTime - hideTime >= TimeUnit.MINUTES.toMillis(showInterval);
    }

    /**
     * Only clicks on bubble-style words are recorded, with a click time. The cached word's style
     * is then reset so it is no longer shown as a bubble.
     */
    private void recordBubbleWordClick(Intent intent) {
        if (IntentUtils.safeGetIntExtra(intent, KEY_HOT_WORD_STYLE, 0) != HOT_WORD_STYLE_BUBBLE) {
            Logger.infoLog(TAG, "This style is not bubble ");
            return;
        }
        String hotWord = IntentUtils.safeGetStringExtra(intent, KEY_HOT_WORD);
        BubbleWordPreferenceManager.getInstance().addBubbleWord(hotWord, System.currentTimeMillis());
        HotWordCache.getInstance().resetStyleAsync(hotWord);
    }

    /**
     * The first update ever stamps lastReportTime, which starts the reporting period. Every call
     * then adds one to the persisted update count.
     */
    private void incrementUpdateCount() {
        SearchWidgetPreference widgetPreference = SearchWidgetPreference.getInstance();
        long lastReportTime = widgetPreference.getLastReportTime();
        if (lastReportTime == 0L) {
            widgetPreference.setLastReportTime(System.currentTimeMillis());
        }
        long updateTimes = widgetPreference.getUpdateTimes() + 1;
        widgetPreference.setUpdateTimes(updateTimes);
    }

    /**
     * Index 0 is the icon for the search bar layout and index 1 the icon for the bubble layout. A
     * null array hides both.
     */
    private static void setEngineIcon(RemoteViews remoteViews) {
        int[] engineIcons = getEngineIcons();
        if (engineIcons == null) {
            remoteViews.setViewVisibility(R.id.search_widget_engine_icon, View.GONE);
            remoteViews.setViewVisibility(R.id.search_bubble_widget_engine_icon, View.GONE);
        } else if (engineIcons.length == 2) {
            remoteViews.setViewVisibility(R.id.search_widget_engine_icon, View.VISIBLE);
            remoteViews.setImageViewResource(R.id.search_widget_engine_icon, engineIcons[0]);
            remoteViews.setViewVisibility(
                R.id.search_bubble_widget_engine_icon, View.VISIBLE);
            remoteViews.setImageViewResource(
                R.id.search_bubble_widget_engine_icon, engineIcons[1]);
        }
    }

    /**
     * Synchronized on the class together with consumeHotWordClicked, so a click set from onReceive
     * is not lost between the read and the reset.
     */
    private static synchronized void setHotWordClicked(boolean isClicked) {
        hotWordClicked = isClicked;
    }

    private static synchronized boolean consumeHotWordClicked() {
        boolean clicked = hotWordClicked;
        hotWordClicked = false;
        return clicked;
    }

    /**
     * setZalneLixAndRefresh
     *
     * @param zalneLix new hot event
     */
    public static synchronized void setZalneLixAndRefresh(@Nullable HwZalneLixLinkInfo zalneLix) {
        Logger.infoLog(TAG, "setZalneLixAndRefresh");
        // The memory copy and the preference copy are updated before the refresh is queued, so the
        // background refresh reads the new title.
        widgetZalneLixLinkInfo = zalneLix;
        SearchWidgetPreference.getInstance().setHotList(GsonUtils.instance().toJson(zalneLix));
        refreshWidgetInBackground();
    }

    /**
     * setHotSearchEventsAndRefresh
     *
     * @param hotEvents new hot event list
     * @param type update refresh type
     */
    public static synchronized void setHotSearchEventsAndRefresh(@Nullable List<ZalneLix> hotEvents,
        @Nullable WidgetHotSearchRefreshType type) {
        // A missing refresh type makes the call a no-op, leaving the current items unchanged.
        if (type == null) {
            Logger.infoLog(TAG, "setHotSearchEventsAndRefresh type is null");
            return;
        }
        // An empty list clears the shown items and redraws, which hides the hot-search row.
        if (hotEvents == null || ListUtil.isEmpty(hotEvents)) {
            Logger.infoLog(TAG, "setHotSearchEventsAndRefresh hotEvents is null");
            resetHotSearchState();
            return;
        }
        Logger.infoLog(TAG, "before zalneLix size is:" + hotEvents.size());
        ZalneLix zalneLix = hotEvents.get(0);
        // A leading item of type 1 is removed from the displayed list, and its third-party record
        // ids are copied onto every remaining item. subList is a view, so the caller's list is not
        // copied.
        if (zalneLix != null && zalneLix.getType() == 1) {
            hotEvents = hotEvents.subList(1, hotEvents.size());
            applyThirdPartyInfo(hotEvents, zalneLix);
        }
        // The list is cut to the configured display count before positions are computed. Example:
        // 20 items with a display count of 10 rotate through indexes 0 to 9 only.
        List<ZalneLix> hotEventsLimit = hotEvents.stream()
                .limit(SearchWidgetConfigManager.getInstance().getHotSearchDisplayNum()).collect(Collectors.toList());
        Logger.infoLog(TAG, "after zalneLix size is:" + hotEventsLimit.size());
        updateHotSearchShowList(hotEventsLimit, type);
        Logger.infoLog(TAG, "setHotSearchEventsAndRefresh, WidgetHotSearchRefreshType: " + type);
        refreshWidgetInBackground();
    }

    /**
     * setHotWordAndRefresh
     *
     * @param newHotWord new hot word
     */
    public static synchronized void setHotWordAndRefresh(@Nullable Hotword newHotWord) {
        Logger.infoLog(TAG, "setHotWordAndRefresh");
        // The memory copy and the preference copy are replaced before the refresh. A null word is
        // stored as Gson's JSON for null.
        widgetHotWord = newHotWord;
        SearchWidgetPreference.getInstance().setHomeHotWord(GsonUtils.instance().toJson(newHotWord));
        refreshWidgetInBackground();
    }

    private static void setBubbleLayoutClickIntent(Context context, RemoteViews remoteViews,
        @Nullable Hotword hotword, int layoutId, String action) {
        // Style and jump paths are attached only when the layout's action is
        // ACTION_DO_SEARCH_FROM_BAR; with plain ACTION_SEARCH the intent carries only the basic
        // hot word extras.
        boolean hasIcon = StringUtils.equals(ACTION_DO_SEARCH_FROM_BAR, action);
        remoteViews.setOnClickPendingIntent(layoutId,
            createSearchPendingIntent(context, action, hotword, hasIcon));
    }

    private static void setBubbleViewClickIntent(Context context, RemoteViews remoteViews,
        @Nullable Hotword hotword, int viewId) {
        // The bubble text always uses ACTION_DO_SEARCH_FROM_BUBBLE_WORD with style and jump paths,
        // so onReceive can route it to handleBubbleWordClick.
        remoteViews.setOnClickPendingIntent(viewId, createSearchPendingIntent(context,
            ACTION_DO_SEARCH_FROM_BUBBLE_WORD, hotword, true));
    }

    /**
     * Null items and empty titles are skipped, so only real titles enter the duplicate filter.
     */
    private static void addHotSearchTitle(List<String> titleList, @Nullable ZalneLix hotSearchContent) {
        Optional.ofNullable(hotSearchContent)
            .map(ZalneLix::getTitle)
            .filter(StringUtils::isNotEmpty)
            .ifPresent(titleList::add);
    }

    private static void setClickPendingIntent(Context context, RemoteViews remoteViews, @Nullable Hotword hotword,
        int viewId, String action) {
        // Plain views never carry style or jump paths.
        remoteViews.setOnClickPendingIntent(viewId, createSearchPendingIntent(context, action, hotword, false));
    }

    /**
     * Shows at most one of two rows. The hot-list row is used when the source is 0; the two-item
     * hot-search row is used when the source is 80 and both saved items are available; otherwise
     * both rows stay hidden.
     */
    private static void updateHotSearchViews(Context context, RemoteViews remoteViews) {
        String title = getWidgetHotListTitle();
        boolean isHotListStyle = SearchWidgetConfigManager.getInstance().getHotListSource() == 0;
        // The hot-list row needs source 0, a non-empty title, the hot list enabled and the info
        // flow allowed. When it shows, the hot-search row is hidden and the method ends.
        if (isHotListStyle && !StringUtils.isEmpty(title) && SearchWidgetConfigManager.getInstance().isHotListEnable()
                && InfoFlowDisplayManager.getInstance().shouldShowInfoFlow()) {
            // 设置热榜内容及可见性
            remoteViews.setViewVisibility(R.id.widget_hot_list, View.VISIBLE);
            remoteViews.setTextViewText(R.id.hot_list_title, title);
            remoteViews.setViewVisibility(R.id.widget_hot_search, View.GONE);
            return;
        } else {
            remoteViews.setViewVisibility(R.id.widget_hot_list, View.GONE);
        }
        // Child or trial mode hides hot search even when data is stored.
        if (HotListInitHelper.getInstance().isChildOrTrialMode()) {
            Logger.infoLog(TAG, "is child mode or trial mode! do not show hot search!");
            remoteViews.setViewVisibility(R.id.widget_hot_search, View.GONE);
            return;
        }
        List<Integer> showPositionList = SearchWidgetPreference.getInstance().getShowPositionList();
        Logger.infoLog(TAG, "current show hotSearch position:" + showPositionList);
        // Two saved positions are required because each item's click intent carries its own
        // position, which handleHotSearchItemClick forwards.
        if (showPositionList.size() >= 2 && isHotSearchStyle()) {
            int firstPosition = showPositionList.get(0);
            int secondPosition = showPositionList.get(1);
            ZalneLix firstHotSearchEvent = getFirstHotSearch();
            ZalneLix secondHotSearchEvent = getSecondHotSearch();
            // Positions can be stored while an item failed to reload from preferences; the row is
            // then hidden rather than showing a blank title.
            if (firstHotSearchEvent == null || secondHotSearchEvent == null) {
                Logger.infoLog(TAG, "hot event is null");
                remoteViews.setViewVisibility(R.id.widget_hot_search, View.GONE);
                return;
            }
            ZalneLix firstEvent = firstHotSearchEvent;
            ZalneLix secondEvent = secondHotSearchEvent;
            String firstHotSearchTitle = firstEvent.getTitle();
            String secondHotSearchTitle = secondEvent.getTitle();
            remoteViews.setViewVisibility(R.id.widget_hot_search, View.VISIBLE);
            remoteViews.setTextViewText(R.id.widget_hot_search_content_one, firstHotSearchTitle);
            remoteViews.setTextViewText(R.id.widget_hot_search_content_two, secondHotSearchTitle);

            // With exactly two items both are always on screen, so the refresh button would have
            // nothing new to show and is hidden.
            if (SearchWidgetPreference.getInstance().getSecondSize() == 2) {
                remoteViews.setViewVisibility(R.id.widget_hot_search_refresh_click, View.GONE);
            } else {
                remoteViews.setViewVisibility(R.id.widget_hot_search_refresh_click, View.VISIBLE);
            }

            remoteViews.setOnClickPendingIntent(R.id.widget_hot_search_content_one,
                createHotSearchPendingIntent(context, ACTION_HOT_SEARCH_CLICK_FIRST, firstEvent, firstPosition));
            remoteViews.setOnClickPendingIntent(R.id.widget_hot_search_content_two,
                createHotSearchPendingIntent(context, ACTION_HOT_SEARCH_CLICK_SECOND, secondEvent, secondPosition));
            // ACTION_HOT_SEARCH_CLICK_REFRESH is not a search action, so no hot word extras are
            // added even though widgetHotWord is passed.
            remoteViews.setOnClickPendingIntent(R.id.widget_hot_search_refresh_click,
                createSearchPendingIntent(context, ACTION_HOT_SEARCH_CLICK_REFRESH, widgetHotWord, false));
        } else {
            Logger.infoLog(TAG, "not show widget hot search list");
            remoteViews.setViewVisibility(R.id.widget_hot_search, View.GONE);
        }
    }

    /**
     * Launches a deep link only when it resolves to this app. The intent is restricted to the core
     * service's package, and the click is reported with channel value "3" after starting. It
     * returns false without launching if the URL gives no intent or this app cannot handle it.
     */
    private boolean startActivityByUrl(@NonNull Context context, @NonNull String deepLinkUrl,
        @Nullable String hotWord, int styleType) {
        Logger.infoLog(TAG, "startActivityByUrl");
        Intent validIntent = PackageUtils.getValidIntentBySchemaUrl(context, deepLinkUrl);
        SafeIntent safeIntent = validIntent == null ? null : new SafeIntent(validIntent);
        if (safeIntent == null) {
            Logger.warnLog(TAG, "safeIntent is null");
            return false;
        }
        // An intent that this app cannot handle is refused, so the caller moves on to the next
        // jump path.
        if (!IntentHandler.canResolveToSelf(context, safeIntent)) {
            Logger.warnLog(TAG, "browser can not handle intent");
            return false;
        }
        safeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Setting the package pins the launch to this application, even if other apps could
        // resolve the same URL.
        safeIntent.setPackage(
            com.huawei.browser.services.ServiceManager.getInstance().get(CoreService.class)
                .getApplicationContext().getPackageName());
        IntentUtils.safeStartActivity(context, safeIntent);
        SearchReportUtils.reportHotWordClick(hotWord, styleType, "3", deepLinkUrl);
        return true;
    }

    /**
     * Network requests need both user agreement and a connection. Without agreement the connection
     * is not even checked.
     */
    private boolean canRequestNetwork(Context context) {
        if (!BrowserPreferenceManager.getInstance().isUserAgreed()) {
            return false;
        }
        return NetworkUtils.isNetWorkConnected(context);
    }

    /**
     * Forwards every hot word extra from the clicked intent to the search page. bannerInfo is
     * non-null only for a WEB or H5 jump path from handleBubbleWordClick.
     */
    private void reportWidgetSearch(Context context, Intent intent, String action, @Nullable String bannerInfo) {
        AppWidgetUtils.startHotWordActivity(context, action,
            IntentUtils.safeGetStringExtra(intent, KEY_HOT_WORD),
            IntentUtils.safeGetIntExtra(intent, KEY_HOT_WORD_INDEX, 0),
            IntentUtils.safeGetStringExtra(intent, KEY_HOT_WORD_LIST_ID),
            IntentUtils.safeGetIntExtra(intent, KEY_HOT_WORD_STYLE, 0),
            IntentUtils.safeGetStringExtra(intent, KEY_HOT_LIST), null, -1, bannerInfo);
    }

    /**
     * Source 80 with the hot list enabled selects the two-item hot-search row; getFilterTitleList
     * and updateHotSearchViews depend on this check.
     */
    private static boolean isHotSearchStyle() {
        return SearchWidgetConfigManager.getInstance().getHotListSource() == 80
            && SearchWidgetConfigManager.getInstance().isHotListEnable();
    }

    /**
     * Does nothing when the hot list is disabled in the widget configuration.
     */
    private void queryHotList() {
        if (SearchWidgetConfigManager.getInstance().isHotListEnable()) {
            Logger.infoLog(TAG, "tryToQueryHotList");
            SearchWidgetCarouselManager.getInstance().queryHotList();
        }
    }

    /**
     * Both conditions must hold; a hot word with text is still replaced by the default hint when
     * hot words are disabled.
     */
    private static boolean canShowHotWord(@Nullable String hotWord) {
        return !TextUtils.isEmpty(hotWord) && SearchWidgetConfigManager.getInstance().isHotWordsEnable();
    }

    /**
     * Proceeds only when the configured source is 80, which initAndQueryHotList checks.
     */
    private void requestHotSearch() {
        initAndQueryHotList(80);
    }

    public static void clearHotSearchEventsPublic() {
        Logger.infoLog(TAG, "clearHotSearchEvents");
        clearHotSearchEvents();
    }

    /**
     * Skipped entirely, including the hot-list query for source 0, while the refresh interval has
     * not elapsed since the last request.
     */
    private void requestHotWords() {
        if (!needUpdateHotListFromServer()) {
            return;
        }
        // Fetches hot words bypassing the cache; new words reach the widget through
        // setHotWordAndRefresh.
        HotWordCache.getInstance().getWithoutCache();

        initAndQueryHotList(0);
    }

    /**
     * Stamps the click time first, then validates the item. An item with neither URL nor title is
     * dropped silently, and a valid one opens the search page with the raw JSON and its position.
     */
    private void handleHotSearchItemClick(Context context, Intent intent) {
        AppWidgetUtils.setLastClickTimeMillis(System.currentTimeMillis());

        // 解析点击热搜项，并校验参数合法性
        String clickItemString = IntentUtils.safeGetStringExtra(intent, KEY_HOT_SEARCH_CLICK_ITEM);
        int position = IntentUtils.safeGetIntExtra(intent, KEY_HOT_SEARCH_CLICK_ITEM_POSITION, -1);

        ThirdZalneLixInfo thirdZalneLixInfo;
        if (StringUtils.isEmpty(clickItemString)) {
            return;
        }

        thirdZalneLixInfo = ThirdZalneLixLinkUtil.parseThirdZalneLixInfo(clickItemString);
        if (thirdZalneLixInfo == null) {
            return;
        }

        // An item is usable if it has a URL or a title; only when both are empty is the click
        // ignored.
        if (StringUtils.isEmpty(thirdZalneLixInfo.getUrl()) && StringUtils.isEmpty(thirdZalneLixInfo.getTitle())) {
            Logger.infoLog(TAG, "thirdZalneLixInfo is illegal");
            return;
        }

        // The action passed here is the item extra key, not a broadcast action, and no hot word
        // fields are sent.
        AppWidgetUtils.startHotWordActivity(context, KEY_HOT_SEARCH_CLICK_ITEM, null, 0,
            null, 0, null, clickItemString, position, null);
    }

    /**
     * On every accepted onUpdate the carousel is refreshed and the hot-search row advances as if
     * the user had pressed refresh.
     */
    private void requestHotSearchRefresh() {
        SearchWidgetCarouselManager.getInstance().refreshCarouselAsync();
        SearchWidgetCarouselManager.getInstance().showNextHotList(WidgetHotSearchRefreshType.CLICK_REFRESH);
    }

    /**
     * createSearchPendingIntent
     *
     * @param context context
     * @param action action
     * @param hotword current hotWord
     * @param hasIcon 是否携带热词样式及跳转路径
     * @return PendingIntent
     */
    public static PendingIntent createSearchPendingIntent(Context context, String action,
        @Nullable Hotword hotword, boolean hasIcon) {
        // A fresh intent per call. Hot word extras are added only for search actions and only for
        // words that isExcludedHotWord lets through.
        Intent intent = new Intent(action);
        // Words of type 2 and null words leave the intent with no hot word extras, so the search
        // page opens empty.
        if (isSearchAction(action) && hotword != null && !isExcludedHotWord(hotword)) {
            intent.putExtra(KEY_HOT_WORD, hotword.getHotwordContent());
            intent.putExtra(KEY_HOT_WORD_INDEX, hotword.getLocationIndex());
            intent.putExtra(KEY_HOT_WORD_LIST_ID, hotword.getHotwordListId());
            if (hasIcon) {
                intent.putExtra(KEY_HOT_WORD_STYLE, hotword.getStyle());
                intent.putExtra(KEY_HOT_WORD_JUMP_PATH_LIST, hotword.getJumpPaths());
            }
        }
        // Reads the in-memory field only. refreshWidget loads it earlier through
        // getWidgetHotListTitle, so the hot-list click carries the current link info.
        if (ACTION_HOT_LIST.equals(action) && widgetZalneLixLinkInfo != null) {
            intent.putExtra(KEY_HOT_LIST, GsonUtils.instance().toJson(widgetZalneLixLinkInfo));
        }
        return createBroadcastPendingIntent(context, intent);
    }

    /**
     * Both requests are skipped together without network access or user agreement. Each one then
     * checks its own source and throttling.
     */
    private void requestWidgetData(Context context) {
        if (!canRequestNetwork(context)) {
            Logger.errorLog(TAG, "cannot connect network");
            return;
        }
        requestHotWords();

        requestHotSearch();
    }

    public static PendingIntent createHotSearchPendingIntent(Context context, String action,
        @NonNull ZalneLix event, int position) {
        // The item is serialized in full, so a click can be handled without the in-memory
        // hot-search state.
        Intent intent = new Intent(action);
        intent.putExtra(KEY_HOT_SEARCH_CLICK_ITEM, GsonUtils.instance().toJson(event));
        intent.putExtra(KEY_HOT_SEARCH_CLICK_ITEM_POSITION, position);
        return createBroadcastPendingIntent(context, intent);
    }

    private static void updateHotSearchShowList(@NonNull List<ZalneLix> widgetHotSearchEvents,
        @NonNull WidgetHotSearchRefreshType type) {
        // Chooses which two items to show and stores them. Positions advance from the last stored
        // position and wrap around the list, and titles already on screen or equal to the hot word
        // are skipped. An invalid result keeps the previous state.
        int firstShowPosition = -1;
        int secondShowPosition = -1;
        int currentPosition;

        List<Integer> currentPositionList = SearchWidgetPreference.getInstance().getShowPositionList();
        int widgetHotSearchEventsSize = ListUtil.isEmpty(widgetHotSearchEvents) ? 0 : widgetHotSearchEvents.size();
        // One item cannot fill two slots, so the stored state is cleared and the row will hide.
        if (widgetHotSearchEventsSize < 2) {
            Logger.infoLog(TAG, "updateHotSearch widgetHotSearchEvents is isEmpty");
            clearHotSearchEvents();
            return;
        }

        List<ZalneLix> newHotSearchEvents = new ArrayList<>(widgetHotSearchEvents);
        // With exactly two items both are already shown, so clicking either one keeps the display
        // as it is.
        if (widgetHotSearchEventsSize == 2) {
            // 只有2个元素时，点击其中一项不切换展示内容
            if (type == WidgetHotSearchRefreshType.CLICK_FIRST_ITEM
                    || type == WidgetHotSearchRefreshType.CLICK_SECOND_ITEM) {
                return;
            }
        }

        // New data restarts the rotation: after clearing, the current position reads back as -1
        // and the first pick starts at index 0. The positions read above are overwritten by this
        // case in the switch.
        if (type == WidgetHotSearchRefreshType.RECEIVE_DATA_UPDATED) {
            // 接收到数据后，重置到开始位置
            clearHotSearchEvents();
        }

        // Carried over for the single-item click cases, where one slot keeps its old position. If
        // fewer than two were stored, that slot stays -1 and the check below rejects the result.
        if (currentPositionList.size() >= 2) {
            firstShowPosition = currentPositionList.get(0);
            secondShowPosition = currentPositionList.get(1);
        }

        currentPosition = SearchWidgetPreference.getInstance().getCurrentPosition();
        // -1 means nothing shown yet, so the search starts at 0; otherwise it starts one past the
        // last chosen index.
        int nextPosition = (int) (currentPosition == -1 ? 0 : currentPosition + 1L);

        List<String> filterTitleList = getFilterTitleList();
        switch (type) {
            case RECEIVE_DATA_UPDATED:
            case CLICK_REFRESH:
                // 当前第一个展示的位置向后取，如果取出的第一个数据，与当前展示第一项重复，则向后取，直到取出的数据与展示的不同，再取出当前位置+1处的数据
                firstShowPosition = findUnfilteredPosition(newHotSearchEvents, filterTitleList, nextPosition);
                // The first pick's title is added so the second pick cannot repeat it. Example:
                // titles [A,B,C,D,E], filter [B,A,C], current 2 → first = 3 (D), second from 4 =
                // E.
                filterTitleList.add(getHotSearchTitle(newHotSearchEvents, firstShowPosition));
                // currentPosition becomes the second index, so the next refresh continues after
                // the last item shown.
                secondShowPosition = findUnfilteredPosition(newHotSearchEvents, filterTitleList, firstShowPosition + 1);
                currentPosition = secondShowPosition;
                break;
            case CLICK_FIRST_ITEM:
                // Only the first slot changes. Example: positions [3,4], current 4, five items →
                // search starts at 5 % 5 = 0, so the first slot shows A unless A is filtered.
                firstShowPosition = findUnfilteredPosition(newHotSearchEvents, filterTitleList, nextPosition);
                currentPosition = firstShowPosition;
                break;
            case CLICK_SECOND_ITEM:
                // Only the second slot changes, using the same rotation pointer, so clicks on
                // either slot keep moving through the list.
                secondShowPosition = findUnfilteredPosition(newHotSearchEvents, filterTitleList, nextPosition);
                currentPosition = secondShowPosition;
                break;
            default:
                Logger.infoLog(TAG, "updateHotSearchShowList default type is: " + type);
        }
        // 检验index的有效性
        if (!ArrayUtils.isIndexValid(newHotSearchEvents, firstShowPosition)
            || !ArrayUtils.isIndexValid(newHotSearchEvents, secondShowPosition)) {
            // Rejects -1 or out-of-range positions, which leaves the previously stored state in
            // place.
            Logger.errorLog(TAG, "index is illegal");
            return;
        }
        // The size saved is the count after limiting; updateHotSearchViews uses it to hide the
        // refresh button when it equals 2.
        saveHotSearchState(Arrays.asList(firstShowPosition, secondShowPosition),
            newHotSearchEvents.get(firstShowPosition), newHotSearchEvents.get(secondShowPosition), currentPosition,
            widgetHotSearchEventsSize);
    }

    /**
     * Copies the third-party list id fields from the removed leading item onto each remaining
     * item. Null items are skipped, and a missing record leaves the items unchanged.
     */
    private static void applyThirdPartyInfo(@NonNull List<ZalneLix> hotEvents, @NonNull ZalneLix zalneLix) {
        ThirdPartyHotListRecord record = zalneLix.getThirdPartyHotListRecord();
        if (record == null) {
            Logger.infoLog(TAG, "thirdPartyHotListRecord is null");
            return;
        }
        for (ZalneLix event : hotEvents) {
            if (event == null) {
                continue;
            }
            event.setThirdHotListId(record.getHotListId());
            event.setThirdHotListUd(record.getHotListUd());
        }
    }

    /**
     * updateHotWordStyleAndRefresh
     *
     * @param hotWordId hotWordId
     */
    public static void updateHotWordStyleAndRefresh(String hotWordId) {
        Logger.infoLog(TAG, "updateHotWordStyleAndRefresh");
        Hotword currentHotWord = getWidgetHotWord();
        // The cached word's content is compared to the argument. A mismatch or a missing word
        // means the style change is ignored.
        if (currentHotWord == null || !StringUtils.equals(currentHotWord.getHotwordContent(), hotWordId)) {
            Logger.infoLog(TAG, "widgetHotWord == null or id not same");
            return;
        }

        // Style 0 drops the bubble style, so refreshWidget goes back to the shading layout for
        // this word.
        currentHotWord.setStyle(0);

        setHotWordAndRefresh(currentHotWord);
    }

    /**
     * @return filter title list
     */
    @NonNull
    public static List<String> getFilterTitleList() {
        // Returns a new mutable list on each call; updateHotSearchShowList adds to it while
        // choosing the second item.
        List<String> titleList = new ArrayList<>();
        // 气泡词
        String hotWord = getWidgetHotWordText();
        // The hot word is filtered even in child mode, because getWidgetHotWordText skips the
        // child-mode check.
        if (!StringUtils.isEmpty(hotWord)) {
            titleList.add(hotWord);
        }

        // 热搜
        if (isHotSearchStyle()) {
            // 保持widget ui, 实时性
            addHotSearchTitle(titleList, getFirstHotSearch());
            // Titles currently on screen are filtered so a refresh moves to different items. Only
            // the source-80 style adds them.
            addHotSearchTitle(titleList, getSecondHotSearch());
        }

        return titleList;
    }

    @Nullable
    private static ZalneLix getFirstHotSearch() {
        // Double-checked lazy load: the volatile read avoids locking once loaded. A null result
        // from preferences leaves the field null, so the next call tries again.
        if (firstHotSearch == null) {
            synchronized (SearchWidgetProvider.class) {
                if (firstHotSearch == null) {
                    firstHotSearch = SearchWidgetPreference.getInstance()
                            .getZalneLix("widget_hot_search_first_content");
                }
            }
        }

        return firstHotSearch;
    }

    @Nullable
    private static ZalneLix getSecondHotSearch() {
        // Same lazy pattern as getFirstHotSearch, for the second slot's preference key.
        if (secondHotSearch == null) {
            synchronized (SearchWidgetProvider.class) {
                if (secondHotSearch == null) {
                    secondHotSearch = SearchWidgetPreference.getInstance()
                            .getZalneLix("widget_hot_search_second_content");
                }
            }
        }

        return secondHotSearch;
    }

    @Nullable
    private static String getHotSearchTitle(List<ZalneLix> list, int index) {
        // Returns null when the list is null or the index is past its end, instead of throwing.
        return Optional.ofNullable(list).filter(mList -> hasPosition(index, mList))
            .map(mList -> getZalneLixAt(index, mList)).map(ZalneLix::getTitle).orElse(null);
    }

    @DrawableRes
    @Nullable
    private static int[] getEngineIcons() {
        // A disabled engine icon returns null, which hides both icon views.
        if (!SearchWidgetConfigManager.getInstance().isEngineIconShow()) {
            Logger.infoLog(TAG, "setEngineVisibilityAndIcon engineIcon not show");
            return null;
        }
        // Before the user agrees, the default icon pair is used and no engine lookup is done.
        if (!BrowserPreferenceManager.getInstance().isUserAgreed()) {
            Logger.infoLog(TAG, "setEngineVisibilityAndIcon disagree agreement show baidu logo: false");
            return new int[] {R.drawable.widget_search_icon, R.drawable.widget_search_white_icon};
        }
        // The scene search URL for scene "6" takes precedence over the current search engine.
        String sceneSearchUrl = SearchEngineDiversionManager.getInstance().getSceneSearchUrl("6");
        if (sceneSearchUrl == null) {
            Logger.infoLog(TAG, "setEngineVisibilityAndIcon SceneSearchUrl is null");
            SearchEngine currentEngine = SearchEngineManager.getCurrentSearchEngine();
            // Custom engines always get the default icons.
            if (currentEngine != null && currentEngine.isCustomEngine()) {
                Logger.infoLog(TAG, "setEngineVisibilityAndIcon is custom engine");
                return new int[] {R.drawable.widget_search_icon, R.drawable.widget_search_white_icon};
            }
            sceneSearchUrl = SearchUrlUtils.getValidEngineUrl(currentEngine);
        }
        // The engine logo is used only when the main domain equals BAIDU_ENGINE_NAME, ignoring
        // case, and the location service allows notification push. Both layouts then get the same
        // drawable.
        boolean isShowBaiduLogo = BAIDU_ENGINE_NAME.equalsIgnoreCase(UrlUtils.getMainDomainName(sceneSearchUrl))
            && ServiceLocationManager.getInstance().isNotificationPushAllowed();
        Logger.infoLog(TAG, "setEngineVisibilityAndIcon show baidu logo: " + isShowBaiduLogo);
        if (isShowBaiduLogo) {
            return new int[] {R.drawable.logo_baidu, R.drawable.logo_baidu};
        }
        return new int[] {R.drawable.widget_search_icon, R.drawable.widget_search_white_icon};
    }

    /**
     * The microphone shows only when voice search is switched on for the search page, the default
     * language is supported, the widget config enables voice and notification push is allowed.
     */
    private static int getMicrophoneVisibility() {
        boolean isVoiceEnable;
        isVoiceEnable = SpeechRecognizeManager.getInstance().isSearchPageSwitchOn()
                && SpeechRecognizeManager.getInstance().isDefaultLanguageSupported();
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()
                || !SearchWidgetConfigManager.getInstance().isVoiceEnable()
                || !isVoiceEnable) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    private static int findUnfilteredPosition(@NonNull List<ZalneLix> hotEvents, @NonNull List<String> filteredList,
            int startIndex) {
        // Scans circularly from startIndex modulo the list size and returns the first index whose
        // title is not filtered. Callers pass lists of at least two items, so the size is never
        // zero.
        int maxCount = hotEvents.size();
        int index = startIndex % maxCount;
        int end = index;

        do {
            String title = getHotSearchTitle(hotEvents, index);
            // A null title matches only if the filter holds null, which the first pick can add
            // when its title is null.
            if (!filteredList.contains(title)) {
                return index;
            }
            index = (index + 1) % maxCount;
        } while (index != end);
        // When every title is filtered, the loop ends back at the start index and returns it, so a
        // position is still produced. Example: four items all filtered, start 5 → returns 1.
        return index;
    }

    private static PendingIntent createBroadcastPendingIntent(Context context, Intent intent) {
        // Every PendingIntent targets this provider, so all widget clicks come back through
        // onReceive.
        intent.setClass(context, SearchWidgetProvider.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means intents with the same action and class
        // share one PendingIntent, whatever their extras. The latest call replaces the extras for
        // every view bound to that action, and FLAG_IMMUTABLE stops the sender from changing the
        // intent.
        return PendingIntent.getBroadcast(context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static int getRedDotVisibility(@Nullable String hotWord) {
        // Read and reset together on every evaluation so a click hides the dot exactly once.
        boolean clicked = consumeHotWordClicked();
        int visibility = View.GONE;
        // The visible state is persisted, so the dot survives process restarts. Example: dot
        // hidden two hours ago, interval 60, word changed from "a" to "b" → it shows again and the
        // show event is reported.
        if (SearchWidgetPreference.getInstance().isRedDotShow()) {
            // 红点消失流程：红点功能关闭、搜索区内容点击过或热词为空
            if (!SearchWidgetConfigManager.getInstance().isRedDotShow()
                || clicked
                || TextUtils.isEmpty(hotWord)) {
                Logger.infoLog(TAG, "hide red dot");
                SearchWidgetPreference.getInstance().setRedDotShow(false);
                SearchWidgetPreference.getInstance().setRedDotHideTime(System.currentTimeMillis());
            } else {
                visibility = View.VISIBLE;
            }
        } else {
            // 红点出现流程：红点功能开启，热词改变，已消失超过规定时间，则出现红点
            if (SearchWidgetConfigManager.getInstance().isRedDotShow()
                    && isNewHotWord(hotWord)
                    && isRedDotHideExpired()) {
                Logger.infoLog(TAG, "show red dot");
                SearchWidgetPreference.getInstance().setRedDotShow(true);
                SearchWidgetPreference.getInstance().setRedDotShowTime(System.currentTimeMillis());
                EventReporter.getInstance().reportEvent(636, null);
                visibility = View.VISIBLE;
            }
        }
        // lastHotWord becomes the word shown now, so the next refresh with the same word is not
        // "new". Passing null, as refreshWidget does when the hot word is hidden, stores null as
        // the last word.
        lastHotWord = hotWord;
        return visibility;
    }

    private static int getQrScanVisibility() {
        // The QR scan icon depends only on the widget configuration.
        return SearchWidgetConfigManager.getInstance().isScanEnable() ? View.VISIBLE : View.GONE;
    }

    // 先从内存获取数据，如果取不到再从本地存储获取，之后赋值给内存
    @Nullable
    @VisibleForTesting
    static synchronized String getWidgetHotListTitle() {
        // A failed parse leaves the field null, so the next call tries to load from preferences
        // again.
        if (widgetZalneLixLinkInfo == null) {
            widgetZalneLixLinkInfo = GsonUtils.instance().fromJson(
                SearchWidgetPreference.getInstance().getHotList(), HwZalneLixLinkInfo.class);
            if (widgetZalneLixLinkInfo == null) {
                Logger.infoLog(TAG, "widgetZalneLix is null");
                return null;
            }
        }
        return widgetZalneLixLinkInfo.getTitle();
    }

    @Nullable
    private static synchronized Hotword getWidgetHotWord() {
        // 儿童模式不展示任何热词
        if (ChildModeManager.getInstance().isChildMode()) {
            Logger.infoLog(TAG, "getWidgetHotWord isChildMode");
            return null;
        }
        // Loads the persisted word only when the cache is empty. Child mode returns null above
        // without touching the cache, so the word comes back once child mode ends.
        if (widgetHotWord == null) {
            widgetHotWord = GsonUtils.instance().fromJson(
                SearchWidgetPreference.getInstance().getHotWord(), Hotword.class);
            if (widgetHotWord == null) {
                Logger.infoLog(TAG, "getWidgetHotWord widgetHotWord is null");
                return null;
            }
        }

        return widgetHotWord;
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        Logger.infoLog(TAG, "onDeleted");
        super.onDeleted(context, appWidgetIds);
        // Removing the widget is recorded through the helper as the popup having been shown.
        SearchWidgetHelper.recordPopupShown();
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Logger.infoLog(TAG, "onEnabled");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.infoLog(TAG, "onReceive");
        // The superclass call dispatches the standard widget broadcasts, such as update and
        // delete, to onUpdate and onDeleted before the custom actions below.
        super.onReceive(context, intent);
        if (intent == null) {
            Logger.errorLog(TAG, "onReceive : intent is null!");
            return;
        }
        String action = intent.getAction();
        // Broadcasts without an action cannot be matched to any widget button and are dropped.
        if (action == null || StringUtils.isEmpty(action)) {
            Logger.errorLog(TAG, "onReceive : action is empty!");
            return;
        }
        switch (action) {
            case ACTION_DO_SEARCH_FROM_BUBBLE_WORD:
                // Each click action first checks for a repeat click and returns without any side
                // effect when it is one.
                if (AppWidgetUtils.isRepeatClick()) {
                    Logger.infoLog(TAG, "isRepeatClick");
                    return;
                }
                handleSearchAction(action, intent);
                // 重新设置启动类型
                StartTypeUtils.setStartType(MetricsDataModel.EStartType.WIDGET.startType);
                // Bubble clicks go through jump-path handling instead of the generic
                // reportWidgetSearch used by the other search actions.
                handleBubbleWordClick(context, intent, action);
                break;
            case ACTION_HOT_SEARCH_CLICK_REFRESH:
                if (AppWidgetUtils.isRepeatClick()) {
                    Logger.warnLog(TAG, "onReceive : repeat click!");
                    return;
                }
                // The display rotates first, so the widget changes at once. The network request
                // then fetches new data only if it is allowed.
                SearchWidgetCarouselManager.getInstance().showNextHotList(WidgetHotSearchRefreshType.CLICK_REFRESH);
                if (canRequestNetwork(context)) {
                    requestHotSearch();
                }
                // The click time is stamped after handling; item clicks stamp it inside
                // handleHotSearchItemClick instead.
                AppWidgetUtils.setLastClickTimeMillis(System.currentTimeMillis());
                reportRefreshEvent();
                break;
            case ACTION_HOT_SEARCH_CLICK_FIRST:
                if (AppWidgetUtils.isRepeatClick()) {
                    Logger.warnLog(TAG, "onReceive : repeat click!");
                    return;
                }
                SearchWidgetCarouselManager.getInstance().showNextHotList(WidgetHotSearchRefreshType.CLICK_FIRST_ITEM);
                // The slot rotates to a new item before the clicked item is opened; the clicked
                // item's data comes from the intent, not from the rotated state.
                handleHotSearchItemClick(context, intent);
                break;
            case ACTION_HOT_SEARCH_CLICK_SECOND:
                if (AppWidgetUtils.isRepeatClick()) {
                    Logger.warnLog(TAG, "onReceive : repeat click!");
                    return;
                }
                SearchWidgetCarouselManager.getInstance().showNextHotList(WidgetHotSearchRefreshType.CLICK_SECOND_ITEM);
                handleHotSearchItemClick(context, intent);
                break;
            case ACTION_ADD_WIDGET_SUCCESS:
                Logger.infoLog(TAG, "add widget success");
                // Sent after the widget was pinned; the user gets a toast and the addition is
                // reported.
                ToastUtils.toastShortMsg(context, R.string.widget_add_success);
                SearchWidgetHelper.reportWidgetAddedStatus();
                break;
            case ACTION_DO_SEARCH:
            case ACTION_DO_SEARCH_FROM_BAR:
            case ACTION_HOT_LIST:
            case ACTION_QR_SCAN:
            case ACTION_SEARCH:
            case ACTION_VOICE_SEARCH:
                // For ACTION_HOT_LIST and ACTION_QR_SCAN, handleSearchAction below returns at
                // once, because neither is a search action.
                if (AppWidgetUtils.isRepeatClick()) {
                    Logger.warnLog(TAG, "onReceive : repeat click!");
                    return;
                }
                handleSearchAction(action, intent);
                // The hot-list click advances the carousel with a null refresh type and queries
                // the hot list again.
                if (ACTION_HOT_LIST.equals(action)) {
                    SearchWidgetCarouselManager.getInstance().showNextHotList(null);
                    queryHotList();
                }
                // 重置启动类型
                StartTypeUtils.setStartType(MetricsDataModel.EStartType.WIDGET.startType);
                // Opens the search page, voice search, QR scan or hot list, depending on the
                // action, with the hot word extras carried by the intent.
                reportWidgetSearch(context, intent, action, null);
                break;
            default:
                Logger.infoLog(TAG, "This action is invalid! action = " + action);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Logger.infoLog(TAG, "onUpdate : current appWidgetId = " + Arrays.toString(appWidgetIds));
        // Throttled updates do nothing at all, so they neither count nor fetch data.
        if (!canRefreshWidget()) {
            return;
        }

        incrementUpdateCount();
        // The rotation is advanced before data is requested, so the widget changes even when
        // offline.
        requestHotSearchRefresh();

        // Hot words and hot-search data are fetched only with user agreement and a network
        // connection. Results reach the widget through the static setters, which trigger another
        // refresh.
        requestWidgetData(context);
    }

}
