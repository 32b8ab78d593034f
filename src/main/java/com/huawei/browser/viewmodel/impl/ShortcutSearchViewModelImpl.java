/*
 * View-model state and event handling for a shortcut search screen. It turns the provider's stored
 * history into a header-plus-records list, sends debounced suggestion requests while the user
 * types, and runs a full result search when a search is submitted. It also opens a tapped result
 * with a scene type that depends on which list it came from. Most of the state lives in observable
 * fields from the base class (currentKeyword, the page-visibility flags, the suggestion and result
 * lists, searchReqID, sessionId). A one-shot flag and a cancellable pending runnable keep the
 * typing path, the history path and the submit path from overlapping.
 */
package com.huawei.browser.viewmodel.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import com.huawei.browser.FastViewInfoManager;
import com.huawei.browser.R;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.database.entities.ShortcutSearchHistory;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.ShortcutAppSuggestion;
import com.huawei.browser.omnibox.SearchHistoryPopoutController;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.SearchReportInfo;
import com.huawei.browser.search.ShortcutSearchHistoryProvider;
import com.huawei.browser.search.appsearch.model.server.ShortcutSearchAppInfo;
import com.huawei.browser.search.appsearch.utils.ShortcutSearchReportData;
import com.huawei.browser.search.appsearch.utils.ShortcutSearchReportUtils;
import com.huawei.browser.search.appsearch.widget.ShortcutSearchItemView;
import com.huawei.browser.search.shortcutsearch.ShortcutSearchSource;
import com.huawei.browser.ui.UrlBarListener;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.ShortcutSearchViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderProvider;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShortcutSearchViewModelImpl extends ShortcutSearchViewModel {

    private static final String TAG = "ShortcutSearchViewModelImpl";
    /**
     * Maximum number of records asked from the history provider, so the bound list holds at most
     * eleven entries once the header entry is added.
     */
    private static final int SEARCH_HISTORY_COUNT = 10;

    /**
     * Row id that marks the synthetic header entry in the history list; the binders and click
     * handlers tell the header apart from real records by this id.
     */
    private static final int HISTORY_HEAD_ID = -1;

    // Last time request direct
    private long mLastSendReqTime = 0;
    // Cache request direct runnable, avoid concurrent search
    @Nullable
    private Runnable mRequestFastApp;
    // Debounces suggestion requests while typing
    private final Handler mTextChangeHandler;
    /**
     * One-shot flag set by the history click before it writes currentKeyword, so the next
     * onTextChanged call clears it and returns instead of scheduling a suggestion request for text
     * that is about to be searched directly.
     */
    private boolean isFromHistorySearch = false;

    /**
     * Builds the confirm popup for deleting one record and the dialog for deleting all records;
     * the delete work itself runs in the callbacks passed from this class.
     */
    @NonNull
    private final SearchHistoryPopoutController searchHistoryPopupController;

    /**
     * Starts as true and is bound into every history content row; no method in this class changes
     * it.
     */
    private ObservableBoolean nightMode = new ObservableBoolean(true);

    /**
     * May be null; only backKeyPressed reads it, and it checks for null first.
     */
    @Nullable
    private final MainViewModel mainViewModel;

    @NonNull
    private final UiChangeViewModel uiChangeViewModel;

    /**
     * Three item binders are built first, then the main-thread handler and the popup controller,
     * and the history subscription is attached last. The click lambdas in the binders read those
     * fields only when they are invoked, so the order does not affect them.
     */
    public ShortcutSearchViewModelImpl(
            @Nullable MainViewModel mainViewModel,
            @NonNull UiChangeViewModel uiChangeViewModel
    ) {
        this.mainViewModel = mainViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        historyItemViewBinder.setValue(createHistoryItemViewBinder());
        // The suggestion list and the result list use identical item binders and differ only in
        // the scene type that their click handler passes on to openFastApp.
        fastAppSuggestionItemViewBinder.setValue(
                createSearchItemViewBinder().clickHandler(
                        generateSearchFastApClickHandler(
                                FastAppInfo.SceneType.COLOMBO_SHORTCUT_SEARCH_DIRECT)));
        fastAppResultItemViewBinder.setValue(
                createSearchItemViewBinder().clickHandler(
                        generateSearchFastApClickHandler(
                                FastAppInfo.SceneType.COLOMBO_SHORTCUT_SEARCH_RESULT)));
        // Bound to the main looper so that debounced suggestion runnables run on the main thread,
        // the same thread that posts and removes them.
        mTextChangeHandler = new Handler(Looper.getMainLooper());
        searchHistoryPopupController = new SearchHistoryPopoutController();
        bindHistoryData();
    }

    /**
     * Attaches the provider's top-records source to searchHistoryRecords, so each time the source
     * emits, the displayed list is rebuilt. For example, three records r0, r1 and r2 become
     * [header, r0, r1, r2], and lastHistoryItemKey becomes the key of r2. An empty or null
     * emission publishes an empty list with no header and sets the last key to null.
     */
    private void bindHistoryData() {
        searchHistoryRecords.addSource(
                ShortcutSearchHistoryProvider.getInstance().findTopRecords(SEARCH_HISTORY_COUNT),
                (shortcutSearchHistories -> {
                    if (ListUtil.isEmpty(shortcutSearchHistories)) {
                        Logger.warnLog(TAG, "bindHistoryData historyRecords is empty");
                        searchHistoryRecords.setValue(new ArrayList<>());
                        lastHistoryItemKey.setValue(null);
                        return;
                    }
                    List<SearchHistory> searchHistoryList =
                            new ArrayList<>(shortcutSearchHistories.size() + 1);

                    // Placeholder entry with null fields; only its row id matters, because it
                    // selects the header layout.
                    SearchHistory selfHistory = new SearchHistory(false, null, null);
                    selfHistory.setRowId(HISTORY_HEAD_ID);
                    searchHistoryList.add(selfHistory);

                    for (int index = 0; index < shortcutSearchHistories.size(); index++) {
                        searchHistoryList.add(
                                ShortcutSearchHistoryProvider
                                        .getInstance()
                                        .toSearchHistory(shortcutSearchHistories.get(index)));
                    }
                    searchHistoryRecords.setValue(searchHistoryList);
                    // The last stored record is converted a second time only to read its key; if
                    // the conversion yields null, the key falls back to an empty string.
                    SearchHistory lastHistory = ShortcutSearchHistoryProvider
                            .getInstance()
                            .toSearchHistory(shortcutSearchHistories.get(
                                    shortcutSearchHistories.size() - 1));
                    String lastKey = lastHistory == null ? "" : lastHistory.getKey();
                    lastHistoryItemKey.setValue(lastKey);
                }));
    }

    /**
     * Content rows match every non-null entry except the header, so exactly one of the two binders
     * in the composite applies to each entry.
     */
    private ItemBinder<SearchHistory> createHistoryContentViewBinder() {
        return ItemBinderProvider.<SearchHistory>of(
                238, R.layout.shortcut_omnibox_results_history_item)
                .match(historyRecord -> historyRecord != null && historyRecord.getRowId() != HISTORY_HEAD_ID)
                .bind(171, lastHistoryItemKey)
                .bind(138, true)
                .bind(118, nightMode)
                .bind(313, uiChangeViewModel)
                .get();
    }

    /**
     * Header row with fixed title and clear-action strings read from resources through the
     * application context; it also receives this view model itself.
     */
    private ItemBinder<SearchHistory> createHistoryHeadViewBinder() {
        Context context = AppContextHolder.getAppContext();
        return ItemBinderProvider.<SearchHistory>of(R.layout.shortcut_subheader_title_action)
                .match(historyRecord -> historyRecord != null && historyRecord.getRowId() == HISTORY_HEAD_ID)
                .bind(2, ResUtils.getString(context, R.string.history_bottom_button_clear))
                .bind(138, true)
                .bind(118, true)
                .bind(313, uiChangeViewModel)
                .bind(298, ResUtils.getString(context, R.string.omnibox_search_history))
                .bind(324, this)
                .get();
    }

    /**
     * Composite binder for the history list. diffItemsHandler reports every pair as the same item,
     * so updates are decided only by the contents check, which compares keys. The header entry
     * always compares equal to another header entry, because both keys are null.
     */
    private RecyclerItemViewBinder<SearchHistory> createHistoryItemViewBinder() {
        return new RecyclerItemViewBinder<SearchHistory>()
                .itemBinder(ItemBinderProvider.<SearchHistory>of()
                        .add(createHistoryHeadViewBinder())
                        .add(createHistoryContentViewBinder())
                        .get())
                .diffItemsHandler((oldItem, newItem) -> true)
                .diffContentsHandler((oldItem, newItem) -> {
                    if (oldItem == null || newItem == null) {
                        Logger.warnLog(TAG, "historyDiffItemsHandler oldItem or newItem is null");
                        return false;
                    }
                    return TextUtils.equals(oldItem.getKey(), newItem.getKey());
                })
                .clickHandler((historyRecord, view) -> {
                    Logger.infoLog(TAG, "historyClickHandler");
                    // A tap on the header row, or on a missing record, does nothing here.
                    if (historyRecord == null || historyRecord.getRowId() == HISTORY_HEAD_ID) {
                        Logger.infoLog(TAG, "historyRecord is null");
                        return;
                    }
                    String searchKeyword = historyRecord.getKey();
                    if (TextUtils.isEmpty(searchKeyword)) {
                        Logger.infoLog(TAG, "searchKeyword is empty");
                        return;
                    }
                    // The flag must be set before currentKeyword changes, because the resulting
                    // text-change callback is the one that consumes it.
                    isFromHistorySearch = true;
                    currentKeyword.setValue(searchKeyword);
                    doSearch(searchKeyword);
                    // Input type "1" marks a search started from history; doSearch(boolean)
                    // reports typed searches as "0".
                    searchClickEventReport(searchKeyword, "1");
                })
                .longClickHandler((historyRecord, view) -> {
                    Logger.infoLog(TAG, "historyLongClickHandler");
                    // -1 is the same value as HISTORY_HEAD_ID, so long-pressing the header shows
                    // no popup.
                    if (historyRecord == null || historyRecord.getRowId() == -1) {
                        return;
                    }
                    Logger.infoLog(TAG, "historyLongClickHandler: " + historyRecord.getKey());
                    // The record is removed only after the user confirms in the popup and child
                    // mode allows the deletion. The list is not edited here; it changes only when
                    // the provider source emits again.
                    searchHistoryPopupController.showDeleteSingleHistoryItemPopup(view, () -> {
                        if (!ChildModeManager.getInstance().checkDeleteHistoryAllowed()) {
                            Logger.infoLog(TAG, "delete history when isParentControl is true");
                            return;
                        }
                        removeHistory(historyRecord);
                    });
                })
                .disableAnimations(15);
    }

    @Override
    public void call(View view) {
        // Entry point for clearing all history. It returns early on a null view or when child mode
        // forbids clearing, and hides the keyboard before showing the confirm dialog so the dialog
        // is not covered.
        if (view == null) {
            Logger.infoLog(TAG, "clearAllHistory view is null");
            return;
        }
        if (!ChildModeManager.getInstance().checkClearHistoryAllowed())  {
            Logger.infoLog(TAG, "clear all history when isParentControl is true");
            return;
        }
        if (UiUtils.isKeyboardShowing(AppContextHolder.getAppContext(), view)) {
            UiUtils.hideKeyboardForView(view);
        }
        showRemoveAllHistoryDialog();
    }

    /**
     * Two entries count as equal content only when app name, package name, item type and the used
     * flag all match, so a change in any one of them rebinds the row.
     */
    private RecyclerItemViewBinder<ShortcutAppSuggestion> createSearchItemViewBinder() {
        return new RecyclerItemViewBinder<ShortcutAppSuggestion>()
                .itemBinder(
                        ItemBinderProvider.<ShortcutAppSuggestion>of(85, R.layout.shortcut_search_fastapp_item)
                         .bind(250, this)
                         .bind(313, uiChangeViewModel)
                         .get()
                )
                .diffItemsHandler((oldItemModel, newItemModel) -> true)
                .diffContentsHandler(
                        (oldItemModel, newItemModel) -> (StringUtils.equals(
                                oldItemModel.getAppInfo().getAppName(),
                                newItemModel.getAppInfo().getAppName())
                                && StringUtils.equals(
                                oldItemModel.getAppInfo().getPackageName(),
                                newItemModel.getAppInfo().getPackageName())
                                && oldItemModel.getItemType() == newItemModel.getItemType()
                                && oldItemModel.isUsed() == newItemModel.isUsed()))
                .disableAnimations(15);
    }

    /**
     * Creates the click handler that opens the clicked FastApp
     */
    @NonNull
    private ClickHandler<ShortcutAppSuggestion> generateSearchFastApClickHandler(FastAppInfo.SceneType sceneType) {
        // Lets the item view run its own click handling first, then opens the app for the given
        // scene type.
        return (model, itemView) -> {
            if (itemView instanceof ShortcutSearchItemView) {
                ((ShortcutSearchItemView) itemView).onClick();
            }
            openFastApp(model, sceneType);
        };
    }

    /**
     * Open FastApp
     *
     * @param fastAppModel FastApp model
     * @param sceneType Scene type
     */
    private void openFastApp(
            ShortcutAppSuggestion fastAppModel,
            @NonNull FastAppInfo.SceneType sceneType) {
        if (fastAppModel == null) {
            Logger.infoLog(TAG, "openFastApp fastAppModel is null");
            return;
        }
        String url = fastAppModel.getFastAppUri();
        // Only URIs that FastViewUtil accepts can be opened; any other URI is logged and dropped.
        if (!FastViewUtil.isFastViewUrl(url)) {
            Logger.error(TAG, "openFastApp url is not fastViewUrl");
            return;
        }
        ShortcutSearchAppInfo appInfo = fastAppModel.getAppInfo();
        // The same URI is passed into both URL fields of FastAppInfo.
        FastAppInfo fastAppInfo = new FastAppInfo(appInfo.getAppName(), appInfo.getIcon(), url, url, sceneType);
        // When the platform cannot start the app, the failure is reported through
        // FastViewInfoManager with the built info and the user sees a short toast; nothing is
        // started.
        if (!FastViewUtil.couldStartFastView(AppContextHolder.getAppContext())) {
            Logger.infoLog(TAG, "could not start fastView");
            FastViewInfoManager.getInstance().onFastViewStartFailed(2, 200, fastAppInfo);
            ToastUtils.toastShortMsg(AppContextHolder.getAppContext(), R.string.shortcut_search_unable_open);
            return;
        }
        FastViewUtil.startFastView(AppContextHolder.getAppContext(), fastAppInfo, null);
    }

    private void removeAllHistory() {
        Logger.infoLog(TAG, "removeAllHistory");
        // Deletion is asynchronous; the list on screen changes only when the provider's source
        // emits.
        ShortcutSearchHistoryProvider.getInstance().deleteAllAsync();
    }

    /**
     * remove a single history item
     *
     * @param historyRecord the history record
     */
    private void removeHistory(SearchHistory historyRecord) {
        if (historyRecord == null) {
            return;
        }
        // The displayed SearchHistory is converted back into the stored entity type before it is
        // deleted.
        ShortcutSearchHistory shortcutSearchHistory
                = ShortcutSearchHistoryProvider.getInstance().toShortcutSearchHistory(historyRecord);
        ShortcutSearchHistoryProvider.getInstance().deleteAsync(shortcutSearchHistory);
    }

    /**
     * enable focus
     *
     * @param focus the focus
     */
    private void setSearchBarFocus(boolean focus) {
        this.hasFocus.setValue(focus);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    @Override
    public void escapeKeyPressed() { }

    @Override
    public void enterKeyPressed() {
        Logger.infoLog(TAG, "enterKeyPressed");
        // Pressing Enter follows the same path as the search button: it searches the current
        // keyword and reports input type "0".
        doSearch(true);
    }

    @Override
    public void backKeyPressed() {
        Logger.infoLog(TAG, "backKeyPressed");
        // Hides the shortcut search only when a main view model exists and reports that the search
        // is showing.
        if (mainViewModel != null && mainViewModel.isShowShortcutSearch()) {
            mainViewModel.hideShortcutSearch();
        }
    }

    @Override
    public void searchClickEventReport(String searchKeyword, String inputType) {
        // Empty keywords are not reported. The report carries whatever searchReqID was generated
        // last, by either a suggestion request or a result search.
        if (StringUtils.isEmpty(searchKeyword)) {
            Logger.infoLog(TAG, "startSearchClickReport searchKeyword is empty");
            return;
        }
        ShortcutSearchReportData shortcutSearchReportData = new ShortcutSearchReportData();
        shortcutSearchReportData.setCurrentSearchReqId(searchReqID);
        shortcutSearchReportData.setSessionId(sessionId);
        shortcutSearchReportData.setKey(searchKeyword);
        ShortcutSearchReportUtils.reportShortcutSearchClick(shortcutSearchReportData, inputType);
    }

    @Override
    public void showRemoveAllHistoryDialog() {
        Logger.infoLog(TAG, "showRemoveAllHistoryDialog");
        // Confirming the dialog calls removeAllHistory; the dialog itself is shown through
        // uiChangeViewModel.
        BrowserDialog dialog =
                searchHistoryPopupController.showDeleteAllHistoryDialog(
                        () -> ShortcutSearchViewModelImpl.this.removeAllHistory());
        uiChangeViewModel.showDialog(dialog);
    }

    @Override
    public void onUrlFocusChange(View view, boolean hasFocus) {
        // showKeyboard mirrors the focus state, and the keyboard is shown or hidden on the given
        // view to match.
        showKeyboard.setValue(hasFocus);
        if (hasFocus) {
            UiUtils.showKeyboard(view);
        } else {
            UiUtils.hideKeyboardForView(view);
        }
    }

    @Override
    public boolean onLongPress() {
        Logger.debugLog(TAG, "onLongPress");
        // Reports event 315 and returns false for every long press.
        EventReporter.getInstance().reportEvent(315, null);
        return false;
    }

    @Override
    public void setCurrentUrlOrKeyWordEmpty() {
        currentKeyword.setValue(null);
    }

    @Override
    public void onTextChanged(
            boolean urlFocused, final CharSequence s, int start, int before, int count) {
        // Checked before anything else, so the single text change caused by a history click causes
        // no page switch and no request.
        if (isFromHistorySearch) {
            isFromHistorySearch = false;
            return;
        }
        if (!urlFocused) {
            return;
        }
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(
                    TAG,
                    "onTextChanged: "
                            + s
                            + ", "
                            + start
                            + ", "
                            + before
                            + ", "
                            + count);
        }

        // When the result page was showing, stale suggestions are cleared before the suggestion
        // page becomes visible again.
        if (SafeUnbox.unbox(this.showSearchResultPage.getValue())) {
            this.fastAppSuggestionList.setValue(new ArrayList<>());
        }
        setSearchBarFocus(true);
        this.showSearchResultPage.setValue(false);
        this.showSearchSuggestionPage.setValue(true);
        // The keyword is trimmed, so text made only of spaces counts as empty and clears the
        // suggestions without sending a request.
        final String searchKeyword = s == null ? "" : s.toString().trim();
        if (TextUtils.isEmpty(searchKeyword)) {
            this.fastAppSuggestionList.setValue(new ArrayList<>());
            return;
        }

        // Any suggestion request that has not run yet is cancelled, so only the latest text is
        // requested.
        if (mRequestFastApp != null) {
            mTextChangeHandler.removeCallbacks(mRequestFastApp);
        }
        // The delay is the configured restrain time minus the time since the last request, floored
        // at zero. With a config of 500 ms and a last request 200 ms ago, the delay is 300 ms; 800
        // ms after the last request it is 0. The default config of 0 posts the request at once.
        // The inner max keeps a clock that moved backwards from lengthening the delay.
        long restrainTime =
                Math.max(
                        0,
                        BrowserSelfCfgCache.getInstance().getConfigInt(
                                "SearchDirectRestrainTime", 0)
                                - Math.max(0, System.currentTimeMillis() - mLastSendReqTime));
        // The runnable is kept in a field so that the next keystroke or a submitted search can
        // remove it from the handler.
        mRequestFastApp = () -> requestSuggestion(searchKeyword);
        mTextChangeHandler.postDelayed(mRequestFastApp, restrainTime);
    }

    private void requestSuggestion(final String searchKeyword) {
        searchFastAppSuggestion(searchKeyword);
        // The timestamp is taken after the request is sent, not when its response arrives.
        mLastSendReqTime = System.currentTimeMillis();
    }

    private void searchFastApp(@NonNull String searchKeyword, Action1<String> onResult) {
        Logger.infoLog(TAG, "searchFastApp");
        // Loading is shown, a fresh request id is stored in searchReqID and the result list is
        // emptied before the request is sent. When the response arrives, loading is hidden, the
        // keyword is handed to onResult (history saving, when called from doSearch), and then
        // onSearchResult decides whether the list is applied.
        showSearchLoadingPage.setValue(true);
        String reqId = searchReqID = StringUtils.generateUUID();
        fastAppList.setValue(new ArrayList<>());
        ShortcutSearchSource.getSearchResultList(searchKeyword, reqId, sessionId, appModelList -> {
            showSearchLoadingPage.setValue(false);
            onResult.call(searchKeyword);
            onSearchResult(appModelList, searchKeyword);
        });
    }

    private void searchFastAppSuggestion(@NonNull String searchKeyword) {
        Logger.infoLog(TAG, "searchFastAppSuggestion");
        // The suggestion request also replaces searchReqID, so a later click report refers to this
        // request.
        ShortcutSearchSource.getSuggestionList(searchKeyword, searchReqID = StringUtils.generateUUID(),
                sessionId, appModelList -> onSearchSuggestionResult(appModelList, searchKeyword));
    }

    @Override
    public void setUrlBarListener(@NonNull UrlBarListener urlBarListener) {
        Logger.infoLog(TAG, "setUrlBarListener");
        // Both the insertion and the selection action-mode callbacks receive the same listener.
        this.insertionActionModeCallback.setUrlBarListener(urlBarListener);
        this.selectionActionModeCallback.setUrlBarListener(urlBarListener);
    }

    @Override
    public void doSearch(String url) {
        Logger.infoLog(TAG, "history search start");
        doSearch(url, true);
    }

    @Override
    public void doSearch() {
        doSearch(true);
    }

    @Override
    public void doSearch(boolean fromKeyboardEnter) {
        // Searches whatever text is currently in the bar and then reports it with input type "0";
        // the report skips empty keywords by itself.
        String searchKeyword = currentKeyword.getValue();
        doSearch(searchKeyword, true);
        searchClickEventReport(searchKeyword, "0");
    }

    @Override
    public void doVoiceResultSearch(String searchKey, SearchReportInfo searchEntryData,
            @Nullable String voiceErrorCode) {}

    @Override
    public void doSearch(String searchKeyword, boolean processActivityList) {
        // Null or blank keywords are rejected before any state changes. If the suggestion page is
        // showing, previous results are emptied and any pending suggestion request is cancelled so
        // it cannot fire after the submit. Then focus is dropped, the result page is shown, the
        // request is sent, and the suggestion page is hidden. The keyword is passed untrimmed, and
        // onSearchResult compares it exactly with currentKeyword.
        if (searchKeyword == null) {
            Logger.infoLog(TAG, "keyword is null");
            return;
        }
        if (TextUtils.isEmpty(searchKeyword.trim())) {
            Logger.infoLog(TAG, "key is empty");
            return;
        }
        if (SafeUnbox.unbox(showSearchSuggestionPage.getValue())) {
            this.fastAppList.setValue(new ArrayList<>());
        }
        if (mRequestFastApp != null) {
            mTextChangeHandler.removeCallbacks(mRequestFastApp);
        }
        setSearchBarFocus(false);
        this.showSearchResultPage.setValue(true);
        searchFastApp(searchKeyword, this::saveOrUpdateSearchHistory);
        this.showSearchSuggestionPage.setValue(false);
    }

    @Override
    public void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public int getInputTypeByLanguage() {
        // For the Chinese locale the field uses plain text input; for any other language, for
        // example "en", it uses text with the URI variation.
        String localeLanguage = Locale.getDefault().getLanguage();
        Logger.infoLog(TAG, "getInputTypeByLanguage: localeLanguage = " + localeLanguage);
        int type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
        if (StringUtils.equal(localeLanguage.toLowerCase(Locale.US), "zh")) {
            type = InputType.TYPE_CLASS_TEXT;
        }
        return type;
    }

    @NonNull
    @Override
    public String getUrlBarText() {
        return this.currentKeyword.getValue() == null ? "" : this.currentKeyword.getValue();
    }

    @Override
    public void saveOrUpdateSearchHistory(String searchKeyword) {
        // The keyword is first passed through StringUtils.removeEmpty; if nothing remains, nothing
        // is saved. Otherwise the result is stored as both fields of the new record.
        String validKey = StringUtils.removeEmpty(searchKeyword);
        if (StringUtils.isEmpty(validKey)) {
            return;
        }
        ShortcutSearchHistory shortcutSearchHistory = new ShortcutSearchHistory(validKey, validKey);
        addHistory(shortcutSearchHistory);
    }

    @Override
    public void addHistory(ShortcutSearchHistory newHistoryRecord) {
        if (newHistoryRecord == null) {
            return;
        }
        Logger.infoLog(TAG, "addHistory");
        // Adding is asynchronous; the list on screen changes when the provider source emits.
        ShortcutSearchHistoryProvider.getInstance().addAsync(newHistoryRecord);
    }

    @Override
    public void setShortcutSearchPageVisible(boolean visible) {
        // Clear search bar text
        this.currentKeyword.setValue("");

        // Clear result
        this.fastAppSuggestionList.setValue(new ArrayList<>());
        this.showSearchResultPage.setValue(false);
        this.showSearchSuggestionPage.setValue(false);

        setSessionId(visible ? StringUtils.generateUUID() : null);

        // Focus to show keyboard
        setSearchBarFocus(visible);
    }

    @Override
    public void onSearchEngineChanged(@Nullable String currentSearchEngine) {
    }

    @Override
    public void onSearchResult(List<ShortcutAppSuggestion> appModelList,
            @NonNull String searchWord) {
        // A null response empties the result list. Any other response is applied only when its
        // keyword still equals currentKeyword exactly; a response for an older keyword is dropped,
        // and the list stays as it was cleared when the request was sent.
        if (appModelList == null) {
            Logger.infoLog(TAG, "onSearchResult appModelList is null");
            this.fastAppList.setValue(new ArrayList<>());
            return;
        }
        if (searchWord.equals(this.currentKeyword.getValue())) {
            Logger.infoLog(TAG, "onSearchResult " + appModelList.size());
            this.fastAppList.setValue(appModelList);
        }
    }

    @Override
    public void onSearchSuggestionResult(List<ShortcutAppSuggestion> fastAppModelList,
            @NonNull String searchWord) {
        if (fastAppModelList == null) {
            Logger.infoLog(TAG, "onSearchSuggestionResult appModelList is null");
            this.fastAppSuggestionList.setValue(new ArrayList<>());
            return;
        }
        // A suggestion response counts only if its keyword still equals the trimmed current
        // keyword, and null clears the list.
        String currentWord = this.currentKeyword.getValue();
        // For example, a request sent for "abc" is still applied while the bar shows " abc ", but
        // it is dropped once the bar shows "abcd".
        if (currentWord != null && searchWord.equals(currentWord.trim())) {
            Logger.infoLog(TAG, "onSearchSuggestionResult " + fastAppModelList.size());
            this.fastAppSuggestionList.setValue(fastAppModelList);
        }
    }
}
