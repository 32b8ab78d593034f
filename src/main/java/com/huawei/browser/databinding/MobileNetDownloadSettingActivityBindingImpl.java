/*
 * Binds a settings screen made of a scroll view, a column layout and a list view to two view
 * models. The UI view model's notch padding LiveData sets the column layout's start and end
 * padding. The settings view model's item LiveData and handler objects feed the list. Setters and
 * LiveData callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later
 * takes and clears those bits and refreshes just the views whose masks they hit. Bit 0x10, set by
 * invalidateAll, is part of every mask, so a full invalidation refreshes everything, including the
 * one-time animation call on the list.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

public class MobileNetDownloadSettingActivityBindingImpl extends MobileNetDownloadSettingActivityBinding {

    /**
     * Null because this layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because no views are looked up by id, so mapBindings collects only the three tagged
     * views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * These are the views at indices 0, 1 and 2 of the bindings array: the root scroll view, the
     * padded column layout and the list.
     */
    @NonNull
    private final com.huawei.browser.widget.BounceScrollView mboundView0;

    @NonNull
    private final com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout mboundView1;

    @NonNull
    private final com.huawei.feedskit.widget.FeedsHwRecyclerView mboundView2;

    public MobileNetDownloadSettingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the root and fills a 3-slot array with the bound views, indexed by
        // their binding tag numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MobileNetDownloadSettingActivityBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding can register. It matches local ids
        // 0 (item list LiveData) and 1 (notch padding LiveData) used by updateLiveDataRegistration
        // and onFieldChange.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (com.huawei.browser.widget.BounceScrollView) bindings[0];
        // The tags only served to locate the views in mapBindings and are cleared once each view
        // is captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.huawei.feedskit.widget.FeedsHwRecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even if no view
        // model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x10 alone is enough because every mask in executeBindings
            // includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is pending; bits are cleared only at the start of
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so callers can tell the value was
        // ignored. A wrong type for a known id fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.MobileNetDownloadSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // Stores the field, ORs bit 0x4, notifies observers and schedules executeBindings. Several
        // setter calls before that pass runs merge into one pass, since they only OR bits.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.MobileNetDownloadSettingViewModel ViewModel) {
        // Bit 0x8 selects the list block (mask 0x19) but not the padding block (mask 0x16).
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the item list and 1
        // the notch padding. Any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMobileDownloadItems((androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.viewmodel.MobileNetDownloadSettingViewModel.MobileDownloadItem>>) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMobileDownloadItems(androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.viewmodel.MobileNetDownloadSettingViewModel.MobileDownloadItem>> ViewModelMobileDownloadItems, int fieldId) {
        // A LiveData change arrives with fieldId 0; returning true makes the base class request a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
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
            // Flags are copied and reset under the lock. A change that arrives while views are
            // being updated therefore sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts at a default of 0 or null, and those defaults reach the views if any
        // link in the chain is null. For example, with no UI view model both paddings become 0.
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.viewmodel.MobileNetDownloadSettingViewModel.MobileDownloadItem>> viewModelMobileDownloadItems = null;
        com.huawei.hicloud.databinding.handler.DiffItemsHandler typeDiffItemsHandler = null;
        com.huawei.hicloud.databinding.binder.ItemBinder typeItemViewBinder = null;
        com.huawei.hicloud.databinding.handler.ClickHandler typeItemHandler = null;
        androidx.lifecycle.MutableLiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
        com.huawei.hicloud.databinding.handler.DiffContentsHandler typeDiffContentsHandler = null;
        java.util.List<com.huawei.browser.viewmodel.MobileNetDownloadSettingViewModel.MobileDownloadItem> viewModelMobileDownloadItemsGetValue = null;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        com.huawei.browser.viewmodel.MobileNetDownloadSettingViewModel viewModel = mViewModel;

        // Mask 0x16 = invalidate 0x10 | UI view model 0x4 | notch LiveData 0x2. For example, if
        // only setUiChangeViewModel was called, flags are 0x4; 0x4 & 0x16 = 0x4, so this block
        // runs, while 0x4 & 0x19 = 0, so the list block is skipped.
        if ((dirtyFlags & 0x16L) != 0) {



                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.notchPaddingParams
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                // Moves the slot-1 observer to the current LiveData, or drops it when null. A
                // replaced view model then stops driving this screen, and later value changes come
                // back as bit 0x2.
                updateLiveDataRegistration(1, uiChangeViewModelNotchPaddingParams);


                if (uiChangeViewModelNotchPaddingParams != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue()
                    uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams.getValue();
                }


                if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft
                    uiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertRight
                    uiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
                }
        }
        // Mask 0x19 = 0x10 | view model 0x8 | item list LiveData 0x1. A change in only the list
        // value (0x1) still rereads the four handler objects from the view model.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mobileDownloadItems
                    viewModelMobileDownloadItems = viewModel.mobileDownloadItems;
                    // read viewModel.typeDiffItemsHandler()
                    typeDiffItemsHandler = viewModel.typeDiffItemsHandler();
                    // read viewModel.typeItemViewBinder()
                    typeItemViewBinder = viewModel.typeItemViewBinder();
                    // read viewModel.typeItemHandler()
                    typeItemHandler = viewModel.typeItemHandler();
                    // read viewModel.typeDiffContentsHandler()
                    typeDiffContentsHandler = viewModel.typeDiffContentsHandler();
                }
                // Same re-registration for slot 0; later list changes arrive through onFieldChange
                // as bit 0x1.
                updateLiveDataRegistration(0, viewModelMobileDownloadItems);


                if (viewModelMobileDownloadItems != null) {
                    // read viewModel.mobileDownloadItems.getValue()
                    viewModelMobileDownloadItemsGetValue = viewModelMobileDownloadItems.getValue();
                }
        }
        // All reads happen above before any view is touched; insertLeft becomes the start padding
        // and insertRight the end padding.
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView1, uiChangeViewModelNotchPaddingParamsInsertLeft);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView1, uiChangeViewModelNotchPaddingParamsInsertRight);
        }
        // Only the invalidate bit reaches this call, so it runs on the first pass and after
        // invalidateAll but not on plain data changes. The constant 15 is passed through
        // unchanged.
        if ((dirtyFlags & 0x10L) != 0) {

            RecyclerViewBindingAdapters.disableAnimations(this.mboundView2, 15);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The list value is null when the view model or its LiveData is absent. It is passed
            // on with the item binder, the click handler and the two diff handlers.
            RecyclerViewBindingAdapters.setItemViewBinder(this.mboundView2, viewModelMobileDownloadItemsGetValue, typeItemViewBinder, typeItemHandler, null, null, null, null, null, null, null, 0, typeDiffItemsHandler, typeDiffContentsHandler, null, null, null);
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x10. Every read
     * and write is done under synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mobileDownloadItems
        flag 1 (0x2L): uiChangeViewModel.notchPaddingParams
        flag 2 (0x4L): uiChangeViewModel
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
