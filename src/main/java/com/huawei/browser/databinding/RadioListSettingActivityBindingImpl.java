/*
 * Binds a settings list shown in a recycler view to one view model. Setting the view model (0x2),
 * a change in its item-list LiveData (0x1) or invalidateAll (0x4) marks a flag word and schedules
 * a rebind. executeBindings takes the word and, on any of these bits, rereads the list value, item
 * binder, click handler and diff handlers, then hands them to the recycler adapter helper. Turning
 * off item animations happens only on a full invalidation.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.viewmodel.RadioListSettingViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.widget.column.ColumnContainer;

import java.util.List;

public class RadioListSettingActivityBindingImpl extends RadioListSettingActivityBinding {

    /**
     * No included layouts and no id map; the root and the recycler view fill the two mapped slots.
     */
    @Nullable private static final IncludedLayouts includedLayouts;

    @Nullable private static final SparseIntArray sparseIntArray;

    /**
     * Bit 0x1 is the observed list LiveData, 0x2 the view-model setter and 0x4 invalidateAll; the
     * initial -1 is replaced when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    @NonNull private final ColumnContainer columnContainer;
    @NonNull private final FeedsHwRecyclerView recyclerView;

    static {
        includedLayouts = null;
        sparseIntArray = null;
    }

    public RadioListSettingActivityBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 2, includedLayouts, sparseIntArray));
    }

    private RadioListSettingActivityBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, the list LiveData registered under slot 0.
        super(bindingComponent, root, 1);
        this.columnContainer = (ColumnContainer) bindings[0];
        this.columnContainer.setTag(null);
        this.recyclerView = (FeedsHwRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks in executeBindings, so a full pass also redoes the
            // animation setting.
            dirtyFlags = 0x4L;
        }
        requestRebind();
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

    /**
     * Returns false for any id other than the view model; a wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RadioListSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model, sets bit 0x2 and schedules a rebind; the recycler view is untouched
     * until executeBindings.
     */
    @Override
    public void setViewModel(@Nullable RadioListSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered source; any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDataTypes(
                        (MutableLiveData<List<RadioListSettingViewModel.RadioListItem>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDataTypes(
            MutableLiveData<List<RadioListSettingViewModel.RadioListItem>> ViewModelDataTypes, int fieldId) {
        // Only the whole-object change (fieldId 0) that a LiveData reports marks the list dirty.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the flags under the lock so changes made during the pass set new bits
        // for a later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RadioListSettingViewModel viewModel = mViewModel;

        LiveData<List<RadioListSettingViewModel.RadioListItem>> viewModelDataTypes = null;
        ItemBinder<RadioListSettingViewModel.RadioListItem> viewModelTypeItemViewBinder = null;
        ClickHandler viewModelTypeItemHandler = null;
        List<RadioListSettingViewModel.RadioListItem> viewModelDataTypesGetValue = null;
        DiffItemsHandler<RadioListSettingViewModel.RadioListItem> viewModelTypeDiffItemsHandler = null;
        DiffContentsHandler<RadioListSettingViewModel.RadioListItem> viewModelTypeDiffContentsHandler = null;

        // Any of the three bits rereads everything; with no view model, every value stays null.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.dataTypes
                viewModelDataTypes = viewModel.dataTypes;
                // read viewModel.typeItemViewBinder()
                viewModelTypeItemViewBinder = viewModel.typeItemViewBinder();
                // read viewModel.typeItemHandler()
                viewModelTypeItemHandler = viewModel.typeItemHandler();
                // read viewModel.typeDiffItemsHandler()
                viewModelTypeDiffItemsHandler = viewModel.typeDiffItemsHandler();
                // read viewModel.typeDiffContentsHandler()
                viewModelTypeDiffContentsHandler = viewModel.typeDiffContentsHandler();
            }
            // Re-registering under slot 0 makes the current view model's list LiveData the one
            // observed; null drops the old observer.
            updateLiveDataRegistration(0, viewModelDataTypes);

            if (viewModelDataTypes != null) {
                // read viewModel.dataTypes.getValue()
                viewModelDataTypesGetValue = viewModelDataTypes.getValue();
            }
        }

        // Applied only on invalidateAll, so it runs once after construction and again only on
        // later full invalidations.
        if ((dirtyFlags & 0x4L) != 0) {
            RecyclerViewBindingAdapters.disableAnimations(
                    this.recyclerView, 15);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Items, binder, click handler and the two diff handlers come from the view model;
            // every other option is left null or 0.
            RecyclerViewBindingAdapters.setItemViewBinder(
                    this.recyclerView,
                    viewModelDataTypesGetValue,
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
