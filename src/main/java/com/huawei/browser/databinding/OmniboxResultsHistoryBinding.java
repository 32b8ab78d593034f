/*
 * Binds the omnibox result panel to seven bound variables and twenty-six observed fields: search
 * history in flow, single-row and double-row forms, hot-word lists, an underside hotword card, a
 * paste shortcut, a copy bar and a ranking area. Setters and field callbacks only OR bits into a
 * dirty mask and request a rebind. executeBindings later snapshots the masks, recomputes only the
 * expressions those bits reach, and pushes the results into the views and six included bindings.
 * Bits above 33, and every bit of the second mask, record which side of each boolean test was
 * taken, so a later step reads a LiveData only when its short-circuit chain actually gets that
 * far. A click on the paste shortcut goes through numbered callback 1 to the omnibox view model.
 */
package com.huawei.browser.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.layout.ExpandFlowLayout;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.search.ranking.SearchRankingViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdaptersEx;
import com.huawei.hicloud.framework.utils.NotchManager;

import java.util.List;

/**
 * Implementing the generated Listener interface lets the numbered OnClickListener built in the
 * constructor call back into _internalCallbackOnClick. The bound view fields that are not declared
 * here, such as enterOrSearch, are filled through the super constructor.
 */
public class OmniboxResultsHistoryBinding extends OmniboxResultsHistoryLayoutBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    /**
     * Layouts merged by include, keyed by the index of the view that hosts them; mapBindings uses
     * this table to create the nested bindings that land in slots 14 to 19 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression; here only the ranking ViewStub, which
     * mapBindings places in slot 20.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // dirty bits, see the flag mapping below the class; higher bits cache branch results
    private long mDirtyFlags = -1L;
    /**
     * Second dirty mask; after construction the field is only ever zeroed. The local copy in
     * executeBindings collects derived branch bits, such as 0x200 for "not on the new search page"
     * and 0x800 for "general search visible", which gate later LiveData reads.
     */
    private long mDirtyFlags1 = -1L;
    /**
     * Included hotword card from slot 14; it receives the notch padding, the search and UI view
     * models and the computed underside-hotword visibility.
     */
    @Nullable
    private final com.huawei.browser.databinding.SearchPageHotwordLayoutBinding searchPageHotwordLayout;
    /**
     * Included title bar from slot 18, given the search-history title and the delete content
     * description on a full bind.
     */
    @Nullable
    private final com.huawei.browser.databinding.SubheaderTitleImagBinding subheaderTitleImage;
    /**
     * Double-row history card from slot 12; it is shown only when history is double-row and the
     * history-visible flag holds.
     */
    @NonNull
    private final RelativeLayout searchHistoryContainer;
    /**
     * Legacy container from slot 4; executeBindings can show it only while the new search page is
     * off.
     */
    @NonNull
    private final LinearLayout legacySearchContainer;
    /**
     * Included title from slot 16, labelled with the hot-words string on a full bind.
     */
    @Nullable
    private final com.huawei.browser.databinding.SubheaderTitleActionBinding subheaderTitleAction;
    /**
     * Underside hotwords card from slot 7; its side margins follow the notch insets and its top
     * margin follows whether the outside hot words are shown.
     */
    @NonNull
    private final RelativeLayout undersideHotwordsContainer;
    /**
     * Layout from slot 9 whose visibility tracks the ranking area computed for the new search
     * page.
     */
    @NonNull
    private final LinearLayout outsideHotwordsLayout;
    /**
     * Listener with source id 1, built once in the constructor and attached to the paste shortcut
     * whenever bit 33 (invalidate all) is set.
     */
    @Nullable
    private final View.OnClickListener pasteShortcutClickCallback;

    static {
        // The size 21 must match the array that mapBindings fills: views at indices 0 to 13,
        // includes at 14 to 19 and the ranking stub at 20.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The root view (index 0) hosts two includes: the hotword layout goes into slot 14 and the
        // copy bar into slot 15.
        sIncludes.setIncludes(0, new String[] {"search_page_hotword_layout", "search_copy_bar_layout"},
                new int[] {14, 15}, new int[] {R.layout.search_page_hotword_layout, R.layout.search_copy_bar_layout});
        // Views 5, 7, 10 and 12 each host one header include, placed in slots 16, 17, 18 and 19 in
        // that order; the casts in the private constructor depend on these slot numbers.
        sIncludes.setIncludes(5, new String[] {"subheader_title_action"}, new int[] {16},
                new int[] {R.layout.subheader_title_action});
        sIncludes.setIncludes(7, new String[] {"subheader_title_action"}, new int[] {17},
                new int[] {R.layout.subheader_title_action});
        sIncludes.setIncludes(10, new String[] {"subheader_title_imag"}, new int[] {18},
                new int[] {R.layout.subheader_title_imag});
        sIncludes.setIncludes(12, new String[] {"subheader_with_expand_image_layout"}, new int[] {19},
                new int[] {R.layout.subheader_with_expand_image_layout});
        sViewsWithIds = new SparseIntArray();
        // The ranking stub has no expression of its own, so it is found by id and stored in slot
        // 20 for the ViewStubProxy.
        sViewsWithIds.put(R.id.ranking_view_stub, 20);
    }

    /**
     * Walks the root view once through mapBindings, filling the 21 slots from tagged views, the
     * include table and the id map, then hands the array to the private constructor.
     */
    public OmniboxResultsHistoryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its type. Any change to the layout's view order or include table must be
     * mirrored in these indices, or the casts will fail at runtime.
     */
    private OmniboxResultsHistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 26 is the number of local field ids, 0 to 25, that onFieldChange dispatches on and that
        // executeBindings registers through updateLiveDataRegistration.
        super(bindingComponent, root, 26
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]
            , (com.huawei.browser.layout.ExpandFlowLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[20])
            , (android.widget.LinearLayout) bindings[0]
            , (com.huawei.browser.databinding.SearchCopyBarLayoutBinding) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.huawei.browser.databinding.SubheaderWithExpandImageLayoutBinding) bindings[19]
            , (com.huawei.browser.databinding.SubheaderTitleActionBinding) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.huawei.hicloud.widget.EllipsizeTextView) bindings[3]
            );
        // Clears the binding tags the layout placed on each bound view, now that mapBindings has
        // captured the views.
        this.enterOrSearch.setTag(null);
        this.flowSearchHistoryList.setTag(null);
        this.hotWordsList.setTag(null);
        this.hotWordsListContainer.setTag(null);
        // Each include is registered with setContainedBinding, so its own rebind requests go
        // through this binding and it is executed from the end of executeBindings.
        this.searchPageHotwordLayout = (com.huawei.browser.databinding.SearchPageHotwordLayoutBinding) bindings[14];
        setContainedBinding(this.searchPageHotwordLayout);
        this.subheaderTitleImage = (com.huawei.browser.databinding.SubheaderTitleImagBinding) bindings[18];
        setContainedBinding(this.subheaderTitleImage);
        this.searchHistoryContainer = (android.widget.RelativeLayout) bindings[12];
        this.searchHistoryContainer.setTag(null);
        this.legacySearchContainer = (android.widget.LinearLayout) bindings[4];
        this.legacySearchContainer.setTag(null);
        this.subheaderTitleAction = (com.huawei.browser.databinding.SubheaderTitleActionBinding) bindings[16];
        setContainedBinding(this.subheaderTitleAction);
        this.undersideHotwordsContainer = (android.widget.RelativeLayout) bindings[7];
        this.undersideHotwordsContainer.setTag(null);
        this.outsideHotwordsLayout = (android.widget.LinearLayout) bindings[9];
        this.outsideHotwordsLayout.setTag(null);
        this.newSearchHistoryListContainer.setTag(null);
        this.omniboxPasteShortcut.setTag(null);
        // Makes this binding the container of whatever binding the stub produces once it is
        // inflated; the end of executeBindings relies on this to drive that binding.
        this.rankingViewStub.setContainingBinding(this);
        this.resultHistoryContainer.setTag(null);
        setContainedBinding(this.searchCopyBar);
        this.searchHistoryList.setTag(null);
        setContainedBinding(this.subheaderExpandTitleImageLayout);
        setContainedBinding(this.subheaderTitle);
        this.twoFlowSearchHistoryList.setTag(null);
        this.urlOrSearchText.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        // The id 1 passed here is the sourceId that comes back in _internalCallbackOnClick.
        pasteShortcutClickCallback = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        // Runs last, after every field and include is assigned, because invalidateAll touches all
        // six includes and schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Sets only bit 33 instead of every bit. Every top-level mask tested in executeBindings
     * contains bit 33, so this single bit forces each non-derived branch to recompute. It also
     * replaces the initial -1 of both masks and clears the second mask, then invalidates every
     * include before scheduling one rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200000000L;
                mDirtyFlags1 = 0L;
        }
        searchPageHotwordLayout.invalidateAll();
        searchCopyBar.invalidateAll();
        subheaderTitleAction.invalidateAll();
        subheaderTitle.invalidateAll();
        subheaderTitleImage.invalidateAll();
        subheaderExpandTitleImageLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either mask is non-zero or any of the six includes has its own
     * pending work. The checks stop at the first true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0 || mDirtyFlags1 != 0) {
                return true;
            }
        }
        if (searchPageHotwordLayout.hasPendingBindings()) {
            return true;
        }
        if (searchCopyBar.hasPendingBindings()) {
            return true;
        }
        if (subheaderTitleAction.hasPendingBindings()) {
            return true;
        }
        if (subheaderTitle.hasPendingBindings()) {
            return true;
        }
        if (subheaderTitleImage.hasPendingBindings()) {
            return true;
        }
        if (subheaderExpandTitleImageLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a BR id to its typed setter and returns false for an id this layout does not
     * declare. Each value is cast to the setter's parameter type, so the object must match the
     * declared variable type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isVisible == variableId) {
            setIsVisible((boolean) variable);
        }
        else if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams) variable);
        }
        else if (BR.searchRankingViewModel == variableId) {
            setSearchRankingViewModel((com.huawei.browser.search.ranking.SearchRankingViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((com.huawei.browser.viewmodel.MainViewModel) variable);
        }
        else if (BR.searchViewModel == variableId) {
            setSearchViewModel((com.huawei.browser.viewmodel.SearchViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.OmniboxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 26 (0x4000000) drives the result-history container's visibility and, together with
     * general search, the copy bar. notifyPropertyChanged reports the change to observers of this
     * binding before the rebind is scheduled.
     */
    @Override
    public void setIsVisible(boolean IsVisible) {
        mIsVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }

    /**
     * Bit 27 selects the margin block that adds the notch insets to the card start dimension, and
     * also passes the params on to the hotword card and the copy bar.
     */
    @Override
    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams NotchPaddingParams) {
        mNotchPaddingParams = NotchPaddingParams;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(BR.notchPaddingParams);
        super.requestRebind();
    }

    /**
     * Bit 28 reaches the ranking chain, which reads pageList, shouldWaitHotListData and child mode
     * only when history is hidden on the new search page.
     */
    @Override
    public void setSearchRankingViewModel(@Nullable SearchRankingViewModel SearchRankingViewModel) {
        mSearchRankingViewModel = SearchRankingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(BR.searchRankingViewModel);
        super.requestRebind();
    }

    /**
     * Bit 29 re-reads every UI LiveData it controls: pad facade, font scale, night mode, fold
     * state and landscape. It also passes the new model to four includes.
     */
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * Bit 30 re-reads the clip text, paste-or-enter text, new-page flag, copy bar flag, paste
     * shortcut flag and child mode, and passes the model on to the copy bar.
     */
    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    /**
     * Bit 31 re-reads general-search state and the hotword chain, and passes the model on to the
     * hotword card.
     */
    @Override
    public void setSearchViewModel(@Nullable SearchViewModel SearchViewModel) {
        mSearchViewModel = SearchViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }

    /**
     * Bit 32 re-reads the history records, handlers, binders, history visibility, the double-row
     * flag and the outside hot words, and passes the model to the header includes.
     */
    @Override
    public void setViewModel(@Nullable OmniboxViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes the owner down to each include so their LiveData observers follow the same lifecycle
     * as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchPageHotwordLayout.setLifecycleOwner(lifecycleOwner);
        searchCopyBar.setLifecycleOwner(lifecycleOwner);
        subheaderTitleAction.setLifecycleOwner(lifecycleOwner);
        subheaderTitle.setLifecycleOwner(lifecycleOwner);
        subheaderTitleImage.setLifecycleOwner(lifecycleOwner);
        subheaderExpandTitleImageLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the id given to updateLiveDataRegistration in executeBindings, and each case
     * casts the object back to the type registered under that id. A true result tells the base
     * binding the change counts, and a rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsGeneralSearchLive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsLandscape((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeSearchHistoryRecords((androidx.lifecycle.MediatorLiveData<java.util.List<com.huawei.browser.database.entities.SearchHistory>>) object, fieldId);
            case 3 :
                return onChangeSubheaderExpandTitleImageLayout((com.huawei.browser.databinding.SubheaderWithExpandImageLayoutBinding) object, fieldId);
            case 4 :
                return onChangeHotword((androidx.lifecycle.MediatorLiveData<com.huawei.browser.search.database.entities.Hotword>) object, fieldId);
            case 5 :
                return onChangeShouldWaitHotListData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangePageList((androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.search.ranking.RankingPageModel>>) object, fieldId);
            case 7 :
                return onChangeClipPasteText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeIsOutSideHotWordsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangePasteOrEnter((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeResetSearchHistory((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeShowSearchCopyBar((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeShowNewSearchPage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeSubheaderTitle((com.huawei.browser.databinding.SubheaderTitleActionBinding) object, fieldId);
            case 14 :
                return onChangeUiChangeViewModelIsPadFacade((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeUndersideHotwordSwitchOpen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeIsSupperFontScale((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeUndersideHotword((androidx.lifecycle.MutableLiveData<com.huawei.browser.search.database.entities.Hotword>) object, fieldId);
            case 18 :
                return onChangeOutSideHotwords((androidx.lifecycle.MediatorLiveData<java.util.List<com.huawei.browser.search.database.entities.Hotword>>) object, fieldId);
            case 19 :
                return onChangeIsSearchHistoryVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeSearchCopyBar((com.huawei.browser.databinding.SearchCopyBarLayoutBinding) object, fieldId);
            case 21 :
                return onChangeIsChildMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 22 :
                return onChangeInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 23 :
                return onChangeIsFoldScreenExpand((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 24 :
                return onChangeIsDoubleRowHistory((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 25 :
                return onChangePasteShortcutVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler below follows one pattern: for BR._all, which is how a LiveData value
     * change arrives, it ORs its own low bit under the lock (bit 0 here, general-search state) and
     * returns true. Any other field id returns false and changes nothing.
     */
    private boolean onChangeIsGeneralSearchLive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsGeneralSearchLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsLandscape(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchHistoryRecords(androidx.lifecycle.MediatorLiveData<java.util.List<com.huawei.browser.database.entities.SearchHistory>> SearchHistoryRecords, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubheaderExpandTitleImageLayout(com.huawei.browser.databinding.SubheaderWithExpandImageLayoutBinding SubheaderExpandTitleImageLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4: a hotword change matters only while general search is live and the underside switch
     * is open, because only then is the hotword read again.
     */
    private boolean onChangeHotword(androidx.lifecycle.MediatorLiveData<com.huawei.browser.search.database.entities.Hotword> Hotword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShouldWaitHotListData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShouldWaitHotListData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6: the page list is read only while history is hidden on the new search page, so a
     * change here affects only the ranking area.
     */
    private boolean onChangePageList(androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.search.ranking.RankingPageModel>> PageList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClipPasteText(androidx.lifecycle.MutableLiveData<java.lang.String> ClipPasteText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsOutSideHotWordsVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsOutSideHotWordsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasteOrEnter(androidx.lifecycle.MutableLiveData<java.lang.String> PasteOrEnter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResetSearchHistory(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ResetSearchHistory, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowSearchCopyBar(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowSearchCopyBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowNewSearchPage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowNewSearchPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubheaderTitle(com.huawei.browser.databinding.SubheaderTitleActionBinding SubheaderTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsPadFacade(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUndersideHotwordSwitchOpen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UndersideHotwordSwitchOpen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsSupperFontScale(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsSupperFontScale, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUndersideHotword(androidx.lifecycle.MutableLiveData<com.huawei.browser.search.database.entities.Hotword> UndersideHotword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOutSideHotwords(androidx.lifecycle.MediatorLiveData<java.util.List<com.huawei.browser.search.database.entities.Hotword>> OutSideHotwords, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 19: history visibility feeds the history cards, the underside hotwords card, the legacy
     * container and the ranking area, so several masks below include 0x80000.
     */
    private boolean onChangeIsSearchHistoryVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsSearchHistoryVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchCopyBar(com.huawei.browser.databinding.SearchCopyBarLayoutBinding SearchCopyBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 21: child mode is read through this LiveData only once ranking is ready; the legacy
     * hot-word checks query ChildModeManager directly instead.
     */
    private boolean onChangeIsChildMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsChildMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> InNightMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsFoldScreenExpand(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsFoldScreenExpand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsDoubleRowHistory(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsDoubleRowHistory, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasteShortcutVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PasteShortcutVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the click of the paste shortcut, since callback 1 is its only listener. It does
     * nothing unless both the main and omnibox view models are bound.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        MainViewModel mainViewModel = this.mMainViewModel;
        OmniboxViewModel viewModel = this.mViewModel;
        if (viewModel != null && mainViewModel != null) {
            // The clip text is read at click time from the LiveData, not from the bound view. When
            // the clip is empty, the handler gets the raw null or empty value, not the "enter"
            // string the view shows.
            LiveData currentClipPasteText = mainViewModel.currentClipPasteText;
            if (currentClipPasteText != null) {
                viewModel.clipTextClickHandler((String) currentClipPasteText.getValue());
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlags1;
        // Copies both masks and zeroes them under the lock, so a change that arrives while the
        // views are being updated sets fresh bits and schedules another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            dirtyFlags1 = mDirtyFlags1;
            mDirtyFlags1 = 0L;
        }
        // Local copies of the bound variables keep one consistent set of values for the whole
        // pass, even if a setter runs on another thread.
        boolean mIsVisible = this.mIsVisible;
        NotchManager.NotchPaddingParams mNotchPaddingParams = this.mNotchPaddingParams;
        SearchRankingViewModel searchRankingViewModel = this.mSearchRankingViewModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        MainViewModel mainViewModel = this.mMainViewModel;
        SearchViewModel searchViewModel = this.mSearchViewModel;
        OmniboxViewModel viewModel = this.mViewModel;
        // The only margin given a default here, because it is assigned in just one branch of the
        // legacy hot-words block further down.
        float undersideHotwordsMarginTop = 0.0F;
        float pasteShortcutMarginEnd;
        float newHistoryMarginEnd;
        float pasteShortcutMarginStart;
        float newHistoryMarginStart;
        float undersideHotwordsMarginEnd;
        float undersideHotwordsMarginStart;
        float searchHistoryContainerMarginEnd;
        float searchHistoryContainerMarginStart;
        float hotWordsMarginEnd;
        float hotWordsMarginStart;
        // Mask 0x208000000 is bit 27 (notch params) plus bit 33 (invalidate all). Each side margin
        // is the card start dimension plus the matching inset; null params count as zero insets.
        // Example: insertLeft 40, insertRight 0 and a card start of 24 px give start margins of 64
        // and end margins of 24 on all five containers.
        if ((dirtyFlags & 0x208000000L) != 0L) {
            int insertLeft;
            int insertRight;
            if (mNotchPaddingParams != null) {
                insertLeft = mNotchPaddingParams.insertLeft;
                insertRight = mNotchPaddingParams.insertRight;
            } else {
                insertRight = 0;
                insertLeft = 0;
            }
            float cardStart = this.undersideHotwordsContainer.getResources().getDimension(R.dimen.emui_dimens_card_start);
            float insetLeft = insertLeft;
            undersideHotwordsMarginStart = cardStart + insetLeft;
            searchHistoryContainerMarginStart = searchHistoryContainer.getResources().getDimension(R.dimen.emui_dimens_card_start) + insetLeft;
            pasteShortcutMarginStart = this.omniboxPasteShortcut.getResources().getDimension(R.dimen.emui_dimens_card_start) + insetLeft;
            newHistoryMarginStart = newSearchHistoryListContainer.getResources().getDimension(R.dimen.emui_dimens_card_start) + insetLeft;
            hotWordsMarginStart = hotWordsListContainer.getResources().getDimension(R.dimen.emui_dimens_card_start) + insetLeft;
            float newHistoryCardStart = newSearchHistoryListContainer.getResources().getDimension(R.dimen.emui_dimens_card_start);
            float insetRight = insertRight;
            searchHistoryContainerMarginEnd = searchHistoryContainer.getResources().getDimension(R.dimen.emui_dimens_card_start) + insetRight;
            undersideHotwordsMarginEnd = this.undersideHotwordsContainer.getResources().getDimension(R.dimen.emui_dimens_card_start) + insetRight;
            hotWordsMarginEnd = hotWordsListContainer.getResources().getDimension(R.dimen.emui_dimens_card_start) + insetRight;
            pasteShortcutMarginEnd = this.omniboxPasteShortcut.getResources().getDimension(R.dimen.emui_dimens_card_start) + insetRight;
            newHistoryMarginEnd = newHistoryCardStart + insetRight;
        } else {
            undersideHotwordsMarginStart = 0.0F;
            hotWordsMarginStart = 0.0F;
            hotWordsMarginEnd = 0.0F;
            searchHistoryContainerMarginStart = 0.0F;
            searchHistoryContainerMarginEnd = 0.0F;
            undersideHotwordsMarginEnd = 0.0F;
            newHistoryMarginStart = 0.0F;
            pasteShortcutMarginStart = 0.0F;
            pasteShortcutMarginEnd = 0.0F;
            newHistoryMarginEnd = 0.0F;
        }
        // Stays null; it is the fallback passed to TextUtils.isEmpty when the underside hotword
        // value is missing, which makes that visibility test false.
        String noDisplayWords = null;
        boolean padFacade;
        boolean notSupperFontScale;
        Boolean supperFontScaleValue;
        LiveData isSupperFontScale;
        Boolean inNightModeValue;
        // The UI block runs when any of its LiveData bits, the UI model bit or invalidate-all is
        // set. Each sub-value below has its own narrower mask, so only the changed parts are read
        // and registered.
        if ((dirtyFlags & 0x320c14106L) != 0L) {
            // Pad facade is read when pad, landscape, fold or night-related bits change. safeUnbox
            // turns a null model, a null LiveData or a null value into false.
            long padFacadeFlags = dirtyFlags & 0x220804002L;
            if (padFacadeFlags != 0L) {
                LiveData isPadFacade;
                if (uiChangeViewModel != null) {
                    isPadFacade = uiChangeViewModel.isPadFacade;
                } else {
                    isPadFacade = null;
                }
                updateLiveDataRegistration(14, isPadFacade);
                padFacade = ViewDataBinding.safeUnbox(isPadFacade != null ? (Boolean) isPadFacade.getValue() : null);
                if (padFacadeFlags != 0L) {
                    // Bit 45 records pad facade true and bit 44 records false. Bit 44 later
                    // enables the fold-screen read, since a pad facade alone already decides the
                    // wide layout.
                    dirtyFlags |= padFacade ? 35184372088832L : 17592186044416L;
                }
            } else {
                padFacade = false;
            }
            long fontScaleFlags = dirtyFlags & 0x320010100L;
            if (fontScaleFlags != 0L) {
                if (uiChangeViewModel != null) {
                    isSupperFontScale = uiChangeViewModel.isSupperFontScale;
                } else {
                    isSupperFontScale = null;
                }
                updateLiveDataRegistration(16, isSupperFontScale);
                if (isSupperFontScale != null) {
                    supperFontScaleValue = (Boolean) isSupperFontScale.getValue();
                } else {
                    supperFontScaleValue = null;
                }
                // A missing font-scale value unboxes to false, so notSupperFontScale becomes true:
                // unknown scale counts as normal font size.
                notSupperFontScale = !ViewDataBinding.safeUnbox(supperFontScaleValue);
                if (fontScaleFlags != 0L || (dirtyFlags1 & 0x200L) != 0L) {
                    // Bit 37 (normal font) and bit 36 record the outcome. Bit 37 later enables the
                    // outside-hot-words read at the legacy block.
                    dirtyFlags |= notSupperFontScale ? 137438953472L : 68719476736L;
                }
            } else {
                isSupperFontScale = null;
                supperFontScaleValue = null;
                notSupperFontScale = false;
            }
            // Night mode stays a nullable Boolean and is passed as is to the night-mode adapters
            // and includes, rather than being unboxed.
            if ((dirtyFlags & 0x220400000L) != 0L) {
                LiveData inNightMode;
                if (uiChangeViewModel != null) {
                    inNightMode = uiChangeViewModel.inNightMode;
                } else {
                    inNightMode = null;
                }
                updateLiveDataRegistration(22, inNightMode);
                if (inNightMode != null) {
                    inNightModeValue = (Boolean) inNightMode.getValue();
                } else {
                    inNightModeValue = null;
                }
            } else {
                inNightModeValue = null;
            }
        } else {
            isSupperFontScale = null;
            inNightModeValue = null;
            supperFontScaleValue = null;
            padFacade = false;
            notSupperFontScale = false;
        }
        boolean clipTextEmpty;
        boolean pasteOrEnterEmpty;
        boolean notNewSearchPage;
        boolean newSearchPageShown;
        String clipText;
        String pasteOrEnterText;
        // The main view model block runs for its own LiveData bits and for bits whose results
        // depend on the new-page flag, such as history visibility and the ranking model.
        if ((dirtyFlags & 0x3702913e0L) != 0L) {
            long clipTextFlags = dirtyFlags & 0x240000080L;
            if (clipTextFlags != 0L) {
                LiveData currentClipPasteText;
                if (mainViewModel != null) {
                    currentClipPasteText = mainViewModel.currentClipPasteText;
                } else {
                    currentClipPasteText = null;
                }
                updateLiveDataRegistration(7, currentClipPasteText);
                if (currentClipPasteText != null) {
                    clipText = (String) currentClipPasteText.getValue();
                } else {
                    clipText = null;
                }
                // TextUtils.isEmpty is true for both null and the empty string, so a missing clip
                // counts as empty and is later replaced by the "enter" resource string.
                clipTextEmpty = TextUtils.isEmpty(clipText);
                if (clipTextFlags != 0L) {
                    dirtyFlags |= clipTextEmpty ? 144115188075855872L : 72057594037927936L;
                }
            } else {
                clipText = null;
                clipTextEmpty = false;
            }
            long pasteOrEnterFlags = dirtyFlags & 0x240000200L;
            if (pasteOrEnterFlags != 0L) {
                LiveData pasteOrEnter;
                if (mainViewModel != null) {
                    pasteOrEnter = mainViewModel.pasteOrEnter;
                } else {
                    pasteOrEnter = null;
                }
                updateLiveDataRegistration(9, pasteOrEnter);
                if (pasteOrEnter != null) {
                    pasteOrEnterText = (String) pasteOrEnter.getValue();
                } else {
                    pasteOrEnterText = null;
                }
                // Same rule as the clip text: null or empty means the paste-or-enter label will be
                // replaced by the "enter" string.
                pasteOrEnterEmpty = TextUtils.isEmpty(pasteOrEnterText);
                if (pasteOrEnterFlags != 0L) {
                    // Second-mask bit 19 records the empty case and bit 18 the non-empty case for
                    // this pass.
                    dirtyFlags1 |= pasteOrEnterEmpty ? 524288L : 262144L;
                }
            } else {
                pasteOrEnterText = null;
                pasteOrEnterEmpty = false;
            }
            // The new-page flag is read whenever history, ranking, legacy or outside-hot-words
            // results may change, because all of them depend on which page layout is active.
            if ((dirtyFlags & 0x370291160L) != 0L) {
                LiveData showNewSearchPage;
                if (mainViewModel != null) {
                    showNewSearchPage = mainViewModel.showNewSearchPage;
                } else {
                    showNewSearchPage = null;
                }
                updateLiveDataRegistration(12, showNewSearchPage);
                newSearchPageShown = ViewDataBinding.safeUnbox(showNewSearchPage != null
                        ? (Boolean) showNewSearchPage.getValue() : null);
                if ((dirtyFlags & 0x350281060L) != 0L) {
                    if (newSearchPageShown) {
                        // Bit 59 (new page shown) later enables the history-visibility read and
                        // the ranking-area decision; bit 58 records the opposite.
                        dirtyFlags |= 0x800000000000000L;
                    } else {
                        dirtyFlags |= 0x400000000000000L;
                    }
                }
                long newPageFlags = dirtyFlags & 0x360091100L;
                if (newPageFlags != 0L) {
                    // Second-mask bit 0x200 marks the legacy page. It gates the legacy hot words,
                    // the legacy container and the second font-scale read; 0x100 marks the new
                    // page.
                    notNewSearchPage = !newSearchPageShown;
                    if (newPageFlags != 0L) {
                        if (notNewSearchPage) {
                            dirtyFlags1 |= 0x200L;
                        } else {
                            dirtyFlags1 |= 0x100L;
                        }
                    }
                } else {
                    notNewSearchPage = false;
                }
            } else {
                newSearchPageShown = false;
                notNewSearchPage = false;
            }
        } else {
            pasteOrEnterText = null;
            clipText = null;
            newSearchPageShown = false;
            clipTextEmpty = false;
            pasteOrEnterEmpty = false;
            notNewSearchPage = false;
        }
        boolean generalSearchLive;
        // One general-search value feeds four chains, and each pair of bits records it for a
        // different consumer: 49/48 for the hot-words list, 51/50 for the paste shortcut,
        // second-mask 8/4 for the copy bar and second-mask bit 21/20 for the underside hotword
        // switch.
        if ((dirtyFlags & 0x3e6038911L) != 0L) {
            LiveData isGeneralSearchLive;
            if (searchViewModel != null) {
                isGeneralSearchLive = searchViewModel.isGeneralSearchLive;
            } else {
                isGeneralSearchLive = null;
            }
            updateLiveDataRegistration(0, isGeneralSearchLive);
            generalSearchLive = ViewDataBinding.safeUnbox(isGeneralSearchLive != null
                    ? (Boolean) isGeneralSearchLive.getValue() : null);
            if ((dirtyFlags & 0x3a0010101L) != 0L) {
                dirtyFlags |= generalSearchLive ? 562949953421312L : 281474976710656L;
            }
            if ((dirtyFlags & 0x2c2000001L) != 0L) {
                dirtyFlags |= generalSearchLive ? 2251799813685248L : 1125899906842624L;
            }
            if ((dirtyFlags & 0x2c4000801L) != 0L) {
                dirtyFlags1 |= generalSearchLive ? 8L : 4L;
            }
            if ((dirtyFlags & 0x280028011L) != 0L) {
                dirtyFlags1 |= generalSearchLive ? 2097152L : 1048576L;
            }
        } else {
            generalSearchLive = false;
        }
        RecyclerItemViewBinder searchHistoryViewBinder;
        RecyclerItemViewBinder doubleRowSearchHistoryViewBinder;
        RecyclerItemViewBinder hotWordViewBinder;
        boolean singleRowHistory;
        boolean resetHistory;
        boolean doubleRowHistory;
        List searchHistoryRecordsValue;
        List outSideHotwordsValue;
        ClickHandler<SearchHistory> historyClickHandler;
        LongClickHandler<SearchHistory> historyLongClickHandler;
        LiveData isSearchHistoryVisible;
        Boolean searchHistoryVisibleValue;
        // The omnibox view model block; each sub-value has its own mask so that, for example, a
        // reset signal does not reload the history records.
        if ((dirtyFlags & 0x3210c0404L) != 0L) {
            if ((dirtyFlags & 0x320000004L) != 0L) {
                LiveData searchHistoryRecords;
                if (viewModel != null) {
                    searchHistoryRecords = viewModel.searchHistoryRecords;
                    // The click handlers are fetched together with the records, so they are
                    // refreshed only when the records or the model change.
                    historyClickHandler = viewModel.historyClickItemHandler();
                    historyLongClickHandler = viewModel.historyLongClickItemHandler();
                } else {
                    searchHistoryRecords = null;
                    historyClickHandler = null;
                    historyLongClickHandler = null;
                }
                // Registering under id 2 makes later changes to the records arrive in
                // onFieldChange as bit 2.
                updateLiveDataRegistration(2, searchHistoryRecords);
                if (searchHistoryRecords != null) {
                    searchHistoryRecordsValue = (List) searchHistoryRecords.getValue();
                } else {
                    searchHistoryRecordsValue = null;
                }
            } else {
                searchHistoryRecordsValue = null;
                historyClickHandler = null;
                historyLongClickHandler = null;
            }
            if ((dirtyFlags & 0x300000400L) != 0L) {
                LiveData resetSearchHistory;
                if (viewModel != null) {
                    resetSearchHistory = viewModel.resetSearchHistory;
                } else {
                    resetSearchHistory = null;
                }
                updateLiveDataRegistration(10, resetSearchHistory);
                resetHistory = ViewDataBinding.safeUnbox(resetSearchHistory != null
                        ? (Boolean) resetSearchHistory.getValue() : null);
            } else {
                resetHistory = false;
            }
            if ((dirtyFlags & 0x300040000L) != 0L) {
                LiveData outSideHotwords;
                if (viewModel != null) {
                    hotWordViewBinder = viewModel.getHotWordViewBinder();
                    outSideHotwords = viewModel.outSideHotwords;
                } else {
                    outSideHotwords = null;
                    hotWordViewBinder = null;
                }
                updateLiveDataRegistration(18, outSideHotwords);
                if (outSideHotwords != null) {
                    outSideHotwordsValue = (List) outSideHotwords.getValue();
                } else {
                    outSideHotwordsValue = null;
                }
            } else {
                outSideHotwordsValue = null;
                hotWordViewBinder = null;
            }
            // The single-row and double-row binders come from the model; they are only fetched
            // when the records or the model change, and a null model leaves both null.
            if ((dirtyFlags & 0x300000004L) != 0L && viewModel != null) {
                searchHistoryViewBinder = viewModel.getSearchHistoryViewBinder();
                doubleRowSearchHistoryViewBinder = viewModel.getDoubleRowSearchHistoryViewBinder();
            } else {
                searchHistoryViewBinder = null;
                doubleRowSearchHistoryViewBinder = null;
            }
            if ((dirtyFlags & 0x300080000L) != 0L) {
                if (viewModel != null) {
                    isSearchHistoryVisible = viewModel.isSearchHistoryVisible;
                } else {
                    isSearchHistoryVisible = null;
                }
                updateLiveDataRegistration(19, isSearchHistoryVisible);
                if (isSearchHistoryVisible != null) {
                    searchHistoryVisibleValue = (Boolean) isSearchHistoryVisible.getValue();
                } else {
                    searchHistoryVisibleValue = null;
                }
            } else {
                isSearchHistoryVisible = null;
                searchHistoryVisibleValue = null;
            }
            // The double-row flag decides which history card may appear. A null value unboxes to
            // false, which means single-row.
            long doubleRowFlags = dirtyFlags & 0x301080000L;
            if (doubleRowFlags != 0L) {
                LiveData isDoubleRowHistory;
                if (viewModel != null) {
                    isDoubleRowHistory = viewModel.isDoubleRowHistory;
                } else {
                    isDoubleRowHistory = null;
                }
                updateLiveDataRegistration(24, isDoubleRowHistory);
                doubleRowHistory = ViewDataBinding.safeUnbox(isDoubleRowHistory != null
                        ? (Boolean) isDoubleRowHistory.getValue() : null);
                if (doubleRowFlags != 0L) {
                    // Bit 41 records double-row and bit 40 single-row. Bit 41 also enables the
                    // history-visibility read a little further on.
                    dirtyFlags |= doubleRowHistory ? 2199023255552L : 1099511627776L;
                }
                singleRowHistory = !doubleRowHistory;
                // Second-mask bit 1 (single-row) likewise enables the history-visibility read, so
                // one of the two always does once the double-row flag was evaluated.
                dirtyFlags1 = (dirtyFlags & 0x301080000L) != 0L ? dirtyFlags1 | (singleRowHistory ? 2L : 1L) : dirtyFlags1;
            } else {
                singleRowHistory = false;
                doubleRowHistory = false;
            }
        } else {
            historyClickHandler = null;
            historyLongClickHandler = null;
            searchHistoryRecordsValue = null;
            outSideHotwordsValue = null;
            isSearchHistoryVisible = null;
            hotWordViewBinder = null;
            searchHistoryVisibleValue = null;
            searchHistoryViewBinder = null;
            doubleRowSearchHistoryViewBinder = null;
            doubleRowHistory = false;
            resetHistory = false;
            singleRowHistory = false;
        }
        // An empty clip is shown as the paste-shortcut "enter" string. When the clip bits are
        // clear, clipText is nulled because the text view is not written in this pass.
        if ((dirtyFlags & 0x240000080L) != 0L) {
            if (clipTextEmpty) {
                clipText = urlOrSearchText.getResources().getString(R.string.omnibox_paste_shortcut_enter);
            }
        } else {
            clipText = null;
        }
        boolean foldOrPadLayout;
        // Runs when general search is live (bit 49), the layout is not pad facade (bit 44) or the
        // legacy page is active (0x200). It re-reads font scale and fold state that the earlier
        // block may have skipped.
        if ((dirtyFlags & 0x2100000000000L) != 0L || (dirtyFlags1 & 0x200L) != 0L) {
            if ((dirtyFlags & 0x2000000000000L) != 0L || (dirtyFlags1 & 0x200L) != 0L) {
                if (uiChangeViewModel != null) {
                    isSupperFontScale = uiChangeViewModel.isSupperFontScale;
                }
                updateLiveDataRegistration(16, isSupperFontScale);
                // If the LiveData is missing, the value read earlier is used instead, so the
                // result matches the first read in that case.
                notSupperFontScale = !ViewDataBinding.safeUnbox(isSupperFontScale != null
                        ? (Boolean) isSupperFontScale.getValue() : supperFontScaleValue);
                if ((dirtyFlags & 0x320010100L) != 0L || (dirtyFlags1 & 0x200L) != 0L) {
                    dirtyFlags |= notSupperFontScale ? 137438953472L : 68719476736L;
                }
            }
            // Fold expansion is read only when the layout is not pad facade (bit 44); on a pad
            // facade the wide layout is already decided.
            if ((dirtyFlags & 0x100000000000L) != 0L) {
                LiveData isFoldScreenExpand;
                if (uiChangeViewModel != null) {
                    isFoldScreenExpand = uiChangeViewModel.isFoldScreenExpand;
                } else {
                    isFoldScreenExpand = null;
                }
                updateLiveDataRegistration(23, isFoldScreenExpand);
                foldOrPadLayout = ViewDataBinding.safeUnbox(isFoldScreenExpand != null
                        ? (Boolean) isFoldScreenExpand.getValue() : null);
            } else {
                foldOrPadLayout = false;
            }
        } else {
            foldOrPadLayout = false;
        }
        boolean pasteShortcutShown;
        // Bit 51 means general search is live; otherwise the paste-shortcut flag is not read and
        // the shortcut stays hidden.
        if ((dirtyFlags & 0x8000000000000L) != 0L) {
            LiveData pasteShortcutVisible;
            if (mainViewModel != null) {
                pasteShortcutVisible = mainViewModel.pasteShortcutVisible;
            } else {
                pasteShortcutVisible = null;
            }
            updateLiveDataRegistration(25, pasteShortcutVisible);
            pasteShortcutShown = ViewDataBinding.safeUnbox(pasteShortcutVisible != null
                    ? (Boolean) pasteShortcutVisible.getValue() : null);
        } else {
            pasteShortcutShown = false;
        }
        boolean undersideSwitchOpen;
        // Second-mask bit 21 means general search is live; only then is the underside switch read
        // and registered under id 15.
        if ((dirtyFlags1 & 0x200000L) != 0L) {
            LiveData undersideHotwordSwitchOpen;
            if (searchViewModel != null) {
                undersideHotwordSwitchOpen = searchViewModel.undersideHotwordSwitchOpen;
            } else {
                undersideHotwordSwitchOpen = null;
            }
            updateLiveDataRegistration(15, undersideHotwordSwitchOpen);
            undersideSwitchOpen = ViewDataBinding.safeUnbox(undersideHotwordSwitchOpen != null
                    ? (Boolean) undersideHotwordSwitchOpen.getValue() : null);
        } else {
            undersideSwitchOpen = false;
        }
        boolean searchHistoryShown;
        // Reads history visibility when the new page is shown (bit 59) or either history form was
        // chosen (bit 41 or second-mask bit 1). Otherwise the value counts as false.
        if ((dirtyFlags & 0x800020000000000L) == 0L && (dirtyFlags1 & 2L) == 0L) {
            searchHistoryShown = false;
        } else {
            if (viewModel != null) {
                isSearchHistoryVisible = viewModel.isSearchHistoryVisible;
            }
            updateLiveDataRegistration(19, isSearchHistoryVisible);
            if (isSearchHistoryVisible != null) {
                searchHistoryVisibleValue = (Boolean) isSearchHistoryVisible.getValue();
            }
            searchHistoryShown = ViewDataBinding.safeUnbox(searchHistoryVisibleValue);
            // On the new page, second-mask 0x80 records history shown and 0x40 hidden. 0x40 is
            // what later allows the ranking chain to read the page list.
            if ((dirtyFlags & 0x800000000000000L) != 0L) {
                if (searchHistoryShown) {
                    dirtyFlags1 |= 0x80L;
                } else {
                    dirtyFlags1 |= 0x40L;
                }
            }
        }
        // Same substitution as the clip text: an empty paste-or-enter value is shown as the
        // "enter" string, and the text is nulled when not rebinding.
        if ((dirtyFlags & 0x240000200L) != 0L) {
            if (pasteOrEnterEmpty) {
                pasteOrEnterText = enterOrSearch.getResources().getString(R.string.omnibox_paste_shortcut_enter);
            }
        } else {
            pasteOrEnterText = null;
        }
        boolean showSingleRowHistory;
        boolean showDoubleRowHistory;
        // Exactly one history form can be shown at a time. Example: double-row true and history
        // visible gives showDoubleRowHistory true and showSingleRowHistory false.
        if ((dirtyFlags & 0x301080000L) != 0L) {
            if (doubleRowHistory) {
                showDoubleRowHistory = searchHistoryShown;
            } else {
                showDoubleRowHistory = false;
            }
            if (singleRowHistory) {
                showSingleRowHistory = searchHistoryShown;
            } else {
                showSingleRowHistory = false;
            }
        } else {
            showDoubleRowHistory = false;
            showSingleRowHistory = false;
        }
        // A wide layout is true for a pad facade, otherwise it is the fold-expanded value. Bit 52
        // (not wide) later enables the landscape read.
        long padLayoutFlags = dirtyFlags & 0x220804002L;
        if (padLayoutFlags != 0L) {
            if (padFacade) {
                foldOrPadLayout = true;
            }
            if (padLayoutFlags != 0L) {
                dirtyFlags |= foldOrPadLayout ? 9007199254740992L : 4503599627370496L;
            }
        } else {
            foldOrPadLayout = false;
        }
        // Normal-font general search is live search without the enlarged font scale. Bit 39 later
        // enables the outside-hot-words read.
        long generalSearchFontFlags = dirtyFlags & 0x3a0010101L;
        boolean generalSearchNormalFont;
        if (generalSearchFontFlags != 0L) {
            if (generalSearchLive) {
                generalSearchNormalFont = notSupperFontScale;
            } else {
                generalSearchNormalFont = false;
            }
            if (generalSearchFontFlags != 0L) {
                dirtyFlags |= generalSearchNormalFont ? 549755813888L : 274877906944L;
            }
        } else {
            generalSearchNormalFont = false;
        }
        boolean showPasteShortcut;
        if ((dirtyFlags & 0x2c2000001L) != 0L) {
            // The paste shortcut needs both live general search and its own visibility flag.
            showPasteShortcut = generalSearchLive && pasteShortcutShown;
        } else {
            showPasteShortcut = false;
        }
        long copyBarFlags = dirtyFlags & 0x2c4000801L;
        boolean generalSearchVisible;
        // The copy bar needs live general search and this binding's isVisible. Second-mask 0x800
        // records this and enables the copy-bar LiveData read.
        if (copyBarFlags != 0L) {
            if (generalSearchLive) {
                generalSearchVisible = mIsVisible;
            } else {
                generalSearchVisible = false;
            }
            if (copyBarFlags != 0L) {
                dirtyFlags1 |= generalSearchVisible ? 2048L : 1024L;
            }
        } else {
            generalSearchVisible = false;
        }
        // The underside switch is forced closed when general search is not live. Bit 35 (open) is
        // the only path to reading the hotword.
        long undersideSwitchFlags = dirtyFlags & 0x280028011L;
        if (undersideSwitchFlags != 0L) {
            if (!generalSearchLive) {
                undersideSwitchOpen = false;
            }
            if (undersideSwitchFlags != 0L) {
                dirtyFlags |= undersideSwitchOpen ? 34359738368L : 17179869184L;
            }
        } else {
            undersideSwitchOpen = false;
        }
        boolean landscape;
        // Landscape is read only when the layout is neither fold-expanded nor pad facade (bit 52);
        // otherwise the copy bar already gets true from the wide layout.
        if ((dirtyFlags & 0x10000000000000L) != 0L) {
            LiveData isLandscape;
            if (uiChangeViewModel != null) {
                isLandscape = uiChangeViewModel.isLandscape;
            } else {
                isLandscape = null;
            }
            updateLiveDataRegistration(1, isLandscape);
            landscape = ViewDataBinding.safeUnbox(isLandscape != null ? (Boolean) isLandscape.getValue() : null);
        } else {
            landscape = false;
        }
        int hasHotword;
        Hotword hotwordValue;
        LiveData hotword;
        // Records only whether a hotword object exists; its text is checked later, behind another
        // bit, so a null hotword stops the chain here.
        if ((dirtyFlags & 0x800000000L) != 0L) {
            if (searchViewModel != null) {
                hotword = searchViewModel.hotword;
            } else {
                hotword = null;
            }
            updateLiveDataRegistration(4, hotword);
            if (hotword != null) {
                hotwordValue = (Hotword) hotword.getValue();
            } else {
                hotwordValue = null;
            }
            if (hotwordValue != null) {
                hasHotword = 1;
            } else {
                hasHotword = 0;
            }
        } else {
            hotwordValue = null;
            hotword = null;
            hasHotword = 0;
        }
        // Runs only when history is hidden on the new page. hasRankingPages reflects
        // ListUtil.isEmpty on the page list, and second-mask 0x2000 later allows the wait flag to
        // be read.
        long rankingPagesFlags = dirtyFlags1 & 0x40L;
        boolean hasRankingPages;
        if (rankingPagesFlags != 0L) {
            LiveData pageList;
            if (searchRankingViewModel != null) {
                pageList = searchRankingViewModel.pageList;
            } else {
                pageList = null;
            }
            updateLiveDataRegistration(6, pageList);
            hasRankingPages = !ListUtil.isEmpty(pageList != null ? (List) pageList.getValue() : null);
            if (rankingPagesFlags != 0L) {
                dirtyFlags1 |= hasRankingPages ? 8192L : 4096L;
            }
        } else {
            hasRankingPages = false;
        }
        boolean copyBarShown;
        // The copy-bar flag is read only when the copy bar could be visible (second-mask 0x800).
        if ((dirtyFlags1 & 0x800L) != 0L) {
            LiveData isShowSearchCopyBar;
            if (mainViewModel != null) {
                isShowSearchCopyBar = mainViewModel.isShowSearchCopyBar;
            } else {
                isShowSearchCopyBar = null;
            }
            updateLiveDataRegistration(11, isShowSearchCopyBar);
            copyBarShown = ViewDataBinding.safeUnbox(isShowSearchCopyBar != null
                    ? (Boolean) isShowSearchCopyBar.getValue() : null);
        } else {
            copyBarShown = false;
        }
        boolean outSideHotWordsVisible;
        // Read when normal-font general search (bit 39) or normal font alone (bit 37) holds,
        // because both the hot-words list and the legacy hot words need it.
        if ((dirtyFlags & 0xa000000000L) != 0L) {
            LiveData isOutSideHotWordsVisible;
            if (viewModel != null) {
                isOutSideHotWordsVisible = viewModel.isOutSideHotWordsVisible;
            } else {
                isOutSideHotWordsVisible = null;
            }
            updateLiveDataRegistration(8, isOutSideHotWordsVisible);
            outSideHotWordsVisible = ViewDataBinding.safeUnbox(isOutSideHotWordsVisible != null
                    ? (Boolean) isOutSideHotWordsVisible.getValue() : null);
        } else {
            outSideHotWordsVisible = false;
        }
        // A hotword only counts when the underside switch is open. Bit 61 records presence and
        // later enables the hotword-text read.
        long hotwordFlags = dirtyFlags & 0x280028011L;
        if (hotwordFlags != 0L) {
            if (!undersideSwitchOpen) {
                hasHotword = 0;
            }
            if (hotwordFlags != 0L) {
                dirtyFlags |= hasHotword != 0 ? 2305843009213693952L : 1152921504606846976L;
            }
        } else {
            hasHotword = 0;
        }
        int showLegacyHotWords;
        // Skipped unless the outside-hot-words or font-scale bits changed or the legacy page is
        // active. hotWordsShown needs both a normal font scale and the outside-hot-words flag.
        if ((dirtyFlags & 0x320010100L) == 0L && (dirtyFlags1 & 0x200L) == 0L) {
            undersideHotwordsMarginTop = 0.0F;
            showLegacyHotWords = 0;
        } else {
            boolean hotWordsShown;
            if (notSupperFontScale) {
                hotWordsShown = outSideHotWordsVisible;
            } else {
                hotWordsShown = false;
            }
            long legacyPageFlags = dirtyFlags1 & 0x200L;
            if (legacyPageFlags != 0L) {
                // Bits 43/42 and 47/46 record hotWordsShown for the legacy page and for the margin
                // consumer respectively.
                dirtyFlags |= hotWordsShown ? 8796093022208L : 4398046511104L;
            }
            if ((dirtyFlags & 0x320010100L) != 0L) {
                dirtyFlags |= hotWordsShown ? 140737488355328L : 70368744177664L;
            }
            if (legacyPageFlags != 0L) {
                // Child mode is taken from the ChildModeManager singleton, not from an observed
                // field, so its value is sampled only when this block runs.
                if (hotWordsShown && !ChildModeManager.getInstance().isChildMode()) {
                    showLegacyHotWords = 1;
                } else {
                    showLegacyHotWords = 0;
                }
                if (legacyPageFlags != 0L) {
                    // Long.MIN_VALUE is bit 63 (legacy hot words shown). Bit 62, the not-shown
                    // case, enables the history-visibility fallback for the legacy container.
                    dirtyFlags |= showLegacyHotWords != 0 ? Long.MIN_VALUE : 4611686018427387904L;
                }
            } else {
                showLegacyHotWords = 0;
            }
            // The top margin uses the cs_8_dp dimension when outside hot words are shown and
            // cs_0_dp otherwise.
            if ((dirtyFlags & 0x320010100L) != 0L) {
                if (hotWordsShown) {
                    undersideHotwordsMarginTop = this.undersideHotwordsContainer.getResources().getDimension(R.dimen.cs_8_dp);
                } else {
                    undersideHotwordsMarginTop = this.undersideHotwordsContainer.getResources().getDimension(R.dimen.cs_0_dp);
                }
            }
        }
        // The hot-words list needs normal-font live general search, the outside-hot-words flag and
        // no child mode. outSideHotWordsVisible is overwritten here and is not reused after this
        // block.
        long hotWordsListFlags = dirtyFlags & 0x3a0010101L;
        boolean showHotWordsList;
        if (hotWordsListFlags != 0L) {
            if (!generalSearchNormalFont) {
                outSideHotWordsVisible = false;
            }
            if (hotWordsListFlags != 0L) {
                dirtyFlags1 |= outSideHotWordsVisible ? 131072L : 65536L;
            }
            if (outSideHotWordsVisible && !ChildModeManager.getInstance().isChildMode()) {
                showHotWordsList = true;
            } else {
                showHotWordsList = false;
            }
        } else {
            showHotWordsList = false;
        }
        // The copy bar is told to use the wide layout when the screen is fold-expanded, pad facade
        // or landscape.
        boolean copyBarPadFacade = (dirtyFlags & 0x220804002L) != 0L && (foldOrPadLayout || landscape);
        // Final copy-bar visibility is live search, isVisible and the copy-bar flag all together.
        boolean showCopyBar = (dirtyFlags & 0x2c4000801L) != 0L && generalSearchVisible && copyBarShown;
        boolean hasHotwordText;
        // Bit 61 means a hotword object exists; only then is its content read, and empty or null
        // content counts as no hotword text.
        if ((dirtyFlags & 0x2000000000000000L) != 0L) {
            if (searchViewModel != null) {
                hotword = searchViewModel.hotword;
            }
            updateLiveDataRegistration(4, hotword);
            if (hotword != null) {
                hotwordValue = (Hotword) hotword.getValue();
            }
            hasHotwordText = !TextUtils.isEmpty(hotwordValue != null ? hotwordValue.getHotwordContent() : null);
        } else {
            hasHotwordText = false;
        }
        boolean rankingReady;
        // Ranking is ready when the page list is non-empty (second-mask 0x2000) and the wait flag
        // is false; a missing wait flag unboxes to false, meaning ready.
        if ((dirtyFlags1 & 0x2000L) != 0L) {
            LiveData shouldWaitHotListData;
            if (searchRankingViewModel != null) {
                shouldWaitHotListData = searchRankingViewModel.shouldWaitHotListData;
            } else {
                shouldWaitHotListData = null;
            }
            updateLiveDataRegistration(5, shouldWaitHotListData);
            rankingReady = !ViewDataBinding.safeUnbox(shouldWaitHotListData != null
                    ? (Boolean) shouldWaitHotListData.getValue() : null);
        } else {
            rankingReady = false;
        }
        boolean showLegacyContainer;
        // When no legacy hot words are shown (bit 62), the legacy container falls back to the
        // history-visibility value.
        if ((dirtyFlags & 0x4000000000000000L) != 0L) {
            if (viewModel != null) {
                isSearchHistoryVisible = viewModel.isSearchHistoryVisible;
            }
            updateLiveDataRegistration(19, isSearchHistoryVisible);
            if (isSearchHistoryVisible != null) {
                searchHistoryVisibleValue = (Boolean) isSearchHistoryVisible.getValue();
            }
            showLegacyContainer = ViewDataBinding.safeUnbox(searchHistoryVisibleValue);
        } else {
            showLegacyContainer = false;
        }
        // Hotword text counts only if a hotword passed the switch check. Second-mask 0x20 then
        // enables the underside-hotword read.
        long hotwordTextFlags = dirtyFlags & 0x280028011L;
        if (hotwordTextFlags != 0L) {
            if (hasHotword == 0) {
                hasHotwordText = false;
            }
            if (hotwordTextFlags != 0L) {
                dirtyFlags1 |= hasHotwordText ? 32L : 16L;
            }
        } else {
            hasHotwordText = false;
        }
        // On the legacy page, visible legacy hot words force the container visible; off the legacy
        // page it is cleared here and again below.
        if ((dirtyFlags1 & 0x200L) != 0L) {
            if (showLegacyHotWords != 0) {
                showLegacyContainer = true;
            }
        } else {
            showLegacyContainer = false;
        }
        // Ranking readiness also needs pages; second-mask 0x8000 enables the child-mode read that
        // finally decides the ranking area.
        long rankingReadyFlags = dirtyFlags1 & 0x40L;
        if (rankingReadyFlags != 0L) {
            if (!hasRankingPages) {
                rankingReady = false;
            }
            if (rankingReadyFlags != 0L) {
                dirtyFlags1 |= rankingReady ? 32768L : 16384L;
            }
        } else {
            rankingReady = false;
        }
        // The legacy container can only appear off the new search page, whatever the history and
        // hot-word state.
        if ((dirtyFlags & 0x360091100L) == 0L || !notNewSearchPage) {
            showLegacyContainer = false;
        }
        boolean showRankingArea;
        // The ranking area is allowed only outside child mode; a missing child-mode value unboxes
        // to false, which allows it.
        if ((dirtyFlags1 & 0x8000L) != 0L) {
            LiveData isChildMode;
            if (mainViewModel != null) {
                isChildMode = mainViewModel.isChildMode;
            } else {
                isChildMode = null;
            }
            updateLiveDataRegistration(21, isChildMode);
            showRankingArea = !ViewDataBinding.safeUnbox(isChildMode != null ? (Boolean) isChildMode.getValue() : null);
        } else {
            showRankingArea = false;
        }
        LiveData undersideHotword;
        Hotword undersideHotwordValue;
        int hasUndersideHotword;
        // The underside hotword is read only after the main hotword passed every earlier check,
        // and is registered under id 17.
        if ((dirtyFlags1 & 0x20L) != 0L) {
            if (searchViewModel != null) {
                undersideHotword = searchViewModel.undersideHotword;
            } else {
                undersideHotword = null;
            }
            updateLiveDataRegistration(17, undersideHotword);
            if (undersideHotword != null) {
                undersideHotwordValue = (Hotword) undersideHotword.getValue();
            } else {
                undersideHotwordValue = null;
            }
            if (undersideHotwordValue != null) {
                hasUndersideHotword = 1;
            } else {
                hasUndersideHotword = 0;
            }
        } else {
            undersideHotwordValue = null;
            undersideHotword = null;
            hasUndersideHotword = 0;
        }
        // Bits 55/54 record whether an underside hotword object exists. Bit 55 later enables the
        // check on its content.
        if (hotwordTextFlags != 0L) {
            if (!hasHotwordText) {
                hasUndersideHotword = 0;
            }
            if (hotwordTextFlags != 0L) {
                dirtyFlags |= hasUndersideHotword != 0 ? 36028797018963968L : 18014398509481984L;
            }
        } else {
            hasUndersideHotword = 0;
        }
        // Without hidden history plus ready ranking, the ranking area is off. Example: three
        // pages, no wait flag and no child mode give true, but a wait flag of true gives false.
        if ((dirtyFlags1 & 0x40L) == 0L || !rankingReady) {
            showRankingArea = false;
        }
        // On the new page, visible history shows the area directly, without the ranking reads; off
        // the new page the area is always off.
        if ((dirtyFlags & 0x800000000000000L) != 0L) {
            if (searchHistoryShown) {
                showRankingArea = true;
            }
        } else {
            showRankingArea = false;
        }
        long rankingLayoutFlags = dirtyFlags & 0x350281060L;
        // The ranking layout needs the new page, and either visible history or ready ranking
        // outside child mode.
        boolean showRankingLayout = rankingLayoutFlags != 0L && newSearchPageShown && showRankingArea;
        boolean showUndersideHotword;
        // The underside card is visible only when the underside hotword has non-empty content.
        // With a null value the fallback is noDisplayWords, so the result is false.
        if ((dirtyFlags & 0x80000000000000L) != 0L) {
            if (searchViewModel != null) {
                undersideHotword = searchViewModel.undersideHotword;
            }
            updateLiveDataRegistration(17, undersideHotword);
            if (undersideHotword != null) {
                undersideHotwordValue = (Hotword) undersideHotword.getValue();
            }
            showUndersideHotword = !TextUtils.isEmpty(undersideHotwordValue != null
                    ? undersideHotwordValue.getHotwordContent() : noDisplayWords);
        } else {
            showUndersideHotword = false;
        }
        long undersideVisibleFlags = dirtyFlags & 0x280028011L;
        // Example: general search live, switch open, hotword and underside hotword both with text
        // gives true. If general search is off, every earlier step is forced false, so the card is
        // hidden and no hotword is read.
        if (undersideVisibleFlags == 0L || hasUndersideHotword == 0) {
            showUndersideHotword = false;
        }
        // The label text is written only when the paste-or-enter value or the main model changed,
        // or on a full bind.
        if ((dirtyFlags & 0x240000200L) != 0L) {
            TextViewBindingAdapter.setText(enterOrSearch, pasteOrEnterText);
        }
        // Night mode is written to the direct views, to card backgrounds and to each include, all
        // from one value, so they switch together.
        if ((dirtyFlags & 0x220400000L) != 0L) {
            NightModeBindingAdapters.setViewNightMode(enterOrSearch, R.color.enter_or_search_text_color, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, inNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(flowSearchHistoryList, 0, 0, 0, 0, 0, 0, 0, R.color.emui_color_bg,
                    0, 0, inNightModeValue, null);
            BrowserBindingAdapters.setViewNightModeLayout(hotWordsListContainer, R.drawable.search_page_card_bg, 0,
                    null, null, null, inNightModeValue, null, null, null, null, null, null, null, null, null, null);
            subheaderTitleImage.setInNightMode(inNightModeValue);
            BrowserBindingAdapters.setViewNightModeLayout(searchHistoryContainer, R.drawable.search_page_card_bg, 0,
                    null, null, null, inNightModeValue, null, null, null, null, null, null, null, null, null, null);
            subheaderTitleAction.setInNightMode(inNightModeValue);
            BrowserBindingAdapters.setViewNightModeLayout(this.undersideHotwordsContainer,
                    R.drawable.search_page_card_bg, 0, null, null, null, inNightModeValue, null, null, null, null, null,
                    null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(newSearchHistoryListContainer,
                    R.drawable.search_page_card_bg, 0, null, null, null, inNightModeValue, null, null, null, null, null,
                    null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.omniboxPasteShortcut, R.drawable.search_sug_card_bg,
                    0, null, null, null, inNightModeValue, null, null, null, null, null, null, null, null, null, null);
            searchCopyBar.setInNightMode(inNightModeValue);
            subheaderExpandTitleImageLayout.setInNightMode(inNightModeValue);
            subheaderTitle.setInNightMode(inNightModeValue);
            NightModeBindingAdapters.setViewNightMode(urlOrSearchText, R.color.url_or_search_text_color, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, inNightModeValue, null);
        }
        // Applies the reset signal to the flow list before its records, in case both changed in
        // the same pass.
        if ((dirtyFlags & 0x300000400L) != 0L) {
            ExpandFlowLayout.setReset(flowSearchHistoryList, resetHistory);
        }
        // The flow list takes the UI model along with the records and both handlers; all of them
        // are recomputed under the same mask.
        if ((dirtyFlags & 0x320000004L) != 0L) {
            ExpandFlowLayout.setFlowList(flowSearchHistoryList, searchHistoryRecordsValue, uiChangeViewModel,
                    historyClickHandler, historyLongClickHandler);
        }
        if ((dirtyFlags & 0x300040000L) != 0L) {
            RecyclerViewBindingAdaptersEx.setItemViewBinder(hotWordsList, outSideHotwordsValue, hotWordViewBinder);
        }
        // Writes the notch-adjusted margins computed at the start of the pass and forwards the raw
        // params to the two includes that pad themselves.
        if ((dirtyFlags & 0x208000000L) != 0L) {
            CommonBindingAdapters.setLayoutMarginStart(hotWordsListContainer, hotWordsMarginStart);
            CommonBindingAdapters.setLayoutMarginEnd(hotWordsListContainer, hotWordsMarginEnd);
            searchPageHotwordLayout.setNotchPaddingParams(mNotchPaddingParams);
            CommonBindingAdapters.setLayoutMarginStart(searchHistoryContainer, searchHistoryContainerMarginStart);
            CommonBindingAdapters.setLayoutMarginEnd(searchHistoryContainer, searchHistoryContainerMarginEnd);
            CommonBindingAdapters.setLayoutMarginStart(this.undersideHotwordsContainer, undersideHotwordsMarginStart);
            CommonBindingAdapters.setLayoutMarginEnd(this.undersideHotwordsContainer, undersideHotwordsMarginEnd);
            CommonBindingAdapters.setLayoutMarginStart(newSearchHistoryListContainer, newHistoryMarginStart);
            CommonBindingAdapters.setLayoutMarginEnd(newSearchHistoryListContainer, newHistoryMarginEnd);
            CommonBindingAdapters.setLayoutMarginStart(this.omniboxPasteShortcut, pasteShortcutMarginStart);
            CommonBindingAdapters.setLayoutMarginEnd(this.omniboxPasteShortcut, pasteShortcutMarginEnd);
            searchCopyBar.setNotchPaddingParams(mNotchPaddingParams);
        }
        if ((dirtyFlags & 0x3a0010101L) != 0L) {
            CommonBindingAdapters.setGoneUnless(hotWordsListContainer, showHotWordsList);
        }
        // The underside visibility is pushed to the hotword card only when its inputs changed.
        if (undersideVisibleFlags != 0L) {
            searchPageHotwordLayout.setIsVisible(showUndersideHotword);
        }
        if ((dirtyFlags & 0x280000000L) != 0L) {
            searchPageHotwordLayout.setSearchViewModel(searchViewModel);
        }
        if ((dirtyFlags & 0x220000000L) != 0L) {
            searchPageHotwordLayout.setUiChangeViewModel(uiChangeViewModel);
            subheaderTitleImage.setUiChangeViewModel(uiChangeViewModel);
            subheaderTitleAction.setUiChangeViewModel(uiChangeViewModel);
            subheaderTitle.setUiChangeViewModel(uiChangeViewModel);
        }
        // Bit 33 alone, so these static titles, the click listener and the 12 dp paddings are
        // applied on the first pass and after each invalidateAll.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            subheaderTitleImage.setTitle(getRoot().getResources().getString(R.string.omnibox_search_history));
            subheaderTitleImage.setContentDescription(getRoot().getResources().getString(R.string.search_history_delete));
            subheaderTitleAction.setTitle(getRoot().getResources().getString(R.string.omnibox_hot_words));
            this.omniboxPasteShortcut.setOnClickListener(pasteShortcutClickCallback);
            LinearLayout omniboxPasteShortcut = this.omniboxPasteShortcut;
            ViewBindingAdapter.setPaddingStart(omniboxPasteShortcut,
                    omniboxPasteShortcut.getResources().getDimension(R.dimen.cs_12_dp));
            LinearLayout pasteShortcutLayout = this.omniboxPasteShortcut;
            ViewBindingAdapter.setPaddingEnd(pasteShortcutLayout,
                    pasteShortcutLayout.getResources().getDimension(R.dimen.cs_12_dp));
            subheaderExpandTitleImageLayout.setTitle(getRoot().getResources().getString(R.string.omnibox_search_history));
            subheaderExpandTitleImageLayout.setContentDescription(getRoot().getResources()
                    .getString(R.string.search_history_delete));
            subheaderTitle.setTitle(getRoot().getResources().getString(R.string.omnibox_search_history));
            subheaderTitle.setAction(getRoot().getResources().getString(R.string.history_bottom_button_clear));
        }
        // The omnibox model acts as the action target of the header includes, so their buttons can
        // reach history handling.
        if ((dirtyFlags & 0x300000000L) != 0L) {
            subheaderTitleImage.setViewAction(viewModel);
            subheaderExpandTitleImageLayout.setViewModel(viewModel);
            subheaderExpandTitleImageLayout.setViewAction(viewModel);
            subheaderTitle.setViewAction(viewModel);
        }
        // Both history cards are toggled together, so only one of them is ever visible.
        if ((dirtyFlags & 0x301080000L) != 0L) {
            CommonBindingAdapters.setGoneUnless(searchHistoryContainer, showDoubleRowHistory);
            CommonBindingAdapters.setGoneUnless(newSearchHistoryListContainer, showSingleRowHistory);
        }
        if ((dirtyFlags & 0x360091100L) != 0L) {
            CommonBindingAdapters.setGoneUnless(legacySearchContainer, showLegacyContainer);
        }
        if ((dirtyFlags & 0x320010100L) != 0L) {
            CommonBindingAdapters.setLayoutMarginTop(this.undersideHotwordsContainer, undersideHotwordsMarginTop);
        }
        // The underside hotwords card follows the raw history-visibility value; setGoneUnless
        // receives the nullable Boolean as it is.
        if ((dirtyFlags & 0x300080000L) != 0L) {
            CommonBindingAdapters.setGoneUnless(this.undersideHotwordsContainer, searchHistoryVisibleValue);
        }
        if (rankingLayoutFlags != 0L) {
            CommonBindingAdapters.setGoneUnless(outsideHotwordsLayout, showRankingLayout);
        }
        if ((dirtyFlags & 0x2c2000001L) != 0L) {
            CommonBindingAdapters.setGoneUnless(this.omniboxPasteShortcut, showPasteShortcut);
        }
        // Bit 26 with invalidate-all: the whole result container simply follows isVisible.
        if ((dirtyFlags & 0x204000000L) != 0L) {
            CommonBindingAdapters.setGoneUnless(resultHistoryContainer, mIsVisible);
        }
        if ((dirtyFlags & 0x2c4000801L) != 0L) {
            searchCopyBar.setIsVisible(showCopyBar);
        }
        if ((dirtyFlags & 0x220804002L) != 0L) {
            searchCopyBar.setIsPadFacade(copyBarPadFacade);
        }
        if ((dirtyFlags & 0x240000000L) != 0L) {
            searchCopyBar.setMainViewModel(mainViewModel);
        }
        // Both recycler lists share one record list but use different item binders for single and
        // double rows.
        if ((dirtyFlags & 0x300000004L) != 0L) {
            RecyclerViewBindingAdaptersEx.setItemViewBinder(searchHistoryList, searchHistoryRecordsValue,
                    searchHistoryViewBinder);
            RecyclerViewBindingAdaptersEx.setItemViewBinder(twoFlowSearchHistoryList, searchHistoryRecordsValue,
                    doubleRowSearchHistoryViewBinder);
        }
        if ((dirtyFlags & 0x240000080L) != 0L) {
            TextViewBindingAdapter.setText(urlOrSearchText, clipText);
        }
        // Runs each include's pending bindings now, so the values pushed above reach their views
        // in this same pass.
        ViewDataBinding.executeBindingsOn(searchPageHotwordLayout);
        ViewDataBinding.executeBindingsOn(searchCopyBar);
        ViewDataBinding.executeBindingsOn(subheaderTitleAction);
        ViewDataBinding.executeBindingsOn(subheaderTitle);
        ViewDataBinding.executeBindingsOn(subheaderTitleImage);
        ViewDataBinding.executeBindingsOn(subheaderExpandTitleImageLayout);
        // The stub has no binding until it is inflated, so the ranking content is only bound once
        // it exists.
        if (rankingViewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(rankingViewStub.getBinding());
        }
    }
}
// flag mapping
//   flag 0 (0x1L): searchViewModel.isGeneralSearchLive
//   flag 1 (0x2L): uiChangeViewModel.isLandscape
//   flag 2 (0x4L): viewModel.searchHistoryRecords
//   flag 3 (0x8L): subheaderExpandTitleImageLayout
//   flag 4 (0x10L): searchViewModel.hotword
//   flag 5 (0x20L): searchRankingViewModel.shouldWaitHotListData
//   flag 6 (0x40L): searchRankingViewModel.pageList
//   flag 7 (0x80L): mainViewModel.currentClipPasteText
//   flag 8 (0x100L): viewModel.isOutSideHotWordsVisible
//   flag 9 (0x200L): mainViewModel.pasteOrEnter
//   flag 10 (0x400L): viewModel.resetSearchHistory
//   flag 11 (0x800L): mainViewModel.isShowSearchCopyBar
//   flag 12 (0x1000L): mainViewModel.showNewSearchPage
//   flag 13 (0x2000L): subheaderTitle
//   flag 14 (0x4000L): uiChangeViewModel.isPadFacade
//   flag 15 (0x8000L): searchViewModel.undersideHotwordSwitchOpen
//   flag 16 (0x10000L): uiChangeViewModel.isSupperFontScale
//   flag 17 (0x20000L): searchViewModel.undersideHotword
//   flag 18 (0x40000L): viewModel.outSideHotwords
//   flag 19 (0x80000L): viewModel.isSearchHistoryVisible
//   flag 20 (0x100000L): searchCopyBar
//   flag 21 (0x200000L): mainViewModel.isChildMode
//   flag 22 (0x400000L): uiChangeViewModel.inNightMode
//   flag 23 (0x800000L): uiChangeViewModel.isFoldScreenExpand
//   flag 24 (0x1000000L): viewModel.isDoubleRowHistory
//   flag 25 (0x2000000L): mainViewModel.pasteShortcutVisible
//   flag 26 (0x4000000L): isVisible
//   flag 27 (0x8000000L): notchPaddingParams
//   flag 28 (0x10000000L): searchRankingViewModel
//   flag 29 (0x20000000L): uiChangeViewModel
//   flag 30 (0x40000000L): mainViewModel
//   flag 31 (0x80000000L): searchViewModel
//   flag 32 (0x100000000L): viewModel
//   flag 33 (0x200000000L): invalidate all
