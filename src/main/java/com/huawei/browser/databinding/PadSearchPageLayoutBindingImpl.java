/*
 * Keeps a tablet-style search page in step with eight bound variables, seven of them view models.
 * Each setter stores its variable, sets its own bit in mDirtyFlags and asks for a rebind. Each
 * observed LiveData sets bit (1 << id) through onFieldChange. executeBindings then takes a
 * snapshot of the flags and clears them. It reads only the values whose bits are dirty, derives
 * margins, hint text and visibility flags, and pushes the results into the views and into the two
 * included result bindings. View events come back through numbered callback objects into the
 * _internalCallback methods, and the inverse listener copies url-bar text into
 * currentUrlOrKeyWord. mDirtyFlags is shared with setters and change handlers on other calls, so
 * every read or write of it is synchronized on this.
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
import androidx.lifecycle.MediatorLiveData;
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
import com.huawei.browser.search.ranking.RankingPageModel;
import com.huawei.browser.search.ranking.SearchRankingViewModel;
import com.huawei.browser.ui.InsertionActionModeCallBack;
import com.huawei.browser.ui.SearchPageUrlBar;
import com.huawei.browser.ui.SelectionActionModeCallback;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.SpeechRecognitionViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.MouseButtonListener;
import com.huawei.browser.widget.TintedImageButton;
import com.huawei.browser.widget.UrlBarBindingAdapters;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

import java.util.List;

/**
 * Implements the four callback listener interfaces so that the callback objects built in the
 * constructor can call back into this binding. Each callback passes the small source id it was
 * created with, which is how _internalCallbackOnClick tells the two click sources apart.
 */
public class PadSearchPageLayoutBindingImpl extends PadSearchPageLayoutBinding implements OnLongClickListener.Listener, OnTextChanged.Listener, OnClickListener.Listener, OnFocusChangeListener.Listener {

    /**
     * Describes the two included result layouts. mapBindings uses it to place their child bindings
     * into the bindings array next to the plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDE_VIEWS;
    static {
        // 12 is the size of the bindings array and must match the count passed to mapBindings in
        // the public constructor. It covers indexes 0 to 11, that is the nine plain views plus the
        // container and the two included bindings.
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        // Index 9 is the FrameLayout that hosts both includes. Their bindings land at array
        // indexes 10 and 11, which the private constructor casts to the history and suggestion
        // binding types.
        INCLUDES.setIncludes(9,
            new String[] {"omnibox_results_history_layout", "omnibox_results_suggestion_layout"},
            new int[] {10, 11},
            new int[] {R.layout.omnibox_results_history_layout,
                R.layout.omnibox_results_suggestion_layout});
        // No extra id-only views are mapped, so every view this binding touches comes from the
        // tagged bindings array.
        SPARSE_INCLUDE_VIEWS = null;
    }
    // views
    @NonNull
    private final FrameLayout rootFrameLayout;
    // listeners
    @Nullable
    private final View.OnLongClickListener mCallback2;
    /**
     * The five callbacks are built once in the constructor with source ids 1 to 5. Id 1 is url-bar
     * focus, 2 url-bar long press, 3 url-bar text change, 4 the delete button click and 5 the
     * speech container click. They are attached to views only in the full-invalidation branch of
     * executeBindings.
     */
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnFocusChangeListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback5;
    // Inverse Binding Event Handlers
    private InverseBindingListener urlBarInverseBindingListener = new InverseBindingListener() {
        // Second half of the two-way text binding on padUrlBar: the text watcher installed in
        // executeBindings calls this after each edit, and the current text is written into
        // MainViewModel.currentUrlOrKeyWord.
        @Override
        public void onChange() {
            // Inverse of mMainViewModel.currentUrlOrKeyWord
            String callbackArg_0 = TextViewBindingAdapter.getTextString(padUrlBar);
            // localize variables for thread safety
            MainViewModel mMainViewModel = PadSearchPageLayoutBindingImpl.this.mMainViewModel;
            // The field is read once into a local so a concurrent setMainViewModel cannot swap it
            // between the null check and the use. With no view model, or no LiveData on it, the
            // edited text is simply not stored anywhere.
            if (mMainViewModel != null) {
                MutableLiveData<String> mainViewModelCurrentUrlOrKeyWord = mMainViewModel.currentUrlOrKeyWord;
                if (mainViewModelCurrentUrlOrKeyWord != null) {
                    // LiveData.setValue must run on the main thread. That holds here because the
                    // call comes from a text watcher on the view. The new value also feeds field
                    // id 4, whose bit 0x10 drives the url-bar text and the delete button on a
                    // later rebind.
                    mainViewModelCurrentUrlOrKeyWord.setValue(callbackArg_0);
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated view tree and returns the 12-slot array of views and include
     * bindings that the private constructor unpacks by index.
     */
    public PadSearchPageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, SPARSE_INCLUDE_VIEWS));
    }
    /**
     * The 25 passed to super is the number of observable local field ids, 0 through 24, which
     * matches the cases handled in onFieldChange and the ids given to updateLiveDataRegistration.
     */
    private PadSearchPageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 25
            , (TintedImageButton) bindings[3]
            , (FrameLayout) bindings[9]
            , (OmniboxResultsLayout) bindings[8]
            , (OmniboxResultsHistoryLayoutBinding) bindings[10]
            , (OmniboxResultsSuggestionLayoutBinding) bindings[11]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[0]
            , (SearchPageUrlBar) bindings[2]
            , (FrameLayout) bindings[4]
            , (ImageView) bindings[5]
            );
        // Each setTag(null) clears the layout tag that mapBindings used to find the view, so those
        // tags don't stay on the views afterwards.
        this.deleteButton.setTag(null);
        // Index 6 is the root FrameLayout. It has no field in the base class, so it is kept here
        // for the mouse listener set in executeBindings.
        this.rootFrameLayout = (FrameLayout) bindings[6];
        this.rootFrameLayout.setTag(null);
        this.omniboxLayout.setTag(null);
        this.omniboxResultsContainer.setTag(null);
        // Ties both included bindings to this one, so their rebinding is driven from here and
        // executeBindingsOn at the end of executeBindings runs them.
        setContainedBinding(this.omniboxResultsHistory);
        setContainedBinding(this.omniboxResultsSuggestion);
        this.padOmniboxResultsLayout.setTag(null);
        this.padSearchBar.setTag(null);
        this.padSearchContainer.setTag(null);
        this.padUrlBar.setTag(null);
        this.speechRecognizeContainer.setTag(null);
        this.voiceSearchButton.setTag(null);
        // Tags the root view with this binding so the binding can be looked up again from the
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new OnLongClickListener(this, 2);
        // Creation order doesn't matter; only the id passed to each callback matters, because the
        // _internalCallback methods branch on that id.
        mCallback3 = new OnTextChanged(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback1 = new OnFocusChangeListener(this, 1);
        mCallback5 = new OnClickListener(this, 5);
        // Forces the first complete bind, and that first pass is also the one that attaches all
        // view listeners.
        invalidateAll();
    }

    /**
     * Requests a full rebind of this layout and of both included layouts.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the single bit 0x200000000. That bit is part of every
                // mask tested against the incoming flags in executeBindings, so one bit is enough
                // to recompute every value. It is also the only bit that runs the one-time
                // listener setup.
                mDirtyFlags = 0x200000000L;
        }
        // The included bindings keep their own dirty state, so they are invalidated directly as
        // well. Otherwise they could skip values that the parent pass hands them.
        omniboxResultsHistory.invalidateAll();
        omniboxResultsSuggestion.invalidateAll();
        // Only schedules the work; the views change later, when executeBindings runs.
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or if either included binding still
     * has pending bindings of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that setters and change handlers use, so a bit
        // set at the same moment is either seen now or left for the next pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (omniboxResultsHistory.hasPendingBindings()) {
            return true;
        }
        if (omniboxResultsSuggestion.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter. An object of the wrong type fails in the cast with
     * ClassCastException. An id that this layout does not declare returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.searchRankingViewModel == variableId) {
            setSearchRankingViewModel((SearchRankingViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.voiceSearchReportUtils == variableId) {
            setVoiceSearchReportUtils((SpeechReportUtils) variable);
        }
        else if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((MainMenuViewModel) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (BR.navBarViewModel == variableId) {
            setNavBarViewModel((MainNavBarViewModel) variable);
        }
        else if (BR.searchViewModel == variableId) {
            setSearchViewModel((SearchViewModel) variable);
        }
        else if (BR.speechRecognitionViewModel == variableId) {
            setSpeechRecognitionViewModel((SpeechRecognitionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // True only when one of the eight known ids matched, which lets callers find out that
            // this layout has no such variable.
            return variableSet;
    }

    /**
     * Every setter follows the same pattern: store the reference, OR in the variable's own bit
     * under the lock, notify observers of this binding, and request a rebind. For this variable
     * the bit is 0x2000000. The blocks in executeBindings whose masks contain a variable's bit
     * re-read every value that comes from it.
     */
    @Override
    public void setSearchRankingViewModel(@Nullable SearchRankingViewModel SearchRankingViewModel) {
        this.mSearchRankingViewModel = SearchRankingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(BR.searchRankingViewModel);
        // Passing null is allowed. Each read in executeBindings checks for null and falls back to
        // a null or false value, so views go back to their defaults instead of throwing.
        super.requestRebind();
    }
    /**
     * Bit 0x4000000 appears in the masks for notch margins, night-mode styling, the pad-facade and
     * font-scale reads, the keyboard mode, and the values passed to both included bindings.
     */
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x8000000 is only stored here.
     */
    @Override
    public void setVoiceSearchReportUtils(@Nullable SpeechReportUtils VoiceSearchReportUtils) {
        this.mVoiceSearchReportUtils = VoiceSearchReportUtils;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(BR.voiceSearchReportUtils);
        super.requestRebind();
    }
    /**
     * Bit 0x10000000 is part of both night-mode masks, 0x214020040 and 0x210000040, so a new menu
     * view model restyles every view tied to inNightMode.
     */
    @Override
    public void setMainMenuViewModel(@Nullable MainMenuViewModel MainMenuViewModel) {
        this.mMainMenuViewModel = MainMenuViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x20000000 is part of most masks, since MainViewModel supplies the url text, search
     * visibility, selection, scroll requests, child mode and the action-mode callbacks.
     */
    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x40000000 is part of mask 0x244001002, which recomputes the search bar's end margin
     * from columnsBookmarkBtn and the notch inset.
     */
    @Override
    public void setNavBarViewModel(@Nullable MainNavBarViewModel NavBarViewModel) {
        this.mNavBarViewModel = NavBarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(BR.navBarViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x80000000 drives the hint, the input type and the nested omnibox history view model,
     * and is part of the ranking mask.
     */
    @Override
    public void setSearchViewModel(@Nullable SearchViewModel SearchViewModel) {
        this.mSearchViewModel = SearchViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x100000000 is part of masks 0x300008000 and 0x320000010, which control the speech popup
     * flag and whether the speech container is shown.
     */
    @Override
    public void setSpeechRecognitionViewModel(@Nullable SpeechRecognitionViewModel SpeechRecognitionViewModel) {
        this.mSpeechRecognitionViewModel = SpeechRecognitionViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(BR.speechRecognitionViewModel);
        super.requestRebind();
    }

    /**
     * Without a lifecycle owner the LiveData registrations made in executeBindings do not observe
     * anything. Handing the same owner to both included bindings keeps their LiveData updates on
     * the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        omniboxResultsHistory.setLifecycleOwner(lifecycleOwner);
        omniboxResultsSuggestion.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the first argument passed to updateLiveDataRegistration in executeBindings.
     * Each handler ORs bit (1 << id) into mDirtyFlags. For example, isIncognitoMode is id 17, so
     * it sets 0x20000. A handler returns true, meaning a rebind is needed, only when the change
     * reports BR._all.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each cast matches the LiveData type registered under the same id. If an id were
                // registered with a different type, the cast would throw here rather than at the
                // registration.
                return onChangeMainViewModelSearchVisible((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 2 :
                return onChangeOmniboxViewModelIsSearchHistoryVisible((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeSearchViewModelHotword((MediatorLiveData<Hotword>) object, fieldId);
            case 4 :
                return onChangeMainViewModelCurrentUrlOrKeyWord((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeSearchRankingShouldWaitHotListData((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeMainMenuInNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeSearchRankingPageList((MutableLiveData<List<RankingPageModel>>) object, fieldId);
            case 8 :
                // Ids 8 and 10 are the two included bindings, registered as observables, not
                // LiveData.
                return onChangeOmniboxResultsSuggestionLayout((OmniboxResultsSuggestionLayoutBinding) object, fieldId);
            case 9 :
                return onChangeMainViewModelUrlBarSelectAll((MutableLiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeOmniboxResultsHistoryLayout((OmniboxResultsHistoryLayoutBinding) object, fieldId);
            case 11 :
                return onChangeSearchViewModelOmniboxHistoryViewModel((MutableLiveData<OmniboxViewModel>) object, fieldId);
            case 12 :
                return onChangeMainNavBarColumnsBookmarkBtn((MutableLiveData<Boolean>) object, fieldId);
            case 13 :
                return onChangeMainViewModelUrlBarSelection((MutableLiveData<Integer>) object, fieldId);
            case 14 :
                return onChangeMainViewModelIsShowSearchCopyBar((MutableLiveData<Boolean>) object, fieldId);
            case 15 :
                return onChangeSpeechRecognitionViewModelIsSpeechPopupShow((MutableLiveData<Boolean>) object, fieldId);
            case 16 :
                return onChangeMainViewModelShowNewSearchPage((MutableLiveData<Boolean>) object, fieldId);
            case 17 :
                return onChangeUiChangeViewModelIsIncognitoMode((MutableLiveData<Boolean>) object, fieldId);
            case 18 :
                return onChangeUiChangeViewModelIsPadFacade((MutableLiveData<Boolean>) object, fieldId);
            case 19 :
                return onChangeMainViewModelNeedScrollToTop((SingleLiveEvent<Boolean>) object, fieldId);
            case 20 :
                return onChangeUiChangeViewModelIsSupperFontScale((MutableLiveData<Boolean>) object, fieldId);
            case 21 :
                return onChangeOmniboxViewModelIsSuggestionVisible((MutableLiveData<Boolean>) object, fieldId);
            case 22 :
                return onChangeSearchViewModelHintInside((MediatorLiveData<Hotword>) object, fieldId);
            case 23 :
                return onChangeOmniboxViewModelIsOutSideHotWordsVisible((MutableLiveData<Boolean>) object, fieldId);
            case 24 :
                return onChangeMainViewModelIsChildMode((MutableLiveData<Boolean>) object, fieldId);
        }
        // Ids outside 0 to 24 are never registered, so anything else is ignored and triggers no
        // rebind.
        return false;
    }
    /**
     * Bit 0x1 (searchVisible) is part of the masks for the search container, the history
     * visibility and the url bar's searchPageVisible flag.
     */
    private boolean onChangeMainViewModelSearchVisible(MutableLiveData<Boolean> MainViewModelSearchVisible, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 (notch params) is part of mask 0x204000002, which sets the search bar's start
     * margin, and mask 0x244001002, which sets its end margin.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOmniboxViewModelIsSearchHistoryVisible(MutableLiveData<Boolean> SearchViewModelOmniboxHistoryViewModelIsSearchHistoryVisible, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 (hotword) is part of hint mask 0x280400008. Any change to the hotword recomputes the
     * url bar hint.
     */
    private boolean onChangeSearchViewModelHotword(MediatorLiveData<Hotword> SearchViewModelHotword, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 (url text) is part of mask 0x220000010, which rewrites the url-bar text, its end
     * margin, the delete button and the suggestion root visibility, and of the speech-container
     * mask 0x320000010.
     */
    private boolean onChangeMainViewModelCurrentUrlOrKeyWord(MutableLiveData<String> MainViewModelCurrentUrlOrKeyWord, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 (shouldWaitHotListData) is part of the ranking mask 0x2a7b548b5. The value itself
     * is read only when the page list is non-empty.
     */
    private boolean onChangeSearchRankingShouldWaitHotListData(MutableLiveData<Boolean> SearchRankingViewModelShouldWaitHotListData, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 (night mode) is part of both night-mode masks. Only 0x214020040 also reacts to
     * incognito changes.
     */
    private boolean onChangeMainMenuInNightMode(MutableLiveData<Boolean> MainMenuViewModelInNightMode, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchRankingPageList(MutableLiveData<List<RankingPageModel>> SearchRankingViewModelPageList, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOmniboxResultsSuggestionLayout(OmniboxResultsSuggestionLayoutBinding OmniboxResultsSuggestionLayout, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x200 (select-all) and 0x2000 (selection) share mask 0x220002200, so a change to either
     * re-applies both values to the url bar together.
     */
    private boolean onChangeMainViewModelUrlBarSelectAll(MutableLiveData<Boolean> MainViewModelUrlBarSelectAll, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOmniboxResultsHistoryLayout(OmniboxResultsHistoryLayoutBinding OmniboxResultsHistoryLayout, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 marks a new OmniboxViewModel. It is part of the ranking mask, whose block
     * re-points the three nested LiveData registrations (ids 2, 21 and 23) at the new instance,
     * and of mask 0x280000800, which hands the instance to both included bindings.
     */
    private boolean onChangeSearchViewModelOmniboxHistoryViewModel(MutableLiveData<OmniboxViewModel> SearchViewModelOmniboxHistoryViewModel, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 (bookmark button) is part of mask 0x244001002, which picks between the two
     * end-margin dimensions.
     */
    private boolean onChangeMainNavBarColumnsBookmarkBtn(MutableLiveData<Boolean> NavBarViewModelColumnsBookmarkBtn, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelUrlBarSelection(MutableLiveData<Integer> MainViewModelUrlBarSelection, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelIsShowSearchCopyBar(MutableLiveData<Boolean> MainViewModelIsShowSearchCopyBar, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 is part of mask 0x300008000, which forwards isSpeechPopupShow to the url bar.
     */
    private boolean onChangeSpeechRecognitionViewModelIsSpeechPopupShow(MutableLiveData<Boolean> SpeechRecognitionViewModelIsSpeechPopupShow, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelShowNewSearchPage(MutableLiveData<Boolean> MainViewModelShowNewSearchPage, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 (incognito) is part of night-mode mask 0x214020040 and keyboard-mode mask
     * 0x204020000.
     */
    private boolean onChangeUiChangeViewModelIsIncognitoMode(MutableLiveData<Boolean> UiChangeViewModelIsIncognitoMode, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsPadFacade(MutableLiveData<Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000 is part of mask 0x220080000, which passes the needScrollToTop event value to the
     * results container.
     */
    private boolean onChangeMainViewModelNeedScrollToTop(SingleLiveEvent<Boolean> MainViewModelNeedScrollToTop, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100000 (super font scale) is part of mask 0x224100010, which decides whether the
     * suggestion binding is visible.
     */
    private boolean onChangeUiChangeViewModelIsSupperFontScale(MutableLiveData<Boolean> UiChangeViewModelIsSupperFontScale, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOmniboxViewModelIsSuggestionVisible(MutableLiveData<Boolean> SearchViewModelOmniboxHistoryViewModelIsSuggestionVisible, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchViewModelHintInside(MediatorLiveData<Hotword> SearchViewModelHintInside, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOmniboxViewModelIsOutSideHotWordsVisible(MutableLiveData<Boolean> SearchViewModelOmniboxHistoryViewModelIsOutSideHotWordsVisible, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000000 (child mode) is part of the ranking mask. The value is read only when the page
     * list is non-empty and the hot-list wait is off.
     */
    private boolean onChangeMainViewModelIsChildMode(MutableLiveData<Boolean> MainViewModelIsChildMode, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. It first derives every needed value from the dirty bits, ORing extra
     * derived bits (above 0x200000000) into the local copy to record which branch a value took. It
     * then applies each group of results only when that group's mask matches. Derived bits exist
     * only in the local copy and are never stored back into mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking the flags and zeroing them in one locked step means a change that arrives
            // during this pass sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each variable is copied into a local once, so the whole pass sees one consistent set of
        // view models even if a setter runs in between.
        SearchRankingViewModel searchRankingViewModel = mSearchRankingViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        MainMenuViewModel mainMenuViewModel = mMainMenuViewModel;
        MainViewModel mainViewModel = mMainViewModel;
        MainNavBarViewModel navBarViewModel = mNavBarViewModel;
        SearchViewModel searchViewModel = mSearchViewModel;
        SpeechRecognitionViewModel speechRecognitionViewModel = mSpeechRecognitionViewModel;

        // read !ListUtil.isEmpty(searchRankingViewModel.pageList.getValue())
        boolean pageListNotEmpty;
        // Mask 0x2a7b548b5 is the ranking and visibility mask reused at several later steps. The
        // page-list result is kept as a derived bit: 0x20000000000000 when the list has items and
        // 0x10000000000000 when it is empty. Only the first one later permits reading
        // shouldWaitHotListData.
        if ((dirtyFlags & 0x2a7b548b5L) != 0L) {
            LiveData<List<RankingPageModel>> pageListData = searchRankingViewModel != null ? searchRankingViewModel.pageList : null;
            // Registering under id 7, even with null, ties later list changes to bit 0x80 and
            // drops any earlier registration for that id.
            updateLiveDataRegistration(7, pageListData);
            pageListNotEmpty = !ListUtil.isEmpty(pageListData != null ? pageListData.getValue() : null);
            if (pageListNotEmpty) {
                dirtyFlags |= 0x20000000000000L;
            } else {
                dirtyFlags |= 0x10000000000000L;
            }
        } else {
            pageListNotEmpty = false;
        }

        float padSearchBarStartMargin;
        LiveData<NotchManager.NotchPaddingParams> notchPaddingParamsData;
        NotchManager.NotchPaddingParams notchPaddingParams;
        Boolean isIncognitoMode;
        boolean isSupperFontScale;
        boolean isPadFacade;
        boolean notSupperFontScale;
        // This outer mask is the union of the three inner masks below, so the block is skipped
        // entirely when none of the UiChangeViewModel-derived values can have changed.
        if ((dirtyFlags & 0x2b7b748f7L) != 0L) {
            // Mask 0x204000002 combines the full-rebind bit, the UiChangeViewModel setter bit and
            // the notch-params bit.
            if ((dirtyFlags & 0x204000002L) != 0L) {
                notchPaddingParamsData = uiChangeViewModel != null ? uiChangeViewModel.notchPaddingParams : null;
                updateLiveDataRegistration(1, notchPaddingParamsData);
                notchPaddingParams = notchPaddingParamsData != null ? notchPaddingParamsData.getValue() : null;
                int insertLeft = notchPaddingParams != null ? notchPaddingParams.insertLeft : 0;
                // The start margin is the dimension in pixels plus the left notch inset. For
                // example, a 24px dimension with insertLeft 80 gives 104px. Without notch params
                // the inset counts as 0.
                padSearchBarStartMargin = padSearchBar.getResources().getDimension(R.dimen.pad_search_bar_start_margin) + insertLeft;
            } else {
                padSearchBarStartMargin = 0.0F;
                notchPaddingParamsData = null;
                notchPaddingParams = null;
            }
            // Mask 0x214020040 combines full rebind, MainMenuViewModel, UiChangeViewModel,
            // incognito and night mode. isIncognitoMode is kept as a nullable Boolean because the
            // night-mode adapters receive it unconverted.
            if ((dirtyFlags & 0x214020040L) != 0L) {
                LiveData<Boolean> isIncognitoModeData = uiChangeViewModel != null ? uiChangeViewModel.isIncognitoMode : null;
                updateLiveDataRegistration(17, isIncognitoModeData);
                isIncognitoMode = isIncognitoModeData != null ? isIncognitoModeData.getValue() : null;
            } else {
                isIncognitoMode = null;
            }
            if ((dirtyFlags & 0x2a7b548b5L) != 0L) {
                LiveData<Boolean> isPadFacadeData;
                LiveData<Boolean> isSupperFontScaleData;
                if (uiChangeViewModel != null) {
                    isPadFacadeData = uiChangeViewModel.isPadFacade;
                    isSupperFontScaleData = uiChangeViewModel.isSupperFontScale;
                } else {
                    isSupperFontScaleData = null;
                    isPadFacadeData = null;
                }
                updateLiveDataRegistration(18, isPadFacadeData);
                updateLiveDataRegistration(20, isSupperFontScaleData);
                Boolean isPadFacadeValue = isPadFacadeData != null ? isPadFacadeData.getValue() : null;
                Boolean isSupperFontScaleValue = isSupperFontScaleData != null ? isSupperFontScaleData.getValue() : null;
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // LiveData reads as not pad facade and not super font scale.
                isPadFacade = ViewDataBinding.safeUnbox(isPadFacadeValue);
                isSupperFontScale = ViewDataBinding.safeUnbox(isSupperFontScaleValue);
                // The font-scale result is kept as a derived bit: 0x80000000000 when the font is
                // not super-scaled, 0x40000000000 when it is. The first one lets the step after
                // the margin block recompute urlBarNotEmpty for the suggestion check.
                if ((dirtyFlags & 0x224100010L) != 0L) {
                    notSupperFontScale = !isSupperFontScale;
                    dirtyFlags |= notSupperFontScale ? 0x80000000000L : 0x40000000000L;
                } else {
                    notSupperFontScale = false;
                }
            } else {
                isSupperFontScale = false;
                isPadFacade = false;
                notSupperFontScale = false;
            }
        } else {
            padSearchBarStartMargin = 0.0F;
            notchPaddingParamsData = null;
            isSupperFontScale = false;
            isPadFacade = false;
            notchPaddingParams = null;
            isIncognitoMode = null;
            notSupperFontScale = false;
        }

        // Night mode is read only for mask 0x214020040. The narrower mask 0x210000040 used when
        // applying results is a subset of it, so the value is always fresh when it is used.
        Boolean inNightMode;
        if ((dirtyFlags & 0x214020040L) != 0L) {
            LiveData<Boolean> inNightModeData = mainMenuViewModel != null ? mainMenuViewModel.inNightMode : null;
            updateLiveDataRegistration(6, inNightModeData);
            inNightMode = inNightModeData != null ? inNightModeData.getValue() : null;
        } else {
            inNightMode = null;
        }

        boolean urlBarSelectAll;
        int urlBarSelection;
        boolean searchVisible;
        boolean searchPageVisible;
        boolean showNewSearchPage;
        int suggestionVisibility;
        boolean isShowSearchCopyBar;
        String currentUrlOrKeyWord;
        SelectionActionModeCallback selectionActionModeCallback;
        float padUrlBarEndMargin;
        boolean urlBarEmpty;
        InsertionActionModeCallBack insertionActionModeCallback;
        boolean needScrollToTop;
        boolean urlBarNotEmpty;
        // Outer guard for everything read from MainViewModel. The inner masks each add the field
        // bits their values depend on.
        if ((dirtyFlags & 0x3a7bd6ab5L) != 0L) {
            if ((dirtyFlags & 0x2a7b548b5L) != 0L) {
                LiveData<Boolean> searchVisibleData;
                LiveData<Boolean> isShowSearchCopyBarData;
                LiveData<Boolean> showNewSearchPageData;
                if (mainViewModel != null) {
                    searchVisibleData = mainViewModel.searchVisible;
                    isShowSearchCopyBarData = mainViewModel.isShowSearchCopyBar;
                    showNewSearchPageData = mainViewModel.showNewSearchPage;
                } else {
                    searchVisibleData = null;
                    showNewSearchPageData = null;
                    isShowSearchCopyBarData = null;
                }
                // All three registrations are refreshed together because they come from the same
                // view model. A null view model unregisters all three.
                updateLiveDataRegistration(0, searchVisibleData);
                updateLiveDataRegistration(14, isShowSearchCopyBarData);
                updateLiveDataRegistration(16, showNewSearchPageData);
                Boolean searchVisibleValue = searchVisibleData != null ? searchVisibleData.getValue() : null;
                Boolean isShowSearchCopyBarValue = isShowSearchCopyBarData != null ? isShowSearchCopyBarData.getValue() : null;
                Boolean showNewSearchPageValue = showNewSearchPageData != null ? showNewSearchPageData.getValue() : null;
                searchVisible = ViewDataBinding.safeUnbox(searchVisibleValue);
                isShowSearchCopyBar = ViewDataBinding.safeUnbox(isShowSearchCopyBarValue);
                showNewSearchPage = ViewDataBinding.safeUnbox(showNewSearchPageValue);
                if ((dirtyFlags & 0x224040001L) != 0L) {
                    dirtyFlags |= searchVisible ? 0x800000000000000L : 0x400000000000000L;
                }
                // searchPageVisible holds the same value as searchVisible. It is kept separate
                // because it is applied under the narrower mask 0x220000001.
                if ((dirtyFlags & 0x220000001L) != 0L) {
                    searchPageVisible = ViewDataBinding.safeUnbox(searchVisibleValue);
                } else {
                    searchPageVisible = false;
                }
            } else {
                searchPageVisible = false;
                showNewSearchPage = false;
                isShowSearchCopyBar = false;
                searchVisible = false;
            }
            if ((dirtyFlags & 0x3a7b548b5L) != 0L) {
                LiveData<String> currentUrlOrKeyWordData = mainViewModel != null ? mainViewModel.currentUrlOrKeyWord : null;
                updateLiveDataRegistration(4, currentUrlOrKeyWordData);
                currentUrlOrKeyWord = currentUrlOrKeyWordData != null ? currentUrlOrKeyWordData.getValue() : null;
                // read urlBarEmpty
                urlBarEmpty = TextUtils.isEmpty(currentUrlOrKeyWord);
                if ((dirtyFlags & 0x220000010L) != 0L) {
                    dirtyFlags |= urlBarEmpty ? 0x2000000000L : 0x1000000000L;
                }
                if ((dirtyFlags & 0x320000010L) != 0L) {
                    // Bit 0x8000000000 records that the bar is empty. Only with that bit set does
                    // the code ask SpeechRecognitionViewModel whether the search page supports
                    // voice, which keeps that call off while text is present.
                    dirtyFlags |= urlBarEmpty ? 0x8000000000L : 0x4000000000L;
                }
                if ((dirtyFlags & 0x224040011L) != 0L) {
                    dirtyFlags |= urlBarEmpty ? 0x8000000000000L : 0x4000000000000L;
                }
                // An empty bar gets the margin_m end margin and hides the suggestion root.
                // Non-empty text gets no margin and shows it. For example, "" gives margin_m and
                // GONE, while "abc" gives 0 and VISIBLE.
                if ((dirtyFlags & 0x220000010L) != 0L) {
                    if (urlBarEmpty) {
                        padUrlBarEndMargin = padUrlBar.getResources().getDimension(R.dimen.margin_m);
                    } else {
                        padUrlBarEndMargin = 0.0F;
                    }
                    urlBarNotEmpty = !urlBarEmpty;
                    dirtyFlags |= urlBarNotEmpty ? 0x200000000000L : 0x100000000000L;
                    suggestionVisibility = urlBarNotEmpty ? View.VISIBLE : View.GONE;
                } else {
                    padUrlBarEndMargin = 0.0F;
                    urlBarNotEmpty = false;
                    suggestionVisibility = 0;
                }
            } else {
                padUrlBarEndMargin = 0.0F;
                currentUrlOrKeyWord = null;
                urlBarEmpty = false;
                urlBarNotEmpty = false;
                suggestionVisibility = 0;
            }
            // These two callbacks are plain fields, not LiveData, so they are picked up only on a
            // full rebind or when MainViewModel is replaced.
            if ((dirtyFlags & 0x220000000L) != 0L && mainViewModel != null) {
                insertionActionModeCallback = mainViewModel.insertionActionModeCallback;
                selectionActionModeCallback = mainViewModel.selectionActionModeCallback;
            } else {
                insertionActionModeCallback = null;
                selectionActionModeCallback = null;
            }
            if ((dirtyFlags & 0x220002200L) != 0L) {
                LiveData<Boolean> urlBarSelectAllData;
                LiveData<Integer> urlBarSelectionData;
                if (mainViewModel != null) {
                    urlBarSelectAllData = mainViewModel.urlBarSelectAll;
                    urlBarSelectionData = mainViewModel.urlBarSelection;
                } else {
                    urlBarSelectAllData = null;
                    urlBarSelectionData = null;
                }
                updateLiveDataRegistration(9, urlBarSelectAllData);
                updateLiveDataRegistration(13, urlBarSelectionData);
                Boolean urlBarSelectAllValue = urlBarSelectAllData != null ? urlBarSelectAllData.getValue() : null;
                Integer urlBarSelectionValue = urlBarSelectionData != null ? urlBarSelectionData.getValue() : null;
                urlBarSelectAll = ViewDataBinding.safeUnbox(urlBarSelectAllValue);
                urlBarSelection = ViewDataBinding.safeUnbox(urlBarSelectionValue);
            } else {
                urlBarSelectAll = false;
                urlBarSelection = 0;
            }
            // needScrollToTop is a SingleLiveEvent registered under id 19. Its current value is
            // passed on as a boolean, with null read as false.
            if ((dirtyFlags & 0x220080000L) != 0L) {
                LiveData<Boolean> needScrollToTopData = mainViewModel != null ? mainViewModel.needScrollToTop : null;
                updateLiveDataRegistration(19, needScrollToTopData);
                needScrollToTop = ViewDataBinding.safeUnbox(needScrollToTopData != null ? needScrollToTopData.getValue() : null);
            } else {
                needScrollToTop = false;
            }
        } else {
            padUrlBarEndMargin = 0.0F;
            needScrollToTop = false;
            currentUrlOrKeyWord = null;
            insertionActionModeCallback = null;
            suggestionVisibility = 0;
            urlBarNotEmpty = false;
            urlBarSelectAll = false;
            searchPageVisible = false;
            showNewSearchPage = false;
            urlBarSelection = 0;
            urlBarEmpty = false;
            isShowSearchCopyBar = false;
            searchVisible = false;
            selectionActionModeCallback = null;
        }

        boolean columnsBookmarkBtn;
        // Mask 0x244001002 covers the full rebind, UiChangeViewModel, NavBarViewModel,
        // bookmark-button and notch bits. Its result is kept as derived bit 0x20000000000 when the
        // bookmark button shows and 0x10000000000 when it does not, and the end-margin block after
        // the speech popup step reads it.
        if ((dirtyFlags & 0x244001002L) != 0L) {
            LiveData<Boolean> columnsBookmarkBtnData = navBarViewModel != null ? navBarViewModel.columnsBookmarkBtn : null;
            updateLiveDataRegistration(12, columnsBookmarkBtnData);
            columnsBookmarkBtn = ViewDataBinding.safeUnbox(columnsBookmarkBtnData != null ? columnsBookmarkBtnData.getValue() : null);
            dirtyFlags |= columnsBookmarkBtn ? 0x20000000000L : 0x10000000000L;
        } else {
            columnsBookmarkBtn = false;
        }

        boolean hotwordContentEmpty;
        String hotwordContent;
        boolean isSuggestionVisible;
        boolean isOutSideHotWordsVisible;
        boolean isSearchHistoryVisible;
        int inputType;
        OmniboxViewModel omniboxViewModel;
        // Outer guard for every value taken from SearchViewModel and its nested OmniboxViewModel.
        if ((dirtyFlags & 0x2a7f548bdL) != 0L) {
            if ((dirtyFlags & 0x280400008L) != 0L) {
                LiveData<Hotword> hotwordData = searchViewModel != null ? searchViewModel.hotword : null;
                updateLiveDataRegistration(3, hotwordData);
                Hotword hotword = hotwordData != null ? hotwordData.getValue() : null;
                hotwordContent = hotword != null ? hotword.getHotwordContent() : null;
                // An empty hotword sets derived bit 0x800000000. That bit is the only thing that
                // enables reading hintInside and the default-string fallback, so a non-empty
                // hotword skips both.
                hotwordContentEmpty = TextUtils.isEmpty(hotwordContent);
                if (hotwordContentEmpty) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            } else {
                hotwordContent = null;
                hotwordContentEmpty = false;
            }
            // Input type is derived from language by the view model. It is refreshed only on a
            // full rebind or a SearchViewModel change, not on any LiveData change.
            if ((dirtyFlags & 0x280000000L) != 0L && searchViewModel != null) {
                inputType = searchViewModel.getInputTypeByLanguage();
            } else {
                inputType = 0;
            }
            if ((dirtyFlags & 0x2a7b548b5L) != 0L) {
                // OmniboxViewModel sits inside a LiveData, so its three flags are registered only
                // after the outer value is read. When a new instance arrives (id 11), this block
                // moves the registrations for ids 2, 21 and 23 to the new instance's LiveData.
                LiveData<OmniboxViewModel> omniboxHistoryViewModelData = searchViewModel != null ? searchViewModel.omniboxHistoryViewModel : null;
                updateLiveDataRegistration(11, omniboxHistoryViewModelData);
                omniboxViewModel = omniboxHistoryViewModelData != null ? omniboxHistoryViewModelData.getValue() : null;
                LiveData<Boolean> isSuggestionVisibleData;
                LiveData<Boolean> isOutSideHotWordsVisibleData;
                LiveData<Boolean> isSearchHistoryVisibleData;
                if (omniboxViewModel != null) {
                    isSearchHistoryVisibleData = omniboxViewModel.isSearchHistoryVisible;
                    isSuggestionVisibleData = omniboxViewModel.isSuggestionVisible;
                    isOutSideHotWordsVisibleData = omniboxViewModel.isOutSideHotWordsVisible;
                } else {
                    isSuggestionVisibleData = null;
                    isSearchHistoryVisibleData = null;
                    isOutSideHotWordsVisibleData = null;
                }
                updateLiveDataRegistration(2, isSearchHistoryVisibleData);
                updateLiveDataRegistration(21, isSuggestionVisibleData);
                updateLiveDataRegistration(23, isOutSideHotWordsVisibleData);
                Boolean isSearchHistoryVisibleValue = isSearchHistoryVisibleData != null ? isSearchHistoryVisibleData.getValue() : null;
                Boolean isSuggestionVisibleValue = isSuggestionVisibleData != null ? isSuggestionVisibleData.getValue() : null;
                Boolean isOutSideHotWordsVisibleValue = isOutSideHotWordsVisibleData != null ? isOutSideHotWordsVisibleData.getValue() : null;
                isSearchHistoryVisible = ViewDataBinding.safeUnbox(isSearchHistoryVisibleValue);
                isSuggestionVisible = ViewDataBinding.safeUnbox(isSuggestionVisibleValue);
                isOutSideHotWordsVisible = ViewDataBinding.safeUnbox(isOutSideHotWordsVisibleValue);
            } else {
                omniboxViewModel = null;
                isSearchHistoryVisible = false;
                isOutSideHotWordsVisible = false;
                isSuggestionVisible = false;
            }
        } else {
            omniboxViewModel = null;
            inputType = 0;
            isSearchHistoryVisible = false;
            hotwordContent = null;
            hotwordContentEmpty = false;
            isOutSideHotWordsVisible = false;
            isSuggestionVisible = false;
        }

        boolean isSpeechPopupShow;
        if ((dirtyFlags & 0x300008000L) != 0L) {
            LiveData<Boolean> isSpeechPopupShowData = speechRecognitionViewModel != null ? speechRecognitionViewModel.isSpeechPopupShow : null;
            updateLiveDataRegistration(15, isSpeechPopupShowData);
            isSpeechPopupShow = ViewDataBinding.safeUnbox(isSpeechPopupShowData != null ? isSpeechPopupShowData.getValue() : null);
        } else {
            isSpeechPopupShow = false;
        }

        boolean notWaitHotListData;
        // Runs only when the page-list step found a non-empty list. With an empty list
        // notWaitHotListData stays false, so the ranking view cannot be shown.
        if ((dirtyFlags & 0x20000000000000L) != 0L) {
            LiveData<Boolean> shouldWaitHotListDataData = searchRankingViewModel != null ? searchRankingViewModel.shouldWaitHotListData : null;
            updateLiveDataRegistration(5, shouldWaitHotListDataData);
            notWaitHotListData = !ViewDataBinding.safeUnbox(shouldWaitHotListDataData != null ? shouldWaitHotListDataData.getValue() : null);
        } else {
            notWaitHotListData = false;
        }

        float bookmarkEndMargin;
        float plainEndMargin;
        // Runs when either end-margin bit was set by the bookmark step. The notch LiveData is
        // fetched again because the earlier notch block may have been skipped and left it null,
        // for example when only columnsBookmarkBtn changed.
        if ((dirtyFlags & 0x30000000000L) != 0L) {
            if (uiChangeViewModel != null) {
                notchPaddingParamsData = uiChangeViewModel.notchPaddingParams;
            }
            updateLiveDataRegistration(1, notchPaddingParamsData);
            if (notchPaddingParamsData != null) {
                notchPaddingParams = notchPaddingParamsData.getValue();
            }
            int insertRight = notchPaddingParams != null ? notchPaddingParams.insertRight : 0;
            if ((dirtyFlags & 0x20000000000L) != 0L) {
                // With the bookmark button shown, the end margin is the bookmark dimension plus
                // the right notch inset. For example, 48px plus insertRight 30 gives 78px. Without
                // the button, the plain end-margin dimension is used instead.
                bookmarkEndMargin = padSearchBar.getResources().getDimension(R.dimen.pad_search_bar_with_bookmark_end_margin) + insertRight;
            } else {
                bookmarkEndMargin = 0.0F;
            }
            if ((dirtyFlags & 0x10000000000L) != 0L) {
                plainEndMargin = padSearchBar.getResources().getDimension(R.dimen.pad_search_bar_end_margin) + insertRight;
            } else {
                plainEndMargin = 0.0F;
            }
        } else {
            bookmarkEndMargin = 0.0F;
            plainEndMargin = 0.0F;
        }

        // urlBarNotEmpty was computed earlier only under the url-text mask. When only font scale
        // or UiChangeViewModel changed, it is recomputed here from urlBarEmpty so the suggestion
        // check below does not see a stale false.
        if ((dirtyFlags & 0x80000000000L) != 0L) {
            urlBarNotEmpty = !urlBarEmpty;
            if ((dirtyFlags & 0x220000010L) != 0L) {
                dirtyFlags |= urlBarNotEmpty ? 0x200000000000L : 0x100000000000L;
            }
        }

        boolean emptyAndSearchVisible;
        if ((dirtyFlags & 0x224040011L) != 0L) {
            // True only when the bar is empty and search is visible. History visibility builds on
            // this value.
            emptyAndSearchVisible = urlBarEmpty ? searchVisible : false;
            dirtyFlags |= emptyAndSearchVisible ? 0x2000000000000L : 0x1000000000000L;
        } else {
            emptyAndSearchVisible = false;
        }

        boolean hintInsideContentNull;
        String hintInsideContent;
        // Reached only when the hotword is empty. hintInside is registered as id 22 only in that
        // case, so when a hotword exists, changes to hintInside produce no rebind.
        if ((dirtyFlags & 0x800000000L) != 0L) {
            LiveData<Hotword> hintInsideData = searchViewModel != null ? searchViewModel.hintInside : null;
            updateLiveDataRegistration(22, hintInsideData);
            Hotword hintInside = hintInsideData != null ? hintInsideData.getValue() : null;
            hintInsideContent = hintInside != null ? hintInside.getHotwordContent() : null;
            // Only null triggers the default-string fallback. An empty content string stays "" and
            // becomes the hint as is.
            hintInsideContentNull = hintInsideContent == null;
            dirtyFlags |= hintInsideContentNull ? 0x80000000000000L : 0x40000000000000L;
        } else {
            hintInsideContent = null;
            hintInsideContentNull = false;
        }

        boolean supportSearchPage;
        // Asks the view model only when the url bar is empty (derived bit 0x8000000000) and the
        // view model is set. Otherwise voice support counts as false.
        if ((dirtyFlags & 0x8000000000L) != 0L && speechRecognitionViewModel != null) {
            supportSearchPage = speechRecognitionViewModel.isSupportSearchPage();
        } else {
            supportSearchPage = false;
        }
        boolean searchContainerVisible;
        if ((dirtyFlags & 0x224040001L) != 0L) {
            // The search container is visible only when search is visible and the facade is the
            // pad one.
            searchContainerVisible = searchVisible ? isPadFacade : false;
        } else {
            searchContainerVisible = false;
        }
        // Forces false when the speech mask did not change or the bar has text. The speech
        // container is therefore hidden whenever any text is typed.
        if ((dirtyFlags & 0x320000010L) == 0L || !urlBarEmpty) {
            supportSearchPage = false;
        }
        // Chooses between the two end margins by whether the bookmark button shows, and uses 0
        // when the mask is clean. That 0 is never applied, because the margin is written under the
        // same mask.
        float searchBarEndMargin = (dirtyFlags & 0x244001002L) != 0L ? columnsBookmarkBtn ? bookmarkEndMargin : plainEndMargin : 0.0F;
        boolean suggestionVisible;
        if ((dirtyFlags & 0x224100010L) != 0L) {
            // Suggestions are shown only when the font is not super-scaled and the bar has text.
            // For example, "abc" at normal scale gives true, and the same text at super scale
            // gives false.
            suggestionVisible = notSupperFontScale ? urlBarNotEmpty : false;
        } else {
            suggestionVisible = false;
        }
        if ((dirtyFlags & 0x2a7b548b5L) != 0L) {
            // An empty page list overrides the hot-list result, so ranking also needs at least one
            // page. A true result sets derived bit 0x200000000000000, and only that bit allows
            // reading child mode.
            if (!pageListNotEmpty) {
                notWaitHotListData = false;
            }
            dirtyFlags |= notWaitHotListData ? 0x200000000000000L : 0x100000000000000L;
        } else {
            notWaitHotListData = false;
        }
        long historyVisibleFlags = dirtyFlags & 0x224040011L;
        boolean historyVisible;
        if (historyVisibleFlags != 0L) {
            // History shows only when the bar is empty, search is visible and the facade is the
            // pad one. A miss on any of the three gives false.
            historyVisible = emptyAndSearchVisible ? isPadFacade : false;
        } else {
            historyVisible = false;
        }
        boolean notChildMode;
        if ((dirtyFlags & 0x200000000000000L) != 0L) {
            // Child mode is read, and registered as id 24, only when ranking is otherwise
            // possible. A child-mode change therefore triggers no rebind while the list is empty
            // or the hot-list wait is on.
            LiveData<Boolean> isChildModeData = mainViewModel != null ? mainViewModel.isChildMode : null;
            updateLiveDataRegistration(24, isChildModeData);
            notChildMode = !ViewDataBinding.safeUnbox(isChildModeData != null ? isChildModeData.getValue() : null);
        } else {
            notChildMode = false;
        }
        if ((dirtyFlags & 0x800000000L) != 0L) {
            if (hintInsideContentNull) {
                // If hintInside has no content, the string resource search_or_type_url becomes the
                // fallback hint.
                hintInsideContent = padUrlBar.getResources().getString(R.string.search_or_type_url);
            }
        } else {
            hintInsideContent = null;
        }
        long hintFlags = dirtyFlags & 0x280400008L;
        String hint;
        if (hintFlags != 0L) {
            // The hotword content is preferred. Only an empty hotword falls back to hintInside or
            // the default string. For example, a hotword "weather" gives the hint "weather", and
            // an empty hotword with a null hintInside gives the resource text.
            hint = hotwordContentEmpty ? hintInsideContent : hotwordContent;
        } else {
            hint = null;
        }
        long showRankingFlags = dirtyFlags & 0x2a7b548b5L;
        boolean showRanking;
        if (showRankingFlags != 0L) {
            // Ranking shows only when the list is non-empty, the hot-list wait is off and child
            // mode is off.
            showRanking = notWaitHotListData ? notChildMode : false;
        } else {
            showRanking = false;
        }

        // batch finished
        if ((dirtyFlags & 0x200000000L) != 0L) {
            // Runs only on a full invalidation, so these listeners and settings are attached once,
            // not on every change.
            this.deleteButton.setOnClickListener(mCallback4);
            this.rootFrameLayout.setOnGenericMotionListener(MouseButtonListener.create());
            // The top margin uses the status bar size as read at this moment and is applied again
            // only on the next full invalidation.
            CommonBindingAdapters.setLayoutMarginTop(this.padSearchBar, StatusBarUtil.getStatusBarSize());
            this.padSearchContainer.setOnGenericMotionListener(MouseButtonListener.create());
            this.padUrlBar.setOnFocusChangeListener(mCallback1);
            this.padUrlBar.setOnLongClickListener(mCallback2);
            // Installs the text-changed callback (id 3) and the inverse listener that writes the
            // text back to currentUrlOrKeyWord.
            TextViewBindingAdapter.setTextWatcher(this.padUrlBar, null, mCallback3, null, urlBarInverseBindingListener);
            // Click callback 5 opens voice search.
            CommonBindingAdapters.setOnClickListener(this.speechRecognizeContainer, mCallback5, 2, 500L);
            // The search action is used when ServiceLocationManager allows it, and the go action
            // otherwise. This is checked once, on a full rebind.
            if (getBuildSdkInt() >= 3) {
                // no extract UI, no fullscreen, action search or go
                this.padUrlBar.setImeOptions(0x10000000 | (ServiceLocationManager.getInstance().isSearchActionEnabled() ? 3 : 2) | 0x2000000);
            }
        }
        // Everything derived from the url text is applied together under mask 0x220000010, so the
        // delete button, suggestion root, end margin and text always come from the same text
        // value.
        if ((dirtyFlags & 0x220000010L) != 0L) {
            CommonBindingAdapters.setGoneUnless(this.deleteButton, urlBarNotEmpty);
            this.omniboxResultsSuggestion.getRoot().setVisibility(suggestionVisibility);
            CommonBindingAdapters.setLayoutMarginEnd(this.padUrlBar, padUrlBarEndMargin);
            TextViewBindingAdapter.setText(this.padUrlBar, currentUrlOrKeyWord);
        }
        // Styles the five search-bar views from both night mode and incognito. Either nullable
        // Boolean is passed to the adapters unconverted.
        if ((dirtyFlags & 0x214020040L) != 0L) {
            NightModeBindingAdapters.setViewNightMode(this.deleteButton, 0, 0, 0, 0, R.drawable.delete_button_bg,
                    R.drawable.ic_logo_public_input_cancel, 0, 0, R.color.searchbar_icon, 0, inNightMode, isIncognitoMode);
            BrowserBindingAdapters.setViewNightModeLayout(this.padSearchBar, R.drawable.searchbar_page_bg, 0, null, null, isIncognitoMode, inNightMode,
                    null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.padUrlBar, R.color.urlbar_text_color, R.color.search_hint_color,
                    0, 0, 0, 0, 0, 0, 0, 0, inNightMode, isIncognitoMode);
            BrowserBindingAdapters.setViewNightModeLayout(this.speechRecognizeContainer, R.drawable.delete_button_bg, 0, null, null, isIncognitoMode, inNightMode,
                    null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.voiceSearchButton, 0, 0, 0, 0, 0,
                    R.drawable.ic_logo_search_microphone, 0, 0, R.color.microphone_icon, 0, inNightMode, isIncognitoMode);
        }
        if ((dirtyFlags & 0x220080000L) != 0L) {
            CommonBindingAdapters.scrollToTop(this.omniboxResultsContainer, needScrollToTop);
        }
        // These three views follow night mode only, because mask 0x210000040 has no incognito or
        // UiChangeViewModel bit.
        if ((dirtyFlags & 0x210000040L) != 0L) {
            BrowserBindingAdapters.setViewNightModeLayout(this.omniboxResultsContainer, 0, 0, null, null, null, inNightMode,
                    null, null, null, null, null, null, null, null, null, null);
            this.omniboxResultsSuggestion.setInNightMode(inNightMode);
            BrowserBindingAdapters.setViewNightModeLayout(this.padOmniboxResultsLayout, R.drawable.strip_menu_bg, 0, null, null, null, inNightMode,
                    null, null, null, null, null, null, null, null, null, null);
        }
        if (historyVisibleFlags != 0L) {
            // The included history binding receives visibility as a variable and has its own
            // pending bindings, which executeBindingsOn at the end of this method runs.
            this.omniboxResultsHistory.setIsVisible(historyVisible);
        }
        if ((dirtyFlags & 0x220000000L) != 0L) {
            // MainViewModel and the action-mode callbacks taken from it share mask 0x220000000,
            // since they change only when the view model is replaced or on a full rebind.
            this.omniboxResultsHistory.setMainViewModel(mainViewModel);
            BrowserBindingAdapters.setInsertionActionModeCallback(this.padUrlBar, insertionActionModeCallback);
            BrowserBindingAdapters.setSelectionActionModeCallback(this.padUrlBar, selectionActionModeCallback);
        }
        if ((dirtyFlags & 0x204000000L) != 0L) {
            this.omniboxResultsHistory.setUiChangeViewModel(uiChangeViewModel);
            this.omniboxResultsSuggestion.setUiChange(uiChangeViewModel);
        }
        if ((dirtyFlags & 0x204000002L) != 0L) {
            this.omniboxResultsHistory.setNotchPaddingParams(notchPaddingParams);
            CommonBindingAdapters.setLayoutMarginStart(this.padSearchBar, padSearchBarStartMargin);
        }
        if ((dirtyFlags & 0x280000800L) != 0L) {
            // Both included bindings get the nested OmniboxViewModel. It is null when
            // SearchViewModel or its LiveData value is missing.
            this.omniboxResultsHistory.setViewModel(omniboxViewModel);
            this.omniboxResultsSuggestion.setOmnibox(omniboxViewModel);
        }
        if ((dirtyFlags & 0x280000000L) != 0L) {
            this.omniboxResultsHistory.setSearchViewModel(searchViewModel);
            if (getBuildSdkInt() >= 3) {
                // The input type is applied only when the SearchViewModel mask matches, using the
                // value computed from its language.
                this.padUrlBar.setInputType(inputType);
            }
        }
        if ((dirtyFlags & 0x202000000L) != 0L) {
            this.omniboxResultsHistory.setSearchRankingViewModel(searchRankingViewModel);
        }
        if ((dirtyFlags & 0x224100010L) != 0L) {
            this.omniboxResultsSuggestion.setIsVisible(suggestionVisible);
        }
        if (showRankingFlags != 0L) {
            // Hands every computed visibility input to one adapter that arranges the results
            // panel. It runs under the ranking mask, whose block computes all of these inputs.
            BrowserBindingAdapters.setSearchViewVisibility(this.padOmniboxResultsLayout, searchVisible, isPadFacade, isOutSideHotWordsVisible,
                    isSearchHistoryVisible, isSuggestionVisible, urlBarEmpty, isSupperFontScale, showRanking, showNewSearchPage,
                    isShowSearchCopyBar);
        }
        if ((dirtyFlags & 0x244001002L) != 0L) {
            CommonBindingAdapters.setLayoutMarginEnd(this.padSearchBar, searchBarEndMargin);
        }
        if ((dirtyFlags & 0x224040001L) != 0L) {
            CommonBindingAdapters.setInvisibleUnless(this.padSearchContainer, searchContainerVisible);
        }
        if (hintFlags != 0L) {
            // Null is passed when the hint mask did not change, but setHint is called only under
            // that same mask, so a clean mask never clears the hint.
            this.padUrlBar.setHint(hint);
        }
        if ((dirtyFlags & 0x300008000L) != 0L) {
            this.padUrlBar.setIsSpeechPopupShow(isSpeechPopupShow);
        }
        if ((dirtyFlags & 0x220000001L) != 0L) {
            this.padUrlBar.setSearchPageVisible(searchPageVisible);
        }
        if ((dirtyFlags & 0x204020000L) != 0L) {
            // The keyboard mode follows incognito. It is applied under mask 0x204020000, which
            // adds only the full-rebind and UiChangeViewModel bits to the incognito bit.
            BrowserBindingAdapters.setKeyboardMode(this.padUrlBar, isIncognitoMode);
        }
        if ((dirtyFlags & 0x220002200L) != 0L) {
            UrlBarBindingAdapters.bindSelection(this.padUrlBar, urlBarSelection, urlBarSelectAll);
        }
        if ((dirtyFlags & 0x320000010L) != 0L) {
            // The speech container is shown only when the bar is empty and the search page
            // supports voice, as derived in the voice-support steps above.
            CommonBindingAdapters.setGoneUnless(this.speechRecognizeContainer, supportSearchPage);
        }
        // The included bindings run after this pass has pushed their variables, so their own
        // executeBindings sees the values just set.
        executeBindingsOn(omniboxResultsHistory);
        executeBindingsOn(omniboxResultsSuggestion);
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        SearchViewModel searchViewModel = mSearchViewModel;
        // Returning false leaves the long click unconsumed when no SearchViewModel is set.
        // Otherwise the view model's onLongPress result decides.
        boolean searchViewModelOnLongPress = false;
        if (searchViewModel != null) {
            searchViewModelOnLongPress = searchViewModel.onLongPress();
        }
        return searchViewModelOnLongPress;
    }
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        MainViewModel mainViewModel = mMainViewModel;
        SearchViewModel searchViewModel = mSearchViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        // Text changes are forwarded only when both SearchViewModel and MainViewModel are set and
        // searchVisible is not a null LiveData. While search is visible, the pad-facade value is
        // passed, and nothing is forwarded if UiChangeViewModel or its isPadFacade LiveData is
        // missing. While search is hidden, false is passed instead.
        if (searchViewModel != null && mainViewModel != null) {
            LiveData<Boolean> mainViewModelSearchVisible = mainViewModel.searchVisible;
            if (mainViewModelSearchVisible != null) {
                if (ViewDataBinding.safeUnbox(mainViewModelSearchVisible.getValue())) {
                    if (uiChangeViewModel != null) {
                        LiveData<Boolean> uiChangeViewModelIsPadFacade = uiChangeViewModel.isPadFacade;
                        if (uiChangeViewModelIsPadFacade != null) {
                            searchViewModel.onTextChanged(ViewDataBinding.safeUnbox(uiChangeViewModelIsPadFacade.getValue()), callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
                        }
                    }
                }
                else {
                    searchViewModel.onTextChanged(false, callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
                }
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Source ids match the ones given to the OnClickListener objects in the constructor: 4
        // belongs to the delete button, 5 to the speech container.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                MainViewModel mainViewModel = mMainViewModel;
                if (mainViewModel != null) {
                    // Clearing the url text through the view model updates the bar through its url
                    // text bit 0x10, which also hides the delete button and shows the speech
                    // container when voice search is supported.
                    mainViewModel.setCurrentUrlOrKeyWordEmpty();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                SpeechRecognitionViewModel speechRecognitionViewModel = mSpeechRecognitionViewModel;
                if (speechRecognitionViewModel != null) {
                    speechRecognitionViewModel.openVoiceSearch("0", true);
                }
                break;
            }
        }
    }
    /**
     * Forwards the url bar's new focus state, and does nothing while no MainViewModel is set.
     */
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , View callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        MainViewModel mainViewModel = mMainViewModel;
        if (mainViewModel != null) {
            mainViewModel.onUrlFocusChange(callbackArg_1);
        }
    }
}
