/*
 * Keeps the search page's views in step with nine settable variables and fourteen LiveData fields,
 * and turns clicks, focus changes, long presses and typing into view model calls. Setters and
 * LiveData changes OR bits into mDirtyFlags under the instance lock and request a rebind.
 * executeBindings takes and clears the flags, reads and re-observes only the LiveData whose masks
 * are hit, then pushes values into the views and the two included bindings before running those.
 * Callbacks read the current view model fields at event time, so they need no rebind, and the URL
 * bar text flows both ways through currentUrlOrKeyWord.
 */
package com.huawei.browser.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.search.report.SpeechReportUtils;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.generated.callback.OnFocusChangeListener;
import com.huawei.browser.generated.callback.OnLongClickListener;
import com.huawei.browser.generated.callback.OnTextChanged;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.omnibox.OmniboxResultsLayout;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.search.ranking.SearchRankingViewModel;
import com.huawei.browser.ui.SearchPageUrlBar;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.SpeechRecognitionViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.UrlBarBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Binds the phone search page: the URL/search bar with its back, delete, voice and search-action
 * controls, above the results area that includes the history and suggestion layouts. The page is
 * shown while search is visible outside the pad facade (the pad page takes over there).
 * Bits 0-13 of mDirtyFlags mark a change of the LiveData under local field ids 0-13, bits 14-22 a
 * newly set variable, bit 23 a full invalidation.
 */
public class SearchPageLayoutBindingImpl extends SearchPageLayoutBinding implements OnLongClickListener.Listener, OnTextChanged.Listener, OnClickListener.Listener, OnFocusChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots. Slot 1, the results column, hosts the two included layouts, whose
        // bindings land in slots 2 and 3. Slots 4 to 11 are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Names, slots and layout ids line up by position: the history include binds into slot 2
        // and the suggestion include into slot 3, both inside slot 1.
        sIncludes.setIncludes(1,
            new String[] {"omnibox_results_history_layout", "omnibox_results_suggestion_layout"},
            new int[] {2, 3},
            new int[] {R.layout.omnibox_results_history_layout,
                R.layout.omnibox_results_suggestion_layout});
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the private constructor; slot 4 becomes the
        // delete button ImageView, slot 10 the SearchPageUrlBar, and so on up to slot 11.
        sViewsWithIds.put(R.id.delete_button, 4);
        sViewsWithIds.put(R.id.omnibox_results_container, 5);
        sViewsWithIds.put(R.id.search_action, 6);
        sViewsWithIds.put(R.id.search_back, 7);
        sViewsWithIds.put(R.id.speech_recognize_container, 8);
        sViewsWithIds.put(R.id.url_action_container, 9);
        sViewsWithIds.put(R.id.url_bar, 10);
        sViewsWithIds.put(R.id.voice_search_button, 11);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * The results column in slot 1 that holds both includes; it has no id, so it is kept here
     * rather than in the base class.
     */
    @NonNull
    private final LinearLayout mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnFocusChangeListener mCallback5;
    @Nullable
    private final View.OnLongClickListener mCallback6;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged mCallback7;
    // Inverse Binding Event Handlers
    private InverseBindingListener urlBarInverseBindingListener = new InverseBindingListener() {
        // Two-way path for the URL bar: typed text is written back into currentUrlOrKeyWord.
        // Nothing is written while the view model or its LiveData is null.
        @Override
        public void onChange() {
            // Inverse of mMainViewModel.currentUrlOrKeyWord
            String callbackArg_0 = TextViewBindingAdapter.getTextString(urlBar);
            // localize variables for thread safety
            MainViewModel mMainViewModel = SearchPageLayoutBindingImpl.this.mMainViewModel;
            if (mMainViewModel != null) {
                MutableLiveData<String> mainViewModelCurrentUrlOrKeyWord = mMainViewModel.currentUrlOrKeyWord;
                if (mainViewModelCurrentUrlOrKeyWord != null) {
                    // TextViewBindingAdapter.setText leaves the bar alone when the text is
                    // unchanged, so the rebind this value triggers does not rewrite what is being
                    // typed. The watcher fires on the main thread, which LiveData.setValue
                    // requires.
                    mainViewModelCurrentUrlOrKeyWord.setValue(callbackArg_0);
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;

    public SearchPageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 root, 1 results column, 2 and 3 the included bindings, 4 to 11 the views
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SearchPageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 observed local fields, matching ids 0 to 13 of onFieldChange.
        super(bindingComponent, root, 14
            , (ImageView) bindings[4]
            , (OmniboxResultsLayout) bindings[5]
            , (OmniboxResultsHistoryLayoutBinding) bindings[2]
            , (OmniboxResultsSuggestionLayoutBinding) bindings[3]
            , (HwTextView) bindings[6]
            , (ImageView) bindings[7]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[9]
            , (SearchPageUrlBar) bindings[10]
            , (ImageView) bindings[11]
            );
        // Slots 0 and 1 are kept here, and their tags are cleared once mapBindings has located
        // them.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers each include as a child, so a rebind requested by a child goes through this
        // binding and the child's work runs at the end of this executeBindings.
        setContainedBinding(this.omniboxResultsHistory);
        setContainedBinding(this.omniboxResultsSuggestion);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The second argument is the source id handed back; the four click listeners share
        // _internalCallbackOnClick and its switch, while focus, long-click and text-change each
        // have their own method.
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnFocusChangeListener(this, 5);
        mCallback6 = new OnLongClickListener(this, 6);
        mCallback7 = new OnTextChanged(this, 7);
        // Must follow the callback setup, because the first pass (bit 23) attaches these callbacks
        // to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 23 is needed; every mask tested in executeBindings contains 0x800000,
                // so the next pass reads and binds everything.
                mDirtyFlags = 0x800000L;
        }
        // The includes are invalidated too, because hasPendingBindings and executeBindings also
        // cover them.
        omniboxResultsHistory.invalidateAll();
        omniboxResultsSuggestion.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, since it only runs through this
        // binding's executeBindings.
        if (omniboxResultsHistory.hasPendingBindings()) {
            return true;
        }
        if (omniboxResultsSuggestion.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids this layout does not declare return false so the caller knows the variable was not
        // taken; a value of the wrong type fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.isChinaLanguage == variableId) {
            setIsChinaLanguage((Boolean) variable);
        }
        else if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((MainMenuViewModel) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (BR.searchRankingViewModel == variableId) {
            setSearchRankingViewModel((SearchRankingViewModel) variable);
        }
        else if (BR.speechRecognitionViewModel == variableId) {
            setSpeechRecognitionViewModel((SpeechRecognitionViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.url == variableId) {
            setUrl((String) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else if (BR.voiceSearchReportUtils == variableId) {
            setVoiceSearchReportUtils((SpeechReportUtils) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsChinaLanguage(@Nullable Boolean IsChinaLanguage) {
        this.mIsChinaLanguage = IsChinaLanguage;
        synchronized(this) {
            // Bit 14; each setter below takes the next bit up, through bit 22 for
            // voiceSearchReportUtils, as listed in the flag mapping.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.isChinaLanguage);
        // Several setters called before the rebind runs lead to one executeBindings pass with all
        // their bits ORed together.
        super.requestRebind();
    }
    @Override
    public void setMainMenuViewModel(@Nullable MainMenuViewModel MainMenuViewModel) {
        this.mMainMenuViewModel = MainMenuViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        // A MainViewModel swap (bit 16, 0x10000) is in masks 0x891001, 0xa500e2 and 0x810600, so
        // searchVisible, currentUrlOrKeyWord, urlBarSelection and urlBarSelectAll are all re-read
        // and re-observed from the new model.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    @Override
    public void setSearchRankingViewModel(@Nullable SearchRankingViewModel SearchRankingViewModel) {
        this.mSearchRankingViewModel = SearchRankingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.searchRankingViewModel);
        super.requestRebind();
    }
    @Override
    public void setSpeechRecognitionViewModel(@Nullable SpeechRecognitionViewModel SpeechRecognitionViewModel) {
        this.mSpeechRecognitionViewModel = SpeechRecognitionViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.speechRecognitionViewModel);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setUrl(@Nullable String Url) {
        this.mUrl = Url;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.url);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        // A new SearchViewModel (bit 21) moves the observers of omniboxHistoryViewModel,
        // hintInside and hotword from the old model to the new one on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setVoiceSearchReportUtils(@Nullable SpeechReportUtils VoiceSearchReportUtils) {
        this.mVoiceSearchReportUtils = VoiceSearchReportUtils;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(BR.voiceSearchReportUtils);
        super.requestRebind();
    }

    /**
     * The included layouts get the same owner, so their LiveData observers follow the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        omniboxResultsHistory.setLifecycleOwner(lifecycleOwner);
        omniboxResultsSuggestion.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Every observable has the same handler: a whole-value change (BR._all) sets dirty bit
     * 1L << localFieldId. Other ids are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids above 13 belong to variables, which set their bits through the setters, not here.
        // Example: a change of local field 8 (isSpeechPopupShow) sets 0x100, which only the
        // 0x840100 blocks test.
        if (localFieldId < 0 || localFieldId > 13 || fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a change that arrives mid-pass sets
        // fresh bits and schedules another pass instead of being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are copied to locals so the whole pass works on one set of models even if a
        // setter runs during it.
        MainMenuViewModel mainMenuViewModel = mMainMenuViewModel;
        MainViewModel mainViewModel = mMainViewModel;
        SearchRankingViewModel searchRankingViewModel = mSearchRankingViewModel;
        SpeechRecognitionViewModel speechRecognitionViewModel = mSpeechRecognitionViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        SearchViewModel viewModel = mViewModel;

        // These defaults stand for values not read this pass; each value is used only by blocks
        // whose mask is contained in the mask that reads it, so a default is never bound.
        boolean searchVisible = false;
        boolean isPadFacade = false;
        String currentUrlOrKeyWord = null;
        Boolean inNightMode = null;
        Boolean isIncognitoMode = null;
        NotchManager.NotchPaddingParams notchPaddingParams = null;
        OmniboxViewModel omniboxViewModel = null;
        boolean isSuggestionVisible = false;
        boolean isSpeechPopupShow = false;
        int urlBarSelection = 0;
        boolean urlBarSelectAll = false;
        String hint = null;

        // Search and facade visibility decide whether this (phone) page is the one shown.
        if ((dirtyFlags & 0x891001L) != 0) {
            // A null view model gives null data; updateLiveDataRegistration then drops any
            // observer previously held under that id, and safeUnbox turns the missing value into
            // false.
            LiveData<Boolean> searchVisibleData = mainViewModel != null ? mainViewModel.searchVisible : null;
            // Re-registering under the same id is what moves the observer to a swapped model's
            // searchVisible and stops the old one from marking bit 0.
            updateLiveDataRegistration(0, searchVisibleData);
            searchVisible = ViewDataBinding.safeUnbox(searchVisibleData != null ? searchVisibleData.getValue() : null);
            LiveData<Boolean> isPadFacadeData = uiChangeViewModel != null ? uiChangeViewModel.isPadFacade : null;
            // Both values are read together so that pageVisible below always combines current
            // values of the two.
            updateLiveDataRegistration(12, isPadFacadeData);
            isPadFacade = ViewDataBinding.safeUnbox(isPadFacadeData != null ? isPadFacadeData.getValue() : null);
        }
        // The mask is the union of every mask whose block uses urlBarEmpty or the text: 0x810002 |
        // 0x850002 | 0xa100e2 = 0xa500e2.
        if ((dirtyFlags & 0xa500e2L) != 0) {
            LiveData<String> currentUrlOrKeyWordData = mainViewModel != null ? mainViewModel.currentUrlOrKeyWord : null;
            updateLiveDataRegistration(1, currentUrlOrKeyWordData);
            currentUrlOrKeyWord = currentUrlOrKeyWordData != null ? currentUrlOrKeyWordData.getValue() : null;
        }
        // Computed on every pass; when the text was not read it is null and this is true, but
        // every block that uses it sits under a mask contained in 0xa500e2, so that value is never
        // bound.
        boolean urlBarEmpty = TextUtils.isEmpty(currentUrlOrKeyWord);
        if ((dirtyFlags & 0x88800cL) != 0) {
            // inNightMode and isIncognitoMode stay as Boolean, possibly null, and are passed to
            // the night-mode adapters without unboxing.
            LiveData<Boolean> inNightModeData = mainMenuViewModel != null ? mainMenuViewModel.inNightMode : null;
            updateLiveDataRegistration(2, inNightModeData);
            inNightMode = inNightModeData != null ? inNightModeData.getValue() : null;
            LiveData<Boolean> isIncognitoModeData = uiChangeViewModel != null ? uiChangeViewModel.isIncognitoMode : null;
            updateLiveDataRegistration(3, isIncognitoModeData);
            isIncognitoMode = isIncognitoModeData != null ? isIncognitoModeData.getValue() : null;
        }
        if ((dirtyFlags & 0x880010L) != 0) {
            // Read only for the history include, which receives it in the 0x880010 block.
            LiveData<NotchManager.NotchPaddingParams> notchPaddingParamsData = uiChangeViewModel != null ? uiChangeViewModel.notchPaddingParams : null;
            updateLiveDataRegistration(4, notchPaddingParamsData);
            notchPaddingParams = notchPaddingParamsData != null ? notchPaddingParamsData.getValue() : null;
        }
        // The history and suggestion visibility come from the omnibox view model that the search
        // view model currently holds.
        if ((dirtyFlags & 0xa100e2L) != 0) {
            // A two-level chain: bit 5 fires when the search model swaps its omnibox model, which
            // moves ids 6 and 7 to the new omnibox model; with no omnibox model both are
            // unregistered and isSuggestionVisible is false.
            LiveData<OmniboxViewModel> omniboxViewModelData = viewModel != null ? viewModel.omniboxHistoryViewModel : null;
            updateLiveDataRegistration(5, omniboxViewModelData);
            omniboxViewModel = omniboxViewModelData != null ? omniboxViewModelData.getValue() : null;
            LiveData<Boolean> isSearchHistoryVisibleData = omniboxViewModel != null ? omniboxViewModel.isSearchHistoryVisible : null;
            updateLiveDataRegistration(6, isSearchHistoryVisibleData);
            LiveData<Boolean> isSuggestionVisibleData = omniboxViewModel != null ? omniboxViewModel.isSuggestionVisible : null;
            updateLiveDataRegistration(7, isSuggestionVisibleData);
            isSuggestionVisible = ViewDataBinding.safeUnbox(isSuggestionVisibleData != null ? isSuggestionVisibleData.getValue() : null);
        }
        if ((dirtyFlags & 0x840100L) != 0) {
            // Null model or value leaves isSpeechPopupShow false for the URL bar.
            LiveData<Boolean> isSpeechPopupShowData = speechRecognitionViewModel != null ? speechRecognitionViewModel.isSpeechPopupShow : null;
            updateLiveDataRegistration(8, isSpeechPopupShowData);
            isSpeechPopupShow = ViewDataBinding.safeUnbox(isSpeechPopupShowData != null ? isSpeechPopupShowData.getValue() : null);
        }
        if ((dirtyFlags & 0x810600L) != 0) {
            // A null selection value becomes 0 and a null select-all becomes false through
            // safeUnbox.
            LiveData<Integer> urlBarSelectionData = mainViewModel != null ? mainViewModel.urlBarSelection : null;
            updateLiveDataRegistration(9, urlBarSelectionData);
            urlBarSelection = ViewDataBinding.safeUnbox(urlBarSelectionData != null ? urlBarSelectionData.getValue() : null);
            LiveData<Boolean> urlBarSelectAllData = mainViewModel != null ? mainViewModel.urlBarSelectAll : null;
            updateLiveDataRegistration(10, urlBarSelectAllData);
            urlBarSelectAll = ViewDataBinding.safeUnbox(urlBarSelectAllData != null ? urlBarSelectAllData.getValue() : null);
        }
        // Hint: the hotword an empty search searches when it has content, else the hint-inside hotword,
        // else the default search hint.
        if ((dirtyFlags & 0xa02800L) != 0) {
            // Both hotword and hintInside are re-read if either changes or the search model is
            // replaced (bits 11, 13, 21), because the hint depends on the pair.
            LiveData<Hotword> hotwordData = viewModel != null ? viewModel.hotword : null;
            updateLiveDataRegistration(13, hotwordData);
            Hotword hotword = hotwordData != null ? hotwordData.getValue() : null;
            String hotwordContent = hotword != null ? hotword.getHotwordContent() : null;
            LiveData<Hotword> hintInsideData = viewModel != null ? viewModel.hintInside : null;
            updateLiveDataRegistration(11, hintInsideData);
            Hotword hintInside = hintInsideData != null ? hintInsideData.getValue() : null;
            String hintInsideContent = hintInside != null ? hintInside.getHotwordContent() : null;
            // Example: an empty hotword content with a non-empty hintInside content gives the
            // hintInside content; both empty or null give the search_or_type_url string from
            // resources.
            hint = !TextUtils.isEmpty(hotwordContent) ? hotwordContent : TextUtils.isEmpty(hintInsideContent)
                ? urlBar.getResources().getString(R.string.search_or_type_url) : hintInsideContent;
        }
        // The voice entry is offered only for an empty bar on a speech model that supports it.
        boolean speechVisible = false;
        if ((dirtyFlags & 0x850002L) != 0) {
            // isSupportSearchPage is a plain call, not LiveData, so it is re-evaluated only when
            // bit 1, 16, 18 or 23 is set.
            speechVisible = urlBarEmpty && speechRecognitionViewModel != null
                && speechRecognitionViewModel.isSupportSearchPage();
        }
        String searchActionText = null;
        if ((dirtyFlags & 0x810002L) != 0) {
            // Example: text that UrlUtils.isUrlType accepts gives the go label, any other text
            // gives the search label.
            searchActionText = searchAction.getResources().getString(
                UrlUtils.isUrlType(currentUrlOrKeyWord) ? R.string.search_action_go : R.string.search_action_search);
        }

        // batch finished
        if ((dirtyFlags & 0x800000L) != 0) {
            // Listeners are set once; the callbacks read the view models at event time.
            this.deleteButton.setOnClickListener(mCallback1);
            this.searchBack.setOnClickListener(mCallback2);
            this.searchAction.setOnClickListener(mCallback3);
            CommonBindingAdapters.setOnClickListener(this.speechRecognizeContainer, mCallback4, 2, 500L);
            this.urlBar.setOnFocusChangeListener(mCallback5);
            this.urlBar.setOnLongClickListener(mCallback6);
            // One watcher carries both the text-changed callback and the inverse listener, so each
            // edit reaches viewModel.onTextChanged and is also written back to
            // currentUrlOrKeyWord.
            TextViewBindingAdapter.setTextWatcher(this.urlBar, null, mCallback7, null, urlBarInverseBindingListener);
            if (getBuildSdkInt() >= 3) {
                // no extract UI, no fullscreen, action search or go
                this.urlBar.setImeOptions(0x10000000 | (ServiceLocationManager.getInstance().isSearchActionEnabled() ? 3 : 2) | 0x2000000);
            }
        }
        if ((dirtyFlags & 0x891001L) != 0) {
            // Example: searchVisible true with isPadFacade true gives false, so this page is kept
            // invisible while the URL bar is still told that search is visible.
            boolean pageVisible = searchVisible && !isPadFacade;
            CommonBindingAdapters.setInvisibleUnless(this.mboundView0, pageVisible);
            this.urlBar.setSearchPageVisible(searchVisible);
        }
        if ((dirtyFlags & 0x810002L) != 0) {
            // The delete button and the action container are hidden together whenever the text is
            // empty or null.
            CommonBindingAdapters.setGoneUnless(this.deleteButton, !urlBarEmpty);
            CommonBindingAdapters.setGoneUnless(this.urlActionContainer, !urlBarEmpty);
            TextViewBindingAdapter.setText(this.searchAction, searchActionText);
            TextViewBindingAdapter.setText(this.urlBar, currentUrlOrKeyWord);
        }
        if ((dirtyFlags & 0x850002L) != 0) {
            // Hidden for any non-empty text, and when there is no speech model or it does not
            // support the search page.
            CommonBindingAdapters.setGoneUnless(this.speechRecognizeContainer, speechVisible);
        }
        // These views depend on both night mode and incognito.
        if ((dirtyFlags & 0x88800cL) != 0) {
            // The three views here and the results container get the same inNightMode and
            // isIncognitoMode values; the suggestion include gets inNightMode alone.
            NightModeBindingAdapters.setViewNightMode(this.deleteButton, 0, 0, 0, 0, R.drawable.delete_button_bg,
                    R.drawable.ic_logo_public_input_cancel, 0, 0, R.color.searchbar_icon, 0, inNightMode, isIncognitoMode);
            NightModeBindingAdapters.setViewNightMode(this.urlBar, R.color.urlbar_text_color, R.color.search_hint_color,
                    0, 0, 0, 0, 0, 0, 0, 0, inNightMode, isIncognitoMode);
            NightModeBindingAdapters.setViewNightMode(this.voiceSearchButton, 0, 0, 0, 0, 0,
                    R.drawable.ic_logo_search_microphone, 0, 0, R.color.microphone_icon, 0, inNightMode, isIncognitoMode);
            BrowserBindingAdapters.setViewNightModeLayout(this.omniboxResultsContainer, 0, 0, null, null, null, inNightMode,
                    null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setKeyboardMode(this.urlBar, isIncognitoMode);
            this.omniboxResultsSuggestion.setInNightMode(inNightMode);
        }
        if ((dirtyFlags & 0x810000L) != 0) {
            // The history include gets the model, and the URL bar's insertion and selection
            // action-mode callbacks are rewired from it; with no model both callbacks are set to
            // null.
            this.omniboxResultsHistory.setMainViewModel(mainViewModel);
            BrowserBindingAdapters.setInsertionActionModeCallback(this.urlBar, mainViewModel != null ? mainViewModel.insertionActionModeCallback : null);
            BrowserBindingAdapters.setSelectionActionModeCallback(this.urlBar, mainViewModel != null ? mainViewModel.selectionActionModeCallback : null);
        }
        if ((dirtyFlags & 0x880000L) != 0) {
            this.omniboxResultsHistory.setUiChangeViewModel(uiChangeViewModel);
            this.omniboxResultsSuggestion.setUiChange(uiChangeViewModel);
        }
        if ((dirtyFlags & 0x880010L) != 0) {
            this.omniboxResultsHistory.setNotchPaddingParams(notchPaddingParams);
        }
        if ((dirtyFlags & 0xa100e2L) != 0) {
            // Both includes receive the omnibox model, not the search model; the history include
            // gets the search model separately in the bit-21 block.
            this.omniboxResultsHistory.setViewModel(omniboxViewModel);
            this.omniboxResultsSuggestion.setOmnibox(omniboxViewModel);
            // The history layout (its history list and hot words each shown by their own flag) shows for
            // an empty bar, suggestions once something is typed.
            this.omniboxResultsHistory.setIsVisible(urlBarEmpty);
            // Example: non-empty text with isSuggestionVisible false hides both layouts, the
            // history because the bar is not empty and the suggestions because the flag is off.
            this.omniboxResultsSuggestion.setIsVisible(!urlBarEmpty && isSuggestionVisible);
        }
        if ((dirtyFlags & 0xa00000L) != 0) {
            this.omniboxResultsHistory.setSearchViewModel(viewModel);
            // The input type follows the search model's language choice; with no model, the input
            // type from an earlier pass stays in place.
            if (getBuildSdkInt() >= 3 && viewModel != null) {
                this.urlBar.setInputType(viewModel.getInputTypeByLanguage());
            }
        }
        if ((dirtyFlags & 0x820000L) != 0) {
            // Only bit 17 or 23 reaches this block, so a ranking model swap touches nothing else.
            this.omniboxResultsHistory.setSearchRankingViewModel(searchRankingViewModel);
        }
        if ((dirtyFlags & 0xa02800L) != 0) {
            // The hint is refreshed only by the hotword block's mask, so a text change never
            // recomputes it.
            this.urlBar.setHint(hint);
        }
        if ((dirtyFlags & 0x840100L) != 0) {
            this.urlBar.setIsSpeechPopupShow(isSpeechPopupShow);
        }
        if ((dirtyFlags & 0x810600L) != 0) {
            // Both values are passed together whenever either changes (bits 9 and 10).
            UrlBarBindingAdapters.bindSelection(this.urlBar, urlBarSelection, urlBarSelectAll);
        }
        // The included layouts run after this pass so they see the values just pushed into them.
        executeBindingsOn(omniboxResultsHistory);
        // The suggestion include runs after the history include, each having just received every
        // value this pass gave it.
        executeBindingsOn(omniboxResultsSuggestion);
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        SearchViewModel viewModel = mViewModel;
        // Without a SearchViewModel the long press is reported as not handled.
        return viewModel != null && viewModel.onLongPress();
    }
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        MainViewModel mainViewModel = mMainViewModel;
        SearchViewModel viewModel = mViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        // Both models are required; with either one missing, the text change is dropped.
        if (viewModel == null || mainViewModel == null) {
            return;
        }
        // This page is the active one while search is visible outside the pad facade.
        boolean active = ViewDataBinding.safeUnbox(mainViewModel.searchVisible.getValue())
            && !(uiChangeViewModel != null && ViewDataBinding.safeUnbox(uiChangeViewModel.isPadFacade.getValue()));
        viewModel.onTextChanged(active, callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Source ids come from the constructor: 1 delete, 2 back, 3 search action, 4 voice.
        switch(sourceId) {
            case 1: {
                MainViewModel mainViewModel = mMainViewModel;
                if (mainViewModel != null) {
                    // If this leaves currentUrlOrKeyWord empty, the resulting bit-1 pass empties
                    // the bar, hides the delete button and shows the history layout again.
                    mainViewModel.setCurrentUrlOrKeyWordEmpty();
                }
                break;
            }
            case 2: {
                MainViewModel mainViewModel = mMainViewModel;
                if (mainViewModel != null) {
                    // With no MainViewModel the back press does nothing here.
                    mainViewModel.backFromSearch();
                }
                break;
            }
            case 3: {
                SearchViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Runs the search from the model's own state rather than from the clicked
                    // view.
                    viewModel.doSearch();
                }
                break;
            }
            case 4: {
                SpeechRecognitionViewModel speechRecognitionViewModel = mSpeechRecognitionViewModel;
                if (speechRecognitionViewModel != null) {
                    // The voice container's click comes through CommonBindingAdapters, unlike the
                    // other three click sources, which are plain setOnClickListener calls.
                    speechRecognitionViewModel.openVoiceSearch("0", true);
                }
                break;
            }
        }
    }
    /**
     * Forwards whether the URL bar gained (true) or lost (false) focus.
     */
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , View callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        MainViewModel mainViewModel = mMainViewModel;
        if (mainViewModel != null) {
            mainViewModel.onUrlFocusChange(callbackArg_1);
        }
    }
    /* flag mapping
        flag 0 (0x1L): mainViewModel.searchVisible
        flag 1 (0x2L): mainViewModel.currentUrlOrKeyWord
        flag 2 (0x4L): mainMenuViewModel.inNightMode
        flag 3 (0x8L): uiChangeViewModel.isIncognitoMode
        flag 4 (0x10L): uiChangeViewModel.notchPaddingParams
        flag 5 (0x20L): viewModel.omniboxHistoryViewModel
        flag 6 (0x40L): omniboxViewModel.isSearchHistoryVisible
        flag 7 (0x80L): omniboxViewModel.isSuggestionVisible
        flag 8 (0x100L): speechRecognitionViewModel.isSpeechPopupShow
        flag 9 (0x200L): mainViewModel.urlBarSelection
        flag 10 (0x400L): mainViewModel.urlBarSelectAll
        flag 11 (0x800L): viewModel.hintInside
        flag 12 (0x1000L): uiChangeViewModel.isPadFacade
        flag 13 (0x2000L): viewModel.hotword
        flag 14 (0x4000L): isChinaLanguage
        flag 15 (0x8000L): mainMenuViewModel
        flag 16 (0x10000L): mainViewModel
        flag 17 (0x20000L): searchRankingViewModel
        flag 18 (0x40000L): speechRecognitionViewModel
        flag 19 (0x80000L): uiChangeViewModel
        flag 20 (0x100000L): url
        flag 21 (0x200000L): viewModel
        flag 22 (0x400000L): voiceSearchReportUtils
        flag 23 (0x800000L): null
    flag mapping end*/
}
