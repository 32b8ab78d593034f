/*
 * Binds the rotation settings screen. A BounceScrollView's start and end padding follow the notch
 * insets from UiChangeViewModel, and a recycler list is fed by RotationSettingViewModel's rotation
 * types, item binder, click handler and diff handlers. Both sources are LiveData, registered in
 * executeBindings as local fields 0 and 1, so their changes come back through onFieldChange as
 * dirty bits. Setting either view model marks its own bit. Bit masks then decide whether the
 * padding, the list or both are reapplied, and list animations are disabled only on a full
 * invalidation.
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
import com.huawei.browser.viewmodel.RotationSettingViewModel;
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

public class RotationSettingBinding extends SettingRotationActivityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final BounceScrollView mScrollView;
    @NonNull
    private final FeedsHwRecyclerView mRotationTypeList;
    /**
     * Dirty bits under the lock on this: 1 is a change in notch params, 2 is a change in rotation
     * types, 4 is a new UiChangeViewModel, 8 is a new RotationSettingViewModel and 16 is a full
     * invalidation.
     */
    private long mDirtyFlags;

    static {
        IncludedLayouts includedLayouts = null;
        sIncludes = includedLayouts;
        sViewsWithIds = null;
    }

    public RotationSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects two views: the scroll view at slot 0 and the list at slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RotationSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local fields 0 and 1 for the two LiveData sources.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;

        BounceScrollView bounceScrollView = (BounceScrollView) bindings[0];
        this.mScrollView = bounceScrollView;
        bounceScrollView.setTag(null);
        FeedsHwRecyclerView feedsHwRecyclerView = (FeedsHwRecyclerView) bindings[1];
        this.mRotationTypeList = feedsHwRecyclerView;
        feedsHwRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only fieldId 0 sets bit 2; any other property id returns false.
     */
    private boolean onChangeViewModelRotationTypes(MutableLiveData<List<RotationSettingViewModel.RotationType>> ViewModelRotationTypes, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Only fieldId 0 sets bit 1; any other property id returns false.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        int paddingEnd;
        int paddingStart;
        long dirtyFlags;
        List<RotationSettingViewModel.RotationType> rotationTypes;
        ItemBinder rotationTypeItemViewBinder;
        MutableLiveData<NotchManager.NotchPaddingParams> notchPaddingParamsLiveData;
        MutableLiveData<List<RotationSettingViewModel.RotationType>> rotationTypesLiveData;
        ClickHandler rotationTypeItemHandler;
        DiffContentsHandler rotationTypeDiffContentsHandler;
        DiffItemsHandler rotationTypeDiffItemsHandler;
        int insertLeft;
        NotchManager.NotchPaddingParams notchPaddingParams;
        int leftInset;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        List<RotationSettingViewModel.RotationType> list = null;
        RotationSettingViewModel viewModel = this.mViewModel;
        // Mask 21 is 16 | 4 | 1. Example: setViewModel sets only bit 8, and 8 & 21 is 0, so the
        // padding is left untouched on that pass.
        long notchDirtyFlags = 21 & dirtyFlags;
        if (notchDirtyFlags != 0) {
            if (uiChangeViewModel != null) {
                notchPaddingParamsLiveData = uiChangeViewModel.notchPaddingParams;
            } else {
                notchPaddingParamsLiveData = null;
            }
            // Re-registering on every padding pass moves observation to the current
            // UiChangeViewModel's LiveData after a swap.
            updateLiveDataRegistration(0, notchPaddingParamsLiveData);
            if (notchPaddingParamsLiveData != null) {
                notchPaddingParams = notchPaddingParamsLiveData.getValue();
            } else {
                notchPaddingParams = null;
            }
            // Missing params, whether from no view model, no LiveData or no value, give zero
            // padding on both sides.
            if (notchPaddingParams != null) {
                leftInset = notchPaddingParams.insertLeft;
                paddingEnd = notchPaddingParams.insertRight;
            } else {
                leftInset = 0;
                paddingEnd = 0;
            }
            insertLeft = leftInset;
        } else {
            paddingEnd = 0;
            insertLeft = 0;
        }
        // Mask 26 is 16 | 8 | 2. Example: a change in rotation types sets bit 2, and 2 & 26 is
        // non-zero, so the list is rebound while the padding is not.
        long viewModelDirtyFlags = dirtyFlags & 26;
        if (viewModelDirtyFlags != 0) {
            if (viewModel != null) {
                rotationTypeItemHandler = viewModel.rotationTypeItemHandler();
                rotationTypeDiffContentsHandler = viewModel.rotationTypeDiffContentsHandler();
                rotationTypeDiffItemsHandler = viewModel.rotationTypeDiffItemsHandler();
                rotationTypesLiveData = viewModel.rotationTypes;
                rotationTypeItemViewBinder = viewModel.rotationTypeItemViewBinder();
            } else {
                rotationTypeItemViewBinder = null;
                rotationTypeItemHandler = null;
                rotationTypeDiffContentsHandler = null;
                rotationTypeDiffItemsHandler = null;
                rotationTypesLiveData = null;
            }
            updateLiveDataRegistration(1, rotationTypesLiveData);
            if (rotationTypesLiveData != null) {
                // The list stays null when there is no view model, no LiveData or no value yet.
                list = rotationTypesLiveData.getValue();
            }
            paddingStart = insertLeft;
            rotationTypes = list;
        } else {
            paddingStart = insertLeft;
            rotationTypeItemHandler = null;
            rotationTypeDiffItemsHandler = null;
            rotationTypeDiffContentsHandler = null;
            rotationTypes = null;
            rotationTypeItemViewBinder = null;
        }
        // The padding is written only when a notch-related bit is dirty, so a list-only pass never
        // resets it to zero.
        if (notchDirtyFlags != 0) {
            ViewBindingAdapter.setPaddingStart(this.mScrollView, paddingStart);
            ViewBindingAdapter.setPaddingEnd(this.mScrollView, paddingEnd);
        }
        if ((dirtyFlags & 16) != 0) {
            // This runs only on a full invalidation, not on view-model or data changes.
            RecyclerViewBindingAdapters.disableAnimations(this.mRotationTypeList, 15);
        }
        if (viewModelDirtyFlags != 0) {
            // Passes the current list, binder, click handler and both diff handlers; every other
            // option is left null or 0.
            RecyclerViewBindingAdapters.setItemViewBinder(this.mRotationTypeList, rotationTypes, rotationTypeItemViewBinder, rotationTypeItemHandler, null, null, null, null, null, null, null, 0, rotationTypeDiffItemsHandler, rotationTypeDiffContentsHandler, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidation sets bit 16, which falls inside both masks, so it refreshes
            // padding and list together.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeViewModelRotationTypes((MutableLiveData) object, fieldId);
        }
        return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData) object, fieldId);
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((RotationSettingViewModel) variable);
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable RotationSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
