/*
 * Abstract view model for a shortcut search page. It holds the typed keyword, page and keyboard
 * visibility flags, app suggestion lists, search history and the item binders a layout reads, and
 * it declares the text, focus, key and search callbacks that a subclass fills in. It receives key
 * presses as a UrlBarKeyListener.KeyPressedHandler, search requests and search-engine changes as a
 * WebSearchDelegate, and view callbacks through call(View) as an Action1. Unlike the
 * AndroidViewModel classes beside it, it extends plain ViewModel, so it holds no Application.
 */
package com.huawei.browser.viewmodel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.browser.UrlBarKeyListener;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.database.entities.ShortcutSearchHistory;
import com.huawei.browser.model.ShortcutAppSuggestion;
import com.huawei.browser.report.model.SearchReportInfo;
import com.huawei.browser.ui.InsertionActionModeCallBack;
import com.huawei.browser.ui.SelectionActionModeCallback;
import com.huawei.browser.ui.UrlBarListener;
import com.huawei.browser.viewmodel.listener.WebSearchDelegate;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder;

import java.util.List;

public abstract class ShortcutSearchViewModel extends ViewModel
        implements WebSearchDelegate, UrlBarKeyListener.KeyPressedHandler, Action1<View> {
    public final MutableLiveData<String> currentKeyword = new MutableLiveData<>();

    /**
     * Each view model gets its own instance; the field is not final, so it can be replaced.
     */
    public SelectionActionModeCallback selectionActionModeCallback =
            new SelectionActionModeCallback();

    public InsertionActionModeCallBack insertionActionModeCallback =
            new InsertionActionModeCallBack();

    public MutableLiveData<Boolean> showSearchResultPage = new MutableLiveData<>();
    public MutableLiveData<Boolean> showSearchSuggestionPage = new MutableLiveData<>();

    public MutableLiveData<Boolean> showKeyboard = new MutableLiveData<>();

    public MutableLiveData<Boolean> hasFocus = new MutableLiveData<>();

    public MutableLiveData<List<ShortcutAppSuggestion>> fastAppList = new MutableLiveData<>();

    public MutableLiveData<List<ShortcutAppSuggestion>> fastAppSuggestionList =
            new MutableLiveData<>();

    public MutableLiveData<Float> bottomMargin = new MutableLiveData<>();

    public MutableLiveData<Boolean> showSearchLoadingPage = new MutableLiveData<>();

    /**
     * Starts as an empty string rather than null; sessionId below also starts empty but is marked
     * nullable, and setSessionId is declared for changing it.
     */
    public String searchReqID = "";

    @Nullable
    public String sessionId = "";

    /**
     * A MediatorLiveData, so an implementation can add other LiveData sources and combine their
     * values into this one list.
     */
    public MediatorLiveData<List<SearchHistory>> searchHistoryRecords = new MediatorLiveData<>();

    public MutableLiveData<String> lastHistoryItemKey = new MutableLiveData<>();

    /**
     * Binders are held in LiveData, so observers are notified whenever a binder is set or
     * replaced.
     */
    public MutableLiveData<RecyclerItemViewBinder<ShortcutAppSuggestion>>
            fastAppResultItemViewBinder = new MutableLiveData<>();

    public MutableLiveData<RecyclerItemViewBinder<ShortcutAppSuggestion>>
            fastAppSuggestionItemViewBinder = new MutableLiveData<>();

    public MutableLiveData<RecyclerItemViewBinder<SearchHistory>> historyItemViewBinder =
            new MutableLiveData<>();

    public abstract void setUrlBarListener(@NonNull UrlBarListener urlBarListener);

    public abstract void searchClickEventReport(String url,String searchSource);

    public abstract void setShortcutSearchPageVisible(boolean visible);

    public abstract void setCurrentUrlOrKeyWordEmpty();

    public abstract boolean onLongPress();

    @Override
    public abstract void enterKeyPressed();

    @Override
    public abstract void backKeyPressed();

    @Override
    public abstract void escapeKeyPressed();

    public abstract void onTextChanged(
            final boolean isPasted,
            final CharSequence text,
            final int start,
            final int lengthBefore,
            final int lengthAfter);

    public abstract void onUrlFocusChange(View focusView, boolean hasFocus);

    public abstract void onSearchResult(
            List<ShortcutAppSuggestion> fastAppSuggestions, @NonNull String keyword);

    public abstract void onSearchSuggestionResult(
            List<ShortcutAppSuggestion> fastAppSuggestions, @NonNull String keyword);

    public abstract int getInputTypeByLanguage();

    /**
     * All four doSearch overloads come from WebSearchDelegate and are abstract here, so any
     * routing between them is up to the subclass.
     */
    @Override
    public abstract void doSearch(final boolean fromHistory);

    @Override
    public abstract void doSearch();

    @Override
    public abstract void doSearch(String keyword, boolean needReport);

    @Override
    public abstract void doSearch(String keyword);

    @Override
    public abstract void doVoiceResultSearch(
            String keyword,
            SearchReportInfo searchReportInfo,
            @Nullable String searchTag);

    public abstract void setSessionId(String sessionId);

    public abstract void saveOrUpdateSearchHistory(String keyword);

    public abstract void addHistory(ShortcutSearchHistory searchHistory);

    public abstract void showRemoveAllHistoryDialog();

    @NonNull
    public abstract String getUrlBarText();

    @Override
    public abstract void onSearchEngineChanged(@Nullable String searchEngine);

    /**
     * Fulfils Action1<View>, so this view model can itself be passed wherever an Action1 of View
     * is expected.
     */
    @Override
    public abstract void call(View switchButton);
}
