/*
 * Binds the bookmark search screen's root layout, result list and two empty-state views to a
 * BookmarkViewModel and a UiChangeViewModel. Setting either view model, or a change in any of the
 * eight observed LiveData values, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits and updates only the views whose inputs changed. Bits above
 * 0x400 are set only in the local copy during one pass; they record which branch of a condition
 * was taken, so LiveData behind the other branch is neither read nor registered.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.layout.AutoHideKeyboardLayout;
import com.huawei.browser.model.BaseBookmarkModel;
import com.huawei.browser.viewmodel.BookmarkViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DataSetChangedHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.databinding.recyclerview.BindingDragRecyclerViewAdapter;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;

import java.util.List;

/**
 * Extends the layout-specific base class, which holds the view fields and the two view-model
 * fields that this class assigns and reads.
 */
public class BookmarkSearchBinding extends BookmarkSearchLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both tables stay null, so mapBindings is given no included layouts and no extra
        // ID-mapped views.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Pending-change bits, guarded by synchronized(this): 0x1 to 0x80 mark the eight LiveData
     * fields in local field-id order, 0x100 and 0x200 the two view-model variables, and 0x400 a
     * full invalidation. Starting at -1 keeps hasPendingBindings true until the constructor's
     * invalidateAll narrows it to 0x400.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final AutoHideKeyboardLayout mboundView0;

    public BookmarkSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four is the number of views mapped from the layout, held at indices 0 to 3 of the
        // bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BookmarkSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight is the number of LiveData fields this binding can observe; every local field id 0
        // to 7 passed to updateLiveDataRegistration must match its case in onFieldChange.
        super(bindingComponent, root, 8
            , (FeedsHwRecyclerView) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            );
        // The tags served mapBindings in locating the views and are cleared once the views are
        // held in fields.
        this.bookmarkSearchView.setTag(null);
        this.emptySearchView.setTag(null);
        this.emptyView.setTag(null);
        this.mboundView0 = (AutoHideKeyboardLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        
        // Schedules the first full pass, so every view gets an initial state even before any view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x400 alone satisfies every top-level mask in
                // executeBindings, so earlier bits add nothing.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false and changes nothing; a known id paired with an object of the
        // wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.bookmarkViewModel == variableId) {
            setBookmarkViewModel((BookmarkViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBookmarkViewModel(@Nullable BookmarkViewModel bookmarkViewModel) {
        // Bit 0x100 is in both top-level masks, 0x597 and 0x768. A new view model therefore
        // re-reads the bookmark LiveData the pass reaches and re-registers observers on them,
        // bottomMargin included.
        this.mBookmarkViewModel = bookmarkViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.bookmarkViewModel);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        // Bit 0x200 appears only in mask 0x768, so a new UiChangeViewModel recomputes just the
        // keyboard and padding path, not the list or the empty-view visibility.
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local field id given at registration; each cast relies on that id
        // always being registered with the same LiveData type.
        switch (localFieldId) {
            case 0 :
                return onChangeBookmarkViewModelInSearch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeBookmarkViewModelScrollToPosition((com.huawei.hicloud.databinding.SingleLiveEvent<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeBookmarkViewModelKeywords((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeUiChangeViewModelIsKeyBoardShown((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeBookmarkViewModelIsEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeBookmarkViewModelBottomMargin((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 6 :
                return onChangeUiChangeViewModelIsMultiWindowMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeBookmarkViewModelBookmarkList((androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.model.BaseBookmarkModel>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change and marks bit 0x1; any other id returns false, which tells
     * the framework that no rebind is needed.
     */
    private boolean onChangeBookmarkViewModelInSearch(MutableLiveData<Boolean> BookmarkViewModelInSearch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBookmarkViewModelScrollToPosition(SingleLiveEvent<Integer> BookmarkViewModelScrollToPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 acts only through mask 0x514, so a keyword change re-derives which of the two empty
     * views is shown.
     */
    private boolean onChangeBookmarkViewModelKeywords(MutableLiveData<String> BookmarkViewModelKeywords, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is in mask 0x768, so a keyboard change recomputes the bottom padding of both empty
     * views.
     */
    private boolean onChangeUiChangeViewModelIsKeyBoardShown(MutableLiveData<Boolean> UiChangeViewModelIsKeyBoardShown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBookmarkViewModelIsEmpty(MutableLiveData<Boolean> BookmarkViewModelIsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 also passes mask 0x768, recomputing both paddings; the margin value itself is read
     * only when the padding uses it.
     */
    private boolean onChangeBookmarkViewModelBottomMargin(MutableLiveData<Float> BookmarkViewModelBottomMargin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 passes mask 0x768 as well; multi-window mode is consulted only while the keyboard
     * is shown.
     */
    private boolean onChangeUiChangeViewModelIsMultiWindowMode(MutableLiveData<Boolean> UiChangeViewModelIsMultiWindowMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 matches mask 0x580, which rebinds the whole adapter with the list and all its
     * handlers.
     */
    private boolean onChangeBookmarkViewModelBookmarkList(MutableLiveData<List<BaseBookmarkModel>> BookmarkViewModelBookmarkList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock, so changes that arrive while this pass
        // runs set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BookmarkViewModel bookmarkViewModel = mBookmarkViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        // These defaults are what the views receive when a view model or LiveData is null, since
        // safeUnbox turns null into false or 0.
        boolean bookmarkViewModelInSearchGetValue = false;
        int bookmarkViewModelScrollToPositionGetValue = 0;
        boolean bookmarkViewModelIsEmptyGetValue = false;
        boolean bookmarkViewModelIsEmptyGetValueNot = false;
        List<BaseBookmarkModel> bookmarkViewModelBookmarkListGetValue = null;
        ItemBinder bookmarkItemViewBinder = null;
        BindingDragRecyclerViewAdapter.ItemMovedHandler itemMovedHandler = null;
        DataSetChangedHandler dataSetChangedHandler = null;
        LongClickHandler bookmarkItemLongClickHandler = null;
        ClickHandler bookmarkSearchItemClickHandler = null;
        boolean uiChangeViewModelIsKeyBoardShownGetValue = false;
        boolean emptyViewVisible = false;
        boolean emptySearchViewVisible = false;
        boolean useBottomMarginPadding = false;
        float bookmarkViewModelBottomMarginGetValue = 0.0F;
        float emptySearchViewPaddingBottom = 0.0F;
        float emptyViewPaddingBottom = 0.0F;

        // 0x597 gathers every input read from bookmarkViewModel except bottomMargin, which is read
        // later and only when the padding needs it.
        if ((dirtyFlags & 0x597L) != 0) {
            if ((dirtyFlags & 0x501L) != 0) {
                MutableLiveData<Boolean> bookmarkViewModelInSearch = null;
                if (bookmarkViewModel != null) {
                    // read bookmarkViewModel.inSearch
                    bookmarkViewModelInSearch = bookmarkViewModel.inSearch;
                }
                // Registering under local id 0 is what routes later inSearch changes to
                // onChangeBookmarkViewModelInSearch.
                updateLiveDataRegistration(0, bookmarkViewModelInSearch);
                bookmarkViewModelInSearchGetValue = ViewDataBinding.safeUnbox(
                        bookmarkViewModelInSearch != null ? bookmarkViewModelInSearch.getValue() : null);
            }
            // The list and all the handlers are fetched together, because the adapter call near
            // the end takes them as one set.
            if ((dirtyFlags & 0x580L) != 0) {
                MutableLiveData<List<BaseBookmarkModel>> bookmarkViewModelBookmarkList = null;
                if (bookmarkViewModel != null) {
                    // read bookmarkViewModel.bookmarkItemViewBinder()
                    bookmarkItemViewBinder = bookmarkViewModel.bookmarkItemViewBinder();
                    // read bookmarkViewModel.itemMovedHandler()
                    itemMovedHandler = bookmarkViewModel.itemMovedHandler();
                    // read bookmarkViewModel.onDataSetChanged()
                    dataSetChangedHandler = bookmarkViewModel.onDataSetChanged();
                    // read bookmarkViewModel.bookmarkItemLongClickHandler()
                    bookmarkItemLongClickHandler = bookmarkViewModel.bookmarkItemLongClickHandler();
                    // read bookmarkViewModel.bookmarkList
                    bookmarkViewModelBookmarkList = bookmarkViewModel.bookmarkList;
                    // read bookmarkViewModel.bookmarkSearchItemClickHandler()
                    bookmarkSearchItemClickHandler = bookmarkViewModel.bookmarkSearchItemClickHandler();
                }
                updateLiveDataRegistration(7, bookmarkViewModelBookmarkList);

                if (bookmarkViewModelBookmarkList != null) {
                    // read bookmarkViewModel.bookmarkList.getValue()
                    bookmarkViewModelBookmarkListGetValue = bookmarkViewModelBookmarkList.getValue();
                }
            }
            if ((dirtyFlags & 0x502L) != 0) {
                SingleLiveEvent<Integer> bookmarkViewModelScrollToPosition = null;
                if (bookmarkViewModel != null) {
                    // read bookmarkViewModel.scrollToPosition
                    bookmarkViewModelScrollToPosition = bookmarkViewModel.scrollToPosition;
                }
                updateLiveDataRegistration(1, bookmarkViewModelScrollToPosition);
                // A null or unset scroll event unboxes to 0, and that 0 is what is passed to the
                // scroll adapter.
                bookmarkViewModelScrollToPositionGetValue = ViewDataBinding.safeUnbox(
                        bookmarkViewModelScrollToPosition != null ? bookmarkViewModelScrollToPosition.getValue() : null);
            }
            if ((dirtyFlags & 0x514L) != 0) {
                MutableLiveData<Boolean> bookmarkViewModelIsEmpty = null;
                if (bookmarkViewModel != null) {
                    // read bookmarkViewModel.isEmpty
                    bookmarkViewModelIsEmpty = bookmarkViewModel.isEmpty;
                }
                updateLiveDataRegistration(4, bookmarkViewModelIsEmpty);
                bookmarkViewModelIsEmptyGetValue = ViewDataBinding.safeUnbox(
                        bookmarkViewModelIsEmpty != null ? bookmarkViewModelIsEmpty.getValue() : null);
                // the keywords are only read while the list is empty
                if (bookmarkViewModelIsEmptyGetValue) {
                    // These four bits live only in this local copy; 0x4000 and 0x40000 mark an
                    // empty list and gate the keywords block, while 0x2000 and 0x20000 mark the
                    // other branch.
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x20000L;
                }
                // 0x510 leaves out the keyword bit, so a keyword-only change does not touch the
                // result list's visibility.
                if ((dirtyFlags & 0x510L) != 0) {
                    bookmarkViewModelIsEmptyGetValueNot = !bookmarkViewModelIsEmptyGetValue;
                }
            }
        }
        // 0x768 covers everything that feeds the bottom padding: both view models, the keyboard,
        // multi-window mode and bottomMargin.
        if ((dirtyFlags & 0x768L) != 0) {
            MutableLiveData<Boolean> uiChangeViewModelIsKeyBoardShown = null;
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isKeyBoardShown
                uiChangeViewModelIsKeyBoardShown = uiChangeViewModel.isKeyBoardShown;
            }
            updateLiveDataRegistration(3, uiChangeViewModelIsKeyBoardShown);
            uiChangeViewModelIsKeyBoardShownGetValue = ViewDataBinding.safeUnbox(
                    uiChangeViewModelIsKeyBoardShown != null ? uiChangeViewModelIsKeyBoardShown.getValue() : null);
            // 0x100000 marks a shown keyboard and is the only case in which multi-window mode is
            // read and registered.
            if (uiChangeViewModelIsKeyBoardShownGetValue) {
                dirtyFlags |= 0x100000L;
            } else {
                dirtyFlags |= 0x80000L;
            }
        }
        if ((dirtyFlags & 0x44000L) != 0) {
            MutableLiveData<String> bookmarkViewModelKeywords = null;
            if (bookmarkViewModel != null) {
                // read bookmarkViewModel.keywords
                bookmarkViewModelKeywords = bookmarkViewModel.keywords;
            }
            updateLiveDataRegistration(2, bookmarkViewModelKeywords);

            // read StringUtils.isEmpty(bookmarkViewModel.keywords.getValue())
            emptyViewVisible = StringUtils.isEmpty(
                    bookmarkViewModelKeywords != null ? bookmarkViewModelKeywords.getValue() : null);
            // Example: with an empty list and keywords "ab", emptyViewVisible is false and
            // emptySearchViewVisible is true; with empty keywords the two are reversed.
            if ((dirtyFlags & 0x4000L) != 0) {
                emptySearchViewVisible = !emptyViewVisible;
            }
        }
        if ((dirtyFlags & 0x100000L) != 0) {
            MutableLiveData<Boolean> uiChangeViewModelIsMultiWindowMode = null;
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isMultiWindowMode
                uiChangeViewModelIsMultiWindowMode = uiChangeViewModel.isMultiWindowMode;
            }
            updateLiveDataRegistration(6, uiChangeViewModelIsMultiWindowMode);
            // Only the multi-window half of the condition is stored here; the keyboard half is
            // combined with it further down.
            useBottomMarginPadding = !ViewDataBinding.safeUnbox(
                    uiChangeViewModelIsMultiWindowMode != null ? uiChangeViewModelIsMultiWindowMode.getValue() : null);
        }
        // A non-empty list hides both empty views whatever the keywords say. When no visibility
        // input changed, both flags are reset but not applied, since the setter block uses the
        // same mask.
        if ((dirtyFlags & 0x514L) != 0) {
            if (!bookmarkViewModelIsEmptyGetValue) {
                emptySearchViewVisible = false;
            }
            if (!bookmarkViewModelIsEmptyGetValue) {
                emptyViewVisible = false;
            }
        } else {
            emptyViewVisible = false;
            emptySearchViewVisible = false;
        }
        if ((dirtyFlags & 0x768L) != 0) {
            // the bottom margin applies only while the keyboard is shown outside multi-window mode
            if (!uiChangeViewModelIsKeyBoardShownGetValue) {
                useBottomMarginPadding = false;
            }
            // The padding choice is recorded in local bits again: 0x1000 and 0x10000 let the
            // bottomMargin block run, while 0x800 and 0x8000 mark the skip branch.
            if (useBottomMarginPadding) {
                dirtyFlags |= 0x1000L;
                dirtyFlags |= 0x10000L;
            } else {
                dirtyFlags |= 0x800L;
                dirtyFlags |= 0x8000L;
            }
        } else {
            useBottomMarginPadding = false;
        }
        // bottomMargin is registered and read only on a pass where the margin will actually be
        // applied.
        if ((dirtyFlags & 0x11000L) != 0) {
            MutableLiveData<Float> bookmarkViewModelBottomMargin = null;
            if (bookmarkViewModel != null) {
                // read bookmarkViewModel.bottomMargin
                bookmarkViewModelBottomMargin = bookmarkViewModel.bottomMargin;
            }
            updateLiveDataRegistration(5, bookmarkViewModelBottomMargin);
            bookmarkViewModelBottomMarginGetValue = ViewDataBinding.safeUnbox(
                    bookmarkViewModelBottomMargin != null ? bookmarkViewModelBottomMargin.getValue() : null);
        }
        if ((dirtyFlags & 0x768L) != 0) {
            // Example: with the keyboard shown, no multi-window mode and bottomMargin 96.0, both
            // empty views get 96 pixels of bottom padding; in every other case both get the
            // cs_0_dp dimension.
            emptyViewPaddingBottom = useBottomMarginPadding ? bookmarkViewModelBottomMarginGetValue
                    : this.emptyView.getResources().getDimension(R.dimen.cs_0_dp);
            emptySearchViewPaddingBottom = !useBottomMarginPadding
                    ? this.emptySearchView.getResources().getDimension(R.dimen.cs_0_dp)
                    : bookmarkViewModelBottomMarginGetValue;
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Runs only on a full invalidation, so the list's animation setting is applied once
            // rather than on every data change.
            RecyclerViewBindingAdapters.disableAnimations(this.bookmarkSearchView, 15);
        }
        if ((dirtyFlags & 0x510L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.bookmarkSearchView, bookmarkViewModelIsEmptyGetValueNot);
        }
        if ((dirtyFlags & 0x580L) != 0) {
            // Passes the current list, item binder, click, long-click, item-moved and
            // data-set-changed handlers; the remaining slots are left null or 0.
            RecyclerViewBindingAdapters.setItemViewBinder(this.bookmarkSearchView, bookmarkViewModelBookmarkListGetValue,
                    bookmarkItemViewBinder, bookmarkSearchItemClickHandler, bookmarkItemLongClickHandler, null, null,
                    null, itemMovedHandler, null, null, 0, null, null, null, dataSetChangedHandler, null);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            RecyclerViewBindingAdapters.recycleViewScrollToPosition(this.bookmarkSearchView,
                    bookmarkViewModelScrollToPositionGetValue, false);
        }
        if ((dirtyFlags & 0x768L) != 0) {
            ViewBindingAdapter.setPaddingBottom(this.emptySearchView, emptySearchViewPaddingBottom);
            ViewBindingAdapter.setPaddingBottom(this.emptyView, emptyViewPaddingBottom);
        }
        if ((dirtyFlags & 0x514L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.emptySearchView, emptySearchViewVisible);
            CommonBindingAdapters.setGoneUnless(this.emptyView, emptyViewVisible);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            // Root visibility and the keyboard request both receive the same inSearch value; with
            // no view model that value unboxes to false.
            CommonBindingAdapters.setGoneUnless(this.mboundView0, bookmarkViewModelInSearchGetValue);
            BrowserBindingAdapters.setShowKeyboard(this.mboundView0, bookmarkViewModelInSearchGetValue);
        }
    }
}
