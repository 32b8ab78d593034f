/*
 * Binds a screen holding a bounce scroll view and a recycler view to two view models: the scroll
 * view's start and end padding follow the notch insets in UiChangeViewModel, and the recycler view
 * shows CloseTabsAutoViewModel's item list with its binder, click and diff handlers. Setters and
 * LiveData callbacks only set bits in dirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits and refreshes only the views whose inputs changed. Bits: 1 items LiveData,
 * 2 notch LiveData, 4 UiChangeViewModel set, 8 CloseTabsAutoViewModel set, 16 full rebind.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.viewmodel.CloseTabsAutoViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

import java.util.List;

public class CloseTabsAutoActivityBindingImpl extends CloseTabsAutoActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final BounceScrollView scrollView;
    @NonNull
    private final FeedsHwRecyclerView recyclerView;
    // Bit mask of the bindings that still have to be evaluated.
    private long dirtyFlags = -1L;

    public CloseTabsAutoActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 2 bound views into an array at indices 0 and 1. This layout has
        // no includes and no extra id table, so both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Takes the views in index order, clears their binding tags and tags the root. It then calls
     * invalidateAll, which replaces the initial -1 in dirtyFlags with 16 so the first pass binds
     * everything.
     */
    private CloseTabsAutoActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 given to the base class is the number of observable slots. Slot 0 is the items
        // LiveData and slot 1 is the notch padding LiveData, matching onFieldChange and the
        // updateLiveDataRegistration calls.
        super(bindingComponent, root, 2);
        this.scrollView = (BounceScrollView)bindings[0];
        this.scrollView.setTag(null);
        this.recyclerView = (FeedsHwRecyclerView)bindings[1];
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Handles slot 0. Only field id 0, the whole-value change a LiveData reports, sets bit 1 and
     * returns true so the base schedules a rebind; any other id is ignored.
     */
    private boolean onChangeViewModelCloseTabsAutoItems(MutableLiveData<List<CloseTabsAutoViewModel.CloseTabsModeItem>> viewModelCloseTabsAutoItems, int fieldId) {
        if(fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        }
    }

    /**
     * Same pattern for slot 1, setting bit 2 so only the padding work runs again.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> observable, int fieldId) {
        if(fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Chooses the handler by the slot index used at registration. An unknown slot returns
        // false, so no rebind follows.
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelCloseTabsAutoItems((MutableLiveData)object, fieldId);
            case 1:
                return this.onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CloseTabsAutoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if(BR.uiChangeViewModel == variableId) {
            this.setUiChangeViewModel((UiChangeViewModel)variable);
        } else if(BR.viewModel == variableId) {
            this.setViewModel((CloseTabsAutoViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing. Bit 16 alone means "bind everything", because each mask
            // checked in executeBindings (22, 25 and 16) contains it.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Copies and clears the flags under the lock. A change that arrives during this pass then
        // sets new bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        CloseTabsAutoViewModel closeTabsAutoViewModel = this.mViewModel;
        int  notchPaddingParamsInsertLeft = 0;
        int  notchPaddingParamsInsertRight = 0;
        MutableLiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        NotchManager.NotchPaddingParams javaLangObjectNullableUiChangeViewModelNotchPaddingParamsGet = null;
        MutableLiveData<List<CloseTabsAutoViewModel.CloseTabsModeItem>> viewModelCloseTabsAutoItems = null;
        DiffItemsHandler viewModelTypeDiffItemsHandler = null;
        ItemBinder viewModelTypeItemViewBinder = null;
        ClickHandler viewModelTypeItemHandler = null;
        List<CloseTabsAutoViewModel.CloseTabsModeItem> closeTabsAutoItemsGet = null;
        DiffContentsHandler viewModelTypeDiffContentsHandler = null;
        // Mask 22 is bits 16, 4 and 2: full rebind, new UiChangeViewModel or new notch value. For
        // example, setUiChangeViewModel leaves flags at 4; 4 & 22 = 4 recomputes padding, while 4
        // & 25 = 0 skips the list.
        long uiChangeViewModelNotchPaddingParamsGet = dirtyFlags & 22L;
        if(uiChangeViewModelNotchPaddingParamsGet != 0L) {
            if(uiChangeViewModel != null) {
                uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
            }

            // Points slot 1 at the current LiveData, or at none when it is null, so a replaced
            // view model's notch updates stop reaching this binding.
            this.updateLiveDataRegistration(1, uiChangeViewModelNotchPaddingParams);

            if(uiChangeViewModelNotchPaddingParams != null) {
                javaLangObjectNullableUiChangeViewModelNotchPaddingParamsGet = uiChangeViewModelNotchPaddingParams.getValue();
            }

            // With no model, no LiveData or no value yet, both insets stay 0 and the scroll view's
            // side padding becomes 0.
            if(javaLangObjectNullableUiChangeViewModelNotchPaddingParamsGet != null) {
                notchPaddingParamsInsertLeft = javaLangObjectNullableUiChangeViewModelNotchPaddingParamsGet.insertLeft;
                notchPaddingParamsInsertRight = javaLangObjectNullableUiChangeViewModelNotchPaddingParamsGet.insertRight;
            }
        }

        // The local is reused for mask 25, which is bits 16, 8 and 1: full rebind, new
        // CloseTabsAutoViewModel or a new item list value.
        uiChangeViewModelNotchPaddingParamsGet = dirtyFlags & 25L;
        if(uiChangeViewModelNotchPaddingParamsGet != 0L) {
            if(closeTabsAutoViewModel != null) {
                viewModelCloseTabsAutoItems = closeTabsAutoViewModel.closeTabsAutoItems;
                viewModelTypeDiffItemsHandler = closeTabsAutoViewModel.typeDiffItemsHandler();
                viewModelTypeItemViewBinder = closeTabsAutoViewModel.typeItemViewBinder();
                viewModelTypeItemHandler = closeTabsAutoViewModel.typeItemHandler();
                viewModelTypeDiffContentsHandler = closeTabsAutoViewModel.typeDiffContentsHandler();
            }

            // Registering slot 0 makes later list updates arrive through
            // onChangeViewModelCloseTabsAutoItems as bit 1.
            this.updateLiveDataRegistration(0, viewModelCloseTabsAutoItems);

            if(viewModelCloseTabsAutoItems != null) {
                closeTabsAutoItemsGet = viewModelCloseTabsAutoItems.getValue();
            }
        }

        if((dirtyFlags & 22L) != 0L) {
            ViewBindingAdapter.setPaddingStart(this.scrollView, notchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.scrollView, notchPaddingParamsInsertRight);
        }

        // Bit 16 is set only by invalidateAll, so this call runs on full rebinds and not on list
        // or padding changes.
        if((dirtyFlags & 16L) != 0L) {
            RecyclerViewBindingAdapters.disableAnimations(this.recyclerView, 15);
        }

        if((dirtyFlags & 25L) != 0L) {
            // The list, item binder, item click handler and the two diff handlers are passed
            // together; every other adapter argument is null or 0.
            RecyclerViewBindingAdapters.setItemViewBinder(
                    this.recyclerView,
                    closeTabsAutoItemsGet,
                    viewModelTypeItemViewBinder,
                    viewModelTypeItemHandler,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0,
                    viewModelTypeDiffItemsHandler,
                    viewModelTypeDiffContentsHandler,
                    null,
                    null,
                    null);
        }

    }

}
