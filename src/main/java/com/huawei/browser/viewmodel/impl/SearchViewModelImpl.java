/*
 * Backs the search page by turning typed text, engine changes and hotword updates into LiveData
 * values and calls on the injected SearchListener. Each text change is ignored unless the view
 * model is active, then is preconnected if it looks like a URL, forwarded to the listener, and
 * followed by a debounced suggestion request on a main-looper Handler. Every search entry point
 * passes the listener a callback that adds the resulting history to the omnibox view model held in
 * omniboxHistoryViewModel, if one is set. The constructor registers a dispatcher handler for
 * engine-change events, and onCleared must run to unregister it and cancel any pending suggestion
 * task.
 */
package com.huawei.browser.viewmodel.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.DoSearchOriginType;
import com.huawei.browser.SearchWidgetProvider;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.configserver.model.SearchChannelFrame;
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.InsideHotWordExposeManager;
import com.huawei.browser.report.model.SearchReportInfo;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.search.DataUpdateManager;
import com.huawei.browser.search.EngineInfo;
import com.huawei.browser.search.SearchEngineDiversionManager;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.search.SearchPageIdentifier;
import com.huawei.browser.search.database.SearchDataBase;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.search.ranking.SearchRankingConfigManager;
import com.huawei.browser.utils.SearchChannelUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.RankingViewModelDelegate;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.SearchListener;
import com.huawei.browser.viewmodel.listener.SearchViewDelegate;
import com.huawei.browser.viewmodel.listener.WebSettingsDelegate;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hisurf.webview.HiSurfUrlFormatter;
import com.huawei.hisurf.webview.HiSurfWebViewStatic;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import inputsearch.SearchKeywordSourceManager;

import app.search.report.SearchReportUtils;
import app.search.report.SpeechReportUtils;

/**
 * Writes the LiveData fields inherited from SearchViewModel (searchEngineIcon, hotword,
 * hintInside, searchGuideText and others) and reads omniboxHistoryViewModel at call time, so a
 * missing omnibox silently skips history and suggestion work.
 */
public class SearchViewModelImpl extends SearchViewModel {
    private static final String TAG = "SearchViewModel";

    /**
     * Content of this length or shorter is never preconnected, e.g. "a.cn" (4 chars) is checked
     * but "a.c" (3 chars) is not.
     */
    private static final int MIN_URL_LENGTH = 3;

    /**
     * Socket count passed to prepareForPageLoad for each preconnect.
     */
    private static final int PRECONNECT_SOCKET_NUM = 1;

    private static String[] mSuffixMatchDomainName =
            new String[] {"com", "cn", "com.cn", "net", "org", "co", "me", "tv", "cc", "xyz", "top",
                "com.hk", "gov.cn", "info", "name", "vip", "de", "io", "la", "online", "ly",
                "org.cn", "net.cn", "video", "edu.cn", "fun", "com.sg", "be", "app", "cyou", "mobi",
                "site", "biz", "link", "gg", "club", "sn.cn", "icu", "tw", "ink", "one", "in", "pw",
                "sex", "asia", "live", "buzz", "space", "ooo", "fit"};

    /**
     * Main-looper handler that delays and replaces suggestion tasks; assigned as the last step of
     * the constructor.
     */
    @Nullable
    private Handler mTextChangeHandler;

    /**
     * Wall-clock time the last suggestion request actually ran; zero until then, so the first
     * request is never delayed.
     */
    private long mLastSendReqTime = 0;

    @Nullable
    private WebSettingsDelegate mWebSettingsDelegate;

    @Nullable
    private String mSearchSceneId;

    @Nullable
    private String mSearchChannelId;

    /**
     * Created once and kept in a field so the same instance that was registered can be passed to
     * unregister in onCleared.
     */
    @Nullable
    private Dispatcher.Handler mSearchEngineChangeHandler;

    @Nullable
    private RankingViewModelDelegate rankingViewModelDelegate;

    /**
     * Only the most recent pending suggestion task; it is removed before a new one is posted, so a
     * burst of typing sends just the last text.
     */
    @Nullable
    private Runnable mRequestSuggestions;

    /**
     * Holds the quote-stripped content from the last accepted change; the delayed task reads this
     * field when it runs, not when it was posted.
     */
    @NonNull
    private String lastEnteredContent = "";

    /**
     * Composing mode of the last accepted change, used with lastEnteredContent to drop repeated
     * input.
     */
    private int lastKeywordSource;

    @NonNull
    private final SearchKeywordSourceManager keywordSourceManager = new SearchKeywordSourceManager();

    @NonNull
    private SearchListener mSearchListener;

    @NonNull
    private MainViewModel mMainViewModel;

    @NonNull
    private UiChangeViewModel uiChangeViewMode;

    /**
     * Sets fields first, then mirrors the DAO hint LiveData, registers for engine events and seeds
     * the icon from the user-chosen engine, falling back to the current one.
     */
    public SearchViewModelImpl(@NonNull SearchListener searchListener,
            @Nullable OmniboxViewModel omniboxViewModel,
            @NonNull UiChangeViewModel uiChangeViewModel, @NonNull MainViewModel mainViewModel) {
        mSearchListener = searchListener;
        omniboxHistoryViewModel.setValue(omniboxViewModel);
        uiChangeViewMode = uiChangeViewModel;
        mMainViewModel = mainViewModel;
        // hintInside forwards every value emitted by the hint query.
        hintInside
                .addSource(SearchDataBase.instance().hotwordDao().getHintInside(), hintInside::setValue);
        registerSearchEngineChangeEvent();
        SearchEngine preEngine = getPreEngine();
        if (preEngine != null) {
            Logger.infoLog(TAG, "preEngine bigIcon is " + preEngine.getBigIcon());
            searchEngineIcon.setValue(preEngine.getBigIcon());
        }
        mTextChangeHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * A null engine leaves the icon untouched; an empty big icon is only logged and is still
     * applied if it differs from the current value.
     */
    private void changeEngineBigIcon(@Nullable SearchEngine engine) {
        if (engine == null) {
            Logger.warnLog(TAG, "get engine in use is null");
            return;
        }

        if (StringUtils.isEmpty(engine.getBigIcon())) {
            Logger.warnLog(TAG, "engine big logo is empty");
        }

        // Setting only on change avoids notifying observers with the same icon again.
        if (!StringUtils.equals(engine.getBigIcon(), searchEngineIcon.getValue())) {
            Logger.infoLog(TAG, "changeEngineBigIcon,engine big icon is " + engine.getBigIcon());
            searchEngineIcon.setValue(engine.getBigIcon());
        }
    }

    /**
     * A null hotword is sent as an empty query; the hotword object itself is still passed along.
     */
    private void doUndersideHotwordSearchInternal(@Nullable Hotword hotword) {
        mSearchListener.onLoadUrlWithInsideHotWord(hotword == null ? "" : hotword.getHotwordContent(),
                DoSearchOriginType.DO_SEARCH_FROM_UNDERSIDE_HOTWORD, false,
                history -> Optional.ofNullable(omniboxHistoryViewModel.getValue())
                        .ifPresent(omnibox -> omnibox.addHistory(history)),
                hotword, true, false);
    }

    /**
     * May still return null when neither the user-chosen nor the current engine exists.
     */
    @Nullable
    private SearchEngine getPreEngine() {
        SearchEngine preEngine = SearchEngineManager.getUserChooseEngine();

        if (preEngine == null) {
            Logger.errorLog(TAG, "UserSetEngine is null.");
            preEngine = SearchEngineManager.getCurrentSearchEngine();
        }

        return preEngine;
    }

    private void registerSearchEngineChangeEvent() {
        Logger.infoLog(TAG, "registerSearchEngineChangeEvent()");
        if (mSearchEngineChangeHandler == null) {
            // Event id and data are ignored; the refresh runs 100 ms later on the UI thread,
            // reading the current engine at that time, updating web settings engines, reloading
            // diversion config and refreshing the widget.
            mSearchEngineChangeHandler = (eventId, eventData) -> {
                Logger.infoLog(TAG, "home page changed");

                ThreadUtils.postOnUiThreadDelayed(() -> {
                    changeEngineBigIcon(SearchEngineManager.getCurrentSearchEngine());
                    updateSearchEngines();
                    SearchEngineDiversionManager.getInstance().reloadConfig();
                    Logger.infoLog(TAG, "home page changed refreshWidget");
                    SearchWidgetProvider.refreshWidgetInBackground();
                }, 100);
            };
        }
        // Registration happens on every call, but the null guard reuses the one handler instance.
        BrowserDispatcher.getInstance()
                .register(318, mSearchEngineChangeHandler);
    }

    /**
     * Dedupe rule: returns early, without cancelling the pending task, when content equals the
     * last stored content, the last mode was 2 and the new mode is not 2; e.g. last ("abc", 2)
     * then ("abc", 0) is dropped, while ("abc", 2) again proceeds.
     */
    private void requestSuggestion(CharSequence text, String content) {
        int spanStart = keywordSourceManager.getComposingSpanStart(text);
        int spanEnd = keywordSourceManager.getComposingSpanEnd(text);
        int mode = keywordSourceManager.getComposingMode(spanStart, spanEnd);

        if (StringUtils.equals(lastEnteredContent, content) &&
                (lastKeywordSource == 2) &&
                (mode != 2)) {
            return;
        }

        // State is updated before the large-font check, so changes made in that mode still advance
        // the dedupe state.
        lastEnteredContent = keywordSourceManager.stripQuotesInComposing(content, spanStart,
                spanEnd);
        lastKeywordSource = mode;

        // Cancels the previous task even when the new request is then suppressed by the large-font
        // check.
        Runnable task = this.mRequestSuggestions;
        if (task != null) {
            mTextChangeHandler.removeCallbacks(task);
        }
        // 超大字号模式不进行sug请求
        if (SafeUnbox.unbox(uiChangeViewMode.isSupperFontScale.getValue())) {
            return;
        }
        // Wait is the configured restrain time minus time since the last send, floored at 0; with
        // 300 ms configured and 120 ms elapsed it waits 180 ms, after 500 ms it waits 0, and a
        // config of 0 always gives 0.
        long waitTime = Math.max(0,
                BrowserSelfCfgCache.getInstance().getConfigInt("SearchDirectRestrainTime", 0)
                        - Math.max(0, System.currentTimeMillis() - mLastSendReqTime));
        // Exits without updating mLastSendReqTime when no omnibox is set, so the next request is
        // not throttled by this one.
        mRequestSuggestions = () -> {
            if (omniboxHistoryViewModel.getValue() == null) {
                return;
            }
            omniboxHistoryViewModel.getValue()
                    .requestSuggestion(lastEnteredContent.trim(), mode);
            mLastSendReqTime = System.currentTimeMillis();
        };
        mTextChangeHandler.postDelayed(mRequestSuggestions, waitTime);
    }

    private void unRegisterHomePageChangeEvent() {
        if (mSearchEngineChangeHandler != null) {
            BrowserDispatcher.getInstance()
                    .unregister(318,
                            mSearchEngineChangeHandler);
            mSearchEngineChangeHandler = null;
        }
    }

    /**
     * No-op until setWebSettingsDelegate has supplied a delegate.
     */
    private void updateSearchEngines() {
        if (mWebSettingsDelegate == null) {
            return;
        }
        mWebSettingsDelegate.updateSearchEngines();
    }

    @Override
    public void clearSearchChannelInfo() {
        // Going through setSearchChannelId also clears the id in the omnibox and the ranking
        // config manager before the local UI state is reset.
        setSearchChannelId(null);
        mSearchChannelId = null;
        searchGuideText.setValue(null);
        isGeneralSearchLive.setValue(true);
        if (rankingViewModelDelegate != null) {
            rankingViewModelDelegate.setSearchChannelId(null);
        }
        Optional.ofNullable(omniboxHistoryViewModel.getValue()).ifPresent(
                viewModel -> viewModel.setShowHistorySwitch(true));
    }

    @Override
    public void doSearch() {
        doSearch(false);
    }

    @Override
    public void doUndersideHotwordSearch(int position, @Nullable Hotword hotword) {
        // A null hotword causes neither a search nor a report.
        Optional.ofNullable(hotword).ifPresent(hotwordItem -> {
            doUndersideHotwordSearchInternal(hotwordItem);

            SearchReportKeys.PositionedHotWordItem positionedHotWordItem =
                    new SearchReportKeys.PositionedHotWordItem(hotwordItem.getHotwordListId(),
                            hotwordItem.getLocationIndex(), hotwordItem.getHotwordContent(), position);
            // The report carries the hotword's list id, location index and content plus the
            // position passed by the caller.
            EventReporter.getInstance().reportEvent(635, positionedHotWordItem);
        });
    }

    @Override
    public void doVoiceResultSearch(String query, SearchReportInfo searchReportInfo,
            @Nullable String from) {
        mSearchListener.onSearchVoiceResult(query,
                history -> Optional.ofNullable(omniboxHistoryViewModel.getValue())
                        .ifPresent(omnibox -> omnibox.addHistory(history)), searchReportInfo, from);
    }

    @Override
    public int getInputTypeByLanguage() {
        String localeLanguage = Locale.getDefault().getLanguage();
        Logger.infoLog(TAG, "getInputTypeByLanguage: localeLanguage = " + localeLanguage);
        // Only a "zh" language gets plain text input; every other language adds the URI variation.
        boolean isChinese = StringUtils.equal(localeLanguage.toLowerCase(Locale.US), "zh");
        return isChinese ? InputType.TYPE_CLASS_TEXT
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
    }

    @Override
    @Nullable
    public String getSearchChannelId() {
        return mSearchChannelId;
    }

    @Override
    @Nullable
    public String getSearchSceneId() {
        return mSearchSceneId;
    }

    @Override
    public void hideBottomVoiceSearch() {
        voiceSearchBottomMargin.setValue(0f);
    }

    @Override
    protected void onCleared() {
        unRegisterHomePageChangeEvent();
        if (mTextChangeHandler != null && mRequestSuggestions != null) {
            mTextChangeHandler.removeCallbacks(mRequestSuggestions);
        }
        super.onCleared();
    }

    @Override
    public void onEnterSearchPage(@Nullable String searchSceneId, @Nullable String searchChannelId) {
        this.mSearchSceneId = searchSceneId;
        this.mSearchChannelId = searchChannelId;
        boolean isGeneralSearch = SearchChannelUtils.isGeneralChannel(searchChannelId);
        isGeneralSearchLive.setValue(isGeneralSearch);
        String searchGuide = null;
        boolean showHistory = true;
        // A general channel keeps a null guide text and shows history; other channels read both
        // from the channel frame.
        if (!isGeneralSearch) {
            SearchChannelFrame currentChannelFrame =
                    SearchEngineDiversionManager.getInstance().getChannelFrame(searchChannelId);
            searchGuide = SearchChannelUtils.getSearchGuideText(currentChannelFrame);
            showHistory = SearchChannelUtils.isSearchHistorySwitchOpen(currentChannelFrame);
        }

        searchGuideText.setValue(searchGuide);
        searchHistoryVisible.setValue(showHistory);
        if (rankingViewModelDelegate != null) {
            rankingViewModelDelegate.onEnterSearchPage(searchChannelId);
        }
        Logger.infoLog(TAG, "onEnterSearchPage, isGeneralSearch : " + isGeneralSearch
                + "searchChannelId:" + searchChannelId + ", showHistory:" + showHistory);
        OmniboxViewModel omnibox = omniboxHistoryViewModel.getValue();
        if (omnibox != null) {
            omnibox.onEnterSearchPage(searchChannelId, showHistory);
        }
    }

    @Override
    public boolean onLongPress() {
        Logger.debugLog(TAG, "onLongPress");
        // Always returns false after reporting.
        EventReporter.getInstance().reportEvent(315, null);
        return false;
    }

    @Override
    public void onSearchEngineChanged(@Nullable String url) {
        // Searches again only when the URL is recognised as an engine page with a non-empty
        // keyword, reusing that keyword.
        EngineInfo engineInfo = SearchPageIdentifier.getInstance().queryEngineInfo(url);
        if (engineInfo.isSearchEngine() && !TextUtils.isEmpty(engineInfo.getSearchKeyWord())) {
            Logger.infoLog(TAG, "Engine has changed, search keyword again.");
            mSearchListener.onLoadUrlOrSearch(engineInfo.getSearchKeyWord(), null, "0", true);
        }
    }

    @Override
    public void onSearchPageVisible() {
        // Starts the async input-method query that keywordSourceManager relies on for later
        // composing-mode results.
        keywordSourceManager.queryInputMethodAsync();
    }

    @Override
    public void onTextChanged(boolean isCurrentActiveViewModel, CharSequence text, int start,
            int before, int count) {
        // Inactive view models drop the change entirely, including suggestion requests.
        if (!isCurrentActiveViewModel) {
            return;
        }
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG,
                    "onTextChanged: " + text + ", " + start + ", " + before + ", " + count);
        }

        // Null text is treated as empty; clearing the box resets the sug-only flag and turns
        // origin "24" into "2".
        String content = text == null ? "" : text.toString();
        if (StringUtils.isEmpty(content)) {
            mMainViewModel.setOnlyUseSugSearch(false);
            if ("24".equals(mMainViewModel.searchOrigin)) {
                mMainViewModel.searchOrigin = "2";
            }
        }

        // Order per change: preconnect, notify listener, publish data for general channels only,
        // then request suggestions.
        preconnectIfNecessary(content);

        mSearchListener.onTextChanged(content, start, before, count);

        if (SafeUnbox.unbox(isGeneralSearchLive.getValue())) {
            DataUpdateManager.getInstance().onDataUpdate(5,
                    Collections.singletonList(content));
        }

        // The raw CharSequence is passed so composing spans can be read; the string copy is what
        // gets stored and sent.
        requestSuggestion(text, content);
    }

    private void preconnectIfNecessary(String content) {
        if (StringUtils.isEmpty(content) || content.length() <= MIN_URL_LENGTH) {
            return;
        }
        String origin = HiSurfUrlFormatter.getOrigin(content);
        if (StringUtils.isEmpty(origin)) {
            return;
        }
        if (!UrlUtils.isHttpUrl(origin) && !UrlUtils.isHttpsUrl(origin)) {
            return;
        }
        for (String domain : mSuffixMatchDomainName) {
            if (origin.endsWith(domain)) {
                HiSurfWebViewStatic.prepareForPageLoad(origin, true, PRECONNECT_SOCKET_NUM);
                break;
            }
        }
    }

    @Override
    public void setRankingViewDelegate(RankingViewModelDelegate rankingViewModelDelegate) {
        this.rankingViewModelDelegate = rankingViewModelDelegate;
    }

    @Override
    public void setSearchChannelId(@Nullable String searchChannelId) {
        // Propagates to the omnibox and the ranking config manager but not to
        // rankingViewModelDelegate.
        this.mSearchChannelId = searchChannelId;
        Optional.ofNullable(omniboxHistoryViewModel.getValue())
                .ifPresent(omnibox -> omnibox.setSearchChannelId(searchChannelId));
        SearchRankingConfigManager.getInstance().setSearchChannelId(searchChannelId);
    }

    @Override
    public void setSearchEngineIcon() {
        SearchEngine preEngine = SearchEngineManager.getUserChooseEngine();
        if (preEngine == null) {
            Logger.warnLog(TAG, "get engine in use is null");
            return;
        }
        changeEngineBigIcon(preEngine);
    }

    @Override
    public void setSearchSceneId(@Nullable String searchSceneId) {
        this.mSearchSceneId = searchSceneId;
    }

    @Override
    public void setSearchViewHotWords(@Nullable String origin, @Nullable String rec,
            @Nullable Hotword insideHotword, @Nullable List<Hotword> undersideHotwords,
            boolean isSearchImmediate) {
        // Child mode hides the inside hotword from the UI, yet it is still marked exposed and
        // still reported below.
        hotword.setValue(ChildModeManager.getInstance().isChildMode() ? null : insideHotword);
        InsideHotWordExposeManager.getInstance().markExposedIfNew(insideHotword);

        boolean isUndersideHotwordSwitchOpen =
                ClientDiversionUiConfigCache.getInstance().getHotwordDiversionConfig().isUndersideHotwordSwitchOpen();
        undersideHotwordSwitchOpen.setValue(isUndersideHotwordSwitchOpen);

        // With the switch closed the underside hotword is null and the undersideHotword LiveData
        // keeps its previous value.
        Hotword undersideHotwordValue =
                isUndersideHotwordSwitchOpen ? InsideHotWordExposeManager.getInstance()
                        .getHotwordToExpose(insideHotword, undersideHotwords) : null;

        if (isUndersideHotwordSwitchOpen) {
            InsideHotWordExposeManager.getInstance().markExposedIfNew(undersideHotwordValue);
            undersideHotword.setValue(undersideHotwordValue);
            Logger.infoLog(TAG, "hotword -> " + (insideHotword == null ? "null" : insideHotword.getHotwordContent())
                    + " undersideHotword -> " + (undersideHotwordValue == null ? "null" : undersideHotwordValue.getHotwordContent()));
        }

        // The scene id comes from the main view model's search view delegate, or null when it has
        // none.
        final Optional<SearchViewDelegate> searchViewDelegate =
                Optional.of(mMainViewModel).map(MainViewModel::getSearchViewDelegate);
        String searchSceneId =
                searchViewDelegate.map(SearchViewDelegate::getSearchSceneId).orElse(null);

        Logger.infoLog(TAG, "setSearchViewHotWords");
        // The last boolean is true only for a non-immediate call with the switch open and an
        // underside hotword chosen.
        SearchReportUtils.reportSearchImmediately(origin, rec, insideHotword, undersideHotwordValue,
                SpeechReportUtils.isVoiceSearchAvailable(), !isSearchImmediate
                        && isUndersideHotwordSwitchOpen && undersideHotwordValue != null,
                searchSceneId);
    }

    @Override
    public void setWebSettingsDelegate(@Nullable WebSettingsDelegate webSettingsDelegate) {
        this.mWebSettingsDelegate = webSettingsDelegate;
    }

    @Override
    public void doSearch(boolean isUseDefaultBehavior) {
        Logger.debugLog(TAG, "doSearch ignoreEmptyContent = " + isUseDefaultBehavior);
        // Falls back to the current inside hotword's content, or null when no hotword is shown.
        final String defaultSearchQuery =
                hotword.getValue() != null ? hotword.getValue().getHotwordContent() : null;
        doSearch(defaultSearchQuery, isUseDefaultBehavior);
    }

    @Override
    public void doSearch(String text) {
        Logger.debugLog(TAG, "doSearch with text and ignoreEmptyContent equals false");
        doSearch(text, false);
    }

    @Override
    public void doSearch(@Nullable String content, boolean isUseDefaultBehavior) {
        Logger.debugLog(TAG,
                "doSearch with text and ignoreEmptyContent = " + isUseDefaultBehavior);
        mSearchListener.onLoadUrlWithInsideHotWord(content, null, isUseDefaultBehavior,
                history -> Optional.ofNullable(omniboxHistoryViewModel.getValue())
                        .ifPresent(omnibox -> omnibox.addHistory(history)), hotword.getValue(), true,
                false);
    }
}
