/*
 * Binds a search-history layout: a root RelativeLayout whose visibility follows isVisible, and a
 * recycler view fed by two LiveData values from a ShortcutSearchViewModel, the record list and the
 * item view binder. Setters and LiveData change callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes a snapshot of those bits and updates only the views whose
 * inputs changed. The two LiveData values are watched through local field slots 0 and 1, which are
 * registered again whenever the view model changes. A full invalidation also scrolls the list back
 * to its top.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.hicloud.framework.utils.NotchManager;

public class ShortcutSearchHistoryBindingImpl extends ShortcutSearchResultsHistoryLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Bits of pending work: 0x1 is the records LiveData, 0x2 the item binder LiveData, 0x8
     * isVisible, 0x10 inNightMode, 0x40 viewModel and 0x80 a full rebind. The field starts as -1
     * (all bits set), and the constructor narrows it to 0x80 through invalidateAll. Every read and
     * write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ShortcutSearchHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                            @NonNull View root) {
        // mapBindings walks the inflated root and collects 2 views into an array: index 0 is the
        // root RelativeLayout and index 1 is the recycler view handed to the superclass. Both
        // lookup tables are null, so there are no included layouts and no id-only views.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 2, sIncludes,
                        sViewsWithIds));
    }
    private ShortcutSearchHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
                                             Object[] bindings) {
        // The 2 is the count of observable local field slots, matching registrations 0 and 1 in
        // executeBindings.
        super(bindingComponent, root, 2
                , (com.huawei.feedskit.widget.FeedsHwRecyclerView) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchHistoryList.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass binds every view, including the one-time
        // scroll to position 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the flags rather than ORing them. 0x80 alone is enough because every
            // mask tested in executeBindings includes it.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x80 full-rebind bit, counts as unbound work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Casts are unchecked, so a value of the wrong type throws ClassCastException. For
        // isVisible, a null Boolean is unboxed into the boolean setter and throws
        // NullPointerException. An unknown id returns false.
        if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((NotchManager.NotchPaddingParams) variable);
        }
        else if (BR.isVisible == variableId) {
            setIsVisible((java.lang.Boolean) variable);
        }
        else if (BR.inNightMode == variableId) {
            setInNightMode((java.lang.Boolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.ShortcutSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams NotchPaddingParams) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mNotchPaddingParams = NotchPaddingParams;
    }
    @Override
    public void setIsVisible(boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized (this) {
            // The bit is set before requestRebind so the scheduled pass sees it; mask 0x88 in
            // executeBindings then updates the root's visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }
    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.ShortcutSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x40 is part of mask 0xc3, so a new view model causes both LiveData fields to be
            // read and registered again.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for the records list
        // and 1 for the item binder. Any other slot returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchHistoryRecords((androidx.lifecycle.MediatorLiveData<java.util.List<com.huawei.browser.database.entities.SearchHistory>>) object, fieldId);
            case 1 :
                return onChangeHistoryItemViewBinder((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder<com.huawei.browser.database.entities.SearchHistory>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchHistoryRecords(androidx.lifecycle.MediatorLiveData<java.util.List<com.huawei.browser.database.entities.SearchHistory>> SearchHistoryRecords, int fieldId) {
        // For LiveData the field id is 0 on each value change. Returning true, after the bit is
        // set, tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHistoryItemViewBinder(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder<com.huawei.browser.database.entities.SearchHistory>> HistoryItemViewBinder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isVisible = mIsVisible;
        java.lang.Boolean inNightMode = mInNightMode;
        com.huawei.browser.viewmodel.ShortcutSearchViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder<com.huawei.browser.database.entities.SearchHistory>> searchHistoryListsetItemViewBinderviewModelHistoryItemViewBinder = null;
        java.util.List<com.huawei.browser.database.entities.SearchHistory> searchHistoryListsetItemViewBindersearchHistoryListgetValue = null;
        androidx.lifecycle.MediatorLiveData<java.util.List<com.huawei.browser.database.entities.SearchHistory>> viewModelSearchHistoryRecords = null;
        com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder<com.huawei.browser.database.entities.SearchHistory> searchHistoryListsetItemViewBinderviewModelHistoryItemViewBindergetValue = null;

        // Example: a new list posted to searchHistoryRecords sets 0x1. Since 0x1 & 0xc3 is
        // non-zero, both values are read again and the adapter is updated. Since 0x1 & 0x80 is
        // zero, the list does not scroll.
        if ((dirtyFlags & 0xc3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.searchHistoryRecords
                    viewModelSearchHistoryRecords = viewModel.searchHistoryRecords;
                    // read viewModel.historyItemViewBinder
                    searchHistoryListsetItemViewBinderviewModelHistoryItemViewBinder = viewModel.historyItemViewBinder;
                }
                // Registering on every such pass moves observation to the current view model's
                // LiveData. With a null view model both slots receive null, which drops the
                // earlier observation.
                updateLiveDataRegistration(0, viewModelSearchHistoryRecords);
                updateLiveDataRegistration(1, searchHistoryListsetItemViewBinderviewModelHistoryItemViewBinder);


                if (viewModelSearchHistoryRecords != null) {
                    // read viewModel.searchHistoryRecords.getValue()
                    searchHistoryListsetItemViewBindersearchHistoryListgetValue = viewModelSearchHistoryRecords.getValue();
                }
                if (searchHistoryListsetItemViewBinderviewModelHistoryItemViewBinder != null) {
                    // read viewModel.historyItemViewBinder.getValue()
                    searchHistoryListsetItemViewBinderviewModelHistoryItemViewBindergetValue = searchHistoryListsetItemViewBinderviewModelHistoryItemViewBinder.getValue();
                }
        }
        if ((dirtyFlags & 0x88L) != 0) {

                com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView0, isVisible);
        }
        if ((dirtyFlags & 0x90L) != 0) {

                com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setRecycleViewNightMode(this.searchHistoryList, inNightMode);
        }
        if ((dirtyFlags & 0xc3L) != 0) {

                // The list and the binder are always pushed as a pair, so a change in either one
                // sends both. Either value may be null when the view model or a LiveData value is
                // absent.
                com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdaptersEx.setItemViewBinder(this.searchHistoryList, searchHistoryListsetItemViewBindersearchHistoryListgetValue, searchHistoryListsetItemViewBinderviewModelHistoryItemViewBindergetValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {

                // Runs only on a full invalidation, such as construction or invalidateAll, and not
                // on ordinary data updates.
                com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.recycleViewScrollToPosition(this.searchHistoryList, 0, true);
        }
    }
}
