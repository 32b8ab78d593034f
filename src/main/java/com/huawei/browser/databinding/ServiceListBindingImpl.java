/*
 * Binds the app-service settings screen: a BounceScrollView whose start/end padding follows the
 * notch insets, and a ScrollRecyclerView filled from the view model's serviceData LiveData using
 * the view model's item binder and diff handlers. Setters and LiveData callbacks OR bits into
 * dirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock and
 * reruns only the padding part or the list part as the bits require. LiveData slots 0
 * (serviceData) and 1 (notchPaddingParams) are re-registered each time their part runs, so
 * observation follows whichever view models are currently set.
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
import com.huawei.browser.servicesetting.AppServiceViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.browser.widget.ScrollRecyclerView;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

import java.util.List;

/**
 * Both views are kept as fields here, since the parent constructor receives no views.
 */
public class ServiceListBindingImpl extends SettingServiceActivityBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray includedViews = null;

    /* flag mapping
        flag 0 (0x1L): viewModel.serviceData
        flag 1 (0x2L): uiChangeViewModel.notchPaddingParams
        flag 2 (0x4L): uiChangeViewModel
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    private long dirtyFlags = -1;

    @NonNull
    private final BounceScrollView scrollContainer;
    @NonNull
    private final ScrollRecyclerView recyclerView;

    public ServiceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 sizes the bindings array: index 0 the scroll container root, index 1 the recycler
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, includedViews));
    }

    private ServiceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots observed: serviceData and notchPaddingParams.
        super(bindingComponent, root, 2);
        this.scrollContainer = (BounceScrollView) bindings[0];
        this.scrollContainer.setTag(null);
        this.recyclerView = (ScrollRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Replaces the all-bits initial value with the full-pass bit 0x10.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings (0x16, 0x19, 0x10), so it reruns
            // padding and list and also the one-time animation setting.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is serviceData and slot 1 notchPaddingParams; the view models themselves are not
        // observed and change only through their setters.
        switch (localFieldId) {
            case 0 :
                return onChangeServiceData((MutableLiveData<List<AppServiceViewModel.ServiceModeItem>>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
        }
        return false;
    }
    /**
     * A new serviceData value sets 0x1, which reruns the list section (mask 0x19) including a
     * fresh read of the handlers.
     */
    private boolean onChangeServiceData(MutableLiveData<List<AppServiceViewModel.ServiceModeItem>> ViewModelServiceData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new notch value sets 0x2, which reruns only the padding section (mask 0x16).
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable AppServiceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((AppServiceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock, so changes during binding schedule another pass instead
        // of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        MutableLiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
        AppServiceViewModel viewModel = mViewModel;
        MutableLiveData<List<AppServiceViewModel.ServiceModeItem>> viewModelServiceData = null;
        List<AppServiceViewModel.ServiceModeItem> viewModelServiceDataGetValue = null;
        DiffContentsHandler viewModelServiceDiffContentsHandler = null;
        DiffItemsHandler viewModelServiceDiffItemsHandler = null;
        ItemBinder viewModelServiceItemViewBinder = null;

        // Mask 0x16 is a notch change (0x2), a new uiChangeViewModel (0x4) or a full pass; a null
        // model or value leaves both insets at 0, so the padding resets to zero.
        if ((dirtyFlags & 0x16L) != 0) {
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.notchPaddingParams
                uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
            }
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
        // Mask 0x19 is a serviceData change (0x1), a new viewModel (0x8) or a full pass; with a
        // null viewModel every value stays null and slot 0 is unregistered.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                // read viewModel.serviceData
                viewModelServiceData = viewModel.serviceData;
                // read viewModel.serviceDiffContentsHandler()
                viewModelServiceDiffContentsHandler = viewModel.serviceDiffContentsHandler();
                // read viewModel.serviceDiffItemsHandler()
                viewModelServiceDiffItemsHandler = viewModel.serviceDiffItemsHandler();
                // read viewModel.serviceItemViewBinder()
                viewModelServiceItemViewBinder = viewModel.serviceItemViewBinder();
            }
            updateLiveDataRegistration(0, viewModelServiceData);


            if (viewModelServiceData != null) {
                // read viewModel.serviceData.getValue()
                viewModelServiceDataGetValue = viewModelServiceData.getValue();
            }
        }
        // The insets are applied directly as pixel padding on the scroll container.
        if ((dirtyFlags & 0x16L) != 0) {

            ViewBindingAdapter.setPaddingStart(this.scrollContainer, uiChangeViewModelNotchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.scrollContainer, uiChangeViewModelNotchPaddingParamsInsertRight);
        }
        // Only a full pass reaches this, so after construction or invalidateAll; the value 15 is
        // passed through as is.
        if ((dirtyFlags & 0x10L) != 0) {

            RecyclerViewBindingAdapters.disableAnimations(this.recyclerView, 15);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The list, binder and diff handlers are handed over together each time the list
            // section runs; a missing view model or value passes a null list.
            RecyclerViewBindingAdapters.setItemViewBinder(this.recyclerView, viewModelServiceDataGetValue, viewModelServiceItemViewBinder, null, null, null, null, null, null, null, null, 0, viewModelServiceDiffItemsHandler, viewModelServiceDiffContentsHandler, null, null, null);
        }
    }
}
