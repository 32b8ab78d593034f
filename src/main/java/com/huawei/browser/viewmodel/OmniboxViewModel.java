package com.huawei.browser.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.download.DownloadWrapperListener;
import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.model.BaseSuggestionModel;
import com.huawei.browser.model.SearchSuggestionModel;
import com.huawei.browser.model.FastAppSuggestionModel;
import com.huawei.browser.model.LocalAppSuggestionItem;
import com.huawei.browser.model.WebsiteSuggestionModel;
import com.huawei.browser.model.AppNavigationSuggestionModel;
import com.huawei.browser.model.AppMarketSuggestionModel;
import com.huawei.browser.model.EcommerceSuggestion;
import com.huawei.browser.model.NovelSuggestion;
import com.huawei.browser.model.AppSuggestion;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.viewmodel.listener.SearchOmniboxDelegate;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder;
import com.huawei.openalliance.ad.download.app.AppStatus;

import java.util.List;

/**
 * Search Omnibox mode
 *
 */
public abstract class OmniboxViewModel extends AndroidViewModel
    implements SearchOmniboxDelegate, DownloadWrapperListener, Action1<View> {
    /**
     * CLICK_QUICK_SEARCH_FROM_BUTTON
     */
    public static final int CLICK_QUICK_SEARCH_FROM_BUTTON = 0;
    /**
     * hot words(热搜) shown outside the search page
     */
    public final MediatorLiveData<List<Hotword>> outSideHotwords = new MediatorLiveData<>();

    /**
     * this variable is only Used for controlling hot words(热搜) visibility
     */
    public MutableLiveData<Boolean> isOutSideHotWordsVisible = new MutableLiveData<>();

    /**
     * this variable is only Used for controlling history items(历史记录) visibility
     */
    public MutableLiveData<Boolean> isSearchHistoryVisible = new MutableLiveData<>();

    /**
     * to check if suggestion is visible
     */
    public MutableLiveData<Boolean> isSuggestionVisible = new MutableLiveData<>();

    /**
     * last single history items LiveData(最新的1条历史)
     */
    public MutableLiveData<String> lastHistoryItemKey = new MutableLiveData<>();

    /**
     * to reset search history displaying.
     */
    public MutableLiveData<Boolean> resetSearchHistory = new MutableLiveData<>();

    /**
     * This LiveData Hold All the suggested search history based on user key word
     */
    public MediatorLiveData<List<SearchHistory>> searchHistoryRecords = new MediatorLiveData<>();

    /**
     * search suggestion record live data
     */
    public MutableLiveData<List<BaseSuggestionModel>> suggestionRecords = new MutableLiveData<>();

    /**
     * the ID of current session
     */
    public MutableLiveData<String> sessionId = new MutableLiveData<>();

    /**
     * if jump to shortcutUrl by suggestion.
     */
    public MutableLiveData<Boolean> jumpToShortcut = new MutableLiveData<>();

    /**
     * ecommerce suggestion item max lines.
     */
    public MediatorLiveData<Integer> ecommerceListItemProductNameMaxLines = new MediatorLiveData<>();

    /**
     * refresh suggestion list data.
     */
    public SingleLiveEvent<Integer> refreshData = new SingleLiveEvent<>();

    /**
     * Unlike most LiveData fields here, this one is final and cannot be reassigned.
     */
    public final MutableLiveData<Boolean> isFullClickZone = new MutableLiveData<>();

    /**
     * history expand data
     */
    public MutableLiveData<Boolean> mHistoryExpand = new MutableLiveData<>();

    /**
     * whether to show history expansion
     */
    public MutableLiveData<Boolean> isHistoryExpandVisible = new MutableLiveData<>();

    /**
     * is double row history
     */
    public MutableLiveData<Boolean> isDoubleRowHistory = new MutableLiveData<>();

    /**
     * the id of the search request
     */
    @Nullable
    public String searchReqId;

    /**
     * the current search key word
     */
    @Nullable
    public String currentKeyWord;

    /**
     * Plain field, not LiveData, so changing it notifies no observer.
     */
    public boolean supportFastView;

    /**
     * Plain field, not LiveData, so changing it notifies no observer.
     */
    public boolean supportAgd;

    /**
     * Only passes the application on. Every LiveData field starts with no value, so getValue()
     * returns null until a subclass sets one.
     */
    public OmniboxViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The position-based queries here and in isOmniboxMultiCardView and isOmniboxSingleCardView
     * are separate. Nothing in this class makes them mutually exclusive.
     */
    public abstract boolean isOmniboxNormalView(int position);

    public abstract void addHistory(SearchHistory currentInputKey);

    /**
     * Both the view and the suggestion must be non-null, as in showAppPrivacyPage.
     */
    public abstract void showAppPermissionPage(@NonNull View view,
        @NonNull AppMarketSuggestionModel appMarketSuggestion);

    public abstract void showAppPrivacyPage(@NonNull View view,
        @NonNull AppMarketSuggestionModel appMarketSuggestion);

    /**
     * Receives the clicked model, its list item view and its position together.
     */
    public abstract void handleSuggestionClick(BaseSuggestionModel baseSuggestion, View listItem,
        int position);

    public abstract boolean isOmniboxMultiCardView(int position);

    public abstract boolean isOmniboxSingleCardView(int position);

    /**
     * get quick search result
     */
    @Override
    @Nullable
    public abstract String getQuickSearchResult();

    /**
     * May return null for a position.
     */
    @Nullable
    public abstract String getItemGroupId(int position);

    /**
     * onCreated
     *
     * @param downloadItem the downloadItem
     */
    @Override
    public abstract void onCreated(DownloadItem downloadItem);

    /**
     * onStarted
     *
     * @param downloadItem the downloadItem
     */
    @Override
    public abstract void onStarted(DownloadItem downloadItem);

    /**
     * onProgress
     *
     * @param downloadItem the downloadItem
     */
    @Override
    public abstract void onProgress(DownloadItem downloadItem);

    /**
     * onPaused
     *
     * @param downloadItem the downloadItem
     */
    @Override
    public abstract void onPaused(DownloadItem downloadItem);

    /**
     * onSuccess
     *
     * @param downloadItem the downloadItem
     */
    @Override
    public abstract void onSuccess(DownloadItem downloadItem);

    /**
     * onFailed
     *
     * @param downloadItem the downloadItem
     */
    @Override
    public abstract void onFailed(DownloadItem downloadItem);

    /**
     * onRemove
     *
     * @param packageName used for pps downloader
     */
    @Override
    public abstract void onRemove(String packageName);

    /**
     * onInstalling
     *
     * @param downloadItem the downloadItem
     */
    @Override
    public abstract void onInstalling(DownloadItem downloadItem);

    /**
     * onInstallSuccess
     *
     * @param downloadItem the downloadItem
     */
    @Override
    public abstract void onInstallSuccess(DownloadItem downloadItem);

    /**
     * onInstallFailed
     *
     * @param downloadItem the downloadItem
     */
    @Override
    public abstract void onInstallFailed(DownloadItem downloadItem);

    /**
     * onWaitDownload
     *
     * @param downloadItem the downloadItem
     */
    @Override
    public abstract void onWaitDownload(DownloadItem downloadItem);

    /**
     * get suggestion item view binder
     *
     * @return suggestionItemViewBinder
     */
    public abstract ItemBinder<BaseSuggestionModel> suggestionItemViewBinder();

    /**
     * get suggestion click view item
     *
     * @return suggestionClickViewItem
     */
    public abstract ClickHandler<BaseSuggestionModel> suggestionClickViewItem();

    /**
     * get historyClickItem click handler
     *
     * @return historyClickItemHandler
     */
    public abstract ClickHandler<SearchHistory> historyClickItemHandler();

    /**
     * get history item long click handler
     */
    public abstract LongClickHandler<SearchHistory> historyLongClickItemHandler();

    /**
     * get suggestion diff items handler
     */
    public abstract DiffItemsHandler<BaseSuggestionModel> suggestionDiffItemsHandler();

    /**
     * get suggestion diff contents handler
     */
    public abstract DiffContentsHandler<BaseSuggestionModel> suggestionDiffContentsHandler();

    /**
     * clipTextClickHandler
     *
     * @param clipText clipText
     */
    public abstract void clipTextClickHandler(String clipText);

    /**
     * Get SearchHistory View binder instance
     */
    public abstract RecyclerItemViewBinder<SearchHistory> getSearchHistoryViewBinder();

    /**
     * set showHistorySwitch
     *
     * @param shouldShow shouldShow
     */
    public abstract void setShowHistorySwitch(boolean shouldShow);

    /**
     * Get the entire SearchHistory List instance
     */
    @Nullable
    public abstract List<SearchHistory> getEntireSearchHistoryList();

    /**
     * Get the double row SearchHistory View binder instance
     */
    public abstract RecyclerItemViewBinder<SearchHistory> getDoubleRowSearchHistoryViewBinder();

    /**
     * Get HotWord View binder instance
     */
    public abstract RecyclerItemViewBinder<Hotword> getHotWordViewBinder();

    /**
     * reset the history flow layout
     *
     * @param show show
     */
    public abstract void resetHistoryFlowLayout(Boolean show);

    /**
     * dismissDeleteSingleHistoryItemPopup
     */
    @Override
    public abstract void dismissDeleteSingleHistoryItemPopup();

    /**
     * dismissDeleteAllHistoryDialog
     */
    @Override
    public abstract void dismissDeleteAllHistoryDialog();

    /**
     * show Remove All History Dialog
     */
    public abstract void showRemoveAllHistoryDialog();

    /**
     * onConfigurationChanged
     */
    public abstract void onConfigurationChanged();

    /**
     * check if the show history switch is open
     *
     * @return true if is open
     */
    public abstract boolean isShowHistorySwitchOpen();

    /**
     * set sessionId
     *
     * @param hasFocus check parameters
     */
    public abstract void setSessionId(boolean hasFocus);

    /**
     * ecommerce suggestion item click handler.
     *
     * @param view check parameters
     * @param item check parameters
     */
    public abstract void ecommerceSuggestionClickHandler(@NonNull View view,
        EcommerceSuggestion item);

    /**
     * updateDspReq
     */
    public abstract void updateDspReq();

    /**
     * get the channel ID of search
     *
     * @return the channel ID
     */
    @Nullable
    public abstract String getSearchChannelId();

    /**
     * Accepts null, matching the nullable getSearchChannelId.
     */
    public abstract void setSearchChannelId(@Nullable String channelId);

    public abstract void setFastView(boolean isFastView);

    public abstract void initSupportAgd(boolean formSearchBox);

    /**
     * Takes an ActionCaseSuggest callback, declared below.
     */
    public abstract boolean requestCaseSuggestAction(ActionCaseSuggest r);

    /**
     *
     * @param requestKeyWord 请求的关键字
     * @param requestType 请求类型
     */
    public abstract void requestSuggestion(String requestKeyWord, int requestType);

    public abstract void updatePadSearchLayout(View destView,int visibility,int onlyForPad);

    /**
     * call suggestion callback
     */
    public interface ActionCaseSuggest {
        /**
         * Receives the chosen suggestion, the whole suggestion list and a display style.
         */
        void call(BaseSuggestionModel baseSuggestion, List<BaseSuggestionModel> data,
            int displayStyle);
    }

    /**
     * 处理web大搜的搜索引擎数据发送给拉的处理
     */
    @Override
    public abstract void handleSearchSugDataFromWebToSearch();

    /**
     * called when entering the search page
     *
     * @param keyWord the key word
     * @param fromSearchEngList fromSearchEngList
     */
    public abstract void onEnterSearchPage(@Nullable String keyWord, boolean fromSearchEngList);

    public abstract void searchEngineSuggstionOpen(SearchSuggestionModel currentSuggestion);

    /**
     * go to navigation search
     *
     * @param view         clicked view
     * @param listItem     clicked view
     * @param position     the position of view
     * @param currentModel navigation search model
     */
    public abstract void openNavigationSearch(@NonNull View view, View listItem, int position,
        AppNavigationSuggestionModel currentModel);

    /**
     * go to topSite  search
     *
     * @param view         clicked view
     * @param currentModel navigation search model
     */
    public abstract void openTopSiteSearch(@NonNull View view,
        WebsiteSuggestionModel currentModel);

    /**
     * 打开推荐搜索卡片中的快应用和快游戏
     */
    public abstract void openFastAppOrService(@NonNull View view, View listItem,
        FastAppSuggestionModel fastSuggestionModel);

    /**
     * 推荐搜索卡片中的本地应用点击处理
     * 打开应用或者应用详情页
     */
    public abstract void localAppClickHandler(@NonNull View view,
        LocalAppSuggestionItem localAppSuggestionItem);

    /**
     * 智慧搜第三方应用卡片点击中按钮的处理
     *
     * @param view                   按钮
     * @param listItem               整个条目的视图
     * @param appMarketSuggestionModel app 的基础实体
     */
    public abstract void actionClick(@NonNull View view, View listItem,
        AppMarketSuggestionModel appMarketSuggestionModel);

    /**
     * cancelDownloadClick
     *
     * @param view cancelDownloadClick view
     * @param listItem listItem
     * @param appMarketSuggestionModel appMarketSuggestionModel
     */
    public abstract void cancelDownloadClick(@NonNull View view, View listItem,
        @NonNull AppMarketSuggestionModel appMarketSuggestionModel);

    /**
     * 应用详情的半屏页显示
     *
     * @param view 按钮
     * @param appMarketSuggestion app 的基础实体
     */
    public abstract void showHalfDetailPage(@NonNull View view,
        @NonNull AppMarketSuggestionModel appMarketSuggestion);

    /**
     * subscribeEbook
     *
     * @param view        view
     * @param currentItem currentItem
     */
    public abstract void subscribeEbook(@NonNull View view,
        @NonNull NovelSuggestion currentItem);

    /**
     * 阅读电子书
     *
     * @param view        view
     * @param listItem    listItem
     * @param currentItem the model of item
     */
    public abstract void readNovel(@NonNull View view, View listItem,
        AppSuggestion currentItem);

    /**
     * updateItemType
     *
     * @param suggestionList suggestion list
     */
    public abstract void updateItemType(@NonNull List<BaseSuggestionModel> suggestionList);

    /**
     * handle the click on the PPS download button
     *
     * @param appMarketSuggestionModel app 的基础实体
     * @param status the app status
     * @param newWebDownloadBtn the download button
     */
    public abstract void onPpsDownloadBtnClick(@Nullable AppMarketSuggestionModel appMarketSuggestionModel,
        @Nullable AppStatus status, @Nullable View newWebDownloadBtn);

    /**
     * Returns the text to be stored for the given history entry.
     */
    public abstract String sanitizeTextForSearchHistory(SearchHistory currentInputKey);
    public abstract void onSearchFrontPageVisible();
    public abstract void onSearchPageVisible();
    public abstract void onSearchPageDisplayStyleChange(boolean isFullScreenStyle);

    /**
     * Keyed by package name, like onRemove, rather than by a DownloadItem.
     */
    @Override
    public abstract void onInstallState(String packageName, ItemState itemState, boolean isSuccess);
}
