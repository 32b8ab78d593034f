/*
 * Binds the service-location chooser screen to two view models: the search view's start and end
 * padding comes from notch insets, the list gets its items, binder, click handler and diff
 * handlers, and either the empty view or the list container is shown. Setters and LiveData changes
 * only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those
 * bits and touches only the views whose bits are set. The three LiveData fields are observed
 * through ids 0, 1 and 2. They are registered while bindings run, so onFieldChange can only fire
 * after a pass that read them.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.servicelocationchoose.ServiceLocationInfo;
import com.huawei.browser.viewmodel.ServiceLocationChooseViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwsearchview.widget.HwSearchView;

import java.util.List;

/**
 * Holds the two layouts that have no field in the base binding: the root LinearLayout and the
 * RelativeLayout that is shown when the list is not empty.
 */
public class ServiceLocationChooseActivityBindingImpl
    extends ServiceLocationChooseAcitivityBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The list content view has no binding tag, so it is found by id and placed in slot 5 of
        // the bindings array. The other slots are filled from view tags.
        sViewsWithIds.put(R.id.countries_and_regions_list_content, 5);
    }

    @NonNull
    private final LinearLayout mLinearLayout;
    @NonNull
    private final RelativeLayout mRelativeLayout;

    // Dirty bits: 0x1 notch padding params, 0x2 empty view visibility, 0x4 service location types,
    // 0x8 UI change view model, 0x10 view model, 0x20 full rebind.
    private long mDirtyFlags;

    public ServiceLocationChooseActivityBindingImpl(@Nullable
        DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the size of the bindings array. The views are cast from slots 0 to 5 in the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ServiceLocationChooseActivityBindingImpl(DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // The 3 tells the base class how many LiveData fields may be observed. It must match the
        // local ids 0 to 2 used in updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (FeedsHwRecyclerView) bindings[3]
            , (RelativeLayout) bindings[5]
            , (LinearLayout) bindings[4]
            , (HwSearchView) bindings[1]
            );
        // invalidateAll overwrites this -1 with 0x20. That bit alone passes every mask in
        // executeBindings, so the first pass binds every view.
        this.mDirtyFlags = -1L;
        // Clearing the tags used to map views stops them from being read as binding tags again.
        this.countriesAndRegionsItemsList.setTag(null);
        this.emptyView.setTag(null);
        this.mLinearLayout = (LinearLayout) bindings[0];
        this.mLinearLayout.setTag(null);
        this.mRelativeLayout = (RelativeLayout) bindings[2];
        this.mRelativeLayout.setTag(null);
        this.searchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing is enough here, because 0x20 is included in every mask
            // that executeBindings tests.
            mDirtyFlags = 0x20L;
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
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ServiceLocationChooseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Stores the model, then marks bit 0x8. That bit makes the next pass read
        // notchPaddingParams from the new model and move the LiveData observation over to it.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ServiceLocationChooseViewModel ViewModel) {
        // Marks 0x10, which passes both the list mask 0x34 and the empty-view mask 0x32, so both
        // parts rebind against the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeViewModelEmptyViewVisible((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelServiceLocationTypes((MutableLiveData<List<ServiceLocationInfo>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // Only fieldId 0 counts as a change and sets the dirty bit. Any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyViewVisible(MutableLiveData<Boolean> ViewModelEmptyViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelServiceLocationTypes(MutableLiveData<List<ServiceLocationInfo>> ViewModelServiceLocationTypes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the same lock the setters use. A change that
        // arrives during this pass sets fresh bits and leads to another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        ServiceLocationChooseViewModel viewModel = mViewModel;
        // 0x29 is notch params (0x1), UI change model (0x8) and full rebind (0x20). Any of them
        // recomputes both padding values.
        long notchDirtyFlags = dirtyFlags & 0x29L;
        float searchViewPaddingStart = 0.0F;
        float searchViewPaddingEnd;
        if (notchDirtyFlags != 0) {
            LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams;
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.notchPaddingParams
                uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
            } else {
                uiChangeViewModelNotchPaddingParams = null;
            }
            // Registers the binding as observer of this LiveData under id 0 and drops any earlier
            // registration on that id. A null model passes null and ends the observation.
            updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);
            NotchManager.NotchPaddingParams notchPaddingParamsValue;
            if (uiChangeViewModelNotchPaddingParams != null) {
                notchPaddingParamsValue = uiChangeViewModelNotchPaddingParams.getValue();
            } else {
                notchPaddingParamsValue = null;
            }
            int insertLeft;
            int insertRight;
            // With no model, no LiveData or no value yet, both insets are 0 and the padding is
            // only the standard margins.
            if (notchPaddingParamsValue != null) {
                insertLeft = notchPaddingParamsValue.insertLeft;
                insertRight = notchPaddingParamsValue.insertRight;
            } else {
                insertRight = 0;
                insertLeft = 0;
            }
            // notch insets plus the standard start/end margins
            searchViewPaddingStart = insertLeft + this.searchView.getResources().getDimension(R.dimen.emui_dimens_max_start);
            // For example, if insertRight is 80 and the end dimension resolves to 24 px, the end
            // padding is 104.
            searchViewPaddingEnd = insertRight + this.searchView.getResources().getDimension(R.dimen.emui_dimens_max_end);
        } else {
            // This 0 is never applied, because the padding is set only when notchDirtyFlags is
            // nonzero.
            searchViewPaddingEnd = 0.0F;
        }
        ClickHandler viewModelServiceLocationTypeItemHandler;
        boolean emptyViewHidden;
        DiffContentsHandler viewModelServiceLocationTypeDiffContentsHandler;
        DiffItemsHandler viewModelServiceLocationTypeDiffItemsHandler;
        ItemBinder viewModelServiceLocationTypeItemViewBinder;
        List<ServiceLocationInfo> viewModelServiceLocationTypesValue;
        boolean viewModelEmptyViewVisibleSafeUnbox;
        // 0x36 groups every bit that affects the list or the empty view, so the view model is
        // skipped when none of them changed.
        if ((dirtyFlags & 0x36L) != 0) {
            // 0x34 is the list LiveData (0x4), the view model (0x10) and full rebind. The handlers
            // are read again together with the list, so a new model supplies all of them at once.
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<List<ServiceLocationInfo>> viewModelServiceLocationTypes;
                if (viewModel != null) {
                    viewModelServiceLocationTypeDiffContentsHandler = viewModel.serviceLocationTypeDiffContentsHandler();
                    viewModelServiceLocationTypeDiffItemsHandler = viewModel.serviceLocationTypeDiffItemsHandler();
                    viewModelServiceLocationTypeItemViewBinder = viewModel.serviceLocationTypeItemViewBinder();
                    // read viewModel.serviceLocationTypes
                    viewModelServiceLocationTypes = viewModel.serviceLocationTypes;
                    viewModelServiceLocationTypeItemHandler = viewModel.serviceLocationTypeItemHandler();
                } else {
                    viewModelServiceLocationTypes = null;
                    viewModelServiceLocationTypeDiffContentsHandler = null;
                    viewModelServiceLocationTypeDiffItemsHandler = null;
                    viewModelServiceLocationTypeItemViewBinder = null;
                    viewModelServiceLocationTypeItemHandler = null;
                }
                // Observes the list under id 2, so a later setValue sets bit 0x4 and rebinds only
                // the list.
                updateLiveDataRegistration(2, viewModelServiceLocationTypes);
                if (viewModelServiceLocationTypes != null) {
                    viewModelServiceLocationTypesValue = viewModelServiceLocationTypes.getValue();
                } else {
                    viewModelServiceLocationTypesValue = null;
                }
            } else {
                viewModelServiceLocationTypesValue = null;
                viewModelServiceLocationTypeDiffContentsHandler = null;
                viewModelServiceLocationTypeDiffItemsHandler = null;
                viewModelServiceLocationTypeItemViewBinder = null;
                viewModelServiceLocationTypeItemHandler = null;
            }
            // 0x32 is emptyViewVisible (0x2), the view model and full rebind.
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Boolean> viewModelEmptyViewVisible;
                if (viewModel != null) {
                    // read viewModel.emptyViewVisible
                    viewModelEmptyViewVisible = viewModel.emptyViewVisible;
                } else {
                    viewModelEmptyViewVisible = null;
                }
                updateLiveDataRegistration(1, viewModelEmptyViewVisible);
                // Unboxing turns null into false. With no model or no value yet, the empty view is
                // gone and the list container is shown.
                viewModelEmptyViewVisibleSafeUnbox = ViewDataBinding.safeUnbox(
                        viewModelEmptyViewVisible != null ? viewModelEmptyViewVisible.getValue() : null);
                // The list container's visibility is always the opposite of the empty view's.
                emptyViewHidden = !viewModelEmptyViewVisibleSafeUnbox;
            } else {
                emptyViewHidden = false;
                viewModelEmptyViewVisibleSafeUnbox = false;
            }
        } else {
            viewModelEmptyViewVisibleSafeUnbox = false;
            emptyViewHidden = false;
            viewModelServiceLocationTypesValue = null;
            viewModelServiceLocationTypeItemViewBinder = null;
            viewModelServiceLocationTypeItemHandler = null;
            viewModelServiceLocationTypeDiffItemsHandler = null;
            viewModelServiceLocationTypeDiffContentsHandler = null;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on a full rebind, because this setting does not depend on any variable.
            RecyclerViewBindingAdapters.disableAnimations(this.countriesAndRegionsItemsList, 15);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The list value, item binder, click handler and both diff handlers are passed
            // together. A null model passes nulls for all of them.
            RecyclerViewBindingAdapters.setItemViewBinder(this.countriesAndRegionsItemsList, viewModelServiceLocationTypesValue,
                    viewModelServiceLocationTypeItemViewBinder, viewModelServiceLocationTypeItemHandler, null, null, null, null,
                    null, null, null, 0, viewModelServiceLocationTypeDiffItemsHandler,
                    viewModelServiceLocationTypeDiffContentsHandler, null, null, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Exactly one of the empty view and the list container stays visible after this pass.
            CommonBindingAdapters.setGoneUnless(this.emptyView, viewModelEmptyViewVisibleSafeUnbox);
            CommonBindingAdapters.setGoneUnless(this.mRelativeLayout, emptyViewHidden);
        }
        if (notchDirtyFlags != 0) {
            // Both padding values are applied together, even when only one inset changed.
            ViewBindingAdapter.setPaddingEnd(this.searchView, searchViewPaddingEnd);
            ViewBindingAdapter.setPaddingStart(this.searchView, searchViewPaddingStart);
        }
    }
}
