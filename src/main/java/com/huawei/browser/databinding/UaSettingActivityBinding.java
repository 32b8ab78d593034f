/*
 * Binds the user-agent settings screen, a scroll view holding a recycler list, to a UA view model
 * and a UI-change view model. Setters and LiveData callbacks set bits in dirtyFlags and request a
 * rebind. executeBindings takes and clears those bits, reapplies notch padding to the scroll view,
 * and hands the userAgentTypes list to the recycler view adapter. The view model's item binder,
 * click handler and diff handlers go to the adapter with the list. Two LiveData fields are
 * observed, so a change to either reruns only its own part.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.viewmodel.BrowserUaViewModel;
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

public class UaSettingActivityBinding extends SettingUaActivityBinding {

    /**
     * With neither included layouts nor id-only views, mapBindings fills the two-slot array from
     * binding tags alone: 0 is the scroll view, 1 the recycler view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final BounceScrollView scrollView;
    @NonNull
    private final FeedsHwRecyclerView recyclerView;
    /**
     * Bits: 0x1 userAgentTypes, 0x2 notchPaddingParams, 0x4 uiChangeViewModel set, 0x8 viewModel
     * set, 0x10 full invalidation. Starting at -1 keeps everything pending until invalidateAll
     * runs in the constructor.
     */
    private long dirtyFlags = -1L;

    public UaSettingActivityBinding(@Nullable DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    private UaSettingActivityBinding(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // 2 is the count of observed LiveData fields, local ids 0 and 1.
        super(bindingComponent, root, 2);
        this.scrollView = (BounceScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.recyclerView = (FeedsHwRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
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
            // 0x10 is part of every mask in executeBindings, so it alone forces a complete pass.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is userAgentTypes and id 1 is notchPaddingParams, matching the
        // updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUserAgentTypes((MutableLiveData<List<BrowserUaViewModel.UserAgentInfo>>) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelUserAgentTypes(MutableLiveData<List<BrowserUaViewModel.UserAgentInfo>> viewModelUserAgentTypes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, marks the padding dirty.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            // Bit 0x4 belongs only to mask 0x16, so a new UI-change model redoes the padding but
            // not the list.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BrowserUaViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 belongs only to mask 0x19, so a new view model redoes the list binding but
            // not the padding.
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
            setViewModel((BrowserUaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot-and-clear happens under the lock, so a change arriving mid-pass sets new
            // bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        BrowserUaViewModel viewModel = mViewModel;
        ItemBinder viewModelUaTypeItemViewBinderJavaLangObjectItem = null;
        DiffItemsHandler viewModelUaTypeDiffItemsHandler = null;
        LiveData viewModelUserAgentTypes = null;
        DiffContentsHandler viewModelUaTypeDiffContentsHandler = null;
        LiveData<NotchManager.NotchPaddingParams> notchPaddingParams;
        List viewModelUserAgentTypesGetValue = null;
        int notchPaddingParamsInsertLeft = 0;
        ClickHandler viewModelUaTypeItemHandler = null;
        int notchPaddingParamsInsertRight = 0;
        NotchManager.NotchPaddingParams notchPaddingParamsGetValue = null;


        // 0x16 is a notch change, uiChangeViewModel being set, or full invalidation; a missing
        // model or value leaves both insets at 0.
        if ((dirtyFlags & 0x16L) != 0) {

            if (uiChangeViewModel != null) {
                notchPaddingParams = uiChangeViewModel.notchPaddingParams;
            } else {
                notchPaddingParams = null;
            }
            updateLiveDataRegistration(1, notchPaddingParams);

            if (notchPaddingParams != null) {
                notchPaddingParamsGetValue = notchPaddingParams.getValue();
            }
            if (notchPaddingParamsGetValue != null) {
                notchPaddingParamsInsertLeft = notchPaddingParamsGetValue.insertLeft;
                notchPaddingParamsInsertRight = notchPaddingParamsGetValue.insertRight;
            }
        }
        // 0x19 is a list change, viewModel being set, or full invalidation. A list change alone
        // still re-reads every handler from the view model, since one mask guards them all.
        if ((dirtyFlags & 0x19L) != 0) {

            if (viewModel != null) {
                // read viewModel.uaTypeItemViewBinder()
                viewModelUaTypeItemViewBinderJavaLangObjectItem = viewModel.uaTypeItemViewBinder();
                // read viewModel.uaTypeDiffContentsHandler()
                viewModelUaTypeDiffContentsHandler = viewModel.uaTypeDiffContentsHandler();
                // read viewModel.userAgentTypes
                viewModelUserAgentTypes = viewModel.userAgentTypes;
                // read viewModel.uaTypeItemHandler()
                viewModelUaTypeItemHandler = viewModel.uaTypeItemHandler();
                // read viewModel.uaTypeDiffItemsHandler()
                viewModelUaTypeDiffItemsHandler = viewModel.uaTypeDiffItemsHandler();
            }
            // Observing under id 0 makes list updates call onChangeViewModelUserAgentTypes;
            // passing null unregisters.
            updateLiveDataRegistration(0, viewModelUserAgentTypes);

            if (viewModelUserAgentTypes != null) {
                viewModelUserAgentTypesGetValue = (List) viewModelUserAgentTypes.getValue();
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.scrollView, notchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.scrollView, notchPaddingParamsInsertRight);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Applied only on full invalidation, since it depends on no variable.
            RecyclerViewBindingAdapters.disableAnimations(this.recyclerView, 15);

        }
        if ((dirtyFlags & 0x19L) != 0) {
            // With a null view model, the list and all handlers passed here are null; the adapter
            // slots this layout does not use stay null or 0.
            RecyclerViewBindingAdapters.setItemViewBinder(this.recyclerView, viewModelUserAgentTypesGetValue, viewModelUaTypeItemViewBinderJavaLangObjectItem, viewModelUaTypeItemHandler, null, null, null, null, null, null, null, 0, viewModelUaTypeDiffItemsHandler, viewModelUaTypeDiffContentsHandler, null, null, null);
        }
    }

}
