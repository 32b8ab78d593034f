/*
 * Binds a screen with a sub-tab bar, a view pager, a content container and three included layouts
 * (bookmark search, history search, share) to four view models. Setters and LiveData callbacks
 * only set bits in one shared dirty-flag word and schedule a rebind. executeBindings then takes
 * and clears that word, reads just the values whose bits are set, and pushes them into the views
 * and the included bindings. The content container is hidden while either search is active. The
 * included bindings get the same lifecycle owner, are invalidated with this one, and run after
 * this one has handed them their variables.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.SystemNightModeUtils;
import com.huawei.browser.search.ranking.SearchRankingViewModel;
import com.huawei.browser.viewmodel.BookmarkHistoryMainViewModel;
import com.huawei.browser.viewmodel.BookmarkViewModel;
import com.huawei.browser.viewmodel.HistoryViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.NoScrollViewPager;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.PageSelectedChangeHandler;
import com.huawei.hicloud.databinding.viewpager.ViewPagerBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwsubtab.widget.HwSubTabWidget;

import java.util.List;

public class BookmarkHistoryMainActivityBindingImpl extends BookmarkHistoryActivityBinding {

    /**
     * Tells mapBindings which included layouts sit under the root; filled in the static block
     * below.
     */
    @Nullable private static final IncludedLayouts includedLayouts;

    /**
     * Null, so no extra views are looked up by id when the root is mapped.
     */
    @Nullable private static final SparseIntArray sparseIntArray;

    /**
     * One bit per changed source, always read and written under synchronized(this). Bits 0x1 to
     * 0x80 come from observed local fields 0 to 7 and 0x100 to 0x800 from the four view-model
     * setters. 0x1000 comes from invalidateAll, and 0x2000/0x4000 are derived inside
     * executeBindings. The initial -1 is replaced by 0x1000 when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1;

    /**
     * Root view in slot 0; no binding expression reads it after construction.
     */
    @NonNull private final FrameLayout frameLayout;
    /**
     * Content container in slot 1, whose visibility is driven by the two search states.
     */
    @NonNull private final LinearLayout linearLayout;

    static {
        // The slot count 7 matches the mapBindings call: 0 root, 1 container, 2 sub tab, 3 view
        // pager, 4 to 6 included layouts. The includes hang under slot 0, and the names, slots and
        // layout ids are parallel arrays that must stay in the same order.
        includedLayouts =
                new IncludedLayouts(7);
        includedLayouts.setIncludes(
                0,
                new String[] {
                        "bookmark_search_layout", "history_search_layout", "bookmark_share"},
                new int[] {4, 5, 6},
                new int[] {
                        R.layout.bookmark_search_layout,
                        R.layout.history_search_layout,
                        R.layout.bookmark_share
                });
        sparseIntArray = null;
    }

    /**
     * Maps the root into a 7-slot array and passes it to the private constructor, which casts each
     * slot.
     */
    public BookmarkHistoryMainActivityBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 7, includedLayouts, sparseIntArray));
    }

    private BookmarkHistoryMainActivityBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observed local fields and matches cases 0 to 7 in onFieldChange;
        // the casts depend on the slot order set in the static block.
        super(
                bindingComponent,
                root,
                8,
                (BookmarkSearchLayoutBinding) bindings[4],
                (BookmarkShareBinding) bindings[6],
                (HistorySearchLayoutBinding) bindings[5],
                (HwSubTabWidget) bindings[2],
                (NoScrollViewPager) bindings[3]);
        // Makes the included bindings children of this one, so their rebind requests are routed
        // through it.
        this.setContainedBinding(this.bookmarkSearch);
        this.setContainedBinding(this.bookmarkShare);
        this.setContainedBinding(this.historySearch);
        this.frameLayout = (FrameLayout) bindings[0];
        // The tags were only needed to find the views during mapping, so they are cleared here.
        this.frameLayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        this.subTab.setTag(null);
        this.viewpager.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so the first pass pushes every value, including the theme colour.
        this.invalidateAll();
    }

    /**
     * The 0x1000 bit is part of every mask in executeBindings, so a full pass follows; the
     * included bindings are invalidated too so they redo their own views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1000L;
        }
        bookmarkSearch.invalidateAll();
        historySearch.invalidateAll();
        bookmarkShare.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this word is non-zero or any included binding has work; the includes
     * are checked after the lock is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (bookmarkSearch.hasPendingBindings()) {
            return true;
        }
        if (historySearch.hasPendingBindings()) {
            return true;
        }
        if (bookmarkShare.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sends a generated variable id to its typed setter and returns false for ids this layout does
     * not use; a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.bookmarkViewModel == variableId) {
            setBookmarkViewModel((BookmarkViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((BookmarkHistoryMainViewModel) variable);
        } else if (BR.historyViewModel == variableId) {
            setHistoryViewModel((HistoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each setter stores the reference and sets its own bit: 0x100 here, 0x200 for the UI change
     * view model, 0x400 for the main one, 0x800 for history. It then notifies property observers
     * and schedules a rebind; no view changes until executeBindings runs.
     */
    @Override
    public void setBookmarkViewModel(@Nullable BookmarkViewModel BookmarkViewModel) {
        this.mBookmarkViewModel = BookmarkViewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.bookmarkViewModel);
        super.requestRebind();
    }

    @Override
    public void setHistoryViewModel(@Nullable HistoryViewModel HistoryViewModel) {
        this.mHistoryViewModel = HistoryViewModel;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.historyViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BookmarkHistoryMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwarded so the LiveData inside the included layouts is observed under the same lifecycle
     * as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bookmarkSearch.setLifecycleOwner(lifecycleOwner);
        historySearch.setLifecycleOwner(lifecycleOwner);
        bookmarkShare.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot a source was registered under: LiveData slots 0, 1, 2, 4 and 5 are
     * registered in executeBindings, and slots 3, 6 and 7 belong to the included bindings. Unknown
     * slots return false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelViewPagerItems(
                        (MutableLiveData<List<BookmarkHistoryMainViewModel.ViewPagerItem>>) object,
                        fieldId);
            case 1:
                return onChangeBookmarkViewModelInSearch(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeUiChangeViewModelNotchPaddingParams(
                        (MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 3:
                return onChangeBookmarkShare((BookmarkShareBinding) object, fieldId);
            case 4:
                return onChangeViewModelPosition((MutableLiveData<Integer>) object, fieldId);
            case 5:
                return onChangeHistoryViewModelInSearch(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeBookmarkSearch((BookmarkSearchLayoutBinding) object, fieldId);
            case 7:
                return onChangeHistorySearch((HistorySearchLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0, the whole-object change a LiveData reports, sets the bit; other property ids
     * are ignored. The handlers below follow the same pattern, each with its own bit.
     */
    private boolean onChangeViewModelViewPagerItems(
            MutableLiveData<List<BookmarkHistoryMainViewModel.ViewPagerItem>> ViewModelViewPagerItems,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBookmarkViewModelInSearch(
            MutableLiveData<Boolean> BookmarkViewModelInSearch, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(
            MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * No mask in executeBindings tests bits 0x8, 0x40 or 0x80; they only keep hasPendingBindings
     * true until the next pass clears the word.
     */
    private boolean onChangeBookmarkShare(BookmarkShareBinding BookmarkShare, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPosition(
            MutableLiveData<Integer> ViewModelPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHistoryViewModelInSearch(
            MutableLiveData<Boolean> HistoryViewModelInSearch, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBookmarkSearch(BookmarkSearchLayoutBinding BookmarkSearch, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHistorySearch(HistorySearchLayoutBinding HistorySearch, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the flags under the lock, so a change arriving while views are updated
        // sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reading each field once keeps the whole pass on one set of view models, even if a setter
        // runs meanwhile.
        BookmarkViewModel bookmarkViewModel = mBookmarkViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        BookmarkHistoryMainViewModel viewModel = mViewModel;
        HistoryViewModel historyViewModel = mHistoryViewModel;

        // Defaults used when a view model or LiveData is null: 0 for the position, false for
        // flags, null for objects.
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPosition = 0;
        LiveData<List<BookmarkHistoryMainViewModel.ViewPagerItem>> viewModelViewPagerItems = null;
        boolean isDarkTheme = false;
        int colorSubbgDark = 0;
        LiveData<Integer> viewModelPosition = null;
        Integer viewModelPositionGetValue = null;
        List<BookmarkHistoryMainViewModel.ViewPagerItem> viewModelViewPagerItemsGetValue = null;
        boolean bookmarkViewModelInSearch = false;
        NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
        LiveData<Boolean> historyViewModelInSearch = null;
        Boolean historyViewModelInSearchGetValue = null;
        boolean historyViewModelInSearchValue = false;
        LiveData<Boolean> bookmarkViewModelInSearch0 = null;
        LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        PageSelectedChangeHandler viewModelViewPagerChangeHandler = null;
        ItemBinder<BookmarkHistoryMainViewModel.ViewPagerItem> viewModelViewPagerItemBinder = null;
        boolean notInSearch = false;

        // Mask 0x1922 covers invalidateAll, both the history and bookmark view models, and both
        // inSearch LiveData, which are everything that can change the container's visibility.
        if ((dirtyFlags & 0x1922L) != 0) {

            if (bookmarkViewModel != null) {
                // read bookmarkViewModel.inSearch
                bookmarkViewModelInSearch0 = bookmarkViewModel.inSearch;
            }
            // Re-registering under slot 1 ties future changes of the current LiveData to
            // onChangeBookmarkViewModelInSearch; with null, the old observer is dropped and none
            // is added.
            updateLiveDataRegistration(1, bookmarkViewModelInSearch0);

            // safeUnbox turns a missing view model, a null LiveData or an unset value into false.
            bookmarkViewModelInSearch = ViewDataBinding.safeUnbox(
                    bookmarkViewModelInSearch0 != null ? bookmarkViewModelInSearch0.getValue() : null);
            // Example: with bookmark search active, 0x4000 is set and the history state is never
            // read; when it is inactive, 0x2000 sends the pass into the history block.
            if ((dirtyFlags & 0x1922L) != 0) {
                // 0x2000 asks for the history search state below
                if (bookmarkViewModelInSearch) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }

        // The system night mode is read only on a full invalidation, so a theme switch shows up
        // after invalidateAll, not after a view-model change.
        if ((dirtyFlags & 0x1000L) != 0) {
            isDarkTheme = SystemNightModeUtils.isDarkThemeEnabled();

            if ((dirtyFlags & 0x1000L) != 0) {

                if (isDarkTheme) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }

            // This is a colour resource id, not a colour value: a dark theme picks the dark
            // sub-background, otherwise the regular one.
            colorSubbgDark = isDarkTheme ? R.color.emui_color_subbg_dark : R.color.emui_color_subbg;
        }

        // Mask 0x1204 covers invalidateAll, the UI change view model and its notch padding
        // LiveData.
        if ((dirtyFlags & 0x1204L) != 0) {

            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.notchPaddingParams
                uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
            }
            // Slot 2 observes the notch padding; the value stays null when the view model or the
            // LiveData is null.
            updateLiveDataRegistration(2, uiChangeViewModelNotchPaddingParams);

            if (uiChangeViewModelNotchPaddingParams != null) {
                // read uiChangeViewModel.notchPaddingParams.getValue()
                uiChangeViewModelNotchPaddingParamsGetValue =
                        uiChangeViewModelNotchPaddingParams.getValue();
            }
        }

        // Mask 0x1411 covers invalidateAll, the main view model, the position LiveData and the
        // pager items LiveData.
        if ((dirtyFlags & 0x1411L) != 0) {

            if (viewModel != null) {
                // read viewModel.viewPagerItems
                viewModelViewPagerItems = viewModel.viewPagerItems;
                // read viewModel.viewPagerItemBinder()
                viewModelViewPagerItemBinder = viewModel.viewPagerItemBinder();
                // read viewModel.position
                viewModelPosition = viewModel.position;
            }
            // Both are re-registered on each such pass, so the LiveData of whichever view model is
            // current is the one observed.
            updateLiveDataRegistration(0, viewModelViewPagerItems);
            updateLiveDataRegistration(4, viewModelPosition);

            if (viewModelViewPagerItems != null) {
                // read viewModel.viewPagerItems.getValue()
                viewModelViewPagerItemsGetValue = viewModelViewPagerItems.getValue();
            }
            if (viewModelPosition != null) {
                // read viewModel.position.getValue()
                viewModelPositionGetValue = viewModelPosition.getValue();
            }

            // read ViewDataBinding.safeUnbox(viewModel.position.getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelPosition =
                    ViewDataBinding.safeUnbox(viewModelPositionGetValue);

            // The change handler is reread only when the main view model changed or on a full
            // pass; an items or position change leaves it alone, and it is applied under the same
            // mask.
            if ((dirtyFlags & 0x1400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.viewPagerChangeHandler()
                    viewModelViewPagerChangeHandler = viewModel.viewPagerChangeHandler();
                }
            }
        }

        // This block runs only when bookmark search is inactive. Otherwise slot 5 is not
        // re-registered and the history flag stays false, which has no effect because the
        // container is hidden either way.
        if ((dirtyFlags & 0x2000L) != 0) {

            if (historyViewModel != null) {
                // read historyViewModel.inSearch
                historyViewModelInSearch = historyViewModel.inSearch;
            }
            updateLiveDataRegistration(5, historyViewModelInSearch);

            if (historyViewModelInSearch != null) {
                // read historyViewModel.inSearch.getValue()
                historyViewModelInSearchGetValue = historyViewModelInSearch.getValue();
            }

            // read ViewDataBinding.safeUnbox(historyViewModel.inSearch.getValue())
            historyViewModelInSearchValue = ViewDataBinding.safeUnbox(historyViewModelInSearchGetValue);
        }

        // Same mask as the bookmark-search block, kept so the visibility is applied only when one
        // of its inputs changed.
        long goneUnlessDirtyFlags = dirtyFlags & 0x1922L;
        if (goneUnlessDirtyFlags != 0) {
            // the main content is shown only while neither bookmarks nor history are searched
            if (bookmarkViewModelInSearch) {
                notInSearch = false;
            } else {
                // Worked cases: bookmark true gives false; bookmark false and history true gives
                // false; both false gives true and the container shows.
                notInSearch = !historyViewModelInSearchValue;
            }
        }

        // Included layouts receive only the variables whose bits are set, which leaves their
        // unchanged inputs untouched.
        if ((dirtyFlags & 0x1100L) != 0) {
            bookmarkSearch.setBookmarkViewModel(bookmarkViewModel);
        }

        // Both search layouts share the one UI change view model.
        if ((dirtyFlags & 0x1200L) != 0) {
            bookmarkSearch.setUiChangeViewModel(uiChangeViewModel);
            historySearch.setUiChangeViewModel(uiChangeViewModel);
        }

        // The share layout and the pager change handler both follow the main view model.
        if ((dirtyFlags & 0x1400L) != 0) {
            bookmarkShare.setViewModel(viewModel);
            ViewPagerBindingAdapters.setViewPagerSelectedChangeHandler(
                    this.viewpager, viewModelViewPagerChangeHandler);
        }

        // The share layout gets the current padding value, not the LiveData, so it is refreshed
        // here whenever slot 2 fires.
        if ((dirtyFlags & 0x1204L) != 0) {
            bookmarkShare.setNotchPaddingParams(uiChangeViewModelNotchPaddingParamsGetValue);
        }

        if ((dirtyFlags & 0x1800L) != 0) {
            historySearch.setHistoryViewModel(historyViewModel);
        }

        // With notInSearch false, setGoneUnless hides the container while a search is active.
        if ((goneUnlessDirtyFlags) != 0) {
            CommonBindingAdapters.setGoneUnless(
                    this.linearLayout, notInSearch);
        }

        // Only the background colour resource is set on the sub tab; every other night-mode
        // argument is null or 0.
        if ((dirtyFlags & 0x1000L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(
                    this.subTab,
                    colorSubbgDark,
                    0,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
        }

        // Reapplied when the items, the position or the view model change. With no view model, the
        // pager gets a null list, a null binder and position 0.
        if ((dirtyFlags & 0x1411L) != 0) {
            SearchRankingViewModel.bindViewPager(
                    this.viewpager,
                    viewModelViewPagerItemsGetValue,
                    viewModelViewPagerItemBinder,
                    null,
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPosition,
                    null);
        }
        // The included bindings run last so they bind with the variables this pass has just pushed
        // into them.
        executeBindingsOn(bookmarkSearch);
        executeBindingsOn(historySearch);
        executeBindingsOn(bookmarkShare);
    }
}
