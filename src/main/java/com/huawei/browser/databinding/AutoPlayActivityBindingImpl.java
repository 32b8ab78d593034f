/*
 * Binds an AutoPlayViewModel to a scroll view holding a recycler view, feeding the recycler the
 * view model's autoPlayData list together with its item binder, click handler and diff handlers.
 * Setting the view model, a change in the observed LiveData, or invalidateAll each set a bit in
 * mDirtyFlags and request a rebind, and executeBindings later consumes those bits in one pass. The
 * LiveData is observed through observable slot 0, which executeBindings re-registers on every
 * dirty pass so the observer follows whichever LiveData the current view model exposes.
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
import com.huawei.browser.viewmodel.AutoPlayViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;

import java.util.List;

public class AutoPlayActivityBindingImpl extends SettingAutoplayActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final BounceScrollView scrollView;
    @NonNull
    private final FeedsHwRecyclerView recyclerView;

    /**
     * Bits: 1 = autoPlayData changed, 2 = view model replaced, 4 = full invalidation. Starting at
     * -1 keeps everything dirty until the constructor's invalidateAll narrows it to 4.
     */
    private long mDirtyFlags = -1;

    public AutoPlayActivityBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's two bound views into the array: index 0 is the scroll
        // view and index 1 is the recycler.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AutoPlayActivityBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which holds the autoPlayData LiveData.
        super(bindingComponent, root, 1);
        scrollView = (BounceScrollView) bindings[0];
        scrollView.setTag(null);
        recyclerView = (FeedsHwRecyclerView) bindings[1];
        recyclerView.setTag(null);
        setRootTag(root);
        // Requests the first bind, so the recycler is filled even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, so a binding is pending from construction until the first
            // executeBindings pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller knows this layout has no such variable. A value
        // of the wrong type for viewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((AutoPlayViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AutoPlayViewModel ViewModel) {
        // The field is assigned before the dirty bit is set, so any bind triggered by the flag
        // already sees the new model.
        mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }

        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:

                return onChangeViewModelAutoPlayData(
                        (MutableLiveData<List<AutoPlayViewModel.AutoPlayItem>>) object, fieldId);
        }

        return false;
    }

    private boolean onChangeViewModelAutoPlayData(
            MutableLiveData<List<AutoPlayViewModel.AutoPlayItem>> ViewModelAutoPlayData,
            int fieldId) {
        // Only fieldId 0 counts as a change. Returning true lets the base binding schedule a
        // rebind, and any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means changes that arrive while this pass
        // runs set fresh bits and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<AutoPlayViewModel.AutoPlayItem> autoPlayViewModelAutoPlayDataValue =
                null;
        DiffItemsHandler autoPlayViewModelAutoPlayDiffItemsHandler = null;
        DiffContentsHandler autoPlayViewModelAutoPlayDiffContentsHandler = null;
        ItemBinder autoPlayViewModelAutoPlayItemViewBinder = null;
        AutoPlayViewModel viewModel = mViewModel;
        LiveData<List<AutoPlayViewModel.AutoPlayItem>>
                autoPlayViewModelAutoPlayData = null;
        ClickHandler autoPlayViewModelAutoPlayItemHandler = null;

        if ((dirtyFlags & 7) != 0) {

            if (viewModel != null) {
                autoPlayViewModelAutoPlayDiffItemsHandler =
                        viewModel.autoPlayDiffItemsHandler();
                autoPlayViewModelAutoPlayItemViewBinder =
                        viewModel.autoPlayItemViewBinder();
                autoPlayViewModelAutoPlayData = viewModel.autoPlayData;
                autoPlayViewModelAutoPlayItemHandler = viewModel.autoPlayItemHandler();
                autoPlayViewModelAutoPlayDiffContentsHandler =
                        viewModel.autoPlayDiffContentsHandler();
            }

            // This runs for any dirty bit, so the observer moves to the new view model's LiveData.
            // When there is no view model, null is passed.
            updateLiveDataRegistration(0, autoPlayViewModelAutoPlayData);

            if (autoPlayViewModelAutoPlayData != null) {
                autoPlayViewModelAutoPlayDataValue = autoPlayViewModelAutoPlayData.getValue();
            }
        }
        // Only full invalidation reaches this, so animations are turned off once per invalidation
        // and not on every list update.
        if ((dirtyFlags & 4) != 0) {

            RecyclerViewBindingAdapters.disableAnimations(this.recyclerView, 15);
        }
        // With a null view model, every handler and the list passed here are null.
        if ((dirtyFlags & 7) != 0) {

            RecyclerViewBindingAdapters.setItemViewBinder(this.recyclerView,
                    autoPlayViewModelAutoPlayDataValue, autoPlayViewModelAutoPlayItemViewBinder,
                    autoPlayViewModelAutoPlayItemHandler, null, null, null, null, null, null, null,
                    0, autoPlayViewModelAutoPlayDiffItemsHandler, autoPlayViewModelAutoPlayDiffContentsHandler, null, null, null);
        }
    }

}
