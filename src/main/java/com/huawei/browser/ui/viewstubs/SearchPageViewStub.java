/*
 * Lazily inflates the phone search page, the tablet ("pad") search page, a bottom voice-search bar
 * and a ranking page from their ViewStubs, and wires each inflated layout to shared view models
 * through data binding. The constructor subscribes to search visibility, the pad-facade flag,
 * URL-bar focus requests and ranking-page changes, all tied to the activity's lifecycle. When
 * search becomes visible, the layout for the current facade and the voice bar are inflated once
 * each. Each search page then posts inflation of the ranking stub nested in its history section.
 * Getters hand out views from whichever binding exists and return null until inflation has
 * happened.
 */
package com.huawei.browser.ui.viewstubs;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.UrlBarKeyListener;
import com.huawei.browser.databinding.BottomVoiceSearchBinding;
import com.huawei.browser.databinding.OmniboxResultsHistoryLayoutBinding;
import com.huawei.browser.databinding.OmniboxResultsSuggestionLayoutBinding;
import com.huawei.browser.databinding.PadSearchPageLayoutBinding;
import com.huawei.browser.databinding.RankingPageLayoutBinding;
import com.huawei.browser.databinding.SearchPageLayoutBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.omnibox.OmniboxResultsLayout;
import com.huawei.browser.search.ranking.RankingPageController;
import com.huawei.browser.search.ranking.SearchRankingViewModel;
import com.huawei.browser.utils.AndroidBug5497Workaround;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.SpeechRecognitionViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.ViewUtils;

import java.util.Locale;

/**
 * Main SearchPage ViewStub
 *
 */
public class SearchPageViewStub {
    private static final String LOG_TAG = "SearchPageViewStub";

    /**
     * Phone-layout stub; inflated at most once, when search is visible and the facade is not pad.
     */
    private final ViewStub searchViewStub;

    /**
     * Tablet-layout stub; used instead of the phone stub while isPadFacade is true.
     */
    private final ViewStub padSearchViewStub;

    private final ViewStub bottomVoiceSearchViewStub;

    private final LifecycleOwner lifecycleOwner;

    private final FragmentActivity activity;

    private final UrlBarKeyListener.KeyPressedHandler keyPressedHandler;

    private final SearchViewModel searchViewModel;

    @Nullable private final SpeechRecognitionViewModel speechRecognitionViewModel;

    private final MainMenuViewModel mainMenuViewModel;

    private final MainViewModel mainViewModel;

    private final UiChangeViewModel uiChangeViewModel;

    private final MainNavBarViewModel mainNavBarViewModel;

    @Nullable private final SearchRankingViewModel searchRankingViewModel;

    /**
     * Set only inside the inflate listener; a non-null value is what keeps inflateSearchPage from
     * inflating again.
     */
    @Nullable private SearchPageLayoutBinding searchPageBinding;

    @Nullable private BottomVoiceSearchBinding bottomVoiceSearchBinding;

    /**
     * One field shared by both facades: whichever search page last inflated its nested ranking
     * stub owns this binding.
     */
    @Nullable private RankingPageLayoutBinding rankingPageBinding;

    @Nullable private OmniboxViewModel omniboxViewModel;

    @Nullable private PadSearchPageLayoutBinding padSearchPageBinding;

    @NonNull private final RankingPageController rankingPageController;

    public SearchPageViewStub(
            ViewStub searchViewStub,
            ViewStub padSearchViewStub,
            ViewStub bottomVoiceSearchViewStub,
            FragmentActivity activity,
            UrlBarKeyListener.KeyPressedHandler keyPressedHandler,
            SearchViewModel searchViewModel,
            @Nullable SpeechRecognitionViewModel speechRecognitionViewModel,
            MainMenuViewModel mainMenuViewModel,
            MainViewModel mainViewModel,
            MainNavBarViewModel mNavBarViewModel,
            UiChangeViewModel uiChangeViewModel,
            @Nullable SearchRankingViewModel searchRankingViewModel,
            @Nullable OmniboxViewModel omniboxViewModel) {
        this.searchViewStub = searchViewStub;
        this.padSearchViewStub = padSearchViewStub;
        this.bottomVoiceSearchViewStub = bottomVoiceSearchViewStub;
        this.lifecycleOwner = activity;
        this.activity = activity;
        this.keyPressedHandler = keyPressedHandler;
        this.searchViewModel = searchViewModel;
        this.speechRecognitionViewModel = speechRecognitionViewModel;
        this.mainMenuViewModel = mainMenuViewModel;
        this.mainViewModel = mainViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        this.mainNavBarViewModel = mNavBarViewModel;
        this.searchRankingViewModel = searchRankingViewModel;
        this.omniboxViewModel = omniboxViewModel;
        rankingPageController = new RankingPageController(activity, mainViewModel,
                searchRankingViewModel);
        // Both the visibility and the facade observers route to onSearchVisibilityChanged, which
        // ignores its argument and re-reads both current LiveData values, so either change
        // re-evaluates the same decision.
        this.mainViewModel.searchVisible.observe(
                activity, visible -> this.onSearchVisibilityChanged(visible));
        this.uiChangeViewModel.isPadFacade.observe(
                activity, isPadFacade -> this.onSearchVisibilityChanged(isPadFacade));
        this.mainViewModel.searchPageUrlBarFocusEvent.observe(
                activity, changed -> this.onSearchPageFocusRequested(changed));
        // Registered only when a ranking view model was supplied; without one, ranking-page
        // changes never trigger scrolling.
        observeRankingPageChanges();
    }

    private void onRankingPageInflated(ViewStub stub, View inflated) {
        // Optional view models are set only when present, so a null ranking or omnibox model
        // leaves those binding variables unset rather than explicitly null.
        rankingPageBinding = DataBindingUtil.bind(inflated);
        if (rankingPageBinding == null) {
            return;
        }
        rankingPageBinding.setSearchViewModel(searchViewModel);
        rankingPageBinding.setMainViewModel(mainViewModel);
        rankingPageBinding.setUiChangeViewModel(uiChangeViewModel);
        if (searchRankingViewModel != null) {
            rankingPageBinding.setSearchRankingViewModel(searchRankingViewModel);
        }
        if (omniboxViewModel != null) {
            rankingPageBinding.setViewModel(omniboxViewModel);
        }
        rankingPageBinding.setLifecycleOwner(lifecycleOwner);
        // The controller receives the binding only after the lifecycle owner is set, so its
        // LiveData-driven bindings are already active.
        rankingPageController.bindRankingPage(rankingPageBinding);
    }

    private void inflateRankingPageFromSearch(ViewStub viewStub) {
        inflateRankingPage(viewStub);
    }

    private void onSearchPageInflated(ViewStub stub, View inflated) {
        searchPageBinding = DataBindingUtil.bind(inflated);
        if (searchPageBinding == null) {
            Logger.w(LOG_TAG, "inflateSearchPage binding is null!");
            return;
        }
        // The ranking stub lives inside the history section of the search page; its inflation is
        // posted to the UI thread, so it runs after this listener and the rest of the binding
        // setup below have finished.
        ViewStub viewStub = searchPageBinding.omniboxResultsHistory.rankingViewStub.getViewStub();
        ThreadUtils.postOnUiThread(() -> inflateRankingPageFromSearch(viewStub));

        searchPageBinding.setViewModel(searchViewModel);
        searchPageBinding.setMainViewModel(mainViewModel);
        searchPageBinding.setUiChangeViewModel(uiChangeViewModel);
        searchPageBinding.setMainMenuViewModel(mainMenuViewModel);
        searchPageBinding.setSpeechRecognitionViewModel(
                speechRecognitionViewModel);
        searchPageBinding.setSearchRankingViewModel(
                searchRankingViewModel);
        searchPageBinding.setLifecycleOwner(lifecycleOwner);

        searchPageBinding.omniboxResultsContainer.initListeners();

        searchPageBinding.urlBar.setOnKeyListener(new UrlBarKeyListener(keyPressedHandler));
        searchPageBinding.urlBar.setDelegate(searchViewModel);
        searchPageBinding.urlBar.setBottomVoiceSearchDelegate(searchViewModel);
        // Compares only the language part of the default locale, lowercased with Locale.US: "zh"
        // (for example from zh-CN or zh-TW) gives true, while "en" or "fr" gives false.
        final String chinese = "zh";
        final Locale locale = Locale.getDefault();
        final String language = locale.getLanguage();
        boolean isChinaLanguage = TextUtils.equals(language.toLowerCase(Locale.US), chinese);
        searchPageBinding.setIsChinaLanguage(isChinaLanguage);
        // Closes the timing mark opened in inflateSearchPage, so the measured span covers both the
        // inflate() call and this binding setup.
        StartupMetrics.getInstance().measureEnd("inflateSearchPageViewStub");
    }

    /**
     * The emitted integer is not used; the event only triggers a scroll in the search page of the
     * current facade, and does nothing if that page is not inflated yet.
     */
    private void onRankingPageChanged(Integer integer) {
        if (SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())) {
            if (padSearchPageBinding != null) {
                scrollToRankingCard(
                        padSearchPageBinding.omniboxResultsContainer,
                        padSearchPageBinding.omniboxResultsHistory,
                        rankingPageBinding);
            }
        } else {
            if (searchPageBinding != null) {
                scrollToRankingCard(
                        searchPageBinding.omniboxResultsContainer,
                        searchPageBinding.omniboxResultsHistory,
                        rankingPageBinding);
            }
        }
    }

    /**
     * The Boolean here is the value of searchPageUrlBarFocusEvent, not the facade flag, despite
     * the parameter name. Only a true value requests focus announcement.
     */
    private void onSearchPageFocusRequested(Boolean isPadFacade) {
        if (!SafeUnbox.unbox(isPadFacade)) {
            return;
        }
        // The layout for the current facade must already be inflated, since it receives the focus
        // event.
        if (SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())
                ? padSearchPageBinding == null : searchPageBinding == null) {
            Logger.e(LOG_TAG, "getOmniboxResultsLayout binding is null! isPadFacade: " + isPadFacade);
            return;
        }
        if (SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())) {
            padSearchPageBinding.padUrlBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        } else {
            searchPageBinding.urlBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
        // Resets the event to false after handling. The false value re-enters this method and
        // returns at the first check, which is what stops a repeated announcement.
        mainViewModel.searchPageUrlBarFocusEvent.setValue(false);
    }

    /**
     * Scrolls the results ScrollView so the ranking card sits at its top. It does nothing without
     * a ranking binding or when ViewUtils.isHeightCover rejects the ranking sub-tab.
     */
    private void scrollToRankingCard(ScrollView resultsContainer,
            OmniboxResultsHistoryLayoutBinding historyLayoutBinding,
            @Nullable RankingPageLayoutBinding rankingPageLayoutBinding) {
        if (rankingPageLayoutBinding == null) {
            return;
        }
        if (!ViewUtils.isHeightCover(rankingPageLayoutBinding.rankingSubTab)) {
            return;
        }
        // Sum the card's top offsets up to the history container
        int offset = 0;
        View view = rankingPageLayoutBinding.searchRankingCard;
        // Walks up from the card and adds each view's top until it reaches the history container,
        // whose own top is not added. Example: card top 40 inside a parent at top 120 whose parent
        // is the container gives offset 160. The walk stops early if a parent is not a View.
        while (view != historyLayoutBinding.resultHistoryContainer) {
            offset += view.getTop();
            ViewParent parent = view.getParent();
            if (!(parent instanceof View)) {
                break;
            }
            view = (View) parent;
        }
        resultsContainer.scrollTo(0, offset);
    }

    /**
     * Guarded by the binding, so repeated visibility events inflate the voice bar once. The
     * keyboard workaround below is created only on that first inflation.
     */
    private void inflateBottomVoiceSearch() {
        if (bottomVoiceSearchBinding != null) {
            return;
        }

        StartupMetrics.getInstance().measureBegin("inflateBottomVoiceSearchViewStub");
        bottomVoiceSearchViewStub.setOnInflateListener(
                (stub, inflated) -> SearchPageViewStub.this.onBottomVoiceSearchInflated(
                        stub, inflated
                ));

        bottomVoiceSearchViewStub.inflate();
        Logger.i(LOG_TAG, "BottomVoiceSearchViewStub has inflate!");

        // The observer lets content resize only while search is visible and the activity is not in
        // multi-window mode. Keyboard height is copied into the voice bar's bottom margin while
        // search is visible; for example, height 800 becomes 800f. onSearchVisibilityChanged
        // resets it to 0 when search hides.
        new AndroidBug5497Workaround(activity,
                new AndroidBug5497Workaround.KeyboardObserver() {
                    @Override
                    public boolean canResizeContent() {
                        return SafeUnbox.unbox(mainViewModel.searchVisible.getValue())
                                && !MultiWindowUtils.isInMultiWindowMode(activity);
                    }

                    @Override
                    public void onKeyboardVisibility(boolean visible, int height) {
                        if (SafeUnbox.unbox(mainViewModel.searchVisible.getValue())) {
                            searchViewModel.voiceSearchBottomMargin.setValue((float) height);
                        }
                    }
                }, false);
    }

    private void inflatePadSearchPage() {
        if (padSearchPageBinding != null) {
            return;
        }

        StartupMetrics.getInstance().measureBegin("inflatePadSearchPageViewStub");
        padSearchViewStub.setOnInflateListener(
                (stub, inflated) -> SearchPageViewStub.this.onPadSearchPageInflated(
                        stub, inflated
                ));

        padSearchViewStub.inflate();
        // Unlike the phone page, the timing mark closes here, right after inflate() returns, which
        // already includes the synchronous listener.
        StartupMetrics.getInstance().measureEnd("inflatePadSearchPageViewStub");
        Logger.i(LOG_TAG, "PadSearchPageViewStub has inflate!");
    }

    /**
     * Shared by both facades. A null stub, which can occur when the nested stub was already
     * inflated and its binding no longer holds it, is logged and skipped.
     */
    private void inflateRankingPage(@Nullable ViewStub viewStub) {
        if (viewStub == null) {
            Logger.i(LOG_TAG, "rankingPage viewStub is null");
            return;
        }
        viewStub.setOnInflateListener((viewStub1, inflated) -> onRankingPageInflated(
                viewStub1, inflated
        ));
        viewStub.inflate();
    }

    private void inflateSearchPage() {
        if (searchPageBinding != null) {
            return;
        }

        StartupMetrics.getInstance().measureBegin("inflateSearchPageViewStub");
        searchViewStub.setOnInflateListener(
                (stub, inflated) -> SearchPageViewStub.this.onSearchPageInflated(
                        stub, inflated
                ));

        searchViewStub.inflate();
        Logger.i(LOG_TAG, "SearchPageViewStub has inflate!");
    }

    /**
     * Hiding search zeroes the voice-bar margin and inflates nothing. Showing it inflates the
     * layout for the current facade, then the voice bar; each inflate method is a no-op once its
     * binding exists.
     */
    private void onSearchVisibilityChanged(Boolean visible) {
        if (!SafeUnbox.unbox(mainViewModel.searchVisible.getValue())) {
            searchViewModel.voiceSearchBottomMargin.setValue(0f);
            return;
        }
        if (SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())) {
            inflatePadSearchPage();
        } else {
            inflateSearchPage();
        }
        inflateBottomVoiceSearch();
    }

    private void observeRankingPageChanges() {
        if (searchRankingViewModel == null) {
            Logger.e(LOG_TAG, "initRankingPageChangeObserver: viewModel is null");
            return;
        }
        searchRankingViewModel.rankingPageChanged.observe(
                lifecycleOwner,
                integer -> onRankingPageChanged(integer));
    }

    /**
     * Binds every shared view model except the ranking and omnibox ones, then closes the timing
     * mark opened in inflateBottomVoiceSearch.
     */
    private void onBottomVoiceSearchInflated(ViewStub stub, View inflated) {
        bottomVoiceSearchBinding = DataBindingUtil.bind(inflated);

        if (bottomVoiceSearchBinding == null) {
            return;
        }

        bottomVoiceSearchBinding.setSearchViewModel(searchViewModel);
        bottomVoiceSearchBinding.setMainViewModel(mainViewModel);
        bottomVoiceSearchBinding.setUiChangeViewModel(uiChangeViewModel);
        bottomVoiceSearchBinding.setMainMenuViewModel(mainMenuViewModel);
        bottomVoiceSearchBinding.setSpeechRecognitionViewModel(speechRecognitionViewModel);
        bottomVoiceSearchBinding.setLifecycleOwner(lifecycleOwner);
        StartupMetrics.getInstance().measureEnd("inflateBottomVoiceSearchViewStub");
    }

    private void inflateRankingPageFromPad(ViewStub viewStub) {
        inflateRankingPage(viewStub);
    }

    /**
     * Mirrors onSearchPageInflated for the tablet layout, with three differences: it also binds
     * the nav-bar view model, it does not set the China-language flag, and it leaves timing to
     * inflatePadSearchPage.
     */
    private void onPadSearchPageInflated(ViewStub stub, View inflated) {
        padSearchPageBinding = DataBindingUtil.bind(inflated);
        if (padSearchPageBinding == null) {
            Logger.w(LOG_TAG, "inflatePadSearchPage binding is null!");
            return;
        }
        ViewStub viewStub = padSearchPageBinding.omniboxResultsHistory.rankingViewStub.getViewStub();
        ThreadUtils.postOnUiThread(() -> inflateRankingPageFromPad(viewStub));

        padSearchPageBinding.setSearchViewModel(searchViewModel);
        padSearchPageBinding.setMainViewModel(mainViewModel);
        padSearchPageBinding.setUiChangeViewModel(uiChangeViewModel);
        padSearchPageBinding.setMainMenuViewModel(mainMenuViewModel);
        padSearchPageBinding.setNavBarViewModel(mainNavBarViewModel);
        padSearchPageBinding.setSpeechRecognitionViewModel(speechRecognitionViewModel);
        padSearchPageBinding.setSearchRankingViewModel(searchRankingViewModel);
        padSearchPageBinding.setLifecycleOwner(lifecycleOwner);

        padSearchPageBinding.omniboxResultsContainer.initListeners();

        padSearchPageBinding.padUrlBar.setOnKeyListener(new UrlBarKeyListener(keyPressedHandler));
        padSearchPageBinding.padUrlBar.setDelegate(searchViewModel);
        padSearchPageBinding.padUrlBar.setBottomVoiceSearchDelegate(searchViewModel);
    }

    /**
     * Only the ranking controller is released; the LiveData observers are tied to the activity's
     * lifecycle instead.
     */
    public void release() {
        rankingPageController.release();
    }

    /**
     * Hide Bottom Voice Search Bar
     */
    public void hideBottomVoiceSearch() {
        // Does nothing until the voice bar has been inflated. INVISIBLE hides the bar but keeps
        // its layout space, unlike GONE.
        if (bottomVoiceSearchBinding != null) {
            searchViewModel.hideBottomVoiceSearch();
            View voiceSearchBottomBarView = bottomVoiceSearchBinding.voiceSearchBottomBar;
            voiceSearchBottomBarView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns PadOmniboxResultsLayout
     *
     */
    @Nullable
    public OmniboxResultsLayout getPadOmniboxResultsContainer() {
        if (padSearchPageBinding == null) {
            Logger.e(LOG_TAG, "getPadOmniboxResultsContainer binding is null!");
            return null;
        }
        return padSearchPageBinding.omniboxResultsContainer;
    }

    /**
     * Returns PadOmniboxResultsLayout
     *
     */
    @Nullable
    public LinearLayout getPadOmniboxResultsLayout() {
        if (padSearchPageBinding == null) {
            Logger.e(LOG_TAG, "getOmniboxResultsLayout binding is null!");
            return null;
        }
        return padSearchPageBinding.padOmniboxResultsLayout;
    }

    /**
     * Returns PadSearchBar
     *
     */
    @Nullable
    public View getPadSearchBar() {
        if (padSearchPageBinding == null) {
            Logger.e(LOG_TAG, "getPadSearchBar binding is null!");
            return null;
        }
        return padSearchPageBinding.padSearchBar;
    }

    /**
     * Returns activeUrlBar
     *
     */
    @Nullable
    public View getActiveUrlBar() {
        // Chooses by the current facade, so the result can be null right after a facade switch,
        // until the other layout is inflated.
        if (SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())) {
            if (padSearchPageBinding == null) {
                Logger.i(LOG_TAG, "padSearchPageLayoutBinding is null");
                return null;
            }
            return padSearchPageBinding.padUrlBar;
        } else {
            if (searchPageBinding == null) {
                Logger.i(LOG_TAG, "searchPageBinding is null");
                return null;
            }
            return searchPageBinding.urlBar;
        }
    }

    /**
     * Returns RecyclerView of suggestion
     *
     */
    @Nullable
    public RecyclerView getUrlSuggestionRecyclerView() {
        OmniboxResultsSuggestionLayoutBinding suggestionLayoutBinding;
        if (SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())) {
            if (padSearchPageBinding == null) {
                Logger.i(LOG_TAG, "getUrlSuggestionRecyclerView "
                        + "padSearchPageLayoutBinding is null");
                return null;
            }
            suggestionLayoutBinding = padSearchPageBinding.omniboxResultsSuggestion;
        } else {
            if (searchPageBinding == null) {
                Logger.i(LOG_TAG, "getUrlSuggestionRecyclerView searchPageBinding is null");
                return null;
            }
            suggestionLayoutBinding = searchPageBinding.omniboxResultsSuggestion;
        }

        // This second null check covers an included suggestion binding missing from the chosen
        // search page, separate from the page itself not being inflated.
        if (suggestionLayoutBinding == null) {
            Logger.i(LOG_TAG, "getUrlSuggestionRecyclerView suggestionLayoutBinding is null");
            return null;
        }

        return suggestionLayoutBinding.omniboxResultsSuggestionRecyclerView;
    }
}
